/*
 * Keeps, for each UpdateComposables composable that can be recomposed on its own, the arguments it
 * was last composed with. When a restorer runs, it calls the same composable with those stored
 * arguments and the composer it is given. It takes its flags from ComposerFields.restartFlags
 * applied to the stored changed value, not from the force argument. Where one class serves two
 * composables, an int tag picks the call, and every tag other than the one checked goes to the
 * second call. The button restorers pass their defaults masks on unchanged.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto

// What UpdateComposables' recompose scopes run: each composes the same composable again with
// the arguments it was given and its changed flags (forced).

class MaintenanceContentRestorer(
    private val dto: VelsaNoMaintenanceMetaDto, private val active: Boolean, private val message: String,
    private val onClose: NoArgAction, private val onDownload: NoArgAction, private val onRetry: NoArgAction, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Arguments keep MaintenanceContent's order. UpdateDialogBody passes onDismiss, onConfirm and
     * onRetry into the onClose, onDownload and onRetry slots.
     */
    override fun invoke(composer: Composer, force: Int) =
        UpdateComposables.MaintenanceContent(dto, active, message, onClose, onDownload, onRetry, composer, ComposerFields.restartFlags(changed))
}

/**
 * The stored badge may be the empty string, which is what the body classes pass when there is no
 * badge.
 */
class LabeledRowRestorer(private val title: String, private val badge: String, private val badgeColor: Long, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        UpdateComposables.LabeledRow(title, badge, badgeColor, composer, ComposerFields.restartFlags(changed))
}

/**
 * Tag 17: ProgressBar(value as the progress); tag 16: DownloadProgress(value as the state).
 */
class ScopeRestorer(private val changed: Int, private val tag: Int, private val value: Any?) : (Composer, Int) -> Unit {
    /**
     * Tag 17 casts value to a nullable Float, so a null progress is passed on. Any other tag needs
     * a non-null StartupState, or the cast throws.
     */
    override fun invoke(composer: Composer, force: Int) = when (tag) {
        17 -> UpdateComposables.ProgressBar(value as Float?, composer, ComposerFields.restartFlags(changed))
        else -> UpdateComposables.DownloadProgress(value as StartupState, composer, ComposerFields.restartFlags(changed))
    }
}

/**
 * Only changed goes through restartFlags; defaults and the nullable modifier are handed over as
 * stored.
 */
class ActionButtonRestorer(
    private val text: String, private val onClick: NoArgAction, private val selected: Boolean, private val modifier: Modifier?,
    private val enabled: Boolean, private val compact: Boolean, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = UpdateComposables.ActionButton(
        text, onClick, selected, modifier, enabled, compact, composer, ComposerFields.restartFlags(changed), defaults,
    )
}

/**
 * UpdateContent's restorer.
 */
class ScreenState(
    private val dto: VelsaNoUpdateMetaDto, private val state: StartupState, private val onOpenSettings: NoArgAction,
    private val onDismiss: NoArgAction, private val onMessage: ValueAction, private val onClose: NoArgAction,
    private val onDownload: NoArgAction, private val onBack: NoArgAction, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * With UpdateDialogBody as the caller, onCancel sits in the onClose slot, and onDownload holds
     * whichever of the download or install callbacks was chosen there.
     */
    override fun invoke(composer: Composer, force: Int) = UpdateComposables.UpdateContent(
        dto, state, onOpenSettings, onDismiss, onMessage, onClose, onDownload, onBack, composer, ComposerFields.restartFlags(changed),
    )
}

/**
 * Tag 5: MessageBox(text); tag 4: QrDownloadSection(text).
 */
class FooterState(private val text: String, private val changed: Int, private val tag: Int) : (Composer, Int) -> Unit {
    /**
     * Any tag but 5 recomposes the QR section, with text as its URL.
     */
    override fun invoke(composer: Composer, force: Int) = when (tag) {
        5 -> UpdateComposables.MessageBox(text, composer, ComposerFields.restartFlags(changed))
        else -> UpdateComposables.QrDownloadSection(text, composer, ComposerFields.restartFlags(changed))
    }
}

/**
 * Tag 0: LabelValueRow(first, second); tag 1: TitleBlock(first, second).
 */
class TwoLabelRestorer(private val first: String, private val changed: Int, private val tag: Int, private val second: String) :
    (Composer, Int) -> Unit {
    /**
     * Any tag but 0 recomposes TitleBlock, with first as the title and second as its text.
     */
    override fun invoke(composer: Composer, force: Int) = when (tag) {
        0 -> UpdateComposables.LabelValueRow(first, second, composer, ComposerFields.restartFlags(changed))
        else -> UpdateComposables.TitleBlock(first, second, composer, ComposerFields.restartFlags(changed))
    }
}

class CheckUpdateButtonRestorer(private val icon: ImageVector, private val badgeColor: Long, private val changed: Int, private val tag: Int) :
    (Composer, Int) -> Unit {
    /**
     * Recomposes CheckUpdateHeader with the stored icon and badge colour.
     */
    override fun invoke(composer: Composer, force: Int) =
        UpdateComposables.CheckUpdateHeader(icon, badgeColor, composer, ComposerFields.restartFlags(changed))
}

