package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

/**
 * Stands for media3's TrackGroup (a final class) as TrackGroupState reads it: its track count and
 * its formats as fields. Equality is the real group's.
 */
public final class TrackCollection {
    public final TrackGroup group;
    public final int trackCount;
    public final Format[] tracks;

    public TrackCollection(TrackGroup group) {
        this.group = group;
        this.trackCount = group.length;
        this.tracks = new Format[group.length];
        for (int i = 0; i < group.length; i++) {
            this.tracks[i] = group.getFormat(i);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackCollection && group.equals(((TrackCollection) obj).group);
    }

    @Override
    public int hashCode() {
        return group.hashCode();
    }
}
