/*
 * Inflates a player-name row into itself and exposes two setters: one writes the name text, the
 * other starts loading an image from a URL into the icon and reveals it. Padding and background
 * are applied once at construction, so callers only supply data.
 */
package com.welratix.golf.ui.round.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.welratix.golf.R
import databinding.RoundSettingsPlayerNameInputBinding
import extensions.show
import imageloading.ImageLoader
import imageoptions.ImageOptions

/**
 * An Input View that has a player name and an icon
 */
class RoundSettingsPlayerNameInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: RoundSettingsPlayerNameInputBinding

    init {
        // The two-argument inflate attaches the layout's views directly to this ConstraintLayout
        // as their parent.
        binding = RoundSettingsPlayerNameInputBinding.inflate(LayoutInflater.from(context), this)

        // One dimension is used for all four sides, giving equal padding all round.
        resources
            .getDimensionPixelSize(R.dimen.view_round_settings_input_padding)
            .also { setPadding(it, it, it, it) }

        setBackgroundResource(R.drawable.background_round_settings_input)
    }

    fun setPlayerName(name: String) {
        binding.playerName.text = name
    }

    fun loadPlayerIcon(url: String) {
        ImageLoader.with(this)
            .load(url)
            .apply(ImageOptions.DEFAULT)
            .crossFade()
            .into(binding.playerIcon)
        // The icon is revealed as soon as the load request is issued, not when the image finishes
        // loading.
        binding.playerIcon.show()
    }

}
