/*
 * Turns a route string into one screen of a TV app, rendered through a Compose Composer that
 * arrives as the third argument of a four-argument function. The constructor captures shared state
 * holders, view models, navigation objects and callbacks. invoke reads current values out of those
 * holders, builds each screen's callbacks and passes both to the matching screen function. Each
 * callback is cached in the composer's remembered-value slots and is rebuilt only when one of its
 * keyed inputs reports a change or its slot is still empty. Every route branch opens and closes
 * its own composer group, and any route without its own case renders the home layout.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto;
import com.velsano.tv.viewmodel.CategoryState;
import com.velsano.tv.viewmodel.CategoryViewModel;
import com.velsano.tv.viewmodel.TvManualUpdateViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and are set once in the constructor, so every route branch of one instance
 * sees the same holders, view models and callbacks.
 */
public final class AppScreenRenderer implements QuadFunction {

    /**
     * Handed straight to several screens as their navigation handler, and wrapped by
     * ValueActionAdapter on the home, history and fallback routes. Those adapters are keyed with
     * changed, which compares by equals, so an equal replacement keeps the cached adapter.
     */
    public final ValueAction onNavigate;

    /**
     * Captured by NavigatorCallback on both home layouts and by NavigationCallback on the account
     * and home routes. It is compared with changedInstance, by identity, so only a different
     * instance rebuilds those callbacks.
     */
    public final ScreenNavigator navigator;

    /**
     * Captured by the account callbacks, NavigationCallback and NavigatorCallback. Each cache
     * check on it uses changedInstance, so an equal but distinct instance still rebuilds the
     * callbacks.
     */
    public final AppActions actions;

    /**
     * Forwarded unchanged to both home layouts and never used as a cache key, so replacing it does
     * not rebuild any remembered callback.
     */
    public final ValueAction onRefresh;

    /**
     * The cache key for every StateLambda callback: a change by equals rebuilds that route's back
     * or scroll callback. It is also one of the keys of NavigationCallback.
     */
    public final WritableState scrollState;

    /**
     * Keyed only into NavigationCallback. The branch itself is chosen by the route argument passed
     * to invoke, not by this field.
     */
    public final String currentRoute;

    /**
     * get() is called afresh in every branch, and the int it returns is passed as each screen's
     * layout argument. The object itself is also one of NavigationCallback's keys.
     */
    public final IntSource layoutInfo;

    /**
     * Used only on the category route. A different instance rebuilds the load task and every
     * category dispatcher, because each of them is keyed on it by identity.
     */
    public final CategoryViewModel categoryViewModel;

    /**
     * Read once per category composition for the screen's state. The holder itself is also
     * captured by StateAction, so that callback is not tied to the snapshot the screen received.
     */
    public final ReadableState categoryState;

    /**
     * Shared by the search and history routes. Every dispatcher bound to it is rebuilt together
     * when a different instance arrives.
     */
    public final SearchViewModel searchViewModel;

    /**
     * Bound into a separate checkForUpdate dispatcher on the account route and on the settings
     * route. Each route keeps its own remembered instance.
     */
    public final TvManualUpdateViewModel updateViewModel;

    /**
     * Supplies featured, items and loading to both home layouts. The movies and tv_shows routes
     * filter its items.
     */
    public final ReadableState homeState;

    /**
     * Holds the list shown by the home layouts and by the history route.
     */
    public final ReadableState historyItems;

    /**
     * Holds the list passed to both home layouts as their recommendation argument.
     */
    public final ReadableState recommendations;

    /**
     * Captured by every StateLambda together with scrollState, but never used as a cache key. Only
     * a change in scrollState or an empty slot rebuilds those callbacks.
     */
    public final WritableState navHost;

    /**
     * Holds an UpdateState. The account, home and settings routes read its flags and meta
     * directly.
     */
    public final ReadableState updateState;

    /**
     * Captured by ActionsStateCallback and NavigationCallback, but not part of any cache key.
     */
    public final WritableState settingsScope;

    /**
     * Holds a SearchState that supplies most of the search screen's arguments.
     */
    public final ReadableState searchState;

    /**
     * Holds a SearchSuggestionsState that supplies the search screen's suggestion list, its
     * loading flag and its error.
     */
    public final ReadableState searchSuggestionsState;

    /**
     * Holds the list passed to the search screen, just before the clear-history callback.
     */
    public final ReadableState searchHistory;

    /**
     * Holds the profile list passed to the account screen.
     */
    public final ReadableState accountProfiles;

