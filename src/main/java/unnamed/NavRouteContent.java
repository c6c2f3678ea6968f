/*
 * Renders one navigation route for a Compose-style UI, choosing the screen from the int variant
 * fixed at construction. invoke switches on that variant: 0 my list, 1 watch history, 2 the app
 * shell, 3 a category, 4 a movie detail, 5 the player (through showMovieDetail), and any other
 * value a playlist screen. Each branch casts obj2 to the route entry and obj3 to the composer,
 * gets a view model, collects its flows as state, and caches callbacks in remembered slots that
 * are rebuilt only when their keys change. Slots are read by position, so the order of
 * rememberedValue and changed calls must stay the same on every pass.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;

import com.velsano.tv.core.auth.TvAuthRepository;
import com.velsano.tv.viewmodel.CategoryState;
import com.velsano.tv.viewmodel.CategoryViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Route renderer handed to navigation as a four-argument function. Only obj2 (the NavEntry2 being
 * shown) and obj3 (the composer) are read; obj and obj4 are passed through to showMovieDetail,
 * which ignores them too.
 */
public final class NavRouteContent implements QuadFunction {
    /**
     * Selects the screen in invoke: 0 to 5 have their own branches, and every other value,
     * negative ones included, falls to the default playlist branch.
     */
    public final int variant;
    /**
     * Passed to every auth-gated open action and effect task; in variant 4 its membership revision
     * is also collected as state and used as an effect key.
     */
    public final TvAuthRepository authRepository;
    /**
     * Supplies the current back-stack entry that owns most view models, and is captured by the
     * back, open and navigate actions.
     */
    public final AppNavigator navigator;

    /**
     * Stores the same three fields as the constructor further down, which takes navigator first;
     * the two differ only in parameter order, so callers may use either.
     */
    public NavRouteContent(TvAuthRepository authRepository, AppNavigator navigator, int variant) {
        this.variant = variant;
        this.authRepository = authRepository;
        this.navigator = navigator;
    }

