/*
 * Composable and callback bodies chosen by caseIndex, sharing six untyped captured slots whose
 * meaning depends on the case. Case 0 draws a box surface: it resolves the container color, chains
 * focus indication, an optional border, a background and a clip onto the modifier, emits a layout
 * node and runs the content inside it. Case 1 forwards its captures to LoginScreens.show. Any
 * other index handles a seek gesture: two equal step counts close together in time seek the
 * player, and otherwise the overlay is shown or kept visible.
 */
package unnamed;

import android.util.Log;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.media3.exoplayer.ExoPlayer;

import com.velsano.tv.viewmodel.TvLoginViewModel;


public final class ScreenLambdas implements BinaryFunction {
  public final int caseIndex;
  public final Object modifier;
  public final Object viewModel;
  public final Object callbackOne;
  public final Object callbackTwo;
  public final Object message;
  public final Object onDone;

  /**
   * Always selects case 1, which forwards these captures to the login screen.
   */
  public ScreenLambdas(Modifier modifier, TvLoginViewModel viewModel, NoArgFunction onToggleUrlVisibility, NoArgFunction onRetry, String url, NoArgFunction onClose, int flags) {
    this.caseIndex = 1;
    this.modifier = modifier;
    this.viewModel = viewModel;
    this.callbackOne = onToggleUrlVisibility;
    this.callbackTwo = onRetry;
    this.message = url;
    this.onDone = onClose;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    int caseIndex = this.caseIndex;
    boolean matched = false;
    Object unit = UnitInstance.INSTANCE;
    switch (caseIndex) {
      case 0:
        {
          SurfaceColorSpec colors = (SurfaceColorSpec) this.viewModel;
          Modifier baseModifier = (Modifier) this.modifier;
          Shape shape = (Shape) this.callbackOne;
          MutableInteractionSource interactionState = (MutableInteractionSource) this.callbackTwo;
          BorderSpec border = (BorderSpec) this.message;
          kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.onDone;
          Composer composer = (Composer) first;
          int changed = (Integer) second;
          // shouldRender is false only when the low two bits of changed are 2. For example, 6
          // gives 6&3=2 and so false, while 3 gives true. The low bit is passed on separately as
          // forceFlag.
          boolean shouldRender = (changed & 3) != 2 ? true : matched;
          int forceFlag = changed & 1;
          ComposerImpl composerImpl = ComposerImpl.of(composer);
          if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
            int marker = GroupKeys.marker;
            // The container color is resolved against the local color consumed from the current
            // composition.
            long color = SurfaceDefaults.resolveColor(colors.containerColor, ((ColorValue) composerImpl.consume(SurfaceDefaults.localColor)).value, composerImpl);
            boolean applyFocus = ModifierFlags.applyFocus;
            Modifier.Companion companion = Modifier.Companion;
            // Order matters: focus indication is added only when applyFocus is set, and the border
            // element only when border differs from the none border. Background and then clip
            // follow, both using the same shape.
            Modifier styled = ShapeModifiers.clipped(BackgroundHelpers.background(ModifierExtensions.thenIf(ModifierExtensions.thenIf(baseModifier, applyFocus, FocusIndication.indicationModifier(companion, shape, interactionState, composerImpl)),
                !CoreUtils.areEqual(border, BorderSpec.Companion.getNone()), companion.then(new SurfaceBorderElement(shape, border))), color, shape), shape);
            BoxPolicy measurePolicy = BoxMeasurePolicies.boxPolicy(Alignment.Companion.getTopStart(), true);
            long keyHash = composerImpl.compoundKeyHash;
            // Folds the 64-bit key hash into an int by XORing its high half into its low half, so
            // 0x0000000100000002 gives 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            androidx.compose.runtime.CompositionLocalMap localValues = composerImpl.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composerImpl, styled);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.getConstructor();
            composerImpl.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composerImpl.inserting) {
              composerImpl.createNode(constructor);
            } else {
              composerImpl.useNode();
            }
            // The node receives its measure policy and local values, then the key hash and the
            // materialized modifier, all before the content is invoked.
            NodeUpdater.applyBoxPolicy(nodeCompanion, composerImpl, measurePolicy, composerImpl, localValues);
            NodeUpdater.set(composerImpl, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            // compose-ui 1.9 applies no deactivated-node assertion to a new node (ApplyOnDeactivatedNodeAssertion is gone).
            NodeUpdater.set(composerImpl, materialized, nodeCompanion.getSetModifier());
            // Content runs in box scope with a fixed changed value of 6.
            content.invoke(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE, composerImpl, Integer.valueOf(6));
            // Pairs with startReusableNode to close the node group opened above.
            composerImpl.end(true);
          } else {
            // When nothing needs rendering, the whole group is skipped.
            composerImpl.skipToGroupEnd();
          }
          return unit;
        }
      case 1:
        {
          Modifier modifier = (Modifier) this.modifier;
          TvLoginViewModel viewModel = (TvLoginViewModel) this.viewModel;
          NoArgFunction onToggleUrlVisibility = (NoArgFunction) this.callbackOne;
          NoArgFunction onRetry = (NoArgFunction) this.callbackTwo;
          String url = (String) this.message;
          NoArgFunction onClose = (NoArgFunction) this.onDone;
          Composer composer = (Composer) first;
          // Ignores the second argument and passes flags derived from the constant 1.
          LoginScreens.show(modifier, viewModel, onToggleUrlVisibility, onRetry, url, onClose, composer, ComposeFlags.updateChangedFlags(1));
          return unit;
        }
      default:
        {
          OverlayController controller = (OverlayController) this.viewModel;
          State settleTrigger = (MutableState) this.modifier;
          MutableState accumulatedValue = (MutableState) this.callbackOne;
          MutableIntState accumulatedSteps = (MutableIntState) this.callbackTwo;
          MutableState seekPosition = (MutableState) this.message;
          ExoPlayer player = (ExoPlayer) this.onDone;
          // Here first is the step count and second is the event time in milliseconds.
          int steps = (Integer) first;
          long time = (Long) second;
          // Records whether a settle trigger was pending before this event, which later decides
          // whether the overlay is shown.
          int hadTrigger = (Long) settleTrigger.getValue() != null ? 1 : 0;
          // The accumulated value resets to 0 and the step count to 1, whichever branch follows.
          accumulatedValue.setValue(0);
          accumulatedSteps.setIntValue(1);
          // The same step count repeated within 360 ms seeks by 15 s per step.
          if ((Long) settleTrigger.getValue() == null && ((SeekPosition) seekPosition.getValue()).steps == steps
              && time - ((SeekPosition) seekPosition.getValue()).timeMillis <= 360L) {
            matched = true;
          }
          if (matched) {
            Object seekResult;
            try {
              Result$Companion companion = ResultBox.Companion;
              // For example, steps=-2 gives an offset of -30000 ms.
              long offset = steps * 15000L;
              ExoPlayer engine = player;
              long duration = engine.getDuration();
              Long knownDuration = duration;
              long lowest = 0L;
              // A non-positive duration counts as unknown, so the target is then clamped only at
              // 0.
              if (duration <= 0L) {
                knownDuration = null;
              }
              long target = engine.getCurrentPosition() + offset;
              // With a duration of 600000, a position of 590000 and steps=1, the target of 605000
              // is clamped to 600000. With an unknown duration, a target of -5000 becomes 0.
              engine.seekTo(knownDuration != null ? kotlin.ranges.RangesKt.coerceIn(target, 0L, knownDuration.longValue()) : target >= 0L ? target : lowest);
              seekResult = unit;
            } catch (Throwable failure) {
              Result$Companion companion = ResultBox.Companion;
              seekResult = new ResultFailure(failure);
            }
            // A failure while reading the player or seeking is logged as a warning rather than
            // thrown.
            Throwable failure = ResultBox.exceptionOrNull(seekResult);
            if (failure != null) {
              Log.w("NoxPlayer", "seekBy failed", failure);
            }
            // After a seek, a default SeekPosition is stored in place of this event's steps and
            // time.
            seekPosition.setValue(new SeekPosition());
          } else {
            // An unmatched event is recorded so that a following event with the same steps within
            // 360 ms can match it.
            seekPosition.setValue(new SeekPosition(steps, time));
          }
          // The overlay is shown only for an unmatched event with no pending settle trigger;
          // otherwise an overlay that is already visible is just marked as showing.
          if (hadTrigger == 0 && !matched) {
            Object fallback = Boolean.FALSE;
            Object playingResult;
            try {
              Result$Companion companion = ResultBox.Companion;
              playingResult = player.isPlaying();
            } catch (Throwable failure) {
              Result$Companion companion = ResultBox.Companion;
              playingResult = new ResultFailure(failure);
            }
            Throwable failure = ResultBox.exceptionOrNull(playingResult);
            if (failure != null) {
              Log.w("NoxPlayer", "isPlaying failed", failure);
            }
            // If isPlaying throws, the overlay is shown with false as the playing flag.
            controller.showOverlay((Boolean) (!(playingResult instanceof ResultFailure) ? playingResult : fallback));
          } else if (controller.isVisible()) {
            controller.setShowing(true);
          }
          return unit;
        }
    }
  }

  public ScreenLambdas(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = first;
    this.modifier = second;
    this.callbackOne = third;
    this.callbackTwo = fourth;
    this.message = fifth;
    this.onDone = sixth;
  }
}
