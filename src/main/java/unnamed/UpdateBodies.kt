/*
 * Turns plain state and callbacks into the visible update and maintenance UI. Each body class
 * stores what it will show and which actions its buttons fire, and its invoke runs a private
 * Content function that chooses sections from flags and DTO fields. Sections are laid out top to
 * bottom with Gap spacers, and most end in a Buttons row. Content hands the current composer to
 * UpdateComposables' building blocks. The shared helpers Card, Buttons, Gap and countdownText come
 * after the classes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto

// The contents of UpdateComposables' cards, dialogs and buttons. The Java code builds them with
// their values and hands them to composable lambdas; each composes its content on the composer
// it is invoked with.

/**
 * The maintenance card: title, schedule, affected features, countdown and message, then the
 * buttons (retry, and close when the notice may be dismissed).
 */
class MaintenanceBody(
    private val dto: VelsaNoMaintenanceMetaDto, private val scope: CoroutineScopeHolder, private val hasDetails: Boolean,
    private val hasSchedule: Boolean, private val showCountdown: Boolean, private val active: Boolean, private val message: String,
    private val remainingState: MutableState<Any?>, private val onRetry: NoArgAction, private val focus: SlotState,
    private val onDownload: NoArgAction, private val onClose: NoArgAction,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The column receiver and flags are not handed to Content, which reads the composer itself
     * through currentComposer.
     */
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = composer.runComposable { Content() }

    @Composable
    private fun Content() {
        // c goes to each UpdateComposables call together with 0 for its changed flags, because
        // those functions take the composer and the flags as their last parameters.
        val c = currentComposer
        // The badge text is the empty string unless dto.active is true.
        UpdateComposables.LabeledRow("系统维护通知", if (dto.active) "维护中" else "", UpdateComposables.COLOR_LIGHT, c, 0)
        Gap()
        // Without details, only the generic notice message appears. With details, each row below
        // appears only when its data is present, and each row is followed by a small gap.
        if (hasDetails) {
            if (hasSchedule) {
                // Blank ends are dropped before joining. Start and end give "start 至 end", only
                // one of them gives that one alone, and neither gives an empty value.
                UpdateComposables.LabelValueRow("维护时间", listOf(dto.startTime, dto.endTime).filter { it.isNotBlank() }.joinToString(" 至 "), c, 0)
                Gap(Dimens.spaceS)
            }
            if (dto.affectedFeatures.isNotEmpty()) {
                // Features are joined with the "、" separator, so [A, B] becomes "A、B".
                UpdateComposables.LabelValueRow("影响功能", dto.affectedFeatures.joinToString("、"), c, 0)
                Gap(Dimens.spaceS)
            }
            if (showCountdown) {
                // The cast fails on anything but a Long, so remainingState must hold one whenever
                // showCountdown is true. countdownText shows negative values as "--".
                UpdateComposables.LabelValueRow("剩余时间", countdownText(remainingState.value as Long), c, 0)
                Gap(Dimens.spaceS)
            }
            // With details but a blank message, no message box is composed.
            if (message.isNotBlank()) UpdateComposables.MessageBox(message, c, 0)
        } else {
            UpdateComposables.MessageBox("服务正在维护，请稍后再试", c, 0)
        }
        Gap()
        Buttons {
            // Retry is the focused primary button and is enabled only while active is true. Close
            // is added only when the notice allows dismissal.
            UpdateComposables.PrimaryActionButton("重新检查", onRetry, FocusModifiers.withFocus(Modifier, focus), active, false, c, 0, 0)
            if (dto.allowDismiss) UpdateComposables.SmallActionButton(0, 0, onClose, c, Modifier, "关闭", false)
        }
    }
}

/**
 * The update card: version, description, then by the install stage the download progress, the
 * permission help (with the QR code when asked for), or the update buttons.
 */