    /**
     * Player route for variant 5. It resolves the SearchViewModel owned by the navigator's current
     * entry, parses the movieId argument and, once the selected movie matches that id, shows
     * PlayerOverlay with related titles, a my-list flag and playback callbacks. Until it matches,
     * a loading placeholder with the same back action is shown. A missing or unparsable movieId
     * renders nothing, yet the method still returns DefaultKeys.INSTANCE.
     */
    private final Object showMovieDetail(Object obj, Object obj2, Object obj3, Object obj4) {
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
        int groupMarker = GroupKeys.marker;
        ComposerImpl composer = ComposerImpl.of(composerArg);
        // The owner entry is read from the navigator only when the entry passed in changes or the
        // slot is still empty; later passes reuse it, so the view model stays tied to the entry
        // that was current when this route was first composed.
        boolean entryChanged = composer.changed(entry);
        Object ownerRemembered = composer.rememberedValue();
        AppNavigator navigator = this.navigator;
        if (entryChanged || ownerRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            ownerRemembered = navigator.getCurrentEntry();
            composer.updateRememberedValue(ownerRemembered);
        }
        NavBackStackEntry ownerEntry = (NavBackStackEntry) ownerRemembered;
        // The flag is keyed on entry.key, so a new key starts from a fresh false value instead of
        // carrying over the previous entry's flag.
        boolean keyChanged = composer.changed(entry.getId());
        Object flagRemembered = composer.rememberedValue();
        if (keyChanged || flagRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            flagRemembered = UiUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(flagRemembered);
        }
        WritableState flagState = (WritableState) flagRemembered;
        // The checks are joined with | rather than || so every changed call runs on each pass;
        // stopping early would skip slot reads and shift every slot read after it.
        boolean backChanged = composer.changed(flagState) | composer.changedInstance(navigator) | composer.changedInstance(entry);
        Object backRemembered = composer.rememberedValue();
        boolean isInMyList = false;
        if (backChanged || backRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // The trailing 0 tells this back action apart from the one built in variant 4, which
            // passes 1 with the same navigator, entry and flag.
            backRemembered = new EntryBackAction(navigator, entry, flagState, 0);
            composer.updateRememberedValue(backRemembered);
        }
        NoArgAction onBack = (NoArgAction) backRemembered;
        // Two nested replaceable groups with fixed keys surround the factory and view-model
        // lookup; they are closed by the two endGroup calls below in reverse order, and every
        // branch reuses the same keys.
        composer.startReplaceableGroup(1890788296);
        ViewModelFactory factory = IconCaches.defaultFactory(ownerEntry, composer);
        composer.startReplaceableGroup(1729797275);
        // With no owner entry the lookup falls back to EmptyExtras.INSTANCE instead of failing.
        CreationExtras defaultExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = ViewModels.obtain(SearchViewModel.class, ownerEntry, factory, defaultExtras, composer);
        composer.endGroup(false);
        composer.endGroup(false);
        SearchViewModel searchViewModel = (SearchViewModel) viewModel;
        // Each of these three checks can stop rendering: no bundle, no movieId string, or text
        // that parseIntOrNull cannot turn into an Integer. Any of them leaves the route blank.
        BaseBundle arguments = entry.getArguments();
        if (arguments != null) {
            String movieIdText = arguments.getString("movieId");
            if (movieIdText != null) {
                Integer movieIdValue = NumberParsing.parseIntOrNull(10, movieIdText);
                if (movieIdValue != null) {
                    int movieId = movieIdValue;
                    // Home sections feed the related list, the selected movie decides between
                    // placeholder and player, and my list sets the membership flag.
                    ReadableState homeState = SideEffects.collectState(searchViewModel.homeState, composer);
                    ReadableState selectedState = SideEffects.collectState(searchViewModel.selectedMovie, composer);
                    ReadableState myListState = SideEffects.collectState(searchViewModel.myList, composer);
                    // Remembered with no key, so one scope lasts for as long as this slot stays in
                    // the composition; the later callbacks that capture it compare it by instance.
                    Object scopeRemembered = composer.rememberedValue();
                    Composer.Companion companion = androidx.compose.runtime.Composer.Companion;
                    if (scopeRemembered == companion.getEmpty()) {
                        scopeRemembered = SideEffects.rememberScope(composer);
                        composer.updateRememberedValue(scopeRemembered);
                    }
                    EffectScope scope = (EffectScope) scopeRemembered;
                    // A selected movie counts only if its id equals the route's id. For example,
                    // if the view model still holds movie 7 and the route asks for 9, movie
                    // becomes null and the placeholder shows until selection moves to 9.
                    VideoItem movie = (VideoItem) selectedState.getValue();
                    if (movie == null || movie.id != movieId) {
                        movie = null;
                    }
                    // The related list is rebuilt only when the sections instance or movieId
                    // changes, not when sections are merely read again.
                    boolean relatedChanged = composer.changed(((HomeState) homeState.getValue()).sections) | composer.changedInt(movieId);
                    Object relatedRemembered = composer.rememberedValue();
                    if (relatedChanged || relatedRemembered == companion.getEmpty()) {
                        Iterable sections = ((HomeState) homeState.getValue()).sections;
                        // Flattens every section's items in order before removing duplicates, so
                        // earlier sections win when the same id appears twice.
                        ArrayList allItems = new ArrayList<>();
                        for (SectionContent section : (Iterable<SectionContent>) sections) {
                            CollectionUtils.addAll(allItems, section.items);
                        }
                        // keep the first item for each id, then drop the current movie
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinctItems = new ArrayList<>();
                        // Worked case: sections [1,2] and [2,3] with movieId 3 give allItems
                        // [1,2,2,3], distinctItems [1,2,3] and otherItems [1,2].
                        int allSize = allItems.size();
                        int i = 0;
                        while (i < allSize) {
                            Object item = allItems.get(i);
                            i++;
                            if (seenIds.add(((VideoItem) item).id)) {
                                distinctItems.add(item);
                            }
                        }
                        ArrayList otherItems = new ArrayList<>();
                        // The slot variable points at otherItems before it is filled, so the list
                        // stored below is the finished filtered list.
                        relatedRemembered = otherItems;
                        int distinctSize = distinctItems.size();
                        int j = 0;
                        while (j < distinctSize) {
                            Object item = distinctItems.get(j);
                            j++;
                            // Removing the current id after de-duplication means the movie never
                            // appears among its own related titles, even when several sections
                            // list it.
                            if (((VideoItem) item).id != movieId) {
                                otherItems.add(item);
                            }
                        }
                        composer.updateRememberedValue(relatedRemembered);
                    }
                    List relatedMovies = (List) relatedRemembered;
                    // Both keys are null while no matching movie exists, so the effect keeps a
                    // stable key pair during loading and restarts once a movie or its entries
                    // arrive.
                    Integer effectMovieId = movie != null ? Integer.valueOf(movie.id) : null;
                    List effectEntries = movie != null ? movie.entries : null;
                    // The task is rebuilt when the movie, view model or repository instance
                    // changes, so a launch always captures the current ones.
                    boolean effectChanged = composer.changedInstance(movie) | composer.changedInstance(searchViewModel);
                    TvAuthRepository authRepository = this.authRepository;
                    boolean effectAuthChanged = composer.changedInstance(authRepository) | effectChanged;
                    Object effectRemembered = composer.rememberedValue();
                    if (effectAuthChanged || effectRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        effectRemembered = new MovieEffectTask(movie, searchViewModel, authRepository, null, 4);
                        composer.updateRememberedValue(effectRemembered);
                    }
                    // Launched through launchEffectWithKeys with the id and entries as keys.
                    SideEffects.launchEffectWithKeys(effectMovieId, effectEntries, (BinaryFunction) effectRemembered, composer);
                    // Placeholder branch: it gets the parsed movieId and the same onBack as the
                    // player, so back works while loading.
                    if (movie == null) {
                        composer.startReplaceGroup(12893821);
                        DetailPlaceholders.loadingDetail(movieId, 0, onBack, composer, null);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(399895290);
                        List myList = (List) myListState.getValue();
                        // isInMyList starts false and becomes true at the first entry whose id
                        // equals movie.id; the loop stops there because one match is enough.
                        if (myList != null && !myList.isEmpty()) {
                            Iterator iterator = myList.iterator();
                            while (iterator.hasNext()) {
                                if (((VideoItem) iterator.next()).id == movie.id) {
                                    isInMyList = true;
                                    break;
                                }
                            }
                        }
                        // Each playback callback is a method reference bound to searchViewModel
                        // and cached per view model instance. The name and descriptor strings name
                        // the target method, and the last int differs for each reference.
                        boolean failureChanged = composer.changedInstance(searchViewModel);
                        Object failureRemembered = composer.rememberedValue();
                        if (failureChanged || failureRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            failureRemembered = new FiveArgMethodReference(5, searchViewModel, SearchViewModel.class, "handlePlaybackFailure",
                                    "handlePlaybackFailure(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;J)Z",
                                    0, 0, 1);
                            composer.updateRememberedValue(failureRemembered);
                        }
                        MethodReference failureReference = (MethodReference) failureRemembered;
                        boolean stableChanged = composer.changedInstance(searchViewModel);
                        Object stableRemembered = composer.rememberedValue();
                        if (stableChanged || stableRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            stableRemembered = new FourArgMethodReference(4, searchViewModel, SearchViewModel.class, "markPlaybackStable",
                                    "markPlaybackStable(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0,
                                    0, 2);
                            composer.updateRememberedValue(stableRemembered);
                        }
                        MethodReference stableReference = (MethodReference) stableRemembered;
                        boolean progressChanged = composer.changedInstance(searchViewModel);
                        Object progressRemembered = composer.rememberedValue();
                        if (progressChanged || progressRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            progressRemembered = new FourArgMethodReference(4, searchViewModel, SearchViewModel.class, "recordPlaybackProgress",
                                    "recordPlaybackProgress(Lcom/velsano/tv/catalog/model/Movie;JJI)V", 0, 0, 3);
                            composer.updateRememberedValue(progressRemembered);
                        }
                        MethodReference progressReference = (MethodReference) progressRemembered;
                        // Keyed on the movie too, since this action is built with the movie and
                        // must not keep a previous one.
                        boolean movieActionChanged = composer.changedInstance(searchViewModel) | composer.changedInstance(movie);
                        Object movieActionRemembered = composer.rememberedValue();
                        if (movieActionChanged || movieActionRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            movieActionRemembered = new MovieAction(searchViewModel, movie, 1);
                            composer.updateRememberedValue(movieActionRemembered);
                        }
                        NoArgAction movieAction = (NoArgAction) movieActionRemembered;
                        // Cached on all four captured instances, so the callback is replaced when
                        // any one of scope, view model, movie or repository changes.
                        boolean callbackChanged = composer.changedInstance(scope) | composer.changedInstance(searchViewModel) | composer.changedInstance(movie) | composer.changedInstance(authRepository);
                        Object callbackRemembered = composer.rememberedValue();
                        if (callbackChanged || callbackRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            ScopedMovieCallback scopedCallback = new ScopedMovieCallback(scope, searchViewModel, movie, authRepository, 2);
                            composer.updateRememberedValue(scopedCallback);
                            callbackRemembered = scopedCallback;
                        }
                        TernaryFunction movieCallback = (TernaryFunction) callbackRemembered;
                        // The cached references are cast to the function types PlayerOverlay
                        // takes: a five-argument failure handler and two four-argument callbacks
                        // for the stable and progress events.
                        QuinaryFunction onPlaybackFailure = (QuinaryFunction) failureReference;
                        ComposeRouteFunction onPlaybackStable = (ComposeRouteFunction) stableReference;
                        ComposeRouteFunction onPlaybackProgress = (ComposeRouteFunction) progressReference;
                        boolean viewModelActionChanged = composer.changedInstance(searchViewModel);
                        Object viewModelActionRemembered = composer.rememberedValue();
                        if (viewModelActionChanged || viewModelActionRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            viewModelActionRemembered = new ViewModelAction(searchViewModel, 1);
                            composer.updateRememberedValue(viewModelActionRemembered);
                        }
                        // Receives the matched movie, the filtered related list, the back action
                        // and the my-list flag together with every cached callback; the null and 0
                        // are the two trailing arguments.
                        PlayerUiUtils.PlayerOverlay(movie, relatedMovies, onBack, isInMyList, movieAction, movieCallback, onPlaybackFailure, onPlaybackStable, onPlaybackProgress, (NoArgAction) viewModelActionRemembered, null, composer, 0);
                        composer.endGroup(false);
                    }
                    int endMarker = GroupKeys.marker;
                }
            }
        }
        // Returned on every path, including when the movieId is missing or invalid and nothing was
        // drawn.
        return DefaultKeys.INSTANCE;
    }

