package com.welratix.golf.ui.video

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment

/**
 * Plays one video over the whole screen: the full-screen destination of the main navigation graph
 * (xml/main_navigation), reached through VideoNavigationDirections with its FullScreenVideoArgs
 * under "args".
 */
class FullScreenVideoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireNotNull(requireArguments().getParcelable<FullScreenVideoArgs>("args"))
        requireActivity().requestedOrientation =
            if (args.orientation == FullScreenVideoArgs.Orientation.PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        (view as VideoView).apply {
            setMediaController(MediaController(context))
            setVideoURI(Uri.parse(args.videoUrl))
            if (args.isAutoPlay) start()
        }
    }

    override fun onDestroyView() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroyView()
    }
}
