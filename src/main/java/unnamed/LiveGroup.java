/*
 * Value class holding a group's name, its source code and its list of channels. Equality and
 * hashing cover all three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class LiveGroup {
    public final String name;
    public final String sourceCode;
    public final ArrayList channels;

    public LiveGroup(String categoryName, String sourceCode, ArrayList channels) {
        // getClass() works as a null check here: a null name or sourceCode throws
        // NullPointerException, while channels is stored without a check.
        categoryName.getClass();
        sourceCode.getClass();
        this.name = categoryName;
        this.sourceCode = sourceCode;
        this.channels = channels;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LiveGroup) {
				LiveGroup liveGroup = (LiveGroup) obj;
                if (CoroutineBuilders.areEqual(this.name, liveGroup.name) && CoroutineBuilders.areEqual(this.sourceCode, liveGroup.sourceCode) && this.channels.equals(liveGroup.channels)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode();
        // Mixes name and sourceCode through hashCombine, then adds the channel list's hash, so
        // equal groups hash equally.
        return this.channels.hashCode() + ComposeHelpers.hashCombine(this.sourceCode, hashCode * 31, 31);
    }

    @Override
    public final String toString() {
        return "LiveGroup(name=" + this.name + ", sourceCode=" + this.sourceCode + ", channels=" + this.channels + ')';
    }
}
