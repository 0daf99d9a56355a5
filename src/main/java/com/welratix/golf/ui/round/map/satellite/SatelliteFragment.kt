/*
 * Shows the current hole on a satellite map, where markers can be selected, moved and dropped.
 * onViewCreated works out the map paddings and hands them, with the map, to setupMap, which stores
 * the map and waits for the first global layout. onGlobalLayout then marks the layout ready and
 * calls updateCamera. updateCamera needs the map, the round view model's map controller and its
 * hole, and a finished layout. With those in place it builds camera bounds for the hole, routes
 * marker callbacks to SatelliteMarkers and MapOverlay, and rebuilds both.
 */
package com.welratix.golf.ui.round.map.satellite

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import c6.Hole
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.welratix.golf.ui.round.RoundViewModel
import d9.b_2
import d9.c_2
import f6.dpToPx
import f9.g_2
import f9.t_2
import kj.PlanarPoint
import kk.Projection
import pk.BaseMapFragment
import pk.HoleMarkerIcon
import pk.MapOverlay
import pk.SatelliteFragmentArgs
import pk.SatelliteMarkers
import pk.SphericalUtils
import pk.toLatLng
import pk.toMapLatLng
import kotlin.math.roundToInt

class SatelliteFragment : BaseMapFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    private val roundViewModel by activityViewModels<RoundViewModel>()

    private val navArgs by navArgs<SatelliteFragmentArgs>()
    private val satelliteViewModel by viewModels<SatelliteViewModel>()

    // The camera is only positioned once the first layout pass is done
    private var layoutReady = false
    private var googleMap: c_2? = null
    private var markers: SatelliteMarkers? = null
    private var mapOverlay: MapOverlay? = null

    /**
     * Takes two opposite corners of the hole shape's planar bounding box and applies the hole's
     * transformation to each. It projects them to geographic points and lets the builder span
     * both, so the order of the corners does not matter.
     */
    private fun boundsOf(hole: Hole): LatLngBounds {
        val bounds = hole.shape.boundingBox
        val topLeft = Projection.project(PlanarPoint.transform(PlanarPoint(bounds.left, bounds.bottom), hole.index.transformation))
        val bottomRight = Projection.project(PlanarPoint.transform(PlanarPoint(bounds.right, bounds.top), hole.index.transformation))
        return LatLngBounds.builder()
            .include(topLeft.toLatLng())
            .include(bottomRight.toLatLng())
            .build()
    }

    private fun setupMap(top: Int, bottom: Int, view: View, map: c_2) {
        googleMap = map
        map.r(0, top, 0, bottom)
        map.i(false)
        map.l(2)
        // The camera waits for this listener, because updateCamera does nothing until
        // onGlobalLayout marks the layout ready.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun zoomCamera(map: c_2, zoom: Double) {
        map.n(null)
        map.h(
            b_2.a(
                CameraPosition.a_2(map.f())
                    .a(zoom.toFloat())
                    .b()
            )
        )
        map.m(map.f().w - 0.4f)
    }

    private fun acceptMarker(marker: g_2): Boolean {
        return true
    }

    /**
     * Clears the overlay but keeps the reference; updateCamera clears whichever overlay it holds
     * before making a new one.
     */
    override fun E0() {
        super.E0()

        mapOverlay?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The paddings are 64 dp above and 88 dp below, rounded to whole pixels for setupMap.
        val topPadding = dpToPx(view.context, 64f).roundToInt()
        val bottomPadding = dpToPx(view.context, 88f).roundToInt()
        S1 { setupMap(topPadding, bottomPadding, view, it) }
    }

    fun releaseResources() {
        markers?.release()
        mapOverlay?.release()
    }

    fun updateCamera() {
        // Each guard returns quietly. A call made before the view, map, hole or first layout
        // exists leaves the camera unchanged until onGlobalLayout calls again.
        if (n() == null || view == null) {
            return
        }

        val context = context ?: return
        val map = googleMap ?: return
        val mapController = roundViewModel.mapController ?: return
        val hole = mapController.hole ?: return

        if (!layoutReady) {
            return
        }

        val bounds = boundsOf(hole)

        val front = hole.front.toMapLatLng()
        val middle = hole.middle.toMapLatLng()
        val heading = SphericalUtils.computeHeading(middle, front)

        val distance = SphericalUtils.computeDistanceBetween(front, middle)
        val center = bounds.center
        // Spans half the front-to-middle distance due north and due south of the bounds center.
        // With 30 m between front and middle, the points lie 15 m north and 15 m south, giving a
        // box 30 m tall and zero wide.
        val newCameraBounds = LatLngBounds.builder()
            .include(SphericalUtils.computeOffset(center, distance / 2, 0.0))
            .include(SphericalUtils.computeOffset(bounds.center, distance / 2, 180.0))
            .build()

        map.n { zoomCamera(map, heading) }
        map.e()

        map.k(bounds)
        map.m(0f)

        map.g().run {
            a(false)
            c(false)
            b(false)
        }

        map.c(
            t_2()
                .i1(HoleMarkerIcon(hole))
                .V0(false)
                .j1(0.4f)
        )

        val padding = dpToPx(context, 60.0f).roundToInt()
        map.h(b_2.b(newCameraBounds, padding))

        // Each marker event goes to markers first and then to the overlay; the safe calls skip it
        // while either is still null.
        map.q(
            object : c_2.f_2 {
                override fun a(marker: g_2) {
                    view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    markers?.select(marker)
                    mapOverlay?.refresh()
                }

                override fun b(marker: g_2) {
                    markers?.move(marker)
                    mapOverlay?.update(marker)
                }

                override fun c(marker: g_2) {
                    markers?.drop(marker)
                    mapOverlay?.refresh()
                }
            }
        )
        map.p(::acceptMarker)

        markers = SatelliteMarkers(context, map, mapController, hole)

        mapOverlay?.clear()
        mapOverlay = MapOverlay(satelliteViewModel, context, navArgs.roundUuid, map, mapController, hole)
    }

    /**
     * Removes itself before anything else, so later layout passes do not rerun updateCamera.
     */
    override fun onGlobalLayout() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        layoutReady = true

        updateCamera()
    }
}
