/*
 * Composes one of six small action-bar labels in a Jetpack Compose tree, with the body picked by
 * the variant fixed at construction. Every body follows the same path: it casts the four untyped
 * arguments, folds the enabled flag into the changed bits, asks the composer whether to run, and
 * then either emits nodes or skips to the end of its group. Cases 0, 4 and the default build
 * layout nodes step by step (start, create or reuse, apply policy, key and modifier, emit
 * children, end), while cases 1 to 3 each emit one text. The enabled flag picks every colour, and
 * all branches return the same Unit instance.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ActionBarContent implements QuadFunction {
    /**
     * Selects the body that invoke runs: 0 to 4 pick their own cases, and any other value,
     * negative ones included, falls through to the default label.
     */
    public final int variant;

    public ActionBarContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scopeArg, Object enabledArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Each branch returns this one shared instance, whether it emitted nodes or skipped.
        kotlin.Unit result = DefaultKeys.INSTANCE;
        // Bit recorded for enabled when the composer reports it unchanged; 32 is recorded when it
        // differs.
        int unchangedFlag = 16;
        boolean notExecuted = false;
        switch (variant) {
            case 0:
                {
                    // "See more" row: leading icon, then label and forward arrow
                    Object scope = scopeArg;
                    boolean enabled = (Boolean) enabledArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // scope is otherwise unused, but this call still throws NullPointerException
                    // when scope is null.
                    scope.getClass();
                    // Only when the caller left bits 0x30 empty, meaning enabled's state is
                    // unknown, does the composer compare enabled with its remembered value; bits
                    // supplied by the caller are kept as they are.
                    if ((changed & 0x30) == 0) {
                        changed |= ComposerImpl.of(composer).changed(enabled) ? 32 : unchangedFlag;
                    }
                    // The body runs unless the masked bits equal exactly 144, that is bit 0 clear
                    // with bits 16 and 128 set. For example, changed 0x90 gives 144 and the body
                    // skips, 0x91 has the force bit set and runs, and 0xA0 (enabled changed) masks
                    // to 128 and runs.
                    boolean execute = (changed & 0x91) != 144 ? true : notExecuted;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = ComposerImpl.of(composer);
                    // The composer makes the final decision from the force bit and execute; when
                    // it declines, skipToGroupEnd keeps the output from the previous composition.
                    if (impl.shouldExecute(forceFlag, execute)) {
                        int groupKey = GroupKeys.key;
                        Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                        // The outer node fills the width and takes the resolved horizontal padding
                        // chained on after it.
                        androidx.compose.ui.Modifier outerModifier = ComposableLambdas.chain(SizeKt.fillMaxWidth(modifier, 1.0F),
                                DimenResolver.resolveDp(Dimens.horizontalPadding, impl));
                        Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
                        Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
                        // Measure policy built by RowLayout.row from the default arrangement and
                        // horizontal centering; it is applied to the node once that node exists.
                        RowMeasurePolicy outerPolicy = RowLayout.row(Arrangements.Default, centerHorizontally, impl, 54);
                        long outerHash = impl.compoundKey;
                        // Folds the 64-bit compound key into an int by XOR of its halves; for
                        // example 0x0000000100000002 becomes 3.
                        int outerKey = (int) (outerHash ^ outerHash >>> 32);
                        CompositionLocalMap outerLocals = impl.currentCompositionLocalMap();
                        // The modifier is materialized against the current composer before the
                        // node starts, so the node receives the resolved chain.
                        androidx.compose.ui.Modifier outerMaterialized = ModifierUtils.materialize(impl, outerModifier);
                        ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
                        Function0<ComposeUiNode> outerConstructor = node.getConstructor();
                        // Every startNode here must be balanced by an impl.end(true) after the
                        // node's children.
                        impl.startNode();
                        // On first composition the composer is inserting and builds a new node
                        // from the constructor; on recomposition the node already at this position
                        // is reused.
                        if (impl.inserting) {
                            impl.createNode(outerConstructor);
                        } else {
                            impl.useNode();
                        }
                        // Policy and composition locals go onto the node first, then the
                        // composition key and the materialized modifier; both need the node that
                        // was just started or reused.
                        LayoutPolicies.applyRowPolicy(node, impl, outerPolicy, impl, outerLocals);
                        PlayerComponents.apply(NodeUpdater.setCompositionKey(node, impl, outerKey, impl), impl, outerMaterialized);
                        ImageVector leadingIcon = ImageComposables.placeholder();
                        // The leading icon falls back to the disabled colour, while the label and
                        // the arrow below fall back to the inactive colour.
                        long leadingTint = enabled ? HighlightColors.highlight : ColorTokens.disabled;
                        IconComposable.icon(leadingIcon, null, SizeKt.size(modifier, DimenResolver.resolveDp(Dimens.iconSize, impl)), leadingTint, impl, 48);
                        // The vertical gap under the icon uses a spacer with only its height set.
                        ResultUtils.spacer(impl, SizeKt.height(modifier, DimenResolver.resolveDp(Dimens.spacerSize, impl)));
                        Alignment.Vertical centerVertically = alignment.getCenterVertically();
                        // The nested node holds the label and the arrow, spaced apart by the
                        // resolved vertical gap and centred vertically.
                        ColumnMeasurePolicy innerPolicy = ColumnLayout.column(Arrangements.spacedBy(DimenResolver.resolveDp(Dimens.verticalGap, impl)), centerVertically, impl, 48);
                        long innerHash = impl.compoundKey;
                        int innerKey = (int) (innerHash ^ innerHash >>> 32);
                        CompositionLocalMap innerLocals = impl.currentCompositionLocalMap();
                        // The inner node gets the bare Modifier companion, so it adds no size or
                        // padding of its own.
                        androidx.compose.ui.Modifier innerMaterialized = ModifierUtils.materialize(impl, modifier);
                        Function0<ComposeUiNode> innerConstructor = node.getConstructor();
                        impl.startNode();
                        if (impl.inserting) {
                            impl.createNode(innerConstructor);
                        } else {
                            impl.useNode();
                        }
                        LayoutPolicies.applyColumnPolicy(node, impl, innerPolicy, impl, innerLocals);
                        PlayerComponents.apply(NodeUpdater.setCompositionKey(node, impl, innerKey, impl), impl, innerMaterialized);
                        // Bold label at the resolved text size, in the highlight colour when
                        // enabled and the inactive colour otherwise.
                        TextComposables.text("\u67e5\u770b\u66f4\u591a", null, enabled ? HighlightColors.highlight : ColorTokens.inactive, DimenResolver.resolveSp(Dimens.textSize, impl),
                                TextWeight.Companion.getBold(), 0L, null, 0L, 0, false, 0, 0, null, impl, 1572870, 0, 262058);
                        ImageVector arrowIcon = ComposableLambdas.arrowForwardIcon;
                        // The vector lives in a static field shared by every instance, so only the
                        // first composition that finds it null pays for the build.
                        if (arrowIcon == null) {
                            // Build the arrow vector once and cache it
                            Dp.Companion dpCompanion = DpValues.Companion;
                            // A 24 by 24 dp vector whose viewport is also 24 by 24 units, so path
                            // coordinates map one to one onto dp.
                            VectorBuilder vectorBuilder = new VectorBuilder("AutoMirrored.Filled.ArrowForward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    true, 96);
                            int fillType = PathDefaults.fillType;
                            long black = Colors.Companion.getBlack_0d7_KjU();
                            SolidColorBrush brush = new SolidColorBrush(black);
                            int strokeCap = StrokeCaps.Companion.getButt_KaPHkGw();
                            int strokeJoin = StrokeJoins.Companion.getBevel_LxFBmk8();
                            VectorPathBuilder pathBuilder = new VectorPathBuilder();
                            // The path traces an arrow pointing right: from (12,4) it goes to
                            // (10.59,5.41), (16.17,11), (4,11), (4,13), (16.17,13), (10.59,18.59)
                            // and (12,20), then reaches the tip at (20,12) before closing back to
                            // (12,4).
                            pathBuilder.moveTo(12.0F, 4.0F);
                            pathBuilder.relativeLineTo(-1.41F, 1.41F);
                            pathBuilder.lineTo(16.17F, 11.0F);
                            pathBuilder.horizontalLineTo(4.0F);
                            pathBuilder.verticalLineToRelative(2.0F);
                            pathBuilder.horizontalLineToRelative(12.17F);
                            pathBuilder.relativeLineTo(-5.58F, 5.59F);
                            pathBuilder.lineTo(12.0F, 20.0F);
                            pathBuilder.relativeLineTo(8.0F, -8.0F);
                            pathBuilder.close();
                            // The path is filled with a solid black brush, using butt caps and
                            // bevel joins; Icon tints this colour at draw time.
                            VectorBuilder.addPath(vectorBuilder, (ArrayList) pathBuilder.nodes, fillType, brush, strokeCap, strokeJoin);
                            arrowIcon = vectorBuilder.build();
                            // Once the vector is stored here, later calls skip the whole build
                            // block.
                            ComposableLambdas.arrowForwardIcon = arrowIcon;
                        }
                        long arrowTint = enabled ? HighlightColors.highlight : ColorTokens.inactive;
                        // The arrow is sized with the icon inset dimension, not the leading icon
                        // size.
                        IconComposable.icon(arrowIcon, null, SizeKt.size(modifier, DimenResolver.resolveDp(Dimens.iconInset, impl)), arrowTint, impl, 48);
                        // The first end closes the inner column, and the second closes the outer
                        // row; the order has to mirror the two startNode calls.
                        impl.end(true);
                        impl.end(true);
                    } else {
                        // Skipping leaves both nodes and the cached arrow untouched.
                        impl.skipToGroupEnd();
                    }
                    return result;
                }
            case 1:
                {
                    Object scope = scopeArg;
                    boolean enabled = (Boolean) enabledArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    scope.getClass();
                    if ((changed & 0x30) == 0) {
                        changed |= ComposerImpl.of(composer).changed(enabled) ? 32 : unchangedFlag;
                    }
                    boolean execute = (changed & 0x91) != 144 ? true : notExecuted;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = ComposerImpl.of(composer);
                    if (impl.shouldExecute(forceFlag, execute)) {
                        int groupKey = GroupKeys.key;
                        // Same skip logic as case 0; this body emits only one semi-bold text, in
                        // the active colour when enabled and the inactive colour otherwise.
                        long color = enabled ? ColorTokens.active : ColorTokens.inactive;
                        long fontSize = DimenResolver.resolveSp(Dimens.smallTextSize, impl);
                        TextWeight semiBold = TextWeight.Companion.getSemiBold();
                        // The text is shifted by the row padding and the spacer size through
                        // offsetBy. Case 2 repeats this call with a different string.
                        TextComposables.text("\u91cd\u65b0\u751f\u6210",
                                ComposableLambdas.offsetBy(androidx.compose.ui.Modifier.Companion, DimenResolver.resolveDp(Dimens.rowPadding, impl), DimenResolver.resolveDp(Dimens.spacerSize, impl)), color, fontSize,
                                semiBold, 0L, null, 0L, 0, false, 0, 0, null, impl, 1572870, 0, 262056);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return result;
                }
            case 2:
                {
                    Object scope = scopeArg;
                    boolean enabled = (Boolean) enabledArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    scope.getClass();
                    if ((changed & 0x30) == 0) {
                        changed |= ComposerImpl.of(composer).changed(enabled) ? 32 : unchangedFlag;
                    }
                    boolean execute = (changed & 0x91) != 144 ? true : notExecuted;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = ComposerImpl.of(composer);
                    if (impl.shouldExecute(forceFlag, execute)) {
                        int groupKey = GroupKeys.key;
                        long color = enabled ? ColorTokens.active : ColorTokens.inactive;
                        long fontSize = DimenResolver.resolveSp(Dimens.smallTextSize, impl);
                        TextWeight semiBold = TextWeight.Companion.getSemiBold();
                        TextComposables.text("\u53d6\u6d88",
                                ComposableLambdas.offsetBy(androidx.compose.ui.Modifier.Companion, DimenResolver.resolveDp(Dimens.rowPadding, impl), DimenResolver.resolveDp(Dimens.spacerSize, impl)), color, fontSize,
                                semiBold, 0L, null, 0L, 0, false, 0, 0, null, impl, 1572870, 0, 262056);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return result;
                }
            case 3:
                {
                    Object scope = scopeArg;
                    boolean enabled = (Boolean) enabledArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    scope.getClass();
                    if ((changed & 0x30) == 0) {
                        changed |= ComposerImpl.of(composer).changed(enabled) ? 32 : unchangedFlag;
                    }
                    boolean execute = (changed & 0x91) != 144 ? true : notExecuted;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = ComposerImpl.of(composer);
                    if (impl.shouldExecute(forceFlag, execute)) {
                        int groupKey = GroupKeys.key;
                        // Unlike cases 1 and 2, the fallback colour here is disabled and the
                        // weight is medium.
                        long color = enabled ? ColorTokens.active : ColorTokens.disabled;
                        long fontSize = DimenResolver.resolveSp(Dimens.smallTextSize, impl);
                        TextWeight medium = TextWeight.Companion.getMedium();
                        // Only horizontal padding is resolved and applied; the vertical argument
                        // is 0.
                        TextComposables.text("\u6e05\u7a7a", ComposableLambdas.padded(androidx.compose.ui.Modifier.Companion, DimenResolver.resolveDp(Dimens.horizontalPadding, impl), 0.0F, 2), color, fontSize,
                                medium, 0L, null, 0L, 0, false, 0, 0, null, impl, 1572870, 0, 262056);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return result;
                }
            case 4:
                {
                    // Retry row: refresh icon followed by label
                    Object scope = scopeArg;
                    boolean enabled = (Boolean) enabledArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    scope.getClass();
                    if ((changed & 0x30) == 0) {
                        changed |= ComposerImpl.of(composer).changed(enabled) ? 32 : unchangedFlag;
                    }
                    boolean execute = (changed & 0x91) != 144 ? true : notExecuted;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = ComposerImpl.of(composer);
                    if (impl.shouldExecute(forceFlag, execute)) {
                        int groupKey = GroupKeys.key;
                        Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                        // Full-width row of the icon, a spacer and the label.
                        androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                        // Policy from ColumnLayout.column with the default arrangement and
                        // vertical centering, applied to a node that fills the width.
                        ColumnMeasurePolicy policy = ColumnLayout.column(Arrangements.Default, androidx.compose.ui.Alignment.Companion.getCenterVertically(), impl, 54);
                        long keyHash = impl.compoundKey;
                        int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                        CompositionLocalMap locals = impl.currentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(impl, fullWidth);
                        ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor = node.getConstructor();
                        impl.startNode();
                        if (impl.inserting) {
                            impl.createNode(constructor);
                        } else {
                            impl.useNode();
                        }
                        LayoutPolicies.applyColumnPolicy(node, impl, policy, impl, locals);
                        PlayerComponents.apply(NodeUpdater.setCompositionKey(node, impl, compositeKey, impl), impl, materialized);
                        // The refresh icon comes from UiUtils on each composition and is not
                        // cached here.
                        ImageVector refreshIcon = UiUtils.getRefreshIcon();
                        // The icon and the label both use active when enabled and inactive
                        // otherwise.
                        long tint = enabled ? ColorTokens.active : ColorTokens.inactive;
                        IconComposable.icon(refreshIcon, null, SizeKt.size(modifier, DimenResolver.resolveDp(Dimens.iconInset, impl)), tint, impl, 48);
                        // Gap between the icon and the label.
                        ResultUtils.spacer(impl, SizeKt.width(modifier, DimenResolver.resolveDp(Dimens.verticalGap, impl)));
                        TextComposables.text("\u91cd\u8bd5", null, enabled ? ColorTokens.active : ColorTokens.inactive, DimenResolver.resolveSp(Dimens.textSize, impl),
                                TextWeight.Companion.getBold(), 0L, null, 0L, 0, false, 0, 0, null, impl, 1572870, 0, 262058);
                        // A single end, because this body opened only one node.
                        impl.end(true);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return result;
                }
            default:
                {
                    // Centered single-line label in a box
                    Object scope = scopeArg;
                    boolean enabled = (Boolean) enabledArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    scope.getClass();
                    if ((changed & 0x30) == 0) {
                        changed |= ComposerImpl.of(composer).changed(enabled) ? 32 : unchangedFlag;
                    }
                    boolean execute = (changed & 0x91) != 144;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = ComposerImpl.of(composer);
                    if (impl.shouldExecute(forceFlag, execute)) {
                        int groupKey = GroupKeys.key;
                        androidx.compose.ui.Modifier fullWidth = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion,
                                1.0F);
                        Dp.Companion dpCompanion = DpValues.Companion;
                        // A fixed 10 dp of horizontal padding is added after the full-width fill.
                        androidx.compose.ui.Modifier paddedModifier = ComposableLambdas.padded(fullWidth, DimenResolver.resolveDp(10.0F, impl), 0.0F, 2);
                        // Box policy that centres its single child; the false flag goes to
                        // boxPolicy without being read here.
                        BoxPolicy boxPolicy = BoxMeasurePolicies.boxPolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                        long keyHash = impl.compoundKey;
                        int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                        CompositionLocalMap locals = impl.currentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = ModifierUtils.materialize(impl, paddedModifier);
                        ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor = node.getConstructor();
                        impl.startNode();
                        if (impl.inserting) {
                            impl.createNode(constructor);
                        } else {
                            impl.useNode();
                        }
                        NodeUpdater.applyBoxPolicy(node, impl, boxPolicy, impl, locals);
                        PlayerComponents.apply(NodeUpdater.setCompositionKey(node, impl, compositeKey, impl), impl, materialized);
                        long color = enabled ? ColorTokens.active : ColorTokens.inactive;
                        long fontSize = DimenResolver.resolveSp(Dimens.labelTextSize, impl);
                        TextWeight semiBold = TextWeight.Companion.getSemiBold();
                        int centerAlign = TextAlignment.Companion.getCenter_e0LSkKk();
                        int ellipsis = OverflowMode.Companion.getEllipsis_gIe3tQ8();
                        // The label is centred, limited to one line and cut with an ellipsis when
                        // it overflows.
                        TextComposables.text("\u66f4\u6362\u7ebf\u8def", null, color, fontSize, semiBold, 0L, new TextAlignment(centerAlign), 0L,
                                ellipsis, false, 1, 0, null, impl, 1572864, 24960, 240554);
                        // Closes the box node opened above.
                        impl.end(true);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return result;
                }
        }
    }
}
