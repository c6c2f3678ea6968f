/*
 * Compose content for one lazy-list row. For the given index it draws the item's start time, a
 * vertical marker with a dot, and the item's label. Each part is styled by two flags: whether the
 * item is selected (index equals selectedIndex) and whether it is active (position falls inside
 * the item's time range). invoke first computes the change bits Compose uses to decide whether the
 * body can be skipped. It then opens a replaceable group, a row node and a nested box node, and
 * closes them in reverse order.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SelectableItemContent implements QuadFunction {
   public final List items;
   public final long position;
   public final int selectedIndex;

   public SelectableItemContent(long position, int selectedIndex, List items) {
      this.items = items;
      this.position = position;
      this.selectedIndex = selectedIndex;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope scope = (LazyItemScope) scopeArg;
      int index = ((Number) indexArg).intValue();
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      int dirty;
      // Bits 6 carry the scope argument's change state. When the caller supplies none, the
      // composer is asked: 4 marks it changed and 2 marks it unchanged.
      if ((changed & 6) == 0) {
         dirty = (ComposerImpl.of(composer).changed(scope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         // The index uses bits 0x30 the same way: 32 means changed and 16 means unchanged.
         dirty |= ComposerImpl.of(composer).changed(index) ? 32 : 16;
      }

      // 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01. The body may be skipped only when these equal
      // 146 (0x92), meaning both arguments are reported unchanged, bit 0x80 is set and force bit 0
      // is clear.
      boolean parametersChanged = (dirty & 0x93) != 146;
      int forceFlag = dirty & 1;
      ComposerImpl impl = ComposerImpl.of(composer);
      if (impl.shouldExecute(forceFlag, parametersChanged)) {
         int groupKey = GroupKeys.current;
         // index must lie within items, or the list lookup throws.
         SelectableItem item = (SelectableItem) this.items.get(index);
         // This group is closed by the final impl.end(false), after the row and the box have been
         // ended.
         impl.startReplaceableGroup(1222408810);
         long start = item.start;
         long position = this.position;
         // The entry is active while the position lies within [start, end)
         boolean isActive = start <= position && position < item.end;
         boolean isSelected = index == this.selectedIndex;
         RoundedPolygonShape shape = ShapeFactory.toAndroidThemeShape(DimenResolver.resolveDp(Dimens.cornerRadius, impl));
         Modifier modifier = Modifier.Companion;
         Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
         Dp.Companion dpCompanion = DpValues.Companion;
         // The row is 58dp high and fills the width. A selected row gets the highlight border in
         // the shape. Otherwise the row gets a solid fill that is the background at 14% alpha when
         // active and transparent when not.
         Modifier rowBackground = SizeKt.height(fullWidth, DimenResolver.resolveDp(58.0F, impl))
               .then(isSelected ? BorderModifiers.border(modifier, BorderStrokes.highlight, shape, 4)
               : BorderModifiers.solidBorder(modifier, isActive ? Colors.withAlpha(0.14F, ColorTokens.background) : Colors.Companion.getTransparent_0d7_KjU(), shape));
         float itemPadding = Dimens.itemPadding;
         Modifier rowModifier = ComposableLambdas.padding(rowBackground, DimenResolver.resolveDp(itemPadding, impl), 0.0F, 2);
         Alignment.Companion alignment = Alignment.Companion;
         Alignment.Vertical centerVertically = alignment.getCenterVertically();
         RowPolicy rowPolicy = ColumnLayout.measurePolicy(Arrangements.Top, centerVertically, impl, 48);
         long rowKeyHashCode = impl.compoundKeyHash;
         // Folds the 64-bit compound key hash into an int by XOR-ing its high and low halves.
         int rowKeyHash = (int) (rowKeyHashCode ^ rowKeyHashCode >>> 32);
         CompositionLocalMap rowLocals = impl.getCurrentCompositionLocalMap();
         Modifier materializedRow = ModifierUtils.materialize(impl, rowModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0<ComposeUiNode> rowConstructor = node.getConstructor();
         // A reusable node is created when the composer is inserting and reused otherwise. Each
         // such start must be matched by impl.end(true): the box below ends first, then this row.
         impl.startReusableNode();
         if (impl.inserting) {
            impl.createNode(rowConstructor);
         } else {
            impl.useNode();
         }

         NodeSetters.setColumnMeasurePolicy(node, impl, rowPolicy, impl, rowLocals);
         PlayerComponents.updateIfChanged(LayoutSetters.setCompositeKeyHash(node, impl, rowKeyHash, impl), impl, materializedRow);
         String startText = TimeFormatter.format(item.start);
         // The colour priority is selected first, then active, then muted.
         long timeColor = isSelected ? ColorTokens.primary : isActive ? ColorTokens.secondary : ColorTokens.muted;
         long labelSize = DimenResolver.resolveSp(Dimens.labelSize, impl);
         // The time is bold when the row is selected or active, and medium otherwise.
         TextWeight timeWeight = !isSelected && !isActive ? TextWeight.Companion.getMedium() : TextWeight.Companion.getBold();
         TextComposables.text(startText, SizeKt.width(modifier, DimenResolver.resolveDp(50.0F, impl)), timeColor, labelSize, timeWeight, 0L, null, 0L, 0, false, 0,
               0, null, impl, 0, 0, 262056);
         // The marker column is 22dp wide and fills the row height. Its contents are stacked and
         // centred by the box policy.
         Modifier markerModifier = SizeKt.fillMaxHeight(SizeKt.width(modifier,
               DimenResolver.resolveDp(22.0F, impl)), 1.0F);
         BoxPolicy boxPolicy = BoxMeasurePolicies.measurePolicy(alignment.getCenter(), false);
         long boxKeyHashCode = impl.compoundKeyHash;
         int boxKeyHash = (int) (boxKeyHashCode ^ boxKeyHashCode >>> 32);
         CompositionLocalMap boxLocals = impl.getCurrentCompositionLocalMap();
         Modifier materializedBox = ModifierUtils.materialize(impl, markerModifier);
         Function0<ComposeUiNode> boxConstructor = node.getConstructor();
         impl.startReusableNode();
         if (impl.inserting) {
            impl.createNode(boxConstructor);
         } else {
            impl.useNode();
         }

         LayoutSetters.setMeasurePolicy(node, impl, boxPolicy, impl, boxLocals);
         PlayerComponents.updateIfChanged(LayoutSetters.setCompositeKeyHash(node, impl, boxKeyHash, impl), impl, materializedBox);
         float gap = Dimens.gap;
         // A vertical line as wide as gap and as tall as the row. It is 20% primary when the row
         // is selected and 20% white otherwise.
         BoxMeasurePolicies.Box(BorderModifiers.solidBorder(SizeKt.fillMaxHeight(SizeKt.width(modifier, DimenResolver.resolveDp(gap, impl)),
               1.0F), isSelected ? Colors.withAlpha(0.2F, ColorTokens.primary) : Colors.withAlpha(0.2F, Colors.Companion.getWhite_0d7_KjU()), ComposableLambdas.RECTANGLE), impl, 0);
         // The dot uses size itemHeight when the row is neither active nor selected, and
         // itemPadding otherwise.
         Modifier dotModifier = SizeKt.size(modifier,
               DimenResolver.resolveDp(!isActive && !isSelected ? Dimens.itemHeight : itemPadding, impl));
         long dotColor = isSelected ? ColorTokens.primary : isActive ? ColorTokens.background : ModifierUtils.colorOf(4285231744L);
         Shape defaultShape = ShapeFactory.defaultShape;
         BoxMeasurePolicies.Box(ImageComposable.surface(BorderModifiers.solidBorder(dotModifier, dotColor, defaultShape), DimenResolver.resolveDp(gap, impl), ModifierUtils.colorOf(3977253657L), defaultShape), impl, 0);
         // Closes the marker box node opened at startReusableNode above.
         impl.end(true);
         ResultUtils.spacer(impl, SizeKt.width(modifier, DimenResolver.resolveDp(Dimens.itemHeight, impl)));
         String label = item.label;
         long labelColor = isSelected ? ColorTokens.primary : isActive ? ColorTokens.secondary : ColorTokens.muted;
         long titleSize = DimenResolver.resolveSp(Dimens.titleSize, impl);
         TextWeight labelWeight = !isSelected && !isActive ? TextWeight.Companion.getNormal() : TextWeight.Companion.getBold();
         int ellipsis = OverflowMode.Companion.getEllipsis_gIe3tQ8();
         // The label takes the remaining row width through weight 1 and ellipsizes on overflow.
         TextComposables.text(label, modifier.then(new WeightElement(1.0F, true)), labelColor, titleSize, labelWeight, 0L, null, 0L, ellipsis, false, 2, 0, null, impl,
               0, 24960, 241576);
         impl.end(true);
         impl.end(false);
      } else {
         // When nothing changed, the composer skips the whole group and keeps the previous output.
         impl.skipToGroupEnd();
      }

      return DefaultKeys.INSTANCE;
   }
}
