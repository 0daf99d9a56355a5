/*
 * Keeps golf-ball markers and a white connecting line on a Google map in step with one hole's
 * recorded shots for the local player, and writes dragged positions back to the round. The init
 * block observes the round in the database and resolves the local player's key. It then follows
 * that player's shot trail for this hole and rebuilds all markers and the path on the main thread.
 * Each marker carries its Shot as its tag. The order of the marker list drives both the path and
 * the drag handling. Callers dispose the subscription with dispose, and call refreshMarkerStates
 * or refreshPath to re-evaluate drag eligibility or redraw the line.
 */
package com.obnonia.androidapp.tag.course.satellite

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.model.Shot
import com.obnonia.androidapp.model.ShotTrails
import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.androidapp.model.ShotKt
import com.obnonia.androidapp.sync.RoundSyncRepository
import app.course.HolePlanner
import app.course.TargetIndicatorController
import app.course.FairwayHitKt.shotClassifier
import app.util2.ViewUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.welratix.golf.R
import com.welratix.shared.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ShotMarkers(
    private val context: Context,
    private val roundUuid: String,
    private val googleMap: GoogleMap,
    private val holeInteraction: TargetIndicatorController,
    private val hole: HolePlanner
) {
    private val ballIcon = MarkerIconFactory.INSTANCE.createDrawableIcon(context, R.drawable.golf_ball, 11f)

    /**
     * Markers in path order: one at each shot's initial location, plus one at the last shot's
     * final location when that is set.
     */
    private val markers = ArrayList<Marker>()
    private val subscription: Disposable
    private var pathPolyline: Polyline? = null

    init {

        // Each round emission maps to the local player's key and subscribes to that player's shot
        // trail for this hole; flatMap keeps earlier inner streams alive alongside new ones. Any
        // error, such as no matching player, ends the stream and is only logged.
        subscription = DatabaseHolder.getDatabase().completeRoundDao()
            .observeRound(roundUuid)
            .map {
                findLocalRoundPlayerUuid(it) }
            .toFlowable()
            .flatMap { roundPlayerUuid ->
                fetchShotTrails(
                    this,
                    roundPlayerUuid
                )
            }
            .map { getShotsFromTrail(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { displayShots2(this, it) },
                onError = { Timber.e(it) }
            )
    }

    /**
     * The anchor of 0.5, 0.5 centres the icon on the shot point. The shot tag lets the drag and
     * enable logic recover which shot a marker belongs to.
     */
    private fun createShotMarker(location: Location, shot: Shot): Marker {
        val marker: Marker =
            googleMap.addMarker(
                MarkerOptions()
                    .icon(ballIcon)
                    .anchor(0.5f, 0.5f)
                    .zIndex(1f)
                    .position(SatelliteProjectionKt.toLatLng(location))
                    .draggable(true)
            )
        marker.tag = shot
        return marker
    }

    /**
     * Replaces every marker instead of diffing them, removing the old ones from the map first so
     * none are duplicated. For shots A and B, where B has a final location, the list becomes
     * A.start, B.start, B.end; an empty list leaves no markers and an empty path.
     */
    private fun redrawMarkers(shots: List<Shot>) {
        for (marker in markers) {
            marker.remove()
        }
        markers.clear()

        var lastShot: Shot? = null
        for (shot in shots) {
            lastShot = shot
            markers.add(createShotMarker(ShotKt.toSharedLocation(shot.initialLocation), shot))
        }

        // Only the last shot gets an end marker; final locations of earlier shots are not drawn as
        // markers.
        lastShot?.finalLocation?.let {
            markers.add(createShotMarker(ShotKt.toSharedLocation(it), shot = lastShot))
        }


        updateMarkerEnabledState()
        redrawPath()
    }

    /**
     * A marker is draggable only if it lies more than 20 m from both the player and aim positions
     * and its shot has a final location. For example, a marker 15 m from the aim point stays fixed
     * even when its shot is complete.
     */
    private fun updateMarkerEnabledState() {
        val locationMarker: LatLng = SatelliteProjectionKt.toLatLng(holeInteraction.playerPosition, hole)
        val targetMarker: LatLng = SatelliteProjectionKt.toLatLng(holeInteraction.aimPosition, hole)

        for (marker in markers) {
            val shot = marker.tag as Shot
            val distToPlayer = GeoMath2.distanceMeters(marker.position, locationMarker)
            val distToTarget = GeoMath2.distanceMeters(marker.position, targetMarker)
            val canDrag =
                distToPlayer > 20 && distToTarget > 20 && shot.finalLocation != null
            marker.isDraggable = canDrag
        }
    }

    /**
     * Draws a single line through the marker positions in list order, removing the previous line
     * first so that only one exists.
     */
    private fun redrawPath() {
        if (pathPolyline != null)
            pathPolyline!!.remove()
        pathPolyline = googleMap.addPolyline(
            PolylineOptions()
                .addAll(markers.map { it.position })
                .color(Color.WHITE)
                .zIndex(1f)
                .width(ViewUtils.dpToPx(context, 1.5f))
        )
    }

    fun dispose() {
        subscription.dispose()
    }

    fun refreshMarkerStates() {
        updateMarkerEnabledState()
    }

    fun refreshPath() {
        redrawPath();
    }

    /**
     * CheckResult is suppressed because the update subscriptions are never kept; only their errors
     * are logged.
     */
    @SuppressLint("CheckResult")
    fun onMarkerDragEnd(marker: Marker) {
        val markerPosition = marker.position
        val newPos = Shot.LatLng(markerPosition.latitude, markerPosition.longitude)
        // The last marker in the list is written as its shot's final location with the flag false;
        // other markers update the initial location with true. In both cases the zone is looked up
        // on the course at the dropped point.
        if (marker == markers.last()) {
            val shot = marker.tag as Shot
            shot.finalLocation = newPos

            val shotUuid = shot.uuid
            val shotZone = hole.course.getShapeTypeAt(SatelliteProjectionKt.toPoint(markerPosition, hole))

            RoundSyncRepository
                .updateShotLocation(
                    roundUuid,
                    shotUuid,
                    newPos,
                    false,
                    shotZone,
                    shotClassifier(hole)
                )
                .subscribeBy(
                    onError = { Timber.e(it, "Error while updating final shot location") }
                )

            return
        }

        //Retrieve old shot
        val shot =
            markers.find { it == marker }?.tag as Shot?
        shot?.let {
            //Update location
            shot.initialLocation = newPos

            //Get data
            val shotUuid = shot.uuid
            val shotZone = hole.course.getShapeTypeAt(SatelliteProjectionKt.toPoint(markerPosition, hole))

            //Update shot
            RoundSyncRepository.updateShotLocation(
                roundUuid,
                shotUuid,
                newPos,
                true,
                shotZone,
                shotClassifier(hole)
            )
                .subscribeBy(
                    onError = { Timber.e(it, "Error while updating initial shot location") }
                )
        }
    }

    companion object {
        /**
         * Returns the playerName of the first round player whose playerUUID equals "me"; that name
         * keys the shot trail query. It throws if no player matches.
         */
        private fun findLocalRoundPlayerUuid(round: CompleteRound) =
            round.roundPlayers.first { it.roundPlayer!!.playerUUID == "me" }
                .playerName

        private fun fetchShotTrails(marker: ShotMarkers, roundPlayer: String) =
            DatabaseHolder.getDatabase().shotTrailsDao().observeHoles(roundPlayer, marker.hole.holeNumber)

        private fun getShotsFromTrail(shotTrail: ShotTrails) = shotTrail.shots

        /**
         * Runs on the main thread because of the observeOn call, which the map calls in
         * redrawMarkers need.
         */
        private fun displayShots2(marker: ShotMarkers, list: List<Shot>) {
            marker.redrawMarkers(list)
        }
    }
}
