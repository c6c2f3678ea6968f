/*
 * Restart blocks for SearchComposables. Each one is a (Composer, Int) -> Unit that holds the
 * arguments of one earlier call. When invoked, it calls the same composable again with those
 * arguments and the composer it is given. The held flags are passed through again, which hands
 * them to ComposerFields.restartFlags. Some classes serve several composables through overloaded
 * constructors, each building its own body lambda. Others hold their arguments as fields and name
 * a single target.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.LifecycleOwner

// The restart blocks of SearchComposables' composables: each composes its composable again with
// the arguments it was given (the recompose scope's forced flags added to the caller's).

private fun again(changed: Int) = ComposerFields.restartFlags(changed)

/**
 * wrapSlot's (tag 3) and LifecycleEffect's (tag 5) restarts.
 */
class ParamsLambda private constructor(private val body: (Composer) -> Unit) : (Composer, Int) -> Unit {
    // The lambda passes slot, content, index and item in the order given, with the composer that
    // invoke later supplies as it.
    constructor(slot: ComposableSlot, content: Any?, index: Int, item: Any?, changed: Int, tag: Int) :
        this({ SearchComposables.wrapSlot(slot, content, index, item, it, again(changed)) })

    // The observer and action are held by reference, so the rerun receives the very same objects
    // rather than copies.
    constructor(owner: LifecycleOwner, observer: LifecycleObserver, action: ValueAction, changed: Int, tag: Int) :
        this({ SearchComposables.LifecycleEffect(owner, observer, action, it, again(changed)) })

    // The flags the composable receives come only from the changed value held at construction, so
    // every run of one instance passes the same flags.
    override fun invoke(composer: Composer, force: Int) = body(composer)
}

/**
 * CoverPreview's and HistoryPanel's (tag 7) restarts.
 */
class ComposableRestart private constructor(private val body: (Composer) -> Unit) : (Composer, Int) -> Unit {
    /**
     * The source and the modifier are nullable and are passed on exactly as held, so a null given
     * at construction reaches CoverPreview again as null.
     */
    constructor(source: ImageSource?, modifier: Modifier?, action: NoArgAction, changed: Int) :
        this({ SearchComposables.CoverPreview(source, modifier, action, it, again(changed)) })

    /**
     * HistoryPanel receives the same state object on each rerun, so it sees whatever that object
     * currently holds.
     */
    constructor(state: HistoryState, onClick: NoArgAction, onDismiss: NoArgAction, changed: Int, tag: Int) :
        this({ SearchComposables.HistoryPanel(state, onClick, onDismiss, it, again(changed)) })

    override fun invoke(composer: Composer, force: Int) = body(composer)
}

/**
 * FilterChip's restart.
 */
class ClickAction(
    private val label: String, private val selected: Boolean, private val onClick: NoArgAction, private val modifier: Modifier,
    private val enabled: Boolean, private val onLongClick: NoArgAction, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * FilterChip takes its flags first and then defaults, which is passed as held without going
     * through again, before the callbacks, the composer and the remaining arguments.
     */
    override fun invoke(composer: Composer, force: Int) =
        SearchComposables.FilterChip(again(changed), defaults, onClick, onLongClick, composer, modifier, label, selected, enabled)
}

/**
 * TransparentBox's restart.
 */
