/*
 * Runs one of many no-argument UI actions, chosen once by actionId, against the receiver object
 * kept by BoundFunctionReference. Some branches change the receiver's own state: they flush the
 * pending focus invalidations to focus event nodes, or rewrite search, update or startup state
 * cells through compareAndSet retry loops. Other branches launch, cancel and replace coroutine
 * jobs held in the receiver's fields, or hand off to receiver methods such as finish, loadMore,
 * refreshUpdateStatus, downloadUpdate, startInstall, proceed and retry. Every call re-reads the
 * receiver's current state, so the same instance can be invoked repeatedly and acts on whatever
 * state holds at that moment.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.collection.MutableScatterSet;
import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;

import com.velsano.tv.MainActivity;
import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto;
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto;
import com.velsano.tv.search.SearchController;
import com.velsano.tv.update.TvUpdateManager;
import com.velsano.tv.update.TvUpdatePreferencesRepository;
import com.velsano.tv.viewmodel.CategoryViewModel;
import com.velsano.tv.viewmodel.StartupViewModel;
import com.velsano.tv.viewmodel.TvManualUpdateViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One class serves many actions: actionId picks the branch, and the receiver is cast to the type
 * that branch expects, so an id paired with the wrong receiver fails with ClassCastException. Most
 * branches return Unit.INSTANCE; case 0 may return null, and an install result of no known kind in
 * cases 18 and 27 throws NoWhenBranchMatchedException.
 */
public final class ActionDispatcher extends BoundFunctionReference implements NoArgAction {

    /**
     * Fixed at construction, so one instance always runs the same branch on every invoke call.
     */
    public final int actionId;

    /**
     * actionId values 0 to 28 select the numbered branches; any other value falls to the
     * download-list branch. The remaining arguments go unchanged to BoundFunctionReference.
     */
    public ActionDispatcher(final int arity, final Object receiver, final Class ownerClass, final String name, final String jvmName, final int flags, final int arityMask, final int actionId) {
        // The receiver handed up here is the object every branch later reads back through the
        // inherited receiver field and casts.
        super(arity, receiver, ownerClass, name, jvmName, flags, arityMask);
        this.actionId = actionId;
    }