    /**
     * Stores each argument in its field without copying it or checking it for null. Several
     * holders arrive as WritableState but are stored in ReadableState fields, which compiles only
     * because WritableState is assignable to ReadableState. scrollState, navHost and settingsScope
     * keep the writable type.
     */
    public AppScreenRenderer(
            ValueAction onNavigate,
            ScreenNavigator navigator,
            AppActions actions,
            ValueAction onRefresh,
            WritableState scrollState,
            String currentRoute,
            IntSource layoutInfo,
            CategoryViewModel categoryViewModel,
            WritableState categoryState,
            SearchViewModel searchViewModel,
            TvManualUpdateViewModel updateViewModel,
            WritableState homeState,
            WritableState historyItems,
            WritableState recommendations,
            WritableState navHost,
            WritableState updateState,
            WritableState settingsScope,
            WritableState searchState,
            WritableState searchSuggestionsState,
            WritableState searchHistory,
            WritableState accountProfiles) {
        this.onNavigate = onNavigate;
        this.navigator = navigator;
        this.actions = actions;
        this.onRefresh = onRefresh;
        this.scrollState = scrollState;
        this.currentRoute = currentRoute;
        this.layoutInfo = layoutInfo;
        this.categoryViewModel = categoryViewModel;
        this.categoryState = categoryState;
        this.searchViewModel = searchViewModel;
        this.updateViewModel = updateViewModel;
        this.homeState = homeState;
        this.historyItems = historyItems;
        this.recommendations = recommendations;
        this.navHost = navHost;
        this.updateState = updateState;
        this.settingsScope = settingsScope;
        this.searchState = searchState;
        this.searchSuggestionsState = searchSuggestionsState;
        this.searchHistory = searchHistory;
        this.accountProfiles = accountProfiles;
    }

