/*
 * Maps each player of a shared round, in order, to a PlayerViewModel with display name, initials,
 * uuid and a flag that is true only where the uuid equals the selected id.
 */
package com.obnonia.androidapp.tag.importround

import app.round2.SharedRound
import java.util.Locale

fun SharedRound.toItems(selected: String?): List<PlayerViewModel> = this.toItemList(selected)

/**
 * Takes the upper-cased first character of each non-empty name part: firstName "ada" with no
 * lastName gives "A", and both missing give an empty string.
 */
private fun SharedRound.Player.initials(): String =
    StringBuilder("")
        .also {
            if (!this.firstName.isNullOrEmpty()) {
                it.append(this.firstName.substring(0, 1).uppercase(Locale.ROOT))
            }
        }
        .also {
            if (!this.lastName.isNullOrEmpty()) {
                it.append(this.lastName.substring(0, 1).uppercase(Locale.ROOT))
            }
        }
        .toString()

private fun SharedRound.Player.toItem(selected: String?): PlayerViewModel =
    PlayerViewModel(
        "${firstName ?: ""} ${lastName ?: ""}",
        initials(),
        uuid,
        (uuid == selected)
    )

private fun SharedRound.toItemList(selectedPlayerUUID: String?): List<PlayerViewModel> =
    players.map { it.toItem(selectedPlayerUUID) }
