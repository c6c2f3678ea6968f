package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.unit.Dp;

import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto;
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.jvm.functions.Function0;

/**
 * Holds only static members and is abstract, so it is never instantiated; all shared state lives
 * in the four constants below and in composer slots.
 */
public abstract class UpdateComposables {
    /**
     * Tried in this order by parseDateToMillis; the first expects a space between date and time,
     * the second a literal T and an XXX offset such as Z or +08:00, both parsed strictly.
     */
    public static final List DATE_PATTERNS = ArithmeticHelper.asList(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssXXX"});
    /**
     * Card fill colour that BorderedBox passes to every card it draws.
     */
    public static final long COLOR_HIGHLIGHT = ModifierUtils.color(4279309597L);
    /**
     * Badge colour that LabeledRow and CheckUpdateHeader compare against; a badge in this colour
     * gets secondaryText for its text instead of the badge colour itself.
     */
    public static final long COLOR_WARNING = ModifierUtils.color(4290232524L);
    /**
     * Title colour used by PermissionHint.
     */
    public static final long COLOR_LIGHT = ModifierUtils.color(4294948685L);

    /**
     * Builds the maintenance card: remembers a focus slot, a coroutine scope, a countdown state
     * seeded from dto.getEndTime() and a finished flag, derives which detail sections exist, wires
     * back, focus and download effects, then hands everything to a MaintenanceBody lambda inside a
     * 540 dp BorderedBox.
     */
    public static final void MaintenanceContent(VelsaNoMaintenanceMetaDto dto, boolean active, String message,
            NoArgAction onClose, NoArgAction onDownload, NoArgAction onRetry,
            androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(626589770);
        // Each parameter gets three bits in order dto, active, message, onClose, onDownload,
        // onRetry; for example an unchanged dto adds 2 and a changed active adds 32, so slot n
        // uses the values 2 or 4 shifted left by 3n.
        int dirty = changed | (composerImpl.changedObject(dto) ? 4 : 2) | (composerImpl.changedBoolean(active) ? 32 : 16)
                | (composerImpl.changedValue(message) ? 256 : 128) | (composerImpl.changedObject(onClose) ? 2048 : 1024)
                | (composerImpl.changedObject(onDownload) ? 16384 : 8192)
                | (composerImpl.changedObject(onRetry) ? 131072 : 65536);
        // 0x12493 picks the lowest bit of the whole field plus the "unchanged" bit of all six
        // slots; 74898 is 2+16+128+1024+8192+65536, i.e. every slot unchanged, and only then may
        // the body be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            int traceMarker = CompositionTrace.marker;
            // The first pass creates the SlotState; every later pass reads the same object back,
            // so effects and the body all share one instance.
            Object slot = composerImpl.nextSlot();
            Composer.Companion composerCompanion = androidx.compose.runtime.Composer.Companion;
            SlotState slotState = (SlotState) (slot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : slot);
            // Remembered scope passed to MaintenanceBody; it survives recomposition along with
            // this group.
            CoroutineScopeHolder scope = BackgroundHelpers.rememberScope(composerImpl);
            String endTime = dto.getEndTime();
            // Computed on every pass, but it is only used to seed remainingState the first time
            // that slot is empty; later passes ignore it here.
            Long remainingMillis = parseDateToMillis(endTime);
            boolean endTimeChanged = composerImpl.changedValue(endTime);
            Object countdownSlot = composerImpl.nextSlot();
            // A new CountdownEffect is stored whenever the end-time text differs from the previous
            // pass, so the effect below sees a new object and restarts.
            if (endTimeChanged || countdownSlot == composerCompanion.getEmpty()) {
                countdownSlot = new CountdownEffect(endTime, null, 4);
                composerImpl.updateValue(countdownSlot);
            }
            BinaryFunction countdownEffect = (BinaryFunction) countdownSlot;
            Object remainingSlot = composerImpl.nextSlot();
            // Created once with the parsed milliseconds (-1 when the end time is blank or
            // unparseable); this slot is not keyed on endTime, so later values must come from the
            // effect that receives it.
            if (remainingSlot == composerCompanion.getEmpty()) {
                remainingSlot = UiUtils.mutableStateOf(remainingMillis);
                composerImpl.updateValue(remainingSlot);
            }
            MutableState remainingState = (MutableState) remainingSlot;
            boolean countdownChanged = composerImpl.changedObject(countdownEffect);
            Object scopeSlot = composerImpl.nextSlot();
            // Rebuilt when countdownEffect is a different object than last pass, which happens
            // exactly when the end time changed at step 55.
            if (countdownChanged || scopeSlot == composerCompanion.getEmpty()) {
                scopeSlot = new ScopeEffect(countdownEffect, remainingState, null, 1);
                composerImpl.updateValue(scopeSlot);
            }
            // Runs the ScopeEffect keyed by the end-time text, so a new end time cancels the old
            // run and starts a fresh one with the same remainingState.
            SideEffects.runEffectKeyed((BinaryFunction) scopeSlot, composerImpl, endTime);
            boolean endTimeKeyChanged = composerImpl.changedValue(dto.getEndTime());
            Object finishedSlot = composerImpl.nextSlot();
            // Re-created as false whenever dto.getEndTime() changes, so a new maintenance window
            // starts not finished.
            if (endTimeKeyChanged || finishedSlot == composerCompanion.getEmpty()) {
                finishedSlot = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.updateValue(finishedSlot);
            }
            MutableState finishedState = (MutableState) finishedSlot;
            boolean hasSchedule;
            // A schedule section exists if either the start or the end time is non-blank; both
            // blank gives false.
            if (StringBlankCheck.isBlank(dto.getStartTime()) && StringBlankCheck.isBlank(dto.getEndTime())) {
                hasSchedule = false;
            } else {
                hasSchedule = true;
            }
            boolean showCountdown;
            // The countdown needs both the dto flag and a non-blank end time; a flag with a blank
            // end time gives false.
            if (dto.getShowCountdown() && !StringBlankCheck.isBlank(dto.getEndTime())) {
                showCountdown = true;
            } else {
                showCountdown = false;
            }
            // True when at least one detail exists: schedule, a non-empty affected-features list,
            // a countdown or a non-blank message; passed to the body as hasDetails.
            boolean hasDetails = hasSchedule || !dto.getAffectedFeatures().isEmpty() || showCountdown
                    || !StringBlankCheck.isBlank(message);
            // (dirty & 0x1c00) == 2048 means onClose's slot carries the changed bit, so the back
            // action is rebuilt when dto or onClose changes and otherwise the stored one is
            // reused.
            boolean backChanged = composerImpl.changedObject(dto) | (dirty & 0x1c00) == 2048;
            Object backSlot = composerImpl.nextSlot();
            if (backChanged || backSlot == composerCompanion.getEmpty()) {
                backSlot = new DelayedAction(5, dto, onClose);
                composerImpl.updateValue(backSlot);
            }
            // Always passes the remembered DelayedAction rather than a new one, so repeated passes
            // hand over the same object unless dto or onClose changed.
            ArithmeticHelper.runOnce(true, (NoArgAction) backSlot, composerImpl, 6, 0);
            Boolean activeKey = active;
            // 32 is the changed value for active's slot (bits 0x70); only then is a new
            // UpdateClickAction stored.
            int activeChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object focusSlot = composerImpl.nextSlot();
            if (activeChanged != 0 || focusSlot == composerCompanion.getEmpty()) {
                focusSlot = new UpdateClickAction(active, slotState, null, 2);
                composerImpl.updateValue(focusSlot);
            }
            // Keyed on both dto and active, so the effect restarts when either one changes, using
            // the SlotState remembered at step 46.
            SideEffects.runEffectKeyed2(dto, activeKey, (BinaryFunction) focusSlot, composerImpl);
            // Reading remainingState's value here subscribes this group to it, so each countdown
            // tick recomposes MaintenanceContent and re-keys the download effect below.
            Long remainingValue = ((Number) remainingState.getValue()).longValue();
            Boolean showCountdownKey = dto.getShowCountdown();
            // 16384 is onDownload's changed value in bits 0xe000; the DownloadAction is rebuilt
            // when dto, either state object or onDownload changes.
            boolean downloadChanged = composerImpl.changedObject(dto) | composerImpl.changedValue(remainingState)
                    | composerImpl.changedValue(finishedState) | (dirty & 0xe000) == 16384;
            Object downloadSlot = composerImpl.nextSlot();
            MutableState countdownState;
            // countdownState is remainingState on both branches; the else branch only assigns it
            // inline while building the action.
            if (!downloadChanged && downloadSlot != composerCompanion.getEmpty()) {
                countdownState = remainingState;
            } else {
                DownloadAction downloadAction = new DownloadAction(dto, onDownload, countdownState = remainingState,
                        finishedState, null, 1);
                composerImpl.updateValue(downloadAction);
                downloadSlot = downloadAction;
            }
            // Keyed on the current remaining value and the showCountdown flag, so the download
            // effect restarts on each tick and when the flag flips.
            SideEffects.runEffectKeyed2(remainingValue, showCountdownKey, (BinaryFunction) downloadSlot, composerImpl);
            Dp.Companion dpCompanion = DpValues.Companion;
            // The flags 54 (0x36) mark both BorderedBox parameters as unchanged, so that card only
            // redraws when the body lambda object itself demands it.
            BorderedBox(540.0F, ComposableLambdas.composableLambda(2117959144, new MaintenanceBody(dto, scope, hasDetails,
                    hasSchedule, showCountdown, active, message, countdownState, onRetry, slotState, onDownload, onClose),
                    composerImpl), composerImpl, 54);
        } else {
            // Nothing changed: the composer moves past this group and keeps what it drew last
            // time.
            composerImpl.skipToGroupEnd();
        }
        // A scope exists only when something in this group was read in a way that can trigger a
        // restart; the restorer replays the call with the same arguments and the original changed
        // bits.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new MaintenanceContentRestorer(dto, active, message, onClose, onDownload, onRetry,
                    changed);
        }
    }

    /**
     * Draws a full-width row with a weighted title and, when badge is not blank, a small pill
     * badge in badgeColor.
     */
    public static final void LabeledRow(String title, String badge, long badgeColor,
            androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1324441912);
        // The title is compared only when the caller left its bits at 0; badge and badgeColor are
        // always compared here.
        int dirty = ((changed & 6) == 0 ? changed | (composerImpl.changedValue(title) ? 4 : 2) : changed)
                | (composerImpl.changedValue(badge) ? 32 : 16) | (composerImpl.changedLong(badgeColor) ? 256 : 128);
        // 0x93 covers the low bit and the unchanged bits of the three slots; 146 is 2+16+128, all
        // unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            int traceMarker = CompositionTrace.marker;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
            Alignment.Vertical top = alignment.getTop();
            // The flags 48 passed to the layout helper describe its own arguments, not this
            // composable's parameters.
            ColumnMeasurePolicy measurePolicy = ColumnLayout.column(Arrangements.horizontalStart, top, composerImpl, 48);
            long key = composerImpl.compoundKey;
            // Folds the 64-bit compound key into an int the same way Long.hashCode does; for a key
            // with high half 1 and low half 2 the result is 1 XOR 2 = 3.
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, rowModifier);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            // startNode must be matched by end(true) once the children are emitted; the first
            // composition creates the node with the constructor, later passes reuse the existing
            // one.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // Applies the measure policy and the current composition locals to the node before the
            // key hash and modifier are written.
            LayoutPolicies.applyColumnPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            long primary = ColorTokens.primaryText;
            long titleSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(24), composerImpl);
            long titleLineHeight = DimensionOrUnspecified.resolveSp(UiUtils.toSp(30), composerImpl);
            TextWeight.Companion weights = TextWeight.Companion;
            TextWeight bold = weights.getBold();
            int ellipsis = OverflowMode.Companion.getEllipsis_gIe3tQ8();
            // dirty & 0xe forwards title's own change bits as the text's slot 0; the title wraps
            // to at most 2 lines and ends in an ellipsis when it overflows.
            TextComposables.text(title, modifier.then(new WeightElement(1.0F, true)), primary, titleSize, bold, 0L, null,
                    titleLineHeight, ellipsis, false, 2, 0, null, composerImpl, dirty & 0xe | 0x180180, 24960, 239528);
            UiFactories.composableSpacer(composerImpl, SizeKt.width(modifier,
                    DimensionOrUnspecified.resolveDp(Dimens.spaceL, composerImpl)));
            // Both branches open a replace group with a distinct key, so switching between badge
            // and no badge swaps the whole subtree instead of mismatching slots.
            if (!StringBlankCheck.isBlank(badge)) {
                composerImpl.startReplaceGroup(-1581914619);
                // The pill background is badgeColor at 18% alpha, while the text uses the full
                // colour.
                long badgeBackground = Colors.withAlpha(0.18F, badgeColor);
                Dp.Companion dpCompanion = DpValues.Companion;
                androidx.compose.ui.Modifier badgeModifier = BackgroundHelpers.background(modifier, badgeBackground,
                        ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(6.0F, composerImpl)));
                BoxPolicy boxPolicy = BoxMeasurePolicies.boxPolicy(alignment.getTopStart(), false);
                long badgeKey = composerImpl.compoundKey;
                int badgeKeyHash = (int) (badgeKey ^ badgeKey >>> 32);
                CompositionLocalMap badgeLocals = composerImpl.currentCompositionLocalScope();
                androidx.compose.ui.Modifier badgeMaterialized = ModifierUtils.materialize(composerImpl, badgeModifier);
                Function0<ComposeUiNode> badgeConstructor = node.getConstructor();
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(badgeConstructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.applyBoxPolicy(node, composerImpl, boxPolicy, composerImpl, badgeLocals);
                PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, badgeKeyHash, composerImpl),
                        composerImpl, badgeMaterialized);
                // A badge in COLOR_WARNING would lose contrast against its own tint, so its text
                // switches to secondaryText; any other colour is used as is.
                long badgeTextColor = Colors.equalsColor(badgeColor, COLOR_WARNING) ? ColorTokens.secondaryText : badgeColor;
                long badgeSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(13), composerImpl);
                TextWeight semiBold = weights.getSemiBold();
                // dirty >> 3 & 0xe moves badge's bits from slot 1 (0x70) to the text call's slot
                // 0; the padding is spaceM and spaceXs.
                TextComposables.text(badge, ComposableLambdas.paddingOf(modifier,
                        DimensionOrUnspecified.resolveDp(Dimens.spaceM, composerImpl),
                        DimensionOrUnspecified.resolveDp(Dimens.spaceXs, composerImpl)), badgeTextColor, badgeSize,
                        semiBold, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, dirty >> 3 & 0xe | 0x180000, 0,
                        262056);
                // end(true) closes the badge box node and end(false) closes its replace group;
                // swapping them corrupts the group structure.
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                // The empty group keeps the slot layout the same shape as the badge branch.
                composerImpl.startReplaceGroup(-1581221738);
                composerImpl.end(false);
            }
            // Closes the row node opened at step 157.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new LabeledRowRestorer(title, badge, badgeColor, changed);
        }
    }

    /**
     * Draws a rounded 7 dp track in white at 14% alpha and, inside it, an accent fill sized by the
     * progress fraction.
     */
    public static final void ProgressBar(Float progress, androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(767127499);
        int dirty = (composerImpl.changedValue(progress) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int traceMarker = CompositionTrace.marker;
            float fraction;
            if (progress != null) {
                // Clamped to 0..1, so 1.3 draws a full bar and -0.2 draws no fill.
                fraction = ImageComposables.clampFloat(progress, 0.0F, 1.0F);
            } else {
                // Without a known size the bar shows a fixed partial fill.
                fraction = 0.22F;
            }
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            Dp.Companion dpCompanion = DpValues.Companion;
            // The track is clipped to a 4 dp rounded shape and given a 7 dp size modifier; the
            // background below adds the round shape again.
            androidx.compose.ui.Modifier track = ShapeModifiers.clipped(
                    SizeKt.height(fullWidth, DimensionOrUnspecified.resolveDp(7.0F, composerImpl)),
                    ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(4.0F, composerImpl)));
            long trackColor = Colors.withAlpha(0.14F, Colors.Companion.getWhite_0d7_KjU());
            RoundShape shape = ComposableLambdas.roundShape;
            androidx.compose.ui.Modifier trackModifier = BackgroundHelpers.background(track, trackColor, shape);
            BoxPolicy boxPolicy = BoxMeasurePolicies.boxPolicy(androidx.compose.ui.Alignment.Companion.getTopStart(),
                    false);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, trackModifier);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyBoxPolicy(node, composerImpl, boxPolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            // A fraction of exactly 0 (for example clamped from a negative value) draws only the
            // track; any positive value draws the fill.
            if (fraction > 0.0F) {
                composerImpl.startReplaceGroup(1403364420);
                // The fill width is taken as fraction of the track, using ColorTokens.accent and
                // the same round shape as the track.
                BoxMeasurePolicies.box(BackgroundHelpers.background(SizeKt.fillMaxWidth(
                        SizeKt.fillMaxHeight(modifier, 1.0F), fraction), ColorTokens.accent, shape),
                        composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1403572957);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ScopeRestorer(changed, 17, progress);
        }
    }

    /**
     * Shared button used by PrimaryActionButton and SmallActionButton: a rounded 8 dp surface that
     * is accent-filled when selected and transparent otherwise, with compact choosing the smaller
     * dp pair.
     */
    public static final void ActionButton(String text, NoArgAction onClick, boolean selected,
            androidx.compose.ui.Modifier modifier, boolean enabled, boolean compact,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1178938598);
        int dirty;
        // Each check compares an argument only when the caller left its bits at 0; a caller that
        // already knows the state passes it in changed and the composer skips the compare.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedValue(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedObject(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedBoolean(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedValue(modifier) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults means the caller omitted enabled; the slot is then marked unchanged
        // (0x6000) and enabled becomes true inside the body.
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedBoolean(enabled) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedBoolean(compact) ? 131072 : 65536;
        }
        // Same six-slot test as MaintenanceContent: 74898 means text, onClick, selected, modifier,
        // enabled and compact all report unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            int traceMarker = CompositionTrace.marker;
            Dp.Companion dpCompanion = DpValues.Companion;
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(8.0F, composerImpl));
            // Selection only changes the fill colour; content colour, focused content colour and
            // the 2 dp border stay the same either way.
            long containerColor = selected ? ColorTokens.accent : Colors.Companion.getTransparent_0d7_KjU();
            long contentColor = ColorTokens.primaryText;
            long focusedContentColor = ColorTokens.focusedText;
            // The border uses primaryText, the same colour as the content.
            BorderStrokeData border = BackgroundHelpers.borderStroke(DimensionOrUnspecified.resolveDp(2.0F, composerImpl),
                    contentColor);
            // compact picks 132 and 44 dp over 164 and 52 dp; dirty >> 3 & 0xe moves onClick's
            // bits to slot 0 and dirty >> 6 & 0x380 moves enabled's bits from 0xe000 to slot 2,
            // while the modifier is wrapped and not forwarded.
            ButtonComposables.surface(onClick,
                    SizeKt.height(SizeKt.width(modifier,
                    DimensionOrUnspecified.resolveDp(compact ? 132.0F : 164.0F, composerImpl)),
                    DimensionOrUnspecified.resolveDp(compact ? 44.0F : 52.0F, composerImpl)), enabled, shape,
                    containerColor, contentColor, contentColor, focusedContentColor, null, 0L, 0L, 1.04F, border,
                    ComposableLambdas.defaultGlow(), null,
                    ComposableLambdas.composableLambda(388373035, new ContentBodyLambda(text, compact), composerImpl),
                    composerImpl, dirty >> 3 & 0xe | 0x6d80000 | dirty >> 6 & 0x380, 1597824, 36360);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ActionButtonRestorer(text, onClick, selected, modifier, enabled, compact, changed,
                    defaults);
        }
    }

    /**
     * Builds the update card: decides whether the dialog can be dismissed, remembers a per-stage
     * expanded flag and a device-specific permission guide, wires the back action and a permission
     * effect, then hands all of it to an UpdateBody lambda in a 540 dp BorderedBox.
     */
    public static final void UpdateContent(VelsaNoUpdateMetaDto dto, StartupState state, NoArgAction onOpenSettings,
            NoArgAction onDismiss, ValueAction onMessage, NoArgAction onClose, NoArgAction onDownload,
            NoArgAction onBack, androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-573701307);
        // Eight slots in order dto, state, onOpenSettings, onDismiss, onMessage, onClose,
        // onDownload, onBack, each adding 2 or 4 shifted left three bits per slot.
        int dirty = changed | (composerImpl.changedObject(dto) ? 4 : 2) | (composerImpl.changedObject(state) ? 32 : 16)
                | (composerImpl.changedObject(onOpenSettings) ? 256 : 128)
                | (composerImpl.changedObject(onDismiss) ? 2048 : 1024)
                | (composerImpl.changedObject(onMessage) ? 16384 : 8192)
                | (composerImpl.changedObject(onClose) ? 131072 : 65536)
                | (composerImpl.changedObject(onDownload) ? 1048576 : 524288)
                | (composerImpl.changedObject(onBack) ? 8388608 : 4194304);
        // 4793490 is the sum of the unchanged values of all eight slots (2 through 4194304); only
        // that exact pattern allows skipping.
        if (composerImpl.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            int traceMarker = CompositionTrace.marker;
            InstallState installState = state.installState;
            Object slot = composerImpl.nextSlot();
            Composer.Companion composerCompanion = androidx.compose.runtime.Composer.Companion;
            SlotState slotState = (SlotState) (slot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : slot);
            boolean dismissible;
            // A forced update blocks dismissal unless installState.canIgnoreForceUpdate is set;
            // for example forced with no override gives false, while a non-forced update is always
            // dismissible.
            if (dto.isForceUpdate() && !installState.canIgnoreForceUpdate) {
                dismissible = false;
            } else {
                dismissible = true;
            }
            InstallStage stage = installState.stage;
            InstallStage effectStage = installState.stage;
            // Keyed on the stage ordinal, so every stage change stores a new state set to false
            // and any expanded section collapses.
            boolean stageChanged = composerImpl.changed(stage.ordinal());
            Object expandedSlot = composerImpl.nextSlot();
            if (stageChanged || expandedSlot == composerCompanion.getEmpty()) {
                expandedSlot = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.updateValue(expandedSlot);
            }
            MutableState expandedState = (MutableState) expandedSlot;
            Object guideSlot = composerImpl.nextSlot();
            // Computed only when the slot is empty, i.e. once for this group's lifetime; the
            // device cannot change while the app runs.
            if (guideSlot == composerCompanion.getEmpty()) {
                // Pick permission instructions matching the TV maker.
                String manufacturer = Build.MANUFACTURER;
                // Either build field may be null; a null becomes an empty string so the join below
                // always yields a string.
                String manufacturerText = manufacturer == null ? "" : manufacturer;
                String brand = Build.BRAND;
                String device = manufacturerText + " " + (brand != null ? brand : "");
                Locale locale = Locale.ROOT;
                locale.getClass();
                // Locale.ROOT keeps lower-casing independent of the user's language, so the
                // keyword match below behaves the same everywhere.
                String deviceLower = device.toLowerCase(locale);
                deviceLower.getClass();
                // Maker groups are tried in order and the first that contains any of its keywords
                // wins, so a string matching two groups gets the earlier one.
                if (StringMatchers.containsAny(deviceLower, "skyworth", "coocaa", "\u521b\u7ef4", "\u9177\u5f00")) {
                    guideSlot = new DeviceGuide("\u521b\u7ef4 / \u9177\u5f00",
                            ArithmeticHelper.asList(new String[]{"\u70b9\u51fb\u300c\u6253\u5f00\u5e94\u7528\u8be6\u60c5\u9875\u300d\uff0c\u8fdb\u5165\u300c\u6743\u9650\u300d\uff0c\u628a\u300c\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u300d\u6216\u300c\u672a\u77e5\u6765\u6e90\u300d\u8bbe\u4e3a\u5141\u8bb8\u3002",
                            "\u5982\u679c\u5e94\u7528\u8be6\u60c5\u9875\u6ca1\u6709\u8be5\u5f00\u5173\uff0c\u8fdb\u5165\u300c\u8bbe\u7f6e\u300d\u2192\u300c\u5e94\u7528\u300d\u2192\u300c\u5e94\u7528\u7ba1\u7406\u300d\uff0c\u627e\u5230\u672c\u5e94\u7528\u540e\u67e5\u770b\u6743\u9650\u3002",
                            "\u4e0d\u540c\u9177\u5f00\u7248\u672c\u5165\u53e3\u4e0d\u540c\uff0c\u4e5f\u53ef\u4ee5\u5728\u8bbe\u7f6e\u91cc\u641c\u7d22\u300c\u672a\u77e5\u6765\u6e90\u300d\u300c\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u300d\u6216\u300c\u5916\u90e8\u6765\u6e90\u5e94\u7528\u300d\u3002"}));
                } else if (StringMatchers.containsAny(deviceLower, "xiaomi", "redmi", "poco", "\u5c0f\u7c73", "\u7ea2\u7c73")) {
                    guideSlot = new DeviceGuide("\u5c0f\u7c73 / \u7ea2\u7c73",
                            ArithmeticHelper.asList(new String[]{"\u8fdb\u5165\u300c\u8bbe\u7f6e\u300d\u2192\u300c\u8d26\u53f7\u4e0e\u5b89\u5168\u300d\u2192\u300c\u5b89\u88c5\u672a\u77e5\u6765\u6e90\u7684\u5e94\u7528\u300d\uff0c\u9009\u62e9\u300c\u5141\u8bb8\u300d\u3002",
                            "\u5982\u679c\u627e\u4e0d\u5230\uff0c\u8fdb\u5165\u300c\u8bbe\u7f6e\u300d\u2192\u300c\u5e94\u7528\u300d\u2192\u300c\u5e94\u7528\u7ba1\u7406\u300d\u2192 \u672c\u5e94\u7528 \u2192\u300c\u6743\u9650\u300d\uff0c\u5141\u8bb8\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u3002"}));
                } else if (StringMatchers.containsAny(deviceLower, "hisense", "vidaa", "\u6d77\u4fe1")) {
                    guideSlot = new DeviceGuide("\u6d77\u4fe1",
                            ArithmeticHelper.asList(new String[]{"\u8fdb\u5165\u300c\u8bbe\u7f6e\u300d\u2192\u300c\u7cfb\u7edf\u8bbe\u7f6e\u300d\u2192\u300c\u901a\u7528\u300d\u2192\u300c\u5e94\u7528\u4e0e\u6743\u9650\u300d\uff0c\u5f00\u542f\u300c\u672a\u77e5\u6765\u6e90\u5e94\u7528\u5b89\u88c5\u300d\u3002",
                            "\u90e8\u5206\u7248\u672c\u5728\u300c\u66f4\u591a\u8bbe\u7f6e\u300d\u2192\u300c\u7cfb\u7edf\u5b89\u5168\u300d\u2192\u300c\u672a\u77e5\u6765\u6e90\u300d\u4e2d\u3002"}));
                } else if (StringMatchers.containsAny(deviceLower, "tcl", "ffalcon", "\u96f7\u9e1f")) {
                    guideSlot = new DeviceGuide("TCL / \u96f7\u9e1f",
                            ArithmeticHelper.asList(new String[]{"\u8fdb\u5165\u300c\u8bbe\u7f6e\u300d\u2192\u300c\u7cfb\u7edf\u300d\u2192\u300c\u5e94\u7528\u6743\u9650\u300d\uff08\u6216\u300c\u7279\u6b8a\u5e94\u7528\u6743\u9650\u300d\uff09\u2192\u300c\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u300d\uff0c\u9009\u62e9\u672c\u5e94\u7528\u5e76\u5141\u8bb8\u3002",
                            "\u90e8\u5206\u7248\u672c\u5728\u300c\u8bbe\u7f6e\u300d\u2192\u300c\u5b89\u5168\u4e0e\u9690\u79c1\u300d\u2192\u300c\u66f4\u591a\u5b89\u5168\u8bbe\u7f6e\u300d\u2192\u300c\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u300d\u4e2d\u3002"}));
                } else {
                    // No keyword matched: a generic guide with three steps is used.
                    guideSlot = new DeviceGuide("\u5f53\u524d\u7535\u89c6",
                            ArithmeticHelper.asList(new String[]{"\u8fdb\u5165\u7cfb\u7edf\u8bbe\u7f6e\uff0c\u627e\u5230\u300c\u5b89\u5168\u300d\u300c\u9690\u79c1\u300d\u6216\u300c\u5e94\u7528\u300d\u4e2d\u7684\u300c\u5b89\u88c5\u672a\u77e5\u5e94\u7528 / \u672a\u77e5\u6765\u6e90\u300d\u3002",
                            "\u628a\u672c\u5e94\u7528\u5bf9\u5e94\u7684\u5f00\u5173\u8bbe\u4e3a\u5141\u8bb8\u3002",
                            "\u90e8\u5206\u7535\u89c6\u6ca1\u6709\u72ec\u7acb\u5f00\u5173\uff0c\u9700\u8981\u5728\u300c\u5e94\u7528\u7ba1\u7406\u300d\u2192 \u672c\u5e94\u7528 \u2192\u300c\u6743\u9650\u300d\u4e2d\u5f00\u542f\u3002"}));
                }
                composerImpl.updateValue(guideSlot);
            }
            DeviceGuide guide = (DeviceGuide) guideSlot;
            // The permission help applies for the PermissionRequired, PermissionBlocked and Failed
            // stages; any other stage gives false.
            boolean needsPermission = CollectionHelpers.listOf(new InstallStage[]{InstallStage.PermissionRequired,
                    InstallStage.PermissionBlocked, InstallStage.Failed}).contains(effectStage);
            // 2048 marks onDismiss's slot as changed; the stored PermissionAction is rebuilt when
            // onDismiss or dismissible changes.
            boolean backChanged = (dirty & 0x1c00) == 2048 | composerImpl.changedBoolean(dismissible);
            Object backSlot = composerImpl.nextSlot();
            if (backChanged || backSlot == composerCompanion.getEmpty()) {
                backSlot = new PermissionAction(2, onDismiss, dismissible);
                composerImpl.updateValue(backSlot);
            }
            ArithmeticHelper.runOnce(true, (NoArgAction) backSlot, composerImpl, 6, 0);
            Boolean dismissibleKey = dismissible;
            Boolean permissionKey = needsPermission;
            // Rebuilt when either boolean changes, so the effect always closes over the current
            // pair.
            boolean effectChanged = composerImpl.changedBoolean(dismissible) | composerImpl.changedBoolean(needsPermission);
            Object effectSlot = composerImpl.nextSlot();
            if (effectChanged || effectSlot == composerCompanion.getEmpty()) {
                effectSlot = new PermissionEffect(dismissible, needsPermission, slotState, null);
                composerImpl.updateValue(effectSlot);
            }
            // Restarts when the stage, dismissible or needsPermission changes, reusing the same
            // SlotState.
            SideEffects.runEffectKeyed3(effectStage, dismissibleKey, permissionKey, (BinaryFunction) effectSlot,
                    composerImpl);
            Dp.Companion dpCompanion = DpValues.Companion;
            // The body receives both installState and the whole state, plus every callback and the
            // remembered guide and expanded state.
            BorderedBox(540.0F, ComposableLambdas.composableLambda(236115047, new UpdateBody(installState, dto, state,
                    guide, slotState, onMessage, onClose, expandedState, onBack, onDismiss, dismissible, needsPermission,
                    onDownload, onOpenSettings), composerImpl), composerImpl, 54);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ScreenState(dto, state, onOpenSettings, onDismiss, onMessage, onClose, onDownload,
                    onBack, changed);
        }
    }

    /**
     * Shows the progress bar, then a row with bytes downloaded (and the total when known) and a
     * percentage, then a fixed hint line.
     */
    public static final void DownloadProgress(StartupState state, androidx.compose.runtime.Composer composer,
            int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-537807370);
        int dirty = changed | (composerImpl.changedObject(state) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int traceMarker = CompositionTrace.marker;
            InstallState installState = state.installState;
            long total = installState.contentLength;
            long downloaded = installState.bytesRead;
            int hasTotal;
            // A non-positive contentLength means the total is unknown; the bar then gets null and
            // shows its fixed partial fill, and no percentage is drawn.
            if (total > 0L) {
                hasTotal = 1;
            } else {
                hasTotal = 0;
            }
            // Computed in double then clamped; for example 3,000,000 of 12,000,000 bytes gives
            // 0.25, and bytesRead larger than the total still gives 1.0.
            ProgressBar(hasTotal != 0 ? Float.valueOf(ImageComposables.clampFloat((float) ((double) downloaded / total),
                    0.0F, 1.0F)) : null, composerImpl, 0);
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            ComposeHelpers.heightSpacer(Dimens.spaceL, composerImpl, modifier, composerImpl);
            androidx.compose.ui.Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.column(Arrangements.horizontalSpaceBetween,
                    androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 6);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, rowModifier);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyColumnPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            // A known total shows downloaded then total joined by a slash, both through
            // formatFileSize; otherwise a fixed prefix is joined with the downloaded size.
            TextComposables.text(hasTotal != 0 ? formatFileSize(downloaded) + " / " + formatFileSize(total)
                    : "\u5df2\u4e0b\u8f7d ".concat(formatFileSize(downloaded)), null, ColorTokens.primaryText,
                    DimensionOrUnspecified.resolveSp(UiUtils.toSp(17), composerImpl), TextWeight.Companion.getMedium(),
                    0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1573248, 0, 262058);
            if (hasTotal != 0) {
                composerImpl.startReplaceGroup(-293875004);
                // Integer percentage clamped to 0..100: 3,000,000 * 100 / 12,000,000 = 25, so the
                // text is 25%.
                TextComposables.text(ImageComposables.clampLong(downloaded * 100L / total, 0L, 100L) + "%", null,
                        ColorTokens.secondaryText, DimensionOrUnspecified.resolveSp(UiUtils.toSp(16), composerImpl), null,
                        0L, null, 0L, 0, false, 0, 0, null, composerImpl, 384, 0, 262122);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-293594392);
                composerImpl.end(false);
            }
            // Closes the row node before the spacer and footer text are added to the parent.
            composerImpl.end(true);
            ComposeHelpers.heightSpacer(Dimens.spaceM, composerImpl, modifier, composerImpl);
            TextComposables.text("\u4e0b\u8f7d\u5b8c\u6210\u540e\u4f1a\u63d0\u793a\u60a8\u5b89\u88c5\u65b0\u7248\u672c", null,
                    ColorTokens.secondaryText, DimensionOrUnspecified.resolveSp(UiUtils.toSp(15), composerImpl), null, 0L,
                    null, 0L, 0, false, 0, 0, null, composerImpl, 390, 0, 262122);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ScopeRestorer(changed, 16, state);
        }
    }

    /**
     * Draws message in secondaryText at 13 sp inside a box with white at 8% alpha and 6 dp rounded
     * corners.
     */
    public static final void MessageBox(String message, androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1292902369);
        int dirty = changed | (composerImpl.changedValue(message) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int traceMarker = CompositionTrace.marker;
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            long background = Colors.withAlpha(0.08F, Colors.Companion.getWhite_0d7_KjU());
            Dp.Companion dpCompanion = DpValues.Companion;
            androidx.compose.ui.Modifier boxModifier = BackgroundHelpers.background(modifier, background,
                    ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(6.0F, composerImpl)));
            BoxPolicy boxPolicy = BoxMeasurePolicies.boxPolicy(androidx.compose.ui.Alignment.Companion.getTopStart(),
                    false);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, boxModifier);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyBoxPolicy(node, composerImpl, boxPolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            long textColor = ColorTokens.secondaryText;
            long textSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(13), composerImpl);
            // dirty & 0xe forwards message's own change bits to the text's slot 0.
            TextComposables.text(message, ComposableLambdas.paddingOf(modifier,
                    DimensionOrUnspecified.resolveDp(Dimens.spaceM, composerImpl),
                    DimensionOrUnspecified.resolveDp(Dimens.spaceXs, composerImpl)), textColor, textSize, null, 0L, null,
                    0L, 0, false, 0, 0, null, composerImpl, dirty & 0xe | 0x180, 0, 262120);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new FooterState(message, changed, 5);
        }
    }

    /**
     * Draws a label and value side by side, vertically centred, both at 14 sp.
     */
    public static final void LabelValueRow(String label, String value, androidx.compose.runtime.Composer composer,
            int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(185524893);
        // Only the label's compare can be skipped through the caller's bits; value is always
        // compared.
        int dirty = ((changed & 6) == 0 ? changed | (composerImpl.changedValue(label) ? 4 : 2) : changed)
                | (composerImpl.changedValue(value) ? 32 : 16);
        // 0x13 with value 18 (2+16) means both label and value report unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            int traceMarker = CompositionTrace.marker;
            Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            ColumnMeasurePolicy measurePolicy = ColumnLayout.column(Arrangements.horizontalStart, centerVertically,
                    composerImpl, 48);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, modifier);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyColumnPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            long labelColor = ColorTokens.secondaryText;
            long labelSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(14), composerImpl);
            Dp.Companion dpCompanion = DpValues.Companion;
            // The label gets a 76 dp modifier and secondaryText, which lines up labels of
            // different lengths in stacked rows.
            TextComposables.text(label, SizeKt.width(modifier,
                    DimensionOrUnspecified.resolveDp(76.0F, composerImpl)), labelColor, labelSize, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composerImpl, dirty & 0xe | 0x180, 0, 262120);
            // The value uses primaryText at 88% alpha and medium weight; dirty >> 3 & 0xe forwards
            // value's bits to the text's slot 0.
            TextComposables.text(value, null, Colors.withAlpha(0.88F, ColorTokens.primaryText),
                    DimensionOrUnspecified.resolveSp(UiUtils.toSp(14), composerImpl), TextWeight.Companion.getMedium(),
                    0L, null, 0L, 0, false, 0, 0, null, composerImpl, dirty >> 3 & 0xe | 0x180180, 0, 262058);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new TwoLabelRestorer(label, changed, 0, value);
        }
    }

    /**
     * Draws a header row with a 44 dp accent-tinted icon tile holding a 24 dp icon, a gap and a
     * bold fixed title at 28 sp.
     */
    public static final void CheckUpdateHeader(ImageVector icon, long badgeColor,
            androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1679972975);
        // The icon takes slot 0 and badgeColor reports in slot 3's bits (2048 or 1024).
        int dirty = changed | (composerImpl.changedValue(icon) ? 4 : 2) | (composerImpl.changedLong(badgeColor) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            int traceMarker = CompositionTrace.marker;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            ColumnMeasurePolicy measurePolicy = ColumnLayout.column(Arrangements.horizontalStart, centerVertically,
                    composerImpl, 48);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, rowModifier);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyColumnPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            Dp.Companion dpCompanion = DpValues.Companion;
            // The tile uses the accent colour at 18% alpha and 12 dp rounded corners, with the
            // icon centred inside it.
            androidx.compose.ui.Modifier iconBoxModifier = BackgroundHelpers.background(
                    SizeKt.size(modifier, DimensionOrUnspecified.resolveDp(44.0F, composerImpl)),
                    Colors.withAlpha(0.18F, ColorTokens.accent),
                    ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(12.0F, composerImpl)));
            BoxPolicy iconBoxPolicy = BoxMeasurePolicies.boxPolicy(alignment.getCenter(), false);
            long iconKey = composerImpl.compoundKey;
            int iconKeyHash = (int) (iconKey ^ iconKey >>> 32);
            CompositionLocalMap iconLocals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier iconMaterialized = ModifierUtils.materialize(composerImpl, iconBoxModifier);
            Function0<ComposeUiNode> iconConstructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(iconConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyBoxPolicy(node, composerImpl, iconBoxPolicy, composerImpl, iconLocals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, iconKeyHash, composerImpl),
                    composerImpl, iconMaterialized);
            long primary = ColorTokens.primaryText;
            // dirty & 0xe forwards the icon's bits; the icon has a null description.
            IconComposable.icon(icon, null, SizeKt.size(modifier,
                    DimensionOrUnspecified.resolveDp(24.0F, composerImpl)), primary, composerImpl, dirty & 0xe | 0xc30);
            // Closes the icon tile node before the spacer and title join the row.
            composerImpl.end(true);
            float gap = Dimens.spaceL;
            UiFactories.composableSpacer(composerImpl, SizeKt.width(modifier,
                    DimensionOrUnspecified.resolveDp(gap, composerImpl)));
            long titleSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(28), composerImpl);
            TextWeight.Companion weights = TextWeight.Companion;
            TextWeight bold = weights.getBold();
            int ellipsis = OverflowMode.Companion.getEllipsis_gIe3tQ8();
            // The title is limited to one line with an ellipsis and a weight modifier.
            TextComposables.text("\u68c0\u67e5\u66f4\u65b0", modifier.then(new WeightElement(1.0F, true)), primary,
                    titleSize, bold, 0L, null, 0L, ellipsis, false, 1, 0, null, composerImpl, 1573254, 24960, 241576);
            if (!StringBlankCheck.isBlank("")) {
                composerImpl.startReplaceGroup(-1148390526);
                UiFactories.composableSpacer(composerImpl, SizeKt.width(modifier,
                        DimensionOrUnspecified.resolveDp(gap, composerImpl)));
                androidx.compose.ui.Modifier badgeModifier = BackgroundHelpers.background(modifier,
                        Colors.withAlpha(0.18F, badgeColor),
                        ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(6.0F, composerImpl)));
                BoxPolicy badgePolicy = BoxMeasurePolicies.boxPolicy(alignment.getTopStart(), false);
                long badgeKey = composerImpl.compoundKey;
                int badgeKeyHash = (int) (badgeKey ^ badgeKey >>> 32);
                CompositionLocalMap badgeLocals = composerImpl.currentCompositionLocalScope();
                androidx.compose.ui.Modifier badgeMaterialized = ModifierUtils.materialize(composerImpl, badgeModifier);
                Function0<ComposeUiNode> badgeConstructor = node.getConstructor();
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(badgeConstructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.applyBoxPolicy(node, composerImpl, badgePolicy, composerImpl, badgeLocals);
                PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, badgeKeyHash, composerImpl),
                        composerImpl, badgeMaterialized);
                long badgeTextColor = Colors.equalsColor(badgeColor, COLOR_WARNING) ? ColorTokens.secondaryText : badgeColor;
                long badgeSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(13), composerImpl);
                TextWeight semiBold = weights.getSemiBold();
                TextComposables.text("", ComposableLambdas.paddingOf(modifier,
                        DimensionOrUnspecified.resolveDp(Dimens.spaceM, composerImpl),
                        DimensionOrUnspecified.resolveDp(Dimens.spaceXs, composerImpl)), badgeTextColor, badgeSize,
                        semiBold, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1572870, 0, 262056);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1147632297);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new CheckUpdateButtonRestorer(icon, badgeColor, changed, 0);
        }
    }

    /**
     * Wraps content in a card of the given dp width with 18 dp corners, a 1 dp white border at 10%
     * alpha, 18 dp padding and COLOR_HIGHLIGHT as fill.
     */
    public static final void BorderedBox(float width, ComposableLambda content, androidx.compose.runtime.Composer composer,
            int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1273612674);
        // Nothing is compared here, so skipping relies wholly on the caller's bits; callers pass
        // 54 (0x36), whose slots 0 and 1 read unchanged and 54 & 0x13 = 18, so the card can skip.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            int traceMarker = CompositionTrace.marker;
            androidx.compose.ui.Modifier boxModifier = SizeKt.width(
                    androidx.compose.ui.Modifier.Companion, DimensionOrUnspecified.resolveDp(width, composerImpl));
            Dp.Companion dpCompanion = DpValues.Companion;
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(18.0F, composerImpl));
            BorderStrokeData border = BackgroundHelpers.borderStroke(DimensionOrUnspecified.resolveDp(1.0F, composerImpl),
                    Colors.withAlpha(0.1F, Colors.Companion.getWhite_0d7_KjU()));
            float contentPadding = DimensionOrUnspecified.resolveDp(18.0F, composerImpl);
            // The caller's content is wrapped in another composable lambda before being given to
            // the card.
            ComposableLambda body = ComposableLambdas.composableLambda(-2008871225, new ContentLambdaWrapper(content, 2),
                    composerImpl);
            CardComposables.card(boxModifier, shape, COLOR_HIGHLIGHT, contentPadding, border, body, composerImpl, 24);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new BorderedBoxRestorer(width, content, changed);
        }
    }

    /**
     * Draws the permission action buttons in one of two layouts; simple mode shows only a back
     * button and a close button, the full layout shows two button lines with an optional
     * scan-download button.
     */
    public static final void ActionButtons(boolean simpleMode, boolean showScanDownload, SlotState focus,
            NoArgAction onOpenAppDetails, NoArgAction onOpenSecurity, NoArgAction onInstallDirect,
            NoArgAction onScanDownload, NoArgAction onBackSimple, NoArgAction onBack, NoArgAction onClose,
            androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(877059918);
        // Ten slots: simpleMode, showScanDownload, focus (whose bits are never compared here),
        // then the seven callbacks from slot 3 to slot 9.
        int dirty = changed | (composerImpl.changedBoolean(simpleMode) ? 4 : 2)
                | (composerImpl.changedBoolean(showScanDownload) ? 32 : 16)
                | (composerImpl.changedObject(onOpenAppDetails) ? 2048 : 1024)
                | (composerImpl.changedObject(onOpenSecurity) ? 16384 : 8192)
                | (composerImpl.changedObject(onInstallDirect) ? 131072 : 65536)
                | (composerImpl.changedObject(onScanDownload) ? 1048576 : 524288)
                | (composerImpl.changedObject(onBackSimple) ? 8388608 : 4194304)
                | (composerImpl.changedObject(onBack) ? 67108864 : 33554432)
                | (composerImpl.changedObject(onClose) ? 536870912 : 268435456);
        RecomposeScope recomposeScope;
        ActionButtonsRestorer restorer;
        // 306783378 is the all-unchanged pattern for all ten slots; any changed slot runs the
        // body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            int traceMarker = CompositionTrace.marker;
            // The two layouts use replace groups with distinct keys, so switching simpleMode
            // disposes one layout and builds the other.
            if (simpleMode) {
                composerImpl.startReplaceGroup(-2088637957);
                Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                Dp.Companion dpCompanion = DpValues.Companion;
                androidx.compose.ui.Modifier rowModifier = SizeKt.height(fullWidth,
                        DimensionOrUnspecified.resolveDp(44.0F, composerImpl));
                ColumnMeasurePolicy measurePolicy = ColumnLayout.column(Arrangements.horizontalEnd,
                        androidx.compose.ui.Alignment.Companion.getCenterVertically(), composerImpl, 54);
                long key = composerImpl.compoundKey;
                int keyHash = (int) (key ^ key >>> 32);
                CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
                androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, rowModifier);
                ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
                Function0<ComposeUiNode> constructor = node.getConstructor();
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                LayoutPolicies.applyColumnPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
                PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl),
                        composerImpl, materialized);
                // 0xc06 marks the text (slot 0) and compact (slot 3) as unchanged since both are
                // constants; dirty >> 18 & 0x70 moves onBackSimple's bits from slot 7 to the
                // button's slot 1, and defaults 4 gives it the default modifier.
                SmallActionButton(dirty >> 18 & 0x70 | 0xc06, 4, onBackSimple, composerImpl, null, "\u8fd4\u56de", true);
                UiFactories.composableSpacer(composerImpl, SizeKt.width(modifier,
                        DimensionOrUnspecified.resolveDp(Dimens.spaceM, composerImpl)));
                // Only the close button gets the focus requester in simple mode; 0x6006 marks text
                // and compact unchanged, and dirty >> 24 & 0x70 moves onClose's bits from slot 9
                // to slot 1.
                PrimaryActionButton("\u5173\u95ed", onClose, FocusModifiers.withFocus(modifier, focus), false, true,
                        composerImpl, dirty >> 24 & 0x70 | 0x6006, 8);
                composerImpl.end(true);
                composerImpl.end(false);
                // Simple mode ends the restart group and stores its own restorer here, then
                // returns so the shared ending below is not reached twice.
                recomposeScope = composerImpl.endRestartGroup();
                if (recomposeScope != null) {
                    restorer = new ActionButtonsRestorer(simpleMode, showScanDownload, focus, onOpenAppDetails,
                            onOpenSecurity, onInstallDirect, onScanDownload, onBackSimple, onBack, onClose, changed, 0);
                    recomposeScope.block = restorer;
                    return;
                }
                return;
            }
            // Empty replace group that pairs with the simple-mode group so the slot table keeps
            // the same shape in both modes.
            composerImpl.startReplaceGroup(-2088029644);
            composerImpl.end(false);
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
            Alignment.Horizontal end = alignment.getEnd();
            // The outer layout stacks the two button lines and aligns them to the end.
            RowMeasurePolicy outerPolicy = RowLayout.row(Arrangements.verticalTop, end, composerImpl, 48);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, fullWidth);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyRowPolicy(node, composerImpl, outerPolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            Dp.Companion dpCompanion = DpValues.Companion;
            androidx.compose.ui.Modifier firstRowModifier = SizeKt.height(modifier,
                    DimensionOrUnspecified.resolveDp(44.0F, composerImpl));
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement.Horizontal startArrangement = Arrangements.horizontalStart;
            ColumnMeasurePolicy firstRowPolicy = ColumnLayout.column(startArrangement, centerVertically, composerImpl, 48);
            long firstKey = composerImpl.compoundKey;
            int firstKeyHash = (int) (firstKey ^ firstKey >>> 32);
            CompositionLocalMap firstLocals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier firstMaterialized = ModifierUtils.materialize(composerImpl, firstRowModifier);
            Function0<ComposeUiNode> firstConstructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(firstConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyColumnPolicy(node, composerImpl, firstRowPolicy, composerImpl, firstLocals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, firstKeyHash, composerImpl),
                    composerImpl, firstMaterialized);
            // dirty >> 6 & 0x70 moves onOpenAppDetails' bits from slot 3 (0x1c00) to the button's
            // onClick slot; the next call shifts by 9 for slot 4.
            SmallActionButton(dirty >> 6 & 0x70 | 0xc06, 4, onOpenAppDetails, composerImpl, null,
                    "\u6253\u5f00\u5e94\u7528\u8be6\u60c5\u9875", true);
            float gap = Dimens.spaceM;
            UiFactories.composableSpacer(composerImpl, SizeKt.width(modifier,
                    DimensionOrUnspecified.resolveDp(gap, composerImpl)));
            SmallActionButton(dirty >> 9 & 0x70 | 0xc06, 4, onOpenSecurity, composerImpl, null,
                    "\u6253\u5f00\u5b89\u5168\u8bbe\u7f6e", true);
            // Closes the first button line before the small gap and the second line.
            composerImpl.end(true);
            ComposeHelpers.heightSpacer(Dimens.spaceS, composerImpl, modifier, composerImpl);
            androidx.compose.ui.Modifier secondRowModifier = SizeKt.height(modifier,
                    DimensionOrUnspecified.resolveDp(44.0F, composerImpl));
            ColumnMeasurePolicy secondRowPolicy = ColumnLayout.column(startArrangement, alignment.getCenterVertically(),
                    composerImpl, 48);
            long secondKey = composerImpl.compoundKey;
            int secondKeyHash = (int) (secondKey ^ secondKey >>> 32);
            CompositionLocalMap secondLocals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier secondMaterialized = ModifierUtils.materialize(composerImpl, secondRowModifier);
            Function0<ComposeUiNode> secondConstructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(secondConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyColumnPolicy(node, composerImpl, secondRowPolicy, composerImpl, secondLocals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, secondKeyHash, composerImpl),
                    composerImpl, secondMaterialized);
            // dirty >> 21 & 0x70 moves onBack's bits from slot 8.
            SmallActionButton(dirty >> 21 & 0x70 | 0xc06, 4, onBack, composerImpl, null, "\u8fd4\u56de", true);
            UiFactories.composableSpacer(composerImpl, SizeKt.width(modifier,
                    DimensionOrUnspecified.resolveDp(gap, composerImpl)));
            // The scan-download button and its trailing spacer appear only when showScanDownload
            // is true; the empty group keeps the slots aligned otherwise.
            if (showScanDownload) {
                composerImpl.startReplaceGroup(1428364983);
                SmallActionButton(dirty >> 15 & 0x70 | 0xc06, 4, onScanDownload, composerImpl, null,
                        "\u626b\u7801\u4e0b\u8f7d", true);
                UiFactories.composableSpacer(composerImpl, SizeKt.width(modifier,
                        DimensionOrUnspecified.resolveDp(gap, composerImpl)));
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1428532197);
                composerImpl.end(false);
            }
            // The install button carries the focus requester in the full layout; dirty >> 12 &
            // 0x70 moves onInstallDirect's bits from slot 5, and defaults 8 makes enabled default
            // to true.
            PrimaryActionButton("\u76f4\u63a5\u5b89\u88c5\u8bd5\u8bd5", onInstallDirect,
                    FocusModifiers.withFocus(modifier, focus), false, true, composerImpl, dirty >> 12 & 0x70 | 0x6006, 8);
            // The first end(true) closes the second button line and the second closes the outer
            // layout, in that order.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope == null) {
            return;
        }
        // The tag 1 here versus 0 in the simple-mode branch is the only difference between the two
        // restorers.
        restorer = new ActionButtonsRestorer(simpleMode, showScanDownload, focus, onOpenAppDetails, onOpenSecurity,
                onInstallDirect, onScanDownload, onBackSimple, onBack, onClose, changed, 1);
        recomposeScope.block = restorer;
    }

    /**
     * Draws a heading in COLOR_LIGHT, a fixed two-line hint and a label-value line joined by a
     * fixed separator.
     */
    public static final void PermissionHint(String title, String label, String value,
            androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(579844633);
        int dirty = changed | (composerImpl.changedValue(title) ? 4 : 2) | (composerImpl.changedValue(label) ? 32 : 16)
                | (composerImpl.changedValue(value) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            int traceMarker = CompositionTrace.marker;
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            RowMeasurePolicy measurePolicy = RowLayout.row(Arrangements.verticalTop,
                    androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, fullWidth);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyRowPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            long titleSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(17), composerImpl);
            long titleLineHeight = DimensionOrUnspecified.resolveSp(UiUtils.toSp(24), composerImpl);
            TextWeight medium = TextWeight.Companion.getMedium();
            // Title at 17 sp medium with 24 sp line height; dirty & 0xe forwards its change bits.
            TextComposables.text(title, null, COLOR_LIGHT, titleSize, medium, 0L, null, titleLineHeight, 0, false, 0, 0,
                    null, composerImpl, dirty & 0xe | 0x180180, 0, 260010);
            float gap = Dimens.spaceS;
            ComposeHelpers.heightSpacer(gap, composerImpl, modifier, composerImpl);
            long secondary = ColorTokens.secondaryText;
            long hintSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(14), composerImpl);
            long hintLineHeight = DimensionOrUnspecified.resolveSp(UiUtils.toSp(20), composerImpl);
            OverflowMode.Companion overflow = OverflowMode.Companion;
            // Fixed hint text, at most two lines with an ellipsis, in secondaryText at 14 sp.
            TextComposables.text("\u6388\u6743\u9875\u6ca1\u6709\u5f00\u5173\u65f6\uff0c\u53ef\u4ee5\u4f9d\u6b21\u5c1d\u8bd5\u4e0b\u9762\u7684\u5165\u53e3\uff0c\u6216\u70b9\u300c\u626b\u7801\u4e0b\u8f7d\u300d\u7528\u624b\u673a\u83b7\u53d6\u5b89\u88c5\u5305\u3002",
                    null, secondary, hintSize, null, 0L, null, hintLineHeight, overflow.getEllipsis_gIe3tQ8(), false, 2,
                    0, null, composerImpl, 390, 24960, 239594);
            UiFactories.composableSpacer(composerImpl, SizeKt.height(modifier,
                    DimensionOrUnspecified.resolveDp(gap, composerImpl)));
            // label and value are concatenated into one string, so this text re-renders whenever
            // either one changes; it also stops at two lines.
            TextComposables.text(label + "\uff1a" + value, null, secondary,
                    DimensionOrUnspecified.resolveSp(UiUtils.toSp(13), composerImpl), null, 0L, null,
                    DimensionOrUnspecified.resolveSp(UiUtils.toSp(18), composerImpl), overflow.getEllipsis_gIe3tQ8(),
                    false, 2, 0, null, composerImpl, 384, 24960, 239594);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new DialogState(title, label, value, changed, 8);
        }
    }

    /**
     * Wraps ActionButton with selected fixed to true, enabled defaulting to true (defaults bit 8)
     * and compact defaulting to false (defaults bit 0x10).
     */
    public static final void PrimaryActionButton(String text, NoArgAction onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, boolean compact, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(347213996);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedValue(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedObject(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedValue(modifier) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            // An omitted enabled is reported as unchanged (0xc00) and the value is replaced in the
            // body, so the compare is skipped.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedBoolean(enabled) ? 2048 : 1024;
        }
        int compactDefault = defaults & 0x10;
        if (compactDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedBoolean(compact) ? 16384 : 8192;
        }
        // 9362 is 2+16+128+1024+8192: all five parameters unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (compactDefault != 0) {
                compact = false;
            }
            int traceMarker = CompositionTrace.marker;
            // Shifting left by 3 moves modifier, enabled and compact one slot up, because
            // ActionButton has selected in slot 2; for example modifier's changed bit 0x100
            // becomes 0x800.
            int shifted = dirty << 3;
            // 0x180 marks the constant selected as unchanged; defaults 0 since every value is now
            // resolved.
            ActionButton(text, onClick, true, modifier, enabled, compact, composerImpl,
                    dirty & 0xe | 0x180 | dirty & 0x70 | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new OutlinedActionButtonRestorer(text, onClick, modifier, enabled, compact, changed,
                    defaults);
        }
    }

    /**
     * Shows a heading, a QR image of url, the url itself and hints, choosing the main hint by
     * whether url points directly at an .apk file.
     */
    public static final void QrDownloadSection(String url, androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1786971180);
        int dirty = changed | (composerImpl.changedValue(url) ? 4 : 2);
        int unchanged = 0;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int traceMarker = CompositionTrace.marker;
            int urlFlags = dirty & 0xe;
            // 4 in slot 0 means the url changed, which forces both remembered values below to be
            // recomputed.
            int urlChanged = urlFlags == 4 ? 1 : 0;
            Object apkSlot = composerImpl.nextSlot();
            // For example "files/app.APK?v=2" is cut at the question mark and matched
            // case-insensitively, giving true.
            if (urlChanged != 0 || apkSlot == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // A link that points straight at an .apk file, ignoring the query part.
                apkSlot = StringPredicates.endsWithIgnoreCase(StringBlankCheck.substringBefore(url, '?'), ".apk", true);
                composerImpl.updateValue(apkSlot);
            }
            boolean isDirectApk = (Boolean) apkSlot;
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            Alignment.Horizontal centerHorizontally = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            RowMeasurePolicy measurePolicy = RowLayout.row(Arrangements.verticalTop, centerHorizontally, composerImpl, 48);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, fullWidth);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyRowPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            long primary = ColorTokens.primaryText;
            TextComposables.text("\u4e0b\u8f7d\u5b89\u88c5\u5305", null, primary,
                    DimensionOrUnspecified.resolveSp(UiUtils.toSp(17), composerImpl), TextWeight.Companion.getMedium(),
                    0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1573254, 0, 262058);
            float gap = Dimens.spaceS;
            ComposeHelpers.heightSpacer(gap, composerImpl, modifier, composerImpl);
            // Same test as urlChanged, recomputed against the fixed 0 default.
            int qrChanged = urlFlags == 4 ? 1 : unchanged;
            Object qrSlot = composerImpl.nextSlot();
            if (qrChanged != 0 || qrSlot == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The QR bitmap is built with size 320 only on the first pass or after a url
                // change, since generating it each pass would be costly.
                Bitmap bitmap = UiFactories.qrCodeBitmap(320, url);
                BitmapImage image = new BitmapImage(bitmap);
                composerImpl.updateValue(image);
                qrSlot = image;
            }
            BitmapImage qrImage = (BitmapImage) qrSlot;
            Dp.Companion dpCompanion = DpValues.Companion;
            // The image is shown at 100 dp and clipped to 8 dp rounded corners.
            ImageComposables.image(qrImage, "\u4e0b\u8f7d\u9875\u4e8c\u7ef4\u7801",
                    ShapeModifiers.clipped(SizeKt.size(modifier,
                    DimensionOrUnspecified.resolveDp(100.0F, composerImpl)),
                    ShapeFactory.toAndroidThemeShape(DimensionOrUnspecified.resolveDp(8.0F, composerImpl))),
                    composerImpl);
            ComposeHelpers.heightSpacer(gap, composerImpl, modifier, composerImpl);
            long urlColor = Colors.withAlpha(0.9F, primary);
            long urlSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(13), composerImpl);
            OverflowMode.Companion overflow = OverflowMode.Companion;
            int urlEllipsis = overflow.getEllipsis_gIe3tQ8();
            TextAlignment.Companion align = TextAlignment.Companion;
            int urlCenter = align.getCenter_e0LSkKk();
            // The url is shown on one line, centred, with an ellipsis; urlFlags forwards the url's
            // own change bits.
            TextComposables.text(url, SizeKt.fillMaxWidth(modifier, 1.0F), urlColor, urlSize, null, 0L,
                    new TextAlignment(urlCenter), 0L, urlEllipsis, false, 1, 0, null, composerImpl, urlFlags | 0x1b0,
                    24960, 240616);
            ComposeHelpers.heightSpacer(gap, composerImpl, modifier, composerImpl);
            // A direct .apk link gets one fixed hint and any other link gets a different one; both
            // are centred and limited to two lines.
            String hint = isDirectApk
                    ? "\u5fae\u4fe1\u626b\u7801\u53ef\u80fd\u62e6\u622a\u5b89\u88c5\u5305\u76f4\u94fe\uff0c\u5efa\u8bae\u7528\u7535\u8111\u6d4f\u89c8\u5668\u8bbf\u95ee\u4e0a\u9762\u7684\u5730\u5740\u4e0b\u8f7d\u3002"
                    : "\u624b\u673a\u626b\u7801\u6253\u5f00\u4e0b\u8f7d\u9875\uff1b\u4e5f\u53ef\u4ee5\u7528\u7535\u8111\u6d4f\u89c8\u5668\u8bbf\u95ee\u4e0a\u9762\u7684\u5730\u5740\uff0c\u4e0b\u8f7d\u540e\u7528 U \u76d8\u5b89\u88c5\u3002";
            long secondary = ColorTokens.secondaryText;
            long hintSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(13), composerImpl);
            long hintLineHeight = DimensionOrUnspecified.resolveSp(UiUtils.toSp(18), composerImpl);
            int hintEllipsis = overflow.getEllipsis_gIe3tQ8();
            int hintCenter = align.getCenter_e0LSkKk();
            TextComposables.text(hint, null, secondary, hintSize, null, 0L, new TextAlignment(hintCenter), hintLineHeight,
                    hintEllipsis, false, 2, 0, null, composerImpl, 384, 24960, 238570);
            UiFactories.composableSpacer(composerImpl, SizeKt.height(modifier,
                    DimensionOrUnspecified.resolveDp(gap, composerImpl)));
            long appHintSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(13), composerImpl);
            long appHintLineHeight = DimensionOrUnspecified.resolveSp(UiUtils.toSp(18), composerImpl);
            int appHintEllipsis = overflow.getEllipsis_gIe3tQ8();
            int appHintCenter = align.getCenter_e0LSkKk();
            // A further fixed hint is always shown below, centred and at most two lines.
            TextComposables.text("\u4e5f\u53ef\u4ee5\u6253\u5f00\u624b\u673a App \u2192\u300c\u6211\u7684\u300d\uff0c\u627e\u5230 TV \u4e0b\u8f7d\u5165\u53e3\u3002",
                    null, secondary, appHintSize, null, 0L, new TextAlignment(appHintCenter), appHintLineHeight,
                    appHintEllipsis, false, 2, 0, null, composerImpl, 390, 24960, 238570);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new FooterState(url, changed, 4);
        }
    }

    /**
     * Wraps ActionButton with selected false; the parameter order differs from the call order, but
     * the dirty bits follow text, onClick, modifier, compact as slots 0 to 3.
     */
    public static final void SmallActionButton(int changed, int defaults, NoArgAction onClick,
            androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier, String text,
            boolean compact) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1758992298);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedValue(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedObject(onClick) ? 32 : 16;
        }
        // Bit 4 of defaults means the modifier was omitted; the slot is then marked unchanged and
        // Modifier.Companion is used.
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedValue(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedBoolean(compact) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            androidx.compose.ui.Modifier resolvedModifier = modifier;
            int traceMarker = CompositionTrace.marker;
            // enabled is passed as false but defaults 16 tells ActionButton it was omitted, so it
            // becomes true there; modifier's bits move up one slot (<<3) and compact's up two
            // (<<6) to match ActionButton's order.
            ActionButton(text, onClick, false, resolvedModifier, false, compact, composerImpl,
                    dirty & 0xe | 0x180 | dirty & 0x70 | dirty << 3 & 0x1c00 | dirty << 6 & 0x70000, 16);
            // Keeps the resolved modifier for the restorer, so a restart re-enters with the same
            // modifier.
            modifier = resolvedModifier;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new SmallActionButtonRestorer(changed, defaults, onClick, modifier, text, compact);
        }
    }

    /**
     * Top-level entry: checks that no argument is null, remembers a dismiss action built from
     * state, onDismiss and onCancel, and passes it with an UpdateDialogBody lambda holding every
     * callback to ComposableLambdas.clickable.
     */
    public static final void UpdateDialog(StartupState state, NoArgAction onDismiss, NoArgAction onConfirm,
            NoArgAction onRetry, NoArgAction onCancel, NoArgAction onOpenSettings, ValueAction onMessage,
            NoArgAction onDownload, NoArgAction onInstall, NoArgAction onBack, NoArgAction onScanDownload,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        // getClass() on a null reference throws NullPointerException, so each of these calls
        // rejects a null argument before any composition work starts.
        state.getClass();
        onDismiss.getClass();
        onConfirm.getClass();
        onRetry.getClass();
        onCancel.getClass();
        onOpenSettings.getClass();
        onMessage.getClass();
        onDownload.getClass();
        onInstall.getClass();
        onBack.getClass();
        onScanDownload.getClass();
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1438293322);
        boolean stateChanged = composerImpl.changedObject(state);
        int changedFlag = 4;
        // state's bits are always computed; onDismiss and onConfirm are only compared when the
        // caller left their bits at 0.
        int dirtyStart = (stateChanged ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirtyStart |= composerImpl.changedObject(onDismiss) ? 32 : 16;
        }
        int dirty = ((changed & 0x180) == 0 ? dirtyStart | (composerImpl.changedObject(onConfirm) ? 256 : 128) : dirtyStart)
                | (composerImpl.changedObject(onRetry) ? 2048 : 1024)
                | (composerImpl.changedObject(onCancel) ? 16384 : 8192)
                | (composerImpl.changedObject(onOpenSettings) ? 131072 : 65536)
                | (composerImpl.changedObject(onMessage) ? 1048576 : 524288)
                | (composerImpl.changedObject(onDownload) ? 8388608 : 4194304)
                | (composerImpl.changedObject(onInstall) ? 67108864 : 33554432)
                | (composerImpl.changedObject(onBack) ? 536870912 : 268435456);
        // The eleventh callback no longer fits in the first int, so its bits start a second field;
        // 0x30 marks the modifier slot as unchanged.
        int dirtyExtra = (!composerImpl.changedObject(onScanDownload) ? 2 : changedFlag) | 0x30;
        boolean flag = true;
        androidx.compose.ui.Modifier resolvedModifier;
        // The body runs when any slot in the first field or onScanDownload in the second reports
        // changed; with onScanDownload unchanged, dirtyExtra is 0x32 and 0x32 & 0x13 = 18.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x13) != 18)) {
            Modifier.Companion defaultModifier = androidx.compose.ui.Modifier.Companion;
            int traceMarker = CompositionTrace.marker;
            // Rebuilt when state changes, when onDismiss's slot reads changed (32) or when
            // onCancel's slot reads changed (16384 in bits 0xe000).
            boolean dismissChanged = composerImpl.changedObject(state) | (dirty & 0x70) == 32
                    | ((dirty & 0xe000) != 16384 ? false : flag);
            Object dismissSlot = composerImpl.nextSlot();
            if (dismissChanged || dismissSlot == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                dismissSlot = new StartupAction(state, onDismiss, onCancel, 9);
                composerImpl.updateValue(dismissSlot);
            }
            // The flags 432 (0x1b0) describe the clickable call's own arguments.
            ComposableLambdas.clickable((NoArgAction) dismissSlot, new EmptyRule(false, false),
                    ComposableLambdas.composableLambda(-1994134047, new UpdateDialogBody(defaultModifier, state, onDismiss,
                    onConfirm, onScanDownload, onRetry, onCancel, onOpenSettings, onMessage, onDownload, onInstall,
                    onBack), composerImpl), composerImpl, 432);
            // The executed path always uses the default modifier; the skip path keeps the
            // argument, and the restorer receives whichever was current.
            resolvedModifier = defaultModifier;
        } else {
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new UpdateDialogRestorer(state, onDismiss, onConfirm, onRetry, onCancel,
                    onOpenSettings, onMessage, onDownload, onInstall, onBack, onScanDownload, resolvedModifier, changed);
        }
    }

    /**
     * Draws a 118 dp full-width block with the title at the top and the subtitle below it,
     * separated by spaceM and spread by the space-between arrangement.
     */
    public static final void TitleBlock(String title, String subtitle, androidx.compose.runtime.Composer composer,
            int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(889118443);
        int dirtyStart;
        if ((changed & 6) == 0) {
            dirtyStart = changed | (composerImpl.changedValue(title) ? 4 : 2);
        } else {
            dirtyStart = changed;
        }
        // Both compares can be skipped when the caller supplied their bits.
        int dirty = (changed & 0x30) == 0 ? dirtyStart | (composerImpl.changedValue(subtitle) ? 32 : 16) : dirtyStart;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            int traceMarker = CompositionTrace.marker;
            Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            Dp.Companion dpCompanion = DpValues.Companion;
            androidx.compose.ui.Modifier blockModifier = SizeKt.height(fullWidth,
                    DimensionOrUnspecified.resolveDp(118.0F, composerImpl));
            RowMeasurePolicy measurePolicy = RowLayout.row(Arrangements.verticalSpaceBetween,
                    androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 6);
            long key = composerImpl.compoundKey;
            int keyHash = (int) (key ^ key >>> 32);
            CompositionLocalMap locals = composerImpl.currentCompositionLocalScope();
            androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(composerImpl, blockModifier);
            ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutPolicies.applyRowPolicy(node, composerImpl, measurePolicy, composerImpl, locals);
            PlayerComponents.applyModifier(NodeUpdater.setInt(node, composerImpl, keyHash, composerImpl), composerImpl,
                    materialized);
            long primary = ColorTokens.primaryText;
            long titleSize = DimensionOrUnspecified.resolveSp(UiUtils.toSp(18), composerImpl);
            long titleLineHeight = DimensionOrUnspecified.resolveSp(UiUtils.toSp(26), composerImpl);
            // The title is 18 sp medium with 26 sp line height, at most two lines with an
            // ellipsis.
            TextComposables.text(title, null, primary, titleSize, TextWeight.Companion.getMedium(), 0L, null,
                    titleLineHeight, OverflowMode.Companion.getEllipsis_gIe3tQ8(), false, 2, 0, null, composerImpl,
                    dirty & 0xe | 0x180180, 24960, 239530);
            ComposeHelpers.heightSpacer(Dimens.spaceM, composerImpl, modifier, composerImpl);
            // dirty >> 3 & 0xe moves subtitle's bits from slot 1 to slot 0; the subtitle has no
            // line limit.
            TextComposables.text(subtitle, null, ColorTokens.secondaryText,
                    DimensionOrUnspecified.resolveSp(UiUtils.toSp(15), composerImpl), null, 0L, null,
                    DimensionOrUnspecified.resolveSp(UiUtils.toSp(21), composerImpl), 0, false, 0, 0, null, composerImpl,
                    dirty >> 3 & 0xe | 0x180, 0, 260074);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new TwoLabelRestorer(title, changed, 1, subtitle);
        }
    }

    /**
     * Rejects null url or onDismiss, remembers a focus slot and a QrCodeRowEffect, and passes
     * onDismiss with a QrCodeSectionBody lambda to ComposableLambdas.clickable.
     */
    public static final void QrCodeDialog(String url, boolean expanded, NoArgAction onDismiss,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        url.getClass();
        onDismiss.getClass();
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(752971140);
        // 0xc00 marks the modifier slot as unchanged, so only url, expanded and onDismiss take
        // part in the skip decision.
        int dirty = (composerImpl.changedValue(url) ? 4 : 2) | changed | (composerImpl.changedBoolean(expanded) ? 32 : 16)
                | (composerImpl.changedObject(onDismiss) ? 256 : 128) | 0xc00;
        androidx.compose.ui.Modifier resolvedModifier;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Modifier.Companion defaultModifier = androidx.compose.ui.Modifier.Companion;
            int traceMarker = CompositionTrace.marker;
            Object slot = composerImpl.nextSlot();
            Composer.Companion composerCompanion = androidx.compose.runtime.Composer.Companion;
            SlotState slotState = (SlotState) (slot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : slot);
            Object effectSlot = composerImpl.nextSlot();
            // Created once; it is not rebuilt on url changes, but the effect below is keyed on url
            // and restarts with the same object.
            if (effectSlot == composerCompanion.getEmpty()) {
                effectSlot = new QrCodeRowEffect(slotState, null);
                composerImpl.updateValue(effectSlot);
            }
            SideEffects.runEffectKeyed((BinaryFunction) effectSlot, composerImpl, url);
            // dirty >> 6 & 0xe moves onDismiss's bits from slot 2 (0x380) to the clickable call's
            // slot 0.
            ComposableLambdas.clickable(onDismiss, new EmptyRule(false, false),
                    ComposableLambdas.composableLambda(1675487131, new QrCodeSectionBody(defaultModifier, expanded, url,
                    onDismiss, slotState), composerImpl), composerImpl, dirty >> 6 & 0xe | 0x1b0);
            resolvedModifier = defaultModifier;
        } else {
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new QrCodeSectionRestorer(url, expanded, onDismiss, resolvedModifier, changed);
        }
    }

    /**
     * Builds the update details card: remembers a focus slot and scope, wires a back action and a
     * version-keyed effect, and passes everything to an UpdateDetailsBody lambda inside a 540 dp
     * BorderedBox.
     */
    public static final void UpdateDetails(VelsaNoUpdateMetaDto dto, String url, NoArgAction onOpen, NoArgAction onBack,
            androidx.compose.runtime.Composer composer, int changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-557787834);
        int dirty = changed | (composerImpl.changedObject(dto) ? 4 : 2) | (composerImpl.changedValue(url) ? 32 : 16)
                | (composerImpl.changedObject(onOpen) ? 256 : 128) | (composerImpl.changedObject(onBack) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            int traceMarker = CompositionTrace.marker;
            Object slot = composerImpl.nextSlot();
            Composer.Companion composerCompanion = androidx.compose.runtime.Composer.Companion;
            SlotState slotState = (SlotState) (slot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : slot);
            CoroutineScopeHolder scope = BackgroundHelpers.rememberScope(composerImpl);
            // 2048 marks onBack's slot as changed; the stored DelayedAction is rebuilt when onBack
            // or dto changes.
            boolean backChanged = (dirty & 0x1c00) == 2048 | composerImpl.changedObject(dto);
            Object backSlot = composerImpl.nextSlot();
            if (backChanged || backSlot == composerCompanion.getEmpty()) {
                backSlot = new DelayedAction(6, dto, onBack);
                composerImpl.updateValue(backSlot);
            }
            ArithmeticHelper.runOnce(true, (NoArgAction) backSlot, composerImpl, 6, 0);
            Long versionCode = dto.getVersionCode();
            // Created once; it runs again only when the version code key below changes.
            Object effectSlot = composerImpl.nextSlot();
            if (effectSlot == composerCompanion.getEmpty()) {
                effectSlot = new VersionEffect(slotState, null, 8);
                composerImpl.updateValue(effectSlot);
            }
            // Keyed on dto.getVersionCode(), so a new version restarts the effect while a new dto
            // with the same version does not.
            SideEffects.runEffectKeyed((BinaryFunction) effectSlot, composerImpl, versionCode);
            Dp.Companion dpCompanion = DpValues.Companion;
            BorderedBox(540.0F, ComposableLambdas.composableLambda(774247144, new UpdateDetailsBody(dto, scope, url,
                    onBack, slotState, onOpen), composerImpl), composerImpl, 54);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ChipAction(dto, url, onOpen, onBack, changed);
        }
    }

    /**
     * Formats a byte count as mebibytes labelled MB; zero or negative input returns a fixed
     * unknown-size label instead.
     */
    public static final String formatFileSize(long bytes) {
        if (bytes <= 0L) {
            return "\u5927\u5c0f\u672a\u77e5";
        }
        // Divides by 1,048,576; for example 5,242,880 bytes gives 5.0 and 15,728,640 gives 15.0.
        double megabytes = bytes / 1.048576E06;
        Double boxed = megabytes;
        Object[] args = new Object[1];
        // Values of 10 and above keep one decimal (15.0 MB) and smaller ones two (5.00 MB);
        // String.format uses the default locale, so the decimal mark can be a comma.
        if (megabytes >= 10.0) {
            args[0] = boxed;
            return String.format("%.1f MB", Arrays.copyOf(args, 1));
        }
        args[0] = boxed;
        return String.format("%.2f MB", Arrays.copyOf(args, 1));
    }

    // Milliseconds left until the given time, 0 once it has passed, -1 when it cannot be parsed.
    public static final long parseDateToMillis(String text) {
        // Blank or null text returns -1 at once, the same result as text no pattern accepts.
        if (StringBlankCheck.isBlank(text)) {
            return -1L;
        }
        // Patterns are tried in list order until one yields a date; the loop ends early on the
        // first success.
        Iterator iterator = DATE_PATTERNS.iterator();
        Object parsed;
        Long millis;
        do {
            boolean hasNext = iterator.hasNext();
            millis = null;
            parsed = null;
            if (!hasNext) {
                break;
            }
            String pattern = (String) iterator.next();
            Object result;
            try {
                Result.Companion resultCompanion = Outcome.Companion;
                // A new formatter is built for each attempt; the default locale and time zone
                // decide how text without an offset is read.
                DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
                // into the next year.
                format.setLenient(false);
                // Parses from the start of the text; a mismatch throws ParseException, which the
                // catch below turns into a Failure so the next pattern is tried.
                Date date = format.parse(text);
                if (date != null) {
                    result = date.getTime();
                } else {
                    result = null;
                }
            } catch (Throwable e) {
                Result.Companion resultCompanion = Outcome.Companion;
                // Catching Throwable means any parse error just moves on to the next pattern
                // instead of escaping.
                result = new Failure(e);
            }
            // Only a non-Failure result counts; a null date also leaves parsed null and continues
            // the loop.
            if (!(result instanceof Failure)) {
                parsed = result;
            }
            millis = (Long) parsed;
            parsed = millis;
        } while (parsed == null);
        if (parsed != null) {
            // Negative differences become 0, so a past end time reports 0 rather than a negative
            // value; for example an end time 10 minutes ahead gives about 600,000.
            long remaining = millis - System.currentTimeMillis();
            return remaining < 0L ? 0L : remaining;
        }
        // Reached only when every pattern failed.
        return -1L;
    }
}