    /**
     * Same fields as the first constructor, taking navigator before authRepository.
     */
    public NavRouteContent(AppNavigator navigator, TvAuthRepository authRepository, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.authRepository = authRepository;
    }

    /**
     * Dispatches on variant to one screen branch. result stays DefaultKeys.INSTANCE unless a
     * branch that reads the view-model owner from LocalOwners finds none, in which case it logs
     * through ErrorLog.fail and returns null. Variant 5 returns straight from showMovieDetail.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        // Shared return value; only the no-owner paths in variant 3 and the default branch set it
        // to null.
        kotlin.Unit result = DefaultKeys.INSTANCE;
        switch (variant) {
            // My-list screen: the view model comes from the navigator's current entry, its myList
            // flow is collected, and items open through an auth-gated action that can raise a
            // prompt dialog.
            case 0: {
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
                int groupMarker = GroupKeys.marker;
                ComposerImpl composer = ComposerImpl.of(composerArg);
                boolean entryChanged = composer.changed(entry);
                Object ownerRemembered = composer.rememberedValue();
                AppNavigator navigator = this.navigator;
                if (entryChanged || ownerRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    ownerRemembered = navigator.getCurrentEntry();
                    composer.updateRememberedValue(ownerRemembered);
                }
                NavBackStackEntry ownerEntry = (NavBackStackEntry) ownerRemembered;
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory = IconCaches.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModels.obtain(SearchViewModel.class, ownerEntry, factory, defaultExtras, composer);
                composer.endGroup(false);
                composer.endGroup(false);
                SearchViewModel searchViewModel = (SearchViewModel) viewModel;
                // Only the myList flow is collected here; its current value is read below and
                // passed to myListScreen.
                ReadableState myListState = SideEffects.collectState(searchViewModel.myList, composer);
                Object scopeRemembered = composer.rememberedValue();
                Composer.Companion companion = androidx.compose.runtime.Composer.Companion;
                if (scopeRemembered == companion.getEmpty()) {
                    scopeRemembered = SideEffects.rememberScope(composer);
                    composer.updateRememberedValue(scopeRemembered);
                }
                EffectScope scope = (EffectScope) scopeRemembered;
                // The prompt flag has no key, so it stays false or true across recompositions
                // until an action changes it.
                Object promptRemembered = composer.rememberedValue();
                if (promptRemembered == companion.getEmpty()) {
                    promptRemembered = UiUtils.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(promptRemembered);
                }
                WritableState promptState = (WritableState) promptRemembered;
                boolean scopeChanged = composer.changedInstance(scope);
                TvAuthRepository authRepository = this.authRepository;
                // Rebuilt when the scope, repository or navigator instance changes, since the
                // gated action captures all three.
                boolean openChanged = scopeChanged | composer.changedInstance(authRepository) | composer.changedInstance(navigator);
                Object openRemembered = composer.rememberedValue();
                if (openChanged || openRemembered == companion.getEmpty()) {
                    // The open action is handed promptState; the dialog below appears only while
                    // that state reads true. The trailing 0 is this screen's tag, with 1, 2 and 3
                    // used by the other screens.
                    openRemembered = new AuthGatedAction(scope, authRepository, navigator, promptState, 0);
                    composer.updateRememberedValue(openRemembered);
                }
                ValueAction onOpen = (ValueAction) openRemembered;
                List myList = (List) myListState.getValue();
                boolean toggleChanged = composer.changedInstance(searchViewModel);
                Object toggleRemembered = composer.rememberedValue();
                if (toggleChanged || toggleRemembered == companion.getEmpty()) {
                    // Bound to toggleMyList on searchViewModel and cached per view-model instance,
                    // so the screen sees the same toggle object between passes.
                    toggleRemembered = new DispatchLambda(1, searchViewModel, SearchViewModel.class, "toggleMyList",
                            "toggleMyList(Lcom/velsano/tv/catalog/model/Movie;)V", 0, 0, 16);
                    composer.updateRememberedValue(toggleRemembered);
                }
                // The two nulls and the 0 are the trailing optional arguments, left at their
                // defaults.
                Screens.myListScreen(myList, onOpen, (ValueAction) toggleRemembered, null, null, composer, 0);
                // Both branches open a group with its own key, even the empty one, so switching
                // between showing and hiding the dialog replaces one group with the other instead
                // of shifting the slots after it.
                if ((Boolean) promptState.getValue()) {
                    composer.startReplaceGroup(109218690);
                    Object dismissRemembered = composer.rememberedValue();
                    if (dismissRemembered == companion.getEmpty()) {
                        // Built once, with no key, because it only captures promptState, which is
                        // itself the same remembered object on every pass.
                        dismissRemembered = new StateResetAction(promptState, 7);
                        composer.updateRememberedValue(dismissRemembered);
                    }
                    NoArgAction onDismiss = (NoArgAction) dismissRemembered;
                    boolean navigatorChanged = composer.changedInstance(navigator);
                    Object confirmRemembered = composer.rememberedValue();
                    if (navigatorChanged || confirmRemembered == companion.getEmpty()) {
                        // Rebuilt when the navigator instance changes; it captures promptState as
                        // well, and its trailing 1 differs from the other screens' 2, 3, 4 and 5.
                        confirmRemembered = new NavigateAction(navigator, promptState, 1);
                        composer.updateRememberedValue(confirmRemembered);
                    }
                    Screens.promptDialog(onDismiss, (NoArgAction) confirmRemembered, composer, 6);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(109593480);
                    composer.endGroup(false);
                }
                break;
            }
            // Watch-history screen: same owner and view-model lookup and prompt flow as variant 0,
            // showing the watchHistory flow with open, item and clear actions.
            case 1: {
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
                int groupMarker = GroupKeys.marker;
                ComposerImpl composer = ComposerImpl.of(composerArg);
                boolean entryChanged = composer.changed(entry);
                Object ownerRemembered = composer.rememberedValue();
                AppNavigator navigator = this.navigator;
                if (entryChanged || ownerRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    ownerRemembered = navigator.getCurrentEntry();
                    composer.updateRememberedValue(ownerRemembered);
                }
                NavBackStackEntry ownerEntry = (NavBackStackEntry) ownerRemembered;
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory = IconCaches.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModels.obtain(SearchViewModel.class, ownerEntry, factory, defaultExtras, composer);
                composer.endGroup(false);
                composer.endGroup(false);
                SearchViewModel searchViewModel = (SearchViewModel) viewModel;
                ReadableState historyState = SideEffects.collectState(searchViewModel.watchHistory, composer);
                Object scopeRemembered = composer.rememberedValue();
                Composer.Companion companion = androidx.compose.runtime.Composer.Companion;
                if (scopeRemembered == companion.getEmpty()) {
                    scopeRemembered = SideEffects.rememberScope(composer);
                    composer.updateRememberedValue(scopeRemembered);
                }
                EffectScope scope = (EffectScope) scopeRemembered;
                Object promptRemembered = composer.rememberedValue();
                if (promptRemembered == companion.getEmpty()) {
                    promptRemembered = UiUtils.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(promptRemembered);
                }
                WritableState promptState = (WritableState) promptRemembered;
                boolean scopeChanged = composer.changedInstance(scope);
                TvAuthRepository authRepository = this.authRepository;
                // Same keys as variant 0 in a different order; since | evaluates every operand,
                // each changed call still runs once per pass in this fixed order.
                boolean openChanged = composer.changedInstance(authRepository) | scopeChanged | composer.changedInstance(navigator);
                Object openRemembered = composer.rememberedValue();
                if (openChanged || openRemembered == companion.getEmpty()) {
                    // Trailing 1 marks this as the history screen's gated open action.
                    openRemembered = new AuthGatedAction(scope, authRepository, navigator, promptState, 1);
                    composer.updateRememberedValue(openRemembered);
                }
                ValueAction onOpen = (ValueAction) openRemembered;
                List history = (List) historyState.getValue();
                // Keyed with changed on onOpen rather than changedInstance, so the adapter is
                // rebuilt whenever a new gated action object replaces the old one.
                boolean openActionChanged = composer.changed(onOpen);
                Object adapterRemembered = composer.rememberedValue();
                if (openActionChanged || adapterRemembered == companion.getEmpty()) {
                    // Wraps onOpen so the history screen gets a ValueAction built over it; the 8
                    // is this adapter's tag.
                    adapterRemembered = new ValueActionAdapter(onOpen, 8);
                    composer.updateRememberedValue(adapterRemembered);
                }
                ValueAction onOpenAdapted = (ValueAction) adapterRemembered;
                boolean itemActionChanged = composer.changedInstance(searchViewModel);
                Object itemActionRemembered = composer.rememberedValue();
                if (itemActionChanged || itemActionRemembered == companion.getEmpty()) {
                    itemActionRemembered = new ViewModelValueAction(searchViewModel, 0);
                    composer.updateRememberedValue(itemActionRemembered);
                }
                ValueAction itemAction = (ValueAction) itemActionRemembered;
                boolean clearChanged = composer.changedInstance(searchViewModel);
                Object clearRemembered = composer.rememberedValue();
                if (clearChanged || clearRemembered == companion.getEmpty()) {
                    // Bound to clearWatchHistory with no arguments and cached per view-model
                    // instance.
                    clearRemembered = new NoArgMethodReference(0, searchViewModel, SearchViewModel.class, "clearWatchHistory", "clearWatchHistory()V", 0, 0, 0);
                    composer.updateRememberedValue(clearRemembered);
                }
                // Passes the history list, adapted open action, item action and clear action; the
                // trailing 0 and 112 are the last two int arguments to the call.
                HistoryScreens.watchHistoryScreen(history, onOpenAdapted, itemAction, (NoArgAction) clearRemembered, null, 0, null, composer, 0, 112);
                if ((Boolean) promptState.getValue()) {
                    composer.startReplaceGroup(167350755);
                    Object dismissRemembered = composer.rememberedValue();
                    if (dismissRemembered == companion.getEmpty()) {
                        dismissRemembered = new StateResetAction(promptState, 8);
                        composer.updateRememberedValue(dismissRemembered);
                    }
                    NoArgAction onDismiss = (NoArgAction) dismissRemembered;
                    boolean navigatorChanged = composer.changedInstance(navigator);
                    Object confirmRemembered = composer.rememberedValue();
                    if (navigatorChanged || confirmRemembered == companion.getEmpty()) {
                        confirmRemembered = new NavigateAction(navigator, promptState, 2);
                        composer.updateRememberedValue(confirmRemembered);
                    }
                    Screens.promptDialog(onDismiss, (NoArgAction) confirmRemembered, composer, 6);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(167725545);
                    composer.endGroup(false);
                }
                break;
            }
            // App shell: the owner entry and view model are resolved like the other branches, then
            // the initialRoute argument decides the first tab.
            case 2: {
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
                int groupMarker = GroupKeys.marker;
                ComposerImpl composer = ComposerImpl.of(composerArg);
                boolean entryChanged = composer.changed(entry);
                Object ownerRemembered = composer.rememberedValue();
                AppNavigator navigator = this.navigator;
                if (entryChanged || ownerRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    ownerRemembered = navigator.getCurrentEntry();
                    composer.updateRememberedValue(ownerRemembered);
                }
                NavBackStackEntry ownerEntry = (NavBackStackEntry) ownerRemembered;
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory = IconCaches.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModels.obtain(SearchViewModel.class, ownerEntry, factory, defaultExtras, composer);
                composer.endGroup(false);
                composer.endGroup(false);
                SearchViewModel searchViewModel = (SearchViewModel) viewModel;
                BaseBundle arguments = entry.getArguments();
                // A missing bundle and a missing key both give null here.
                String initialRoute = arguments != null ? arguments.getString("initialRoute") : null;
                // A blank value counts as missing. For example "   " becomes null and then "home",
                // while "search" passes through unchanged.
                if (initialRoute != null && StringBlankCheck.isBlank(initialRoute)) {
                    initialRoute = null;
                }
                if (initialRoute == null) {
                    initialRoute = "home";
                }
                // Hands over the navigator, the shared SearchViewModel, the repository and the
                // resolved route; this branch keeps no remembered callbacks of its own.
                Screens.appShell(navigator, searchViewModel, this.authRepository, initialRoute, composer, 0);
                break;
            }
            // Category screen: requires a positive categoryId argument and takes the view model
            // from LocalOwners instead of the navigator's entry.
            case 3: {
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
                int groupMarker = GroupKeys.marker;
                BaseBundle arguments = entry.getArguments();
                if (arguments != null) {
                    String categoryIdText = arguments.getString("categoryId");
                    if (categoryIdText != null) {
                        // Each null stop here leaves the route blank but still returns
                        // DefaultKeys.INSTANCE.
                        Integer categoryIdValue = NumberParsing.parseIntOrNull(10, categoryIdText);
                        if (categoryIdValue != null) {
                            // Zero and negatives are rejected as well as unparsable text. For
                            // example "12" proceeds, while "0" or "-3" render nothing.
                            if (categoryIdValue.intValue() <= 0) {
                                categoryIdValue = null;
                            }
                            if (categoryIdValue != null) {
                                int categoryId = categoryIdValue;
                                ComposerImpl composer = ComposerImpl.of(composerArg);
                                composer.startReplaceableGroup(1890788296);
                                // Unlike variants 0, 1, 2, 4 and 5, the owner comes from
                                // LocalOwners.current and may be null.
                                ViewModelStoreOwner owner = LocalOwners.current(composer);
                                if (owner != null) {
                                    ViewModelFactory factory = IconCaches.defaultFactory(owner, composer);
                                    composer.startReplaceableGroup(1729797275);
                                    // Extras are read only when the owner implements
                                    // ExtrasProvider; any other owner gets EmptyExtras.INSTANCE.
                                    CreationExtras defaultExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                                    ViewModel viewModel = ViewModels.obtain(CategoryViewModel.class, owner, factory, defaultExtras, composer);
                                    composer.endGroup(false);
                                    composer.endGroup(false);
                                    CategoryViewModel categoryViewModel = (CategoryViewModel) viewModel;
                                    ReadableState categoryStateHolder = SideEffects.collectState(categoryViewModel.state, composer);
                                    Object scopeRemembered = composer.rememberedValue();
                                    Composer.Companion companion = androidx.compose.runtime.Composer.Companion;
                                    if (scopeRemembered == companion.getEmpty()) {
                                        scopeRemembered = SideEffects.rememberScope(composer);
                                        composer.updateRememberedValue(scopeRemembered);
                                    }
                                    EffectScope scope = (EffectScope) scopeRemembered;
                                    Object promptRemembered = composer.rememberedValue();
                                    if (promptRemembered == companion.getEmpty()) {
                                        promptRemembered = UiUtils.mutableStateOf(Boolean.FALSE);
                                        composer.updateRememberedValue(promptRemembered);
                                    }
                                    WritableState promptState = (WritableState) promptRemembered;
                                    // Keyed on the view model instance and the id, so navigating
                                    // to another category builds a new load task for it.
                                    boolean loadChanged = composer.changedInstance(categoryViewModel) | composer.changedInt(categoryId);
                                    Object loadRemembered = composer.rememberedValue();
                                    if (loadChanged || loadRemembered == companion.getEmpty()) {
                                        loadRemembered = new LoadTask(categoryViewModel, categoryId, null, 12);
                                        composer.updateRememberedValue(loadRemembered);
                                    }
                                    // Launched with categoryIdValue as its key.
                                    SideEffects.launchEffect((BinaryFunction) loadRemembered, composer, categoryIdValue);
                                    boolean scopeChanged = composer.changedInstance(scope);
                                    TvAuthRepository authRepository = this.authRepository;
                                    boolean authChanged = scopeChanged | composer.changedInstance(authRepository);
                                    AppNavigator navigator = this.navigator;
                                    // The gated open action captures scope, repository and
                                    // navigator, so a change in any of them rebuilds it.
                                    boolean openChanged = composer.changedInstance(navigator) | authChanged;
                                    Object openRemembered = composer.rememberedValue();
                                    if (openChanged || openRemembered == companion.getEmpty()) {
                                        // Trailing 2 is the category screen's tag for the gated
                                        // open action.
                                        AuthGatedAction gatedAction = new AuthGatedAction(scope, authRepository, navigator, promptState, 2);
                                        composer.updateRememberedValue(gatedAction);
                                        openRemembered = gatedAction;
                                    }
                                    ValueAction onOpen = (ValueAction) openRemembered;
                                    CategoryState categoryState = (CategoryState) categoryStateHolder.getValue();
                                    boolean categoryChanged = composer.changedInstance(categoryViewModel);
                                    Object categoryRemembered = composer.rememberedValue();
                                    if (categoryChanged || categoryRemembered == companion.getEmpty()) {
                                        // The five selection references below are each bound to
                                        // one CategoryViewModel method by name and descriptor and
                                        // cached per view-model instance; their trailing ints run
                                        // 17 to 21.
                                        categoryRemembered = new DispatchLambda(1, categoryViewModel, CategoryViewModel.class, "selectCategory",
                                                "selectCategory(Lcom/velsano/tv/catalog/model/Category;)V", 0, 0, 17);
                                        composer.updateRememberedValue(categoryRemembered);
                                    }
                                    ValueAction onSelectCategory = (ValueAction) categoryRemembered;
                                    boolean sortChanged = composer.changedInstance(categoryViewModel);
                                    Object sortRemembered = composer.rememberedValue();
                                    if (sortChanged || sortRemembered == companion.getEmpty()) {
                                        sortRemembered = new DispatchLambda(1, categoryViewModel, CategoryViewModel.class, "selectSort",
                                                "selectSort(Lcom/velsano/tv/viewmodel/CategorySortOption;)V", 0, 0,
                                                18);
                                        composer.updateRememberedValue(sortRemembered);
                                    }
                                    ValueAction onSelectSort = (ValueAction) sortRemembered;
                                    boolean areaChanged = composer.changedInstance(categoryViewModel);
                                    Object areaRemembered = composer.rememberedValue();
                                    if (areaChanged || areaRemembered == companion.getEmpty()) {
                                        areaRemembered = new DispatchLambda(1, categoryViewModel, CategoryViewModel.class, "selectArea",
                                                "selectArea(Ljava/lang/String;)V", 0, 0, 19);
                                        composer.updateRememberedValue(areaRemembered);
                                    }
                                    ValueAction onSelectArea = (ValueAction) areaRemembered;
                                    boolean classChanged = composer.changedInstance(categoryViewModel);
                                    Object classRemembered = composer.rememberedValue();
                                    if (classChanged || classRemembered == companion.getEmpty()) {
                                        classRemembered = new DispatchLambda(1, categoryViewModel, CategoryViewModel.class, "selectClass",
                                                "selectClass(Ljava/lang/String;)V", 0, 0, 20);
                                        composer.updateRememberedValue(classRemembered);
                                    }
                                    ValueAction onSelectClass = (ValueAction) classRemembered;
                                    boolean yearChanged = composer.changedInstance(categoryViewModel);
                                    Object yearRemembered = composer.rememberedValue();
                                    if (yearChanged || yearRemembered == companion.getEmpty()) {
                                        yearRemembered = new DispatchLambda(1, categoryViewModel, CategoryViewModel.class, "selectYear",
                                                "selectYear(Ljava/lang/String;)V", 0, 0, 21);
                                        composer.updateRememberedValue(yearRemembered);
                                    }
                                    ValueAction onSelectYear = (ValueAction) yearRemembered;
                                    boolean loadMoreChanged = composer.changedInstance(categoryViewModel);
                                    Object loadMoreRemembered = composer.rememberedValue();
                                    if (loadMoreChanged || loadMoreRemembered == companion.getEmpty()) {
                                        // Bound to loadMore with no arguments; the trailing 1 is
                                        // its tag.
                                        loadMoreRemembered = new NoArgMethodReference(0, categoryViewModel, CategoryViewModel.class, "loadMore", "loadMore()V",
                                                0, 0, 1);
                                        composer.updateRememberedValue(loadMoreRemembered);
                                    }
                                    NoArgAction onLoadMore = (NoArgAction) loadMoreRemembered;
                                    // Also keyed on the state holder, since StateAction captures
                                    // categoryStateHolder along with the view model.
                                    boolean stateActionChanged = composer.changed(categoryStateHolder) | composer.changedInstance(categoryViewModel);
                                    Object stateActionRemembered = composer.rememberedValue();
                                    if (stateActionChanged || stateActionRemembered == companion.getEmpty()) {
                                        stateActionRemembered = new StateAction(23, categoryViewModel, categoryStateHolder);
                                        composer.updateRememberedValue(stateActionRemembered);
                                    }
                                    // Passes the current state, all the cached actions and onOpen;
                                    // null, true, 0, null and the trailing ints 0, 6 and 6656 are
                                    // this call's fixed extra arguments.
                                    CategoryScreens.categoryScreen(categoryState, onSelectCategory, onSelectSort, onSelectArea, onSelectClass, onSelectYear, onLoadMore, (NoArgAction) stateActionRemembered, onOpen, null, true, 0, null,
                                            composer, 0, 6, 6656);
                                    // Same dialog pattern as the list screens, with its own group
                                    // keys and dismiss tag 9 and navigate tag 3.
                                    if ((Boolean) promptState.getValue()) {
                                        composer.startReplaceGroup(226143492);
                                        Object dismissRemembered = composer.rememberedValue();
                                        if (dismissRemembered == companion.getEmpty()) {
                                            dismissRemembered = new StateResetAction(promptState, 9);
                                            composer.updateRememberedValue(dismissRemembered);
                                        }
                                        NoArgAction onDismiss = (NoArgAction) dismissRemembered;
                                        boolean navigatorChanged = composer.changedInstance(navigator);
                                        Object confirmRemembered = composer.rememberedValue();
                                        if (navigatorChanged || confirmRemembered == companion.getEmpty()) {
                                            confirmRemembered = new NavigateAction(navigator, promptState, 3);
                                            composer.updateRememberedValue(confirmRemembered);
                                        }
                                        Screens.promptDialog(onDismiss, (NoArgAction) confirmRemembered, composer, 6);
                                        composer.endGroup(false);
                                    } else {
                                        composer.startReplaceGroup(226518282);
                                        composer.endGroup(false);
                                    }
                                } else {
                                    // No owner: the error is reported through ErrorLog.fail and
                                    // the branch returns null instead of DefaultKeys.INSTANCE.
                                    ErrorLog.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                                    result = null;
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Movie detail screen. Per-movie states are kept and reset whenever movieId changes; a
            // load task fills movieState, two effects react to the loaded movie and to membership
            // changes, and animatedContent switches on the loading state. A non-null dialogState
            // shows a detail dialog.
            case 4: {
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
                int groupMarker = GroupKeys.marker;
                ComposerImpl composer = ComposerImpl.of(composerArg);
                boolean entryChanged = composer.changed(entry);
                Object ownerRemembered = composer.rememberedValue();
                AppNavigator navigator = this.navigator;
                if (entryChanged || ownerRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    ownerRemembered = navigator.getCurrentEntry();
                    composer.updateRememberedValue(ownerRemembered);
                }
                NavBackStackEntry ownerEntry = (NavBackStackEntry) ownerRemembered;
                boolean keyChanged = composer.changed(entry.getId());
                Object flagRemembered = composer.rememberedValue();
                if (keyChanged || flagRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    flagRemembered = UiUtils.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(flagRemembered);
                }
                WritableState flagState = (WritableState) flagRemembered;
                // Same back-action keys as the player route; the trailing 1 tells this one apart
                // from the player's 0.
                boolean backChanged = composer.changed(flagState) | composer.changedInstance(navigator) | composer.changedInstance(entry);
                Object backRemembered = composer.rememberedValue();
                if (backChanged || backRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    backRemembered = new EntryBackAction(navigator, entry, flagState, 1);
                    composer.updateRememberedValue(backRemembered);
                }
                NoArgAction onBack = (NoArgAction) backRemembered;
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory = IconCaches.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModels.obtain(SearchViewModel.class, ownerEntry, factory, defaultExtras, composer);
                composer.endGroup(false);
                composer.endGroup(false);
                SearchViewModel searchViewModel = (SearchViewModel) viewModel;
                BaseBundle arguments = entry.getArguments();
                if (arguments != null) {
                    String movieIdText = arguments.getString("movieId");
                    if (movieIdText != null) {
                        Integer movieIdValue = NumberParsing.parseIntOrNull(10, movieIdText);
                        if (movieIdValue != null) {
                            int movieId = movieIdValue;
                            SideEffects.collectState(searchViewModel.homeState, composer);
                            ReadableState myListState = SideEffects.collectState(searchViewModel.myList, composer);
                            TvAuthRepository authRepository = this.authRepository;
                            // Collected as state so its value can key the membership effect below.
                            ReadableState membershipState = SideEffects.collectState(authRepository.getMembershipRevision(), composer);
                            // Each of the five states below is keyed on movieId, so a new id
                            // replaces them all with fresh ones: no movie, loading true, no
                            // dialog, no snapshot and a time of 0.
                            boolean movieKeyChanged = composer.changedInt(movieId);
                            Object movieRemembered = composer.rememberedValue();
                            if (movieKeyChanged || movieRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                movieRemembered = UiUtils.mutableStateOf(null);
                                composer.updateRememberedValue(movieRemembered);
                            }
                            ReadableState movieState = (WritableState) movieRemembered;
                            boolean loadingKeyChanged = composer.changedInt(movieId);
                            Object loadingRemembered = composer.rememberedValue();
                            if (loadingKeyChanged || loadingRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                // Loading starts true so the first frame for any id is treated as
                                // loading until the load task changes it.
                                loadingRemembered = UiUtils.mutableStateOf(Boolean.TRUE);
                                composer.updateRememberedValue(loadingRemembered);
                            }
                            ReadableState loadingState = (WritableState) loadingRemembered;
                            boolean dialogKeyChanged = composer.changedInt(movieId);
                            Object dialogRemembered = composer.rememberedValue();
                            if (dialogKeyChanged || dialogRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                dialogRemembered = UiUtils.mutableStateOf(null);
                                composer.updateRememberedValue(dialogRemembered);
                            }
                            WritableState dialogState = (WritableState) dialogRemembered;
                            boolean snapshotKeyChanged = composer.changedInt(movieId);
                            Object snapshotRemembered = composer.rememberedValue();
                            if (snapshotKeyChanged || snapshotRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                snapshotRemembered = UiUtils.mutableStateOf(null);
                                composer.updateRememberedValue(snapshotRemembered);
                            }
                            WritableState snapshotState = (WritableState) snapshotRemembered;
                            boolean timeKeyChanged = composer.changedInt(movieId);
                            Object timeRemembered = composer.rememberedValue();
                            if (timeKeyChanged || timeRemembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                // TimeState starts at 0L and, like the other per-movie states, is
                                // recreated for each new movieId.
                                timeRemembered = new TimeState(0L);
                                composer.updateRememberedValue(timeRemembered);
                            }
                            TimeState timeState = (TimeState) timeRemembered;
                            Object scopeRemembered = composer.rememberedValue();
                            Composer.Companion companion = androidx.compose.runtime.Composer.Companion;
                            if (scopeRemembered == companion.getEmpty()) {
                                scopeRemembered = SideEffects.rememberScope(composer);
                                composer.updateRememberedValue(scopeRemembered);
                            }
                            EffectScope scope = (EffectScope) scopeRemembered;
                            // The load task captures loadingState and movieState, so it is keyed
                            // on those holders as well as on the id and the view model.
                            boolean loadChanged = composer.changed(loadingState) | composer.changedInstance(searchViewModel) | composer.changedInt(movieId) | composer.changed(movieState);
                            Object loadRemembered = composer.rememberedValue();
                            if (loadChanged || loadRemembered == companion.getEmpty()) {
                                // Built with movieId so it loads that movie into movieState and
                                // updates loadingState; the null and 3 are its last constructor
                                // arguments.
                                loadRemembered = new MovieLoadTask(searchViewModel, movieId, loadingState, movieState, null, 3);
                                composer.updateRememberedValue(loadRemembered);
                            }
                            // Launched with movieIdValue as its key, so it restarts when the
                            // route's id changes.
                            SideEffects.launchEffect((BinaryFunction) loadRemembered, composer, movieIdValue);
                            // Read after the load effect is registered; it stays null until the
                            // load task stores a movie.
                            VideoItem movie = (VideoItem) movieState.getValue();
                            ReadableState selectedState = SideEffects.collectState(searchViewModel.selectedMovie, composer);
                            // pendingState is also reset per movieId and is shared only with the
                            // detail effect task.
                            boolean pendingKeyChanged = composer.changedInt(movieId);
                            Object pendingRemembered = composer.rememberedValue();
                            if (pendingKeyChanged || pendingRemembered == companion.getEmpty()) {
                                pendingRemembered = UiUtils.mutableStateOf(null);
                                composer.updateRememberedValue(pendingRemembered);
                            }
                            WritableState pendingState = (WritableState) pendingRemembered;
                            // Null until a movie is loaded, so the detail effect starts with a
                            // null key and is launched again once movie.id is known.
                            Integer effectMovieId = movie != null ? Integer.valueOf(movie.id) : null;
                            // Every captured holder and instance is a key, so the task never keeps
                            // stale state objects after a movieId reset.
                            boolean detailChanged = composer.changedInstance(movie) | composer.changed(pendingState) | composer.changedInstance(searchViewModel) | composer.changed(snapshotState) | composer.changed(timeState) | composer.changedInstance(scope)
                                    | composer.changedInstance(authRepository) | composer.changed(dialogState);
                            Object detailRemembered = composer.rememberedValue();
                            if (detailChanged || detailRemembered == companion.getEmpty()) {
                                detailRemembered = new DetailEffectTask(movie, searchViewModel, pendingState, scope, snapshotState, timeState, authRepository, dialogState, null);
                                composer.updateRememberedValue(detailRemembered);
                            }
                            SideEffects.launchEffect((BinaryFunction) detailRemembered, composer, effectMovieId);
                            // The collected revision is read as a Number and converted to long so
                            // it can serve as an effect key.
                            Long membershipRevision = ((Number) membershipState.getValue()).longValue();
                            DetailSnapshot snapshot = (DetailSnapshot) snapshotState.getValue();
                            // Keyed on every state holder and instance the membership task
                            // captures, including selectedState and movieId.
                            boolean membershipChanged = composer.changed(snapshotState) | composer.changed(timeState) | composer.changed(selectedState) | composer.changedInt(movieId) | composer.changedInstance(movie)
                                    | composer.changedInstance(authRepository) | composer.changedInstance(searchViewModel) | composer.changed(dialogState);
                            Object membershipRemembered = composer.rememberedValue();
                            if (membershipChanged || membershipRemembered == companion.getEmpty()) {
                                membershipRemembered = new MembershipEffectTask(movie, authRepository, searchViewModel, snapshotState, timeState, selectedState, movieId,
                                        dialogState, null);
                                composer.updateRememberedValue(membershipRemembered);
                            }
                            // Runs again when the repository's membership revision or the current
                            // snapshot changes, even if the movie stays the same.
                            SideEffects.launchEffectWithKeys(membershipRevision, snapshot, (BinaryFunction) membershipRemembered, composer);
                            // The animated content switches on this pair, the loading flag and
                            // whether a movie is present, so loading, loaded and failed each have
                            // their own target.
                            DetailLoadState loadState = new DetailLoadState((Boolean) loadingState.getValue(), movie != null);
                            Object transformRemembered = composer.rememberedValue();
                            if (transformRemembered == companion.getEmpty()) {
                                // Built once with no key; it is the transform passed to
                                // animatedContent for every change of loadState.
                                transformRemembered = new ContentTransform(23);
                                composer.updateRememberedValue(transformRemembered);
                            }
                            // The content lambda is remembered under a fixed key and captures the
                            // movie, id, back action, view model and every shared state, so the
                            // content always reads the same holders as the effects.
                            ContentTransitions.animatedContent(loadState, null, (ValueAction) transformRemembered, null, "detail_content_transition", null,
                                    ComposableLambdas.rememberLambda(1312349380,
                                    new DetailContent(movie, movieId, onBack, searchViewModel, snapshotState, timeState, scope, authRepository, dialogState, selectedState, myListState), composer),
                                    composer, 1597824);
                            // The dialog shows only while dialogState holds a DownloadEntity; each
                            // branch uses its own group key.
                            DownloadEntity dialogValue = (DownloadEntity) dialogState.getValue();
                            if (dialogValue == null) {
                                composer.startReplaceGroup(349202790);
                                composer.endGroup(false);
                            } else {
                                composer.startReplaceGroup(349202791);
                                boolean dialogChanged = composer.changed(dialogState);
                                Object dismissRemembered = composer.rememberedValue();
                                if (dialogChanged || dismissRemembered == companion.getEmpty()) {
                                    // Both dialog actions capture dialogState, so they are rebuilt
                                    // when it changes; confirm also depends on the navigator.
                                    dismissRemembered = new StateResetAction(dialogState, 13);
                                    composer.updateRememberedValue(dismissRemembered);
                                }
                                NoArgAction onDismiss = (NoArgAction) dismissRemembered;
                                boolean confirmChanged = composer.changed(dialogState) | composer.changedInstance(navigator);
                                Object confirmRemembered = composer.rememberedValue();
                                if (confirmChanged || confirmRemembered == companion.getEmpty()) {
                                    confirmRemembered = new NavigateAction(navigator, dialogState, 5);
                                    composer.updateRememberedValue(confirmRemembered);
                                }
                                Screens.detailDialog(dialogValue, onDismiss, (NoArgAction) confirmRemembered, composer, 0);
                                composer.endGroup(false);
                            }
                        }
                    }
                }
                break;
            }
            case 5:
                // Delegates with all four arguments; the player route and its DefaultKeys.INSTANCE
                // result come from showMovieDetail.
                return showMovieDetail(obj, obj2, obj3, obj4);
            // Playlist screen for every variant not matched above: a DownloadHolder from
            // LocalOwners supplies the list state, with category, playlist and movie selection,
            // retry and the shared gated-open prompt flow.
            default: {
                androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
                int groupMarker = GroupKeys.marker;
                ComposerImpl composer = ComposerImpl.of(composerArg);
                composer.startReplaceableGroup(1890788296);
                // As in variant 3, a missing owner skips the screen and makes invoke return null.
                ViewModelStoreOwner owner = LocalOwners.current(composer);
                if (owner != null) {
                    ViewModelFactory factory = IconCaches.defaultFactory(owner, composer);
                    composer.startReplaceableGroup(1729797275);
                    CreationExtras defaultExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    ViewModel viewModel = ViewModels.obtain(DownloadHolder.class, owner, factory, defaultExtras, composer);
                    composer.endGroup(false);
                    composer.endGroup(false);
                    DownloadHolder downloadHolder = (DownloadHolder) viewModel;
                    ReadableState listState = SideEffects.collectState(downloadHolder.state, composer);
                    Object scopeRemembered = composer.rememberedValue();
                    Composer.Companion companion = androidx.compose.runtime.Composer.Companion;
                    if (scopeRemembered == companion.getEmpty()) {
                        scopeRemembered = SideEffects.rememberScope(composer);
                        composer.updateRememberedValue(scopeRemembered);
                    }
                    EffectScope scope = (EffectScope) scopeRemembered;
                    Object promptRemembered = composer.rememberedValue();
                    if (promptRemembered == companion.getEmpty()) {
                        promptRemembered = UiUtils.mutableStateOf(Boolean.FALSE);
                        composer.updateRememberedValue(promptRemembered);
                    }
                    WritableState promptState = (WritableState) promptRemembered;
                    boolean scopeChanged = composer.changedInstance(scope);
                    TvAuthRepository authRepository = this.authRepository;
                    boolean authChanged = scopeChanged | composer.changedInstance(authRepository);
                    AppNavigator navigator = this.navigator;
                    boolean openChanged = authChanged | composer.changedInstance(navigator);
                    Object openRemembered = composer.rememberedValue();
                    if (openChanged || openRemembered == companion.getEmpty()) {
                        // Trailing 3 is the playlist screen's tag for the gated open action.
                        openRemembered = new AuthGatedAction(scope, authRepository, navigator, promptState, 3);
                        composer.updateRememberedValue(openRemembered);
                    }
                    ValueAction onOpen = (ValueAction) openRemembered;
                    DownloadList downloadList = (DownloadList) listState.getValue();
                    boolean categoryChanged = composer.changedInstance(downloadHolder);
                    Object categoryRemembered = composer.rememberedValue();
                    if (categoryChanged || categoryRemembered == companion.getEmpty()) {
                        // The three selection references are bound to DownloadHolder methods and
                        // cached per holder instance; their trailing ints are 13, 14 and 15.
                        DispatchLambda categoryReference = new DispatchLambda(1, downloadHolder, DownloadHolder.class, "selectCategory",
                                "selectCategory(Lcom/velsano/tv/catalog/model/PlaylistCategory;)V", 0, 0, 13);
                        composer.updateRememberedValue(categoryReference);
                        categoryRemembered = categoryReference;
                    }
                    ValueAction onSelectCategory = (ValueAction) categoryRemembered;
                    boolean playlistChanged = composer.changedInstance(downloadHolder);
                    Object playlistRemembered = composer.rememberedValue();
                    if (playlistChanged || playlistRemembered == companion.getEmpty()) {
                        DispatchLambda playlistReference = new DispatchLambda(1, downloadHolder, DownloadHolder.class, "selectPlaylist",
                                "selectPlaylist(Lcom/velsano/tv/catalog/model/CuratedPlaylist;)V", 0, 0, 14);
                        composer.updateRememberedValue(playlistReference);
                        playlistRemembered = playlistReference;
                    }
                    ValueAction onSelectPlaylist = (ValueAction) playlistRemembered;
                    boolean movieChanged = composer.changedInstance(downloadHolder);
                    Object movieRemembered = composer.rememberedValue();
                    if (movieChanged || movieRemembered == companion.getEmpty()) {
                        movieRemembered = new DispatchLambda(1, downloadHolder, DownloadHolder.class, "selectMovie",
                                "selectMovie(Lcom/velsano/tv/catalog/model/Movie;)V", 0, 0, 15);
                        composer.updateRememberedValue(movieRemembered);
                    }
                    ValueAction onSelectMovie = (ValueAction) movieRemembered;
                    boolean retryChanged = composer.changedInstance(downloadHolder);
                    Object retryRemembered = composer.rememberedValue();
                    if (retryChanged || retryRemembered == companion.getEmpty()) {
                        // Retry is bound to DownloadHolder.retry with no arguments and cached per
                        // holder instance.
                        ActionDispatcher retryReference = new ActionDispatcher(0, downloadHolder, DownloadHolder.class, "retry", "retry()V", 0, 0, 29);
                        composer.updateRememberedValue(retryReference);
                        retryRemembered = retryReference;
                    }
                    // The list state value may change every pass while the cached actions keep
                    // their identity unless the holder changes.
                    PlaylistScreens.playlistScreen(downloadList, onSelectCategory, onSelectPlaylist, onSelectMovie, (NoArgAction) retryRemembered, onOpen, null, composer, 0);
                    // Same two-group dialog pattern as the other screens, with dismiss tag 10 and
                    // navigate tag 4.
                    if ((Boolean) promptState.getValue()) {
                        composer.startReplaceGroup(51312801);
                        Object dismissRemembered = composer.rememberedValue();
                        if (dismissRemembered == companion.getEmpty()) {
                            dismissRemembered = new StateResetAction(promptState, 10);
                            composer.updateRememberedValue(dismissRemembered);
                        }
                        NoArgAction onDismiss = (NoArgAction) dismissRemembered;
                        boolean navigatorChanged = composer.changedInstance(navigator);
                        Object confirmRemembered = composer.rememberedValue();
                        if (navigatorChanged || confirmRemembered == companion.getEmpty()) {
                            confirmRemembered = new NavigateAction(navigator, promptState, 4);
                            composer.updateRememberedValue(confirmRemembered);
                        }
                        Screens.promptDialog(onDismiss, (NoArgAction) confirmRemembered, composer, 6);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(51687591);
                        composer.endGroup(false);
                    }
                } else {
                    // Same failure path as variant 3: the error is reported and invoke returns
                    // null.
                    ErrorLog.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    result = null;
                }
                break;
            }
        }
        // DefaultKeys.INSTANCE for every rendered or skipped route, null only after a missing
        // view-model owner.
        return result;
    }
}
