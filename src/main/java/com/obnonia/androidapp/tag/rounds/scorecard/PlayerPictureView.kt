/*
 * Shows a player's avatar as either a remote picture or the player's abbreviation, and opens the
 * player details screen when tapped. Each call to setPlayer decides which of mePhoto and
 * abbrevName is visible. When a URL is present, it passes the URL through
 * RemoteApi.buildCloudRouteFile and starts a load into mePhoto. It then installs a click handler
 * that builds Args.EditRoundPlayer from the course and player ids.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.welratix.golf.data.common.remote.RemoteApi
import com.welratix.golf.ui.round.player.detail.Args
import com.welratix.golf.ui.round.player.detail.PlayerDetailsActivity
import com.welratix.golf.ui.round.player.detail.PlayerDetailsExtras
import databinding.PlayerPictureBinding
import extensions.gone
import extensions.visible
import m5.h_2
import v4.a_2
import x4.j_2
import x4.q_2

class PlayerPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout, so
     * binding.root already sits inside the view.
     */
    private val binding = PlayerPictureBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPlayer(
        pictureUrl: String?,
        playerAbbrev: String,
        courseUuid: String,
        uuid: String
    ) {
        // Null, empty and whitespace-only URLs all take the abbreviation branch, so no load is
        // started for them.
        if (pictureUrl.isNullOrBlank()) {
            binding.mePhoto.gone()
            binding.abbrevName.text = playerAbbrev
            binding.abbrevName.visible()
        } else {
            binding.mePhoto.visible()
            binding.abbrevName.gone()
            l6.a_2.b(this).J(RemoteApi.buildCloudRouteFile(pictureUrl))
                .o0(object : h_2<Drawable> {
                    // Falls back to the abbreviation when the picture cannot be loaded
                    override fun f(
                        e: q_2?,
                        model: Any?,
                        target: n5.h_2<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The abbreviation is set again here because the picture branch never sets
                        // its text before hiding it.
                        binding.abbrevName.text = playerAbbrev
                        binding.abbrevName.visible()
                        return false
                    }

                    override fun g(
                        resource: Drawable,
                        model: Any,
                        target: n5.h_2<Drawable>?,
                        dataSource: a_2,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                }).P0()
                .f(j_2.d)
                .D0(binding.mePhoto)
        }
        // The listener is replaced on every call, so the latest courseUuid and uuid are the ones
        // passed when the view is tapped.
        binding.root.setOnClickListener { v -> openPlayerDetails(courseUuid, uuid, v) }
    }

    private fun openPlayerDetails(courseUuid: String, playerUuid: String, v: View) {
        val intent = Intent(context, PlayerDetailsActivity::class.java)
        // The extras carry only an EditRoundPlayer argument built from the two ids; the clicked
        // view v is not read.
        intent.putExtras(
            PlayerDetailsExtras(
                Args.EditRoundPlayer(courseUuid, playerUuid)
            ).build()
        )
        context.startActivity(intent)
    }
}