class IndexedRestartLambda(private val changed: Int, tag: Int, private val onClick: NoArgAction, private val modifier: Modifier) :
    (Composer, Int) -> Unit {
    /**
     * The arguments are given in TransparentBox's order: onClick, modifier, composer, then the
     * flags.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.TransparentBox(onClick, modifier, composer, again(changed))
}

/**
 * RankBadge's, KeyButton's, BindLifecycleState's (tag 2) and FooterBar's (tag 6) restarts.
 */
class RestartBlock private constructor(private val body: (Composer) -> Unit) : (Composer, Int) -> Unit {
    /**
     * The four RestartBlock constructors are told apart only by their parameter types (HotKeyword
     * with Int, KeyboardKey, Boolean? with Any?, SlotState pairs). A new overload with a matching
     * type list would not compile.
     */
    constructor(item: HotKeyword, rank: Int, onClick: NoArgAction, onKeyEvent: NoArgAction, modifier: Modifier, changed: Int) :
        this({ SearchComposables.RankBadge(item, rank, onClick, onKeyEvent, modifier, it, again(changed)) })

    /**
     * The same KeyboardKey instance is reused on every rerun.
     */
    constructor(key: KeyboardKey, onClick: NoArgAction, onLongClick: NoArgAction, modifier: Modifier, changed: Int) :
        this({ SearchComposables.KeyButton(key, onClick, onLongClick, modifier, it, again(changed)) })

    /**
     * A null isLoading and any version value, null included, are passed to BindLifecycleState
     * unchanged.
     */
    constructor(isLoading: Boolean?, version: Any?, owner: LifecycleOwner, action: ValueAction, changed: Int, tag: Int) :
        this({ SearchComposables.BindLifecycleState(isLoading, version, owner, action, it, again(changed)) })

    /**
     * anchor and next are both SlotState, so swapping them would still compile; their order here
     * must match FooterBar's parameters.
     */
    constructor(anchor: SlotState, onClick: NoArgAction, onLongClick: NoArgAction, next: SlotState, changed: Int, tag: Int) :
        this({ SearchComposables.FooterBar(anchor, onClick, onLongClick, next, it, again(changed)) })

    /**
     * The one invoke runs whichever body the chosen constructor built.
     */
    override fun invoke(composer: Composer, force: Int) = body(composer)
}

/**
 * LoadingOrEmptyHint's restart.
 */
class LoadingHintRestart(private val isLoading: Boolean, private val message: String, private val modifier: Modifier, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * LoadingOrEmptyHint receives the loading flag, message and modifier held at construction,
     * followed by the composer and the flags.
     */
    override fun invoke(composer: Composer, force: Int) =
        SearchComposables.LoadingOrEmptyHint(isLoading, message, modifier, composer, again(changed))
}

/**
 * SplashImage's restart.
 */
class SplashImageRestart(private val changed: Int, tag: Int) : (Composer, Int) -> Unit {
    /**
     * SplashImage takes no arguments besides the composer and flags, so changed is the only value
     * held.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.SplashImage(composer, again(changed))
}

/**
 * FitImage's restart (alignment and scale are FitImage's own fixed values).
 */
class FitImageRestart(
    private val state: ImageState?, private val progress: Float, private val modifier: Modifier, alignment: Alignment,
    scale: ContentScale, private val changed: Int, tag: Int,
) : (Composer, Int) -> Unit {
    /**
     * state may be null and is forwarded as such; progress is reused exactly as captured.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.FitImage(state, progress, modifier, composer, again(changed))
}

/**
 * SearchHeaderActions' restart.
 */
class SearchHeaderActionsRestart(
    private val firstKeyFocus: SlotState, private val scanFocus: SlotState, private val onInput: ValueAction,
    private val onClear: NoArgAction, private val onDelete: NoArgAction, private val onScan: NoArgAction,
    private val onKeyFocused: NoArgAction, private val modifier: Modifier, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Several of these arguments share a type (two SlotState, four NoArgAction), so the compiler
     * cannot catch a swap. The order here must follow SearchHeaderActions' parameter list exactly.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.SearchHeaderActions(
        firstKeyFocus, scanFocus, onInput, onClear, onDelete, onScan, onKeyFocused, modifier, composer, again(changed),
    )
}

/**
 * SearchResultsSection's restart.
 */
class SectionRestart(
    private val hotItems: List<*>, private val hotLoading: Boolean, private val hotError: String?, private val historyItems: List<*>,
    private val recommendItems: List<*>, private val recommendLoading: Boolean, private val recommendError: String?,
    private val hotGridState: GridScrollState, private val recommendRowState: SearchLayoutState, private val hotFocusList: List<*>,
    private val historyFocusList: List<*>, private val recommendFocusList: List<*>, private val hotRetryFocus: SlotState,
    private val recommendRetryFocus: SlotState, private val keyboardFocus: SlotState, private val onHotClick: ValueAction,
    private val onHistoryClick: ValueAction, private val onClearHistory: NoArgAction, private val onHotRetry: NoArgAction,
    private val onRecommendRetry: NoArgAction, private val onRecommendClick: ValueAction, private val onHistoryFocused: ValueAction,
    private val onHotFocused: ValueAction, private val onRecommendFocused: ValueAction, private val onHotRetryFocused: NoArgAction,
    private val onRecommendRetryFocused: NoArgAction, private val modifier: Modifier, private val flags0: Int, private val flags1: Int,
    private val flags2: Int,
) : (Composer, Int) -> Unit {
    /**
     * A composable with this many parameters carries its changed bits across several ints, so
     * three flag words are held. Each goes through restartFlags on its own, the first by way of
     * again.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.SearchResultsSection(
        hotItems, hotLoading, hotError, historyItems, recommendItems, recommendLoading, recommendError, hotGridState,
        recommendRowState, hotFocusList, historyFocusList, recommendFocusList, hotRetryFocus, recommendRetryFocus, keyboardFocus,
        onHotClick, onHistoryClick, onClearHistory, onHotRetry, onRecommendRetry, onRecommendClick, onHistoryFocused,
        onHotFocused, onRecommendFocused, onHotRetryFocused, onRecommendRetryFocused, modifier, composer, again(flags0),
        ComposerFields.restartFlags(flags1), ComposerFields.restartFlags(flags2),
    )
}

/**
 * PinyinLabel's restart.
 */
class FnState(private val query: String, private val changed: Int, tag: Int) : (Composer, Int) -> Unit {
    /**
     * The query string is reused unchanged, so the rerun shows the text from the original call.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.PinyinLabel(query, composer, again(changed))
}

/**
 * SearchResultsHeader's restart.
 */
class SearchBlock(
    private val keyword: String, private val results: List<*>, private val totalCount: Long, private val loading: Boolean,
    private val loadingMore: Boolean, private val canLoadMore: Boolean, private val error: String?, private val gridState: GridScrollState,
    private val resultFocusList: List<*>, private val retryFocus: SlotState, private val keyboardFocus: SlotState,
    private val onRetry: NoArgAction, private val onLoadMore: NoArgAction, private val onResultFocused: ValueAction,
    private val onRetryFocused: NoArgAction, private val onResultClick: ValueAction, private val modifier: Modifier,
    private val flags0: Int, private val flags1: Int,
) : (Composer, Int) -> Unit {
    /**
     * SearchResultsHeader's parameters spread their changed bits over two ints, so both held words
     * are converted and passed separately, in order.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.SearchResultsHeader(
        keyword, results, totalCount, loading, loadingMore, canLoadMore, error, gridState, resultFocusList, retryFocus,
        keyboardFocus, onRetry, onLoadMore, onResultFocused, onRetryFocused, onResultClick, modifier, composer, again(flags0),
        ComposerFields.restartFlags(flags1),
    )
}

/**
 * ResultList's restart.
 */
class ResultListRestart(
    private val results: List<*>, private val gridState: GridScrollState, private val focusList: List<*>,
    private val keyboardFocus: SlotState, private val loadingMore: Boolean, private val canLoadMore: Boolean,
    private val onLoadMore: NoArgAction, private val onResultFocused: ValueAction, private val onResultClick: ValueAction,
    private val modifier: Modifier, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The loadingMore and canLoadMore values are the ones captured at construction; a later change
     * reaches the list only through a new call with new values.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.ResultList(
        results, gridState, focusList, keyboardFocus, loadingMore, canLoadMore, onLoadMore, onResultFocused, onResultClick,
        modifier, composer, again(changed),
    )
}

/**
 * SectionHeader's restart.
 */
class HeaderRestartLambda(private val changed: Int, tag: Int, private val title: String, private val loading: Boolean) :
    (Composer, Int) -> Unit {
    /**
     * SectionHeader expects the flags first, then the composer, then title and loading.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.SectionHeader(again(changed), composer, title, loading)
}

/**
 * ActionChip's restart.
 */
class ActionChipRestart(
    private val changed: Int, private val onClick: NoArgAction, private val onLongClick: NoArgAction, private val modifier: Modifier,
    private val text: String,
) : (Composer, Int) -> Unit {
    /**
     * ActionChip also takes the flags first; text comes last, after the composer and the modifier.
     */
    override fun invoke(composer: Composer, force: Int) =
        SearchComposables.ActionChip(again(changed), onClick, onLongClick, composer, modifier, text)
}

/**
 * SearchScreen's restart.
 */
class SearchScreenRestart(
    private val query: String, private val keyword: String, private val results: List<*>, private val recommendItems: List<*>,
    private val totalCount: Long, private val resultsLoading: Boolean, private val recommendLoading: Boolean,
    private val loadingMore: Boolean, private val canLoadMore: Boolean, private val resultsError: String?,
    private val recommendError: String?, private val hotItems: List<*>, private val hotLoading: Boolean, private val hotError: String?,
    private val onQueryChange: ValueAction, private val onExit: ValueAction, private val onResultsRetry: NoArgAction,
    private val onLoadMore: NoArgAction, private val onSearchTerm: ValueAction, private val onHotRetry: NoArgAction,
    private val onRecommendRetry: NoArgAction, private val onItemClick: ValueAction, private val modifier: Modifier?,
    private val historyItems: List<*>, private val onClearHistory: NoArgAction, private val onResultFocusChanged: NoArgAction,
    private val focusRequestKey: Int, private val onFocusAreaChanged: NoArgAction, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The modifier is nullable and is forwarded as held, so a null given at construction reaches
     * SearchScreen again as null.
     */
    override fun invoke(composer: Composer, force: Int) = SearchComposables.SearchScreen(
        query, keyword, results, recommendItems, totalCount, resultsLoading, recommendLoading, loadingMore, canLoadMore,
        resultsError, recommendError, hotItems, hotLoading, hotError, onQueryChange, onExit, onResultsRetry, onLoadMore,
        onSearchTerm, onHotRetry, onRecommendRetry, onItemClick, modifier, historyItems, onClearHistory, onResultFocusChanged,
        focusRequestKey, onFocusAreaChanged, composer, again(changed),
    )
}
