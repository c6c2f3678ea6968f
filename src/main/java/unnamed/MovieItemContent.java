/*
 * Renders one composable body for an animated content slot. When the boolean argument is true it
 * shows only a message built from the title and subtitle. Otherwise it emits a full-width layout
 * node holding an optional category row with a spacer, followed by the content list. All inputs
 * come from fields set once by the constructor, and each branch sits in its own replace group so
 * the composer can tell the branches apart across recompositions.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.CompositionLocalMap;

import com.velsano.tv.viewmodel.CategorySelection;
import com.velsano.tv.viewmodel.CategoryState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class MovieItemContent implements FourArgFunction {
    public final String title;
    public final NoArgAction subtitle;
    /**
     * Decides whether the category row and its spacer are emitted above the content list.
     */
    public final boolean selected;
    public final CategoryState cast;
    public final SlotState castState;
    /**
     * Both onCastChange and onClear are captured by the remembered lambdas in invoke, which are
     * rebuilt whenever either reference changes.
     */
    public final ValueAction onCastChange;
    public final NoArgAction onClear;
    public final ValueAction onCastItem;
    public final SlotState titleState;
    public final SlotState subtitleState;
    public final SlotState selectedState;
    public final SlotState descriptionState;
    public final ContentListState modifier;
    public final ValueAction onPlay;
    public final ValueAction onInfo;
    public final ValueAction onFavorite;
    public final ValueAction onShare;
    public final boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean hasAdult = ((Boolean) obj2).booleanValue();
        ComposerImpl dirState = ComposerImpl.of((Composer) obj3);
        ((Integer) obj4).intValue();
        AnimatedContentScope uiSettings = (AnimatedContentScope) obj;
        // Dereferencing the scope throws NullPointerException when it is null, before any group is
        // started.
        uiSettings.getClass();
        if (hasAdult) {
            // Each branch opens a replace group with its own key and closes it with
            // endGroup(false), keeping the slot table balanced.
            dirState.startReplaceGroup(1227664866);
            CatalogComponents.messageContent(this.title, this.subtitle, dirState, 0);
            dirState.endGroup(false);
        } else {
            dirState.startReplaceGroup(1227887756);
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Measure policy for the node emitted below, built from Arrangements.top and start
            // alignment.
            RowMeasurePolicy sizedModifier = RowLayout.row(Arrangements.top, Alignment.Companion.getStart(), dirState, 0);
            long keyHash = dirState.compoundKey;
            // fold the 64-bit composite key hash into an int
            int policy = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap contextualResult = dirState.currentCompositionLocalMap();
            Modifier constraints = ModifierUtils.materialize(dirState, modifier);
            Function0<ComposeUiNode> callback = ComposeUiNode.Companion.getConstructor();
            // A new node is created only while the composer is inserting; otherwise the existing
            // one is reused. The measure policy, composition locals, folded hash and modifier are
            // then written to it in that order.
            dirState.startNode();
            if (dirState.inserting) {
                dirState.createNode(callback);
            } else {
                dirState.useNode();
            }
            LayoutPolicies.applyRowPolicy(ComposeUiNode.Companion, dirState, sizedModifier, dirState, contextualResult);
            // The folded key hash is stored on the node before the materialized modifier is
            // applied.
            NodeUpdater.applyModifier(NodeUpdater.setInt(ComposeUiNode.Companion, dirState, policy, dirState), dirState, constraints);
            if (this.selected) {
                dirState.startReplaceGroup(1708115654);
                List categoryDescription = this.cast.categories;
                // The bitwise | makes both changed() calls run, so each callback is recorded in
                // the slot table even when the first one already reports a change.
                boolean backgroundColorCalc = dirState.changed(this.onCastChange) | dirState.changed(this.onClear);
                Object onCastChange = dirState.rememberedValue();
                // Rebuilds the lambda only when a callback changed or nothing was remembered yet
                // (the Empty sentinel); otherwise the cached instance is reused, so the row gets a
                // stable reference.
                if (backgroundColorCalc || onCastChange == Composer.Companion.getEmpty()) {
                    onCastChange = new NoArgLambda(4, this.onCastChange, this.onClear);
                    dirState.updateRememberedValue(onCastChange);
                }
                NoArgAction brighterColor = (NoArgAction) onCastChange;
                CategorySelection movieCast = this.cast.selection;
                SlotState slotState = this.castState;
                ValueAction valueAction = this.onCastItem;
                CatalogComponents.categoryRow(categoryDescription, movieCast, slotState, brighterColor, valueAction, dirState, 384);
                ResultUtils.spacer(dirState, SizeKt.height(Modifier.Companion, DimenResolver.resolve(Dimens.sectionSpacing, dirState)));
                dirState.endGroup(false);
            } else {
                // The empty group keeps the group structure the same shape when the category row
                // is absent.
                dirState.startReplaceGroup(1708716279);
                dirState.endGroup(false);
            }
            // Same remember pattern as above, but this slot caches a ValueLambda with the two
            // callbacks in the opposite order, handed to the content list as its item action.
            boolean callbacksChanged = dirState.changed(this.onCastChange) | dirState.changed(this.onClear);
            Object type = dirState.rememberedValue();
            if (callbacksChanged || type == Composer.Companion.getEmpty()) {
                type = new ValueLambda(0, this.onClear, this.onCastChange);
                dirState.updateRememberedValue(type);
            }
            ValueAction itemAction = (ValueAction) type;
            CatalogComponents.contentList(this.cast, this.titleState, this.subtitleState,
                    this.selectedState, this.descriptionState, this.modifier, itemAction,
                    onPlay, this.onInfo, onFavorite, onShare, this.enabled, dirState,
                    28080);
            // The first endGroup(true) closes the layout node started above; the second closes the
            // outer replace group.
            dirState.endGroup(true);
            dirState.endGroup(false);
        }
        // Both branches return the same DefaultKeys.INSTANCE value.
        Object result = DefaultKeys.INSTANCE;
        return result;
    }

    /**
     * Stores each argument unchanged in the matching field; no argument is checked.
     */
    public MovieItemContent(String title, NoArgAction subtitle, boolean selected, CategoryState cast, SlotState castState, ValueAction onCastChange, NoArgAction onClear, ValueAction onCastItem, SlotState titleState, SlotState subtitleState, SlotState selectedState, SlotState descriptionState, ContentListState modifier, ValueAction onPlay, ValueAction onInfo, ValueAction onFavorite, ValueAction onShare, boolean enabled) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.cast = cast;
        this.castState = castState;
        this.onCastChange = onCastChange;
        this.onClear = onClear;
        this.onCastItem = onCastItem;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.selectedState = selectedState;
        this.descriptionState = descriptionState;
        this.modifier = modifier;
        this.onPlay = onPlay;
        this.onInfo = onInfo;
        this.onFavorite = onFavorite;
        this.onShare = onShare;
        this.enabled = enabled;
    }
}
