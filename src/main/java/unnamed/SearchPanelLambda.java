/*
 * Packs the arguments of one of four Compose UI calls into a single two-argument function that the
 * composer invokes later. Each constructor fixes lambdaIndex and stores its arguments in argument0
 * to argument4; invoke casts them back and picks the call by that index. Indices 0 to 2 forward to
 * searchHeader, item and list composables. Index 3 builds a panel node by node: two heading texts,
 * a middle section chosen by state, which shows a spinner, a remembered bitmap or a message, and
 * then a row of buttons. Every node and group start is paired with an end call in the order shown.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.IntState;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SearchPanelLambda implements BinaryFunction {

    /**
     * Selects the branch in invoke; the constructors set it to 0, 1, 2 or 3.
     */
    public final int lambdaIndex;
    /**
     * These are generic slots, and their meaning differs per constructor, so the casts in invoke
     * must follow the mapping of the matching constructor.
     */
    public final Object argument0;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;

    /**
     * Index 0: content, modifier, slot state and both actions fill argument0 to argument4 in
     * parameter order.
     */
    public SearchPanelLambda(SearchHeaderContent content, androidx.compose.ui.Modifier modifier, SlotState slotState, NoArgAction firstAction, NoArgAction secondAction, int flags) {
        super();
        this.lambdaIndex = 0;
        this.argument0 = content;
        this.argument1 = modifier;
        this.argument2 = slotState;
        this.argument3 = firstAction;
        this.argument4 = secondAction;
    }

    /**
     * Index 3: focusSlot goes to argument2 and the two actions to argument3 and argument4, so the
     * slot order differs from the parameter order.
     */
    public SearchPanelLambda(HistoryState state, IntState secondsLeft, NoArgAction regenerateAction, NoArgAction mainAction, SlotState focusSlot) {
        super();
        this.lambdaIndex = 3;
        this.argument0 = state;
        this.argument1 = secondsLeft;
        this.argument2 = focusSlot;
        this.argument3 = regenerateAction;
        this.argument4 = mainAction;
    }

    /**
     * Index 1: the modifier goes to argument1, and the three texts go to argument2 to argument4.
     */
    public SearchPanelLambda(ImageVector image, String primaryText, String secondaryText, String tertiaryText, androidx.compose.ui.Modifier modifier, int flags) {
        super();
        this.lambdaIndex = 1;
        this.argument0 = image;
        this.argument1 = modifier;
        this.argument2 = primaryText;
        this.argument3 = secondaryText;
        this.argument4 = tertiaryText;
    }

    /**
     * Index 2: items, modifier and dismiss action fill argument0, argument1 and argument3, and the
     * two value actions fill argument2 and argument4.
     */
    public SearchPanelLambda(List items, ValueAction itemAction, ValueAction secondaryAction, androidx.compose.ui.Modifier modifier, NoArgAction dismissAction, int flags) {
        super();
        this.lambdaIndex = 2;
        this.argument0 = items;
        this.argument2 = itemAction;
        this.argument4 = secondaryAction;
        this.argument1 = modifier;
        this.argument3 = dismissAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
        switch(this.lambdaIndex) {
            case 0: {
                SearchHeaderContent content = (SearchHeaderContent)this.argument0;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.argument1;
                SlotState slotState = (SlotState)this.argument2;
                NoArgAction firstAction = (NoArgAction)this.argument3;
                NoArgAction secondAction = (NoArgAction)this.argument4;
                Surface.searchHeader(content, modifier, slotState, firstAction, secondAction, composer, KeyFormatter.changedFlags(1));
                return DefaultKeys.INSTANCE;
            }
            case 1: {
                ImageVector image = (ImageVector)this.argument0;
                String primaryText = (String)this.argument2;
                String secondaryText = (String)this.argument3;
                String tertiaryText = (String)this.argument4;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.argument1;
                VectorImageComposables.item(image, primaryText, secondaryText, tertiaryText, modifier, composer, KeyFormatter.changedFlags(3505));
                return DefaultKeys.INSTANCE;
            }
            case 2: {
                List items = (List)this.argument0;
                ValueAction itemAction = (ValueAction)this.argument2;
                ValueAction secondaryAction = (ValueAction)this.argument4;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.argument1;
                NoArgAction dismissAction = (NoArgAction)this.argument3;
                ListComposables.list(items, itemAction, secondaryAction, modifier, dismissAction, composer, KeyFormatter.changedFlags(1));
                return DefaultKeys.INSTANCE;
            }
            default: {
                HistoryState state = (HistoryState)this.argument0;
                IntState secondsLeft = (IntState)this.argument1;
                NoArgAction regenerateAction = (NoArgAction)this.argument3;
                NoArgAction mainAction = (NoArgAction)this.argument4;
                SlotState focusSlot = (SlotState)this.argument2;
                // changedObject must be an Integer here, because a null would fail when it is
                // unboxed.
                int changed = (int)(((Integer)changedObject));
                ComposerImpl composerImpl = ComposerImpl.of(composer);
                // The body runs only if shouldExecute agrees. When the low two bits of changed
                // equal 2, as for changed 2 or 6, the second argument is false; for changed 3 it
                // is true. Otherwise the whole group is skipped.
                if(composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    int groupKey = GroupKeys.DEFAULT;
                    Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    Dp.Companion dpCompanion = DpValues.Companion;
                    // Outer modifier: a width of 520 scaled dp, then a fixed-colour background
                    // clipped to the scaled panel corner shape, then padding. Because padding
                    // comes after the background, it insets the content while the background
                    // covers the full width.
                    androidx.compose.ui.Modifier panelModifier = PaddingModifiers.padding(ModifierHelpers.background(SizeKt.width(modifierCompanion, DimenResolver.scaledDp(520f, composerImpl)), ModifierUtils.color(0xFF14181FL), ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.panelCorner, composerImpl))), DimenResolver.scaledDp(Dimens.panelPadding, composerImpl));
                    Alignment.Companion alignmentCompanion = androidx.compose.ui.Alignment.Companion;
                    androidx.compose.ui.Alignment.Horizontal centerHorizontally = alignmentCompanion.getCenterHorizontally();
                    androidx.compose.foundation.layout.Arrangement.Vertical defaultArrangement = Arrangements.DEFAULT;
                    float spacing = Dimens.itemSpacing;
                    // The outer node centres its children horizontally and places the scaled item
                    // spacing between them.
                    RowMeasurePolicy columnPolicy = RowLayout.row(Arrangements.spacedBy(DimenResolver.scaledDp(spacing, composerImpl)), centerHorizontally, composerImpl, 0x30);
                    long columnKeyHash = composerImpl.compoundKeyHash;
                    // Folds the 64-bit compound key into an int by XOR of its two halves; for key
                    // 0x0000000100000002 the result is 2 ^ 1 = 3. Every node below repeats this
                    // pattern.
                    int columnHash = (int)(columnKeyHash ^ columnKeyHash >>> 0x20);
                    CompositionLocalMap columnLocalMap = composerImpl.currentLocalMap();
                    androidx.compose.ui.Modifier columnModifier = ModifierUtils.materialize(composerImpl, panelModifier);
                    ComposeUiNode.Companion nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
                    Function0 columnConstructor = nodeCompanion.getConstructor();
                    // Starts the outer node, which is closed by the last end(true) at the bottom.
                    // A node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    composerImpl.startReusableNode();
                    if(composerImpl.inserting) {
                        composerImpl.createNode(columnConstructor);
                    }
                    else {
                        composerImpl.useNode();
                    }
                    // Policy, local map, key hash and modifier are applied to the node before any
                    // child is emitted.
                    LayoutPolicies.applyRowPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnLocalMap);
                    NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnHash, composerImpl), composerImpl, columnModifier);
                    long textPrimary = ColorTokens.textPrimary;
                    long titleSize = DimenResolver.scaledSp(Dimens.titleSize, composerImpl);
                    TextWeight.Companion fontWeightCompanion = TextWeight.Companion;
                    // Two fixed texts head the panel: the first uses primary colour, title size
                    // and semi-bold weight, the second uses secondary colour and body size.
                    TextComposables.text("\u624B\u673A\u8F93\u5165\u641C\u7D22\u8BCD", null, textPrimary, titleSize, fontWeightCompanion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x180186, 0, 0x3FFAA);
                    long textSecondary = ColorTokens.textSecondary;
                    long bodySize = Dimens.bodySize;
                    TextComposables.text("\u624B\u673A\u4E0E\u7535\u89C6\u8FDE\u63A5\u540C\u4E00\u4E2A WiFi\uFF0C\u626B\u7801\u6216\u624B\u52A8\u8F93\u5165\u4E0B\u65B9\u5730\u5740", null, textSecondary, DimenResolver.scaledSp(bodySize, composerImpl), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x186, 0, 0x3FFEA);
                    // Loading and empty states are matched by equality with their singletons
                    // first. The remaining states are tried in this order: URL, the expired
                    // singleton, error, idle.
                    if(!CoroutineBuilders.areEqual(state, LoadingState.INSTANCE) && !CoroutineBuilders.areEqual(state, EmptyState.INSTANCE)) {
                        if(state instanceof UrlState) {
                            // Each branch opens its own replace group with a distinct key and
                            // closes it with end(false), which lets the composer tell the branches
                            // apart across recompositions.
                            composerImpl.startReplaceGroup(-1281234590);
                            String url = ((UrlState)state).url;
                            boolean urlChanged = composerImpl.changed(url);
                            Object remembered = composerImpl.rememberedValue();
                            // The bitmap is rebuilt only when url differs from the last
                            // composition or nothing is remembered yet. Otherwise the cached
                            // bitmap, possibly null, is reused without calling the factory.
                            if(urlChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                // A blank address yields no QR bitmap
                                String qrContent = StringBlankCheck.isBlank(url) ? null : url;
                                // The bitmap is requested at size 512 from
                                // UiFactories.qrCodeBitmap.
                                remembered = qrContent == null ? null : UiFactories.qrCodeBitmap(512, qrContent);
                                composerImpl.updateRememberedValue(remembered);
                            }
                            Bitmap bitmap = (Bitmap)remembered;
                            // A white rounded box of 220 scaled dp holds the 196 scaled dp image
                            // centred inside it, which leaves (220 - 196) / 2 = 12 before scaling
                            // on each side.
                            androidx.compose.ui.Modifier qrModifier = ModifierHelpers.background(SizeKt.size(modifierCompanion, DimenResolver.scaledDp(220f, composerImpl)), Colors.Companion.getWhite_0d7_KjU(), ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.qrCorner, composerImpl)));
                            MeasurePolicy qrBoxPolicy = BoxMeasurePolicies.boxPolicy(alignmentCompanion.getCenter(), false);
                            long qrKeyHash = composerImpl.compoundKeyHash;
                            CompositionLocalMap qrLocalMap = composerImpl.currentLocalMap();
                            androidx.compose.ui.Modifier qrBoxModifier = ModifierUtils.materialize(composerImpl, qrModifier);
                            int qrHash = (int)(qrKeyHash ^ qrKeyHash >>> 0x20);
                            Function0 qrConstructor = nodeCompanion.getConstructor();
                            composerImpl.startReusableNode();
                            if(composerImpl.inserting) {
                                composerImpl.createNode(qrConstructor);
                            }
                            else {
                                composerImpl.useNode();
                            }
                            NodeUpdater.applyPolicy(nodeCompanion, composerImpl, qrBoxPolicy, composerImpl, qrLocalMap);
                            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, qrHash, composerImpl), composerImpl, qrBoxModifier);
                            // A null bitmap, as for a blank url, still opens and closes an empty
                            // group, so the group structure lines up with the image case.
                            if(bitmap == null) {
                                composerImpl.startReplaceGroup(-2013994232);
                                composerImpl.end(false);
                            }
                            else {
                                composerImpl.startReplaceGroup(-2014277727);
                                ImageComposables.image(new BitmapImage(bitmap), "\u641C\u7D22\u8F93\u5165\u4E8C\u7EF4\u7801", SizeKt.size(modifierCompanion, DimenResolver.scaledDp(196f, composerImpl)), composerImpl);
                                composerImpl.end(false);
                            }
                            // Closes the box node started above.
                            composerImpl.end(true);
                            // The address is shown on a single line, with an ellipsis when it
                            // overflows.
                            TextComposables.text(url, null, textPrimary, DimenResolver.scaledSp(Dimens.urlSize, composerImpl), fontWeightCompanion.getMedium(), 0L, null, 0L, OverflowMode.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, composerImpl, 0x180180, 0x6180, 0x3AFAA);
                            // Reading secondsLeft during composition subscribes this text to that
                            // state, so each new count recomposes it.
                            String expiryText = "\u4E8C\u7EF4\u7801 " + secondsLeft.getIntValue() + " \u79D2\u540E\u5931\u6548\uFF1B\u5FAE\u4FE1\u6253\u4E0D\u5F00\u65F6\u8BF7\u70B9\u53F3\u4E0A\u89D2\u7528\u6D4F\u89C8\u5668\u6253\u5F00";
                            TextComposables.text(expiryText, null, textSecondary, DimenResolver.scaledSp(bodySize, composerImpl), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x180, 0, 0x3FFEA);
                            composerImpl.end(false);
                        }
                        else if(CoroutineBuilders.areEqual(state, ExpiredState.INSTANCE)) {
                            composerImpl.startReplaceGroup(-1279721883);
                            TextComposables.text("\u4E8C\u7EF4\u7801\u5DF2\u8FC7\u671F\uFF0C\u8BF7\u91CD\u65B0\u751F\u6210", null, ModifierUtils.color(0xFFFFB74DL), DimenResolver.scaledSp(bodySize, composerImpl), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x186, 0, 0x3FFEA);
                            composerImpl.end(false);
                        }
                        else if(state instanceof ErrorState) {
                            composerImpl.startReplaceGroup(-1279441178);
                            TextComposables.text(((ErrorState)state).message, null, ModifierUtils.color(0xFFF87171L), DimenResolver.scaledSp(bodySize, composerImpl), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x180, 0, 0x3FFEA);
                            composerImpl.end(false);
                        }
                        else {
                            // Any state not matched above other than idle is reported through
                            // ErrorLog.report and makes invoke return null instead of
                            // DefaultKeys.INSTANCE.
                            if(!CoroutineBuilders.areEqual(state, IdleState.INSTANCE)) {
                                composerImpl.startReplaceGroup(97204450);
                                composerImpl.end(false);
                                ErrorLog.report();
                                return null;
                            }
                            // The idle state shows nothing in the middle section.
                            composerImpl.startReplaceGroup(97283703);
                            composerImpl.end(false);
                        }
                    }
                    else {
                        // Loading or empty: show a progress spinner in place of the QR code
                        composerImpl.startReplaceGroup(-1281614681);
                        // The spinner box is 220 scaled dp high, the same as the bitmap box, with
                        // its content centred; the spinner uses the primary text colour.
                        androidx.compose.ui.Modifier spinnerModifier = SizeKt.height(modifierCompanion, DimenResolver.scaledDp(220f, composerImpl));
                        MeasurePolicy spinnerPolicy = BoxMeasurePolicies.boxPolicy(alignmentCompanion.getCenter(), false);
                        long spinnerKeyHash = composerImpl.compoundKeyHash;
                        int spinnerHash = (int)(spinnerKeyHash ^ spinnerKeyHash >>> 0x20);
                        CompositionLocalMap spinnerLocalMap = composerImpl.currentLocalMap();
                        androidx.compose.ui.Modifier spinnerBoxModifier = ModifierUtils.materialize(composerImpl, spinnerModifier);
                        Function0 spinnerConstructor = nodeCompanion.getConstructor();
                        composerImpl.startReusableNode();
                        if(composerImpl.inserting) {
                            composerImpl.createNode(spinnerConstructor);
                        }
                        else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.applyPolicy(nodeCompanion, composerImpl, spinnerPolicy, composerImpl, spinnerLocalMap);
                        NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, spinnerHash, composerImpl), composerImpl, spinnerBoxModifier);
                        ProgressIndicator.circular(null, textPrimary, 0.0f, 0L, 0, 0.0f, composerImpl, 0x30, 0x3D);
                        composerImpl.end(true);
                        // end(true) closes the spinner node, and end(false) closes the replace
                        // group opened for this branch.
                        composerImpl.end(false);
                    }
                    // Button row: its policy comes from ColumnLayout.column, centres children
                    // vertically and uses the same scaled spacing.
                    ColumnMeasurePolicy rowPolicy = ColumnLayout.column(Arrangements.spacedBy(DimenResolver.scaledDp(spacing, composerImpl)), alignmentCompanion.getCenterVertically(), composerImpl, 0x30);
                    long rowKeyHash = composerImpl.compoundKeyHash;
                    int rowHash = (int)(rowKeyHash ^ rowKeyHash >>> 0x20);
                    CompositionLocalMap rowLocalMap = composerImpl.currentLocalMap();
                    // The row's modifier is the bare companion, so it adds no size or decoration.
                    androidx.compose.ui.Modifier rowModifier = ModifierUtils.materialize(composerImpl, modifierCompanion);
                    Function0 rowConstructor = nodeCompanion.getConstructor();
                    composerImpl.startReusableNode();
                    if(composerImpl.inserting) {
                        composerImpl.createNode(rowConstructor);
                    }
                    else {
                        composerImpl.useNode();
                    }
                    LayoutPolicies.applyColumnPolicy(nodeCompanion, composerImpl, rowPolicy, composerImpl, rowLocalMap);
                    NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, rowHash, composerImpl), composerImpl, rowModifier);
                    // The regenerate button appears only for ExpiredState or ErrorState instances;
                    // every other state opens an empty group instead.
                    if((state instanceof ExpiredState) || (state instanceof ErrorState)) {
                        composerImpl.startReplaceGroup(-184844653);
                        RoundedPolygonShape buttonShape = ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.buttonCorner, composerImpl));
                        long accent = ColorTokens.accent;
                        // This button runs regenerateAction, is shaped by the scaled button
                        // corner, and takes its content from ModifierUtils.regenerateContent.
                        Surface.button(regenerateAction, null, null, buttonShape, textPrimary, accent, textPrimary, accent, null, 0.0f, null, null, null, ModifierUtils.regenerateContent, composerImpl, 0xDB6000, 0xC00, 0x1F06);
                        composerImpl.end(false);
                    }
                    else {
                        composerImpl.startReplaceGroup(-183806773);
                        composerImpl.end(false);
                    }
                    // The main button is always shown. Its modifier ties focus to focusSlot, and a
                    // click runs mainAction.
                    Surface.button(mainAction, FocusModifiers.withFocus(modifierCompanion, focusSlot), null, ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.buttonCorner, composerImpl)), ModifierUtils.color(0xFF252930L), textPrimary, textPrimary, ColorTokens.accent, null, 0.0f, null, null, null, ModifierUtils.mainActionContent, composerImpl, 0xDB6000, 0xC00, 0x1F04);
                    // The first end(true) closes the button row node, and the second closes the
                    // outer node opened at the top.
                    composerImpl.end(true);
                    composerImpl.end(true);
                }
                else {
                    // Skipping leaves the previously emitted panel in place.
                    composerImpl.skipToGroupEnd();
                }
                return DefaultKeys.INSTANCE;
            }
        }
    }
}
