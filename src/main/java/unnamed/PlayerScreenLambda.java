/*
 * Replays one call of PlayerComponents.playerScreen. The constructor stores each argument
 * unchanged in a final field. invoke is later given a Composer and an Integer; it sets bit 0 of
 * the saved flags and passes every field except changed back in the same positions. The composer
 * and the adjusted flags follow. Because the fields are assigned once and never altered, each
 * replay sees the same references as the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

/**
 * Restart lambda for PlayerComponents.playerScreen. It captures every argument of one call so the
 * screen can run again later with a new Composer. Fields are forwarded by position, so they must
 * match playerScreen's parameter order and types.
 */
public final class PlayerScreenLambda implements BinaryFunction {
    public final androidx.media3.common.Player state;
    public final PlaybackSession media;
    public final VideoItem item;
    public final androidx.compose.ui.focus.FocusRequester slots;
    public final OverlayState overlay;
    public final PlayerStatus session;
    public final SceneMode listener;
    public final List items;
    public final boolean showHints;
    public final List groups;
    public final boolean groupsEnabled;
    public final List options;
    public final boolean menuOpen;
    public final boolean locked;
    public final boolean muted;
    public final AspectRatio config;
    public final boolean showSeek;
    public final boolean showInfo;
    public final boolean showCover;
    public final DanmakuSpeed trackSelect;
    public final DanmakuSize trackList;
    public final boolean loading;
    public final DanmakuOpacity errorInfo;
    public final DanmakuArea progress;
    public final ValueAction onSeek;
    public final NoArgAction onBack;
    public final NoArgAction onClose;
    public final NoArgAction onPrev;
    public final NoArgAction onNext;
    public final NoArgAction onRetry;
    public final NoArgAction onShare;
    public final ValueAction onVolume;
    public final ValueAction onSpeed;
    public final NoArgAction onToggle;
    public final ValueAction onQuality;
    public final ValueAction onCaption;
    /**
     * A boxed Long, so a null duration is kept and passed on as null.
     */
    public final Long duration;
    public final int width;
    public final int height;
    public final boolean fullscreen;
    public final NoArgAction onFullscreen;
    public final TernaryFunction modifier;
    /**
     * flags is an ordinary argument of playerScreen with its own position; it is separate from
     * changed.
     */
    public final int flags;
    public final NoArgAction onExtra1;
    public final NoArgAction onExtra2;
    public final NoArgAction onExtra3;
    public final NoArgAction onExtra4;
    public final NoArgAction onExtra5;
    public final NoArgAction onExtra6;
    public final NoArgAction onExtra7;
    /**
     * Compose change flags from the original call; invoke derives the replay's flags from them.
     */
    public final int changed;

	/**
	 * The parameters are positional. Adding, removing or reordering a parameter of playerScreen
	 * needs the same change here and in invoke, or values land in the wrong slots. Two adjacent
	 * booleans swapped by mistake would still compile.
	 */
	public PlayerScreenLambda(
		androidx.media3.common.Player state, PlaybackSession media, VideoItem item, androidx.compose.ui.focus.FocusRequester slots, OverlayState overlay, PlayerStatus session, SceneMode listener,
		List items, boolean showHints, List groups, boolean groupsEnabled,
		List options, boolean menuOpen, boolean locked, boolean muted, AspectRatio config,
		boolean showSeek, boolean showInfo, boolean showCover, DanmakuSpeed trackSelect, 
		DanmakuSize trackList, boolean loading, DanmakuOpacity errorInfo,
		DanmakuArea progress, ValueAction onSeek, NoArgAction onBack, NoArgAction onClose, NoArgAction onPrev,
		NoArgAction onNext, NoArgAction onRetry, NoArgAction onShare, ValueAction onVolume, ValueAction onSpeed,
		NoArgAction onToggle, ValueAction onQuality, ValueAction onCaption, Long duration, int width, int height,
		boolean fullscreen, NoArgAction onFullscreen, TernaryFunction modifier, int flags,
		NoArgAction onExtra1, NoArgAction onExtra2, NoArgAction onExtra3, NoArgAction onExtra4,
		NoArgAction onExtra5, NoArgAction onExtra6, NoArgAction onExtra7,
		int changed) {
		
		this.state = state;
		this.media = media;
		this.item = item;
		this.slots = slots;
		this.overlay = overlay;
		this.session = session;
		this.listener = listener;
		this.items = items;
		this.showHints = showHints;
		this.groups = groups;
		this.groupsEnabled = groupsEnabled;
		this.options = options;
		this.menuOpen = menuOpen;
		this.locked = locked;
		this.muted = muted;
		this.config = config;
		this.showSeek = showSeek;
		this.showInfo = showInfo;
		this.showCover = showCover;
		this.trackSelect = trackSelect;
		this.trackList = trackList;
		this.loading = loading;
		this.errorInfo = errorInfo;
		this.progress = progress;
		this.onSeek = onSeek;
		this.onBack = onBack;
		this.onClose = onClose;
		this.onPrev = onPrev;
		this.onNext = onNext;
		this.onRetry = onRetry;
		this.onShare = onShare;
		this.onVolume = onVolume;
		this.onSpeed = onSpeed;
		this.onToggle = onToggle;
		this.onQuality = onQuality;
		this.onCaption = onCaption;
		this.duration = duration;
		this.width = width;
		this.height = height;
		this.fullscreen = fullscreen;
		this.onFullscreen = onFullscreen;
		this.modifier = modifier;
		this.flags = flags;
		this.onExtra1 = onExtra1;
		this.onExtra2 = onExtra2;
		this.onExtra3 = onExtra3;
		this.onExtra4 = onExtra4;
		this.onExtra5 = onExtra5;
		this.onExtra6 = onExtra6;
		this.onExtra7 = onExtra7;
		this.changed = changed;
	}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerImpl = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is the force bit, so changed 6 becomes 7 before updateChangedFlags. playerScreen
        // then runs its body instead of skipping, as the & 1 check in ItemRenderer shows for that
        // bit.
        int i = KeyFormatter.updateChangedFlags(changed | 1);
        PlayerComponents.playerScreen(
				this.state, this.media, this.item, this.slots, this.overlay, session, this.listener, 
				this.items, this.showHints, this.groups, this.groupsEnabled,
				this.options, this.menuOpen, this.locked, this.muted, this.config,
				this.showSeek, this.showInfo, this.showCover, this.trackSelect, this.trackList,
				this.loading, this.errorInfo, this.progress, this.onSeek, this.onBack, this.onClose, this.onPrev,
				this.onNext, this.onRetry, this.onShare, this.onVolume, this.onSpeed, 
				this.onToggle, this.onQuality, this.onCaption, this.duration, this.width, this.height,
				this.fullscreen, onFullscreen, modifier, flags,
				this.onExtra1, this.onExtra2, this.onExtra3, this.onExtra4,
				this.onExtra5, this.onExtra6, this.onExtra7, composerImpl, i
				);
        // The result is always DefaultKeys.INSTANCE.
        return DefaultKeys.INSTANCE;
    }
}
