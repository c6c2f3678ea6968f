/*
 * Holds the per-track support states and selection flags for one track collection, together with
 * whether the group has multiple tracks. The constructor checks that both arrays match the
 * collection's track count and clones them, so later changes to the caller's arrays do not reach
 * this object. Support queries treat state 4 as supported and state 3 as supported only when the
 * caller permits it. equals and hashCode cover the group, the multi-track flag and both arrays.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroupState {
    public final TrackCollection group;
    public final boolean hasMultipleTracks;
    public final boolean[] selected;
    public final int trackCount;
    public final int[] trackStates;

    static {
        MediaUtils.intToKey(0);
        MediaUtils.intToKey(1);
        MediaUtils.intToKey(3);
        MediaUtils.intToKey(4);
    }

    public TrackGroupState(TrackCollection group, boolean z, int[] is, boolean[] zs) {
        boolean z2;
        int i = group.trackCount;
        this.trackCount = i;
        // Both arrays must have exactly one entry per track; any other length makes
        // ArgChecks.check receive false.
        if (i == is.length && i == zs.length) {
            z2 = true;
        } else {
            z2 = false;
        }
        ArgChecks.check(z2);
        this.group = group;
        // A single-track group is never marked as having multiple tracks, whatever z is.
        this.hasMultipleTracks = z && i > 1;
        this.trackStates = (int[]) is.clone();
        this.selected = (boolean[]) zs.clone();
    }

    public final androidx.media3.common.Format getTrack(int trackIndex) {
        return this.group.tracks[trackIndex];
    }

    /**
     * Returns true as soon as any track passes isTrackSupported with the same z; an empty state
     * array gives false.
     */
    public final boolean hasSupportedTrack(boolean z) {
        for (int i = 0; i < this.trackStates.length; i++) {
            if (isTrackSupported(i, z)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isTrackSupported(int trackIndex, boolean z) {
        boolean z2;
        boolean z3;
        int i = this.trackStates[trackIndex];
        // State 4 always counts as supported, and state 3 counts only when z is true; for example
        // state 3 with z false gives false.
        if (i == 4) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z && i == 3) {
            z3 = true;
        } else {
            z3 = false;
        }
        return z2 | z3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupState.class != obj.getClass()) {
            return false;
        }
        TrackGroupState trackGroupState = (TrackGroupState) obj;
        if (this.hasMultipleTracks != trackGroupState.hasMultipleTracks || !this.group.equals(trackGroupState.group) || !Arrays.equals(this.trackStates, trackGroupState.trackStates) || !Arrays.equals(this.selected, trackGroupState.selected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals, multiplying by 31 at each step so equal
        // objects give equal hashes.
        int i = (this.group.hashCode() * 31 + (this.hasMultipleTracks ? 1 : 0)) * 31;
        int i1 = (Arrays.hashCode(this.trackStates) + i) * 31;
        return Arrays.hashCode(this.selected) + i1;
    }
}
