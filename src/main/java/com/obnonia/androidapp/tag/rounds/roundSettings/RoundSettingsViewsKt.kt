/*
 * Builds player rows and the tee picker for round settings. A row is inflated, bound to the
 * player's photo or initials, tee colour, tee name and tee label, then appended to the receiving
 * group. The picker lists one label per tee and reports the chosen TeeInfo by its index.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings

import androidx.core.content.ContextCompat

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.resources.sanitizePictureId
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obnonia.androidapp.network.GlideRequestsProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.golf.data.common.remote.RemoteApi

/**
 * Each call appends exactly one more row at the end of this group.
 */
fun ViewGroup.addRoundPlayerRow(player: RoundPlayerInfo, onClick: () -> Unit) {
    inflatePlayerRow(player, onClick)
}

/**
 * The dialog is returned unshown, so the caller must call show().
 */
fun Activity.createTeePickerDialog(
    tees: List<TeeInfo>,
    onTeeSelected: (teeInfo: TeeInfo) -> Unit
) = buildTeePickerDialog(tees, onTeeSelected)

private fun ViewGroup.inflatePlayerRow(player: RoundPlayerInfo, onClick: () -> Unit) {
    // With attachToRoot false the row gets this group's layout params but is added only after
    // binding.
    val row = LayoutInflater.from(context)
        .inflate(R.layout.round_player_row, this, false)
    row.bindPlayerRow(player, onClick)
    addView(row)
}

private fun View.bindPlayerRow(player: RoundPlayerInfo, onClick: () -> Unit) {
    setOnClickListener { onClick() }

    findViewById<View>(R.id.player_avatar).bindPlayerPhoto(player)
    findViewById<ImageView>(R.id.player_tee_color).apply {
        // A null colour hides the tee icon; otherwise the icon is tinted and shown.
        RoundSettingsHelpersKt.getHexColorInt(player.tee)?.let {
            setTeeColor(it)
            ViewExtensionsKt.show(this)
        } ?: ViewExtensionsKt.gone(this)
    }

    findViewById<TextView>(R.id.player_tee_name).apply { text = player.tee.name }
    findViewById<TextView>(R.id.player_tee_slope_label).apply { text = RoundSettingsHelpersKt.formatTeeLabel(player.tee) }
}

// Shows the player's photo when a picture URL is available, otherwise the initials.
private fun View.bindPlayerPhoto(player: RoundPlayerInfo) {
    val photoId = sanitizePictureId(player.pictureUuid)
    // A null sanitized id builds no URL and falls through to the initials view.
    val pictureUrl = photoId?.let { RemoteApi.INSTANCE.getPictureUrl(it) }
    val visiblePhotoView = pictureUrl?.let {
        findViewById<ImageView>(R.id.player_photo).apply {
            GlideRequestsProvider.requestFor(this)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .circleCrop()
                .into(this)
        }
    } ?: findViewById<TextView>(R.id.player_initials).apply {
        text = player.abbrev
    }
    // Each row is freshly inflated, so only the chosen view needs its visibility set.
    ViewExtensionsKt.show(visiblePhotoView)
}

fun ImageView.setTeeColor(@ColorInt color: Int) {
    // White uses its own drawable; other colours tint ic_tee.
    if (color == Color.WHITE) {
        setImageResource(R.drawable.ic_tee_white)
    } else {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tee)?.apply {
            setTint(color)
        })
    }
}

private fun Activity.buildTeePickerDialog(
    tees: List<TeeInfo>,
    onTeeSelected: (TeeInfo) -> Unit
): Dialog {
    // Labels keep the order of tees, so the clicked index maps straight back to tees[which].
    val teeLabels = tees.map(::teePickerLabel)
    return MaterialAlertDialogBuilder(this)
        .setTitle(R.string.round_settings_tee_picker_title)
        .setItems(teeLabels.toTypedArray()) { _, which -> onTeeSelected(tees[which]) }
        .setCancelable(true)
        .create()
}

private fun teePickerLabel(tee: TeeInfo) = "${tee.name} (${RoundSettingsHelpersKt.formatTeeLabel(tee)})"
