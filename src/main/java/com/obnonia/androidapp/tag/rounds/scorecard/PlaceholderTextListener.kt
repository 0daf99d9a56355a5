/*
 * Glide request listener that writes the player's initials into a TextView when an image load
 * fails. A successful load changes nothing here. Both callbacks return false, so Glide still does
 * its own handling, such as setting the error drawable or the loaded image.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer

class PlaceholderTextListener(private val textView: TextView, private val round: CompleteRoundPlayer) :
    RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // roundPlayer!! throws if the player record is missing.
        textView.text = round.roundPlayer!!.initials
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
