/*
 * Drives a paged golf club and course search for a list screen. A debounced query, the first known
 * device location and a page offset combine into search criteria. Each change or retry runs the
 * search use case, and the returned pages are folded into one list. The repository's golf clubs
 * flow supplies each item's progress state. Results, a footer item and loading and no-result flags
 * are exposed as flows. The offset is shared state: loadMoreSearchResults raises it by the page
 * size of 25, and the criteria builder resets it to 0 whenever the query or location changes.
 */
package com.welratix.golf.ui.golfclub.search.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.manager.LocationManager
import com.welratix.golf.R
import com.welratix.golf.ui.golfclub.GolfPlaceListItem
import com.welratix.golf.ui.golfclub.ProgressStateView
import com.welratix.golf.ui.golfclub.UiGolfPlace
import com.welratix.golf.ui.golfclub.toProgressState
import com.welratix.shared.location.Location
import common.ResourceProvider
import data.GolfClubsAndCoursesRepository
import domain.SearchGolfClubsAndCoursesUseCase
import geo.toSearchLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import model.SearchCriteria
import timber.log.Timber

/**
 * Every collection below runs in viewModelScope, so all of it stops when the ViewModel is cleared.
 */
class GolfClubsListViewModel(
    private val golfClubsRepository: GolfClubsAndCoursesRepository,
    private val searchUseCase: SearchGolfClubsAndCoursesUseCase,
    private val resources: ResourceProvider,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts empty, so the first search is a nearby search once a location is known.
     */
    private val searchQuery = MutableStateFlow("")
    /**
     * The search pipeline seeds this with onStart, so the search runs once before any retry is
     * emitted.
     */
    private val retryTrigger = MutableSharedFlow<Unit>()
    /**
     * Start index of the newest requested page, moving in steps of 25.
     */
    private val offset = MutableStateFlow(0)

    /**
     * Starts at Location.UNKNOWN and keeps a location until a fix more than 100.0 away by
     * distanceTo arrives. For example, a fix 30 away is ignored and one 150 away replaces it;
     * distinctUntilChanged then drops repeats of the kept value.
     */
    private val currentLocation = LocationManager.locationFlow()
        .asFlow()
        .runningFold(Location.UNKNOWN) { accumulator, value ->
            if (accumulator == Location.UNKNOWN || value.distanceTo(accumulator) > 100.0f) {
                value
            } else {
                accumulator
            }
        }
        .distinctUntilChanged()

    /**
     * Only the first known location is used because of take(1), so later moves do not restart the
     * search. The query waits 500 ms of quiet. One criteria value is replayed, so the retry
     * combine always gets the latest one.
     */
    private val searchCriteria: Flow<SearchCriteria> =
        combine(
            searchQuery.debounce(500),
            currentLocation.filter { it.isNotUnknown() }.take(1),
            offset
        ) { query, location, offset ->
            val key = query to location
            // A new query or location restarts the search from the first page
            val currentOffset = if (key != lastSearchKey) 0 else offset
            // Writing 0 back makes offset emit again, and that second pass builds identical
            // criteria, which distinctUntilChanged drops. For example, with offset 50 and a new
            // query, criteria are built at 0, then offset emits 0 and the same criteria are
            // dropped.
            this.offset.value = currentOffset
            lastSearchKey = key
            if (query.isEmpty()) {
                SearchCriteria.Nearby(location.toSearchLocation(), 25, currentOffset)
            } else {
                SearchCriteria.ByQuery(query, location.toSearchLocation(), 25, currentOffset)
            }
        }
            .filterNotNull()
            .distinctUntilChanged()
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Null until the first criteria are built, so the first pass always differs from it and uses
     * offset 0.
     */
    private var lastSearchKey: Pair<String, Location>? = null

    /**
     * Combined with the pages below, so item progress states are rebuilt whenever this flow emits.
     */
    private val golfClubs = golfClubsRepository.getGolfClubs()

    private val golfPlaceList = MutableStateFlow<List<GolfPlaceListItem>>(listOf())
    /**
     * Footer shown after the results: Available, Loading or Error, or null for none.
     */
    private val progressState = MutableStateFlow<GolfPlaceListItem.ListFooterItem?>(null)

    /**
     * Starts true and is set false after results arrive or an error is handled.
     */
    private val loading = MutableStateFlow(true)

    val isLoading: StateFlow<Boolean> = loading

    /**
     * Has no replay, so only collectors active at emission receive the message.
     */
    private val errorMessage = MutableSharedFlow<String>()
    val errorMessageFlow: Flow<String> = errorMessage

    /**
     * Results followed by the footer when one is set.
     */
    val golfPlaceListFlow =
        combine(golfPlaceList, progressState) { golfPlaces, progress -> golfPlaces + listOfNotNull(progress) }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    /**
     * True only once loading has ended with an empty list, never while the first search is still
     * running.
     */
    val noResultFlow = combine(isLoading, golfPlaceList) { isLoading, list -> !isLoading && list.isEmpty() }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    init {
        handleSearchCriteriaChanges()
    }

    /**
     * With the same query and location, raising offset by 25 passes through searchCriteria
     * unchanged in key, so the next page is requested (offset 25, then 50).
     */
    fun loadMoreSearchResults() {
        viewModelScope.launch {
            progressState.value = GolfPlaceListItem.ListFooterItem.Loading
            offset.value += 25
        }
    }

    /**
     * Re-runs the search with the latest replayed criteria, which may be a later page.
     */
    fun retryLoadMoreSearchResults() {
        viewModelScope.launch {
            progressState.value = GolfPlaceListItem.ListFooterItem.Loading
            retryTrigger.emit(Unit)
        }
    }

    /**
     * Equal consecutive queries are conflated by the StateFlow, and a burst within 500 ms reaches
     * the search only as its last value.
     */
    fun setSearchQuery(query: String) {
        viewModelScope.launch {
            searchQuery.emit(query)
        }
    }

    fun downloadGolfClub(golfClubUuid: String) {
        viewModelScope.launch(ioDispatcher) {
            // Collect the whole download flow
            golfClubsRepository.getGolfClub(golfClubUuid).collect()
        }
    }

    /**
     * Searches the displayed list, footer included. A course matches through its club UUID and is
     * converted to its club.
     */
    fun findGolfClub(golfClubUuid: String): UiGolfPlace.UiGolfClub? {
        return golfPlaceListFlow.value
            // Find the item matching the golf place UUID
            .firstOrNull { item ->
                when (item) {
                    is GolfPlaceListItem.GolfClubListItem -> item.clubUuid() == golfClubUuid
                    is GolfPlaceListItem.CourseListItem -> item.courseClubUuid() == golfClubUuid
                    else -> false
                }
            }
            // Simplify from type [GolfPlaceListItem] to [UiGolfPlace.UiGolfClub]
            ?.let {
                when (it) {
                    is GolfPlaceListItem.GolfClubListItem -> it.golfPlace as UiGolfPlace.UiGolfClub
                    is GolfPlaceListItem.CourseListItem -> (it.golfPlace as UiGolfPlace.UiCourse).toGolfClub()
                    // Footers carry no golf place, so they map to null.
                    GolfPlaceListItem.ListFooterItem.Available,
                    GolfPlaceListItem.ListFooterItem.Loading,
                    GolfPlaceListItem.ListFooterItem.Error -> null
                }
            }
    }

    /**
     * Same lookup as findGolfClub, but it returns the matched item's progress state.
     */
    fun findProgressState(golfClubUuid: String): ProgressStateView.ProgressState? {
        return golfPlaceListFlow.value
            // Find the item matching the golf place UUID
            .firstOrNull { item ->
                when (item) {
                    is GolfPlaceListItem.GolfClubListItem -> item.golfPlace.uuid == golfClubUuid
                    is GolfPlaceListItem.CourseListItem ->
                        (item.golfPlace as UiGolfPlace.UiCourse).golfClubUuid == golfClubUuid
                    else -> false
                }
            }
            // Map the matching item to its progress state
            ?.let {
                when (it) {
                    is GolfPlaceListItem.GolfClubListItem -> it.progressState
                    is GolfPlaceListItem.CourseListItem -> it.progressState
                    else -> null
                }
            }
    }

    private suspend fun handleError() {
        loading.emit(false)

        // The Error footer only appears below already loaded results; a failed first page shows
        // just the message.
        if (golfPlaceListFlow.value.isNotEmpty()) {
            progressState.emit(GolfPlaceListItem.ListFooterItem.Error)
        }

        errorMessage.emit(resources.getString(R.string.error_generic))
    }

    private fun handleSearchCriteriaChanges() {
        retryTrigger
            .onStart { emit(Unit) }
            .combine(searchCriteria.filterNotNull()) { _, criteria ->
                val result = searchUseCase(criteria)

                // A failed search is reported here and then removed by filterNotNull, so the list
                // keeps its previous pages.
                result.exceptionOrNull()?.let {
                    Timber.d(it, "Error while searching for golf clubs and courses.")
                    handleError()
                }

                // Tags the page with offset as read when the search finishes; 0 marks a first page
                // for the reduce below.
                result.getOrNull()?.let { offset.value to it }
            }
            .filterNotNull()
            .map { listOf(it) }
            // A first page replaces the loaded pages; later pages are appended
            .runningReduce { pages, page -> if (page.first().first == 0) page else pages + page }
            .combine(golfClubs) { pages, golfClubs ->
                val results = pages
                    .flatMap { it.second.items }
                    .mapNotNull {
                        // Progress is looked up by the item's UUID in the latest golf clubs; items
                        // that map to null are skipped.
                        it.toGolfPlaceListItem(golfClubs.progressFor(it.uuid).toProgressState())
                    }
                // Only the newest page decides whether the Available footer appears.
                val hasMoreResults = pages.last().second.hasMore
                results to hasMoreResults
            }
            .onEach { (results, hasMoreResults) ->
                loading.emit(false)
                golfPlaceList.emit(results)
                // Replaces a Loading footer with Available, or removes it.
                progressState.emit(if (hasMoreResults) GolfPlaceListItem.ListFooterItem.Available else null)
            }
            .catch {
                // An exception thrown upstream completes the whole chain, so no later criteria are
                // searched after this.
                Timber.d(it, "Terminal error while handling search.")
                handleError()
            }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }
}