class UpdateBody(
    private val installState: InstallState, private val dto: VelsaNoUpdateMetaDto, private val state: StartupState,
    private val guide: DeviceGuide, private val focus: SlotState, private val onMessage: ValueAction, private val onClose: NoArgAction,
    private val expandedState: MutableState<Any?>, private val onBack: NoArgAction, private val onDismiss: NoArgAction,
    private val dismissible: Boolean, private val needsPermission: Boolean, private val onDownload: NoArgAction,
    private val onOpenSettings: NoArgAction,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = composer.runComposable { Content() }

    @Composable
    private fun Content() {
        val c = currentComposer
        // The badge is set only for a forced update; otherwise it is the empty string.
        UpdateComposables.LabeledRow("发现新版本 ${dto.version}", if (dto.isForceUpdate) "重要更新" else "", ColorTokens.accent, c, 0)
        Gap()
        // The description is cut to six lines with an ellipsis, so a long note cannot grow the
        // card without limit.
        Text(dto.description, color = ColorTokens.secondaryText.toColor(), fontSize = 15.sp, lineHeight = 21.sp, maxLines = 6,
            overflow = TextOverflow.Ellipsis)
        Gap()
        // The first matching branch wins. A running download shows progress even when permission
        // help would be needed, and permission help replaces the normal update buttons.
        when {
            installState.stage == InstallStage.Downloading -> UpdateComposables.DownloadProgress(state, c, 0)
            needsPermission -> {
                // A blank install message falls back to the default permission text. The guide's
                // brand fills the value beside the fixed label.
                UpdateComposables.PermissionHint(installState.message.ifBlank { "需要允许安装未知来源应用" }, "当前设备", guide.brand, c, 0)
                Gap(Dimens.spaceS)
                // Steps are numbered from 1, so the step at index 0 reads "1. step".
                guide.steps.forEachIndexed { index, step ->
                    Text("${index + 1}. $step", color = ColorTokens.secondaryText.toColor(), fontSize = 13.sp, lineHeight = 18.sp)
                }
                Gap()
                // Argument order: simple mode when the install failed, the scan option only with
                // an apk URL, settings as the app-details action, a Security message as the
                // security action, onDownload as the direct install, the QR toggle, then onBack in
                // both back slots and onClose. The toggle sets expandedState to true from null or
                // false, and to false from true.
                UpdateComposables.ActionButtons(installState.stage == InstallStage.Failed, dto.apkUrl.isNotBlank(), focus,
                    onOpenSettings, NoArgAction { onMessage.invoke(PermissionChannel.Security) }, onDownload,
                    NoArgAction { expandedState.value = expandedState.value != true }, onBack, onBack, onClose, c, 0)
                // The QR section needs expandedState to be exactly true and apkUrl to be
                // non-blank, so toggling without a URL shows nothing.
                if (expandedState.value == true && dto.apkUrl.isNotBlank()) {
                    Gap()
                    UpdateComposables.QrDownloadSection(dto.apkUrl, c, 0)
                }
            }
            else -> {
                // The message box and its gap appear only for a non-blank install message.
                if (installState.message.isNotBlank()) {
                    UpdateComposables.MessageBox(installState.message, c, 0)
                    Gap()
                }
                Buttons {
                    // A non-blank installState.path picks the install label, otherwise the update
                    // label; both labels fire onDownload.
                    val label = if (installState.path.isNotBlank()) "立即安装" else "立即更新"
                    UpdateComposables.PrimaryActionButton(label, onDownload, FocusModifiers.withFocus(Modifier, focus), true, false, c, 0, 0)
                    // The later button is offered only when dismissible is true.
                    if (dismissible) UpdateComposables.SmallActionButton(0, 0, onDismiss, c, Modifier, "稍后再说", false)
                }
            }
        }
    }
}

/**
 * The startup dialog's content, chosen from the state: the maintenance card, the download
 * progress, the update card, or a notice (an announcement or a failed check).
 */
