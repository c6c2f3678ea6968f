/*
 * Builds a television search screen in Jetpack Compose and also holds standalone helpers: binary
 * searches, boxed-class lookup, parent-activity intent resolution, bit-stream and box readers,
 * system-property parsing and packed-float arithmetic. SearchScreen is the entry point. It
 * resolves a SearchScreenState view model and remembers focus targets, per-list focus lists and
 * scroll states. It then lays out a keyboard column (PinyinLabel over SearchHeaderActions) beside
 * SearchResultsHeader when the trimmed keyword has at least two characters, and beside
 * SearchResultsSection otherwise. Every composable opens a restart group, folds per-parameter
 * change bits into a dirty mask and runs its body only when some parameter differs or the force
 * bit is set; otherwise it skips to the group end. It then registers a restart block that replays
 * the same call, and child calls receive shifted slices of that mask so values are not compared
 * twice.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.BaseBundle;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.rebozj.tv.R;

import kotlin.collections.builders.ListBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Abstract base whose only instance state is kind; every other member is static, so the
 * composables and helpers are called without an instance. Subclasses pass kind through the
 * constructor, and it changes hashCode and toString only for the value 23.
 */
public abstract class SearchComposables {
    public static final int DEFAULT_ZERO_A = 0;
    public static final int DEFAULT_ZERO_B = 0;
    public static Boolean cachedFlag;
    /**
     * Set once by the subclass at construction; hashCode and toString switch on it, and 23 selects
     * the simple-class-name behaviour.
     */
    public final int kind;

    public SearchComposables(int kind) {
        this.kind = kind;
    }

