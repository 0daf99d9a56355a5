/*
 * ServerRound carries a round's uuid, a sync timestamp and an optional info payload, and can be
 * merged with another copy of the same round and serialized with Gson. merge keeps the larger
 * timestamp and merges the info only when both copies still have it. A missing info marks a
 * deleted round, which date() refuses to date. registerTypeAdapters installs three custom adapters
 * on a caller's GsonBuilder: dates as fractional epoch seconds, strokes as a number or a string,
 * and club keys as strings through parseClubKey and formatClubKey.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

import com.obnonia.synckotlin.sync.Identifiable
import com.obnonia.synckotlin.sync.Dated
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.welratix.golf.domain.club.ClubKey
import com.obnonia.synckotlin.ClubMappingKt.formatClubKey
import com.obnonia.synckotlin.ClubMappingKt.parseClubKey

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

import kotlin.math.max

@Keep
data class ServerRound(
        val syncTimestamp: Int,
        val uuid: String,
        val info: ServerRoundInfo?
) : Identifiable, Dated {

    /**
     * A round whose info is null has no start time, so asking for its date throws instead of
     * returning a placeholder.
     */
    override fun date(): Date = info ?.startedAt ?.value ?: throw IllegalStateException("Can't sync a deleted round")
    override fun id(): String = uuid

    companion object {

        fun merge(left: ServerRound, right: ServerRound): ServerRound {
            // Precondition: both copies describe the same round; the assert is only checked when
            // JVM assertions are enabled, otherwise the left uuid is used regardless.
            assert(left.uuid == right.uuid)

            return ServerRound(
                    syncTimestamp = max(left.syncTimestamp, right.syncTimestamp),
                    uuid = left.uuid,
                    info = if (left.info != null && right.info != null) {
                        // We merge the round info, which contain the scorecard
                        left.info.merge(right.info)
                    } else {
                        // If either side has lost its info, the merged round has none, so a
                        // deletion on one side wins over content on the other.
                        null
                    }
            )
        }

        /**
         * Returns the same builder for chaining; the adapters only take effect if this is called
         * before the Gson instance is created.
         */
        fun registerTypeAdapters(gsonBuilder: GsonBuilder): GsonBuilder {
            return gsonBuilder
                    .registerTypeAdapter(Date::class.java, DateAdapter())
                    .registerTypeAdapter(ServerScore.Strokes::class.java, StrokeAdapter())
                    .registerTypeAdapter(ClubKey::class.java, ClubAdapter())
        }

        // Dates are exchanged as fractional seconds since the epoch
        internal class DateAdapter : TypeAdapter<Date>() {
            override fun read(reader: JsonReader): Date? {
                return when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        null
                    }
                    else -> {
                        // The double goes through its string form into BigDecimal so that, for
                        // example, 1.5 becomes exactly 1500 ms; toLong then drops any fraction of
                        // a millisecond.
                        val string = reader.nextDouble().toString()
                        BigDecimal(string)
                                .multiply(BigDecimal.valueOf(1_000))
                                .let { Date(it.toLong()) }
                    }
                }
            }

            override fun write(writter: JsonWriter, date: Date?) {
                if (date == null) {
                    writter.nullValue()
                } else {
                    // Milliseconds become seconds at scale 4 with half-even rounding, e.g. 1500 ms
                    // gives 1.5000, then 1.5 after trailing zeros are stripped; 1000 ms ends up as
                    // 1.
                    BigDecimal
                            .valueOf(date.time)
                            .setScale(4)
                            .divide(BigDecimal.valueOf(1_000), RoundingMode.HALF_EVEN)
                            .let {
                                if (it.signum() == 0) {
                                    // Zero gets its own branch so it is written as 0.0 rather than
                                    // the bare 0 that stripping trailing zeros would leave.
                                    BigDecimal.ZERO.setScale(1)
                                } else {
                                    it.setScale(4).stripTrailingZeros()
                                }
                            }
                            .let { writter.value(it) }
                }
            }
        }

        internal class StrokeAdapter: TypeAdapter<ServerScore.Strokes>() {
            override fun read(reader: JsonReader): ServerScore.Strokes {
                return when (reader.peek()) {
                    // The number is read as a long and narrowed to Int for the stroke count.
                    JsonToken.NUMBER -> ServerScore.Strokes.Stroke(reader.nextLong().toInt())
                    // Any string reads as Cross; its text is consumed but not checked.
                    JsonToken.STRING -> ServerScore.Strokes.Cross.also { reader.nextString() }
                    else -> throw IllegalArgumentException("strokes needs to be either a string or a number")
                }
            }

            override fun write(writter: JsonWriter, stroke: ServerScore.Strokes) {
                // Writing mirrors reading: Cross becomes the string "cross" and a stroke its
                // number.
                when (stroke) {
                    is ServerScore.Strokes.Cross -> writter.value("cross")
                    is ServerScore.Strokes.Stroke -> writter.value(stroke.value)
                }
            }
        }

        internal class ClubAdapter : TypeAdapter<ClubKey>() {
            override fun read(reader: JsonReader): ClubKey? {
                return when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        null
                    }
                    else -> reader.nextString().let(::parseClubKey)
                }
            }

            override fun write(writter: JsonWriter, value: ClubKey?) {
                // JSON null is written when the key is null or when formatClubKey yields null.
                value
                        ?.let(::formatClubKey)
                        ?.let { writter.value(it) }
                        ?: writter.nullValue()
            }
        }

    }

}
