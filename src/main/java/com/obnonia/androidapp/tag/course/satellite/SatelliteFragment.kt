/*
 * Shows the current hole on a satellite map, with a semi-transparent tile overlay, hole markers
 * and shot markers on top. onViewCreated computes the padding and asks for the map asynchronously;
 * configureMap then stores the map, styles it and calls updateMap. updateMap may be called again
 * later and returns early until the context, map, controller and hole all exist. When it runs, it
 * clears the map and rebuilds the tiles, camera, listeners and both marker sets. Once the map has
 * loaded, the camera is turned to face from tee to green.
 */
package com.obnonia.androidapp.tag.course.satellite

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import com.obnonia.androidapp.tag.course.CourseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.TileOverlayOptions
import kotlin.math.roundToInt
import com.welratix.golf.R
import app.course.HolePlanner
import app.golf.shotview.ShapePath
import app.util2.ViewUtils
import date.format.geometry.GeoLocation

class SatelliteFragment : SupportMapFragment() {

	private val navArgs by navArgs<SatelliteFragmentArgs>()

	private var googleMap: GoogleMap? = null
	private var markers: HoleMarkerOverlay? = null

	private var overlay: ShotMarkers? = null

	/**
	 * Only the shot markers are disposed here; the hole markers live on the map and are not
	 * released separately.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		overlay?.dispose()
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)

		val context = view.context

		// The top padding is 64 dp plus the top bar's own top padding. The cast assumes requireActivity()
		// returns a CourseActivity; any other value throws here.
		val topPadding = ViewUtils.dpToPx(context, 64f).roundToInt() +
		    (requireActivity() as CourseActivity)
				.findViewById<LinearLayout>(R.id.topBar)
				.paddingTop

		val bottomPadding = ViewUtils.dpToPx(context, 88f).roundToInt()

		// The padding is computed now, while the view and activity are at hand, and is applied
		// once the map is ready.
		getMapAsync { configureMap(topPadding, bottomPadding, it) }
	}

	private fun configureMap(
		topPadding: Int,
		bottomPadding: Int,
		map: GoogleMap
	) {
		googleMap = map

		map.setPadding(0, topPadding, 0, bottomPadding)
		map.isBuildingsEnabled = false
		map.mapType = GoogleMap.MAP_TYPE_SATELLITE

		updateMap()
	}

	/**
	 * Before the map is ready both overlays are null, so this does nothing.
	 */
	fun resetOverlays() {
		markers?.syncPositions()
		overlay?.refreshMarkerStates()
	}

	fun updateMap() {
		val context = context ?: return
		val map = googleMap ?: return
		val holeInteraction = (activity as? CourseActivity)?.getHoleInteraction() ?: return
		val hole = holeInteraction.hole ?: return
		val bounds = hole.holeBounds()
		val greenCenter = SatelliteProjectionKt.toLatLng(hole.getLocation())
		val teaCenter = SatelliteProjectionKt.toLatLng(hole.getTeeLocation())
		// Bearing from tee to green; zoomCamera later sets it as the camera bearing so the
		// tee-to-green direction points up the screen.
		val bearing = GeoMath2.bearing(teaCenter, greenCenter)
		val distance = GeoMath2.distanceMeters(greenCenter, teaCenter)

		// Two points placed half the tee-to-green distance north and south of the bounds' centre.
		// For a 400 m hole they lie 200 m on each side, so the first camera fit is tall enough for
		// the whole hole.
		val boundsWithTea = LatLngBounds.builder()
			.include(GeoMath2.destination(bounds.center, distance / 2, 0.0))
			.include(GeoMath2.destination(bounds.center, distance / 2, 180.0))
			.build()

		// Registered before the camera moves; zoomCamera clears the callback itself, so the
		// rotation runs once per updateMap.
		map.setOnMapLoadedCallback { zoomCamera(map, bearing) }

		// Removes the markers, lines and tile overlay from any earlier call before they are added
		// again.
		map.clear()

		// Keeps the camera target inside the hole's own bounds while the user pans.
		map.setLatLngBoundsForCameraTarget(bounds)
		map.setMinZoomPreference(0.0f)

		map.uiSettings.let {
			it.isCompassEnabled = false
			it.isRotateGesturesEnabled = false
			it.isMapToolbarEnabled = false
		}

		map.addTileOverlay(
			TileOverlayOptions().tileProvider(SatelliteTileProvider(hole))
				.fadeIn(false)
				.transparency(0.4f)
		)

		// Fits the tall bounds with 60 dp padding, before the bearing is applied.
		map.moveCamera(
			CameraUpdateFactory.newLatLngBounds(
				boundsWithTea,
				ViewUtils.dpToPx(context, 60f).roundToInt()
			)
		)

		// Each drag event goes to the hole markers first, so the controller holds the new position
		// before the shot overlay redraws its path.
		map.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
			override fun onMarkerDragStart(marker: Marker) {
				markers?.onMarkerDragStart(marker)
				overlay?.refreshPath()
			}

			override fun onMarkerDrag(marker: Marker) {
				view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
				markers?.onMarkerDrag(marker)
				overlay?.refreshPath()
			}

			override fun onMarkerDragEnd(marker: Marker) {
				markers?.onMarkerDragEnd(marker)
				overlay?.onMarkerDragEnd(marker)
			}
		})
		// Returning true consumes the click, so the map's default click behaviour does not run.
		map.setOnMarkerClickListener { allowMarkerClick(it) }

		markers = HoleMarkerOverlay(context, map, holeInteraction, hole)

		// Releases the previous shot markers before new ones are created for the rebuilt map.
		overlay?.dispose()
		overlay = ShotMarkers(context, navArgs.roundUuid, map, holeInteraction, hole)
	}

	// Converts the hole's course-space rectangle into geographic bounds.
	private fun HolePlanner.holeBounds(): LatLngBounds {
		// The bottom-left and top-right corners of the rectangle are transformed with the course's
		// shot projection and then unprojected to become the south-west and north-east corners.
		val shape = boundsShape.getBounds()

		val sw = ShapePath.factory.unprojectPoint(
			GeoLocation.transform(
				GeoLocation(shape.left.toDouble(), shape.bottom.toDouble()),
				course.getProjectionForShots()
			)
		)

		val ne = ShapePath.factory.unprojectPoint(
			GeoLocation.transform(
				GeoLocation(shape.right.toDouble(), shape.top.toDouble()),
				course.getProjectionForShots()
			)
		)

		return LatLngBounds.builder()
			.include(SatelliteProjectionKt.toLatLng(sw))
			.include(SatelliteProjectionKt.toLatLng(ne))
			.build()
	}

	companion object {

		/**
		 * Keeps the current target and zoom and changes only the bearing. It then sets the minimum
		 * zoom to 0.4 below the fitted zoom, so a fit at zoom 17 lets the user zoom out only to
		 * 16.6.
		 */
		private fun zoomCamera(
			map: GoogleMap,
			bearing: Double
		) {
			map.setOnMapLoadedCallback(null)

			map.moveCamera(
				CameraUpdateFactory.newCameraPosition(
					CameraPosition.Builder(map.cameraPosition)
						.bearing(bearing.toFloat())
						.build()
				)
			)

			map.setMinZoomPreference(map.cameraPosition.zoom - 0.4f)
		}

		private fun allowMarkerClick(marker: Marker): Boolean {
			return true
		}

	}

}
