/*
 * Packs twelve unrelated callbacks into one ValueAction class: variant selects a branch in invoke,
 * and each branch casts the five captured objects back to the types it needs before using the
 * single argument. Several branches feed a LazyRowBuilder with a count and per-item lambdas, one
 * sums measured line sizes, one feeds pointer velocity trackers, one slices a navigation back
 * stack, and the default branch records a new selection index and refreshes a playback overlay.
 * The slots are filled positionally by the constructors, so a constructor and its branch must
 * agree on which object goes in which field.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.result.ActivityResultRegistry;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.velsano.tv.core.auth.TvAuthRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

public final class CaseDispatchLambda implements ValueAction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Values 0 through 10 have their own branch; any other value, including the 11 set by the
     * SeekTimer constructor, runs the default branch.
     */
    public final int variant;

    /**
     * This constructor fixes variant 11. selectionState goes into fifth and indexState into third,
     * which is the order the default branch reads them back in.
     */
    public CaseDispatchLambda(SeekTimer seekTimer, OverlayController overlayController, MutableState selectionState, MutableState indexState, ExoPlayer exoPlayer) {
        this.variant = 11;
        this.first = seekTimer;
        this.second = overlayController;
        this.fifth = selectionState;
        this.third = indexState;
        this.fourth = exoPlayer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LauncherHolder holder = (LauncherHolder) this.first;
                ActivityResultRegistry registry = (ActivityResultRegistry) this.second;
                String key = (String) this.third;
                ActivityContract contract = (ActivityContract) this.fourth;
                MutableState resultState = (MutableState) this.fifth;
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                // Registers an activity-result launcher under key and stores it in holder. Its
                // callback writes into resultState, and the returned LauncherDisposable wraps the
                // same holder for the effect scope.
                holder.launcher = registry.register(key, contract, new ResultCallbackLambda(0, resultState));
                return new LauncherDisposable(0, holder);
            case 1:
                // Passes all five captured objects and the argument straight through, so this
                // branch holds no logic of its own.
                return AnchoredDraggableState$Companion.restore((ValueAction) this.first, (NoArgAction) this.second, (SnapSpec) this.third, (DecaySpec) this.fourth, (ValueAction) this.fifth, obj);
            case 2:
                List list = (List) this.first;
                ItemStyle itemStyle = (ItemStyle) this.second;
                SlotState slotState = (SlotState) this.third;
                NoArgAction noArgAction = (NoArgAction) this.fourth;
                ValueAction valueAction = (ValueAction) this.fifth;
                LazyRowBuilder rowBuilder = (LazyRowBuilder) obj;
                KeyLambda keyLambda = new KeyLambda(18);
                KeyLambda keyLambda2 = new KeyLambda(19);
                // The row gets one entry per list element. The two ItemLambda instances and the
                // content holder all index into this same list, so the list must not change size
                // between this call and their use.
                int size = list.size();
                ItemLambda itemLambda = new ItemLambda(1, keyLambda, list);
                ItemLambda itemLambda2 = new ItemLambda(2, keyLambda2, list);
                RowItemContent rowItemContent = new RowItemContent(list, itemStyle, slotState, noArgAction, valueAction);
                // The arguments are in the same positions as in cases 3, 5 and 9, where the third
                // one is a ContentTypeLambda. The integer given to ComposableLambdaHolder is
                // passed on unchanged.
                rowBuilder.addItems(size, itemLambda, itemLambda2, new ComposableLambdaHolder(802480018, rowItemContent, true));
                return Unit.INSTANCE;
            case 3:
                RowSection rowSection = (RowSection) this.first;
                List list2 = (List) this.second;
                NoArgAction noArgAction2 = (NoArgAction) this.third;
                ValueAction valueAction2 = (ValueAction) this.fourth;
                ValueAction valueAction3 = (ValueAction) this.fifth;
                LazyRowBuilder rowBuilder2 = (LazyRowBuilder) obj;
                List sectionItems = rowSection.items;
                KeyProvider keyProvider = new KeyProvider(12);
                int size2 = sectionItems.size();
                ItemLambda itemLambda3 = new ItemLambda(8, keyProvider, sectionItems);
                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(2, sectionItems);
                SectionItemContent sectionItemContent = new SectionItemContent(sectionItems, list2, rowSection, noArgAction2, valueAction2, valueAction3);
                rowBuilder2.addItems(size2, itemLambda3, contentTypeLambda, new ComposableLambdaHolder(2039820996, sectionItemContent, true));
                return Unit.INSTANCE;
            case 4:
                List heights = (List) this.first;
                IntHolder counter = (IntHolder) this.second;
                List list3 = (List) this.third;
                ValueAction onMeasured = (ValueAction) this.fourth;
                MeasureState measureState = (MeasureState) this.fifth;
                MeasuredLayout layout = (MeasuredLayout) obj;
                LineList lines = layout.lines;
                // A layout with no lines counts as zero lines, so a total of 0 is still appended.
                int lineCount = lines != null ? lines.count() : 0;
                int total = 0;
                // Each packed size holds the width in the high half and the height in the low half.
                for (int index = 0; index < lineCount; index++) {
                    // For vertical scrolling only heights are summed, otherwise only widths. For
                    // example, packed sizes (width 100, height 20) and (80, 30) give 50 vertically
                    // and 180 horizontally.
                    total += (int) (measureState.orientation == ScrollAxis.Vertical ? layout.sizeAt(index) & 0xffffffffL : layout.sizeAt(index) >> 32);
                }
                if (heights != null) {
                    heights.add(Integer.valueOf(total));
                }
                // The callback fires only once counter equals list3.size(), and counter is not
                // incremented on that call. If counter starts at 0 and list3 holds 2 entries, the
                // first two calls only increment it, the third fires, and every later call fires
                // again.
                if (counter.value == list3.size()) {
                    if (onMeasured != null && heights != null) {
                        onMeasured.invoke(new MeasuredHeights(heights));
                    }
                } else {
                    counter.value++;
                }
                return Unit.INSTANCE;
            case 5:
                CategoryRow categoryRow = (CategoryRow) this.first;
                RowState rowState = (RowState) this.second;
                ValueAction valueAction4 = (ValueAction) this.third;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.fourth;
                SlotState slotState2 = (SlotState) this.fifth;
                LazyRowBuilder rowBuilder3 = (LazyRowBuilder) obj;
                List rowItems = categoryRow.items;
                KeyProvider keyProvider2 = new KeyProvider(23);
                int size3 = rowItems.size();
                ItemLambda itemLambda4 = new ItemLambda(13, keyProvider2, rowItems);
                ContentTypeLambda contentTypeLambda2 = new ContentTypeLambda(4, rowItems);
                RowItemContent rowItemContent2 = new RowItemContent(rowItems, rowState, valueAction4, linkedHashMap, slotState2);
                rowBuilder3.addItems(size3, itemLambda4, contentTypeLambda2, new ComposableLambdaHolder(2039820996, rowItemContent2, true));
                return Unit.INSTANCE;
            case 6:
                PointerTracker pointerTracker = (PointerTracker) this.first;
                ObjectHolder changeHolder = (ObjectHolder) this.second;
                FloatHolder offsetHolder = (FloatHolder) this.third;
                ScrollConverter converter = (ScrollConverter) this.fourth;
                BooleanFlag movedFlag = (BooleanFlag) this.fifth;
                float floatValue = ((Float) obj).floatValue();
                // If no matching change exists, no state is touched and false is returned.
                PointerChange change = PointerTracker.findChange(pointerTracker.changes);
                if (change != null) {
                    ContentCaptureRequest trackers = pointerTracker.velocityTrackers;
                    long uptime = change.uptime;
                    long position = change.position;
                    ((VelocityAxis) trackers.first).addSample(Float.intBitsToFloat((int) (position >> 32)), uptime);
                    ((VelocityAxis) trackers.second).addSample(Float.intBitsToFloat((int) (position & 4294967295L)), uptime);
                    changeHolder.value = ((PointerChange) changeHolder.value).plus(change);
                    // The accumulated change's position is projected and converted to a value.
                    // movedFlag ends up true only when that value differs from the float argument.
                    offsetHolder.value = converter.toValue(converter.projectPosition(((PointerChange) changeHolder.value).position));
                    movedFlag.value = FloatCompare.isZero(offsetHolder.value - floatValue) ^ true;
                }
                return Boolean.valueOf(change != null);
            case 7:
                BooleanFlag visitedFlag = (BooleanFlag) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                IntHolder startIndex = (IntHolder) this.third;
                NavigationListener listener = (NavigationListener) this.fourth;
                Bundle bundle = (Bundle) this.fifth;
                NavEntry entry = (NavEntry) obj;
                // The flag is set even when the entry is not found in the list.
                visitedFlag.value = true;
                int indexOf = arrayList.indexOf(entry);
                List subList;
                if (indexOf != -1) {
                    int end = indexOf + 1;
                    // Each hit hands the listener the slice from the previous end up to and
                    // including the entry, then advances startIndex past it. With [a, b, c] and
                    // startIndex 0, entry b yields [a, b] and leaves startIndex at 2, and then
                    // entry c yields [c]. subList is a view backed by arrayList.
                    subList = arrayList.subList(startIndex.value, end);
                    startIndex.value = end;
                } else {
                    // An entry that is not in the list gives an empty slice and leaves startIndex
                    // unchanged.
                    subList = EmptyList.INSTANCE;
                }
                listener.onNavigate(entry.destination, bundle, entry, subList);
                return Unit.INSTANCE;
            case 8:
                // Each invocation launches a new AuthTask in the captured scope with the argument
                // as the content item. The trailing 3s are passed as given.
                CoroutineUtils.launch((kotlinx.coroutines.CoroutineScope) this.first, null, null, new AuthTask((TvAuthRepository) this.second, (LoginFlow) this.third, (ScreenRouter) this.fourth, (ContentItem) obj, (MutableState) this.fifth, null, 3), 3);
                return Unit.INSTANCE;
            case 9:
                List list5 = (List) this.first;
                FocusTarget focusTarget = (FocusTarget) this.second;
                FocusTarget focusTarget2 = (FocusTarget) this.third;
                NoArgAction noArgAction3 = (NoArgAction) this.fourth;
                List list6 = (List) this.fifth;
                LazyRowBuilder rowBuilder4 = (LazyRowBuilder) obj;
                ItemKeyLambda itemKeyLambda = new ItemKeyLambda((byte) 0, 1);
                int size4 = list5.size();
                ItemLambda itemLambda5 = new ItemLambda(19, itemKeyLambda, list5);
                ContentTypeLambda contentTypeLambda3 = new ContentTypeLambda(9, list5);
                // list5 is passed in both of the first two positions, together with construction
                // variant 2.
                SectionItemContent sectionItemContent2 = new SectionItemContent(list5, list5, focusTarget, focusTarget2, noArgAction3, list6, 2);
                rowBuilder4.addItems(size4, itemLambda5, contentTypeLambda3, new ComposableLambdaHolder(2039820996, sectionItemContent2, true));
                return Unit.INSTANCE;
            case 10:
                SelectionState selectionState = (SelectionState) this.first;
                NoArgAction noArgAction4 = (NoArgAction) this.second;
                ValueAction valueAction5 = (ValueAction) this.third;
                IndexedCache indexedCache = (IndexedCache) this.fourth;
                MutableState kindState = (MutableState) this.fifth;
                ContentItem contentItem = (ContentItem) obj;
                Number selectedIndex = selectionState.selectedIndex;
                // With no current selection the item id is not cached. The kind, the no-arg action
                // and the item callback still run.
                if (selectedIndex != null) {
                    indexedCache.put(selectedIndex.intValue(), contentItem.id);
                }
                // The kind is set before either callback runs, and the no-arg action runs before
                // valueAction5, so both callbacks see ContentKind.Movie.
                kindState.setValue(ContentKind.Movie);
                noArgAction4.invoke();
                valueAction5.invoke(contentItem);
                return Unit.INSTANCE;
            default:
                SeekTimer seekTimer = (SeekTimer) this.first;
                OverlayController overlayController = (OverlayController) this.second;
                MutableState stampState = (MutableState) this.fifth;
                MutableState indexState = (MutableState) this.third;
                ExoPlayer exoPlayer = (ExoPlayer) this.fourth;
                Integer num = (Integer) obj;
                int intValue = num.intValue();
                long time = ((SelectionStamp) stampState.getValue()).time;
                // Replaces the index and keeps the earlier timestamp of the stamp.
                stampState.setValue(new SelectionStamp(intValue, time));
                // Records the moment of this change on the monotonic clock, which is not affected
                // by wall-clock adjustments.
                seekTimer.lastChangeTime = SystemClock.elapsedRealtime();
                indexState.setValue(num);
                Object fallback = Boolean.FALSE;
                Object result;
                // Any Throwable from isPlaying is captured as a ResultFailure instead of
                // propagating, so the selection updates above are never rolled back.
                try {
                    Result$Companion companion = ResultValue.Companion;
                    result = exoPlayer.isPlaying();
                } catch (Throwable th) {
                    Result$Companion companion = ResultValue.Companion;
                    result = new ResultFailure(th);
                }
                Throwable failure = ResultValue.exceptionOrNull(result);
                if (failure != null) {
                    Log.w("VideoEngine", "isPlaying failed", failure);
                }
                // If the query failed, the warning is logged and the overlay receives false.
                overlayController.update((Boolean) (!(result instanceof ResultFailure) ? result : fallback));
                return Unit.INSTANCE;
        }
    }

    /**
     * The general constructor: the caller picks the variant and must fill the slots in the order
     * that branch casts them.
     */
    public CaseDispatchLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Always variant 4. The slots match that branch: heights list, counter, the list whose size
     * ends the counting, the callback, and the measure state.
     */
    public CaseDispatchLambda(ArrayList arrayList, IntHolder intHolder, List list, ValueAction valueAction, int i, MeasureState measureState) {
        this.variant = 4;
        this.first = arrayList;
        this.second = intHolder;
        this.third = list;
        this.fourth = valueAction;
        this.fifth = measureState;
    }
}
