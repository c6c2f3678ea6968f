/*
 * Routes one argument to a view-model action chosen by caseIndex, with the receiver held by the
 * bound function reference. Most cases forward directly to a method on a category, search, update,
 * startup, download or live view model. Others change a StateHolder in place through a read, copy
 * and compareAndSet loop that retries until no concurrent write gets in between. Every case that
 * returns gives VoidResult.INSTANCE. Cases 1 and the default throw an error built from the
 * receiver.
 */
package unnamed;

import android.content.Intent;

import com.velsano.tv.viewmodel.CategoryViewModel;
import com.velsano.tv.viewmodel.CategorySortOption;
import com.velsano.tv.viewmodel.LiveViewModel;
import com.velsano.tv.viewmodel.StartupViewModel;
import com.velsano.tv.viewmodel.TvManualUpdateViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DispatchLambda extends BoundFunctionReference implements ValueAction {
    /**
     * Fixed at construction and matched against the switch cases in invoke; values above 26 reach
     * the default case, which throws.
     */
    public final int caseIndex;

    public DispatchLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags, mode);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                boolean active = ((Boolean) obj).booleanValue();
                ChannelSession session = (ChannelSession) this.receiver;
                androidx.collection.MutableScatterSet pending = session.pending;
                // Only a false value does any work; true returns with the session untouched.
                if (!active) {
                    // Tasks are launched only when an owner is set, but the pending set is cleared
                    // and current is reset either way.
                    if (session.owner != null) {
                        Object[] elements = pending.elements;
                        long[] metadata = pending.metadata;
                        // The scan walks the scatter set's metadata words directly; each long
                        // packs eight one-byte slot states, and the final word is skipped.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // Skips groups in which every slot is empty or deleted
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 for every group before lastGroup and 7 for lastGroup
                                    // itself; with a metadata length of 3, lastGroup is 1, so
                                    // group 0 checks 8 slots and group 1 checks 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A slot byte below 128 has its high bit clear, which
                                        // marks a filled slot; shifting by 8 brings the next
                                        // slot's byte to the bottom.
                                        if ((slots & 0xffL) < 128L) {
                                            SessionEntry entry = (SessionEntry) elements[(group << 3) + slot];
                                            // Each pending entry gets a SessionTask with mode 0,
                                            // while the current entry below gets mode 1.
                                            CoroutineUtils.launch(session.scope(), null, null, new SessionTask(session, entry, null, 0), 3);
                                        }
                                        slots >>= 8;
                                    }
                                    // Only the last group has fewer than 8 slots, so this ends the
                                    // scan once that group is done.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        SessionEntry current = session.current;
                        if (current != null) {
                            CoroutineUtils.launch(session.scope(), null, null, new SessionTask(session, current, null, 1), 3);
                        }
                    }
                    pending.clear();
                    session.current = null;
                    session.refresh();
                }
                return VoidResult.INSTANCE;
            }
            case 1:
                ((androidx.window.embedding.a) obj).getClass();
                throw LayoutSetters.createError(this.receiver);
            case 2:
                ((ErrorSink) this.receiver).report((Throwable) obj);
                return VoidResult.INSTANCE;
            case 3:
                ((CategoryViewModel) this.receiver).selectCategory((CatalogCategory) obj);
                return VoidResult.INSTANCE;
            case 4:
                ((CategoryViewModel) this.receiver).selectSort((CategorySortOption) obj);
                return VoidResult.INSTANCE;
            case 5:
                ((CategoryViewModel) this.receiver).selectArea((String) obj);
                return VoidResult.INSTANCE;
            case 6:
                ((CategoryViewModel) this.receiver).selectClass((String) obj);
                return VoidResult.INSTANCE;
            case 7:
                ((CategoryViewModel) this.receiver).selectYear((String) obj);
                return VoidResult.INSTANCE;
            case 8: {
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                CancellableJob cancellableJob = searchViewModel.searchJob;
                if (cancellableJob != null) {
                    // The previous search job is cancelled before the state changes, so an older
                    // query cannot overwrite results for the new one.
                    cancellableJob.cancel(null);
                }
                // The query is trimmed and lowercased; for example " Ab " becomes "ab", which has
                // two characters, so searching turns true and a suggestion job starts.
                String lowerCase = StringExt.trim((String) obj).toString().toLowerCase(Locale.ROOT);
                StateHolder queryFlow = searchViewModel.searchQueryFlow;
                Object previous;
                SearchState searchState;
                String activeQuery;
                boolean searching;
                do {
                    previous = queryFlow.getValue();
                    searchState = (SearchState) previous;
                    // Queries shorter than two characters are still stored as typed text, but the
                    // active query becomes empty, searching becomes false, and no job is launched.
                    activeQuery = lowerCase.length() >= 2 ? lowerCase : "";
                    searching = lowerCase.length() >= 2;
                } while (!queryFlow.compareAndSet(previous, SearchState.copy(searchState, lowerCase, activeQuery, EmptyItems.INSTANCE, null, 0L, 0, false, searching, false, false, null, null, 2312)));
                if (lowerCase.length() >= 2) {
                    searchViewModel.searchJob = CoroutineUtils.launch(ViewModelScopes.viewModelScope(searchViewModel), null, null, new SearchSuggestCoroutine(searchViewModel, lowerCase, null, 3), 3);
                }
                return VoidResult.INSTANCE;
            }
            case 9:
                ((SearchViewModel) this.receiver).search((String) obj);
                return VoidResult.INSTANCE;
            case 10:
                ((SearchViewModel) this.receiver).search((String) obj);
                return VoidResult.INSTANCE;
            case 11: {
                PermissionChannel deviceInfo = (PermissionChannel) obj;
                Intent resolve = ((TvManualUpdateViewModel) this.receiver).tvUpdateManager.getPermissionSettingsIntent(deviceInfo);
                // A null intent means no settings screen could be resolved, so a
                // ManualUpdateAction is emitted instead of a failure event.
                if (resolve == null) {
                    ((TvManualUpdateViewModel) this.receiver).emit(new ManualUpdateAction(26));
                } else {
                    ((TvManualUpdateViewModel) this.receiver).events.post(new InstallFailureEvent(resolve));
                }
                return VoidResult.INSTANCE;
            }
            case 12: {
                PermissionChannel deviceInfo2 = (PermissionChannel) obj;
                Intent resolve2 = ((StartupViewModel) this.receiver).tvUpdateManager.getPermissionSettingsIntent(deviceInfo2);
                if (resolve2 == null) {
                    StateHolder state = ((StartupViewModel) this.receiver).state;
                    Object previous;
                    StartupState startupState;
                    // With no intent, the fixed message is written into the startup state's update
                    // info in place of a settings event.
                    do {
                        previous = state.getValue();
                        startupState = (StartupState) previous;
                    } while (!state.compareAndSet(previous,
                            StartupState.copy(startupState, null, null, false, false, null, null, null, false, false, null,
                            UpdateInstallInfo.copy(startupState.updateInfo, null, 0L, 0L, null,
                            "\u5f53\u524d\u7535\u89c6\u65e0\u6cd5\u6253\u5f00\u8be5\u8bbe\u7f6e\u9875\u9762\uff0c\u8bf7\u5c1d\u8bd5\u53e6\u4e00\u4e2a\u5165\u53e3",
                            false, false, 111), 7167)));
                } else {
                    ((StartupViewModel) this.receiver).failureEvents.post(new InstallFailureEvent(resolve2));
                }
                return VoidResult.INSTANCE;
            }
            case 13: {
                DownloadEvent event = (DownloadEvent) obj;
                // Selecting the index that is already current does nothing.
                if (((DownloadList) ((DownloadHolder) this.receiver).state.getValue()).currentIndex != event.index) {
                    ((DownloadHolder) this.receiver).select(event.index);
                }
                return VoidResult.INSTANCE;
            }
            case 14: {
                DownloadItem item = (DownloadItem) obj;
                DownloadHolder holder = (DownloadHolder) this.receiver;
                StateHolder state = holder.state;
                Integer activeIndex = ((DownloadList) state.getValue()).activeIndex;
                int index = item.index;
                // The item is loaded only when it is not already the active index.
                if (activeIndex == null || activeIndex.intValue() != index) {
                    List cached = (List) holder.itemsByIndex.get(index);
                    // A list cached for this index takes precedence over the item's own list.
                    List items = cached == null ? item.items : cached;
                    Object previous;
                    DownloadList downloadList;
                    Integer boxedIndex;
                    VideoItem first;
                    do {
                        previous = state.getValue();
                        downloadList = (DownloadList) previous;
                        boxedIndex = index;
                        first = (VideoItem) CollectionUtils.firstOrNull(items);
                    } while (!state.compareAndSet(previous,
                            DownloadList.copy(downloadList, null, 0, null, boxedIndex, items, first != null ? Integer.valueOf(first.id) : null,
                            false, items.isEmpty(), null, null, 327)));
                    holder.load(item, false);
                }
                return VoidResult.INSTANCE;
            }
            case 15: {
                VideoItem video = (VideoItem) obj;
                StateHolder state = ((DownloadHolder) this.receiver).state;
                Integer activeVideoId = ((DownloadList) state.getValue()).activeVideoId;
                int id = video.id;
                // The active video id is written only when it differs from the chosen video.
                if (activeVideoId == null || activeVideoId.intValue() != id) {
                    Object previous;
                    while (!state.compareAndSet(previous = state.getValue(),
                            DownloadList.copy((DownloadList) previous, null, 0, null, null, null, id, false, false, null, null, 991))) {
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 16:
                ((SearchViewModel) this.receiver).toggleMyList((VideoItem) obj);
                return VoidResult.INSTANCE;
            case 17:
                ((CategoryViewModel) this.receiver).selectCategory((CatalogCategory) obj);
                return VoidResult.INSTANCE;
            case 18:
                ((CategoryViewModel) this.receiver).selectSort((CategorySortOption) obj);
                return VoidResult.INSTANCE;
            case 19:
                ((CategoryViewModel) this.receiver).selectArea((String) obj);
                return VoidResult.INSTANCE;
            case 20:
                ((CategoryViewModel) this.receiver).selectClass((String) obj);
                return VoidResult.INSTANCE;
            case 21:
                ((CategoryViewModel) this.receiver).selectYear((String) obj);
                return VoidResult.INSTANCE;
            case 22: {
                LiveGroup liveGroup = (LiveGroup) obj;
                LiveViewModel liveModel = (LiveViewModel) this.receiver;
                StateHolder state = liveModel.state;
                // The state changes only when the group's source differs from the current one and
                // the group has at least one channel; the first channel is selected.
                if (!((LiveState) state.getValue()).sourceCode.equals(liveGroup.sourceCode)) {
                    ChannelItem channelItem = (ChannelItem) CollectionUtils.firstOrNull(liveGroup.channels);
                    if (channelItem != null) {
                        liveModel.select(channelItem.channelId);
                        Object previous;
                        while (!state.compareAndSet(previous = state.getValue(),
                                LiveState.copy((LiveState) previous, null, null, liveGroup.sourceCode, channelItem.channelId, null, null, null, false, false, false,
                                false, null, null, 0, null, null, null, null, 262131))) {
                        }
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 23: {
                ChannelItem channelItem2 = (ChannelItem) obj;
                LiveViewModel liveModel = (LiveViewModel) this.receiver;
                StateHolder state = liveModel.state;
                String channelId = ((LiveState) state.getValue()).channelId;
                String selectedId = channelItem2.channelId;
                // Choosing the channel that is already current leaves the state alone.
                if (!channelId.equals(selectedId)) {
                    liveModel.select(selectedId);
                    Object previous;
                    while (!state.compareAndSet(previous = state.getValue(),
                            LiveState.copy((LiveState) previous, null, null, channelItem2.sourceCode, channelItem2.channelId, null, null, null, false, false, false, false,
                            null, null, 0, null, null, null, null, 262131))) {
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 24: {
                ChannelItem channelItem3 = (ChannelItem) obj;
                LiveViewModel liveModel = (LiveViewModel) this.receiver;
                String selectedId = channelItem3.channelId;
                StateHolder state = liveModel.state;
                LiveState liveState = (LiveState) state.getValue();
                // Playback restarts unless the status is Ready and channelName already equals the
                // chosen channel's id.
                if (liveState.status != PlaybackStatus.Ready || !liveState.channelName.equals(selectedId)) {
                    liveModel.select(selectedId);
                    Object previous;
                    while (!state.compareAndSet(previous = state.getValue(),
                            LiveState.copy((LiveState) previous, null, null, channelItem3.sourceCode, channelItem3.channelId, null, null, null, false, false, false,
                            false, null, null, 0, null, null, null, null, 229363))) {
                    }
                    liveModel.play(channelItem3, false);
                }
                return VoidResult.INSTANCE;
            }
            case 25: {
                int step = ((Number) obj).intValue();
                LiveViewModel liveModel = (LiveViewModel) this.receiver;
                StateHolder state = liveModel.state;
                LiveState liveState = (LiveState) state.getValue();
                LiveGroup currentGroup = liveState.currentGroup();
                List channels = null;
                if (currentGroup != null) {
                    channels = currentGroup.channels;
                }
                if (channels == null) {
                    channels = EmptyItems.INSTANCE;
                }
                // Stepping needs at least two channels in the current group; a missing group
                // counts as empty.
                if (channels.size() >= 2) {
                    String selectedId = liveState.channelName;
                    // A blank channelName falls back to channelId when looking for the current
                    // position.
                    if (StringExt.isBlank(selectedId)) {
                        selectedId = liveState.channelId;
                    }
                    Iterator iterator = channels.iterator();
                    int selectedIndex = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            selectedIndex = -1;
                            break;
                        }
                        if (CoroutineUtils.areEqual(((ChannelItem) iterator.next()).channelId, selectedId)) {
                            break;
                        }
                        selectedIndex++;
                    }
                    // An unknown current channel counts as index 0 before the step is added.
                    int target = (selectedIndex >= 0 ? selectedIndex : 0) + step;
                    int size = channels.size();
                    int remainder = target % size;
                    // Wraps the target into the range [0, size)
                    ChannelItem channelItem4 = (ChannelItem) channels.get(remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31));
                    liveModel.select(channelItem4.channelId);
                    Object previous;
                    while (!state.compareAndSet(previous = state.getValue(),
                            LiveState.copy((LiveState) previous, null, null, channelItem4.sourceCode, channelItem4.channelId, null, null, null, false, false, false,
                            false, null, null, 0, null, null, null, null, 262131))) {
                    }
                    // playable is read from the state captured before the update.
                    if (liveState.playable) {
                        liveModel.bookmark(channelItem4);
                    }
                    liveModel.play(channelItem4, true);
                    return VoidResult.INSTANCE;
                }
                return VoidResult.INSTANCE;
            }
            case 26: {
                int step = ((Number) obj).intValue();
                StateHolder state = ((LiveViewModel) this.receiver).state;
                Object previous;
                LiveState liveState;
                do {
                    previous = state.getValue();
                    liveState = (LiveState) previous;
                    boolean playable = liveState.playable;
                    List channels = liveState.channels;
                    // The index moves only when the state is playable and has channels; otherwise
                    // the unchanged state is written back.
                    if (playable && !channels.isEmpty()) {
                        liveState = LiveState.copy(liveState, null, null, null, null, null, null, null, false, false, false, false, null,
                                null, ImageComposables.clamp(liveState.index + step, 0, channels.size() - 1), null, null, null, null, 253951);
                    }
                } while (!state.compareAndSet(previous, liveState));
                return VoidResult.INSTANCE;
            }
            default:
                ((androidx.window.layout.b) obj).getClass();
                throw LayoutSetters.createError(this.receiver);
        }
    }
}