    /**
     * Renders the screen for screenRoute and returns the shared Unit value. A route that is not a
     * String fails the cast with ClassCastException, and a null route makes the string switch
     * throw NullPointerException.
     */
    @Override
    public final Object invoke(
            Object scopeValue,
            Object screenRoute,
            Object composerValue,
            Object changedMask) {
        String route = (String) screenRoute;
        Composer composer = (Composer) composerValue;
        int traceLevel = RuntimeFlags.level;
        // The same Unit object is returned on every path, and it also serves as the key argument
        // to launchedEffect on the category route.
        kotlin.Unit result = DefaultKeys.UNIT;
        // Cases match the whole route string exactly and case-sensitively. For example "Home"
        // matches no case and is rendered by the default branch, while "home" takes the home case.
        switch (route) {
            case "debug_logs": {
                // Each branch opens a group with its own key and closes it before leaving. This
                // keeps the remembered slots read inside one screen apart from another screen's
                // slots when the route changes between compositions.
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(-770788903);
                int layoutValue = layoutInfo.get();
                // changed compares with equals and records the value it was given. The callback is
                // therefore rebuilt on first composition, when the slot is empty, or when
                // scrollState differs from the value recorded last time.
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onBack = groupComposer.rememberedValue();
                if (scrollChanged || onBack == Composer.Companion.getEmpty()) {
                    onBack = new StateLambda(navHost, scrollState, 2);
                    groupComposer.updateRememberedValue(onBack);
                }
                DebugLogsUi.debugLogsScreen(layoutValue, 0, (NoArgAction) onBack, groupComposer, null);
                // This must pair with the startGroup above on every path out of the branch. A
                // missing endGroup would leave the composer's group nesting unbalanced for
                // whatever is composed next.
                groupComposer.endGroup(false);
                break;
            }
            case "account": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(-770758937);
                // The profile list is read once here and passed to the account screen as its third
                // argument.
                List localAccountProfiles = (List) accountProfiles.getValue();
                // Three callbacks keyed on actions are remembered in consecutive slots. The
                // composer returns slots by position, so these rememberedValue calls must happen
                // in the same order on every recomposition, or a cached callback would come back
                // in the wrong variable.
                boolean actionsChanged = groupComposer.changedInstance(actions);
                Object accountAction = groupComposer.rememberedValue();
                if (actionsChanged || accountAction == Composer.Companion.getEmpty()) {
                    accountAction = new ActionsStateCallback(actions, settingsScope, 0);
                    groupComposer.updateRememberedValue(accountAction);
                }
                NoArgAction function36 = (NoArgAction) accountAction;
                boolean actionsChanged2 = groupComposer.changedInstance(actions);
                Object accountAction2 = groupComposer.rememberedValue();
                if (actionsChanged2 || accountAction2 == Composer.Companion.getEmpty()) {
                    // Both ActionsCallback instances take the same actions object but different
                    // trailing numbers. Each has its own slot and is passed as a separate
                    // argument.
                    accountAction2 = new ActionsCallback(actions, 0);
                    groupComposer.updateRememberedValue(accountAction2);
                }
                NoArgAction function37 = (NoArgAction) accountAction2;
                boolean actionsChanged3 = groupComposer.changedInstance(actions);
                Object accountAction3 = groupComposer.rememberedValue();
                if (actionsChanged3 || accountAction3 == Composer.Companion.getEmpty()) {
                    accountAction3 = new ActionsCallback(actions, 1);
                    groupComposer.updateRememberedValue(accountAction3);
                }
                NoArgAction function38 = (NoArgAction) accountAction3;
                // The single | operators make every changed call run even after one returns true.
                // With || the later calls would be skipped, their new values would not be
                // recorded, and every slot read after them would shift position.
                boolean navigationChanged = groupComposer.changed(currentRoute) | groupComposer.changed(scrollState)
                        | groupComposer.changed(layoutInfo) | groupComposer.changedInstance(navigator)
                        | groupComposer.changedInstance(actions);
                Object navigationAction = groupComposer.rememberedValue();
                if (navigationChanged || navigationAction == Composer.Companion.getEmpty()) {
                    // settingsScope is captured here but is not among the keys above. A new
                    // settingsScope alone therefore does not rebuild this callback.
                    navigationAction = new NavigationCallback(currentRoute, navigator, actions, scrollState, layoutInfo,
                            settingsScope, 0);
                    groupComposer.updateRememberedValue(navigationAction);
                }
                NoArgAction function39 = (NoArgAction) navigationAction;
                boolean updateViewModelChanged = groupComposer.changedInstance(updateViewModel);
                Object checkForUpdate = groupComposer.rememberedValue();
                if (updateViewModelChanged || checkForUpdate == Composer.Companion.getEmpty()) {
                    // The dispatcher receives the update view model together with the method name
                    // and JVM signature of checkForUpdate. It is rebuilt only when a different
                    // view model instance arrives.
                    checkForUpdate = new ActionDispatcher(0, updateViewModel, TvManualUpdateViewModel.class,
                            "checkForUpdate", "checkForUpdate()V", 0, 0, 13);
                    groupComposer.updateRememberedValue(checkForUpdate);
                }
                // Stored as a MemberReference but handed to the screen as a NoArgAction. The
                // double cast requires the remembered object to implement both types.
                NoArgAction function4 = (NoArgAction) (MemberReference) checkForUpdate;
                boolean hasUpdate = ((UpdateState) updateState.getValue()).updateAvailable;
                boolean downloading = ((UpdateState) updateState.getValue()).downloading;
                VelsaNoUpdateMetaDto velsaNoUpdateMetaDto = ((UpdateState) updateState.getValue()).meta;
                String version;
                if (velsaNoUpdateMetaDto != null) {
                    version = velsaNoUpdateMetaDto.getVersion();
                } else {
                    version = null;
                }
                // A missing meta object and a null version both become the empty string. For
                // example, meta == null gives targetVersion "" here and updateDescription ""
                // below, so the screen never receives null for either value.
                String targetVersion = version == null ? "" : version;
                VelsaNoUpdateMetaDto velsaNoUpdateMetaDto2 = ((UpdateState) updateState.getValue()).meta;
                String description;
                if (velsaNoUpdateMetaDto2 != null) {
                    description = velsaNoUpdateMetaDto2.getDescription();
                } else {
                    description = null;
                }
                String updateDescription = description == null ? "" : description;
                // progressMessage is forwarded as read, without the empty-string fallback used for
                // the version and description.
                String progressMessage = ((UpdateState) updateState.getValue()).progressMessage;
                boolean hasInstallPermission = ((UpdateState) updateState.getValue()).installPermissionGranted;
                int layoutValue = layoutInfo.get();
                // This StateLambda, tagged 4, occupies the last remembered slot of the account
                // group and is keyed on scrollState like every other back or scroll callback.
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onScrollBottom = groupComposer.rememberedValue();
                if (scrollChanged || onScrollBottom == Composer.Companion.getEmpty()) {
                    onScrollBottom = new StateLambda(navHost, scrollState, 4);
                    groupComposer.updateRememberedValue(onScrollBottom);
                }
                // onNavigate is passed unwrapped, and each callback is passed as the cached
                // instance from its slot, so the screen sees the same object across recompositions
                // until a key changes.
                AccountUi.accountScreen(null, null, localAccountProfiles, function36, function37, function38,
                        function39, onNavigate, function4, hasUpdate, downloading, targetVersion, updateDescription,
                        progressMessage, hasInstallPermission, layoutValue, (NoArgAction) onScrollBottom,
                        groupComposer, 0);
                groupComposer.endGroup(false);
                break;
            }
            case "movies": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(-770950260);
                // Both list routes start from the same home items; only the limiter call and its
                // number differ.
                Iterable homeItems = ((HomeState) homeState.getValue()).items;
                // Keeps only sections whose excluded flag is false, in their original order. For
                // items A (kept), B (excluded) and C (kept) the filtered list is [A, C], and an
                // empty home list yields an empty list.
                ArrayList filtered = new ArrayList<>();
                for (Object item : homeItems) {
                    // Each element is cast to SectionContent, so an element of any other type
                    // throws ClassCastException while the screen is built.
                    if (!((SectionContent) item).excluded) {
                        filtered.add(item);
                    }
                }
                // The filtered list and the number 3 go through ListLimiter.subsetOf. The tv_shows
                // route passes the same kind of filtered list to sliceOf with 5.
                List localItems = ListLimiter.subsetOf(filtered, 3);
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onBack = groupComposer.rememberedValue();
                if (scrollChanged || onBack == Composer.Companion.getEmpty()) {
                    onBack = new StateLambda(navHost, scrollState, 10);
                    groupComposer.updateRememberedValue(onBack);
                }
                // The same list screen serves the movies and tv_shows routes; only the list and
                // the back callback's tag differ.
                TvScreens.mediaListScreen(localItems, onNavigate, layoutValue, (NoArgAction) onBack, groupComposer, 0);
                groupComposer.endGroup(false);
                break;
            }
            case "search": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(-770855454);
                // Each SearchState field is fetched with its own getValue call. input and query
                // are separate fields passed, in that order, as the screen's first two arguments.
                String searchQuery = ((SearchState) searchState.getValue()).input;
                String pendingSearchQuery = ((SearchState) searchState.getValue()).query;
                List searchResults = ((SearchState) searchState.getValue()).results;
                List recommendItems = ((SearchState) searchState.getValue()).recommendations;
                long searchTotal = ((SearchState) searchState.getValue()).total;
                boolean isLoading = ((SearchState) searchState.getValue()).isLoading;
                boolean recommendLoading = ((SearchState) searchState.getValue()).recommendationsLoading;
                boolean loadingMore = ((SearchState) searchState.getValue()).isLoadingMore;
                boolean canLoadMore = ((SearchState) searchState.getValue()).hasMore;
                String resultsError = ((SearchState) searchState.getValue()).error;
                String recommendError = ((SearchState) searchState.getValue()).recommendationsError;
                // Suggestions, their loading flag and their error come from a second holder,
                // independent of the main search state.
                List searchSuggestions = ((SearchSuggestionsState) searchSuggestionsState.getValue()).suggestions;
                boolean suggestionsLoading = ((SearchSuggestionsState) searchSuggestionsState.getValue()).loading;
                String suggestionsError = ((SearchSuggestionsState) searchSuggestionsState.getValue()).error;
                // Nine dispatchers follow, each in its own slot and each keyed on the
                // searchViewModel instance. DispatchLambda binds the methods whose signatures take
                // a String, and ActionDispatcher binds the no-argument methods.
                boolean changed1 = groupComposer.changedInstance(searchViewModel);
                Object remembered1 = groupComposer.rememberedValue();
                if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
                    remembered1 = new DispatchLambda(1, searchViewModel, SearchViewModel.class,
                            "updateSearchQuery", "updateSearchQuery(Ljava/lang/String;)V", 0, 0, 8);
                    groupComposer.updateRememberedValue(remembered1);
                }
                // The cast through MemberReference means the remembered object must implement both
                // MemberReference and ValueAction.
                ValueAction function0 = (ValueAction) (MemberReference) remembered1;
                boolean changed2 = groupComposer.changedInstance(searchViewModel);
                Object remembered2 = groupComposer.rememberedValue();
                if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new DispatchLambda(1, searchViewModel, SearchViewModel.class, "submitSearch",
                            "submitSearch(Ljava/lang/String;)V", 0, 0, 9);
                    groupComposer.updateRememberedValue(remembered2);
                }
                ValueAction function3 = (ValueAction) (MemberReference) remembered2;
                boolean changed3 = groupComposer.changedInstance(searchViewModel);
                Object remembered3 = groupComposer.rememberedValue();
                if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
                    // retrySearch and loadMoreSearchResults take no arguments, so they use
                    // ActionDispatcher and are cast to NoArgAction rather than ValueAction.
                    remembered3 = new ActionDispatcher(0, searchViewModel, SearchViewModel.class, "retrySearch",
                            "retrySearch()V", 0, 0, 6);
                    groupComposer.updateRememberedValue(remembered3);
                }
                NoArgAction function6 = (NoArgAction) (MemberReference) remembered3;
                boolean changed4 = groupComposer.changedInstance(searchViewModel);
                Object remembered4 = groupComposer.rememberedValue();
                if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
                    remembered4 = new ActionDispatcher(0, searchViewModel, SearchViewModel.class,
                            "loadMoreSearchResults", "loadMoreSearchResults()V", 0, 0, 7);
                    groupComposer.updateRememberedValue(remembered4);
                }
                NoArgAction function7 = (NoArgAction) (MemberReference) remembered4;
                boolean changed5 = groupComposer.changedInstance(searchViewModel);
                Object remembered5 = groupComposer.rememberedValue();
                // This second binding of submitSearch, with a different trailing number, lives in
                // its own slot and is passed separately as function9. The screen therefore gets
                // two distinct callbacks for the same method.
                if (changed5 || remembered5 == Composer.Companion.getEmpty()) {
                    remembered5 = new DispatchLambda(1, searchViewModel, SearchViewModel.class, "submitSearch",
                            "submitSearch(Ljava/lang/String;)V", 0, 0, 10);
                    groupComposer.updateRememberedValue(remembered5);
                }
                ValueAction function9 = (ValueAction) (MemberReference) remembered5;
                boolean changed6 = groupComposer.changedInstance(searchViewModel);
                Object remembered6 = groupComposer.rememberedValue();
                if (changed6 || remembered6 == Composer.Companion.getEmpty()) {
                    // The hot-search and recommendation refreshers are bound in consecutive slots
                    // and reach the screen as separate arguments.
                    remembered6 = new ActionDispatcher(0, searchViewModel, SearchViewModel.class, "refreshHotSearch",
                            "refreshHotSearch()V", 0, 0, 8);
                    groupComposer.updateRememberedValue(remembered6);
                }
                NoArgAction function11 = (NoArgAction) (MemberReference) remembered6;
                boolean changed7 = groupComposer.changedInstance(searchViewModel);
                Object remembered7 = groupComposer.rememberedValue();
                if (changed7 || remembered7 == Composer.Companion.getEmpty()) {
                    remembered7 = new ActionDispatcher(0, searchViewModel, SearchViewModel.class,
                            "refreshSearchRecommendations", "refreshSearchRecommendations()V", 0, 0, 9);
                    groupComposer.updateRememberedValue(remembered7);
                }
                NoArgAction function13 = (NoArgAction) (MemberReference) remembered7;
                // The history list is read here, and the two history callbacks that follow are
                // passed right after it in the screen call.
                List localSearchHistory = (List) searchHistory.getValue();
                boolean changed8 = groupComposer.changedInstance(searchViewModel);
                Object remembered8 = groupComposer.rememberedValue();
                if (changed8 || remembered8 == Composer.Companion.getEmpty()) {
                    remembered8 = new ActionDispatcher(0, searchViewModel, SearchViewModel.class, "clearSearchHistory",
                            "clearSearchHistory()V", 0, 0, 10);
                    groupComposer.updateRememberedValue(remembered8);
                }
                NoArgAction function15 = (NoArgAction) (MemberReference) remembered8;
                boolean changed9 = groupComposer.changedInstance(searchViewModel);
                Object remembered9 = groupComposer.rememberedValue();
                if (changed9 || remembered9 == Composer.Companion.getEmpty()) {
                    remembered9 = new ActionDispatcher(0, searchViewModel, SearchViewModel.class,
                            "recordCurrentSearchToHistory", "recordCurrentSearchToHistory()V", 0, 0, 11);
                    groupComposer.updateRememberedValue(remembered9);
                }
                NoArgAction function17 = (NoArgAction) (MemberReference) remembered9;
                // The back callback, tagged 13, is keyed on scrollState only, unlike the nine
                // dispatchers above.
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onBack = groupComposer.rememberedValue();
                if (scrollChanged || onBack == Composer.Companion.getEmpty()) {
                    onBack = new StateLambda(navHost, scrollState, 13);
                    groupComposer.updateRememberedValue(onBack);
                }
                // The argument order must match SearchScreen's parameters exactly. onNavigate is
                // passed unwrapped and followed by null, and the history list comes after that.
                SearchComposables.SearchScreen(searchQuery, pendingSearchQuery, searchResults, recommendItems,
                        searchTotal, isLoading, recommendLoading, loadingMore, canLoadMore, resultsError, recommendError,
                        searchSuggestions, suggestionsLoading, suggestionsError, function0, function3, function6,
                        function7, function9, function11, function13, onNavigate, null, localSearchHistory, function15,
                        function17, layoutValue, (NoArgAction) onBack, groupComposer, 0);
                groupComposer.endGroup(false);
                break;
            }
            case "home": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(-771027542);
                // featured, items and loading are read separately from the same holder and passed
                // as the home screen's first three arguments.
                FeaturedContent featured = ((HomeState) homeState.getValue()).featured;
                List homeItems = ((HomeState) homeState.getValue()).items;
                boolean homeLoading = ((HomeState) homeState.getValue()).loading;
                List localHistoryItems = (List) historyItems.getValue();
                // onNavigate is compared with changed, by equals, while navigator and actions
                // below use changedInstance, by identity. An equal new onNavigate keeps the cached
                // adapter.
                boolean navigateChanged = groupComposer.changed(onNavigate);
                Object onHistoryItemClick = groupComposer.rememberedValue();
                if (navigateChanged || onHistoryItemClick == Composer.Companion.getEmpty()) {
                    onHistoryItemClick = new ValueActionAdapter(onNavigate, 9);
                    groupComposer.updateRememberedValue(onHistoryItemClick);
                }
                ValueAction function9 = (ValueAction) onHistoryItemClick;
                // The single | runs both identity checks every time, so both values are recorded
                // and the slot order stays fixed.
                boolean navigatorChanged = groupComposer.changedInstance(navigator)
                        | groupComposer.changedInstance(actions);
                Object navigatorAction = groupComposer.rememberedValue();
                if (navigatorChanged || navigatorAction == Composer.Companion.getEmpty()) {
                    navigatorAction = new NavigatorCallback(navigator, actions, 0);
                    groupComposer.updateRememberedValue(navigatorAction);
                }
                NoArgAction function10 = (NoArgAction) navigatorAction;
                List localRecommendationItems = (List) recommendations.getValue();
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                // Two StateLambda callbacks, tagged 7 and 8, sit in consecutive slots keyed on
                // scrollState and go to the screen as separate arguments.
                Object stateAction1 = groupComposer.rememberedValue();
                if (scrollChanged || stateAction1 == Composer.Companion.getEmpty()) {
                    stateAction1 = new StateLambda(navHost, scrollState, 7);
                    groupComposer.updateRememberedValue(stateAction1);
                }
                NoArgAction function45 = (NoArgAction) stateAction1;
                boolean scrollChanged2 = groupComposer.changed(scrollState);
                Object stateAction2 = groupComposer.rememberedValue();
                if (scrollChanged2 || stateAction2 == Composer.Companion.getEmpty()) {
                    stateAction2 = new StateLambda(navHost, scrollState, 8);
                    groupComposer.updateRememberedValue(stateAction2);
                }
                NoArgAction onScrollBottom = (NoArgAction) stateAction2;
                String targetVersion;
                // A version string is passed only while showUpdateHint is true. With the hint off
                // the value is ""; with it on but meta or its version null, it is also ""; with
                // the hint on and version "X", it is "X".
                if (((UpdateState) updateState.getValue()).showUpdateHint) {
                    VelsaNoUpdateMetaDto velsaNoUpdateMetaDto3 = ((UpdateState) updateState.getValue()).meta;
                    if (velsaNoUpdateMetaDto3 != null) {
                        targetVersion = velsaNoUpdateMetaDto3.getVersion();
                    } else {
                        targetVersion = null;
                    }
                    if (targetVersion == null) {
                        targetVersion = "";
                    }
                } else {
                    targetVersion = "";
                }
                // These are the same five keys as on the account route, joined with | so that
                // every check runs.
                boolean navigationChanged = groupComposer.changed(currentRoute) | groupComposer.changed(scrollState)
                        | groupComposer.changed(layoutInfo) | groupComposer.changedInstance(navigator)
                        | groupComposer.changedInstance(actions);
                Object navigationAction = groupComposer.rememberedValue();
                if (navigationChanged || navigationAction == Composer.Companion.getEmpty()) {
                    // Built with trailing number 1, while the account route uses 0. Both capture
                    // the same fields, including settingsScope, which is not a key.
                    NavigationCallback callback = new NavigationCallback(currentRoute, navigator, actions,
                            scrollState, layoutInfo, settingsScope, 1);
                    groupComposer.updateRememberedValue(callback);
                    navigationAction = callback;
                }
                // Unlike the default branch, this call passes both the version string and the
                // navigation callback.
                HomeUi.homeScreen(featured, homeItems, homeLoading, onNavigate, localHistoryItems, function9,
                        function10, localRecommendationItems, onRefresh, null, layoutValue, function45, onScrollBottom,
                        targetVersion, (NoArgAction) navigationAction, groupComposer, 0, 0, 512);
                groupComposer.endGroup(false);
                break;
            }
            case "category": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(1870979544);
                // The view model is copied to a local so the load task, the dispatchers and the
                // keys all use the same reference.
                CategoryViewModel localCategoryViewModel = categoryViewModel;
                boolean changed1 = groupComposer.changedInstance(localCategoryViewModel);
                Object loadTask = groupComposer.rememberedValue();
                // The load task is rebuilt only for a new view model instance or an empty slot.
                if (changed1 || loadTask == Composer.Companion.getEmpty()) {
                    loadTask = new ViewModelCoroutine(localCategoryViewModel, null, 4);
                    groupComposer.updateRememberedValue(loadTask);
                }
                // The task is passed with the constant Unit result as its key argument, so its key
                // never changes between recompositions of this group.
                GroupKeys.launchedEffect((SuspendAction) loadTask, groupComposer, result);
                ReadableState localCategoryStateHolder = categoryState;
                // The state is read once, and this snapshot is what the screen receives as its
                // first argument.
                CategoryState localCategoryState = (CategoryState) localCategoryStateHolder.getValue();
                boolean changed2 = groupComposer.changedInstance(localCategoryViewModel);
                Object remembered2 = groupComposer.rememberedValue();
                if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                    // Five select methods are bound with DispatchLambda, each taking one argument
                    // of the type named in its JVM signature. All are rebuilt when the view model
                    // instance changes.
                    DispatchLambda function22 = new DispatchLambda(1, localCategoryViewModel,
                            CategoryViewModel.class, "selectCategory",
                            "selectCategory(Lcom/velsano/tv/catalog/model/Category;)V", 0, 0, 3);
                    groupComposer.updateRememberedValue(function22);
                    remembered2 = function22;
                }
                ValueAction function23 = (ValueAction) (MemberReference) remembered2;
                boolean changed3 = groupComposer.changedInstance(localCategoryViewModel);
                Object remembered3 = groupComposer.rememberedValue();
                if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
                    DispatchLambda function24 = new DispatchLambda(1, localCategoryViewModel,
                            CategoryViewModel.class, "selectSort",
                            "selectSort(Lcom/velsano/tv/viewmodel/CategorySortOption;)V", 0, 0, 4);
                    groupComposer.updateRememberedValue(function24);
                    remembered3 = function24;
                }
                ValueAction function25 = (ValueAction) (MemberReference) remembered3;
                boolean changed4 = groupComposer.changedInstance(localCategoryViewModel);
                Object remembered4 = groupComposer.rememberedValue();
                if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
                    DispatchLambda function26 = new DispatchLambda(1, localCategoryViewModel,
                            CategoryViewModel.class, "selectArea", "selectArea(Ljava/lang/String;)V", 0, 0, 5);
                    groupComposer.updateRememberedValue(function26);
                    remembered4 = function26;
                }
                ValueAction function27 = (ValueAction) (MemberReference) remembered4;
                boolean changed5 = groupComposer.changedInstance(localCategoryViewModel);
                Object remembered5 = groupComposer.rememberedValue();
                if (changed5 || remembered5 == Composer.Companion.getEmpty()) {
                    remembered5 = new DispatchLambda(1, localCategoryViewModel, CategoryViewModel.class,
                            "selectClass", "selectClass(Ljava/lang/String;)V", 0, 0, 6);
                    groupComposer.updateRememberedValue(remembered5);
                }
                ValueAction function29 = (ValueAction) (MemberReference) remembered5;
                boolean changed6 = groupComposer.changedInstance(localCategoryViewModel);
                Object remembered6 = groupComposer.rememberedValue();
                if (changed6 || remembered6 == Composer.Companion.getEmpty()) {
                    DispatchLambda function30 = new DispatchLambda(1, localCategoryViewModel,
                            CategoryViewModel.class, "selectYear", "selectYear(Ljava/lang/String;)V", 0, 0, 7);
                    groupComposer.updateRememberedValue(function30);
                    remembered6 = function30;
                }
                ValueAction function31 = (ValueAction) (MemberReference) remembered6;
                boolean changed7 = groupComposer.changedInstance(localCategoryViewModel);
                Object remembered7 = groupComposer.rememberedValue();
                if (changed7 || remembered7 == Composer.Companion.getEmpty()) {
                    // loadMore takes no arguments, so it uses ActionDispatcher and is cast to
                    // NoArgAction.
                    ActionDispatcher function32 = new ActionDispatcher(0, localCategoryViewModel,
                            CategoryViewModel.class, "loadMore", "loadMore()V", 0, 0, 4);
                    groupComposer.updateRememberedValue(function32);
                    remembered7 = function32;
                }
                NoArgAction function33 = (NoArgAction) (MemberReference) remembered7;
                // StateAction is keyed on the holder by equals and on the view model by identity,
                // so replacing either one rebuilds it.
                boolean changed8 = groupComposer.changed(localCategoryStateHolder)
                        | groupComposer.changedInstance(localCategoryViewModel);
                Object remembered8 = groupComposer.rememberedValue();
                if (changed8 || remembered8 == Composer.Companion.getEmpty()) {
                    // The holder, not the snapshot read above, is captured, so StateAction can
                    // read whatever value the holder has when it runs.
                    remembered8 = new StateAction(22, localCategoryViewModel, localCategoryStateHolder);
                    groupComposer.updateRememberedValue(remembered8);
                }
                NoArgAction function34 = (NoArgAction) remembered8;
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onBack = groupComposer.rememberedValue();
                if (scrollChanged || onBack == Composer.Companion.getEmpty()) {
                    onBack = new StateLambda(navHost, scrollState, 11);
                    groupComposer.updateRememberedValue(onBack);
                }
                // The screen receives the snapshot, the six view model callbacks, StateAction,
                // onNavigate, then null and false before the layout value and the back callback.
                CategoryAreaClassYearSearchUi.categoryScreen(localCategoryState, function23, function25, function27,
                        function29, function31, function33, function34, onNavigate, null, false, layoutValue,
                        (NoArgAction) onBack, groupComposer, 0, 0, 1536);
                groupComposer.endGroup(false);
                break;
            }
            case "tv_shows": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(-770971418);
                // This filters the same way as the movies route; only the limiter call below and
                // the back callback's tag differ.
                Iterable homeItems = ((HomeState) homeState.getValue()).items;
                ArrayList filtered = new ArrayList<>();
                for (Object item : homeItems) {
                    if (!((SectionContent) item).excluded) {
                        filtered.add(item);
                    }
                }
                // The filtered list and the number 5 go through ListLimiter.sliceOf, not the
                // subsetOf call used by the movies route.
                List localItems = ListLimiter.sliceOf(filtered, 5);
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onBack = groupComposer.rememberedValue();
                if (scrollChanged || onBack == Composer.Companion.getEmpty()) {
                    onBack = new StateLambda(navHost, scrollState, 9);
                    groupComposer.updateRememberedValue(onBack);
                }
                TvScreens.mediaListScreen(localItems, onNavigate, layoutValue, (NoArgAction) onBack, groupComposer, 0);
                groupComposer.endGroup(false);
                break;
            }
            case "history": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(-770878665);
                // The history list read here is the same holder the home layouts use.
                List localHistoryItems = (List) historyItems.getValue();
                boolean navigateChanged = groupComposer.changed(onNavigate);
                Object onItemClick = groupComposer.rememberedValue();
                if (navigateChanged || onItemClick == Composer.Companion.getEmpty()) {
                    // Tagged 7 here, while the home routes use 9 and 6. Each route keeps its own
                    // adapter in its own group.
                    onItemClick = new ValueActionAdapter(onNavigate, 7);
                    groupComposer.updateRememberedValue(onItemClick);
                }
                ValueAction function9 = (ValueAction) onItemClick;
                boolean viewModelChanged = groupComposer.changedInstance(searchViewModel);
                Object onItemAction = groupComposer.rememberedValue();
                if (viewModelChanged || onItemAction == Composer.Companion.getEmpty()) {
                    // Rebuilt only for a different searchViewModel instance. It is passed to the
                    // screen next to the click adapter.
                    onItemAction = new ViewModelValueAction(searchViewModel, 1);
                    groupComposer.updateRememberedValue(onItemAction);
                }
                ValueAction function40 = (ValueAction) onItemAction;
                boolean viewModelChanged2 = groupComposer.changedInstance(searchViewModel);
                Object clearHistory = groupComposer.rememberedValue();
                if (viewModelChanged2 || clearHistory == Composer.Companion.getEmpty()) {
                    // clearWatchHistory is bound on the same search view model, keyed by identity
                    // like the other dispatchers.
                    clearHistory = new ActionDispatcher(0, searchViewModel, SearchViewModel.class,
                            "clearWatchHistory", "clearWatchHistory()V", 0, 0, 5);
                    groupComposer.updateRememberedValue(clearHistory);
                }
                NoArgAction function41 = (NoArgAction) (MemberReference) clearHistory;
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onBack = groupComposer.rememberedValue();
                if (scrollChanged || onBack == Composer.Companion.getEmpty()) {
                    onBack = new StateLambda(navHost, scrollState, 12);
                    groupComposer.updateRememberedValue(onBack);
                }
                // The history screen call passes null before the layout value.
                HistoryUi.historyScreen(localHistoryItems, function9, function40, function41, null, layoutValue,
                        (NoArgAction) onBack, groupComposer, 0, 16);
                groupComposer.endGroup(false);
                break;
            }
            case "settings": {
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                groupComposer.startGroup(1875713833);
                boolean updateViewModelChanged = groupComposer.changedInstance(updateViewModel);
                Object checkForUpdate = groupComposer.rememberedValue();
                if (updateViewModelChanged || checkForUpdate == Composer.Companion.getEmpty()) {
                    // Built with trailing number 12, separate from the account route's
                    // checkForUpdate binding, which uses 13.
                    checkForUpdate = new ActionDispatcher(0, updateViewModel, TvManualUpdateViewModel.class,
                            "checkForUpdate", "checkForUpdate()V", 0, 0, 12);
                    groupComposer.updateRememberedValue(checkForUpdate);
                }
                // Kept as a MemberReference and cast to NoArgAction only at the screen call, so
                // the remembered object must implement both types.
                MemberReference function20 = (MemberReference) checkForUpdate;
                // Only the updateAvailable flag of the update state is passed to the settings
                // screen.
                boolean hasUpdate = ((UpdateState) updateState.getValue()).updateAvailable;
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object onBack = groupComposer.rememberedValue();
                if (scrollChanged || onBack == Composer.Companion.getEmpty()) {
                    onBack = new StateLambda(navHost, scrollState, 3);
                    groupComposer.updateRememberedValue(onBack);
                }
                // The back callback comes before the update callback and the flag in this call.
                TvScreens.settingsScreen(null, layoutValue, (NoArgAction) onBack, (NoArgAction) function20, hasUpdate,
                        groupComposer, 0);
                groupComposer.endGroup(false);
                break;
            }
            default: {
                // Unknown routes fall back to the home layout without the update hint.
                ComposerImpl groupComposer = ComposerImpl.of(composer);
                // This group key differs from the home case's key, so the fallback keeps its own
                // remembered slots even though it renders the same layout.
                groupComposer.startGroup(-770697383);
                FeaturedContent featured = ((HomeState) homeState.getValue()).featured;
                List homeItems = ((HomeState) homeState.getValue()).items;
                boolean homeLoading = ((HomeState) homeState.getValue()).loading;
                List localHistoryItems = (List) historyItems.getValue();
                boolean navigateChanged = groupComposer.changed(onNavigate);
                Object onHistoryItemClick = groupComposer.rememberedValue();
                if (navigateChanged || onHistoryItemClick == Composer.Companion.getEmpty()) {
                    // Tagged 6, while the home route uses 9. The cache key is the same equals
                    // check on onNavigate.
                    onHistoryItemClick = new ValueActionAdapter(onNavigate, 6);
                    groupComposer.updateRememberedValue(onHistoryItemClick);
                }
                ValueAction function9 = (ValueAction) onHistoryItemClick;
                boolean navigatorChanged = groupComposer.changedInstance(navigator)
                        | groupComposer.changedInstance(actions);
                Object navigatorAction = groupComposer.rememberedValue();
                if (navigatorChanged || navigatorAction == Composer.Companion.getEmpty()) {
                    // Built with trailing number 1, while the home route uses 0. It is keyed on
                    // the same navigator and actions pair.
                    navigatorAction = new NavigatorCallback(navigator, actions, 1);
                    groupComposer.updateRememberedValue(navigatorAction);
                }
                NoArgAction function10 = (NoArgAction) navigatorAction;
                List localRecommendationItems = (List) recommendations.getValue();
                int layoutValue = layoutInfo.get();
                boolean scrollChanged = groupComposer.changed(scrollState);
                Object stateAction1 = groupComposer.rememberedValue();
                if (scrollChanged || stateAction1 == Composer.Companion.getEmpty()) {
                    // The two StateLambda callbacks here, tagged 5 and 6, take the places of the
                    // home route's 7 and 8.
                    stateAction1 = new StateLambda(navHost, scrollState, 5);
                    groupComposer.updateRememberedValue(stateAction1);
                }
                NoArgAction function45 = (NoArgAction) stateAction1;
                boolean scrollChanged2 = groupComposer.changed(scrollState);
                Object stateAction2 = groupComposer.rememberedValue();
                if (scrollChanged2 || stateAction2 == Composer.Companion.getEmpty()) {
                    stateAction2 = new StateLambda(navHost, scrollState, 6);
                    groupComposer.updateRememberedValue(stateAction2);
                }
                // Passes null in both the version and the navigation-callback positions, where the
                // home route passes its computed version and NavigationCallback.
                HomeUi.homeScreen(featured, homeItems, homeLoading, onNavigate, localHistoryItems, function9,
                        function10, localRecommendationItems, onRefresh, null, layoutValue, function45,
                        (NoArgAction) stateAction2, null, null, groupComposer, 0, 0, 25088);
                groupComposer.endGroup(false);
                int fallbackTraceLevel = RuntimeFlags.level;
                // Returns from inside the default branch, with the same Unit value that the other
                // branches return after the switch.
                return result;
            }
        }
        int endTraceLevel = RuntimeFlags.level;
        // Every named route breaks to here and returns the shared Unit value.
        return result;
    }
}