class UpdateDialogBody(
    private val modifier: Modifier, private val state: StartupState, private val onDismiss: NoArgAction,
    private val onConfirm: NoArgAction, private val onScanDownload: NoArgAction, private val onRetry: NoArgAction,
    private val onCancel: NoArgAction, private val onOpenSettings: NoArgAction, private val onMessage: ValueAction,
    private val onDownload: NoArgAction, private val onInstall: NoArgAction, private val onBack: NoArgAction,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.runComposable { Content() }

    @Composable
    private fun Content() {
        val c = currentComposer
        // These are read once into locals so that the null checks below can smart-cast them.
        val maintenance = state.maintenanceMeta
        val update = state.updateMeta
        Box(modifier, contentAlignment = Alignment.Center) {
            // Order matters here. A maintenance notice wins even during a download, a download
            // wins over the update card, and an announcement never shows the update card, even
            // when updateMeta is set.
            when {
                // Maintenance buttons are active unless the state is acknowledging. state.message
                // overrides the notice's own message only when it is non-null.
                state.messageType == StartupMessageType.Maintenance && maintenance != null ->
                    UpdateComposables.MaintenanceContent(maintenance, !state.isAcknowledging, state.message ?: maintenance.message,
                        onDismiss, onConfirm, onRetry, c, 0)
                state.installInfo.stage == InstallStage.Downloading -> Card {
                    // Without update meta, the version text is the empty string.
                    UpdateComposables.TitleBlock("正在下载新版本", update?.version.orEmpty(), c, 0)
                    UpdateComposables.DownloadProgress(state, c, 0)
                    Gap()
                    // remember keeps one focus holder across recompositions. LaunchedEffect(Unit)
                    // requests focus once, when the card enters the composition, and not on every
                    // recompose.
                    val focus = remember { SlotState() }
                    LaunchedEffect(Unit) { focus.request() }
                    Buttons {
                        UpdateComposables.PrimaryActionButton("取消下载", onCancel, FocusModifiers.withFocus(Modifier, focus), true, false, c, 0, 0)
                        UpdateComposables.SmallActionButton(0, 0, onScanDownload, c, Modifier, "扫码下载", false)
                    }
                }
                // A non-blank install path switches the primary action from onDownload to
                // onInstall.
                update != null && state.messageType != StartupMessageType.Announcement ->
                    UpdateComposables.UpdateContent(update, state, onOpenSettings, onDismiss, onMessage, onCancel,
                        if (state.installInfo.path.isNotBlank()) onInstall else onDownload, onBack, c, 0)
                else -> Card {
                    // A non-null error makes this the failed-check card, with the error as its
                    // text. Otherwise it is the announcement, showing state.message, or an empty
                    // string when that is null.
                    val failed = state.error != null
                    UpdateComposables.TitleBlock(if (failed) "检查更新失败" else "公告", state.error ?: state.message.orEmpty(), c, 0)
                    val focus = remember { SlotState() }
                    LaunchedEffect(Unit) { focus.request() }
                    Buttons {
                        // A failed check gets a focused retry button plus a skip button bound to
                        // onDismiss. An announcement gets a single confirm button.
                        if (failed) {
                            UpdateComposables.PrimaryActionButton("重试", onRetry, FocusModifiers.withFocus(Modifier, focus), true, false, c, 0, 0)
                            UpdateComposables.SmallActionButton(0, 0, onDismiss, c, Modifier, "跳过", false)
                        } else {
                            UpdateComposables.PrimaryActionButton("我知道了", onConfirm, FocusModifiers.withFocus(Modifier, focus), true, false, c, 0, 0)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The update details card: version, package size, description, the QR code of url, then the
 * update and back buttons.
 */
class UpdateDetailsBody(
    private val dto: VelsaNoUpdateMetaDto, private val scope: CoroutineScopeHolder, private val url: String,
    private val onBack: NoArgAction, private val focus: SlotState, private val onOpen: NoArgAction,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = composer.runComposable { Content() }

    @Composable
    private fun Content() {
        val c = currentComposer
        UpdateComposables.LabeledRow("新版本 ${dto.version}", if (dto.isForceUpdate) "重要更新" else "", ColorTokens.accent, c, 0)
        Gap()
        // versionCode is shown as its decimal text, and the size is formatted by formatFileSize.
        UpdateComposables.LabelValueRow("版本号", dto.versionCode.toString(), c, 0)
        Gap(Dimens.spaceS)
        UpdateComposables.LabelValueRow("安装包", UpdateComposables.formatFileSize(dto.apkSize), c, 0)
        Gap()
        Text(dto.description, color = ColorTokens.secondaryText.toColor(), fontSize = 15.sp, lineHeight = 21.sp)
        // The QR section is left out when url is blank.
        if (url.isNotBlank()) {
            Gap()
            UpdateComposables.QrDownloadSection(url, c, 0)
        }
        Gap()
        Buttons {
            // The update button takes the focus holder; back is the secondary button.
            UpdateComposables.PrimaryActionButton("立即更新", onOpen, FocusModifiers.withFocus(Modifier, focus), true, false, c, 0, 0)
            UpdateComposables.SmallActionButton(0, 0, onBack, c, Modifier, "返回", false)
        }
    }
}

/**
 * The QR dialog's content: a card with the QR download section and a close button (wider when
 * expanded).
 */
class QrCodeSectionBody(
    private val modifier: Modifier, private val expanded: Boolean, private val url: String, private val onDismiss: NoArgAction,
    private val focus: SlotState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.runComposable { Content() }

    @Composable
    private fun Content() {
        val c = currentComposer
        Box(modifier, contentAlignment = Alignment.Center) {
            // The card is 540 wide when expanded and 420 otherwise, in the same units that Card
            // passes to BorderedBox.
            Card(if (expanded) 540f else 420f) {
                UpdateComposables.QrDownloadSection(url, c, 0)
                Gap()
                Buttons {
                    UpdateComposables.PrimaryActionButton("关闭", onDismiss, FocusModifiers.withFocus(Modifier, focus), true, false, c, 0, 0)
                }
            }
        }
    }
}

/**
 * A button's label, in the surface's content colour.
 */
class ContentBodyLambda(private val text: String, private val compact: Boolean) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(box: BoxScope, composer: Composer, changed: Int) = composer.runComposable {
        // The colour comes from LocalContentColor, so the label follows the enclosing surface's
        // content colour. Compact labels use 15 sp instead of 17, on one line with an ellipsis.
        Text(text, color = LocalContentColor.current, fontSize = if (compact) 15.sp else 17.sp, fontWeight = FontWeight.Medium,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * A card's content: composes content in the card's column.
 */
class ContentLambdaWrapper(private val content: ComposableLambda, private val tag: Int) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        // Forwards the column, composer and flags unchanged to the wrapped lambda.
        content.invoke(column, composer, changed)
    }
}

/**
 * A BorderedBox card of width dp around content.
 */
@Composable
private fun Card(width: Float = 540f, content: @Composable ColumnScope.() -> Unit) {
    // content is wrapped in CardContent and registered under a fixed key with composableLambda.
    // BorderedBox then lays it out at the given width, with 0 as the flags.
    val c = currentComposer
    UpdateComposables.BorderedBox(width, ComposableLambdas.composableLambda(0x55AB, CardContent(content), c), c, 0)
}

/**
 * Runs the card's content with the column that BorderedBox supplies as its receiver.
 */
private class CardContent(private val content: @Composable ColumnScope.() -> Unit) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = composer.runComposable { column.content() }
}

/**
 * A row of buttons, spaced apart, at the card's end.
 */
@Composable
private fun Buttons(content: @Composable () -> Unit) {
    // spacedBy with Alignment.End keeps spaceM dp between buttons and packs them toward the end.
    // fillMaxWidth gives the row the full width to pack into.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.spaceM.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically) { content() }
}

/**
 * Heights are in dp. The default is the large spacing, and Dimens.spaceS is passed between detail
 * rows.
 */
@Composable
private fun Gap(height: Float = Dimens.spaceL) = Spacer(Modifier.height(height.dp))

/**
 * Time left as hours, minutes and seconds ("--" when unknown).
 */
internal fun countdownText(millis: Long): String {
    // Negative input, such as -1 for an unreadable end time, gives "--".
    if (millis < 0L) return "--"
    val seconds = millis / 1000L
    // Hours do not wrap at 24: 3_725_000 ms is 3725 s and shows 01:02:05, and 90_000_000 ms shows
    // 25:00:00. Sub-second remainders are dropped, so 999 ms shows 00:00:00.
    return "%02d:%02d:%02d".format(seconds / 3600L, seconds / 60L % 60L, seconds % 60L)
}