class BorderedBoxRestorer(private val width: Float, private val content: ComposableLambda, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * The stored content reference is reused, so BorderedBox gets the same content object it was
     * first given, such as the one Card builds.
     */
    override fun invoke(composer: Composer, force: Int) =
        UpdateComposables.BorderedBox(width, content, composer, ComposerFields.restartFlags(changed))
}

/**
 * Tag 0 is stored by the simple layout, tag 1 by the full one; both compose ActionButtons again.
 */
class ActionButtonsRestorer(
    private val simpleMode: Boolean, private val showScanDownload: Boolean, private val focus: SlotState,
    private val onOpenAppDetails: NoArgAction, private val onOpenSecurity: NoArgAction, private val onInstallDirect: NoArgAction,
    private val onScanDownload: NoArgAction, private val onBackSimple: NoArgAction, private val onBack: NoArgAction,
    private val onClose: NoArgAction, private val changed: Int, private val tag: Int,
) : (Composer, Int) -> Unit {
    /**
     * With UpdateBody as the caller, onOpenSettings fills onOpenAppDetails, a Security message
     * fills onOpenSecurity, onDownload fills onInstallDirect, the QR toggle fills onScanDownload,
     * and onBack fills both back slots.
     */
    override fun invoke(composer: Composer, force: Int) = UpdateComposables.ActionButtons(
        simpleMode, showScanDownload, focus, onOpenAppDetails, onOpenSecurity, onInstallDirect, onScanDownload, onBackSimple,
        onBack, onClose, composer, ComposerFields.restartFlags(changed),
    )
}

/**
 * PermissionHint's restorer.
 */
class DialogState(private val title: String, private val label: String, private val value: String, private val changed: Int, private val tag: Int) :
    (Composer, Int) -> Unit {
    /**
     * As UpdateBody passes them, title is the install message or its fallback, label is the fixed
     * device label and value is the guide's brand.
     */
    override fun invoke(composer: Composer, force: Int) =
        UpdateComposables.PermissionHint(title, label, value, composer, ComposerFields.restartFlags(changed))
}

/**
 * PrimaryActionButton's restorer.
 */
class OutlinedActionButtonRestorer(
    private val text: String, private val onClick: NoArgAction, private val modifier: Modifier?, private val enabled: Boolean,
    private val compact: Boolean, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Unlike ActionButtonRestorer, there is no selected flag; enabled and compact follow in
     * PrimaryActionButton's order.
     */
    override fun invoke(composer: Composer, force: Int) = UpdateComposables.PrimaryActionButton(
        text, onClick, modifier, enabled, compact, composer, ComposerFields.restartFlags(changed), defaults,
    )
}

class SmallActionButtonRestorer(
    private val changed: Int, private val defaults: Int, private val onClick: NoArgAction, private val modifier: Modifier?,
    private val text: String, private val compact: Boolean,
) : (Composer, Int) -> Unit {
    /**
     * SmallActionButton takes its flags and defaults first and the composer fourth, so the
     * restored flags go in the first slot.
     */
    override fun invoke(composer: Composer, force: Int) = UpdateComposables.SmallActionButton(
        ComposerFields.restartFlags(changed), defaults, onClick, composer, modifier, text, compact,
    )
}

class UpdateDialogRestorer(
    private val state: StartupState, private val onDismiss: NoArgAction, private val onConfirm: NoArgAction,
    private val onRetry: NoArgAction, private val onCancel: NoArgAction, private val onOpenSettings: NoArgAction,
    private val onMessage: ValueAction, private val onDownload: NoArgAction, private val onInstall: NoArgAction,
    private val onBack: NoArgAction, private val onScanDownload: NoArgAction, private val modifier: Modifier?, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the stored arguments in UpdateDialog's order, with onScanDownload after onBack and
     * the nullable modifier just before the composer.
     */
    override fun invoke(composer: Composer, force: Int) = UpdateComposables.UpdateDialog(
        state, onDismiss, onConfirm, onRetry, onCancel, onOpenSettings, onMessage, onDownload, onInstall, onBack, onScanDownload,
        modifier, composer, ComposerFields.restartFlags(changed),
    )
}

class QrCodeSectionRestorer(
    private val url: String, private val expanded: Boolean, private val onDismiss: NoArgAction, private val modifier: Modifier?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Recomposes QrCodeDialog with the stored URL, the expanded flag, the dismiss callback and the
     * nullable modifier.
     */
    override fun invoke(composer: Composer, force: Int) =
        UpdateComposables.QrCodeDialog(url, expanded, onDismiss, modifier, composer, ComposerFields.restartFlags(changed))
}

/**
 * UpdateDetails' restorer.
 */
class ChipAction(
    private val dto: VelsaNoUpdateMetaDto, private val url: String, private val onOpen: NoArgAction, private val onBack: NoArgAction,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Recomposes UpdateDetails with the stored DTO, the URL, and the open and back callbacks.
     */
    override fun invoke(composer: Composer, force: Int) =
        UpdateComposables.UpdateDetails(dto, url, onOpen, onBack, composer, ComposerFields.restartFlags(changed))
}
