/*
 * Shows golf places from the view model as markers on a Google map and opens the course detail
 * screen when a marker's info window is tapped. The child map fragment delivers the map
 * asynchronously; the fragment then configures it, tells the view model the map is ready, and
 * collects clubItems while the view is started. Each emission clears and redraws every marker and
 * animates the camera to fit them. markerPlaces maps each drawn Marker back to its place so a tap
 * can be resolved to a club id.
 */
package com.welratix.golf.ui.golfclub.search.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.obnonia.androidapp.databinding.FragmentMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.welratix.golf.R
import com.welratix.golf.ui.golfclub.detail.SourceArg
import com.welratix.shared.location.Location
import dagger.hilt.android.AndroidEntryPoint
import dimension.dpToPx
import golfplace.UiGolfPlace
import golfplace.toPlaceId
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint
class GolfClubsMapFragment : Fragment(R.layout.fragment_map) {

    private val viewModel by viewModels<GolfClubMapViewModel>()

    private val binding by viewBinding { FragmentMapBinding.bind(requireView()) }

    /**
     * Assigned only in onMapReady, so any code that can run before the async callback must check
     * isInitialized.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Rebuilt on every displayPlaces call and holds only markers that addMarker actually returned.
     */
    private val markerPlaces: HashMap<Marker, UiGolfPlace> = hashMapOf()

    private fun displayPlaces(places: List<MapPlace>) {
        // Clearing the lookup and the map together keeps markers from an earlier emission from
        // resolving to places no longer shown.
        markerPlaces.clear()
        googleMap.clear()
        // LatLngBounds.Builder.build throws when no points were included, so an empty list stops
        // here.
        if (places.isEmpty()) return

        val boundsBuilder = LatLngBounds.builder()
        places.forEach { place ->
            googleMap.addMarker(place.markerOptions)?.let { marker ->
                markerPlaces[marker] = place.place
                boundsBuilder.include(place.bounds)
            }
        }

        // Fit the camera so that every added marker is visible.
        val padding = 32.dpToPx()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding)
        googleMap.animateCamera(cameraUpdate, 300, null)
    }

    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        with(map) {
            setInfoWindowAdapter(ClubInfoWindowAdapter(requireContext()))
            // Bottom padding equal to the overlay height keeps markers and the fitted bounds out
            // of the area under the overlay.
            setPadding(0, 0, 0, binding.mapTouchOverlay.height)
            setOnInfoWindowClickListener { marker -> onInfoWindowClick(marker) }
        }
        viewModel.setMapReady()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so each restart redraws from
            // the latest items.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.clubItems
                    .collect { places -> displayPlaces(places) }
            }
        }
    }

    private fun onInfoWindowClick(marker: Marker) {
        markerPlaces[marker]?.let { place -> openCourseDetail(place) }
    }

    private fun onMyLocationClick(view: View) {
        // The button can be tapped before getMapAsync has delivered the map.
        if (!::googleMap.isInitialized) return
        val cameraPosition = googleMap.cameraPosition
        val location = Location.of(cameraPosition.target.latitude, cameraPosition.target.longitude)
        viewModel.setSearchLocation(location)
    }

    private fun openCourseDetail(place: UiGolfPlace) {
        // A place with no matching club is ignored instead of navigating.
        val club = viewModel.findClub(place.toPlaceId()) ?: return
        findNavController().navigate(
            GolfClubMapDirections.toCourseDetail(
                clubId = club.id,
                source = SourceArg.NEARBY_COURSES_MAP
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the layout to hold a SupportMapFragment under R.id.map.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync { map -> onMapReady(map) }

        binding.myLocation.setOnClickListener { onMyLocationClick(it) }
    }
}