    /**
     * Each call runs exactly one case; cases 12 and 13 make the same call, and cases 5, 8 and 9
     * differ only in the selector given to SearchLoadCoroutine (0, 4 and 5).
     */
    @Override
    public final Object invoke() {
        switch(actionId) {
            case 0: {
                // The view is cast before any API check, so a wrong receiver type fails even on
                // old API levels.
                final View handoverContainerView = (View) receiver;
                // ContentCaptureSession exists only from API 29, so below that this branch returns
                // null without touching it. Marking the view important for content capture needs API 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewCompatShims.setImportantForContentCapture(handoverContainerView, ViewCompatShims.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
                }

                if (Build.VERSION.SDK_INT >= 29) {
                    final ContentCaptureSession contentCaptureSession = handoverContainerView.getContentCaptureSession();
                    // A view with no session yields null rather than a ContentCaptureSessionCompat.
                    if (contentCaptureSession != null) {
                        // The compat wrapper is built from both the session and the view it came
                        // from.
                        return ContentCaptureSessionCompat.toContentCaptureSessionCompat(contentCaptureSession, handoverContainerView);
                    }

                }

                return null;
            }
            case 1: {
                // The manager supplies both pending sets and the focus owner; all three are read
                // before any node is notified.
                final FocusInvalidationManager invalidationManager = (FocusInvalidationManager) receiver;
                final MutableScatterSet focusTargetNodes = invalidationManager.focusTargetNodes;
                final MutableScatterSet focusEventNodes = invalidationManager.focusEventNodes;
                final FocusOwner focusOwner = invalidationManager.focusOwner;
                // When no target is active, the branch below sets every pending event node
                // Inactive.
                final FocusTargetNode activeFocusTarget = focusOwner.getActiveFocusTargetNode();
                if (activeFocusTarget == null) {
                    // Every node left in the focus event set loses focus.
                    final Object[] keys = focusEventNodes.elements;
                    final long[] metadata = focusEventNodes.metadata;
                    // Each long in metadata packs eight one-byte slot entries; for a metadata
                    // array of length 3, lastIndex is 1, so groups 0 and 1 are scanned, and a
                    // length below 2 gives a negative lastIndex, so nothing is scanned.
                    final int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            long slot = metadata[i];
                            // A group passes this test whenever some byte has its top bit clear,
                            // which is the occupied-slot test the inner loop applies byte by byte.
                            if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                // For i below lastIndex, i - lastIndex is negative, its complement
                                // has a clear sign bit, and the shift gives 0, so count is 8; at i
                                // == lastIndex, ~0 is -1, the shift gives 1, and count is 7.
                                final int count = 8 - (~(i - lastIndex) >>> 31);
                                for (int j = 0; j < count; j++) {
                                    // Only the low byte is tested, and the shift below moves the
                                    // next slot into place, so slot j of group i maps to key index
                                    // i*8+j; group 2, slot 3 reads keys[19].
                                    if ((slot & 0xffL) < 128L) {
                                        ((FocusEventModifierNode) keys[(i << 3) + j]).onFocusEvent(FocusStateImpl.Inactive);
                                    }
                                    slot >>= 8;
                                }
                                // Only the last group has a count other than 8, so this break ends
                                // the scan once that group is done.
                                if (count != 8) {
                                    break;
                                }
                            }
                            // This ends the scan after the last group even when that group failed
                            // the occupancy test and its body was skipped.
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                } else if (activeFocusTarget.isAttached) {
                    // The focus is invalidated before its state is read, so the state passed up the
                    // ancestors is taken after it.
                    if (focusTargetNodes.contains(activeFocusTarget)) {
                        activeFocusTarget.invalidateFocus();
                    }

                    // Read once, after invalidateFocus, and passed unchanged to every node that
                    // gets the target's own state.
                    final FocusStateImpl focusState = activeFocusTarget.getFocusState();
                    if (!activeFocusTarget.node.isAttached) {
                        // The walk below needs an attached node, so a detached one stops here with
                        // an IllegalStateException.
                        InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node");
                    }

                    // The walk starts at the target's node inside its own layout node, then climbs
                    // outward through the parents.
                    ModifierNode node = activeFocusTarget.node;
                    // The target's own layout node is where the climb starts; requireLayoutNode
                    // supplies it from the target.
                    LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(activeFocusTarget);
                    // The counter carries over from one layout node to the next, so a node with
                    // bit 0x400 in a lower layout node still raises the state sent to nodes in the
                    // layouts above.
                    int activeParents = 0;
                    while (layoutNode != null) {
                        // Layout nodes whose head has neither bit of 0x1400 among its children's
                        // kinds are passed over without visiting their node list.
                        if ((layoutNode.nodes.head.aggregateChildKindSet & 0x1400) != 0) {
                            // Within one layout node, node.parent moves toward the head of the
                            // chain, so nodes nearer the target are visited first.
                            for (; node != null; node = node.parent) {
                                final int kindSet = node.kindSet;
                                if ((kindSet & 0x1400) != 0) {
                                    // Only bit 0x400 raises the count, and the target counts when it
                                    // has it. A target with 0x400 gives count 1 and receives
                                    // focusState; the next matching node with 0x400 gives 2 and
                                    // gets ActiveParent. A node with only 0x1000 between them
                                    // still sees 1.
                                    if ((kindSet & 0x400) != 0) {
                                        ++activeParents;
                                    }

                                    // Only nodes that are focus event nodes and are still pending
                                    // get a state; all other matching nodes only affect the
                                    // counter.
                                    if (node instanceof FocusEventModifierNode && focusEventNodes.contains(node)) {
                                        if (activeParents <= 1) {
                                            ((FocusEventModifierNode) node).onFocusEvent(focusState);
                                        } else {
                                            ((FocusEventModifierNode) node).onFocusEvent(FocusStateImpl.ActiveParent);
                                        }

                                        // Removing the node here keeps the sweep after the climb
                                        // from overwriting the state just sent with Inactive.
                                        focusEventNodes.remove(node);
                                    }
                                }
                            }
                        }

                        // Moving to the parent layout node; when it is null, the loop ends after
                        // node is set to null below.
                        layoutNode = layoutNode.parent();
                        if (layoutNode != null) {
                            final NodeChain nodes = layoutNode.nodes;
                            if (nodes != null) {
                                // The next layout node's list restarts from its tail. A layout
                                // node without a node chain leaves node null, so its list is skipped while the
                                // climb continues.
                                node = (TailModifierNode) nodes.tail;
                                continue;
                            }
                        }
                        // Reached when there is no parent or the parent has no node chain; the
                        // loop test then decides whether to go on.
                        node = null;
                    }

                    // Every node left in the focus event set loses focus.
                    final Object[] keys = focusEventNodes.elements;
                    // This sweep runs after the ancestor walk, which removes every node it updates
                    // from focusEventNodes, so only nodes the walk never reached are set Inactive
                    // here.
                    final long[] metadata = focusEventNodes.metadata;
                    final int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            long slot = metadata[i];
                            if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                final int count = 8 - (~(i - lastIndex) >>> 31);
                                for (int j = 0; j < count; j++) {
                                    if ((slot & 0xffL) < 128L) {
                                        ((FocusEventModifierNode) keys[(i << 3) + j]).onFocusEvent(FocusStateImpl.Inactive);
                                    }
                                    slot >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }

                // The active target is read again here instead of reusing activeFocusTarget, and
                // focus is cleared when none is active or the root's state is Inactive.
                if (focusOwner.getActiveFocusTargetNode() == null || focusOwner.rootFocusNode.getFocusState() == FocusStateImpl.Inactive) {
                    focusOwner.clearFocus();
                }

                // Both sets are cleared only after the sweeps have read focusEventNodes. Clearing
                // earlier would leave every unreached node in its old state.
                focusTargetNodes.clear();
                focusEventNodes.clear();
                // The scheduled flag is reset only after both sets are cleared, as the last step
                // before returning.
                invalidationManager.isInvalidationScheduled = false;
                return Unit.INSTANCE;
            }
            case 2:
                // Unlike most cases, this returns the result of the root node's focus request
                // instead of Unit.INSTANCE.
                return ((FocusOwnerImpl) receiver).rootFocusNode.requestFocus(FocusDirections.Companion.getEnter_dhqQ_8s());
            case 3:
                ((MainActivity) receiver).finish();
                // The activity is finished and the case returns at once.
                return Unit.INSTANCE;
            case 4:
                ((CategoryViewModel) receiver).loadMore();
                return Unit.INSTANCE;
            case 5: {
                final SearchViewModel receiver1 = (SearchViewModel) receiver;
                // The job is launched in the view model's scope and is not stored, so an earlier
                // search job is neither cancelled nor replaced.
                CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(receiver1), null, null, new SearchLoadCoroutine(receiver1, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 6: {
                final SearchViewModel searchViewModel = (SearchViewModel) receiver;
                final StateCell _searchQueryFlow = searchViewModel.searchQueryFlow;
                // The query is taken once, before the state is changed, and that same string is
                // given to the suggestion coroutine below.
                final String query = ((SearchState) _searchQueryFlow.getValue()).query;
                // A blank query does nothing at all; any running searchJob keeps running.
                if (!StringsKt.isBlank(query)) {
                    // The previous searchJob is cancelled and then replaced, so the field only
                    // ever holds the latest job.
                    final LaunchedJob searchJob = searchViewModel.searchJob;
                    if (searchJob != null) {
                        searchJob.cancel(null);
                    }

                    SearchState state;
                    // The copy is rebuilt from a fresh getValue() on each pass. The loop repeats
                    // until compareAndSet succeeds for the value just read, so a concurrent change to the
                    // state is not overwritten.
                    do {
                        state = (SearchState) _searchQueryFlow.getValue();
                    } while (!_searchQueryFlow.compareAndSet(state, SearchState.copy(state, null, null, null, null, 0L, 0, false, true, false, false, null, null, 2431)));

                    // The new job is stored only after the state change has gone through.
                    searchViewModel.searchJob = CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(searchViewModel), null, null, new SearchSuggestCoroutine(searchViewModel, query, null, 1), 3);
                }

                return Unit.INSTANCE;
            }
            case 7: {
                final SearchViewModel searchViewModel1 = (SearchViewModel) receiver;
                final StateCell _searchQueryFlow1 = searchViewModel1.searchQueryFlow;
                final SearchState value = (SearchState) _searchQueryFlow1.getValue();
                final String queryText = value.query;
                // All four conditions use the snapshot read above; a one-letter query such as "a",
                // an ongoing load or load-more, or no further pages leaves state and jobs
                // untouched.
                if (queryText.length() >= 2 && !value.isLoading && !value.isLoadingMore && value.hasMore) {
                    final LaunchedJob searchJob1 = searchViewModel1.searchJob;
                    if (searchJob1 != null) {
                        searchJob1.cancel(null);
                    }

                    SearchState state1;
                    SearchState copy1;
                    do {
                        state1 = (SearchState) _searchQueryFlow1.getValue();
                        // The copy is rebuilt on each pass, so it always starts from the value
                        // that compareAndSet is checked against.
                        copy1 = SearchState.copy(state1, null, null, null, null, 0L, 0, false, false, false, true, null, null, 2559);
                    } while (!_searchQueryFlow1.compareAndSet(state1, copy1));

                    // HomeRequest gets the query text and the snapshot taken before the loop, not
                    // the copy that was just stored.
                    searchViewModel1.searchJob = CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(searchViewModel1), null, null, new HomeRequest(searchViewModel1, queryText, value, null, 13), 3);
                }

                return Unit.INSTANCE;
            }
            case 8: {
                final SearchViewModel receiver2 = (SearchViewModel) receiver;
                CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(receiver2), null, null, new SearchLoadCoroutine(receiver2, null, 4), 3);
                return Unit.INSTANCE;
            }
            case 9: {
                final SearchViewModel receiver3 = (SearchViewModel) receiver;
                CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(receiver3), null, null, new SearchLoadCoroutine(receiver3, null, 5), 3);
                return Unit.INSTANCE;
            }
            case 10: {
                // The list is read and written through the controller's results cell.
                final SearchController searchRepository = ((SearchViewModel) receiver).searchRepository;
                final StateCell _recentQueries = searchRepository.results;
                // An already empty list is neither written again nor published, so a repeat call
                // does nothing.
                if (!((List) _recentQueries.getValue()).isEmpty()) {
                    final List empty = CollectionsKt.emptyList();
                    _recentQueries.setValue(empty);
                    // The same empty list goes into the state cell first and is then handed to
                    // publish.
                    searchRepository.publish(empty);
                }

                return Unit.INSTANCE;
            }
            case 11: {
                final SearchViewModel searchViewModel2 = (SearchViewModel) receiver;
                // A query of " a " has length 3 and trims to "a", so it is saved; a query of two
                // spaces passes the length test but trims to an empty string and changes nothing.
                final String queryText1 = ((SearchState) searchViewModel2.searchQueryFlow.getValue()).query;
                // The length test runs on the raw query and the non-empty test below runs on the
                // trimmed query, so both must pass before anything changes.
                if (queryText1.length() >= 2) {
                    final SearchController controller = searchViewModel2.searchRepository;
                    final StateCell _results = controller.results;
                    final String trimmed2 = StringsKt.trim(queryText1).toString();
                    if (trimmed2.length() != 0) {
                        final List currentResults = (List) _results.getValue();
                        // The new entry is wrapped as a one-item list so it can be placed ahead of
                        // the filtered old entries.
                        final List newest = CollectionsKt.listOf(trimmed2);
                        final List iter = new ArrayList();
                        // Entries equal to trimmed2 are dropped, and trimmed2 goes ahead of the
                        // rest. The combined list is cut to its first 10.
                        for(final Object element : currentResults) {
                            boolean s = Intrinsics.areEqual(element, trimmed2);
                            if (!s) {
                                iter.add(element);
                            }
                        }

                        // With current [x, a, y] and trimmed "a", the result is [a, x, y]; with
                        // ten entries that do not include it, the new one is added in front and
                        // the oldest last entry is dropped to keep 10.
                        final List saved = CollectionsKt.take(CollectionsKt.plus(newest, iter), 10);
                        // An unchanged list, such as repeating the query already at the front,
                        // leads to no write and no publish.
                        if (!saved.equals(currentResults)) {
                            _results.setValue(saved);
                            controller.publish(saved);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 12:
                ((TvManualUpdateViewModel) receiver).refreshUpdateStatus();
                return Unit.INSTANCE;
            case 13:
                ((TvManualUpdateViewModel) receiver).refreshUpdateStatus();
                return Unit.INSTANCE;
            case 14: {
                final TvManualUpdateViewModel receiver4 = (TvManualUpdateViewModel) receiver;
                final StateCell _state = receiver4.state;
                UpdateState state1;
                UpdateState copy;
                do {
                    state1 = (UpdateState) _state.getValue();
                    // Each pass copies the freshly read state with an empty string in the third
                    // field, and the loop repeats until compareAndSet accepts that copy.
                    copy = UpdateState.copy(state1, false, null, "", false, null, false, 103);
                } while (!_state.compareAndSet(state1, copy));

                return Unit.INSTANCE;
            }
            case 15:
                ((TvManualUpdateViewModel) receiver).downloadUpdate();
                return Unit.INSTANCE;
            case 16: {
                final TvManualUpdateViewModel updateViewModel = (TvManualUpdateViewModel) receiver;
                final StateCell _state1 = updateViewModel.state;
                final StartupState startupState = ((UpdateState) _state1.getValue()).startupState;
                // Nothing happens when there is no startup state or no update meta, or when the
                // update is forced; only an optional update can be put aside here.
                if (startupState != null) {
                    final VelsaNoUpdateMetaDto releaseMeta = startupState.updateMeta;
                    if (releaseMeta != null && !releaseMeta.isForceUpdate()) {
                        final LaunchedJob updateJob = updateViewModel.updateJob;
                        if (updateJob != null) {
                            updateJob.cancel(null);
                        }

                        // The field is nulled after the cancel, so later code finds no job at all.
                        updateViewModel.updateJob = null;
                        UpdateState state3;
                        UpdateState copy2;
                        do {
                            state3 = (UpdateState) _state1.getValue();
                            // The copy is remade from each fresh read until compareAndSet accepts
                            // it.
                            copy2 = UpdateState.copy(state3, false, null, null, false, null, false, 95);
                        } while (!_state1.compareAndSet(state3, copy2));
                    }
                }

                return Unit.INSTANCE;
            }
            case 17: {
                final TvManualUpdateViewModel viewModel1 = (TvManualUpdateViewModel) receiver;
                final StartupState startupState1 = ((UpdateState) viewModel1.state.getValue()).startupState;
                String path;
                if (startupState1 != null) {
                    final UpdateInstallInfo installInfo = startupState1.installInfo;
                    if (installInfo != null) {
                        path = installInfo.path;
                    } else {
                        path = null;
                    }
                } else {
                    path = null;
                }

                // A missing startup state, install info or path becomes "", which is blank, so
                // control goes to downloadUpdate.
                if (path == null) {
                    path = "";
                }

                // Installation starts only when the path names an existing regular file; a path to
                // a missing file or a directory leads to a new download.
                if (!StringsKt.isBlank(path) && (new File(path)).isFile()) {
                    viewModel1.startInstall();
                } else {
                    viewModel1.downloadUpdate();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                final TvManualUpdateViewModel receiver5 = (TvManualUpdateViewModel) receiver;
                final EventChannel events = receiver5.events;
                final StateCell _state2 = receiver5.state;
                final StartupState startupState2 = ((UpdateState) _state2.getValue()).startupState;
                if (startupState2 != null) {
                    String apkPath = startupState2.installInfo.path;
                    // A blank path is treated like no path, and the case returns without
                    // installing.
                    if (StringsKt.isBlank(apkPath)) {
                        apkPath = null;
                    }

                    if (apkPath != null) {
                        final File apk = new File(apkPath);
                        // The result must be one of three kinds below; any other kind throws
                        // NoWhenBranchMatchedException.
                        final UpdateResult result1 = TvUpdateManager.installApk(receiver5.tvUpdateManager, apk, false, 6);
                        if (result1 instanceof UpdateSuccess) {
                            // installing is set and the earlier installJob is cancelled before the
                            // new UpdateCheckCoroutine is stored. The InstallEvent is sent last.
                            receiver5.installing = true;
                            final LaunchedJob installJob = receiver5.installJob;
                            if (installJob != null) {
                                installJob.cancel(null);
                            }

                            // The new check coroutine is stored in installJob, so the next success
                            // cancels it in turn.
                            receiver5.installJob = CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(receiver5), null, null, new UpdateCheckCoroutine(receiver5, false, null, 1), 3);
                            receiver5.emit(new UpdateAction(25));
                            // The file taken from the success result is what the InstallEvent
                            // carries.
                            events.post(new InstallEvent(((UpdateSuccess) result1).file));
                            return Unit.INSTANCE;
                        }

                        if (result1 instanceof PermissionBlocked) {
                            // The failure is recorded in preferences before the state is changed
                            // and before the permission event is emitted.
                            receiver5.preferences.recordInstallFailure();

                            UpdateState current;
                            UpdateState blocked;
                            do {
                                current = (UpdateState) _state2.getValue();
                                // The last flag in the copy is set to true on each retry pass.
                                blocked = UpdateState.copy(current, false, null, null, false, null, true, 63);
                            } while (!_state2.compareAndSet(current, blocked));

                            // The blocked result itself is passed to PermissionEvent.
                            receiver5.emit(new PermissionEvent((PermissionBlocked) result1, 1));
                        } else {
                            if (!(result1 instanceof UpdateError)) {
                                throw new NoWhenBranchMatchedException();
                            }

                            // An error result is posted as an event only; the state cell is left
                            // unchanged.
                            events.post(new InstallFailureEvent(((UpdateError) result1).error));
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 19:
                ((TvManualUpdateViewModel) receiver).emit(new UpdateAction(19));
                return Unit.INSTANCE;
            case 20:
                ((TvManualUpdateViewModel) receiver).emit(new UpdateAction(21));
                return Unit.INSTANCE;
            case 21: {
                final StartupViewModel startupViewModel = (StartupViewModel) receiver;
                final StateCell _state5 = startupViewModel.state;
                StartupState state9;
                StartupState copy6;
                do {
                    state9 = (StartupState) _state5.getValue();
                    // The nested copy sets the install stage to PermissionRequired and keeps the
                    // other install fields as the masks select; it is rebuilt from state9 on each
                    // pass.
                    copy6 = StartupState.copy(state9, null, null, false, false,
                            null, null, null, false, false, null,
                            UpdateInstallInfo.copy(state9.installInfo, InstallStage.PermissionRequired, 0L, 0L,
                                    null, null, false, false, 126), 7167);
                } while (!_state5.compareAndSet(state9, copy6));
                return Unit.INSTANCE;
            }
            case 22: {
                final StartupViewModel startupViewModel1 = (StartupViewModel) receiver;
                final StartupState currentState = (StartupState) startupViewModel1.state.getValue();
                // Dismissal needs an Announcement message and maintenance meta that allows
                // dismissal; any other message type or missing meta does nothing.
                if (currentState.messageType == StartupMessageType.Announcement) {
                    final VelsaNoMaintenanceMetaDto previousState = currentState.maintenanceMeta;
                    if (previousState != null && previousState.getAllowDismiss()) {
                        startupViewModel1.dismiss();
                    }
                }

                return Unit.INSTANCE;
            }
            case 23: {
                final StartupViewModel startupViewModel2 = (StartupViewModel) receiver;
                final StartupState startupState3 = (StartupState) startupViewModel2.state.getValue();
                if (startupState3.messageType == StartupMessageType.Announcement) {
                    // While an acknowledgement is in progress no second StartupCoroutine is
                    // launched, so repeated calls do not pile up jobs.
                    if (!startupState3.isAcknowledging) {
                        CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(startupViewModel2), null, null, new StartupCoroutine(startupViewModel2, null, 1), 3);
                    }
                }

                return Unit.INSTANCE;
            }
            case 24:
                ((StartupViewModel) receiver).proceed();
                return Unit.INSTANCE;
            case 25: {
                final StartupViewModel startupViewModel3 = (StartupViewModel) receiver;
                final TvUpdatePreferencesRepository preferences = startupViewModel3.prefs;
                final StateCell _state6 = startupViewModel3.state;
                final StartupState state12 = (StartupState) _state6.getValue();
                final VelsaNoUpdateMetaDto releaseMeta2 = state12.updateMeta;
                // Missing update meta counts as not forced.
                final boolean forceUpdate = releaseMeta2 != null && releaseMeta2.isForceUpdate();
                // A forced update goes on only when the install info is active; a forced update
                // with inactive install info changes nothing.
                if (!forceUpdate || state12.installInfo.active) {
                    if (!forceUpdate) {
                        long versionCode = 0;
                        VelsaNoUpdateMetaDto upMeta = state12.updateMeta;
                        if (upMeta != null) {
                            versionCode = upMeta.getVersionCode();
                        }

                        // The version code is saved only when it is positive; with no update meta
                        // it stays 0 and preferences are not written.
                        if (versionCode > 0L) {
                            preferences.saveState(UpdateProgress.copy((UpdateProgress) preferences.stateFlow.getValue(), false, versionCode, 0L, 5));
                        }
                    }

                    final LaunchedJob loadJob = startupViewModel3.loadJob;
                    if (loadJob != null) {
                        loadJob.cancel(null);
                    }

                    // The field is cleared after the cancel, so no stale job is left in loadJob.
                    startupViewModel3.loadJob = null;
                    StartupState state11;
                    StartupState copy7;
                    do {
                        state11 = (StartupState) _state6.getValue();
                        copy7 = StartupState.copy(state11, null, null, false, false,
                                null, null, null, true, false,
                                null, new UpdateInstallInfo(0L, 63,
                                ((UpdateProgress) preferences.stateHolder.getValue()).autoInstallBlocked), 6527);
                    } while (!_state6.compareAndSet(state11, copy7));
                }

                return Unit.INSTANCE;
            }
            case 26: {
                final StartupViewModel viewModel2 = (StartupViewModel) receiver;
                final String path2 = ((StartupState) viewModel2.state.getValue()).installInfo.path;
                // A blank path or one that is not a regular file leads to proceed, not to a new
                // download as in the manual update case.
                if (!StringsKt.isBlank(path2) && (new File(path2)).isFile()) {
                    viewModel2.startInstall();
                } else {
                    viewModel2.proceed();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                final StartupViewModel startupViewModel4 = (StartupViewModel) receiver;
                final EventChannel events1 = startupViewModel4.events;
                final StateCell _state7 = startupViewModel4.state;
                String path3 = ((StartupState) _state7.getValue()).installInfo.path;
                // A blank path becomes null, and the case then does nothing.
                if (StringsKt.isBlank(path3)) {
                    path3 = null;
                }

                if (path3 != null) {
                    final File apkFile = new File(path3);
                    final UpdateResult result = TvUpdateManager.installApk(startupViewModel4.tvUpdateManager, apkFile, false, 6);
                    if (result instanceof UpdateSuccess) {
                        startupViewModel4.installing = true;
                        final LaunchedJob installJob1 = startupViewModel4.installJob;
                        if (installJob1 != null) {
                            installJob1.cancel(null);
                        }

                        // Any earlier install job was cancelled above, so only this check
                        // coroutine stays stored.
                        startupViewModel4.installJob = CoroutineUtils.launchJob(ViewModelKt.getViewModelScope(startupViewModel4), null, null, new UpdateCheckCoroutine(startupViewModel4, false, null, 0), 3);
                        StartupState state5;
                        StartupState copy4;
                        do {
                            state5 = (StartupState) _state7.getValue();
                            copy4 = StartupState.copy(state5, null, null, false, false,
                                    null, null, null, false, false,
                                    null, UpdateInstallInfo.copy(state5.installInfo, InstallStage.OpeningInstaller, 0L, 0L, null, "", false, false, 110), 7167);
                        } while (!_state7.compareAndSet(state5, copy4));

                        events1.post(new InstallEvent(((UpdateSuccess) result).file));
                        return Unit.INSTANCE;
                    }

                    if (result instanceof PermissionBlocked) {
                        // The failure is recorded before the stage is set to PermissionBlocked.
                        startupViewModel4.prefs.recordInstallFailure();
                        StartupState state10;
                        StartupState copy8;
                        do {
                            state10 = (StartupState) _state7.getValue();
                            copy8 = StartupState.copy(state10, null, null, false, false,
                                    null, null, null, false, false,
                                    null, UpdateInstallInfo.copy(state10.installInfo, InstallStage.PermissionBlocked, 0L, 0L, null, ((PermissionBlocked) result).reason, false, true, 46), 7167);
                        } while (!_state7.compareAndSet(state10, copy8));
                    } else {
                        if (!(result instanceof UpdateError)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        // Only an event is posted; the install info keeps its current stage.
                        events1.post(new InstallFailureEvent(((UpdateError) result).error));
                    }
                }

                return Unit.INSTANCE;
            }
            case 28:
                ((StartupViewModel) receiver).retry();
                return Unit.INSTANCE;
            default: {
                // The first item whose id equals selectedId is toggled; with an empty list, the
                // list is loaded instead.
                final DownloadHolder holder = (DownloadHolder) receiver;
                final DownloadList view = (DownloadList) holder.listState.getValue();
                if (!view.items.isEmpty()) {
                    final Iterator iterator = view.items.iterator();
                    DownloadItem match;
                    while(true) {
                        if (iterator.hasNext()) {
                            final Object select = iterator.next();
                            final int id = ((DownloadItem) select).id;
                            final Integer selectId = view.selectedId;
                            // A null selectedId never matches, so every item is skipped and match
                            // ends as null.
                            if (selectId == null || id != selectId.intValue()) {
                                continue;
                            }

                            match = (DownloadItem) select;
                            break;
                        }

                        // Reached only after the iterator runs out without a match.
                        match = null;
                        break;
                    }

                    if (match != null) {
                        // An item is toggled only when found; with no match the case returns
                        // without loading.
                        holder.toggle(match, true);
                    }
                } else {
                    // An empty list leads to a load using the current title.
                    holder.load(view.title);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
