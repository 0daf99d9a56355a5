package app.sync

import android.content.res.Resources
import com.welratix.golf.R
import com.welratix.golf.domain.club.ClubKey
import java.util.Locale

/**
 * Names a club for display, with one style each for its kind, its number and its loft: full
 * ("Iron 7 34.0°"), short ("7I") or none (left out).
 */
class ClubLabeler(private val kind: LabelStyle, private val number: LabelStyle, private val loft: LabelStyle) {

    enum class LabelStyle { full, short, none }

    /** The kind alone, in this labeler's kind style. */
    fun getKindLabel(key: ClubKey, resources: Resources): String = kindLabel(key, kind, resources)

    fun getDisplayLabel(key: ClubKey, resources: Resources): String {
        val kindText = kindLabel(key, kind, resources)
        val numberText = if (number == LabelStyle.none) "" else key.number?.toString() ?: ""
        val loftText = getLoftLabel(key, resources)
        val name = if (kind == LabelStyle.short) numberText + kindText else listOf(kindText, numberText).filter { it.isNotEmpty() }.joinToString(" ")
        return listOf(name, loftText).filter { it.isNotEmpty() }.joinToString(" ")
    }

    /** The loft alone ("34.0°"), in this labeler's loft style. */
    fun getLoftLabel(key: ClubKey, resources: Resources): String =
        if (loft == LabelStyle.none) "" else key.deciLoft?.let { String.format(Locale.ROOT, "%.1f°", it / 10.0) } ?: ""

    private fun kindLabel(key: ClubKey, style: LabelStyle, resources: Resources): String = when (style) {
        LabelStyle.none -> ""
        LabelStyle.full -> resources.getStringArray(R.array.club_kinds)[key.kind.ordinal]
        LabelStyle.short -> resources.getStringArray(R.array.club_kinds_short)[key.kind.ordinal]
    }
}