    /**
     * Renders one slot item by handing item, together with a composable lambda built from index,
     * slot and item, to content. content is cast to SlotContentFn, so any other type fails with
     * ClassCastException. The lambda key is a fixed number, so the same lambda slot is found again
     * at this call site on every pass.
     */
    public static final void wrapSlot(ComposableSlot slot, Object content, int index, Object item, Composer composer,
            int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1439843069);
        // Each parameter owns a three-bit slot starting at bit 1. Slot 0 gets 4 if changed and 2
        // if not, slot 1 gets 32 or 16, slot 2 gets 256 or 128, and slot 3 gets 2048 or 1024. Bits
        // the caller already set in changedFlags are OR-ed in as they are.
        int dirty = (composerImpl.changed(slot) ? 4 : 2) | changedFlags | (composerImpl.changed(content) ? 32 : 16)
                | (composerImpl.changed(index) ? 256 : 128) | (composerImpl.changed(item) ? 2048 : 1024);
        // 0x493 keeps bit 0 (the force bit) and the low bit of each of the four slots. The result
        // equals 1170 = 2 + 16 + 128 + 1024 only when all four parameters reported "same", which
        // is the one case in which the body may be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            int marker = GroupKeys.marker;
            ((SlotContentFn) content).render(item,
                    ComposableLambdas.composableLambda(980966366, new ComposableLambdaCases(index, slot, item), composerImpl),
                    composerImpl, 48);
        } else {
            // Nothing changed, so the output stored for this group last time is reused without
            // running the body.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means this group cannot be restarted on its own, so no replay block is
        // stored.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // ParamsLambda variant 3 captures the original arguments and changedFlags, so a later
            // restart repeats exactly this call.
            scope.block = new ParamsLambda(slot, content, index, item, changedFlags, 3);
        }
    }

    /**
     * Shows a full-screen cover for imageSource. A null source shows the splash drawable, a
     * LocalFileSource shows the splash with an asynchronously loaded image over it, and a
     * VideoFileSource shows an animated preview. In every branch finishAction, a remembered
     * ToggleLambda over a one-shot done flag and the latest action, is handed on to the launched
     * effects or the image callbacks.
     */
    public static final void CoverPreview(ImageSource imageSource, Modifier modifier, NoArgAction action,
            Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-222664982);
        // Only imageSource is compared here. 0x30 fills the modifier slot so it reads as "same",
        // and the action slot (0x380) carries only what the caller put into changedFlags.
        int flagged = (composerImpl.changed(imageSource) ? 4 : 2) | changedFlags | 0x30;
        Modifier finalModifier;
        // 0x93 keeps the force bit and the low bits of the first three slots; 146 = 2 + 16 + 128
        // means all three are "same" and the body may be skipped.
        if (composerImpl.shouldExecute(flagged & 1, (flagged & 0x93) != 146)) {
            Modifier.Companion companion = Modifier.Companion;
            int marker = GroupKeys.marker;
            // Holding action in updated state lets the remembered callback built below always call
            // the action passed most recently, without being rebuilt each time a new lambda
            // instance arrives.
            MutableState actionState = UiUtils.rememberUpdatedState(action, composerImpl);
            int sourceBits = flagged & 0xe;
            // Slot bits equal to 4 mean imageSource was reported changed; this value forces the
            // done flag below to be recreated.
            int sourceChanged = sourceBits != 4 ? 0 : 1;
            Object rememberedDone = composerImpl.rememberedValue();
            // A new MutableState(false) is stored on first composition or when the source changes.
            // Otherwise the existing flag, possibly already flipped to true, is kept.
            if (sourceChanged != 0 || rememberedDone == Composer.Companion.getEmpty()) {
                rememberedDone = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedDone);
            }
            MutableState doneState = (MutableState) rememberedDone;
            // The finish callback is rebuilt only when the done-state object or the updated-state
            // holder is a different instance, which follows the source-change reset above.
            boolean callbackChanged = composerImpl.changed(doneState) | composerImpl.changed(actionState);
            Object rememberedCallback = composerImpl.rememberedValue();
            if (callbackChanged || rememberedCallback == Composer.Companion.getEmpty()) {
                rememberedCallback = new ToggleLambda(doneState, actionState, 14);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            NoArgAction finishAction = (NoArgAction) rememberedCallback;
            // The outer container fills the screen with the background colour in a rectangle, and
            // every branch below draws inside it.
            Modifier componentModifier = BackgroundHelpers.background(SizeKt.fillMaxSize(companion, 1.0F),
                    ColorTokens.background, ComposableLambdas.rectangleShape);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxPolicy(alignment.getTopStart(), false);
            long storedState = composerImpl.compoundKeyHash;
            // Folds the 64-bit compound key hash into an int by XOR-ing its halves, so
            // 0x0000000300000005 gives 3 ^ 5 = 6. NodeUpdater.setInt then stores the value on the
            // node.
            int keyHash = (int) (storedState ^ storedState >>> 32);
            // Composition locals are captured before the node starts so they can be applied to it
            // together with the measure policy.
            CompositionLocalMap ctx = composerImpl.currentCompositionLocalMap();
            // materialize resolves composed modifiers against this composer before the modifier is
            // attached to the node.
            Modifier preppedModifier = ModifierUtils.materialize(composerImpl, componentModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // Opens a layout node. On first insertion a new node is created from the constructor;
            // on later passes the node already at this position is reused and only its properties
            // are applied again.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // Measure policy and locals are applied first, then the key hash and the modifier, on
            // every pass that reaches this point.
            NodeUpdater.applyPolicy(nodeCompanion, composerImpl, measurePolicy, composerImpl, ctx);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, keyHash, composerImpl),
                    composerImpl, preppedModifier);
            // Each source type has its own replace group, so switching type discards the previous
            // branch's slots instead of reading them as the new branch's.
            if (imageSource == null) {
                composerImpl.startReplaceGroup(-704183456);
                // A null source shows only the splash drawable inside the outer box.
                SplashImage(composerImpl, 0);
                // The effect object is rebuilt when finishAction changes, so a restart of the
                // effect uses the current callback.
                boolean finishChanged = composerImpl.changed(finishAction);
                Object rememberedEffect = composerImpl.rememberedValue();
                if (finishChanged || rememberedEffect == Composer.Companion.getEmpty()) {
                    rememberedEffect = new ClickEffect(finishAction, null, 1);
                    composerImpl.updateRememberedValue(rememberedEffect);
                }
                // Keyed on the Unit singleton, so the effect starts once when this branch enters
                // composition and stops when it leaves. ClickEffect variant 1 receives
                // finishAction.
                Effects.launchedEffect((BinaryFunction) rememberedEffect, composerImpl, UnitInstance.INSTANCE);
                // Closes the null-source group; finalModifier records what the restart block will
                // pass back.
                composerImpl.end(false);
                finalModifier = companion;
            } else if (imageSource instanceof LocalFileSource) {
                composerImpl.startReplaceGroup(-703920483);
                Modifier imageBase = SizeKt.fillMaxSize(companion, 1.0F);
                MeasurePolicy imagePolicy = BoxMeasurePolicies.boxPolicy(alignment.getTopStart(), false);
                long imageState = composerImpl.compoundKeyHash;
                // Same XOR folding as for the outer box, taken at this nested position.
                int imageKey = (int) (imageState ^ imageState >>> 32);
                CompositionLocalMap imageCtx = composerImpl.currentCompositionLocalMap();
                Modifier imageMod = ModifierUtils.materialize(composerImpl, imageBase);
                Function0 innerCtor = nodeCompanion.getConstructor();
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(innerCtor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.applyPolicy(nodeCompanion, composerImpl, imagePolicy, composerImpl, imageCtx);
                NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, imageKey, composerImpl),
                        composerImpl, imageMod);
                // The splash is emitted first inside the nested box, so it sits underneath the
                // image drawn after it.
                SplashImage(composerImpl, 0);
                File imgFile = ((LocalFileSource) imageSource).file;
                ContentScale contentScale = ContentScale.Companion.getCrop();
                Modifier scaleBase = SizeKt.fillMaxSize(companion, 1.0F);
                // The success and error callbacks are separate StateCallback variants (3 and 4)
                // over the same finishAction. Each is rebuilt only when finishAction changes.
                boolean successChanged = composerImpl.changed(finishAction);
                Object successFunc = composerImpl.rememberedValue();
                if (successChanged || successFunc == Composer.Companion.getEmpty()) {
                    successFunc = new StateCallback(finishAction, 3);
                    composerImpl.updateRememberedValue(successFunc);
                }
                ValueAction onSuccess = (ValueAction) successFunc;
                boolean errorChanged = composerImpl.changed(finishAction);
                Object errorFunc = composerImpl.rememberedValue();
                if (errorChanged || errorFunc == Composer.Companion.getEmpty()) {
                    errorFunc = new StateCallback(finishAction, 4);
                    composerImpl.updateRememberedValue(errorFunc);
                }
                ValueAction onError = (ValueAction) errorFunc;
                // The two replaceable groups opened here wrap the loader lookup and the painter
                // creation, and they are closed by the first two end(false) calls after the image.
                composerImpl.startReplaceableGroup(1693837359);
                Alignment contentAlign = alignment.getCenter();
                int filterQuality = ImageComposable.defaultFilterQuality();
                // Uses the ImageLoaderHandle provided through LocalImageLoader when there is one.
                // Otherwise a loader is created from the current Context during this pass.
                ImageLoaderHandle providedLoader = (ImageLoaderHandle) composerImpl.consume(LocalImageLoader.local);
                ImageLoaderHandle actualLoader = providedLoader == null
                        ? ImageLoaders.create((Context) composerImpl.consume(LocalDefaults.localContext))
                        : providedLoader;
                composerImpl.startReplaceableGroup(-1481548872);
                finalModifier = companion;
                // The painter loads imgFile at its original size through the loader chosen above.
                ImagePainter painter = new ImagePainter(imgFile, ImageSizes.original, actualLoader);
                ImageScale defaultScale = ImageDefaults.scale;
                ValueAction defaultTransform = ImageTransforms.Companion.getDefaultTransform();
                ColorTransform transform;
                // A combined ColorTransform is built only when at least one callback is present;
                // with both null, no transform is passed to the image.
                if (onSuccess == null && onError == null) {
                    transform = null;
                } else {
                    transform = new ColorTransform(onSuccess, onError, 2);
                }
                ImageComposable.asyncImage(painter, scaleBase, defaultTransform, transform, contentAlign, contentScale,
                        filterQuality, composerImpl, 1573296, 0);
                // Closes the two replaceable groups, then end(true) closes the nested box node.
                composerImpl.end(false);
                composerImpl.end(false);
                composerImpl.end(true);
                // This effect is keyed on imgFile, so it restarts when a different file is shown;
                // it is rebuilt when finishAction changes. It is ClickEffect variant 2.
                boolean fileChanged = composerImpl.changed(finishAction);
                Object fileEffect = composerImpl.rememberedValue();
                if (fileChanged || fileEffect == Composer.Companion.getEmpty()) {
                    fileEffect = new ClickEffect(finishAction, null, 2);
                    composerImpl.updateRememberedValue(fileEffect);
                }
                Effects.launchedEffect((BinaryFunction) fileEffect, composerImpl, imgFile);
                composerImpl.end(false);
            } else {
                // For the remaining source types the restart modifier is fixed before the type
                // test.
                finalModifier = companion;
                // A source that is neither null, a LocalFileSource nor a VideoFileSource closes an
                // empty group, reaches AppLog.noWhenBranchMatched, and the method returns at this
                // point.
                if (!(imageSource instanceof VideoFileSource)) {
                    composerImpl.startReplaceGroup(1501301678);
                    composerImpl.end(false);
                    AppLog.noWhenBranchMatched();
                    return;
                }
                composerImpl.startReplaceGroup(1501337411);
                // sourceBits forwards the parent's comparison of imageSource into the child's
                // first slot, so the child does not compare the source again. The onClick slot is
                // left at zero and is compared inside the child.
                renderVideoPreview((VideoFileSource) imageSource, finishAction, composerImpl, sourceBits);
                composerImpl.end(false);
            }
            // Closes the outer background box that was opened before the branch.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
            // On a skip, the caller's modifier is kept for the restart block.
            finalModifier = modifier;
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block replays CoverPreview with the same source and action and the
            // modifier chosen above.
            scope.block = new ComposableRestart(imageSource, finalModifier, action, changedFlags);
        }
    }

    /**
     * Draws a selectable chip as a full-width clickable surface that is 46 scaled dp high.
     * changedFlags and defaultMask come first in the parameter list: defaultMask bit 8 means the
     * modifier was omitted, and bit 16 means enabled was omitted. When the chip is disabled, the
     * surface's click goes to a remembered ToggleAction and the colours are dimmed. SectionState
     * draws the label from enabled, chipLabel, selected and the focus state.
     */
    public static final void FilterChip(int changedFlags, int defaultMask, NoArgAction onClick,
            NoArgAction onLongClick, Composer composer, Modifier modifier, String chipLabel, boolean selected,
            boolean enabled) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(2125952190);
        int dirty;
        // When the caller's bits for chipLabel are zero ("uncertain"), the value is compared here.
        // Non-zero bits mean the caller already knows the state, and they are used unchanged.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(chipLabel) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(selected) ? 32 : 16;
        }
        NoArgAction finalOnClick;
        // Function objects are checked with changedInstance (identity) instead of changed.
        if ((changedFlags & 0x180) == 0) {
            finalOnClick = onClick;
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        } else {
            finalOnClick = onClick;
        }
        // Bit 8 of defaultMask means no modifier was supplied. The slot is marked 0xc00 so it is
        // never compared, and Modifier.Companion replaces the argument when the body runs.
        int modifierDefault = defaultMask & 8;
        Modifier finalModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            finalModifier = modifier;
        } else if ((changedFlags & 0xc00) == 0) {
            finalModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        } else {
            finalModifier = modifier;
        }
        // Bit 16 of defaultMask means enabled was not supplied. The slot is marked 0x6000 and
        // enabled becomes true in the body.
        int enabledDefault = defaultMask & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            dirty |= composerImpl.changedInstance(onLongClick) ? 131072 : 65536;
        }
        // 0x12493 keeps the force bit and the low bit of six slots; 74898 = 2 + 16 + 128 + 1024 +
        // 8192 + 65536 when all six are "same".
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            if (modifierDefault != 0) {
                finalModifier = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            int marker = GroupKeys.marker;
            // The interaction tracker is created once for this call site and is never replaced on
            // parameter changes, so focus and press history survive recompositions.
            Object rememberedInteraction = composerImpl.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedInteraction == companion.getEmpty()) {
                rememberedInteraction = new InteractionTracker();
                composerImpl.updateRememberedValue(rememberedInteraction);
            }
            InteractionTracker interactionSource = (InteractionTracker) rememberedInteraction;
            // Focus state derived from the tracker; SectionState receives it to style the label.
            MutableState focusState = ComposableLambdas.collectFocusState(interactionSource, composerImpl, 6);
            // The corner radius is scaled for the display through DimenResolver before it becomes
            // the theme shape.
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.chipCorner, composerImpl));
            if (enabled) {
                // Enabled chips open an empty group, so the two branches remain distinct groups
                // and toggling enabled does not misplace the remembered action of the disabled
                // branch.
                composerImpl.startReplaceGroup(-1364363835);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(654407810);
                Object rememberedNoOp = composerImpl.rememberedValue();
                if (rememberedNoOp == companion.getEmpty()) {
                    // Remembered once. While the chip is disabled this action replaces onClick for
                    // the surface, but the restart block still receives the original onClick.
                    rememberedNoOp = new ToggleAction(15);
                    composerImpl.updateRememberedValue(rememberedNoOp);
                }
                finalOnClick = (NoArgAction) rememberedNoOp;
                composerImpl.end(false);
            }
            Modifier widthModifier = SizeKt.fillMaxWidth(finalModifier, 1.0F);
            Dp.Companion dpCompanion = DpValues.Companion;
            Modifier buttonModifier = SizeKt.height(widthModifier, DimenResolver.scaledDp(46.0F, composerImpl));
            // Container colour is white at 5% alpha when disabled, accent at 78% when selected,
            // and white at 10% otherwise; disabled takes precedence over selected.
            long containerColor = !enabled ? Colors.withAlpha(0.05F, Colors.Companion.getWhite_0d7_KjU())
                    : selected ? Colors.withAlpha(0.78F, ColorTokens.accent)
                            : Colors.withAlpha(0.1F, Colors.Companion.getWhite_0d7_KjU());
            long textColor = ColorTokens.textPrimary;
            long focusedContainerColor;
            // The focused container is textPrimary when enabled. A disabled chip keeps the same 5%
            // white, so focus brings no colour change.
            if (enabled) {
                focusedContainerColor = textColor;
            } else {
                focusedContainerColor = Colors.withAlpha(0.05F, Colors.Companion.getWhite_0d7_KjU());
            }
            long focusedContentColor = enabled ? ColorTokens.background : ColorTokens.textSecondary;
            // Enabled chips grow to 104% when focused; disabled chips stay at 100%.
            float focusedScale = enabled ? 1.04F : 1.0F;
            // dirty >> 9 & 0x380 moves the onLongClick slot (0x70000; 131072 when changed) down to
            // 0x380 (256), the slot onLongClick occupies in the surface's second flags word.
            Surface.surface(finalOnClick, buttonModifier, interactionSource, shape, containerColor, textColor,
                    focusedContainerColor, focusedContentColor, null, focusedScale, null,
                    BackgroundHelpers.borderStroke(DimenResolver.scaledDp(Dimens.focusBorder, composerImpl), textColor),
                    onLongClick,
                    ComposableLambdas.composableLambda(527337003,
                            new SectionState(enabled, chipLabel, selected, focusState), composerImpl),
                    composerImpl, 196992, dirty >> 9 & 0x380 | 0xc00, 1280);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // finalModifier is the caller's modifier on a skip, or Modifier.Companion when the
            // default was applied in the body.
            scope.block = new ClickAction(chipLabel, selected, onClick, finalModifier, enabled, onLongClick,
                    changedFlags, defaultMask);
        }
    }

    /**
     * Passes text + addition, cut to 40 characters, to action. Nothing is passed when text already
     * has 40 or more characters, or when addition is a single space and text is blank or already
     * ends with a space. So "" + " " and "ab " + " " are ignored, "ab" + " " gives "ab ", and a
     * 39-character text plus "xy" is cut to 40 characters.
     */
    public static final void appendWithinLimit(String text, String addition, ValueAction action) {
        // && binds tighter than ||, so the space rule applies only when addition is exactly one
        // space, while the length rule applies to every addition.
        if (text.length() >= 40 || CoreUtils.areEqual(addition, " ")
                && (StringBlankCheck.isBlank(text) || StringBlankCheck.endsWith(text, ' '))) {
            return;
        }
        // StringBlankCheck.take keeps the first 40 characters of the joined string.
        action.invoke(StringBlankCheck.take(40, text + addition));
    }

    /**
     * Binary search over the first size entries of items, ordered by ascending IndexedEntry.index.
     * An exact match returns its position. Otherwise the result is the position of the last entry
     * whose index is below key, clamped to 0 when key precedes every entry and to size-1 when it
     * follows them. An empty container returns 0. With indices [10, 20, 30], key 25 returns 1, key
     * 5 returns 0 and key 35 returns 2.
     */
    public static final int indexSearch(int key, SparseItems items) {
        int upperBound = items.size - 1;
        int lowerBound = 0;
        while (lowerBound < upperBound) {
            // The midpoint is an offset from lowerBound, so it stays within int range even for
            // large bounds.
            int middle = (upperBound - lowerBound) / 2 + lowerBound;
            Object[] entries = items.items;
            int middleKey = ((IndexedEntry) entries[middle]).index;
            if (middleKey == key) {
                return middle;
            }
            // middleKey is above key, so the answer lies strictly left of middle.
            if (middleKey >= key) {
                upperBound = middle - 1;
                continue;
            }
            // middleKey is below key. If the next entry already exceeds key, middle is the floor
            // position. Because middle < upperBound inside the loop, lowerBound is a valid index
            // here.
            lowerBound = middle + 1;
            if (key < ((IndexedEntry) entries[lowerBound]).index) {
                return middle;
            }
        }
        // The loop ended with lowerBound >= upperBound, which leaves lowerBound as the nearest
        // candidate.
        return lowerBound;
    }

    /**
     * Binary search in an ascending long array. It returns the index of targetValue, or
     * -(insertionPoint + 1) when the value is absent. Searching 4 in [1, 3, 5] ends with low = 2
     * and returns -3. With duplicates, any matching index may be returned.
     */
    public static final int binarySearch(long[] orderedValues, long targetValue) {
        int high = orderedValues.length - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int middle = low + high >>> 1;
            long current = orderedValues[middle];
            if (targetValue > current) {
                low = middle + 1;
                continue;
            }
            if (targetValue >= current) {
                return middle;
            }
            high = middle - 1;
        }
        // low is the insertion point. Adding one before negating keeps the result negative even
        // when the insertion point is 0.
        low++;
        return -low;
    }

    /**
     * Null-safe equality: two nulls are equal, null and non-null are not, and otherwise
     * first.equals(second) decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    public static final boolean valuesEqual(long first, long second) {
        return first == second;
    }

    /**
     * The TypeHolder must also be a ClassSource; any other implementation fails with
     * ClassCastException.
     */
    public static final Class getClassOf(TypeHolder typeHolder) {
        return ((ClassSource) typeHolder).jClass();
    }

    /**
     * Maps a primitive class to its wrapper, such as int to Integer and void to Void. Reference
     * classes, including the wrappers themselves, are returned unchanged.
     */
    public static final Class getBoxedClass(TypeHolder typeHolder) {
        Class type = ((ClassSource) typeHolder).jClass();
        // getName() of a primitive Class object is its keyword ("int", "double", …), which is what
        // the switch matches.
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Builds an Intent for the declared parent of componentName, or returns null when no parent is
     * declared. If the parent has no parent of its own, Intent.makeMainActivity gives the
     * main-launch intent for it. Otherwise a plain Intent targets the parent component.
     */
    public static Intent createParentIntent(Context context, ComponentName componentName) {
        String parentName = getParentActivityName(context, componentName);
        if (parentName == null) {
            return null;
        }
        // The parent is looked up in the same package as the child component.
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parentName);
        if (getParentActivityName(context, parentComponent) == null) {
            return Intent.makeMainActivity(parentComponent);
        }
        return new Intent().setComponent(parentComponent);
    }

    /**
     * Returns the parent class name declared for componentName, first from
     * ActivityInfo.parentActivityName and then from the "android.support.PARENT_ACTIVITY"
     * meta-data entry. It returns null when neither is present, and any failure, such as an
     * unknown component, is rethrown unchecked.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            int sdkInt = Build.VERSION.SDK_INT;
            // Lookup flags depend on the API level: one fixed set from API 29 on, a second from
            // API 24, and a third for older versions.
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName,
                    sdkInt >= 29 ? 269222528 : sdkInt >= 24 ? 787072 : 640);
            String parentActivityName = activityInfo.parentActivityName;
            if (parentActivityName != null) {
                return parentActivityName;
            }
            // metaData is null when the manifest declares none for this activity.
            BaseBundle metaData = activityInfo.metaData;
            if (metaData == null) {
                return null;
            }
            String parent = metaData.getString("android.support.PARENT_ACTIVITY");
            if (parent == null) {
                return null;
            }
            // A name starting with '.' is relative to the app package, so package a.b with ".Home"
            // gives "a.b.Home". The prefix comes from context, not from componentName.
            if (parent.charAt(0) == '.') {
                return context.getPackageName() + parent;
            }
            return parent;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable unchanged; the throw keyword is only
            // there so the compiler sees that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True when node has a lookaheadRoot and either its parent is null, its parent has no
     * lookaheadRoot, or its delegate is detached. A node without a lookaheadRoot is never a root
     * here.
     */
    public static final boolean isRoot(LayoutNode node) {
        if (node.lookaheadRoot != null) {
            LayoutNode parent = node.parent();
            if ((parent != null ? parent.lookaheadRoot : null) == null || node.delegate.detached) {
                return true;
            }
        }
        return false;
    }

    public static final DpValue dpOf(float value) {
        return new DpValue(value);
    }

    /**
     * Moves cursor forward one item at a time until targetEnd lies strictly between cursor.start
     * and cursor.end, or both cursor.start and targetEnd are 0. Each step advances the cursor,
     * calls visitor.visit() if the item now at cursor.start is a node, then ends that item.
     */
    public static final void advanceUntil(ItemCursor cursor, ItemVisitor visitor, int targetEnd) {
        while (true) {
            int start = cursor.start;
            // The stop test runs before each step, so a cursor that already contains targetEnd is
            // not moved at all.
            if (targetEnd > start && targetEnd < cursor.end || start == 0 && targetEnd == 0) {
                return;
            }
            cursor.advance();
            if (cursor.isNodeAt(cursor.start)) {
                visitor.visit();
            }
            cursor.endCurrent();
        }
    }

    /**
     * Reads an unsigned value that grows in width: first a bits0-wide field, then a bits1-wide
     * extension added when the first field is all ones, then a bits2-wide field added when the
     * extension is also all ones. With widths 5, 8 and 16, 7 reads as 7; 31 then 10 reads as 41;
     * 31, 255 then 3 reads as 289. It returns -1 when the reader runs short at any stage.
     */
    public static int readVariableLength(BitReader reader, int bits0, int bits1, int bits2) {
        // Widths above 31 would shift the 1 out of the int, so they are rejected.
        ArithmeticHelper.checkArgument(Math.max(Math.max(bits0, bits1), bits2) <= 31);
        int mask0 = (1 << bits0) - 1;
        int mask1 = (1 << bits1) - 1;
        // Checks that mask0 + mask1 + 2^bits2, the largest reachable sum, fits in an int; the sum
        // itself is discarded.
        SpacerUtil.checkedAdd(SpacerUtil.checkedAdd(mask0, mask1), 1 << bits2);
        if (reader.bitsLeft() >= bits0) {
            int value = reader.readBits(bits0);
            // An all-ones first field signals that an extension follows.
            if (value == mask0) {
                if (reader.bitsLeft() < bits1) {
                    return -1;
                }
                int extension = reader.readBits(bits1);
                value += extension;
                if (extension == mask1) {
                    if (reader.bitsLeft() < bits2) {
                        return -1;
                    }
                    return reader.readBits(bits2) + value;
                }
            }
            return value;
        }
        return -1;
    }

    /**
     * Reads a 33-bit timestamp from a packet at offset. Any failed check returns
     * -9223372036854775807 (Long.MIN_VALUE + 1). The packet is accepted only if at least 5 bytes
     * remain, bit 0x800000 of the first word is clear and bits 8..20 equal pid. Bit 0x20 must also
     * be set, the next byte must be at least 7, seven more bytes must remain, and the byte after
     * that must have bit 0x10 set.
     */
    public static long parseTimestamp(ByteArrayReader data, int offset, int pid) {
        data.setPosition(offset);
        if (data.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int firstWord = data.readInt();
        if ((0x800000 & firstWord) != 0) {
            return -9223372036854775807L;
        }
        // For example, first word 0x00010010 masked with 0x1fff00 gives 0x010000, which shifted
        // right by 8 is 256, so it matches only pid 256.
        if ((0x1fff00 & firstWord) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // Short-circuit order matters: the length byte is read only when bit 0x20 is set, and the
        // flags byte only after the length and remaining-size checks pass.
        if ((firstWord & 0x20) != 0 && data.readUnsignedByte() >= 7 && data.bytesLeft() >= 7
                && (data.readUnsignedByte() & 0x10) == 16) {
            byte[] ts = new byte[6];
            data.readBytes(0, ts, 6);
            // Assembles 33 bits: the first four bytes give bits 32..1 and the top bit of the fifth
            // byte gives bit 0. Bytes 00 00 00 01 80 give (1 << 1) | 1 = 3. The sixth byte read is
            // not used, and & 0xffL stops negative bytes from sign-extending.
            return (ts[0] & 0xffL) << 25 | (ts[1] & 0xffL) << 17 | (ts[2] & 0xffL) << 9 | (ts[3] & 0xffL) << 1
                    | (0xffL & ts[4]) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * Reads reader to its end in chunks of 8192 characters and returns the text. The reader is
     * left open, and an IOException from read propagates to the caller.
     */
    public static final String readFully(Reader reader) throws IOException {
        StringWriter sink = new StringWriter();
        char[] buf = new char[8192];
        for (int read = reader.read(buf); read >= 0; read = reader.read(buf)) {
            sink.write(buf, 0, read);
        }
        return sink.toString();
    }

    /**
     * Makes one Character-type KeyboardKey per character of letters, in order. The upper-case form
     * is the first string and the lower-case form the second. Digits are unchanged by both
     * conversions, so '1' gives "1" twice. An empty string gives an empty list.
     */
    public static final ArrayList buildLetterKeys(String letters) {
        ArrayList keys = new ArrayList<>(letters.length());
        for (int index = 0; index < letters.length(); index++) {
            char ch = letters.charAt(index);
            keys.add(new KeyboardKey(KeyType.Character, String.valueOf(Character.toUpperCase(ch)),
                    String.valueOf(Character.toLowerCase(ch)), null, null, null, 120));
        }
        return keys;
    }

    /**
     * Advances reader past a small header and keeps no value: 3 and 8 fixed bits, two presence
     * bits, then 5 bits if the first flag is set and 6 bits if the second is. That is 13 bits with
     * both flags clear and 24 with both set.
     */
    public static void parseFlagsHeader(BitReader reader) {
        reader.skipBits(3);
        reader.skipBits(8);
        // Both presence bits are read before either optional field, so the 5-bit field always
        // comes before the 6-bit one.
        boolean hasFirst = reader.readBit();
        boolean hasSecond = reader.readBit();
        if (hasFirst) {
            reader.skipBits(5);
        }
        if (hasSecond) {
            reader.skipBits(6);
        }
    }

    /**
     * Skips a coded block whose 2-bit type decides its layout. Type 0 is 6 more bits. The other
     * types first read a count of readVariableLength(5, 8, 16) + 1. Type 1 then skips 7 bits per
     * entry, type 2 walks its entries one by one, and type 3 stops after the count.
     */
    public static void skipCodedBlock(BitReader reader) {
        int codedType = reader.readBits(2);
        int angleBits = 6;
        if (codedType == 0) {
            reader.skipBits(6);
            return;
        }
        int lengthBits = 5;
        // A reader too short for the count yields -1, so count becomes 0 and no entries are
        // skipped.
        int count = readVariableLength(reader, 5, 8, 16) + 1;
        if (codedType == 1) {
            reader.skipBits(count * 7);
            return;
        }
        if (codedType == 2) {
            // The wide flag selects scale 1 with 7-bit lengths and 8-bit angles. Otherwise scale
            // is 5 with 5-bit lengths and 6-bit angles, so a 6-bit field of 18 means 90.
            boolean wide = reader.readBit();
            int scale;
            if (wide) {
                scale = 1;
            } else {
                scale = 5;
            }
            if (wide) {
                lengthBits = 7;
            }
            if (wide) {
                angleBits = 8;
            }
            for (int index = 0; index < count; index++) {
                int angle;
                // A set leading bit marks a short entry of 7 more bits, whose angle counts as 0.
                if (reader.readBit()) {
                    reader.skipBits(7);
                    angle = 0;
                } else {
                    // The length field is read only when the 2-bit code is 3, because &&
                    // short-circuits. One more bit is skipped only when length times scale is
                    // non-zero.
                    if (reader.readBits(2) == 3 && reader.readBits(lengthBits) * scale != 0) {
                        reader.skipBit();
                    }
                    // Angles other than 0 and 180 carry one extra bit, and every long-form entry
                    // then ends with one more bit.
                    angle = reader.readBits(angleBits) * scale;
                    if (angle != 0 && angle != 180) {
                        reader.skipBit();
                    }
                    reader.skipBit();
                }
                // For such angles a set bit advances the counter an extra step, so the following
                // entry is not read; for angle 0 or 180 no bit is read here.
                if (angle != 0 && angle != 180 && reader.readBit()) {
                    index++;
                }
            }
        }
    }

    /**
     * Peeks through length-prefixed boxes without consuming input. The first box must have one
     * fixed type code, a body of at least 8 bytes, and a fixed 4-byte code at the start of its
     * body; otherwise the result is false. With probe false that first box is enough to return
     * true. With probe true the rest of the first body is skipped, and later boxes are skipped
     * until one has a third fixed type code, which returns true. End of input, or a size smaller
     * than its header, returns false.
     */
    public static boolean seekToMoovBox(ExtractorInput input, boolean probe) {
        ByteArrayReader cursor = new ByteArrayReader(16);
        boolean first = true;
        while (true) {
            cursor.reset(8);
            if (!input.peekFully(cursor.data, 0, 8, true)) {
                return false;
            }
            // Each header is a 32-bit size followed by a 4-byte type.
            long size = cursor.readUnsignedInt();
            int boxType = cursor.readInt();
            int headerLen;
            // Size 1 means a 64-bit size follows the type, which makes the header 16 bytes instead
            // of 8.
            if (size == 1L) {
                if (!input.peekFully(cursor.data, 8, 8, true)) {
                    return false;
                }
                size = cursor.readUnsignedLongToLong();
                headerLen = 16;
            } else {
                headerLen = 8;
            }
            long header = headerLen;
            // A size below the header length, including 0, cannot describe a box, so the scan
            // stops.
            if (size < header) {
                return false;
            }
            // Body length after the header; a 24-byte box with an 8-byte header has a 16-byte
            // body. The cast keeps only the low 32 bits of larger values.
            int bodySize = (int) (size - header);
            if (first) {
                if (boxType != 1718909296 || bodySize < 8) {
                    return false;
                }
                cursor.reset(4);
                // This peek continues from where the header peek stopped, so it reads the first 4
                // body bytes.
                input.peekFully(cursor.data, 0, 4, false);
                if (cursor.readInt() != 1751476579) {
                    return false;
                }
                if (probe) {
                    // Four body bytes were already peeked, so only bodySize - 4 remain to skip,
                    // for example 12 of a 16-byte body.
                    bodySize -= 4;
                    input.advancePeek(bodySize, false);
                    first = false;
                    continue;
                }
            } else if (boxType != 1836086884) {
                // A later box of another type has its whole body skipped; an empty body needs no
                // skip.
                if (bodySize != 0) {
                    input.advancePeek(bodySize, false);
                }
                continue;
            }
            return true;
        }
    }

    /**
     * Returns system property key parsed as a long, or defaultValue when the property is unset or
     * unreadable because of a SecurityException. A value that does not parse, or that lies outside
     * [min, max], throws IllegalStateException naming the key and the value. defaultValue itself
     * is not range-checked.
     */
    public static final long getSystemPropertyLong(String key, long defaultValue, long min, long max) {
        int marker = HugeConfig.marker;
        String raw = null;
        try {
            raw = System.getProperty(key);
        } catch (SecurityException e) {
        }
        if (raw == null) {
            return defaultValue;
        }
        Long parsed = NumberParsing.toLongOrNull(raw);
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + raw + "'")
                    .toString());
        }
        long result = parsed;
        if (min > result || result > max) {
            throw new IllegalStateException(("System property '" + key + "' should be in range " + min + ".." + max
                    + ", but is '" + result + "'").toString());
        }
        return result;
    }

    /**
     * Int variant with a lower bound of 1. The upper bound is Integer.MAX_VALUE when bit 8 of mask
     * is set and 2097150 otherwise, so "0" always throws and "2097151" throws unless bit 8 is set.
     */
    public static int getSystemPropertyInt(String key, int defaultValue, int mask) {
        return (int) getSystemPropertyLong(key, defaultValue, 1L, (mask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    /**
     * Treats each long as two floats, the high 32 bits and the low 32 bits, and multiplies them
     * pairwise: (2, 3) times (4, 5) packs (8, 15).
     */
    public static final long multiplyPackedFloats(long first, long second) {
        float firstX = Float.intBitsToFloat((int) (first >> 32));
        float resultX = Float.intBitsToFloat((int) (second >> 32)) * firstX;
        float firstY = Float.intBitsToFloat((int) (first & 0xffffffffL));
        float resultY = Float.intBitsToFloat((int) (second & 0xffffffffL)) * firstY;
        long packedX = Float.floatToRawIntBits(resultX);
        // The low half is masked so that the sign bits of its float pattern do not overwrite the
        // high half.
        long packed = Float.floatToRawIntBits(resultY) & 0xffffffffL | packedX << 32;
        Size.Companion companion = SizeValues.Companion;
        return packed;
    }

    /**
     * Adds to baseDuration the difference current - total, read as an unsigned 32-bit value and
     * passed to TimeUnits.scaleLargeValue with 1000000, denominator and RoundingMode.DOWN. Because
     * of the mask, current 5 and total 10 give 4294967291 rather than -5.
     */
    public static long addScaledDuration(long baseDuration, long current, long total, int denominator) {
        String label = TimeUnits.label;
        return baseDuration + TimeUnits.scaleLargeValue(current - total & 0xffffffffL, 1000000L, denominator,
                RoundingMode.DOWN);
    }

    /**
     * Plays an animated preview of source.file. A launched effect keyed on the file path loads a
     * composition result into remembered state. A remembered progress holder is animated once at
     * speed 1. onClick goes to two effects, one keyed on completion, frame data and progress and
     * one keyed on the file. FitImage draws the current frame at the current progress.
     */
    public static final void renderVideoPreview(VideoFileSource source, NoArgAction onClick, Composer composer,
            int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-625008938);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changedInstance(source) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            int marker = GroupKeys.marker;
            String path = source.file.getAbsolutePath();
            // The key is built from the absolute path, so the same file reached through a
            // different File object keeps its loaded state.
            FileSpec videoKey = new FileSpec(path);
            composerImpl.startReplaceableGroup(1388713460);
            RetryLambda retry = new RetryLambda(3, null, 2);
            Context context = (Context) composerImpl.consume(LocalDefaults.localContext);
            composerImpl.startReplaceableGroup(-3686930);
            // A new CompositionResult state is created when the key changes, which discards the
            // previous file's result.
            boolean keyChanged = composerImpl.changed(videoKey);
            Object stateHolder = composerImpl.rememberedValue();
            if (keyChanged || stateHolder == Composer.Companion.getEmpty()) {
                stateHolder = UiUtils.mutableStateOf(new CompositionResult());
                composerImpl.updateRememberedValue(stateHolder);
            }
            composerImpl.end(false);
            State state = (MutableState) stateHolder;
            // Loading runs in an effect keyed on videoKey, so it restarts only for a new path.
            // RetryLambda(3, null, 2), the Context and the target state are passed to it.
            Effects.launchedEffect(new LoadCompositionEffect(retry, context, videoKey, state, null, 2), composerImpl,
                    videoKey);
            CompositionResult previewData = (CompositionResult) state.getValue();
            composerImpl.end(false);
            ImageState imageState = (ImageState) previewData.getValue();
            composerImpl.startReplaceableGroup(-180608448);
            if (Float.isInfinite(1.0F) || Float.isNaN(1.0F)) {
                AppLog.illegalArgument("Speed must be a finite number. It is 1.0.");
                return;
            }
            composerImpl.startReplaceableGroup(-610207972);
            composerImpl.startReplaceableGroup(-3687241);
            Object animatableSlot = composerImpl.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The progress holder is created once for this call site, independent of the file, so
            // it survives source changes.
            if (animatableSlot == companion.getEmpty()) {
                animatableSlot = new AnimationProgress();
                composerImpl.updateRememberedValue(animatableSlot);
            }
            composerImpl.end(false);
            AnimationProgress animation = (AnimationProgress) animatableSlot;
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-3687241);
            Object playingSlot = composerImpl.rememberedValue();
            // The playing flag starts true and is handed to the animation effect.
            if (playingSlot == companion.getEmpty()) {
                playingSlot = UiUtils.mutableStateOf(Boolean.TRUE);
                composerImpl.updateRememberedValue(playingSlot);
            }
            composerImpl.end(false);
            MutableState playing = (MutableState) playingSlot;
            Float speed = 1.0F;
            Integer iterations = 1;
            // Effect keys are the current frame data, true, null, speed 1 and one iteration, so
            // new frame data restarts the animation; CancelBehavior.Immediately is passed along.
            Effects.launchedEffectKeys(new Object[]{imageState, Boolean.TRUE, null, speed, iterations},
                    new AnimateEffect(animation, imageState, CancelBehavior.Immediately, playing, null), composerImpl);
            composerImpl.end(false);
            Boolean isComplete = (Boolean) previewData.completeState.getValue();
            ImageState currentState = (ImageState) previewData.getValue();
            Float animatedProgress = ((Number) animation.getValue()).floatValue();
            boolean changed = composerImpl.changed(previewData) | composerImpl.changed(previewData)
                    | composerImpl.changed(animation);
            // Bits 0x70 equal to 32 mean onClick was reported changed, which forces the progress
            // handler to be rebuilt.
            int clickBits = flags & 0x70;
            boolean needsRestart = changed | clickBits == 32;
            Object progressHandler = composerImpl.rememberedValue();
            if (needsRestart || progressHandler == companion.getEmpty()) {
                progressHandler = new ProgressEffect(previewData, onClick, previewData, animation, null, 2);
                composerImpl.updateRememberedValue(progressHandler);
            }
            // Relaunched whenever the completion flag, the frame data or the progress value
            // changes, so the handler sees each progress step.
            Effects.launchedEffectTriple(isComplete, currentState, animatedProgress, (BinaryFunction) progressHandler,
                    composerImpl);
            File file = source.file;
            int clickChanged = clickBits == 32 ? 1 : 0;
            Object effectHandler = composerImpl.rememberedValue();
            if (clickChanged != 0 || effectHandler == companion.getEmpty()) {
                // ClickEffect variant 0 runs once per file and restarts when source.file differs.
                effectHandler = new ClickEffect(onClick, null, 0);
                composerImpl.updateRememberedValue(effectHandler);
            }
            Effects.launchedEffect((BinaryFunction) effectHandler, composerImpl, file);
            // The frame is drawn at full size from the same result and progress holder read above.
            FitImage((ImageState) previewData.getValue(), ((Number) animation.getValue()).floatValue(),
                    SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableLambdaCases(changedFlags, 10, source, onClick);
        }
    }

    /**
     * Formats value as text, so 7 gives "PointerId(value=7)".
     */
    public static String pointerIdToString(long value) {
        return "PointerId(value=" + value + ")";
    }

    /**
     * Transparent clickable button of buttonHeight with a thin white border at 10% alpha. Its
     * content is secondary-coloured, it switches to primary and background colours when focused,
     * and it grows to 103.5% on focus. The content is the fixed
     * ModifierUtils.transparentBoxContent.
     */
    public static final void TransparentBox(NoArgAction onClick, Modifier modifier, Composer composer,
            int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1354909448);
        // Only two parameters, so the skip test uses mask 0x13 against 18 = 2 + 16.
        int flags = changedFlags | (composerImpl.changedInstance(onClick) ? 4 : 2)
                | (composerImpl.changed(modifier) ? 32 : 16);
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            int marker = GroupKeys.marker;
            Modifier sizedModifier = SizeKt.height(modifier, DimenResolver.scaledDp(Dimens.buttonHeight, composerImpl));
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.buttonCorner, composerImpl));
            Colors.Companion colors = Colors.Companion;
            // flags & 0xe forwards the onClick comparison into the surface's first slot.
            Surface.surface(onClick, sizedModifier, null, shape, colors.getTransparent_0d7_KjU(),
                    ColorTokens.textSecondary, ColorTokens.textPrimary, ColorTokens.background, null, 1.035F,
                    BackgroundHelpers.borderStroke(DimenResolver.scaledDp(Dimens.thinBorder, composerImpl),
                            Colors.withAlpha(0.1F, colors.getWhite_0d7_KjU())),
                    null, null, ModifierUtils.transparentBoxContent, composerImpl, flags & 0xe | 0x30db6000, 3072,
                    6404);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new IndexedRestartLambda(changedFlags, 14, onClick, modifier);
        }
    }

    /**
     * A centred box holding a row: the title in secondary colour, a fixed horizontal gap, then
     * FooterBar. actionRegistry, onBack, onAction and actionAnchor go straight to FooterBar as its
     * anchor, onClick, onLongClick and nextFocus.
     */
    public static final void HeaderRow(String title, SlotState actionRegistry, NoArgAction onBack,
            NoArgAction onAction, SlotState actionAnchor, Modifier modifier, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-722672651);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changed(title) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changed(actionRegistry) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            flags |= composerImpl.changedInstance(onBack) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            flags |= composerImpl.changedInstance(onAction) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            flags |= composerImpl.changed(actionAnchor) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            flags |= composerImpl.changed(modifier) ? 131072 : 65536;
        }
        if (composerImpl.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
            int marker = GroupKeys.marker;
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxPolicy(alignmentCompanion.getCenter(), false);
            long boxBits = composerImpl.compoundKeyHash;
            int boxKey = (int) (boxBits ^ boxBits >>> 32);
            CompositionLocalMap boxCtx = composerImpl.currentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composerImpl, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxCtor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(boxCtor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyPolicy(nodeCompanion, composerImpl, measurePolicy, composerImpl, boxCtx);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, boxKey, composerImpl),
                    composerImpl, boxModifier);
            Alignment.Vertical rowAlignment = alignmentCompanion.getCenterVertically();
            Modifier.Companion fillRow = Modifier.Companion;
            RowPolicy rowPolicy = RowLayout.rowPolicy(ArrangeHelpers.rowStart, rowAlignment, composerImpl, 48);
            long rowBits = composerImpl.compoundKeyHash;
            int rowKey = (int) (rowBits ^ rowBits >>> 32);
            CompositionLocalMap rowCtx = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ModifierUtils.materialize(composerImpl, fillRow);
            Function0 rowCtor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(rowCtor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyRowPolicy(nodeCompanion, composerImpl, rowPolicy, composerImpl, rowCtx);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, rowKey, composerImpl),
                    composerImpl, rowModifier);
            // flags & 0xe reuses the title comparison for the text call.
            TextComposables.text(title, null, ColorTokens.textSecondary,
                    DimenResolver.scaledSp(Dimens.bodyText, composerImpl), null, 0L, null, 0L, 0, false, 0, 0, null,
                    composerImpl, flags & 0xe | 0x180, 0, 262122);
            SpacerUtil.spacer(composerImpl,
                    SizeKt.width(fillRow, DimenResolver.scaledDp(Dimens.spaceHeader, composerImpl)));
            // flags >> 3 & 0x1ffe moves four slots down one position: actionRegistry 0x70 to 0xe,
            // onBack 0x380 to 0x70, onAction 0x1c00 to 0x380 and actionAnchor 0xe000 to 0x1c00.
            // This matches FooterBar's parameter order.
            FooterBar(actionRegistry, onBack, onAction, actionAnchor, composerImpl, flags >> 3 & 0x1ffe);
            // Closes the row, then the box.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableRow(title, actionRegistry, onBack, onAction, actionAnchor,
                    modifier, changedFlags, 0);
        }
    }

    /**
     * A centred column with a sad-face icon, a medium gap, and one line that wraps message between
     * a fixed prefix and a closing mark, with ellipsis when too long.
     */
    public static final void NoResultMessage(String message, Modifier modifier, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(2083166356);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changed(message) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            int marker = GroupKeys.marker;
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxPolicy(alignment.getCenter(), false);
            long boxBits = composerImpl.compoundKeyHash;
            int boxKey = (int) (boxBits ^ boxBits >>> 32);
            CompositionLocalMap boxCtx = composerImpl.currentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composerImpl, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyPolicy(nodeCompanion, composerImpl, measurePolicy, composerImpl, boxCtx);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, boxKey, composerImpl),
                    composerImpl, boxModifier);
            Alignment.Horizontal columnAlignment = alignment.getCenterHorizontally();
            Modifier.Companion baseModifier = Modifier.Companion;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(ArrangeHelpers.columnTop, columnAlignment,
                    composerImpl, 48);
            long columnBits = composerImpl.compoundKeyHash;
            int columnKey = (int) (columnBits ^ columnBits >>> 32);
            CompositionLocalMap columnCtx = composerImpl.currentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composerImpl, baseModifier);
            Function0 columnCtor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(columnCtor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyColumnPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnCtx);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnKey, composerImpl),
                    composerImpl, columnModifier);
            ImageVector sentimentIcon = ImageComposables.sentimentIcon;
            // The icon is built on first use and stored in ImageComposables.sentimentIcon, so
            // later calls skip the path construction.
            if (sentimentIcon == null) {
                Dp.Companion dp = DpValues.Companion;
                // 24-by-24 viewport and default size; the string is the icon's name.
                VectorBuilder builder = new VectorBuilder("Filled.SentimentDissatisfied", 24.0F, 24.0F, 24.0F, 24.0F,
                        0L, 0, false, 96);
                int fillType = PathDefaults.defaultFillType;
                Colors.Companion colors = Colors.Companion;
                long fillColor = colors.getBlack_0d7_KjU();
                SolidColorBrush fillBrush = new SolidColorBrush(fillColor);
                StrokeCaps.Companion strokeCaps = StrokeCaps.Companion;
                int strokeCap = strokeCaps.getButt_KaPHkGw();
                StrokeJoins.Companion strokeJoins = StrokeJoins.Companion;
                int strokeJoin = strokeJoins.getBevel_LxFBmk8();
                // Right eye: move to (15.5, 9.5), step left 1.5 to (14, 9.5), then two half arcs
                // of radius 1.5 across +3 and back by -3. Together they draw a full circle centred
                // on (15.5, 9.5).
                ArrayList rightEye = new ArrayList<>(32);
                rightEye.add(new MoveToNode(15.5F, 9.5F));
                rightEye.add(new RelativeMoveToNode(-1.5F, 0.0F));
                rightEye.add(new RelativeArcToNode(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                rightEye.add(new RelativeArcToNode(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                VectorBuilder.addPath(builder, rightEye, fillType, fillBrush, strokeCap, strokeJoin);
                long fillColor2 = colors.getBlack_0d7_KjU();
                SolidColorBrush fillBrush2 = new SolidColorBrush(fillColor2);
                int strokeCap2 = strokeCaps.getButt_KaPHkGw();
                int strokeJoin2 = strokeJoins.getBevel_LxFBmk8();
                ArrayList leftEye = new ArrayList<>(32);
                // Left eye: the same circle, centred on (8.5, 9.5).
                leftEye.add(new MoveToNode(8.5F, 9.5F));
                leftEye.add(new RelativeMoveToNode(-1.5F, 0.0F));
                leftEye.add(new RelativeArcToNode(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                leftEye.add(new RelativeArcToNode(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                VectorBuilder.addPath(builder, leftEye, fillType, fillBrush2, strokeCap2, strokeJoin2);
                long fillColor3 = colors.getBlack_0d7_KjU();
                SolidColorBrush fillBrush3 = new SolidColorBrush(fillColor3);
                int strokeCap3 = strokeCaps.getButt_KaPHkGw();
                int strokeJoin3 = strokeJoins.getBevel_LxFBmk8();
                // The face outline, an inner contour and the mouth share one path, filled black
                // and later tinted by the icon call.
                PathNodesBuilder pathBuilder = new PathNodesBuilder(23);
                // Outer contour: a circle of radius about 10 around (12, 12), traced from the top
                // towards the left.
                pathBuilder.moveTo(11.99F, 2.0F);
                pathBuilder.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                pathBuilder.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
                pathBuilder.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                pathBuilder.reflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F);
                pathBuilder.close();
                // Inner contour: a circle of radius 8 around (12, 12), traced from the bottom
                // towards the left, which is the opposite direction to the outer one.
                pathBuilder.moveTo(12.0F, 20.0F);
                pathBuilder.curveToRelative(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                pathBuilder.reflectiveCurveToRelative(3.58F, -8.0F, 8.0F, -8.0F);
                pathBuilder.reflectiveCurveToRelative(8.0F, 3.58F, 8.0F, 8.0F);
                pathBuilder.reflectiveCurveToRelative(-3.58F, 8.0F, -8.0F, 8.0F);
                pathBuilder.close();
                pathBuilder.moveTo(12.0F, 16.5F);
                pathBuilder.curveToRelative(0.73F, 0.0F, 1.39F, 0.19F, 1.97F, 0.53F);
                pathBuilder.curveToRelative(0.12F, -0.14F, 0.86F, -0.98F, 1.01F, -1.14F);
                pathBuilder.curveToRelative(-0.85F, -0.56F, -1.87F, -0.89F, -2.98F, -0.89F);
                pathBuilder.curveToRelative(-1.11F, 0.0F, -2.13F, 0.33F, -2.99F, 0.88F);
                pathBuilder.curveToRelative(0.97F, 1.09F, 0.01F, 0.02F, 1.01F, 1.14F);
                pathBuilder.curveToRelative(0.59F, -0.33F, 1.25F, -0.52F, 1.98F, -0.52F);
                pathBuilder.close();
                VectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, fillType, fillBrush3, strokeCap3,
                        strokeJoin3);
                sentimentIcon = builder.build();
                ImageComposables.sentimentIcon = sentimentIcon;
            }
            long tintColor = ColorTokens.textHint;
            // Drawn at emptyIconSize, tinted textHint, with no content description.
            IconComposable.icon(sentimentIcon, null,
                    SizeKt.size(baseModifier, DimenResolver.scaledDp(Dimens.emptyIconSize, composerImpl)), tintColor,
                    composerImpl, 3120);
            SpacerUtil.spacer(composerImpl,
                    SizeKt.height(baseModifier, DimenResolver.scaledDp(Dimens.spaceMedium, composerImpl)));
            // A single line with ellipsis overflow.
            TextComposables.text(LayoutSupport.quote(new StringBuilder("\u6ca1\u6709\u627e\u5230\u201c"), message, '\u201d'),
                    null, ColorTokens.textSecondary, DimenResolver.scaledSp(Dimens.bodyText, composerImpl), null, 0L,
                    null, 0L, OverflowMode.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, composerImpl, 384,
                    24960, 241642);
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableLambdaCases(changedFlags, 9, message, modifier);
        }
    }

    /**
     * Full-width ranked keyword button. Ranks 1, 2 and 3 get three fixed highlight colours and
     * other ranks get textSecondary, and RankBadgeContent draws rank and item with that colour.
     * onKeyEvent sits in the surface's first callback position; onClick sits in the later position
     * that FilterChip fills with onLongClick.
     */
    public static final void RankBadge(HotKeyword item, int rank, NoArgAction onClick, NoArgAction onKeyEvent,
            Modifier modifier, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1193754000);
        // Five slots, so the skip test below uses mask 0x2493 and 9362 = 2 + 16 + 128 + 1024 +
        // 8192.
        int flags = changedFlags | (composerImpl.changed(item) ? 4 : 2) | (composerImpl.changed(rank) ? 32 : 16)
                | (composerImpl.changedInstance(onClick) ? 256 : 128)
                | (composerImpl.changedInstance(onKeyEvent) ? 2048 : 1024)
                | (composerImpl.changed(modifier) ? 16384 : 8192);
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {
            int marker = GroupKeys.marker;
            // Checks rank 1 first, then 2, then 3; zero, negative and larger ranks all get
            // textSecondary.
            long highlightColor = rank != 1 ? rank != 2 ? rank != 3 ? ColorTokens.textSecondary
                    : ModifierUtils.color(4291857243L) : ModifierUtils.color(4292402921L)
                    : ModifierUtils.color(4294955366L);
            Modifier sizedModifier = SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0F),
                    DimenResolver.scaledDp(Dimens.buttonHeight, composerImpl));
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.buttonCorner, composerImpl));
            long containerColor = ModifierUtils.color(4280033318L);
            long textColor = ColorTokens.textPrimary;
            // flags >> 9 & 0xe moves onKeyEvent's slot (0x1c00) to 0xe. flags & 0x380 keeps
            // onClick's slot in place, where it already matches the surface's second word.
            Surface.surface(onKeyEvent, sizedModifier, null, shape, containerColor, textColor, textColor,
                    ColorTokens.background, null, 1.035F,
                    BackgroundHelpers.borderStroke(DimenResolver.scaledDp(Dimens.thinBorder, composerImpl),
                            Colors.withAlpha(0.1F, Colors.Companion.getWhite_0d7_KjU())),
                    null, onClick,
                    ComposableLambdas.composableLambda(-708075075, new RankBadgeContent(rank, highlightColor, item),
                            composerImpl),
                    composerImpl, flags >> 9 & 0xe | 0x30db6000, flags & 0x380 | 0xc00, 2308);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartBlock(item, rank, onClick, onKeyEvent, modifier, changedFlags);
        }
    }

    /**
     * A single keyboard key that fills its row height. Character keys are transparent and have no
     * border, while every other key type gets a fixed dark container and a faint white border.
     * onClick handles presses, onLongClick fills the surface's long-click position, and
     * SectionHeaderFn variant 2 draws the key.
     */
    public static final void KeyButton(KeyboardKey key, NoArgAction onClick, NoArgAction onLongClick,
            Modifier modifier, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1538529661);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changed(key) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            flags |= composerImpl.changedInstance(onLongClick) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            flags |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        // Starts true and is cleared only for Character keys, and only on passes that run the
        // body.
        boolean isActionKey = true;
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            int marker = GroupKeys.marker;
            if (key.action == KeyType.Character) {
                isActionKey = false;
            }
            Modifier fillHeight = SizeKt.fillMaxHeight(modifier, 1.0F);
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.buttonCorner, composerImpl));
            // Non-character keys get a fixed dark container; character keys stay transparent, so
            // only the focus colours show.
            long containerColor = isActionKey ? ModifierUtils.color(4280625456L)
                    : Colors.Companion.getTransparent_0d7_KjU();
            long textColor = ColorTokens.textPrimary;
            long outline = ColorTokens.background;
            BorderStrokeData stroke;
            // Only non-character keys get a border; each case has its own group.
            if (isActionKey) {
                composerImpl.startReplaceGroup(1554512766);
                stroke = BackgroundHelpers.borderStroke(DimenResolver.scaledDp(Dimens.thinBorder, composerImpl),
                        Colors.withAlpha(0.08F, Colors.Companion.getWhite_0d7_KjU()));
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1554674307);
                composerImpl.end(false);
                stroke = null;
            }
            // flags >> 3 & 0xe moves onClick's slot (0x70) to 0xe, and flags & 0x380 keeps
            // onLongClick in place.
            Surface.surface(onClick, fillHeight, null, shape, containerColor, textColor, textColor, outline, null,
                    1.035F, stroke,
                    BackgroundHelpers.borderStroke(DimenResolver.scaledDp(Dimens.focusBorder, composerImpl), textColor),
                    onLongClick,
                    ComposableLambdas.composableLambda(241578096, new SectionHeaderFn(2, key), composerImpl),
                    composerImpl, flags >> 3 & 0xe | 0x30db0000, flags & 0x380 | 0xc00, 260);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartBlock(key, onClick, onLongClick, modifier, changedFlags);
        }
    }

    /**
     * A centred box that shows a circular accent spinner while isLoading and message in secondary
     * colour otherwise; each case has its own replace group.
     */
    public static final void LoadingOrEmptyHint(boolean isLoading, String message, Modifier modifier,
            Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(485070703);
        int state;
        if ((changedFlags & 6) == 0) {
            state = (composerImpl.changed(isLoading) ? 4 : 2) | changedFlags;
        } else {
            state = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            state |= composerImpl.changed(message) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            state |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(state & 1, (state & 0x93) != 146)) {
            int marker = GroupKeys.marker;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxPolicy(Alignment.Companion.getCenter(), false);
            long bits = composerImpl.compoundKeyHash;
            // The same hash fold as elsewhere with the operands swapped; XOR gives the same result
            // either way.
            int boxKey = (int) (bits >>> 32 ^ bits);
            CompositionLocalMap boxCtx = composerImpl.currentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composerImpl, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyPolicy(nodeCompanion, composerImpl, measurePolicy, composerImpl, boxCtx);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, boxKey, composerImpl),
                    composerImpl, boxModifier);
            if (isLoading) {
                composerImpl.startReplaceGroup(1508595305);
                long indicatorColor = ColorTokens.accent;
                float strokeWidth = DimenResolver.scaledDp(Dimens.focusBorder, composerImpl);
                ProgressIndicator.circular(SizeKt.size(Modifier.Companion,
                        DimenResolver.scaledDp(Dimens.progressSize, composerImpl)), indicatorColor, strokeWidth, 0L, 0,
                        0.0F, composerImpl, 48, 56);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1508847676);
                // state >> 3 & 0xe moves message's slot (0x70) into the text call's first slot.
                TextComposables.text(message, null, ColorTokens.textSecondary,
                        DimenResolver.scaledSp(Dimens.bodyText, composerImpl), null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, state >> 3 & 0xe | 0x180, 0, 262122);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new LoadingHintRestart(isLoading, message, modifier, changedFlags);
        }
    }

    /**
     * Takes the same arguments as HeaderRow and forwards them to FooterBar the same way, but
     * stacks the parts: a centred column with the text, a medium gap and FooterBar below.
     */
    public static final void TitleEmptyPanel(String text, SlotState actionSlot, NoArgAction menuButton,
            NoArgAction searchButton, SlotState footerSlot, Modifier modifier, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1099579839);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changed(text) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changed(actionSlot) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            flags |= composerImpl.changedInstance(menuButton) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            flags |= composerImpl.changedInstance(searchButton) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            flags |= composerImpl.changed(footerSlot) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            flags |= composerImpl.changed(modifier) ? 131072 : 65536;
        }
        if (composerImpl.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
            int marker = GroupKeys.marker;
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxPolicy(alignmentCompanion.getCenter(), false);
            long stateId = composerImpl.compoundKeyHash;
            int stateKey = (int) (stateId ^ stateId >>> 32);
            CompositionLocalMap parentContext = composerImpl.currentCompositionLocalMap();
            Modifier preparedModifier = ModifierUtils.materialize(composerImpl, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyPolicy(nodeCompanion, composerImpl, measurePolicy, composerImpl, parentContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, stateKey, composerImpl),
                    composerImpl, preparedModifier);
            Alignment.Horizontal horizontalCenter = alignmentCompanion.getCenterHorizontally();
            Modifier.Companion baseModifier = Modifier.Companion;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(ArrangeHelpers.columnTop, horizontalCenter,
                    composerImpl, 48);
            long columnStateId = composerImpl.compoundKeyHash;
            int columnKey = (int) (columnStateId ^ columnStateId >>> 32);
            CompositionLocalMap columnContext = composerImpl.currentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composerImpl, baseModifier);
            Function0 columnConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(columnConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyColumnPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnKey, composerImpl),
                    composerImpl, columnModifier);
            TextComposables.text(text, null, ColorTokens.textSecondary,
                    DimenResolver.scaledSp(Dimens.bodyText, composerImpl), null, 0L, null, 0L, 0, false, 0, 0, null,
                    composerImpl, flags & 0xe | 0x180, 0, 262122);
            ComposeHelpers.heightSpacer(Dimens.spaceMedium, composerImpl, baseModifier, composerImpl);
            // Same 0x1ffe shift as in HeaderRow: actionSlot, menuButton, searchButton and
            // footerSlot become FooterBar's anchor, onClick, onLongClick and nextFocus.
            FooterBar(actionSlot, menuButton, searchButton, footerSlot, composerImpl, flags >> 3 & 0x1ffe);
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableRow(text, actionSlot, menuButton, searchButton, footerSlot,
                    modifier, changedFlags, 1);
        }
    }

    /**
     * Creates a LifecycleObserver for the current lifecycle and hands it, together with action, to
     * LifecycleEffect. The observer is recreated when isLoading, archiveVersion or the owner
     * changes. The lifecycleOwner argument is replaced by LocalLifecycleOwner whenever defaults
     * are evaluated, which happens on every pass except a skipping recomposition with valid
     * defaults.
     */
    public static final void BindLifecycleState(Boolean isLoading, Object archiveVersion,
            LifecycleOwner lifecycleOwner, ValueAction action, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(696924721);
        int mask;
        if ((changedFlags & 6) == 0) {
            mask = (composerImpl.changedInstance(isLoading) ? 4 : 2) | changedFlags;
        } else {
            mask = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            mask |= composerImpl.changedInstance(archiveVersion) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            // The owner slot is marked "same" (0x80) unconditionally, because the value is taken
            // from the composition local below and not compared.
            mask |= 0x80;
        }
        if ((changedFlags & 0xc00) == 0) {
            mask |= composerImpl.changedInstance(action) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(mask & 1, (mask & 0x493) != 1170)) {
            // Defaults block. On a skipping recomposition (changedFlags bit 0) with valid
            // defaults, the owner passed before is kept; otherwise the owner is read from
            // LocalLifecycleOwner.
            composerImpl.startDefaults();
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                lifecycleOwner = (LifecycleOwner) composerImpl.consume(LocalLifecycleOwner.local);
            }
            // The owner bits are cleared because the resolved value may differ from what the
            // caller passed.
            int ownerCleared = mask & ~0x380;
            composerImpl.endDefaults();
            int marker = GroupKeys.marker;
            boolean changed = composerImpl.changed(isLoading) | composerImpl.changed(archiveVersion)
                    | composerImpl.changed(lifecycleOwner);
            Object slot = composerImpl.rememberedValue();
            if (changed || slot == Composer.Companion.getEmpty()) {
                // getLifecycle() is read only when a new observer is built, that is on the first
                // pass or after one of the three keys changed.
                slot = new LifecycleObserver(lifecycleOwner.getLifecycle());
                composerImpl.updateRememberedValue(slot);
            }
            // ownerCleared >> 3 & 0x380 carries only action's slot (0x1c00) into LifecycleEffect's
            // third slot; owner and observer are compared inside.
            LifecycleEffect(lifecycleOwner, (LifecycleObserver) slot, action, composerImpl,
                    ownerCleared >> 3 & 0x380);
        } else {
            composerImpl.skipToGroupEnd();
        }
        LifecycleOwner resolvedOwner = lifecycleOwner;
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartBlock(isLoading, archiveVersion, resolvedOwner, action, changedFlags, 2);
        }
    }

    /**
     * Registers a disposable effect keyed on owner and observer, whose body is
     * LifecycleObserverBinding variant 6 over owner, observer and action. The binding is rebuilt
     * when any of the three changes.
     */
    public static final void LifecycleEffect(LifecycleOwner owner, LifecycleObserver observer, ValueAction action,
            Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(228371534);
        int mask;
        if ((changedFlags & 6) == 0) {
            mask = (composerImpl.changedInstance(owner) ? 4 : 2) | changedFlags;
        } else {
            mask = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            mask |= composerImpl.changedInstance(observer) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            mask |= composerImpl.changedInstance(action) ? 256 : 128;
        }
        boolean actionChanged = false;
        if (composerImpl.shouldExecute(mask & 1, (mask & 0x93) != 146)) {
            int marker = GroupKeys.marker;
            // (mask & 0x380) == 256 means action was found changed, either by the caller or by the
            // check above.
            boolean changed = composerImpl.changedInstance(observer)
                    | ((mask & 0x380) == 256 ? true : actionChanged) | composerImpl.changedInstance(owner);
            Object slot = composerImpl.rememberedValue();
            if (changed || slot == Composer.Companion.getEmpty()) {
                slot = new LifecycleObserverBinding(owner, observer, action, 6);
                composerImpl.updateRememberedValue(slot);
            }
            // Effect keys are owner and observer; the remembered binding is handed in as the
            // effect body.
            Effects.disposableEffect(owner, observer, (ValueAction) slot, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ParamsLambda(owner, observer, action, changedFlags, 5);
        }
    }

    /**
     * Draws the local splash drawable full size and cropped.
     */
    public static final void SplashImage(Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1545589099);
        // With no parameters, changedFlags != 0 serves as the "changed" argument, so a caller
        // passing 0 lets the composer skip this body.
        if (composerImpl.shouldExecute(changedFlags & 1, changedFlags != 0)) {
            int marker = GroupKeys.marker;
            Painter painter = Surface.painterResource(composerImpl, R.drawable.tv_splash_local);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            ImageComposables.image(painter, null, SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, contentScale,
                    0.0F, composerImpl, 25016, 104);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SplashImageRestart(changedFlags, 29);
        }
    }

    /**
     * Draws one frame of imageState at progress on a full-size canvas, scaled to fit and centred.
     * When imageState is null or its duration is zero, an empty box with the modifier is emitted
     * instead. A drawable, a matrix and a reference state are remembered once, and the draw lambda
     * reuses them across frames.
     */
    public static final void FitImage(ImageState imageState, float progress, Modifier modifier, Composer composer,
            int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(185149600);
        Alignment alignment = Alignment.Companion.getCenter();
        ContentScale contentScale = ContentScale.Companion.getFit();
        // Each remembered object has its own replaceable group, so its slot stays at a fixed
        // position whichever branch runs below.
        composerImpl.startReplaceableGroup(-3687241);
        Object drawableSlot = composerImpl.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (drawableSlot == companion.getEmpty()) {
            drawableSlot = new AnimDrawable();
            composerImpl.updateRememberedValue(drawableSlot);
        }
        composerImpl.end(false);
        AnimDrawable drawable = (AnimDrawable) drawableSlot;
        composerImpl.startReplaceableGroup(-3687241);
        Object matrixSlot = composerImpl.rememberedValue();
        if (matrixSlot == companion.getEmpty()) {
            matrixSlot = new Matrix();
            composerImpl.updateRememberedValue(matrixSlot);
        }
        composerImpl.end(false);
        Matrix matrix = (Matrix) matrixSlot;
        composerImpl.startReplaceableGroup(-3687241);
        Object referenceSlot = composerImpl.rememberedValue();
        if (referenceSlot == companion.getEmpty()) {
            referenceSlot = UiUtils.mutableStateOf(null);
            composerImpl.updateRememberedValue(referenceSlot);
        }
        composerImpl.end(false);
        MutableState reference = (MutableState) referenceSlot;
        // Zero duration is treated like a missing image, so only the empty box is emitted.
        if (imageState != null && imageState.duration() != 0.0F) {
            composerImpl.startReplaceableGroup(185150290);
            composerImpl.end(false);
            ModifierUtils.canvas(SizeKt.fillMaxSize(modifier, 1.0F),
                    new DrawAnimationLambda(imageState, contentScale, alignment, matrix, drawable, progress, reference),
                    composerImpl, 0);
            // The restart group is closed inside each branch, and each branch registers its own
            // FitImageRestart variant: 1 here, 0 for the empty box.
            RecomposeScope scope = composerImpl.endRestartGroup();
            if (scope == null) {
                return;
            }
            scope.block = new FitImageRestart(imageState, progress, modifier, alignment, contentScale, changedFlags, 1);
            return;
        }
        composerImpl.startReplaceableGroup(185150270);
        BoxMeasurePolicies.box(modifier, composerImpl, 6);
        composerImpl.end(false);
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new FitImageRestart(imageState, progress, modifier, alignment, contentScale, changedFlags, 0);
        }
    }

    /**
     * Wraps text, style, font resolver and text run in a TextLayoutInput with no extra span or
     * placeholder lists (one EmptyIterable fills both), then builds a TextLayout with maxLines,
     * ellipsis and constraints.
     */
    public static TextLayout buildTextLayout(String text, TextStyleHolder style, long constraints,
            FontFamilyResolver fontResolver, TextRun textRun, int maxLines, int ellipsis, int flags) {
        EmptyIterable empty;
        return new TextLayout(new TextLayoutInput(text, style, empty = EmptyIterable.INSTANCE, empty, textRun,
                fontResolver), maxLines, ellipsis, constraints);
    }

    /**
     * Shows the current time as HH:mm in white medium text with a soft dark shadow. The time state
     * is seeded once with System.currentTimeMillis(), and a ClockTick effect started once receives
     * that state.
     */
    public static final void ClockText(Modifier modifier, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1746406538);
        int flags = changedFlags | (composerImpl.changed(modifier) ? 4 : 2);
        if (composerImpl.shouldExecute(flags & 1, (flags & 3) != 2)) {
            int marker = GroupKeys.marker;
            Object timeSlot = composerImpl.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (timeSlot == companion.getEmpty()) {
                // The wall-clock time is taken only on first composition; later values come from
                // whatever writes into the time state.
                long now = System.currentTimeMillis();
                timeSlot = new TimeState(now);
                composerImpl.updateRememberedValue(timeSlot);
            }
            TimeState time = (TimeState) timeSlot;
            Object formatterSlot = composerImpl.rememberedValue();
            if (formatterSlot == companion.getEmpty()) {
                // The formatter uses the default locale at first composition and is kept
                // afterwards.
                formatterSlot = new SimpleDateFormat("HH:mm", Locale.getDefault());
                composerImpl.updateRememberedValue(formatterSlot);
            }
            DateFormat formatter = (SimpleDateFormat) formatterSlot;
            Object tickSlot = composerImpl.rememberedValue();
            if (tickSlot == companion.getEmpty()) {
                tickSlot = new ClockTick(time, null, 15);
                composerImpl.updateRememberedValue(tickSlot);
            }
            // Keyed on Unit, so there is one tick loop per entry into composition, cancelled when
            // the clock leaves.
            Effects.launchedEffect((BinaryFunction) tickSlot, composerImpl, UnitInstance.INSTANCE);
            String label = formatter.format(new Date(time.value()));
            Colors.Companion colors = Colors.Companion;
            // The shadow is black at 82% alpha, offset (0, 2) packed as x in the high 32 bits and
            // y in the low 32 bits, with blur radius 6. flags << 3 & 0x70 moves the modifier
            // comparison from slot 0 to the text call's modifier slot.
            TextComposables.text(label, modifier, colors.getWhite_0d7_KjU(),
                    DimenResolver.scaledSp(Dimens.bodyText, composerImpl), TextWeight.Companion.getMedium(), 0L, null,
                    0L, 0, false, 0, 0,
                    new TextStyleHolder(new TextShadow(Colors.withAlpha(0.82F, colors.getBlack_0d7_KjU()),
                            (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL,
                            6.0F), null, 16769023).toTextStyle(),
                    composerImpl, flags << 3 & 0x70 | 0x180180, 12582912, 130984);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableSwitchLambda(modifier, changedFlags, 3);
        }
    }

    /**
     * Builds a rectangle from a packed origin and a packed size, with x or width in the high 32
     * bits and y or height in the low bits. Origin (10, 20) with size (30, 40) gives left 10, top
     * 20, right 40 and bottom 60.
     */
    public static final RectValue toRectFromSizes(long originPacked, long sizePacked) {
        int originXBits = (int) (originPacked >> 32);
        float originX = Float.intBitsToFloat(originXBits);
        int originYBits = (int) (originPacked & 0xffffffffL);
        float originY = Float.intBitsToFloat(originYBits);
        float originX2 = Float.intBitsToFloat(originXBits);
        float right = Float.intBitsToFloat((int) (sizePacked >> 32)) + originX2;
        float originY2 = Float.intBitsToFloat(originYBits);
        float bottom = Float.intBitsToFloat((int) (sizePacked & 0xffffffffL)) + originY2;
        return new RectValue(originX, originY, right, bottom);
    }

    /**
     * A fixed-size accent button registered with anchor as its focus requester. Its focus
     * properties come from a FocusBinder over nextFocus, onClick and onLongClick go to the
     * surface, and the content is ModifierUtils.footerBarContent.
     */
    public static final void FooterBar(SlotState anchor, NoArgAction onClick, NoArgAction onLongClick,
            SlotState nextFocus, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1804287658);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changed(anchor) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            flags |= composerImpl.changedInstance(onLongClick) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            flags |= composerImpl.changed(nextFocus) ? 2048 : 1024;
        }
        int unchanged = 0;
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            int marker = GroupKeys.marker;
            Modifier.Companion baseModifier = Modifier.Companion;
            // nextFocus slot bits equal to 2048 mean it changed, so a new FocusBinder is built;
            // otherwise the remembered one is kept.
            int focusChanged = (flags & 0x1c00) == 2048 ? 1 : unchanged;
            Object focusSlot = composerImpl.rememberedValue();
            if (focusChanged != 0 || focusSlot == Composer.Companion.getEmpty()) {
                focusSlot = new FocusBinder(nextFocus, 6);
                composerImpl.updateRememberedValue(focusSlot);
            }
            // Focus properties, then the focus requester, then width and height are chained onto
            // Modifier.Companion in that order.
            Modifier buttonModifier = SizeKt.height(SizeKt.width(ModifierHelpers.focusRequester(
                    ComposableLambdas.focusProperties(baseModifier, (ValueAction) focusSlot), anchor),
                    DimenResolver.scaledDp(Dimens.footerButtonWidth, composerImpl)),
                    DimenResolver.scaledDp(Dimens.footerButtonHeight, composerImpl));
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.buttonCorner, composerImpl));
            long containerColor = ColorTokens.accent;
            long contentColor = ColorTokens.textPrimary;
            // flags >> 3 & 0xe moves onClick (0x70) to the surface's first slot, and flags & 0x380
            // keeps onLongClick in place.
            Surface.surface(onClick, buttonModifier, null, shape, containerColor, contentColor, contentColor,
                    ColorTokens.background, null, 1.04F, null, null, onLongClick, ModifierUtils.footerBarContent,
                    composerImpl, flags >> 3 & 0xe | 0x30db6000, flags & 0x380 | 0xc00, 3332);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartBlock(anchor, onClick, onLongClick, nextFocus, changedFlags, 6);
        }
    }

    /**
     * A bordered button of buttonHeight with a fixed dark container, whose text is drawn by
     * MqTextFn variant 3. onLongClick sits in the surface's first callback position and onClick in
     * the later one.
     */
    public static final void ActionChip(int changedFlags, NoArgAction onClick, NoArgAction onLongClick,
            Composer composer, Modifier modifier, String text) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1167405190);
        int flags = changedFlags | (composerImpl.changed(text) ? 4 : 2)
                | (composerImpl.changedInstance(onClick) ? 32 : 16)
                | (composerImpl.changedInstance(onLongClick) ? 256 : 128)
                | (composerImpl.changed(modifier) ? 2048 : 1024);
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            int marker = GroupKeys.marker;
            Modifier sizedModifier = SizeKt.height(modifier, DimenResolver.scaledDp(Dimens.buttonHeight, composerImpl));
            RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimenResolver.scaledDp(Dimens.buttonCorner, composerImpl));
            long containerColor = ModifierUtils.color(4280033318L);
            long contentColor = ColorTokens.textPrimary;
            // flags >> 6 & 0xe moves onLongClick (0x380) to 0xe, and flags << 3 & 0x380 moves
            // onClick (0x70) to 0x380, matching the swapped positions.
            Surface.surface(onLongClick, sizedModifier, null, shape, containerColor, contentColor, contentColor,
                    ColorTokens.background, null, 1.035F,
                    BackgroundHelpers.borderStroke(DimenResolver.scaledDp(Dimens.thinBorder, composerImpl),
                            Colors.withAlpha(0.1F, Colors.Companion.getWhite_0d7_KjU())),
                    null, onClick,
                    ComposableLambdas.composableLambda(455452281, new MqTextFn(text, 3), composerImpl), composerImpl,
                    flags >> 6 & 0xe | 0x30db6000, flags << 3 & 0x380 | 0xc00, 2308);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionChipRestart(changedFlags, onClick, onLongClick, modifier, text);
        }
    }

    /**
     * On-screen keyboard: a focus-grouped column of seven rows, six rows of six letter or digit
     * keys and a control row with clear, delete and scan, each key a weighted KeyButton. Each
     * key's click is a KeyClickLambda over the key and the four action callbacks, and onKeyFocused
     * goes to every key as its long-click handler. The top-left key takes firstKeyFocus and the
     * scan key takes scanFocus.
     */
    public static final void SearchHeaderActions(SlotState firstKeyFocus, SlotState scanFocus, ValueAction onInput,
            NoArgAction onClear, NoArgAction onDelete, NoArgAction onScan, NoArgAction onKeyFocused,
            Modifier modifier, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1516660221);
        // firstKeyFocus and scanFocus (slots 0 and 1) are not compared here; their bits come only
        // from changedFlags, where SearchScreen passes 54 = 6 + 48 to fill both slots.
        int flags = changedFlags | (composerImpl.changedInstance(onInput) ? 256 : 128)
                | (composerImpl.changedInstance(onClear) ? 2048 : 1024)
                | (composerImpl.changedInstance(onDelete) ? 16384 : 8192)
                | (composerImpl.changedInstance(onScan) ? 131072 : 65536)
                | (composerImpl.changedInstance(onKeyFocused) ? 1048576 : 524288)
                | (composerImpl.changed(modifier) ? 8388608 : 4194304);
        // Eight slots: 4793490 is the sum of the "same" bits 2, 16, 128, 1024, 8192, 65536, 524288
        // and 4194304.
        if (composerImpl.shouldExecute(flags & 1, (0x492493 & flags) != 4793490)) {
            int marker = GroupKeys.marker;
            // The key rows are built once and kept for the life of this call site.
            Object keyRows = composerImpl.rememberedValue();
            if (keyRows == Composer.Companion.getEmpty()) {
                ListBuilder controlKeys = ListUtils.createListBuilder();
                KeyType clearType = KeyType.Clear;
                // The close icon is built on first use and cached in CloseIconCache.
                ImageVector clearIcon = CloseIconCache.closeIcon;
                if (clearIcon == null) {
                    Dp.Companion dp = DpValues.Companion;
                    VectorBuilder vectorBuilder = new VectorBuilder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 96);
                    int fillType = PathDefaults.defaultFillType;
                    long fillColor = Colors.Companion.getBlack_0d7_KjU();
                    SolidColorBrush fillBrush = new SolidColorBrush(fillColor);
                    int strokeCap = StrokeCaps.Companion.getButt_KaPHkGw();
                    int strokeJoin = StrokeJoins.Companion.getBevel_LxFBmk8();
                    PathNodesBuilder pathBuilder = new PathNodesBuilder(23);
                    pathBuilder.moveTo(19.0F, 6.41F);
                    pathBuilder.lineTo(17.59F, 5.0F);
                    pathBuilder.lineTo(12.0F, 10.59F);
                    pathBuilder.lineTo(6.41F, 5.0F);
                    pathBuilder.lineTo(5.0F, 6.41F);
                    pathBuilder.lineTo(10.59F, 12.0F);
                    pathBuilder.lineTo(5.0F, 17.59F);
                    pathBuilder.lineTo(6.41F, 19.0F);
                    pathBuilder.lineTo(12.0F, 13.41F);
                    pathBuilder.lineTo(17.59F, 19.0F);
                    pathBuilder.lineTo(19.0F, 17.59F);
                    pathBuilder.lineTo(13.41F, 12.0F);
                    pathBuilder.close();
                    VectorBuilder.addPath(vectorBuilder, (ArrayList) pathBuilder.nodes, fillType, fillBrush, strokeCap,
                            strokeJoin);
                    clearIcon = vectorBuilder.build();
                    CloseIconCache.closeIcon = clearIcon;
                }
                // Clear key: the same fixed text serves as label and description, with the close
                // icon and no second string.
                controlKeys.add(new KeyboardKey(clearType, "\u6e05\u7a7a", null, clearIcon, "\u6e05\u7a7a", null, 100));
                KeyType deleteType = KeyType.Delete;
                // The backspace icon is cached on ModifierUtils. It is the only icon here built
                // with the true flag, matching its AutoMirrored name.
                ImageVector deleteIcon = ModifierUtils.backspaceIcon;
                if (deleteIcon == null) {
                    Dp.Companion dp = DpValues.Companion;
                    VectorBuilder vectorBuilder = new VectorBuilder("AutoMirrored.Filled.Backspace", 24.0F, 24.0F,
                            24.0F, 24.0F, 0L, 0, true, 96);
                    int fillType = PathDefaults.defaultFillType;
                    long fillColor = Colors.Companion.getBlack_0d7_KjU();
                    SolidColorBrush fillBrush = new SolidColorBrush(fillColor);
                    int strokeCap = StrokeCaps.Companion.getButt_KaPHkGw();
                    int strokeJoin = StrokeJoins.Companion.getBevel_LxFBmk8();
                    PathNodesBuilder pathBuilder = new PathNodesBuilder(23);
                    pathBuilder.moveTo(22.0F, 3.0F);
                    pathBuilder.lineTo(7.0F, 3.0F);
                    pathBuilder.curveToRelative(-0.69F, 0.0F, -1.23F, 0.35F, -1.59F, 0.88F);
                    pathBuilder.lineTo(0.0F, 12.0F);
                    pathBuilder.lineToRelative(5.41F, 8.11F);
                    pathBuilder.curveToRelative(0.36F, 0.53F, 0.9F, 0.89F, 1.59F, 0.89F);
                    pathBuilder.horizontalLineToRelative(15.0F);
                    pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    pathBuilder.lineTo(24.0F, 5.0F);
                    pathBuilder.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(19.0F, 15.59F);
                    pathBuilder.lineTo(17.59F, 17.0F);
                    pathBuilder.lineTo(14.0F, 13.41F);
                    pathBuilder.lineTo(10.41F, 17.0F);
                    pathBuilder.lineTo(9.0F, 15.59F);
                    pathBuilder.lineTo(12.59F, 12.0F);
                    pathBuilder.lineTo(9.0F, 8.41F);
                    pathBuilder.lineTo(10.41F, 7.0F);
                    pathBuilder.lineTo(14.0F, 10.59F);
                    pathBuilder.lineTo(17.59F, 7.0F);
                    pathBuilder.lineTo(19.0F, 8.41F);
                    pathBuilder.lineTo(15.41F, 12.0F);
                    pathBuilder.lineTo(19.0F, 15.59F);
                    pathBuilder.close();
                    VectorBuilder.addPath(vectorBuilder, (ArrayList) pathBuilder.nodes, fillType, fillBrush, strokeCap,
                            strokeJoin);
                    deleteIcon = vectorBuilder.build();
                    ModifierUtils.backspaceIcon = deleteIcon;
                }
                controlKeys.add(new KeyboardKey(deleteType, "\u5220\u9664", null, deleteIcon, "\u5220\u9664", null, 100));
                KeyType scanType = KeyType.Scan;
                // The QR-scanner icon is cached on ArithmeticHelper.
                ImageVector scanIcon = ArithmeticHelper.qrScannerIcon;
                if (scanIcon == null) {
                    Dp.Companion dp = DpValues.Companion;
                    VectorBuilder vectorBuilder = new VectorBuilder("Filled.QrCodeScanner", 24.0F, 24.0F, 24.0F, 24.0F,
                            0L, 0, false, 96);
                    int fillType = PathDefaults.defaultFillType;
                    long fillColor = Colors.Companion.getBlack_0d7_KjU();
                    SolidColorBrush fillBrush = new SolidColorBrush(fillColor);
                    int strokeCap = StrokeCaps.Companion.getButt_KaPHkGw();
                    int strokeJoin = StrokeJoins.Companion.getBevel_LxFBmk8();
                    PathNodesBuilder pathBuilder = new PathNodesBuilder(23);
                    pathBuilder.moveTo(9.5F, 6.5F);
                    pathBuilder.verticalLineToRelative(3.0F);
                    pathBuilder.horizontalLineToRelative(-3.0F);
                    pathBuilder.verticalLineToRelative(-3.0F);
                    pathBuilder.horizontalLineTo(9.5F);
                    pathBuilder.moveTo(11.0F, 5.0F);
                    pathBuilder.horizontalLineTo(5.0F);
                    pathBuilder.verticalLineToRelative(6.0F);
                    pathBuilder.horizontalLineToRelative(6.0F);
                    pathBuilder.verticalLineTo(5.0F);
                    pathBuilder.lineTo(11.0F, 5.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(9.5F, 14.5F);
                    pathBuilder.verticalLineToRelative(3.0F);
                    pathBuilder.horizontalLineToRelative(-3.0F);
                    pathBuilder.verticalLineToRelative(-3.0F);
                    pathBuilder.horizontalLineTo(9.5F);
                    pathBuilder.moveTo(11.0F, 13.0F);
                    pathBuilder.horizontalLineTo(5.0F);
                    pathBuilder.verticalLineToRelative(6.0F);
                    pathBuilder.horizontalLineToRelative(6.0F);
                    pathBuilder.verticalLineTo(13.0F);
                    pathBuilder.lineTo(11.0F, 13.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(17.5F, 6.5F);
                    pathBuilder.verticalLineToRelative(3.0F);
                    pathBuilder.horizontalLineToRelative(-3.0F);
                    pathBuilder.verticalLineToRelative(-3.0F);
                    pathBuilder.horizontalLineTo(17.5F);
                    pathBuilder.moveTo(19.0F, 5.0F);
                    pathBuilder.horizontalLineToRelative(-6.0F);
                    pathBuilder.verticalLineToRelative(6.0F);
                    pathBuilder.horizontalLineToRelative(6.0F);
                    pathBuilder.verticalLineTo(5.0F);
                    pathBuilder.lineTo(19.0F, 5.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(13.0F, 13.0F);
                    pathBuilder.horizontalLineToRelative(1.5F);
                    pathBuilder.verticalLineToRelative(1.5F);
                    pathBuilder.horizontalLineTo(13.0F);
                    pathBuilder.verticalLineTo(13.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(14.5F, 14.5F);
                    pathBuilder.horizontalLineTo(16.0F);
                    pathBuilder.verticalLineTo(16.0F);
                    pathBuilder.horizontalLineToRelative(-1.5F);
                    pathBuilder.verticalLineTo(14.5F);
                    pathBuilder.close();
                    pathBuilder.moveTo(16.0F, 13.0F);
                    pathBuilder.horizontalLineToRelative(1.5F);
                    pathBuilder.verticalLineToRelative(1.5F);
                    pathBuilder.horizontalLineTo(16.0F);
                    pathBuilder.verticalLineTo(13.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(13.0F, 16.0F);
                    pathBuilder.horizontalLineToRelative(1.5F);
                    pathBuilder.verticalLineToRelative(1.5F);
                    pathBuilder.horizontalLineTo(13.0F);
                    pathBuilder.verticalLineTo(16.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(14.5F, 17.5F);
                    pathBuilder.horizontalLineTo(16.0F);
                    pathBuilder.verticalLineTo(19.0F);
                    pathBuilder.horizontalLineToRelative(-1.5F);
                    pathBuilder.verticalLineTo(17.5F);
                    pathBuilder.close();
                    pathBuilder.moveTo(16.0F, 16.0F);
                    pathBuilder.horizontalLineToRelative(1.5F);
                    pathBuilder.verticalLineToRelative(1.5F);
                    pathBuilder.horizontalLineTo(16.0F);
                    pathBuilder.verticalLineTo(16.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(17.5F, 14.5F);
                    pathBuilder.horizontalLineTo(19.0F);
                    pathBuilder.verticalLineTo(16.0F);
                    pathBuilder.horizontalLineToRelative(-1.5F);
                    pathBuilder.verticalLineTo(14.5F);
                    pathBuilder.close();
                    pathBuilder.moveTo(17.5F, 17.5F);
                    pathBuilder.horizontalLineTo(19.0F);
                    pathBuilder.verticalLineTo(19.0F);
                    pathBuilder.horizontalLineToRelative(-1.5F);
                    pathBuilder.verticalLineTo(17.5F);
                    pathBuilder.close();
                    pathBuilder.moveTo(22.0F, 7.0F);
                    pathBuilder.horizontalLineToRelative(-2.0F);
                    pathBuilder.verticalLineTo(4.0F);
                    pathBuilder.horizontalLineToRelative(-3.0F);
                    pathBuilder.verticalLineTo(2.0F);
                    pathBuilder.horizontalLineToRelative(5.0F);
                    pathBuilder.verticalLineTo(7.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(22.0F, 22.0F);
                    pathBuilder.verticalLineToRelative(-5.0F);
                    pathBuilder.horizontalLineToRelative(-2.0F);
                    pathBuilder.verticalLineToRelative(3.0F);
                    pathBuilder.horizontalLineToRelative(-3.0F);
                    pathBuilder.verticalLineToRelative(2.0F);
                    pathBuilder.horizontalLineTo(22.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(2.0F, 22.0F);
                    pathBuilder.horizontalLineToRelative(5.0F);
                    pathBuilder.verticalLineToRelative(-2.0F);
                    pathBuilder.horizontalLineTo(4.0F);
                    pathBuilder.verticalLineToRelative(-3.0F);
                    pathBuilder.horizontalLineTo(2.0F);
                    pathBuilder.verticalLineTo(22.0F);
                    pathBuilder.close();
                    pathBuilder.moveTo(2.0F, 2.0F);
                    pathBuilder.verticalLineToRelative(5.0F);
                    pathBuilder.horizontalLineToRelative(2.0F);
                    pathBuilder.verticalLineTo(4.0F);
                    pathBuilder.horizontalLineToRelative(3.0F);
                    pathBuilder.verticalLineTo(2.0F);
                    pathBuilder.horizontalLineTo(2.0F);
                    pathBuilder.close();
                    VectorBuilder.addPath(vectorBuilder, (ArrayList) pathBuilder.nodes, fillType, fillBrush, strokeCap,
                            strokeJoin);
                    scanIcon = vectorBuilder.build();
                    ArithmeticHelper.qrScannerIcon = scanIcon;
                }
                // The scan key is the only key that carries its own focus requester, scanFocus.
                controlKeys.add(new KeyboardKey(scanType, "\u626b\u7801", null, scanIcon, "\u626b\u7801\u8f93\u5165",
                        scanFocus, 4));
                List controlRow = ListUtils.build(controlKeys);
                // Seven rows in display order. The control row is last, and the layout loop
                // depends on that for its height and spacing.
                keyRows = ListUtils.listOf(new List[]{buildLetterKeys("abcdef"), buildLetterKeys("ghijkl"),
                        buildLetterKeys("mnopqr"), buildLetterKeys("stuvwx"), buildLetterKeys("yz1234"),
                        buildLetterKeys("567890"), controlRow});
                composerImpl.updateRememberedValue(keyRows);
            }
            List groups = (List) keyRows;
            // One spacing value serves both as the gap between rows and as the horizontal gap
            // inside each row.
            float keySpacing = DimenResolver.scaledDp(Dimens.keySpacing, composerImpl);
            // The column fills the height, has spaceSmall horizontal padding and is wrapped as a
            // focus group.
            Modifier columnModifier = UiUtils.focusGroup(ComposableLambdas.paddingSymmetric(
                    SizeKt.fillMaxHeight(modifier, 1.0F), DimenResolver.scaledDp(Dimens.spaceSmall, composerImpl),
                    0.0F, 2));
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(ArrangeHelpers.columnTop,
                    Alignment.Companion.getStart(), composerImpl, 0);
            long columnStateId = composerImpl.compoundKeyHash;
            int columnKey = (int) (columnStateId ^ columnStateId >>> 32);
            CompositionLocalMap columnContext = composerImpl.currentCompositionLocalMap();
            Modifier columnFinalModifier = ModifierUtils.materialize(composerImpl, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(columnConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyColumnPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnKey, composerImpl),
                    composerImpl, columnFinalModifier);
            composerImpl.startReplaceGroup(461131550);
            Iterator rowIterator = groups.iterator();
            int rowIndex = 0;
            while (rowIterator.hasNext()) {
                Object rowItem = rowIterator.next();
                int nextRow = rowIndex + 1;
                // rowIndex turns negative only after int overflow, which throws an index-overflow
                // error.
                if (rowIndex < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                Iterable row = (List) rowItem;
                // Spacing before each row: the last (control) row gets spaceLarge, rows 1 to 5 get
                // keySpacing and row 0 gets none. Each case has its own group.
                if (rowIndex == groups.size() - 1) {
                    composerImpl.startReplaceGroup(989805574);
                    SpacerUtil.spacer(composerImpl,
                            SizeKt.height(Modifier.Companion, DimenResolver.scaledDp(Dimens.spaceLarge, composerImpl)));
                    composerImpl.end(false);
                } else if (rowIndex > 0) {
                    composerImpl.startReplaceGroup(989808401);
                    SpacerUtil.spacer(composerImpl, SizeKt.height(Modifier.Companion, keySpacing));
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(619336884);
                    composerImpl.end(false);
                }
                // The control row uses actionRowHeight and the letter rows use keyRowHeight.
                Modifier rowModifier = SizeKt.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                        DimenResolver.scaledDp(rowIndex == groups.size() - 1 ? Dimens.actionRowHeight
                                : Dimens.keyRowHeight, composerImpl));
                RowPolicy rowPolicy = RowLayout.rowPolicy(ArrangeHelpers.spacedBy(keySpacing),
                        Alignment.Companion.getTop(), composerImpl, 0);
                int rowMarker = GroupKeys.marker;
                long rowStateId = composerImpl.compoundKeyHash;
                int rowKey = (int) (rowStateId ^ rowStateId >>> 32);
                CompositionLocalMap rowContext = composerImpl.currentCompositionLocalMap();
                Modifier rowFinalModifier = ModifierUtils.materialize(composerImpl, rowModifier);
                ComposeUiNode.Companion rowNodeCompanion = ComposeUiNode.Companion;
                Function0 rowConstructor = rowNodeCompanion.getConstructor();
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(rowConstructor);
                } else {
                    composerImpl.useNode();
                }
                LayoutSetters.applyRowPolicy(rowNodeCompanion, composerImpl, rowPolicy, composerImpl, rowContext);
                NodeUpdater.applyModifier(NodeUpdater.setInt(rowNodeCompanion, composerImpl, rowKey,
                        composerImpl), composerImpl, rowFinalModifier);
                composerImpl.startReplaceGroup(580511246);
                int columnIndex = 0;
                for (Object cell : row) {
                    int nextColumn = columnIndex + 1;
                    if (columnIndex < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    KeyboardKey keyboardKey = (KeyboardKey) cell;
                    SlotState keyFocus = keyboardKey.focusRequester;
                    // Focus requester per key: the key's own requester if it has one, otherwise
                    // firstKeyFocus for the top-left key, otherwise none.
                    Modifier markerModifier = keyFocus != null
                            ? ModifierHelpers.focusRequester(Modifier.Companion, keyFocus)
                            : rowIndex == 0 && columnIndex == 0
                                    ? ModifierHelpers.focusRequester(Modifier.Companion, firstKeyFocus)
                                    : Modifier.Companion;
                    // The click lambda is rebuilt when the key differs or when onInput (256),
                    // onClear (2048), onDelete (16384) or onScan (131072) was reported changed in
                    // its slot.
                    boolean keyChanged = composerImpl.changed(keyboardKey) | (flags & 0x380) == 256
                            | (flags & 0x1c00) == 2048 | (0xe000 & flags) == 16384 | (0x70000 & flags) == 131072;
                    Object onClickSlot = composerImpl.rememberedValue();
                    if (keyChanged || onClickSlot == Composer.Companion.getEmpty()) {
                        onClickSlot = new KeyClickLambda(keyboardKey, onInput, onClear, onDelete, onScan, 3);
                        composerImpl.updateRememberedValue(onClickSlot);
                    }
                    NoArgAction onClickAction = (NoArgAction) onClickSlot;
                    float weight = keyboardKey.weight;
                    // Weight must be positive. NaN also fails, since the comparison with NaN is
                    // false.
                    if (!(weight > 0.0)) {
                        ArgumentErrors.fail("invalid weight; must be greater than zero");
                    }
                    // Weight is capped at Float.MAX_VALUE and fills its share. flags >> 12 & 0x380
                    // moves onKeyFocused's slot (0x380000) into KeyButton's onLongClick slot.
                    KeyButton(keyboardKey, onClickAction, onKeyFocused, markerModifier.then(new WeightElement(
                            weight = weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true)), composerImpl,
                            flags >> 12 & 0x380);
                    columnIndex = nextColumn;
                }
                // Closes the cell group, then the row node; after the loop the row group and the
                // column are closed.
                composerImpl.end(false);
                composerImpl.end(true);
                rowIndex = nextRow;
            }
            composerImpl.end(false);
            composerImpl.end(true);
            int endMarker = GroupKeys.marker;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SearchHeaderActionsRestart(firstKeyFocus, scanFocus, onInput, onClear, onDelete, onScan, onKeyFocused,
                    modifier, changedFlags);
        }
    }

    /**
     * Discovery column shown before a search: recent history (only when not empty), the hot
     * keyword grid, a flexible spacer, then the recommendation row. The hot and recommendation
     * sections each pick one of three bodies. An error with no items shows an error panel with
     * retry, any items are shown even when there is an error, and otherwise a loading or empty
     * hint appears. flags0 carries the first ten parameters, flags1 the next ten and flags2 the
     * last seven.
     */
    public static final void SearchResultsSection(List hotItems, boolean hotLoading, String hotError,
            List historyItems, List recommendItems, boolean recommendLoading, String recommendError,
            GridScrollState hotGridState, SearchLayoutState recommendRowState, List hotFocusList,
            List historyFocusList, List recommendFocusList, SlotState hotRetryFocus, SlotState recommendRetryFocus,
            SlotState keyboardFocus, ValueAction onHotClick, ValueAction onHistoryClick, NoArgAction onClearHistory,
            NoArgAction onHotRetry, NoArgAction onRecommendRetry, ValueAction onRecommendClick,
            ValueAction onHistoryFocused, ValueAction onHotFocused, ValueAction onRecommendFocused,
            NoArgAction onHotRetryFocused, NoArgAction onRecommendRetryFocused, Modifier modifier, Composer composer,
            int flags0, int flags1, int flags2) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1381016432);
        // The unchangedMark locals hold the "same" value of each slot position and are reused for
        // the second and third words.
        int unchangedMark2 = 2;
        int primary;
        if ((flags0 & 6) == 0) {
            primary = flags0 | (composerImpl.changedInstance(hotItems) ? 4 : 2);
        } else {
            primary = flags0;
        }
        int unchangedMark16 = 16;
        if ((flags0 & 0x30) == 0) {
            primary |= composerImpl.changed(hotLoading) ? 32 : 16;
        }
        int unchangedMark128 = 128;
        if ((flags0 & 0x180) == 0) {
            primary |= composerImpl.changed(hotError) ? 256 : 128;
        }
        int unchangedMark1024 = 1024;
        if ((flags0 & 0xc00) == 0) {
            primary |= composerImpl.changedInstance(historyItems) ? 2048 : 1024;
        }
        int unchangedMark8192 = 8192;
        if ((flags0 & 0x6000) == 0) {
            primary |= composerImpl.changedInstance(recommendItems) ? 16384 : 8192;
        }
        int unchangedMark65536 = 65536;
        if ((flags0 & 0x30000) == 0) {
            primary |= composerImpl.changed(recommendLoading) ? 131072 : 65536;
        }
        int unchangedMark524288 = 524288;
        if ((flags0 & 0x180000) == 0) {
            primary |= composerImpl.changed(recommendError) ? 1048576 : 524288;
        }
        int unchangedMark4194304 = 4194304;
        if ((flags0 & 0xc00000) == 0) {
            primary |= composerImpl.changed(hotGridState) ? 8388608 : 4194304;
        }
        int unchangedMark33554432 = 33554432;
        if ((flags0 & 0x6000000) == 0) {
            primary |= composerImpl.changed(recommendRowState) ? 67108864 : 33554432;
        }
        int unchangedMark268435456 = 268435456;
        int first = (flags0 & 0x30000000) == 0
                ? primary | (composerImpl.changedInstance(hotFocusList) ? 536870912 : 268435456) : primary;
        int secondary;
        if ((flags1 & 6) == 0) {
            secondary = flags1 | (composerImpl.changedInstance(historyFocusList) ? 4 : 2);
        } else {
            secondary = flags1;
        }
        if ((flags1 & 0x30) == 0) {
            secondary |= composerImpl.changedInstance(recommendFocusList) ? 32 : 16;
        }
        if ((flags1 & 0x180) == 0) {
            secondary |= composerImpl.changed(hotRetryFocus) ? 256 : 128;
        }
        if ((flags1 & 0xc00) == 0) {
            secondary |= composerImpl.changed(recommendRetryFocus) ? 2048 : 1024;
        }
        if ((flags1 & 0x6000) == 0) {
            secondary |= composerImpl.changed(keyboardFocus) ? 16384 : 8192;
        }
        if ((flags1 & 0x30000) == 0) {
            secondary |= composerImpl.changedInstance(onHotClick) ? 131072 : 65536;
        }
        if ((flags1 & 0x180000) == 0) {
            secondary |= composerImpl.changedInstance(onHistoryClick) ? 1048576 : 524288;
        }
        if ((flags1 & 0xc00000) == 0) {
            secondary |= composerImpl.changedInstance(onClearHistory) ? 8388608 : unchangedMark4194304;
        }
        if ((flags1 & 0x6000000) == 0) {
            secondary |= composerImpl.changedInstance(onHotRetry) ? 67108864 : unchangedMark33554432;
        }
        int second = (flags1 & 0x30000000) == 0
                ? secondary | (composerImpl.changedInstance(onRecommendRetry) ? 536870912 : unchangedMark268435456)
                : secondary;
        int tertiary;
        if ((flags2 & 6) == 0) {
            tertiary = flags2 | (composerImpl.changedInstance(onRecommendClick) ? 4 : unchangedMark2);
        } else {
            tertiary = flags2;
        }
        if ((flags2 & 0x30) == 0) {
            tertiary |= composerImpl.changedInstance(onHistoryFocused) ? 32 : unchangedMark16;
        }
        if ((flags2 & 0x180) == 0) {
            tertiary |= composerImpl.changedInstance(onHotFocused) ? 256 : unchangedMark128;
        }
        if ((flags2 & 0xc00) == 0) {
            tertiary |= composerImpl.changedInstance(onRecommendFocused) ? 2048 : unchangedMark1024;
        }
        if ((flags2 & 0x6000) == 0) {
            tertiary |= composerImpl.changedInstance(onHotRetryFocused) ? 16384 : unchangedMark8192;
        }
        if ((flags2 & 0x30000) == 0) {
            tertiary |= composerImpl.changedInstance(onRecommendRetryFocused) ? 131072 : unchangedMark65536;
        }
        int third = (flags2 & 0x180000) == 0
                ? tertiary | (composerImpl.changed(modifier) ? 1048576 : unchangedMark524288) : tertiary;
        // Skippable only when all ten slots of first and second and all seven slots of third
        // report "same"; 306783378 and 599186 are those sums.
        if (composerImpl.shouldExecute(first & 1,
                (first & 0x12492493) != 306783378 || (second & 0x12492493) != 306783378 || (third & 0x92493) != 599186)) {
            int marker = GroupKeys.marker;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(ArrangeHelpers.columnTop,
                    Alignment.Companion.getStart(), composerImpl, 0);
            long columnStateId = composerImpl.compoundKeyHash;
            CompositionLocalMap columnContext = composerImpl.currentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composerImpl, modifier);
            int columnKey = (int) (columnStateId ^ columnStateId >>> 32);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(columnConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyColumnPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnKey, composerImpl),
                    composerImpl, columnModifier);
            if (!historyItems.isEmpty()) {
                composerImpl.startReplaceGroup(251944351);
                // 54 = 6 + 48 fills both of SectionHeader's slots, and loading is false, so no
                // spinner shows.
                SectionHeader(54, composerImpl, "\u6700\u8fd1\u641c\u7d22", false);
                Modifier.Companion baseModifier = Modifier.Companion;
                float spacing = Dimens.spaceMedium;
                ComposeHelpers.heightSpacer(spacing, composerImpl, baseModifier, composerImpl);
                float tiny = Dimens.spaceTiny;
                float horizontalPadding = DimenResolver.scaledDp(tiny, composerImpl);
                float verticalPadding = DimenResolver.scaledDp(tiny, composerImpl);
                PaddingValues paddingValues = new PaddingValues(horizontalPadding, verticalPadding, horizontalPadding,
                        verticalPadding);
                Arrangement itemSpacing = ArrangeHelpers.spacedBy(DimenResolver.scaledDp(spacing, composerImpl));
                Modifier fillWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                float buttonHeight = Dimens.buttonHeight;
                Dp.Companion dpCompanion = DpValues.Companion;
                Modifier rowModifier = UiUtils.focusGroup(SizeKt.height(fillWidth,
                        DimenResolver.scaledDp(buttonHeight + 8.0F, composerImpl)));
                // The history content is rebuilt when onHistoryFocused (third 0x70 = 32),
                // historyItems, keyboardFocus (second 0xe000 = 16384), historyFocusList,
                // onHistoryClick (second 0x380000 = 1048576) or onClearHistory (second 0x1c00000 =
                // 8388608) changes.
                boolean contentChanged = (third & 0x70) == 32 | (composerImpl.changedInstance(historyItems)
                        | (second & 0xe000) == 16384 | composerImpl.changedInstance(historyFocusList))
                        | (second & 0x380000) == 1048576 | (second & 0x1c00000) == 8388608;
                Object contentSlot = composerImpl.rememberedValue();
                if (contentChanged || contentSlot == Composer.Companion.getEmpty()) {
                    contentSlot = new HistoryRowContent(historyItems, keyboardFocus, historyFocusList, onHistoryFocused,
                            onHistoryClick, onClearHistory, 5);
                    composerImpl.updateRememberedValue(contentSlot);
                }
                // No row state is passed here, unlike the recommendation row.
                UiUtils.lazyRow(rowModifier, null, paddingValues, itemSpacing, null, null, false, null,
                        (ValueAction) contentSlot, composerImpl, 0, 490);
                SpacerUtil.spacer(composerImpl,
                        SizeKt.height(baseModifier, DimenResolver.scaledDp(Dimens.spaceLarge, composerImpl)));
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(253971100);
                composerImpl.end(false);
            }
            // first & 0x70 forwards hotLoading's slot into the header's loading slot, and 6 fills
            // the title slot.
            SectionHeader(first & 0x70 | 6, composerImpl, "\u4eca\u65e5\u70ed\u641c", hotLoading);
            Modifier.Companion baseModifier = Modifier.Companion;
            float spacing = Dimens.spaceMedium;
            ComposeHelpers.heightSpacer(spacing, composerImpl, baseModifier, composerImpl);
            // The error panel appears only when the list is empty, so items already shown stay
            // visible even if a later refresh fails.
            if (hotError != null && hotItems.isEmpty()) {
                composerImpl.startReplaceGroup(2086410275);
                // Five slots are remapped into TitleEmptyPanel: hotError (first 0x380 >> 6 = 0xe),
                // hotRetryFocus (second 0x380 >> 3 = 0x70), onHotRetry (second 0xe000000 >> 18 =
                // 0x380), onHotRetryFocused (third 0xe000 >> 3 = 0x1c00), and keyboardFocus
                // (second 0xe000, kept in place).
                TitleEmptyPanel(hotError, hotRetryFocus, onHotRetry, onHotRetryFocused, keyboardFocus,
                        SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                DimenResolver.scaledDp(Dimens.hotGridHeight, composerImpl)),
                        composerImpl,
                        first >> 6 & 0xe | second >> 3 & 0x70 | second >> 18 & 0x380 | third >> 3 & 0x1c00
                                | second & 0xe000);
                composerImpl.end(false);
            } else if (!hotItems.isEmpty()) {
                composerImpl.startReplaceGroup(254736118);
                // Hot keywords are laid out in exactly three columns.
                FixedColumns columns = new FixedColumns(3);
                float tiny = Dimens.spaceTiny;
                float horizontalPadding = DimenResolver.scaledDp(tiny, composerImpl);
                float verticalPadding = DimenResolver.scaledDp(tiny, composerImpl);
                PaddingValues paddingValues = new PaddingValues(horizontalPadding, verticalPadding, horizontalPadding,
                        verticalPadding);
                Arrangement verticalArrangement = ArrangeHelpers.spacedBy(DimenResolver.scaledDp(spacing, composerImpl));
                Arrangement horizontalArrangement = ArrangeHelpers.spacedBy(DimenResolver.scaledDp(spacing, composerImpl));
                Modifier gridModifier = UiUtils.focusGroup(SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                        DimenResolver.scaledDp(Dimens.hotGridHeight, composerImpl)));
                // The grid content is rebuilt when hotItems, keyboardFocus, hotFocusList,
                // onHotFocused (third 0x380 = 256) or onHotClick (second 0x70000 = 131072)
                // changes.
                boolean contentChanged = composerImpl.changedInstance(hotItems) | (second & 0xe000) == 16384
                        | composerImpl.changedInstance(hotFocusList) | (third & 0x380) == 256
                        | (second & 0x70000) == 131072;
                Object contentSlot = composerImpl.rememberedValue();
                if (contentChanged || contentSlot == Composer.Companion.getEmpty()) {
                    contentSlot = new GridContent(hotItems, keyboardFocus, hotFocusList, onHotFocused, onHotClick, 0);
                    composerImpl.updateRememberedValue(contentSlot);
                }
                // first >> 15 & 0x380 carries hotGridState's slot (0x1c00000) into verticalGrid's
                // grid-state slot.
                ListComposables.verticalGrid(columns, gridModifier, hotGridState, paddingValues, horizontalArrangement,
                        verticalArrangement, null, false, null, (ValueAction) contentSlot, composerImpl,
                        first >> 15 & 0x380);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2086486931);
                // first >> 3 & 0xe moves hotLoading (0x70) into the hint's isLoading slot, and
                // 0x30 fills the fixed message slot.
                LoadingOrEmptyHint(hotLoading, "\u6682\u65e0\u70ed\u641c",
                        SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                DimenResolver.scaledDp(Dimens.hotGridHeight, composerImpl)),
                        composerImpl, first >> 3 & 0xe | 0x30);
                composerImpl.end(false);
            }
            // A weight-1 spacer takes the leftover height and pushes the recommendation section to
            // the bottom of the column.
            SpacerUtil.spacer(composerImpl, baseModifier.then(new WeightElement(1.0F, true)));
            // first >> 12 & 0x70 moves recommendLoading (0x70000) into the header's loading slot.
            SectionHeader(first >> 12 & 0x70 | 6, composerImpl, "\u5f71\u7247\u63a8\u8350", recommendLoading);
            ComposeHelpers.heightSpacer(spacing, composerImpl, baseModifier, composerImpl);
            if (recommendError != null && recommendItems.isEmpty()) {
                composerImpl.startReplaceGroup(2086504822);
                // Remaps recommendError (first 0x380000 >> 18 = 0xe), recommendRetryFocus (second
                // 0x1c00 >> 6 = 0x70), onRecommendRetry (second 0x70000000 >> 21 = 0x380),
                // onRecommendRetryFocused (third 0x70000 >> 6 = 0x1c00), and keyboardFocus (kept
                // in place).
                TitleEmptyPanel(recommendError, recommendRetryFocus, onRecommendRetry, onRecommendRetryFocused,
                        keyboardFocus,
                        SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                DimenResolver.scaledDp(Dimens.recommendRowHeight, composerImpl)),
                        composerImpl,
                        third >> 6 & 0x1c00 | (first >> 18 & 0xe | second >> 6 & 0x70 | second >> 21 & 0x380)
                                | second & 0xe000);
                composerImpl.end(false);
            } else if (!recommendItems.isEmpty()) {
                composerImpl.startReplaceGroup(257683102);
                // Horizontal padding is spaceMedium and vertical padding spaceTiny. Items are
                // spaced by spaceLarge, wider than in the hot grid.
                float horizontalPadding = DimenResolver.scaledDp(spacing, composerImpl);
                float verticalPadding = DimenResolver.scaledDp(Dimens.spaceTiny, composerImpl);
                PaddingValues paddingValues = new PaddingValues(horizontalPadding, verticalPadding, horizontalPadding,
                        verticalPadding);
                Arrangement itemSpacing = ArrangeHelpers.spacedBy(DimenResolver.scaledDp(Dimens.spaceLarge, composerImpl));
                Modifier rowModifier = UiUtils.focusGroup(SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                        DimenResolver.scaledDp(Dimens.recommendRowHeight, composerImpl)));
                // Rebuilt when recommendItems, keyboardFocus, recommendFocusList,
                // onRecommendFocused (third 0x1c00 = 2048) or onRecommendClick (third 0xe = 4)
                // changes.
                boolean contentChanged = composerImpl.changedInstance(recommendItems) | (second & 0xe000) == 16384
                        | composerImpl.changedInstance(recommendFocusList) | (third & 0x1c00) == 2048
                        | (third & 0xe) == 4;
                Object contentSlot = composerImpl.rememberedValue();
                if (contentChanged || contentSlot == Composer.Companion.getEmpty()) {
                    GridContent content = new GridContent(recommendItems, keyboardFocus, recommendFocusList,
                            onRecommendFocused, onRecommendClick, 1);
                    composerImpl.updateRememberedValue(content);
                    contentSlot = content;
                }
                // first >> 21 & 0x70 forwards recommendRowState (0xe000000) into lazyRow's state
                // slot, so the scroll position lives in the caller's state.
                UiUtils.lazyRow(rowModifier, recommendRowState, paddingValues, itemSpacing, null, null, false, null,
                        (ValueAction) contentSlot, composerImpl, first >> 21 & 0x70, 488);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2086575802);
                // first >> 15 & 0xe moves recommendLoading (0x70000) into the hint's isLoading
                // slot.
                LoadingOrEmptyHint(recommendLoading, "\u6682\u65e0\u63a8\u8350",
                        SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                DimenResolver.scaledDp(Dimens.recommendRowHeight, composerImpl)),
                        composerImpl, first >> 15 & 0xe | 0x30);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionRestart(hotItems, hotLoading, hotError, historyItems, recommendItems,
                    recommendLoading, recommendError, hotGridState, recommendRowState, hotFocusList, historyFocusList,
                    recommendFocusList, hotRetryFocus, recommendRetryFocus, keyboardFocus, onHotClick, onHistoryClick,
                    onClearHistory, onHotRetry, onRecommendRetry, onRecommendClick, onHistoryFocused, onHotFocused,
                    onRecommendFocused, onHotRetryFocused, onRecommendRetryFocused, modifier, flags0, flags1, flags2);
        }
    }

    /**
     * Query bar with a search icon followed by the text and a thin divider below. The text is the
     * query in upper case, or for a blank query a fixed placeholder whose two key phrases are
     * semi-bold. Blank queries use the hint colour and normal weight, other queries the primary
     * colour and medium weight, on one line with ellipsis.
     */
    public static final void PinyinLabel(String query, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1973985398);
        int flags = (composerImpl.changed(query) ? 4 : 2) | changedFlags;
        if (composerImpl.shouldExecute(flags & 1, (flags & 3) != 2)) {
            int marker = GroupKeys.marker;
            AnnotatedText displayText;
            if (!StringBlankCheck.isBlank(query)) {
                // Locale.ROOT makes the upper-casing independent of the device language.
                displayText = new AnnotatedText(query.toUpperCase(Locale.ROOT));
            } else {
                AnnotatedBuilder builder = new AnnotatedBuilder();
                StringBuilder prefix = builder.text.append("\u62fc\u97f3");
                TextWeight.Companion weights = TextWeight.Companion;
                TextWeight firstWeight = weights.getSemiBold();
                // pushStyle returns the style index. Popping it in finally keeps the builder's
                // style stack balanced even if append throws.
                int firstScope = builder.pushStyle(new SpanStyle(0L, 0L, firstWeight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65531));
                StringBuilder afterFirst;
                try {
                    afterFirst = prefix.append("\u9996\u5b57\u6bcd");
                } finally {
                    builder.pop(firstScope);
                }
                // The separator is appended outside any pushed style, so it keeps the base weight
                // between the two emphasised phrases.
                StringBuilder separator = afterFirst.append(" / ");
                TextWeight secondWeight = weights.getSemiBold();
                int secondScope = builder.pushStyle(new SpanStyle(0L, 0L, secondWeight, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65531));
                try {
                    separator.append("\u5168\u62fc");
                } finally {
                    builder.pop(secondScope);
                }
                displayText = builder.toAnnotatedString();
            }
            Modifier baseModifier = Modifier.Companion;
            // A column of fixed queryBarHeight: a weighted row holding the icon and text, then the
            // divider.
            Modifier columnModifier = SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                    DimenResolver.scaledDp(Dimens.queryBarHeight, composerImpl));
            VerticalArrangement columnArrangement = ArrangeHelpers.columnTop;
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(columnArrangement, alignmentCompanion.getStart(),
                    composerImpl, 0);
            long columnStateId = composerImpl.compoundKeyHash;
            int columnKey = (int) (columnStateId ^ columnStateId >>> 32);
            CompositionLocalMap columnContext = composerImpl.currentCompositionLocalMap();
            Modifier preparedColumnModifier = ModifierUtils.materialize(composerImpl, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(columnConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyColumnPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnKey, composerImpl),
                    composerImpl, preparedColumnModifier);
            // The row takes the column height left after the divider through weight 1, and gets
            // spaceSmall horizontal padding.
            Modifier paddedModifier = ComposableLambdas.paddingSymmetric(
                    SizeKt.fillMaxWidth(baseModifier, 1.0F).then(new WeightElement(1.0F, true)),
                    DimenResolver.scaledDp(Dimens.spaceSmall, composerImpl), 0.0F, 2);
            Alignment.Vertical verticalAlign = alignmentCompanion.getCenterVertically();
            RowPolicy rowPolicy = RowLayout.rowPolicy(ArrangeHelpers.rowStart, verticalAlign, composerImpl, 48);
            long rowStateId = composerImpl.compoundKeyHash;
            int rowKey = (int) (rowStateId ^ rowStateId >>> 32);
            CompositionLocalMap rowContext = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ModifierUtils.materialize(composerImpl, paddedModifier);
            Function0 rowConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(rowConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyRowPolicy(nodeCompanion, composerImpl, rowPolicy, composerImpl, rowContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, rowKey, composerImpl),
                    composerImpl, rowModifier);
            ImageVector searchIcon = Surface.searchIcon;
            // The search icon is built once and cached on Surface.searchIcon.
            if (searchIcon == null) {
                Dp.Companion dpCompanion = DpValues.Companion;
                VectorBuilder iconBuilder = new VectorBuilder("Filled.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                        false, 96);
                int pathFillType = PathDefaults.defaultFillType;
                long fillColor = Colors.Companion.getBlack_0d7_KjU();
                SolidColorBrush iconBrush = new SolidColorBrush(fillColor);
                int strokeCap = StrokeCaps.Companion.getButt_KaPHkGw();
                int strokeJoin = StrokeJoins.Companion.getBevel_LxFBmk8();
                PathNodesBuilder pathBuilder = new PathNodesBuilder(23);
                pathBuilder.moveTo(15.5F, 14.0F);
                pathBuilder.horizontalLineToRelative(-0.79F);
                pathBuilder.lineToRelative(-0.28F, -0.27F);
                pathBuilder.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
                pathBuilder.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
                pathBuilder.reflectiveCurveTo(3.0F, 5.91F, 3.0F, 9.5F);
                pathBuilder.reflectiveCurveTo(5.91F, 16.0F, 9.5F, 16.0F);
                pathBuilder.curveToRelative(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                pathBuilder.lineToRelative(0.27F, 0.28F);
                pathBuilder.verticalLineToRelative(0.79F);
                pathBuilder.lineToRelative(5.0F, 4.99F);
                pathBuilder.lineTo(20.49F, 19.0F);
                pathBuilder.lineToRelative(-4.99F, -5.0F);
                pathBuilder.close();
                pathBuilder.moveTo(9.5F, 14.0F);
                pathBuilder.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                pathBuilder.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
                pathBuilder.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
                pathBuilder.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
                pathBuilder.close();
                VectorBuilder.addPath(iconBuilder, (ArrayList) pathBuilder.nodes, pathFillType, iconBrush, strokeCap,
                        strokeJoin);
                searchIcon = iconBuilder.build();
                Surface.searchIcon = searchIcon;
            }
            long iconTint = ColorTokens.textSecondary;
            IconComposable.icon(searchIcon, null,
                    SizeKt.size(baseModifier, DimenResolver.scaledDp(Dimens.searchIconSize, composerImpl)), iconTint,
                    composerImpl, 3120);
            SpacerUtil.spacer(composerImpl,
                    SizeKt.width(baseModifier, DimenResolver.scaledDp(Dimens.spaceLarge, composerImpl)));
            long textColor = StringBlankCheck.isBlank(query) ? ColorTokens.textHint : ColorTokens.textPrimary;
            long fontSize = DimenResolver.scaledSp(Dimens.queryText, composerImpl);
            TextWeight fontWeight = StringBlankCheck.isBlank(query) ? TextWeight.Companion.getNormal()
                    : TextWeight.Companion.getMedium();
            int ellipsisMode = OverflowMode.Companion.getEllipsis_gIe3tQ8();
            // The text takes the remaining row width (weight 1); its padding is set only in the
            // third position, to spaceMedium.
            TextComposables.annotatedText(displayText, ComposableLambdas.paddingDefault(
                    baseModifier.then(new WeightElement(1.0F, true)), 0.0F, 0.0F,
                    DimenResolver.scaledDp(Dimens.spaceMedium, composerImpl), 0.0F, 11), textColor, fontSize,
                    fontWeight, 0L, 0L, ellipsisMode, false, 1, 0, null, null, null, composerImpl, 0);
            // Closes the row before the divider, so the divider sits below it across the column.
            composerImpl.end(true);
            ModifierHelpers.divider(null, DimenResolver.scaledDp(Dimens.thinBorder, composerImpl),
                    Colors.withAlpha(0.32F, Colors.Companion.getWhite_0d7_KjU()), composerImpl, 384);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new FnState(query, changedFlags, 3);
        }
    }

    /**
     * Results pane with a title row that shows a total count on the right, then one of four
     * bodies. An error with no results shows HeaderRow with retry, results show ResultList,
     * loading shows a centred spinner, and otherwise NoResultMessage is shown for keyword. The
     * count is hidden while the list is empty and either loading or failed.
     */
    public static final void SearchResultsHeader(String keyword, List results, long totalCount, boolean loading,
            boolean loadingMore, boolean canLoadMore, String error, GridScrollState gridState, List resultFocusList,
            SlotState retryFocus, SlotState keyboardFocus, NoArgAction onRetry, NoArgAction onLoadMore,
            ValueAction onResultFocused, NoArgAction onRetryFocused, ValueAction onResultClick, Modifier modifier,
            Composer composer, int flags0, int flags1) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1296284778);
        int first;
        if ((flags0 & 6) == 0) {
            first = (composerImpl.changed(keyword) ? 4 : 2) | flags0;
        } else {
            first = flags0;
        }
        if ((flags0 & 0x30) == 0) {
            first |= composerImpl.changedInstance(results) ? 32 : 16;
        }
        int unchangedMark128 = 128;
        if ((flags0 & 0x180) == 0) {
            first |= composerImpl.changed(totalCount) ? 256 : 128;
        }
        int unchangedMark1024 = 1024;
        if ((flags0 & 0xc00) == 0) {
            first |= composerImpl.changed(loading) ? 2048 : 1024;
        }
        int unchangedMark8192 = 8192;
        if ((flags0 & 0x6000) == 0) {
            first |= composerImpl.changed(loadingMore) ? 16384 : 8192;
        }
        int changedMark131072 = 131072;
        if ((flags0 & 0x30000) == 0) {
            first |= composerImpl.changed(canLoadMore) ? 131072 : 65536;
        }
        int unchangedMark524288 = 524288;
        if ((flags0 & 0x180000) == 0) {
            first |= composerImpl.changed(error) ? 1048576 : 524288;
        }
        if ((flags0 & 0xc00000) == 0) {
            first |= composerImpl.changed(gridState) ? 8388608 : 4194304;
        }
        if ((flags0 & 0x6000000) == 0) {
            first |= composerImpl.changedInstance(resultFocusList) ? 67108864 : 33554432;
        }
        if ((flags0 & 0x30000000) == 0) {
            first |= composerImpl.changed(retryFocus) ? 536870912 : 268435456;
        }
        int secondary;
        if ((flags1 & 6) == 0) {
            secondary = flags1 | (composerImpl.changed(keyboardFocus) ? 4 : 2);
        } else {
            secondary = flags1;
        }
        if ((flags1 & 0x30) == 0) {
            secondary |= composerImpl.changedInstance(onRetry) ? 32 : 16;
        }
        if ((flags1 & 0x180) == 0) {
            secondary |= composerImpl.changedInstance(onLoadMore) ? 256 : unchangedMark128;
        }
        if ((flags1 & 0xc00) == 0) {
            secondary |= composerImpl.changedInstance(onResultFocused) ? 2048 : unchangedMark1024;
        }
        if ((flags1 & 0x6000) == 0) {
            secondary |= composerImpl.changedInstance(onRetryFocused) ? 16384 : unchangedMark8192;
        }
        if ((flags1 & 0x30000) == 0) {
            // The test is negated and the values swapped, so the outcome is 131072 when
            // onResultClick changed, as for the other slots.
            secondary |= !composerImpl.changedInstance(onResultClick) ? 65536 : changedMark131072;
        }
        int second = (flags1 & 0x180000) == 0
                ? secondary | (composerImpl.changed(modifier) ? 1048576 : unchangedMark524288) : secondary;
        // first holds ten slots (306783378) and second holds seven (599186).
        if (composerImpl.shouldExecute(first & 1, (first & 0x12492493) != 306783378 || (second & 0x92493) != 599186)) {
            int marker = GroupKeys.marker;
            VerticalArrangement columnArrangement = ArrangeHelpers.columnTop;
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(columnArrangement, alignmentCompanion.getStart(),
                    composerImpl, 0);
            long columnStateId = composerImpl.compoundKeyHash;
            CompositionLocalMap columnContext = composerImpl.currentCompositionLocalMap();
            Modifier preppedModifier = ModifierUtils.materialize(composerImpl, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            int columnKey = (int) (columnStateId ^ columnStateId >>> 32);
            Function0 columnConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(columnConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyColumnPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnKey, composerImpl),
                    composerImpl, preppedModifier);
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier titleModifier = SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                    DimenResolver.scaledDp(Dimens.sectionHeaderHeight, composerImpl));
            Alignment.Vertical verticalAlignment = alignmentCompanion.getCenterVertically();
            RowPolicy rowPolicy = RowLayout.rowPolicy(ArrangeHelpers.rowStart, verticalAlignment, composerImpl, 48);
            long rowStateId = composerImpl.compoundKeyHash;
            CompositionLocalMap rowContext = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ModifierUtils.materialize(composerImpl, titleModifier);
            Function0 rowConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            int rowKey = (int) (rowStateId ^ rowStateId >>> 32);
            if (composerImpl.inserting) {
                composerImpl.createNode(rowConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyRowPolicy(nodeCompanion, composerImpl, rowPolicy, composerImpl, rowContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, rowKey, composerImpl),
                    composerImpl, rowModifier);
            TextComposables.text("\u641c\u7d22\u7ed3\u679c", null, ColorTokens.textPrimary,
                    DimenResolver.scaledSp(Dimens.titleText, composerImpl), TextWeight.Companion.getSemiBold(), 0L,
                    null, 0L, 0, false, 0, 0, null, composerImpl, 1573254, 0, 262058);
            SpacerUtil.spacer(composerImpl, baseModifier.then(new WeightElement(1.0F, true)));
            if (results.isEmpty() && (loading || error != null)) {
                composerImpl.startReplaceGroup(-264063458);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-264309474);
                StringBuilder countText = new StringBuilder("\u5171 ");
                long itemCount = results.size();
                // The count shown is the larger of totalCount and the loaded list size: totalCount
                // 0 with 20 loaded shows 20, and 120 with 20 loaded shows 120.
                TextComposables.text(NodeUpdater.appendCount(countText, " \u90e8",
                        totalCount >= itemCount ? totalCount : itemCount), null, ColorTokens.textSecondary,
                        DimenResolver.scaledSp(Dimens.bodyText, composerImpl), null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 384, 0, 262122);
                composerImpl.end(false);
            }
            composerImpl.end(true);
            ComposeHelpers.heightSpacer(Dimens.spaceMedium, composerImpl, baseModifier, composerImpl);
            if (error != null && results.isEmpty()) {
                composerImpl.startReplaceGroup(-775019629);
                // Remaps error (first 0x380000 >> 18 = 0xe), retryFocus (first 0x70000000 >> 24 =
                // 0x70), onRetry (second 0x70 << 3 = 0x380), onRetryFocused (second 0xe000 >> 3 =
                // 0x1c00) and keyboardFocus (second 0xe << 12 = 0xe000). 0x30000 fills the
                // modifier slot.
                HeaderRow(error, retryFocus, onRetry, onRetryFocused, keyboardFocus,
                        SizeKt.fillMaxSize(baseModifier, 1.0F), composerImpl,
                        first >> 18 & 0xe | 0x30000 | first >> 24 & 0x70 | second << 3 & 0x380 | second >> 3 & 0x1c00
                                | 0xe000 & second << 12);
                composerImpl.end(false);
            } else if (!results.isEmpty()) {
                composerImpl.startReplaceGroup(-775008480);
                Modifier fillScreen = SizeKt.fillMaxSize(baseModifier, 1.0F);
                int shifted18 = first >> 18;
                int shifted9 = second << 9;
                int shifted12 = second << 12;
                // In this remap, gridState (first 0x1c00000) >> 18 lands in ResultList's 0x70
                // slot, keyboardFocus (second 0xe) << 9 in 0x1c00, and onLoadMore (second 0x380)
                // << 12 in 0x380000. loadingMore and canLoadMore already occupy the matching slots
                // and are masked in place.
                ResultList(results, gridState, resultFocusList, keyboardFocus, loadingMore, canLoadMore, onLoadMore,
                        onResultFocused, onResultClick, fillScreen, composerImpl,
                        first >> 3 & 0xe | 0x30000000 | shifted18 & 0x70 | shifted18 & 0x380 | shifted9 & 0x1c00
                                | 0xe000 & first | 0x70000 & first | 0x380000 & shifted12 | shifted12 & 0x1c00000
                                | shifted9 & 0xe000000);
                composerImpl.end(false);
            } else if (loading) {
                composerImpl.startReplaceGroup(-774992293);
                Modifier fillScreen = SizeKt.fillMaxSize(baseModifier, 1.0F);
                MeasurePolicy boxPolicy = BoxMeasurePolicies.boxPolicy(alignmentCompanion.getCenter(), false);
                long boxStateId = composerImpl.compoundKeyHash;
                int boxKey = (int) (boxStateId ^ boxStateId >>> 32);
                CompositionLocalMap boxContext = composerImpl.currentCompositionLocalMap();
                Modifier boxModifier = ModifierUtils.materialize(composerImpl, fillScreen);
                Function0 boxConstructor = nodeCompanion.getConstructor();
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(boxConstructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.applyPolicy(nodeCompanion, composerImpl, boxPolicy, composerImpl, boxContext);
                NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, boxKey,
                        composerImpl), composerImpl, boxModifier);
                long spinnerColor = ColorTokens.accent;
                float spinnerStroke = DimenResolver.scaledDp(Dimens.focusBorder, composerImpl);
                ProgressIndicator.circular(SizeKt.size(baseModifier,
                        DimenResolver.scaledDp(Dimens.progressSize, composerImpl)), spinnerColor, spinnerStroke, 0L, 0,
                        0.0F, composerImpl, 48, 56);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-774978813);
                // first & 0xe reuses the keyword comparison, and 0x30 fills the modifier slot.
                NoResultMessage(keyword, SizeKt.fillMaxSize(baseModifier, 1.0F), composerImpl, first & 0xe | 0x30);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SearchBlock(keyword, results, totalCount, loading, loadingMore, canLoadMore, error,
                    gridState, resultFocusList, retryFocus, keyboardFocus, onRetry, onLoadMore, onResultFocused,
                    onRetryFocused, onResultClick, modifier, flags0, flags1);
        }
    }

    /**
     * Results grid inside PagerComposables.container, plus a load-more trigger. The trigger is a
     * derived Boolean that ScrollTopCondition computes from the grid state, canLoadMore,
     * loadingMore and the results, together with an effect keyed on that Boolean that receives
     * onLoadMore.
     */
    public static final void ResultList(List results, GridScrollState gridState, List focusList,
            SlotState keyboardFocus, boolean loadingMore, boolean canLoadMore, NoArgAction onLoadMore,
            ValueAction onResultFocused, ValueAction onResultClick, Modifier modifier, Composer composer,
            int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(427298478);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changedInstance(results) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changed(gridState) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            flags |= composerImpl.changedInstance(focusList) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            flags |= composerImpl.changed(keyboardFocus) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            flags |= composerImpl.changed(loadingMore) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            flags |= composerImpl.changed(canLoadMore) ? 131072 : 65536;
        }
        if ((0x180000 & changedFlags) == 0) {
            flags |= composerImpl.changedInstance(onLoadMore) ? 1048576 : 524288;
        }
        if ((0xc00000 & changedFlags) == 0) {
            flags |= composerImpl.changedInstance(onResultFocused) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changedFlags) == 0) {
            flags |= composerImpl.changedInstance(onResultClick) ? 67108864 : 33554432;
        }
        if ((changedFlags & 0x30000000) == 0) {
            flags |= composerImpl.changed(modifier) ? 536870912 : 268435456;
        }
        boolean loadMoreChanged = true;
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x12492493) != 306783378)) {
            int marker = GroupKeys.marker;
            // The derived state is recreated when the result count, canLoadMore (0x70000 =
            // 131072), loadingMore (0xe000 = 16384) or gridState (0x70 = 32) changes. Only the
            // size of results is compared, so a new list of the same length keeps the existing
            // derived state.
            boolean conditionChanged = composerImpl.changed(results.size()) | (0x70000 & flags) == 131072
                    | (0xe000 & flags) == 16384 | (flags & 0x70) == 32;
            Object conditionSlot = composerImpl.rememberedValue();
            if (conditionChanged || conditionSlot == Composer.Companion.getEmpty()) {
                // Wrapped with UiUtils.derivedStateOf, so the grid position is reduced to the
                // single Boolean read below.
                conditionSlot = UiUtils.derivedStateOf(new ScrollTopCondition(gridState, canLoadMore, loadingMore,
                        results));
                composerImpl.updateRememberedValue(conditionSlot);
            }
            State shouldLoadMore = (State) conditionSlot;
            Boolean shouldLoad = (Boolean) shouldLoadMore.getValue();
            // The effect object is rebuilt when the derived-state object or onLoadMore (0x380000 =
            // 1048576) changes.
            boolean effectChanged = composerImpl.changed(shouldLoadMore)
                    | ((flags & 0x380000) != 1048576 ? false : loadMoreChanged);
            Object effectSlot = composerImpl.rememberedValue();
            if (effectChanged || effectSlot == Composer.Companion.getEmpty()) {
                effectSlot = new ScrollEffect(onLoadMore, shouldLoadMore, null, 7);
                composerImpl.updateRememberedValue(effectSlot);
            }
            // Keyed on the current Boolean, so the effect relaunches each time the value flips.
            Effects.launchedEffect((BinaryFunction) effectSlot, composerImpl, shouldLoad);
            // ResultGridContent receives every list argument and draws the grid inside the
            // container.
            PagerComposables.container(0.0F, 0, ComposableLambdas.composableLambda(-248346952,
                    new ResultGridContent(modifier, gridState, results, keyboardFocus, focusList, onResultFocused,
                            onResultClick, loadingMore), composerImpl), composerImpl, 3072);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ResultListRestart(results, gridState, focusList, keyboardFocus, loadingMore, canLoadMore,
                    onLoadMore, onResultFocused, onResultClick, modifier, changedFlags);
        }
    }

    /**
     * Dialog for a state taken from the view model. An angle of 180 for a UrlState, or 0
     * otherwise, is kept in an IntStateBox and handed to an IntStateEffect keyed on historyState.
     * A FocusEffect started once receives a remembered focus target, and SearchPanelLambda draws
     * the content with onClick and onDismiss.
     */
    public static final void HistoryPanel(HistoryState historyState, NoArgAction onClick, NoArgAction onDismiss,
            Composer composer, int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-433652634);
        int flags = changedFlags | (composerImpl.changed(historyState) ? 4 : 2)
                | (composerImpl.changedInstance(onClick) ? 32 : 16)
                | (composerImpl.changedInstance(onDismiss) ? 256 : 128);
        boolean stateChanged = true;
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            int marker = GroupKeys.marker;
            Object focusSlot = composerImpl.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The focus target is created through NodeUpdater.createSlotState on first composition
            // and reused afterwards.
            SlotState focus = (SlotState) (focusSlot == companion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : focusSlot);
            int stateBits = flags & 0xe;
            // Slot bits equal to 4 mean historyState changed, which resets the angle to the value
            // for the new state.
            int historyChanged = stateBits != 4 ? 0 : 1;
            Object angleSlot = composerImpl.rememberedValue();
            if (historyChanged != 0 || angleSlot == companion.getEmpty()) {
                // The cast-or-null expression is an instanceof test: a UrlState gives 180,
                // anything else, including null, gives 0.
                int angle = (historyState instanceof UrlState ? (UrlState) historyState : null) != null
                        ? 180 : 0;
                angleSlot = new IntStateBox(angle);
                composerImpl.updateRememberedValue(angleSlot);
            }
            IntStateBox angleState = (IntStateBox) angleSlot;
            boolean historyBitsChanged = stateBits != 4 ? false : stateChanged;
            boolean effectChanged = composerImpl.changed(angleState) | historyBitsChanged;
            Object angleEffect = composerImpl.rememberedValue();
            if (effectChanged || angleEffect == companion.getEmpty()) {
                angleEffect = new IntStateEffect(historyState, angleState, null, 0);
                composerImpl.updateRememberedValue(angleEffect);
            }
            Effects.launchedEffect((BinaryFunction) angleEffect, composerImpl, historyState);
            Object focusEffect = composerImpl.rememberedValue();
            if (focusEffect == companion.getEmpty()) {
                focusEffect = new FocusEffect(focus, null, 3);
                composerImpl.updateRememberedValue(focusEffect);
            }
            Effects.launchedEffect((BinaryFunction) focusEffect, composerImpl, UnitInstance.INSTANCE);
            // flags >> 6 & 0xe moves onDismiss's slot (0x380) into the dialog's first slot;
            // DialogOptions(3) is passed as the window options.
            ComposableLambdas.dialog(onDismiss, new DialogOptions(3), ComposableLambdas.composableLambda(-173401603,
                    new SearchPanelLambda(historyState, angleState, onClick, onDismiss, focus), composerImpl),
                    composerImpl, flags >> 6 & 0xe | 0x1b0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableRestart(historyState, onClick, onDismiss, changedFlags, 7);
        }
    }

    /**
     * Top-level search screen. It remembers a coroutine scope, focus targets, per-item focus lists
     * and scroll states, resolves SearchScreenState, and wires view-model, lifecycle,
     * initial-focus, scroll-reset and focus-restore effects. The layout is a padded box holding a
     * row with the keyboard column and the content pane, plus the history dialog while
     * dialogVisible is true. Change bits are computed here: flags holds the first ten parameters,
     * extra0 the next ten and extra1 the remaining eight.
     */
    public static final void SearchScreen(String query, String keyword, List results, List recommendItems,
            long totalCount, boolean resultsLoading, boolean recommendLoading, boolean loadingMore,
            boolean canLoadMore, String resultsError, String recommendError, List hotItems, boolean hotLoading,
            String hotError, ValueAction onQueryChange, ValueAction onExit, NoArgAction onResultsRetry,
            NoArgAction onLoadMore, ValueAction onSearchTerm, NoArgAction onHotRetry, NoArgAction onRecommendRetry,
            ValueAction onItemClick, Modifier modifier, List historyItems, NoArgAction onClearHistory,
            NoArgAction onResultFocusChanged, int focusRequestKey, NoArgAction onFocusAreaChanged, Composer composer,
            int changedFlags) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(963007239);
        // changedFlags is OR-ed only into the first word; extra0 and extra1 are built from fresh
        // comparisons alone.
        int bits2 = changedFlags | (composerImpl.changed(query) ? 4 : 2) | (composerImpl.changed(keyword) ? 32 : 16);
        int bits3 = bits2 | (composerImpl.changedInstance(results) ? 256 : 128);
        int bits4 = bits3 | (composerImpl.changedInstance(recommendItems) ? 2048 : 1024);
        int bits5 = bits4 | (composerImpl.changed(totalCount) ? 16384 : 8192);
        int bits6 = bits5 | (composerImpl.changed(resultsLoading) ? 131072 : 65536);
        int bits7 = bits6 | (composerImpl.changed(recommendLoading) ? 1048576 : 524288);
        int bits8 = bits7 | (composerImpl.changed(loadingMore) ? 8388608 : 4194304);
        int bits9 = bits8 | (composerImpl.changed(canLoadMore) ? 67108864 : 33554432);
        int flags = bits9 | (composerImpl.changed(resultsError) ? 536870912 : 268435456);
        int extra0 = (composerImpl.changed(recommendError) ? 4 : 2) | (composerImpl.changedInstance(hotItems) ? 32 : 16)
                | (composerImpl.changed(hotLoading) ? 256 : 128) | (composerImpl.changed(hotError) ? 2048 : 1024)
                | (composerImpl.changedInstance(onQueryChange) ? 16384 : 8192)
                | (composerImpl.changedInstance(onExit) ? 131072 : 65536)
                | (composerImpl.changedInstance(onResultsRetry) ? 1048576 : 524288)
                | (composerImpl.changedInstance(onLoadMore) ? 8388608 : 4194304)
                | (composerImpl.changedInstance(onSearchTerm) ? 67108864 : 33554432)
                | (composerImpl.changedInstance(onHotRetry) ? 536870912 : 268435456);
        // 0x180 marks the modifier slot as fixed, so modifier never triggers execution on its own.
        int extra1 = (composerImpl.changedInstance(onRecommendRetry) ? 4 : 2)
                | (composerImpl.changedInstance(onItemClick) ? 32 : 16) | 0x180
                | (composerImpl.changedInstance(historyItems) ? 2048 : 1024)
                | (composerImpl.changedInstance(onClearHistory) ? 16384 : 8192)
                | (composerImpl.changedInstance(onResultFocusChanged) ? 131072 : 65536)
                | (composerImpl.changed(focusRequestKey) ? 1048576 : 524288)
                | (composerImpl.changedInstance(onFocusAreaChanged) ? 8388608 : 4194304);
        Modifier finalModifier;
        // Skippable only when all twenty-eight comparison slots report "same".
        if (composerImpl.shouldExecute(flags & 1,
                (flags & 0x12492493) != 306783378 || (extra0 & 0x12492493) != 306783378
                        || (0x492493 & extra1) != 4793490)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            int marker = GroupKeys.marker;
            Object scopeSlot = composerImpl.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (scopeSlot == composerCompanion.getEmpty()) {
                // The scope is created once for this composition; the click, key and dismiss
                // lambdas below receive it along with keyboardFocus.
                scopeSlot = Effects.coroutineScope(composerImpl);
                composerImpl.updateRememberedValue(scopeSlot);
            }
            ComposeScope coroutineScope = (ComposeScope) scopeSlot;
            Object keyboardFocusSlot = composerImpl.rememberedValue();
            // Four focus targets are created on first composition and kept: the keyboard, and the
            // retry buttons for results, hot keywords and recommendations.
            SlotState keyboardFocus = (SlotState) (keyboardFocusSlot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : keyboardFocusSlot);
            Object resultsRetrySlot = composerImpl.rememberedValue();
            SlotState resultsRetryFocus = (SlotState) (resultsRetrySlot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : resultsRetrySlot);
            Object hotRetrySlot = composerImpl.rememberedValue();
            SlotState hotRetryFocus = (SlotState) (hotRetrySlot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : hotRetrySlot);
            Object recommendRetrySlot = composerImpl.rememberedValue();
            SlotState recommendRetryFocus = (SlotState) (recommendRetrySlot == composerCompanion.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : recommendRetrySlot);
            // The list of hot keyword strings, compared with equals, decides when fresh focus
            // targets are made, so a refresh with the same keywords keeps the existing targets.
            ArrayList hotKeys = new ArrayList<>(ListCollections.collectionSizeOrDefault(hotItems, 10));
            Iterator hotIterator = hotItems.iterator();
            while (hotIterator.hasNext()) {
                hotKeys.add(((HotKeyword) hotIterator.next()).getKeyword());
            }
            boolean hotKeysChanged = composerImpl.changed(hotKeys);
            Object hotFocusSlot = composerImpl.rememberedValue();
            if (hotKeysChanged || hotFocusSlot == Composer.Companion.getEmpty()) {
                // One new SlotState per hot item, sized from hotItems to match the keyword list.
                int size = hotItems.size();
                ArrayList created = new ArrayList<>(size);
                hotFocusSlot = created;
                for (int index = 0; index < size; index++) {
                    created.add(new SlotState());
                }
                composerImpl.updateRememberedValue(hotFocusSlot);
            }
            List hotFocusList = (List) hotFocusSlot;
            // History focus targets follow historyItems itself, compared with equals.
            boolean historyChanged = composerImpl.changed(historyItems);
            Object historyFocusSlot = composerImpl.rememberedValue();
            if (historyChanged || historyFocusSlot == Composer.Companion.getEmpty()) {
                int size = historyItems.size();
                ArrayList created = new ArrayList<>(size);
                historyFocusSlot = created;
                for (int index = 0; index < size; index++) {
                    created.add(new SlotState());
                }
                composerImpl.updateRememberedValue(historyFocusSlot);
            }
            List historyFocusList = (List) historyFocusSlot;
            // Recommendations and results are keyed by their id lists, so changing or reordering
            // the ids renews the focus targets and the same ids keep them.
            ArrayList recommendIds = new ArrayList<>(ListCollections.collectionSizeOrDefault(recommendItems, 10));
            Iterator recommendIterator = recommendItems.iterator();
            while (recommendIterator.hasNext()) {
                recommendIds.add(Integer.valueOf(((VideoItem) recommendIterator.next()).id));
            }
            boolean recommendIdsChanged = composerImpl.changed(recommendIds);
            Object recommendFocusSlot = composerImpl.rememberedValue();
            if (recommendIdsChanged || recommendFocusSlot == Composer.Companion.getEmpty()) {
                int size = recommendItems.size();
                ArrayList created = new ArrayList<>(size);
                recommendFocusSlot = created;
                for (int index = 0; index < size; index++) {
                    created.add(new SlotState());
                }
                composerImpl.updateRememberedValue(recommendFocusSlot);
            }
            List recommendFocusList = (List) recommendFocusSlot;
            ArrayList resultIds = new ArrayList<>(ListCollections.collectionSizeOrDefault(results, 10));
            Iterator resultIterator = results.iterator();
            while (resultIterator.hasNext()) {
                resultIds.add(Integer.valueOf(((VideoItem) resultIterator.next()).id));
            }
            boolean resultIdsChanged = composerImpl.changed(resultIds);
            Object resultFocusSlot = composerImpl.rememberedValue();
            if (resultIdsChanged || resultFocusSlot == Composer.Companion.getEmpty()) {
                int size = results.size();
                ArrayList created = new ArrayList<>(size);
                resultFocusSlot = created;
                for (int index = 0; index < size; index++) {
                    created.add(new SlotState());
                }
                composerImpl.updateRememberedValue(resultFocusSlot);
            }
            List resultFocusList = (List) resultFocusSlot;
            // Separate scroll states for the hot grid, the recommendation row and the results
            // grid, each remembered at its own position.
            GridScrollState hotGridState = GridStates.remember(composerImpl);
            SearchLayoutState recommendRowState = ListStates.remember(0, composerImpl, 3);
            GridScrollState resultGridState = GridStates.remember(composerImpl);
            Object contentSlot = composerImpl.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            if (contentSlot == companion2.getEmpty()) {
                // Tracks which area holds focus; it starts on the keyboard.
                contentSlot = UiUtils.mutableStateOf(SearchInputContent.Keyboard);
                composerImpl.updateRememberedValue(contentSlot);
            }
            MutableState focusArea = (MutableState) contentSlot;
            // Last focused index for each list (hot, history, recommendation, result), each
            // starting at 0, shared by the focus handlers and the restore effect.
            Object hotIndexSlot = composerImpl.rememberedValue();
            if (hotIndexSlot == companion2.getEmpty()) {
                hotIndexSlot = new IntStateBox(0);
                composerImpl.updateRememberedValue(hotIndexSlot);
            }
            IntStateBox hotIndex = (IntStateBox) hotIndexSlot;
            Object historyIndexSlot = composerImpl.rememberedValue();
            if (historyIndexSlot == companion2.getEmpty()) {
                historyIndexSlot = new IntStateBox(0);
                composerImpl.updateRememberedValue(historyIndexSlot);
            }
            IntStateBox historyIndex = (IntStateBox) historyIndexSlot;
            Object recommendIndexSlot = composerImpl.rememberedValue();
            if (recommendIndexSlot == companion2.getEmpty()) {
                recommendIndexSlot = new IntStateBox(0);
                composerImpl.updateRememberedValue(recommendIndexSlot);
            }
            IntStateBox recommendIndex = (IntStateBox) recommendIndexSlot;
            Object resultIndexSlot = composerImpl.rememberedValue();
            if (resultIndexSlot == companion2.getEmpty()) {
                resultIndexSlot = new IntStateBox(0);
                composerImpl.updateRememberedValue(resultIndexSlot);
            }
            IntStateBox resultIndex = (IntStateBox) resultIndexSlot;
            Object scanFocusSlot = composerImpl.rememberedValue();
            SlotState scanFocus = (SlotState) (scanFocusSlot == companion2.getEmpty()
                    ? NodeUpdater.createSlotState(composerImpl) : scanFocusSlot);
            composerImpl.startReplaceableGroup(1890788296);
            // Without a ViewModelStoreOwner the method reports an illegal state and returns early.
            ViewModelStoreOwner viewModelStoreOwner = ViewModelHelpers.currentOwner(composerImpl);
            if (viewModelStoreOwner == null) {
                AppLog.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            HiltHelper viewModelFactory = ArithmeticHelper.viewModelFactory(viewModelStoreOwner, composerImpl);
            composerImpl.startReplaceableGroup(1729797275);
            // Creation extras come from the owner's default factory support when it has one, and
            // are empty otherwise.
            CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).defaultExtras()
                    : EmptyExtras.INSTANCE;
            ScreenViewModel viewModel = ViewModelLookup.resolve(SearchScreenState.class, viewModelStoreOwner,
                    viewModelFactory, extras, composerImpl);
            composerImpl.end(false);
            composerImpl.end(false);
            SearchScreenState searchViewModel = (SearchScreenState) viewModel;
            // Dialog content is collected from the view model's flow as state; visibility is a
            // separate local flag.
            State dialogState = Effects.collectAsState(searchViewModel.dialogState, composerImpl);
            Object dialogVisibleSlot = composerImpl.rememberedValue();
            if (dialogVisibleSlot == companion2.getEmpty()) {
                dialogVisibleSlot = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(dialogVisibleSlot);
            }
            MutableState dialogVisible = (MutableState) dialogVisibleSlot;
            boolean viewModelChanged = composerImpl.changedInstance(searchViewModel);
            int exitBits = extra0 & 0x70000;
            // The init effect is rebuilt when the view model, onExit (extra0 0x70000 = 131072) or
            // the scope changes. It is launched with the view model as key, so it restarts only
            // for a new view model.
            boolean initChanged = viewModelChanged | exitBits == 131072 | composerImpl.changedInstance(coroutineScope);
            Object initSlot = composerImpl.rememberedValue();
            if (initChanged || initSlot == companion2.getEmpty()) {
                initSlot = new SearchInitEffect(searchViewModel, onExit, dialogVisible, focusArea, coroutineScope,
                        keyboardFocus, null);
                composerImpl.updateRememberedValue(initSlot);
            }
            Effects.launchedEffect((BinaryFunction) initSlot, composerImpl, searchViewModel);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(LocalLifecycleOwner.local);
            boolean lifecycleChanged = composerImpl.changedInstance(searchViewModel)
                    | composerImpl.changedInstance(lifecycleOwner);
            Object lifecycleSlot = composerImpl.rememberedValue();
            if (lifecycleChanged || lifecycleSlot == companion2.getEmpty()) {
                lifecycleSlot = new SearchLifecycleBinding(lifecycleOwner, searchViewModel, dialogVisible, 9);
                composerImpl.updateRememberedValue(lifecycleSlot);
            }
            // A disposable effect keyed on the lifecycle owner and the view model;
            // SearchLifecycleBinding also receives dialogVisible.
            Effects.disposableEffect(lifecycleOwner, searchViewModel, (ValueAction) lifecycleSlot, composerImpl);
            boolean hasQuery;
            // hasQuery is true for any non-empty query, including one made only of spaces.
            if (query.length() > 0) {
                hasQuery = true;
            } else {
                hasQuery = false;
            }
            int queryBits = flags & 0xe;
            int queryChangeBits = extra0 & 0xe000;
            // Rebuilt when onQueryChange (extra0 0xe000 = 16384), query (flags 0xe = 4) or the
            // scope changes.
            boolean backChanged = queryChangeBits == 16384 | queryBits == 4
                    | composerImpl.changedInstance(coroutineScope);
            Object backSlot = composerImpl.rememberedValue();
            if (backChanged || backSlot == companion2.getEmpty()) {
                backSlot = new KeyClickLambda(query, onQueryChange, focusArea, coroutineScope, keyboardFocus, 2);
                composerImpl.updateRememberedValue(backSlot);
            }
            // hasQuery and the lambda are both passed to ArithmeticHelper.runOnce.
            ArithmeticHelper.runOnce(hasQuery, (NoArgAction) backSlot, composerImpl, 0, 0);
            Modifier boxModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0F);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxPolicy(alignmentCompanion.getTopStart(), false);
            int boxMarker = GroupKeys.marker;
            long boxStateId = composerImpl.compoundKeyHash;
            int boxKey = (int) (boxStateId ^ boxStateId >>> 32);
            CompositionLocalMap boxContext = composerImpl.currentCompositionLocalMap();
            Modifier boxWithModifier = ModifierUtils.materialize(composerImpl, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(boxConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyPolicy(nodeCompanion, composerImpl, measurePolicy, composerImpl, boxContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, boxKey, composerImpl),
                    composerImpl, boxWithModifier);
            Modifier.Companion baseModifier = Modifier.Companion;
            // Background first, then screen padding with equal left and right sides and separate
            // top and bottom values.
            Modifier backgroundModifier = BackgroundHelpers.background(SizeKt.fillMaxSize(baseModifier, 1.0F),
                    ColorTokens.background, ComposableLambdas.rectangleShape);
            float horizontalPadding = Dimens.screenPaddingHorizontal;
            Modifier paddedModifier = ComposableLambdas.paddingEach(backgroundModifier,
                    DimenResolver.scaledDp(horizontalPadding, composerImpl),
                    DimenResolver.scaledDp(Dimens.screenPaddingTop, composerImpl),
                    DimenResolver.scaledDp(horizontalPadding, composerImpl),
                    DimenResolver.scaledDp(Dimens.screenPaddingBottom, composerImpl));
            // The key handler depends on onExit, query, onQueryChange and the scope, and is
            // rebuilt when any of them changes.
            boolean keyHandlerChanged = exitBits == 131072 | queryBits == 4 | queryChangeBits == 16384
                    | composerImpl.changedInstance(coroutineScope);
            Object keyHandlerSlot = composerImpl.rememberedValue();
            if (keyHandlerChanged || keyHandlerSlot == companion2.getEmpty()) {
                keyHandlerSlot = new KeyHandlerLambda(query, onExit, focusArea, onQueryChange, coroutineScope,
                        keyboardFocus);
                composerImpl.updateRememberedValue(keyHandlerSlot);
            }
            // Key events anywhere in the content row reach the handler.
            Modifier keyModifier = ModifierHelpers.onKeyEvent(paddedModifier, (ValueAction) keyHandlerSlot);
            HorizontalArrangement rowStart = ArrangeHelpers.rowStart;
            // The row separates the keyboard and the content by columnSpacing.
            RowPolicy rowPolicy = RowLayout.rowPolicy(ArrangeHelpers.spacedBy(
                    DimenResolver.scaledDp(Dimens.columnSpacing, composerImpl)), alignmentCompanion.getTop(),
                    composerImpl, 0);
            long rowStateId = composerImpl.compoundKeyHash;
            int rowKey = (int) (rowStateId ^ rowStateId >>> 32);
            CompositionLocalMap rowContext = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ModifierUtils.materialize(composerImpl, keyModifier);
            Function0 rowConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(rowConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyRowPolicy(nodeCompanion, composerImpl, rowPolicy, composerImpl, rowContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, rowKey, composerImpl),
                    composerImpl, rowModifier);
            // The keyboard column has a fixed scaled width and the full height.
            Modifier keyboardModifier = SizeKt.fillMaxHeight(SizeKt.width(baseModifier,
                    DimenResolver.scaledDp(Dimens.keyboardWidth, composerImpl)));
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(ArrangeHelpers.columnTop,
                    alignmentCompanion.getStart(), composerImpl, 0);
            // This column takes its key and locals through the getter methods and checks the
            // applier type first; a wrong applier throws through ModifierHelpers.invalidApplier.
            int columnKey = LayoutSupport.hashKey(ModifierHelpers.currentKey(composerImpl));
            CompositionLocalMap columnContext = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composerImpl, keyboardModifier);
            Function0 columnConstructor = nodeCompanion.getConstructor();
            if (!LayoutSupport.isApplier(composerImpl.getApplier())) {
                ModifierHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(columnConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyColumnPolicy(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, columnKey, composerImpl),
                    composerImpl, columnModifier);
            // queryBits forwards the query comparison, so PinyinLabel does not compare it again.
            PinyinLabel(query, composerImpl, queryBits);
            ComposeHelpers.heightSpacer(Dimens.spaceLarge, composerImpl, baseModifier, composerImpl);
            // The input handler is rebuilt when query or onQueryChange changes, so it always
            // appends to the current text.
            int appendChanged = (queryBits == 4 ? 1 : 0) | (queryChangeBits == 16384 ? 1 : 0);
            Object appendSlot = composerImpl.rememberedValue();
            if (appendChanged != 0 || appendSlot == companion2.getEmpty()) {
                appendSlot = new AppendTextLambda(query, onQueryChange);
                composerImpl.updateRememberedValue(appendSlot);
            }
            ValueAction onInput = (ValueAction) (FunctionRef) appendSlot;
            int deleteChanged = (queryBits == 4 ? 1 : 0) | (queryChangeBits == 16384 ? 1 : 0);
            Object deleteSlot = composerImpl.rememberedValue();
            if (deleteChanged != 0 || deleteSlot == companion2.getEmpty()) {
                // The delete handler depends on the same two values.
                deleteSlot = new DeleteCharLambda(query, onQueryChange);
                composerImpl.updateRememberedValue(deleteSlot);
            }
            NoArgAction onDelete = (NoArgAction) (FunctionRef) deleteSlot;
            // The clear handler also needs the scope, the focus area and the keyboard focus
            // target.
            boolean clearChanged = queryBits == 4 | queryChangeBits == 16384 | composerImpl.changedInstance(coroutineScope);
            Object clearSlot = composerImpl.rememberedValue();
            if (clearChanged || clearSlot == companion2.getEmpty()) {
                clearSlot = new ClearQueryLambda(query, onQueryChange, focusArea, coroutineScope, keyboardFocus);
                composerImpl.updateRememberedValue(clearSlot);
            }
            NoArgAction onClear = (NoArgAction) (FunctionRef) clearSlot;
            boolean scanChanged = composerImpl.changedInstance(searchViewModel);
            Object scanSlot = composerImpl.rememberedValue();
            if (scanChanged || scanSlot == companion2.getEmpty()) {
                // The scan handler is bound to the view model and the dialog flag.
                scanSlot = new ScanLambda(3, searchViewModel, dialogVisible);
                composerImpl.updateRememberedValue(scanSlot);
            }
            NoArgAction onScan = (NoArgAction) scanSlot;
            int focusAreaBits = extra1 & 0x1c00000;
            // onFocusAreaChanged is reported changed when its slot equals 8388608, and every focus
            // handler below uses this test.
            int keyFocusChanged = focusAreaBits == 8388608 ? 1 : 0;
            Object keyFocusSlot = composerImpl.rememberedValue();
            if (keyFocusChanged != 0 || keyFocusSlot == companion2.getEmpty()) {
                keyFocusSlot = new NavigationLambda(onFocusAreaChanged, focusArea, 0);
                composerImpl.updateRememberedValue(keyFocusSlot);
            }
            // 54 = 6 + 48 fills the first two slots of SearchHeaderActions, so firstKeyFocus and
            // scanFocus are not compared there.
            SearchHeaderActions(keyboardFocus, scanFocus, onInput, onClear, onDelete, onScan,
                    (NoArgAction) keyFocusSlot, baseModifier.then(new WeightElement(1.0F, true)), composerImpl, 54);
            // Closes the keyboard column.
            composerImpl.endNode();
            // A keyword of two or more characters after trimming switches to results: " a " stays
            // in discovery and "ab" shows results.
            if (StringBlankCheck.trim(keyword).toString().length() >= 2) {
                composerImpl.startReplaceGroup(461911376);
                // Rebuilt when onFocusAreaChanged or onResultFocusChanged (extra1 0x70000 =
                // 131072) changes.
                int resultFocusChanged = (focusAreaBits == 8388608 ? 1 : 0) | ((extra1 & 0x70000) == 131072 ? 1 : 0);
                Object resultFocusHandlerSlot = composerImpl.rememberedValue();
                if (resultFocusChanged != 0 || resultFocusHandlerSlot == companion2.getEmpty()) {
                    resultFocusHandlerSlot = new ResultClickLambda(onFocusAreaChanged, onResultFocusChanged, focusArea,
                            resultIndex, 10);
                    composerImpl.updateRememberedValue(resultFocusHandlerSlot);
                }
                ValueAction onResultFocused = (ValueAction) resultFocusHandlerSlot;
                int retryFocusChanged = focusAreaBits == 8388608 ? 1 : 0;
                Object retryFocusSlot = composerImpl.rememberedValue();
                if (retryFocusChanged != 0 || retryFocusSlot == companion2.getEmpty()) {
                    retryFocusSlot = new NavigationLambda(onFocusAreaChanged, focusArea, 1);
                    composerImpl.updateRememberedValue(retryFocusSlot);
                }
                NoArgAction onRetryFocused = (NoArgAction) retryFocusSlot;
                Modifier contentModifier = SizeKt.fillMaxHeight(LayoutSupport.weight(baseModifier, 1.0F));
                int shifted3 = flags >> 3;
                int shifted6 = flags >> 6;
                int shifted9 = flags >> 9;
                int shifted15 = extra0 >> 15;
                // keyword (flags 0x70 >> 3) and results (0x380 >> 3) move down one slot,
                // totalCount and resultsLoading move down by 6 bits, and loadingMore, canLoadMore
                // and resultsError by 9. 0x30000000 fills retryFocus. In the second word, 6 fills
                // keyboardFocus, onResultsRetry and onLoadMore come from extra0 >> 15, and
                // onItemClick comes from extra1 << 12.
                SearchResultsHeader(keyword, results, totalCount, resultsLoading, loadingMore, canLoadMore,
                        resultsError, resultGridState, resultFocusList, resultsRetryFocus, keyboardFocus,
                        onResultsRetry, onLoadMore, onResultFocused, onRetryFocused, onItemClick, contentModifier,
                        composerImpl,
                        shifted3 & 0x70 | (shifted3 & 0xe | 0x30000000) | shifted6 & 0x380 | shifted6 & 0x1c00
                                | shifted9 & 0xe000 | shifted9 & 0x70000 | shifted9 & 0x380000,
                        shifted15 & 0x380 | (shifted15 & 0x70 | 6) | extra1 << 12 & 0x70000);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(463192327);
                int searchTermBits = extra0 & 0xe000000;
                // The hot and history click handlers both wrap onSearchTerm, with variant 0 for
                // hot keywords and 1 for history. Each is rebuilt when onSearchTerm (extra0
                // 0xe000000 = 67108864) or the scope changes.
                boolean hotClickChanged = searchTermBits == 67108864 | composerImpl.changedInstance(coroutineScope);
                Object hotClickSlot = composerImpl.rememberedValue();
                if (hotClickChanged || hotClickSlot == companion2.getEmpty()) {
                    HistoryClickLambda hotClick = new HistoryClickLambda(onSearchTerm, focusArea, coroutineScope,
                            keyboardFocus, 0);
                    composerImpl.updateRememberedValue(hotClick);
                    hotClickSlot = hotClick;
                }
                ValueAction onHotClick = (ValueAction) hotClickSlot;
                boolean searchTermChanged = searchTermBits == 67108864;
                boolean historyClickChanged = composerImpl.changedInstance(coroutineScope) | searchTermChanged;
                Object historyClickSlot = composerImpl.rememberedValue();
                if (historyClickChanged || historyClickSlot == companion2.getEmpty()) {
                    historyClickSlot = new HistoryClickLambda(onSearchTerm, focusArea, coroutineScope, keyboardFocus, 1);
                    composerImpl.updateRememberedValue(historyClickSlot);
                }
                ValueAction onHistoryClick = (ValueAction) historyClickSlot;
                int historyFocusChanged = focusAreaBits == 8388608 ? 1 : 0;
                Object historyFocusHandlerSlot = composerImpl.rememberedValue();
                if (historyFocusChanged != 0 || historyFocusHandlerSlot == companion2.getEmpty()) {
                    // The history, hot and recommendation focus handlers are MoveFocusLambda
                    // variants 1, 2 and 3, each recording into its own index box.
                    historyFocusHandlerSlot = new MoveFocusLambda(onFocusAreaChanged, focusArea, historyIndex, 1);
                    composerImpl.updateRememberedValue(historyFocusHandlerSlot);
                }
                ValueAction onHistoryFocused = (ValueAction) historyFocusHandlerSlot;
                int hotFocusChanged = focusAreaBits == 8388608 ? 1 : 0;
                Object hotFocusHandlerSlot = composerImpl.rememberedValue();
                if (hotFocusChanged != 0 || hotFocusHandlerSlot == companion2.getEmpty()) {
                    hotFocusHandlerSlot = new MoveFocusLambda(onFocusAreaChanged, focusArea, hotIndex, 2);
                    composerImpl.updateRememberedValue(hotFocusHandlerSlot);
                }
                ValueAction onHotFocused = (ValueAction) hotFocusHandlerSlot;
                int recommendFocusChanged = focusAreaBits == 8388608 ? 1 : 0;
                Object recommendFocusHandlerSlot = composerImpl.rememberedValue();
                if (recommendFocusChanged != 0 || recommendFocusHandlerSlot == companion2.getEmpty()) {
                    recommendFocusHandlerSlot = new MoveFocusLambda(onFocusAreaChanged, focusArea, recommendIndex, 3);
                    composerImpl.updateRememberedValue(recommendFocusHandlerSlot);
                }
                ValueAction onRecommendFocused = (ValueAction) recommendFocusHandlerSlot;
                int hotRetryFocusChanged = focusAreaBits == 8388608 ? 1 : 0;
                Object hotRetryFocusSlot = composerImpl.rememberedValue();
                if (hotRetryFocusChanged != 0 || hotRetryFocusSlot == companion2.getEmpty()) {
                    // The retry-focus handlers use NavigationLambda variants 2 (hot) and 3
                    // (recommendation); variant 0 serves the keys and 1 the results retry.
                    hotRetryFocusSlot = new NavigationLambda(onFocusAreaChanged, focusArea, 2);
                    composerImpl.updateRememberedValue(hotRetryFocusSlot);
                }
                NoArgAction onHotRetryFocused = (NoArgAction) hotRetryFocusSlot;
                int recommendRetryFocusChanged = focusAreaBits == 8388608 ? 1 : 0;
                Object recommendRetryFocusSlot = composerImpl.rememberedValue();
                if (recommendRetryFocusChanged != 0 || recommendRetryFocusSlot == companion2.getEmpty()) {
                    recommendRetryFocusSlot = new NavigationLambda(onFocusAreaChanged, focusArea, 3);
                    composerImpl.updateRememberedValue(recommendRetryFocusSlot);
                }
                NoArgAction onRecommendRetryFocused = (NoArgAction) recommendRetryFocusSlot;
                Modifier contentModifier = SizeKt.fillMaxHeight(LayoutSupport.weight(baseModifier, 1.0F));
                int shifted3 = extra0 >> 3;
                // Remap into SearchResultsSection's three words. hotItems, hotLoading and hotError
                // come from extra0 >> 3 & 0x3fe, recommendItems (flags 0x1c00) << 3 lands in
                // 0xe000, and recommendLoading (flags 0x380000) >> 3 lands in 0x70000.
                // recommendError (extra0 0xe) << 18 lands in 0x380000, and onItemClick (extra1
                // 0x70) >> 3 fills the third word's first slot. 0x6d80 fills the three
                // focus-target slots.
                SearchResultsSection(hotItems, hotLoading, hotError, historyItems, recommendItems, recommendLoading,
                        recommendError, hotGridState, recommendRowState, hotFocusList, historyFocusList,
                        recommendFocusList, hotRetryFocus, recommendRetryFocus, keyboardFocus, onHotClick,
                        onHistoryClick, onClearHistory, onHotRetry, onRecommendRetry, onItemClick, onHistoryFocused,
                        onHotFocused, onRecommendFocused, onHotRetryFocused, onRecommendRetryFocused, contentModifier,
                        composerImpl,
                        extra1 & 0x1c00 | shifted3 & 0x3fe | flags << 3 & 0xe000 | flags >> 3 & 0x70000
                                | extra0 << 18 & 0x380000,
                        shifted3 & 0xe000000 | (extra1 << 9 & 0x1c00000 | 0x6d80) | extra1 << 27 & 0x70000000,
                        extra1 >> 3 & 0xe);
                composerImpl.endReplaceGroup();
            }
            // Closes the content row.
            composerImpl.endNode();
            // The history dialog is composed only while dialogVisible is true, and its content
            // comes from dialogState.
            if ((Boolean) dialogVisible.getValue()) {
                composerImpl.startReplaceGroup(228754831);
                HistoryState historyState = (HistoryState) dialogState.getValue();
                boolean dismissChanged = composerImpl.changedInstance(searchViewModel);
                Object dismissSlot = composerImpl.rememberedValue();
                if (dismissChanged || dismissSlot == companion2.getEmpty()) {
                    dismissSlot = new DismissDialogLambda(searchViewModel, 1);
                    composerImpl.updateRememberedValue(dismissSlot);
                }
                NoArgAction onDialogClick = (NoArgAction) dismissSlot;
                boolean closeChanged = composerImpl.changedInstance(searchViewModel)
                        | composerImpl.changedInstance(coroutineScope);
                Object closeSlot = composerImpl.rememberedValue();
                if (closeChanged || closeSlot == companion2.getEmpty()) {
                    // The dismiss handler is KeyClickLambda variant 1, which also receives the
                    // scope, the dialog flag, the focus area and scanFocus.
                    KeyClickLambda closeLambda = new KeyClickLambda(searchViewModel, coroutineScope, dialogVisible,
                            focusArea, scanFocus, 1);
                    composerImpl.updateRememberedValue(closeLambda);
                    closeSlot = closeLambda;
                }
                HistoryPanel(historyState, onDialogClick, (NoArgAction) closeSlot, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(229264161);
                composerImpl.endReplaceGroup();
            }
            // Closes the outer box.
            composerImpl.endNode();
            Object initialFocusSlot = composerImpl.rememberedValue();
            if (initialFocusSlot == companion2.getEmpty()) {
                // FocusEffect variant 5 runs once on entry with the keyboard focus target.
                initialFocusSlot = new FocusEffect(keyboardFocus, null, 5);
                composerImpl.updateRememberedValue(initialFocusSlot);
            }
            Effects.launchedEffect((BinaryFunction) initialFocusSlot, composerImpl, UnitInstance.INSTANCE);
            boolean gridChanged = composerImpl.changed(resultGridState);
            Object scrollResetSlot = composerImpl.rememberedValue();
            if (gridChanged || scrollResetSlot == companion2.getEmpty()) {
                scrollResetSlot = new IntStateEffect(resultGridState, resultIndex, null, 1);
                composerImpl.updateRememberedValue(scrollResetSlot);
            }
            // Keyed on keyword, so the reset effect relaunches for every keyword change; it is
            // rebuilt if the result grid state object changes.
            Effects.launchedEffect((BinaryFunction) scrollResetSlot, composerImpl, keyword);
            Integer requestKey = focusRequestKey;
            // The restore effect is rebuilt when resultsError (flags 0x70000000), focusRequestKey,
            // hotError (extra0 0x1c00), recommendError (extra0 0xe), or any listed list, state or
            // focus list changes.
            boolean restoreChanged = (flags & 0x70000000) == 536870912 | ((extra1 & 0x380000) == 1048576
                    | composerImpl.changedInstance(historyItems) | composerImpl.changedInstance(historyFocusList)
                    | composerImpl.changedInstance(hotItems) | composerImpl.changed(hotGridState)
                    | composerImpl.changedInstance(hotFocusList) | composerImpl.changedInstance(recommendItems)
                    | composerImpl.changed(recommendRowState) | composerImpl.changedInstance(recommendFocusList)
                    | composerImpl.changedInstance(results) | composerImpl.changed(resultGridState)
                    | composerImpl.changedInstance(resultFocusList)) | (extra0 & 0x1c00) == 2048 | (extra0 & 0xe) == 4;
            Object restoreSlot = composerImpl.rememberedValue();
            if (restoreChanged || restoreSlot == companion2.getEmpty()) {
                FocusRestoreEffect restoreEffect = new FocusRestoreEffect(focusRequestKey, historyItems,
                        historyFocusList, keyboardFocus, hotItems, hotGridState, hotFocusList, recommendItems,
                        recommendRowState, recommendFocusList, results, resultGridState, resultFocusList, resultsError,
                        resultsRetryFocus, hotError, hotRetryFocus, recommendError, recommendRetryFocus, focusArea,
                        hotIndex, historyIndex, recommendIndex, resultIndex, null);
                composerImpl.updateRememberedValue(restoreEffect);
                restoreSlot = restoreEffect;
            }
            // Launched with focusRequestKey as key, so a new key value starts a fresh restore
            // pass.
            Effects.launchedEffect((BinaryFunction) restoreSlot, composerImpl, requestKey);
            int endMarker = GroupKeys.marker;
            // After a full run the restart block passes Modifier.Companion; after a skip it passes
            // the caller's modifier.
            finalModifier = modifierCompanion;
        } else {
            composerImpl.skipToGroupEnd();
            finalModifier = modifier;
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda replays SearchScreen with all arguments and the original
            // changedFlags.
            scope.updateScope(new SearchScreenRestart(query, keyword, results, recommendItems, totalCount,
                    resultsLoading, recommendLoading, loadingMore, canLoadMore, resultsError, recommendError, hotItems,
                    hotLoading, hotError, onQueryChange, onExit, onResultsRetry, onLoadMore, onSearchTerm, onHotRetry,
                    onRecommendRetry, onItemClick, finalModifier, historyItems, onClearHistory, onResultFocusChanged,
                    focusRequestKey, onFocusAreaChanged, changedFlags));
        }
    }

    /**
     * NoResultMessage under the name its restart lambda (ComposableLambdaCases kind 9) calls.
     */
    public static final void queryLabel(String query, Modifier modifier, Composer composer, int changedFlags) {
        NoResultMessage(query, modifier, composer, changedFlags);
    }

    /**
     * renderVideoPreview under the name its restart lambda (ComposableLambdaCases kind 10) calls.
     */
    public static final void fileSourceRow(VideoFileSource source, NoArgAction onClick, Composer composer,
            int changedFlags) {
        renderVideoPreview(source, onClick, composer, changedFlags);
    }

    /**
     * ClockText under the name its restart lambda (ComposableSwitchLambda variant 3) calls.
     */
    public static final void searchField(Modifier modifier, Composer composer, int changedFlags) {
        ClockText(modifier, composer, changedFlags);
    }

    /**
     * Starts a coroutine in composeScope that runs FocusEffect variant 6 on focus, and returns
     * without waiting for it.
     */
    public static final void launchInScope(ComposeScope composeScope, SlotState focus) {
        CoreUtils.launch(composeScope, null, null, new FocusEffect(focus, null, 6), 3);
    }

    /**
     * Header row of sectionHeaderHeight: a semi-bold title at titleText size, a weighted spacer,
     * and a small accent spinner at the end while loading.
     */
    public static final void SectionHeader(int changedFlags, Composer composer, String title, boolean loading) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1076228777);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = changedFlags | (composerImpl.changed(title) ? 4 : 2);
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composerImpl.changed(loading) ? 32 : 16;
        }
        // Two slots, so the skip test compares against 18 = 2 + 16.
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            int marker = GroupKeys.marker;
            Modifier baseModifier = Modifier.Companion;
            Modifier fillSize = SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                    DimenResolver.scaledDp(Dimens.sectionHeaderHeight, composerImpl));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            RowPolicy rowPolicy = RowLayout.rowPolicy(ArrangeHelpers.rowStart, verticalAlignment, composerImpl, 48);
            long rowStateId = composerImpl.compoundKeyHash;
            int rowKey = (int) (rowStateId ^ rowStateId >>> 32);
            CompositionLocalMap rowContext = composerImpl.currentCompositionLocalMap();
            Modifier preparedModifier = ModifierUtils.materialize(composerImpl, fillSize);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(rowConstructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSetters.applyRowPolicy(nodeCompanion, composerImpl, rowPolicy, composerImpl, rowContext);
            NodeUpdater.applyModifier(NodeUpdater.setInt(nodeCompanion, composerImpl, rowKey, composerImpl),
                    composerImpl, preparedModifier);
            TextComposables.text(title, null, ColorTokens.textPrimary,
                    DimenResolver.scaledSp(Dimens.titleText, composerImpl), TextWeight.Companion.getSemiBold(), 0L,
                    null, 0L, 0, false, 0, 0, null, composerImpl, flags & 0xe | 0x180180, 0, 262058);
            // The weighted spacer pushes the spinner to the end of the row.
            SpacerUtil.spacer(composerImpl, baseModifier.then(new WeightElement(1.0F, true)));
            if (loading) {
                composerImpl.startReplaceGroup(1516074220);
                long indicatorColor = ColorTokens.accent;
                float strokeWidth = DimenResolver.scaledDp(Dimens.focusBorder, composerImpl);
                ProgressIndicator.circular(SizeKt.size(baseModifier,
                        DimenResolver.scaledDp(Dimens.headerProgressSize, composerImpl)), indicatorColor, strokeWidth,
                        0L, 0, 0.0F, composerImpl, 48, 56);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1516308053);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new HeaderRestartLambda(changedFlags, 2, title, loading);
        }
    }

    /**
     * For kind 23 the hash is that of the simple class name, consistent with toString, so
     * equal-kind instances of one subclass hash alike; other kinds keep identity hashing.
     */
    @Override
    public int hashCode() {
        switch (kind) {
            case 23:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        // For kind 23 the text is the simple class name from ReflectionHelper; other kinds use
        // Object.toString.
        switch (kind) {
            case 23:
                return ReflectionHelper.classOf(getClass()).simpleName();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at run time, so the original throwable leaves
        // this method unchanged whether it is checked or not. The RuntimeException return type
        // lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
