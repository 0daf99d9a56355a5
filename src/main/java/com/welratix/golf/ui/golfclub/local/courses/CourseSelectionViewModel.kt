/*
 * Turns a selected golf club uuid into two flows for the course screen: the club's names and its
 * arranged course list. Both derive from one chain that observes the club in the repository on the
 * IO dispatcher. Each public flow collects that chain separately.
 */
package com.welratix.golf.ui.golfclub.local.courses

import androidx.lifecycle.ViewModel
import com.welratix.golf.ui.golfclub.UiGolfPlace
import com.welratix.golf.ui.golfclub.toUiCourse
import golfclubs.GolfClubsAndCoursesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * First is the club name, second an optional detail line.
 */
typealias GolfClubNames = Pair<String, String?>

class CourseSelectionViewModel(
    private val golfClubsAndCoursesRepository: GolfClubsAndCoursesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Keeps track of the selected golfClub uuid
     */
    private val selectedGolfClub = MutableStateFlow<String?>(null)

    /**
     * Keeps track of what golfClub we are looking at
     */
    private val golfClubState = selectedGolfClub
        .filterNotNull()
        .flatMapLatest { uuid -> golfClubsAndCoursesRepository.observeGolfClub(uuid) }
        .flowOn(ioDispatcher)
        .filterNotNull()

    val golfClubNames: Flow<GolfClubNames> = golfClubState
        .map { it.golfClub.names.let { names -> GolfClubNames(names.first, names.second) } }

    // Each course is converted with its parent place before arrangeCourses orders the list.
    val courseList: Flow<List<UiGolfPlace.UiCourse>> = golfClubState
        .map { golfPlace ->
            arrangeCourses(golfPlace.courses.map { place -> place.toUiCourse(golfPlace) })
        }

    // StateFlow ignores an equal value, so repeating the same uuid does not restart the
    // observation.
    fun selectCourse(uuid: String) {
        selectedGolfClub.value = uuid
    }
}
