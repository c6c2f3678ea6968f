/*
 * Helpers for a slot table. Anchors are kept sorted by location, and binarySearch and
 * searchInsertion find or place an anchor by location. The node helpers read and write a group
 * array that stores five ints per group.
 */
package unnamed;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ControlledComposition;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class SlotTableUtils {
    /**
     * With size 100, a stored location of -3 compares as 97. Returns the matching index, or
     * -(insertion point + 1) when there is no match.
     */
    public static final int binarySearch(ArrayList arr, int hash, int size) {
        int hi = arr.size() - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midHash = ((Anchor) arr.get(mid)).getLocation$runtime();
            // negative locations are counted back from the end
            if (midHash < 0) {
                midHash += size;
            }
            int cmp = CoroutineBuilders.compareInts(midHash, hash);
            if (cmp < 0) {
                lo = mid + 1;
            } else if (cmp > 0) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return -(lo + 1);
    }

    public static final CompositionImpl checkComposition(ControlledComposition composer) {
        CompositionImpl composition;
        if (!(composer instanceof CompositionImpl)) {
            composition = null;
        } else {
            composition = (CompositionImpl) composer;
        }
        if (composition == null) {
            // composeRuntimeError throws, so the lines after it never run.
            ComposerKt.composeRuntimeError("Inconsistent composition");
            ErrorHelpers.unreachable();
            return null;
        }
        return composition;
    }

    public static final int nodeSize(int group, int[] groups) {
        int size;
        // Groups are five ints wide. The result is slot 4 plus the number of set bits in slot 1
        // shifted right by 28.
        int groupIndex = group * 5;
        size = groups[groupIndex + 4];
        return size + Integer.bitCount(groups[groupIndex + 1] >> 28);
    }

    public static final void setNodeField(int group, int size, int[] groups) {
        int groupInfoIndex = (group * 5) + 1;
        // The mask keeps the top six bits of slot 1 and puts size in the low 26 bits, so size must
        // be below 2^26 or it spills into the kept bits.
        groups[groupInfoIndex] = size | (groups[groupInfoIndex] & (-67108864));
    }

    public static final int searchInsertion(ArrayList list, int hash, int size) {
        int index = binarySearch(list, hash, size);
        // Turns a miss back into its insertion point, so -3 becomes 2.
        return index >= 0 ? index : -(index + 1);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
