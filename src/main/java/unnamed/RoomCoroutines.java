/*
 * Static handle to Room's CoroutinesRoom companion object.
 */
package unnamed;

import androidx.room.CoroutinesRoom;

public abstract class RoomCoroutines {
    public static final CoroutinesRoom.Companion Companion = CoroutinesRoom.Companion;
}
