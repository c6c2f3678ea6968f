/*
 * Watches for playback that stays at or past the end of the current content period or ad while the
 * player keeps playing. scheduleCheck schedules message 3 for the expected end while playback is
 * short of it. Once the end is reached, it starts a wait tied to the current period and ad
 * indexes. A later call for the same period and ad, made timeoutMs or more after the wait began,
 * sends an error message.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Clock;

import java.util.Objects;

public final class PlaybackWatchdog {
    public final NodeLinkHolder host;
    public final int timeoutMs;
    public boolean pending;
    public long pendingSinceMs;
    public Object periodUid;
    public int adGroupIndex;
    public int adIndexInGroup;

    public PlaybackWatchdog(NodeLinkHolder host, int timeoutMs) {
        this.host = host;
        this.timeoutMs = timeoutMs;
    }

    public final void scheduleCheck() {
        Timeline.Period period = (Timeline.Period) this.host.period;
        MessageHandler messageHandler = (MessageHandler) this.host.handler;
        Player player = (Player) this.host.player;
        Timeline currentTimeline = player.getCurrentTimeline();
        Object uidOfPeriod = currentTimeline.isEmpty() ? null : currentTimeline.getUidOfPeriod(player.getCurrentPeriodIndex());
        int currentAdGroupIndex = player.getCurrentAdGroupIndex();
        int currentAdIndexInAdGroup = player.getCurrentAdIndexInAdGroup();
        long currentPosition = player.getCurrentPosition();
        // -9223372036854775807L marks an unknown duration
        long duration = -9223372036854775807L;
        // For content, the position is made relative to the period start and the period's own
        // duration is used. For an ad, the player's duration is used. With an empty timeline the
        // duration stays unknown.
        if (uidOfPeriod != null && currentAdGroupIndex == -1) {
            currentTimeline.getPeriodByUid(uidOfPeriod, period);
            currentPosition -= TimeUnits.usToMs(period.positionInWindowUs);
            duration = TimeUnits.usToMs(period.durationUs);
        } else if (currentAdGroupIndex != -1) {
            duration = player.getDuration();
        }
        boolean playing = player.isPlaying();
        // Clears any wait while playback is paused, has unknown length or is short of the end. If
        // playing with 6000 ms left at speed 2.0, the next check is set for ceil(6000 / 2.0) =
        // 3000 ms.
        if (!playing || duration == -9223372036854775807L || currentPosition < duration) {
            messageHandler.removeMessages(3);
            if (playing && duration != -9223372036854775807L) {
                messageHandler.handler.sendEmptyMessageDelayed(3, (int) Math.ceil((duration - currentPosition) / player.getPlaybackParameters().speed));
            }
            this.pending = false;
            return;
        }
        ((SystemClockSource) (Clock) this.host.clock).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A new period or ad restarts the wait, storing its identity and a fresh start time and
        // scheduling the next check timeoutMs later.
        if (!this.pending || !Objects.equals(uidOfPeriod, this.periodUid) || currentAdGroupIndex != this.adGroupIndex || currentAdIndexInAdGroup != this.adIndexInGroup) {
            this.pending = true;
            this.pendingSinceMs = elapsedRealtime;
            this.periodUid = uidOfPeriod;
            this.adGroupIndex = currentAdGroupIndex;
            this.adIndexInGroup = currentAdIndexInAdGroup;
            messageHandler.removeMessages(3);
            messageHandler.handler.sendEmptyMessageDelayed(3, this.timeoutMs);
            return;
        }
        // The error is sent only after timeoutMs has passed since the wait began. pending stays
        // set afterwards, so the stored start time is kept.
        if (elapsedRealtime - this.pendingSinceMs >= this.timeoutMs) {
            ((Sender) this.host.sender).target.send(new Message(2, new Command(3, this.timeoutMs), 1003));
        }
    }
}
