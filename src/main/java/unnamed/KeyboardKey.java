/*
 * An immutable key description with value equality over all seven fields. Its constructor fills
 * omitted arguments from a bit mask before storing them.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class KeyboardKey {
    public final KeyType action;
    public final String contentDescription;
    public final ImageVector icon;
    public final String label;
    public final SlotState focusRequester;
    public final String value;
    public final float weight;

    public KeyboardKey(KeyType keyType, String label, String value, ImageVector vectorImage, String contentDescription, SlotState slotState, int defaultsMask) {
        // Mask bits pick defaults: 4 clears value to an empty string, 8 drops the icon, 16 copies
        // label into contentDescription, 32 selects weight 1.0, and 64 drops the focus requester.
        // For example, mask 52 with label "A" gives value "", description "A" and weight 1.0.
        if ((defaultsMask & 4) != 0) {
            value = "";
        }
        ImageVector vectorImage2 = (defaultsMask & 8) != 0 ? null : vectorImage;
        if ((defaultsMask & 16) != 0) {
            contentDescription = label;
        }
        // Runs after the defaults, so a substituted value or description is what gets checked.
        ComposeHelpers.checkNotNull(label, value, contentDescription);
        // The weight never comes from an argument. It is 1.0 when bit 32 is set and 1.3 otherwise.
        float weight = (defaultsMask & 32) != 0 ? 1.0f : 1.3f;
        SlotState slotState2 = (defaultsMask & 64) != 0 ? null : slotState;
        this.action = keyType;
        this.label = label;
        this.value = value;
        this.icon = vectorImage2;
        this.contentDescription = contentDescription;
        this.weight = weight;
        this.focusRequester = slotState2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardKey)) {
            return false;
        }
        KeyboardKey keyboardKey = (KeyboardKey) obj;
        // icon and focusRequester may be null, so they go through areEqual. The weight uses
        // Float.compare, so NaN equals NaN while 0.0 and -0.0 differ.
        return this.action == keyboardKey.action && this.label.equals(keyboardKey.label) && this.value.equals(keyboardKey.value) && CoroutineUtils.areEqual(this.icon, keyboardKey.icon) && this.contentDescription.equals(keyboardKey.contentDescription) && Float.compare(this.weight, keyboardKey.weight) == 0 && CoroutineUtils.areEqual(this.focusRequester, keyboardKey.focusRequester);
    }

    @Override
    public final int hashCode() {
        // Combines the same fields in the same order as equals, with null icon or focus requester
        // contributing 0, so equal keys always hash alike.
        int hash = ComposeHelpers.hashCombine(this.value, ComposeHelpers.hashCombine(this.label, this.action.hashCode() * 31, 31), 31);
        ImageVector vectorImage = this.icon;
        int hash2 = LayoutSetters.combineFloatHash(this.weight, ComposeHelpers.hashCombine(this.contentDescription, (hash + (vectorImage == null ? 0 : vectorImage.hashCode())) * 31, 31), 31);
        SlotState slotState = this.focusRequester;
        return hash2 + (slotState != null ? slotState.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "KeyboardKey(action=" + this.action + ", label=" + this.label + ", value=" + this.value + ", icon=" + this.icon + ", contentDescription=" + this.contentDescription + ", weight=" + this.weight + ", focusRequester=" + this.focusRequester + ")";
    }
}
