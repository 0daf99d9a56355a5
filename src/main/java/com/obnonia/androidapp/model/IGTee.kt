/*
 * Models a golf tee (name, scratch score, slope, colour, gender), built from explicit values, from
 * a BSON dictionary, or as a fallback for a course. The companion picks a player's tee by reading
 * stored tee names from the round-player DAO and matching them against the course's tees. Equality
 * and hashing use only name and colour.
 */
package com.obnonia.androidapp.model

import app.course.Course
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.fungolf.shared.golf.Golf
import com.welratix.golf.R
import org.bson.BasicBSONObject

class Tee(val name: String, sss: Double, slope: Double, val hexColor: String?, val isFemale: Boolean) {
    companion object {
        fun findMaleTee(course: Course): Tee? {
            return course.tees.firstOrNull { !it.isFemale }
        }

        /**
         * Prefers the tee stored for the player on this course, then the tee stored for the player,
         * then the first non-female tee of the course, then a default tee.
         */
        fun getTeeForPlayer(playerUuid: String, course: Course): Tee {
            // The course-specific lookup runs first; only if it yields null is the player's latest
            // tee on any course (null course uuid) tried.
            val teeName = (DatabaseHolder.requireDatabase().roundPlayerDao().latestTee(playerUuid, course.course_uuid)
                    ?: DatabaseHolder.requireDatabase().roundPlayerDao().latestTee(playerUuid, null))
            // A stored name that matches no tee of this course is treated like no stored name.
            val playerTee = if (teeName != null) course.tees.firstOrNull { it.name == teeName } else null
            return playerTee ?: findMaleTee(course) ?: Tee(course)
        }
    }

    /**
     * Fallback tee: localized placeholder name, SSS derived from the course's par and hole count,
     * and slope 113.
     */
    constructor(course: Course) : this(
        WelraTixGolfApp.getInstance().getString(R.string.missing_tee_info),
        Golf.defaultTeeSss(course.totalPar, course.holeCount),
        113.0,
        null,
        false
    )

    /**
     * Any value up to 0.1 becomes 72.0, so a missing 0.0 reads as 72.0.
     */
    val sss: Double = if (sss > 0.1) sss else 72.0
    /**
     * Zero or negative slope becomes 113.0.
     */
    val slope: Double = if (slope > 0) slope else 113.0

    /**
     * Slope is already positive here, but a value such as 0.05 still yields 113.0.
     */
    val slopeOrDefault: Number
        get() = if (this@Tee.slope.toFloat() < 0.1) 113.0 else this@Tee.slope

    /**
     * Missing keys fall back to defaults. Only a gender of exactly "f" marks the tee female.
     */
    constructor(dictionaryRepresentation: BasicBSONObject, course: Course) : this(
        dictionaryRepresentation.getString("name"),
        dictionaryRepresentation.getDouble("sss", Golf.defaultTeeSss(course.totalPar, course.holeCount)),
        dictionaryRepresentation.getDouble("slope", 113.0),
        dictionaryRepresentation.getString("hex_color", null),
        dictionaryRepresentation.getString("gender", "") == "f"
    )

    override fun equals(other: Any?): Boolean {
        val otherTee = other as Tee
        return name == otherTee.name && hexColor == otherTee.hexColor
    }

    /**
     * Combines the same two fields that equals compares, so equal tees hash alike.
     */
    override fun hashCode(): Int {
        return 31 * name.hashCode() + (hexColor?.hashCode() ?: 0)
    }
}
