/*
 * Formats player names, initials and scores for display; an empty name falls back to an 'unknown'
 * string only for the current user.
 */
package app.resources

import app.round.player.Player
import com.obnonia.fungolf.shared.golf.Golf
import app.config.R as Rconfig
import java.util.Locale
import app.util.log.Logger
import app.util.kotlin.StringKt

/**
 * Null names become empty text before substitution, and trim removes the spacing a missing name
 * leaves behind.
 */
private fun StringProvider.buildFullName(firstName: String?, lastName: String?) = getString(Rconfig.string.me_profile_fullname_format)
  .replace("%firstname", firstName.orEmpty())
  .replace("%lastname", lastName.orEmpty())
  .trim()

fun Player.formatName(resources: StringProvider) = resources.formatNameOrFallback(firstName, lastName, isMe)

fun StringProvider.formatNameOrFallback(firstName: String?, lastName: String?, showFallback: Boolean): String {
  val format = buildFullName(firstName, lastName)
  return if (format.isEmpty() && showFallback) getString(Rconfig.string.me_profile_name_unknown) else format
}

fun Player.formatInitials(resources: StringProvider): String {
  val initials = initialsOf(firstName, lastName)
  return when {
    initials != null -> initials.uppercase(Locale.getDefault())
    isMe -> resources.getString(Rconfig.string.me_profile_name_unknown)
    else -> "-"
  }
}

/**
 * Takes the first character of each name: Jane with a null last name gives J, and if both names
 * are absent or empty the result is null.
 */
private fun initialsOf(firstName: String?, lastName: String?) = StringKt.nullIfEmpty("${firstName?.firstOrNull() ?: ""}${lastName?.firstOrNull() ?: ""}")

fun sanitizePictureId(pictureId: String?) = pictureId.takeIf {
  if (pictureId?.isEmpty() == true) {
    val exception = Exception("picture id should not be empty")
    Logger.e(exception, "picture id should not be empty")
    false
  } else true
}

/**
 * Only toPar scoring with a non-negative score gets a plus sign: 2 shows as +2, 0 as +0, and -1
 * stays -1.
 */
fun formatScore(score: Int, scoring: Golf.RoundScoring) = if (score >= 0 && scoring == Golf.RoundScoring.toPar) "+$score" else "$score"
