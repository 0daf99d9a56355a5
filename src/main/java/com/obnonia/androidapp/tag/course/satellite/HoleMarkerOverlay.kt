/*
 * Draws a draggable player marker and a draggable aim marker on a Google map, plus a hidden end
 * marker. They are joined by white lines with distance labels at their midpoints. The constructor
 * places everything from the controller's positions and then calls updateMarkers. That method
 * rebuilds the labels and line points, and decides whether the aim-to-end leg is shown, all from
 * the markers' current map positions. Drag callbacks write the dragged marker's position back into
 * the controller through moveHoleToMarker before refreshing, while syncPositions goes the other
 * way and reads the controller's positions into the markers. The targetSelected flag is set only
 * during a drag of the aim marker and moves the first label beside the target.
 */
package com.obnonia.androidapp.tag.course.satellite

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.welratix.golf.R
import kotlin.math.roundToInt
import app.course.HolePlanner
import app.course.TargetIndicatorController
import app.util2.ViewUtils
import app.geo.DistanceFormatter

class HoleMarkerOverlay(
	private val context: Context,
	private val googleMap: GoogleMap,
	private val holeInteraction: TargetIndicatorController,
	private val hole: HolePlanner
) {

	private val playerMarker: Marker

	private val targetMarker: Marker

	private val endMarker: Marker

	private val distanceMarker: Marker

	private val endMidMarker: Marker

	/**
	 * A single TextView is reused for every label: createLabel changes its text and renders it
	 * straight into an icon, so each icon captures the text current at that moment.
	 */
	@SuppressLint("InflateParams")
	private val distanceLabel = LayoutInflater.from(context)
		.inflate(R.layout.marker_panel, null, false) as TextView

	private val playerTargetLine: Polyline

	private val targetEndLine: Polyline

	/**
	 * True only between an onMarkerDrag on the aim marker and the next drag start or drag end on
	 * it.
	 */
	private var targetSelected = false

	init {
		// Inflating with a null parent leaves the view without layout params, so wrap-content
		// params are set here before the view is rendered into icons.
		distanceLabel.layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		playerMarker = googleMap.addMarker(
			MarkerOptions()
				.position(SatelliteProjectionKt.toLatLng(holeInteraction.playerPosition, hole))
				.anchor(0.5f, 0.5f)
				.zIndex(10f)
				.icon(
					MarkerIconFactory.INSTANCE.createDrawableIcon(
						context,
						R.drawable.marker_my_location,
						8f
					)
				)
				.draggable(true)
		)

		targetMarker = googleMap.addMarker(
			MarkerOptions()
				.position(SatelliteProjectionKt.toLatLng(holeInteraction.aimLocation))
				.anchor(0.5f, 0.5f)
				.zIndex(10f)
				.icon(
					MarkerIconFactory.INSTANCE.createDrawableIcon(
						context,
						R.drawable.marker_target,
						4f
					)
				)
				.draggable(true)
		)

		// The end point comes from the target finder's position converted through the course; no
		// code here moves the end marker after this.
		val greenPosition = hole.course.toLocation(holeInteraction.targetFinder.position)

		// Starts hidden; updateMarkers shows it only when the aim point is at least 20 m away from
		// it.
		endMarker = googleMap.addMarker(
			MarkerOptions()
				.position(SatelliteProjectionKt.toLatLng(greenPosition))
				.anchor(0.5f, 0.5f)
				.zIndex(10f)
				.visible(false)
				.icon(
					MarkerIconFactory.INSTANCE.createDrawableIcon(
						context,
						R.drawable.marker_end,
						14f
					)
				)
		)

		// Created without an icon; updateMarkers at the end of init gives it its distance label.
		distanceMarker = googleMap.addMarker(
			MarkerOptions()
				.position(GeoMath2.interpolate(playerMarker.position, targetMarker.position, 0.5))
				.anchor(0.5f, 0.5f)
				.zIndex(10f)
		)

		endMidMarker = googleMap.addMarker(
			MarkerOptions()
				.position(GeoMath2.interpolate(targetMarker.position, endMarker.position, 0.5))
				.anchor(0.5f, 0.5f)
				.zIndex(10f)
				.visible(false)
		)

		playerTargetLine = googleMap.addPolyline(
			PolylineOptions()
				.add(playerMarker.position)
				.add(targetMarker.position)
				.color(Color.WHITE)
				.zIndex(10f)
				.width(ViewUtils.dpToPx(context, 3f))
		)

		targetEndLine = googleMap.addPolyline(
			PolylineOptions()
				.add(targetMarker.position)
				.add(endMarker.position)
				.color(Color.WHITE)
				.zIndex(10f)
				.visible(false)
				.width(ViewUtils.dpToPx(context, 3f))
		)

		// Required so both labels get icons and the end leg's visibility follows the 20 m rule
		// before any drag happens.
		updateMarkers()
	}

	private fun createLabel(distance: Int, offset: Float): BitmapDescriptor {
		distanceLabel.text = DistanceFormatter.roundedDistanceInt(distance)

		return MarkerIconFactory.INSTANCE.createViewIcon(
			distanceLabel, offset
		)
	}

	fun updateMarkers() {
		// Rounded to whole meters, so 147.6 m is labelled as 148.
		val targetDistance = GeoMath2.distanceMeters(
			playerMarker.position,
			targetMarker.position
		).roundToInt()

		distanceMarker.apply {
			val location: LatLng

			// While the target is being dragged the label sits beside the target instead of mid-line.
			if (targetSelected) {
				setIcon(createLabel(targetDistance, 32f))
				// An anchor of (0, 0.5) pins the label's left edge to the target, with a 32 offset
				// passed to the icon so it clears the target icon.
				setAnchor(0f, 0.5f)
				location = targetMarker.position
			} else {
				setIcon(createLabel(targetDistance, 0f))
				setAnchor(0.5f, 0.5f)
				location = GeoMath2.interpolate(playerMarker.position, targetMarker.position, 0.5)
			}

			position = location
		}

		playerTargetLine.points = listOf(playerMarker.position, targetMarker.position)

		val endDistance = GeoMath2.distanceMeters(
			targetMarker.position,
			endMarker.position
		).roundToInt()

		// For example, an aim point 15 m from the end hides the end marker, its label and its
		// line. The label and line are then left unchanged until the distance reaches 20 m again.
		val endMarkerVisible = endDistance >= 20

		endMarker.isVisible = endMarkerVisible
		endMidMarker.isVisible = endMarkerVisible
		targetEndLine.isVisible = endMarkerVisible

		if (endMarkerVisible) {
			endMidMarker.setIcon(createLabel(endDistance, 0f))
			endMidMarker.position = GeoMath2.interpolate(targetMarker.position, endMarker.position, 0.5)
			targetEndLine.points = listOf(targetMarker.position, endMarker.position)
		}
	}

	/**
	 * Used when positions were changed outside the drag flow; reads the controller first, then
	 * redraws from the new marker positions.
	 */
	fun syncPositions() {
		targetMarker.position = SatelliteProjectionKt.toLatLng(holeInteraction.targetPosition, hole)

		playerMarker.position = SatelliteProjectionKt.toLatLng(holeInteraction.playerPosition, hole)

		updateMarkers()
	}

	fun onMarkerDragEnd(marker: Marker) {
		if (marker == targetMarker) {
			targetSelected = false
		}
		moveHoleToMarker(marker)
		updateMarkers()
	}

	/**
	 * Clears the flag, so the label starts back at the midpoint and moves beside the target on the
	 * first drag move.
	 */
	fun onMarkerDragStart(marker: Marker) {
		if (marker == targetMarker) {
			targetSelected = false
		}
		updateMarkers()
	}

	fun onMarkerDrag(marker: Marker) {
		if (marker == targetMarker) {
			targetSelected = true
		}
		// The controller is updated on every drag move, not only at the end, so other overlays
		// reading it stay in step.
		moveHoleToMarker(marker)
		updateMarkers()
	}

	/**
	 * Converts the map position into hole coordinates. Only the aim and player markers are written
	 * back; any other marker passed in is ignored.
	 */
	private fun moveHoleToMarker(marker: Marker) {
		val location = SatelliteProjectionKt.toPoint(marker.position, hole)

		if (marker == targetMarker) {
			holeInteraction.setAimPosition(location)
		} else if (marker == playerMarker) {
			holeInteraction.setPlayerPosition(location)
		}
	}

}
