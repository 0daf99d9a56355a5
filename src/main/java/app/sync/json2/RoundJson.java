/*
 * Holds one golf round as Gson-mapped value classes that mirror a nested JSON document: a round
 * carries an info block, which carries course identity, scoring system and a scorecard, whose
 * players each carry a profile, hole scores, scoring info and shot trails down to single shot
 * locations. Every class is final, every field is final, and there are no setters, so an instance
 * is fixed once built, though the List and Set fields are stored and returned by reference, not
 * copied. Each @SerializedName pins the JSON key, so a Java field can be renamed freely but
 * changing an annotation string changes the wire format. Every class defines equals, hashCode and
 * toString over all its fields, following the constructor's parameter order rather than field
 * order, with null-safe comparison through Intrinsics.areEqual.
 */
package app.sync.json2;

import com.google.gson.annotations.SerializedName;
import com.welratix.golf.data.common.remote.DatedArrayJson;
import com.welratix.golf.data.common.remote.DatedBoxJson;
import java.util.Date;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Top-level record of one round: a sync counter, a required identifier and an optional info block.
 * Equality covers all three fields, so two copies of one round with different syncTimestamp values
 * are unequal.
 */
public final class RoundJson {

        /**
         * A primitive int, so an instance built reflectively from JSON that lacks this key keeps
         * the default 0 rather than null.
         */
        @SerializedName("syncTimestamp")
        private final int syncTimestamp;

        /**
         * Required: the constructor rejects null here, and hashCode calls uuid.hashCode() with no
         * null guard on the strength of that check.
         */
        @SerializedName("uuid")
        private final String uuid;

        /**
         * The only nullable field of this class; equals, hashCode and toString each allow it to be
         * null.
         */
        @SerializedName("info")
        private final InfoJson info;

        /**
         * Only uuid is null-checked; Intrinsics.checkNotNullParameter throws with the parameter
         * name in its message, before any field is assigned, so a failed call leaves no partly
         * built object behind.
         */
        public RoundJson(int syncTimestamp, String uuid, InfoJson info) {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.syncTimestamp = syncTimestamp;
            this.uuid = uuid;
            this.info = info;
        }

        public final InfoJson getInfo() {
            return info;
        }

        public final int getSyncTimestamp() {
            return syncTimestamp;
        }

        public final String getUuid() {
            return uuid;
        }

        @Override
        public boolean equals(Object other) {
            // Comparison order is identity, type, then syncTimestamp, uuid and info, with the
            // cheap int check before the string and nested-object comparisons; the final class
            // makes the instanceof test symmetric.
            if(this == other) {
                return true;
            }
            if(!(other instanceof RoundJson)) {
                return false;
            }
            RoundJson rhs = (RoundJson)other;
            if(syncTimestamp != ((RoundJson)other).syncTimestamp) {
                return false;
            }
            if(!Intrinsics.areEqual(uuid, rhs.uuid)) {
                return false;
            }
            if(!Intrinsics.areEqual(info, rhs.info)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier fold in int arithmetic, which wraps on overflow. With
            // syncTimestamp 1, uuid "a" (hash 97) and info null, the result is (1 * 31 + 97) * 31
            // = 3968, and a null info adds 0 so it stays 3968.
            int i = (syncTimestamp * 31 + uuid.hashCode()) * 31;
            InfoJson param = info;
            if(param == null) {
                return i;
            }
            return i + param.hashCode();
        }

        @Override
        public String toString() {
            // Includes every field, with nested objects printed through their own toString, so the
            // whole round tree, player profiles included, lands in any log line that prints this
            // object.
            return "RoundJson(syncTimestamp=" + syncTimestamp + ", uuid=" + uuid + ", info=" + info + ')';
        }

        /**
         * Round metadata plus the scorecard; most values are wrapped in DatedBoxJson from the
         * shared remote package, while courseUuid and scorecard are held directly.
         */
        public static final class InfoJson {

            /**
             * The one field of this class the constructor leaves unchecked, so it alone may be
             * null; equals and hashCode guard only this field.
             */
            @SerializedName("competition")
            private final DatedBoxJson<Boolean> competition;

            @SerializedName("courseIdentity")
            private final DatedBoxJson<CourseIdentityJson> courseIdentity;

            /**
             * Maps JSON key courseUUID onto a field with different capitalisation; only the
             * annotation string ties it to the payload.
             */
            @SerializedName("courseUUID")
            private final String courseUuid;

            @SerializedName("eventName")
            private final DatedBoxJson<String> eventName;

            @SerializedName("finishedAt")
            private final DatedBoxJson<Date> finishedAt;

            @SerializedName("scorecard")
            private final ScorecardJson scorecard;

            @SerializedName("scoringSystem")
            private final DatedBoxJson<ScoringSystemJson> scoringSystem;

            @SerializedName("startedAt")
            private final DatedBoxJson<Date> startedAt;

            /**
             * Eight positional parameters whose order differs from the JSON keys and the field
             * declarations; equals, hashCode and toString follow this parameter order, so callers
             * must match it and not the JSON layout.
             */
            public InfoJson(String courseUuid, DatedBoxJson<CourseIdentityJson> courseIdentity, DatedBoxJson<Date> startedAt, DatedBoxJson<Date> finishedAt, DatedBoxJson<ScoringSystemJson> scoringSystem, ScorecardJson scorecard, DatedBoxJson<String> eventName, DatedBoxJson<Boolean> competition) {
                Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
                Intrinsics.checkNotNullParameter(courseIdentity, "courseIdentity");
                Intrinsics.checkNotNullParameter(startedAt, "startedAt");
                Intrinsics.checkNotNullParameter(finishedAt, "finishedAt");
                Intrinsics.checkNotNullParameter(scoringSystem, "scoringSystem");
                Intrinsics.checkNotNullParameter(scorecard, "scorecard");
                // Seven of the eight parameters are checked; competition, passed last, is
                // deliberately accepted as null.
                Intrinsics.checkNotNullParameter(eventName, "eventName");

                this.courseUuid = courseUuid;
                this.courseIdentity = courseIdentity;
                this.startedAt = startedAt;
                this.finishedAt = finishedAt;
                this.scoringSystem = scoringSystem;
                this.scorecard = scorecard;
                this.eventName = eventName;
                this.competition = competition;
            }

            public final DatedBoxJson<CourseIdentityJson> getCourseIdentity() {
                return courseIdentity;
            }

            public final String getCourseUuid() {
                return courseUuid;
            }

            public final DatedBoxJson<String> getEventName() {
                return eventName;
            }

            public final DatedBoxJson<Date> getFinishedAt() {
                return finishedAt;
            }

            public final ScorecardJson getScorecard() {
                return scorecard;
            }

            public final DatedBoxJson<ScoringSystemJson> getScoringSystem() {
                return scoringSystem;
            }

            public final DatedBoxJson<Date> getStartedAt() {
                return startedAt;
            }

            public final DatedBoxJson<Boolean> getCompetition() {
                return competition;
            }

            @Override
            public boolean equals(Object other) {
                if(this == other) {
                    return true;
                }
                if(!(other instanceof InfoJson)) {
                    return false;
                }
                InfoJson rhs = (InfoJson)other;
                if(!Intrinsics.areEqual(courseUuid, rhs.courseUuid)) {
                    return false;
                }
                if(!Intrinsics.areEqual(courseIdentity, rhs.courseIdentity)) {
                    return false;
                }
                if(!Intrinsics.areEqual(startedAt, rhs.startedAt)) {
                    return false;
                }
                if(!Intrinsics.areEqual(finishedAt, rhs.finishedAt)) {
                    return false;
                }
                if(!Intrinsics.areEqual(scoringSystem, rhs.scoringSystem)) {
                    return false;
                }
                if(!Intrinsics.areEqual(scorecard, rhs.scorecard)) {
                    return false;
                }
                if(!Intrinsics.areEqual(eventName, rhs.eventName)) {
                    return false;
                }
                if(!Intrinsics.areEqual(competition, rhs.competition)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Folds the seven checked fields with the 31 multiplier, calling hashCode on each
                // directly because the constructor guarantees they are non-null; the trailing
                // multiply by 31 leaves room for the nullable competition term added below.
                int i = ((((((courseUuid.hashCode() * 31 + courseIdentity.hashCode()) * 31 + startedAt.hashCode()) * 31 + finishedAt.hashCode()) * 31 + scoringSystem.hashCode()) * 31 + scorecard.hashCode()) * 31 + eventName.hashCode()) * 31;
                DatedBoxJson<Boolean> param = competition;
                // A null competition contributes 0, matching equals, which treats two null values
                // as equal.
                if(param == null) {
                    return i;
                }
                return i + param.hashCode();
            }

            @Override
            public String toString() {
                // The competition field is printed under the label isCompetitionMode, so log text
                // does not match the JSON key competition or the getter name.
                return "InfoJson(courseUuid=" + courseUuid + ", courseIdentity=" + courseIdentity + ", startedAt=" + startedAt + ", finishedAt=" + finishedAt + ", scoringSystem=" + scoringSystem + ", scorecard=" + scorecard + ", eventName=" + eventName + ", isCompetitionMode=" + competition + ')';
            }

            /**
             * Club and course names in two forms each; all four are optional, with no constructor
             * checks.
             */
            public static final class CourseIdentityJson {

                @SerializedName("clubIntlName")
                private final String clubIntlName;

                @SerializedName("clubLocalName")
                private final String clubLocalName;

                @SerializedName("courseIntlName")
                private final String courseIntlName;

                @SerializedName("courseLocalName")
                private final String courseLocalName;

                /**
                 * Four String parameters in a row, so the compiler cannot catch a swapped
                 * argument; order is clubIntlName, clubLocalName, courseIntlName, courseLocalName.
                 */
                public CourseIdentityJson(String clubIntlName, String clubLocalName, String courseIntlName, String courseLocalName) {
                    this.clubIntlName = clubIntlName;
                    this.clubLocalName = clubLocalName;
                    this.courseIntlName = courseIntlName;
                    this.courseLocalName = courseLocalName;
                }

                public final String getClubIntlName() {
                    return clubIntlName;
                }

                public final String getClubLocalName() {
                    return clubLocalName;
                }

                public final String getCourseIntlName() {
                    return courseIntlName;
                }

                public final String getCourseLocalName() {
                    return courseLocalName;
                }

                @Override
                public boolean equals(Object other) {
                    if(this == other) {
                        return true;
                    }
                    if(!(other instanceof CourseIdentityJson)) {
                        return false;
                    }
                    CourseIdentityJson rhs = (CourseIdentityJson)other;
                    if(!Intrinsics.areEqual(clubIntlName, rhs.clubIntlName)) {
                        return false;
                    }
                    if(!Intrinsics.areEqual(clubLocalName, rhs.clubLocalName)) {
                        return false;
                    }
                    if(!Intrinsics.areEqual(courseIntlName, rhs.courseIntlName)) {
                        return false;
                    }
                    if(!Intrinsics.areEqual(courseLocalName, rhs.courseLocalName)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    String clubIntlName = this.clubIntlName;
                    // Each null name contributes 0. With only clubIntlName set to "a" (hash 97),
                    // the trace is 97 * 31, then times 31, then times 31 again with three zero
                    // terms added, giving 97 * 29791 = 2889727; with all four null the result is
                    // 0.
                    int result = (clubIntlName == null ? 0 : clubIntlName.hashCode()) * 31;
                    String clubLocalName = this.clubLocalName;
                    result = (result + (clubLocalName == null ? 0 : clubLocalName.hashCode())) * 31;
                    String courseIntlName = this.courseIntlName;
                    result = (result + (courseIntlName == null ? 0 : courseIntlName.hashCode())) * 31;
                    String courseLocalName = this.courseLocalName;
                    result = (result + (courseLocalName == null ? 0 : courseLocalName.hashCode()));
                    return result;
                }

                @Override
                public String toString() {
                    return "CourseIdentityJson(clubIntlName=" + clubIntlName + ", clubLocalName=" + clubLocalName + ", courseIntlName=" + courseIntlName + ", courseLocalName=" + courseLocalName + ')';
                }
            }

            /**
             * Scoring settings for the round; all five fields are nullable wrapper or String types
             * with no constructor checks.
             */
            public static final class ScoringSystemJson {

                @SerializedName("game")
                private final String game;

                /**
                 * The JSON key is hcpSystem while the Java name is handicapSystem; serialization
                 * uses only the annotation string.
                 */
                @SerializedName("hcpSystem")
                private final String handicapSystem;

                @SerializedName("pcc")
                private final Integer pcc;

                @SerializedName("scoring")
                private final String scoring;

                @SerializedName("useForHandicap")
                private final Boolean useForHandicap;

                /**
                 * Parameters run game, scoring, handicapSystem, useForHandicap, pcc, unlike the
                 * alphabetical field order; three adjacent Strings make a positional swap easy to
                 * write and hard to spot.
                 */
                public ScoringSystemJson(String game, String scoring, String handicapSystem, Boolean useForHandicap, Integer pcc) {
                    this.game = game;
                    this.scoring = scoring;
                    this.handicapSystem = handicapSystem;
                    this.useForHandicap = useForHandicap;
                    this.pcc = pcc;
                }

                public final String getGame() {
                    return game;
                }

                public final String getHandicapSystem() {
                    return handicapSystem;
                }

                public final Integer getPcc() {
                    return pcc;
                }

                public final String getScoring() {
                    return scoring;
                }

                public final Boolean getUseForHandicap() {
                    return useForHandicap;
                }

                @Override
                public boolean equals(Object other) {
                    if(this == other) {
                        return true;
                    }
                    if(!(other instanceof ScoringSystemJson)) {
                        return false;
                    }
                    ScoringSystemJson rhs = (ScoringSystemJson)other;
                    if(!Intrinsics.areEqual(game, rhs.game)) {
                        return false;
                    }
                    if(!Intrinsics.areEqual(scoring, rhs.scoring)) {
                        return false;
                    }
                    if(!Intrinsics.areEqual(handicapSystem, rhs.handicapSystem)) {
                        return false;
                    }
                    if(!Intrinsics.areEqual(useForHandicap, rhs.useForHandicap)) {
                        return false;
                    }
                    if(!Intrinsics.areEqual(pcc, rhs.pcc)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    String game = this.game;
                    // Null fields contribute 0; a non-null useForHandicap goes through
                    // Boolean.hashCode, which gives 1231 for true and 1237 for false, unlike the
                    // 1/0 used for the primitive flag in ScoringInfoJson.
                    int result = (game == null ? 0 : game.hashCode()) * 31;
                    String scoring = this.scoring;
                    result = (result + (scoring == null ? 0 : scoring.hashCode())) * 31;
                    String handicapSystem = this.handicapSystem;
                    result = (result + (handicapSystem == null ? 0 : handicapSystem.hashCode())) * 31;
                    Boolean useForHandicap = this.useForHandicap;
                    result = (result + (useForHandicap == null ? 0 : useForHandicap.hashCode())) * 31;
                    Integer pcc = this.pcc;
                    result = (result + (pcc == null ? 0 : pcc.hashCode()));
                    return result;
                }

                @Override
                public String toString() {
                    return "ScoringSystemJson(game=" + game + ", scoring=" + scoring + ", handicapSystem=" + handicapSystem + ", useForHandicap=" + useForHandicap + ", pcc=" + pcc + ')';
                }
            }

            /**
             * Wraps the per-player list, held as a DatedArrayJson; the constructor requires it to
             * be non-null.
             */
            public static final class ScorecardJson {

                /**
                 * The element type RoundPlayerJson fixes how each entry is read; the
                 * DatedArrayJson container's own structure is defined in the shared remote
                 * package.
                 */
                @SerializedName("players")
                private final DatedArrayJson<RoundPlayerJson> players;

                public ScorecardJson(DatedArrayJson<RoundPlayerJson> players) {
                    Intrinsics.checkNotNullParameter(players, "players");
                    this.players = players;
                }

                public final DatedArrayJson<RoundPlayerJson> getPlayers() {
                    return players;
                }

                @Override
                public boolean equals(Object other) {
                    if(this == other) {
                        return true;
                    }
                    if(!(other instanceof ScorecardJson)) {
                        return false;
                    }
                    ScorecardJson rhs = (ScorecardJson)other;
                    // Delegates fully to DatedArrayJson.equals, so scorecard equality is exactly
                    // player-list equality.
                    if(!Intrinsics.areEqual(players, rhs.players)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // No null guard, relying on the constructor check of players.
                    return players.hashCode();
                }

                @Override
                public String toString() {
                    return "ScorecardJson(players=" + players + ')';
                }

                /**
                 * One player's part of the scorecard: profile, hole scores, scoring info and shot
                 * trails, all four required by the constructor.
                 */
                public static final class RoundPlayerJson {

                    /**
                     * The JSON key is roundPlayer while the field is friend; renaming either side
                     * alone breaks the mapping.
                     */
                    @SerializedName("roundPlayer")
                    private final DatedBoxJson<FriendJson> friend;

                    /**
                     * Held in a Set, so membership and duplicate removal use HoleScoreJson.equals
                     * and hashCode; two entries for the same hole with different dates or scores
                     * are both kept.
                     */
                    @SerializedName("scores")
                    private final Set<HoleScoreJson> scores;

                    @SerializedName("scoringInfo")
                    private final DatedBoxJson<ScoringInfoJson> scoringInfo;

                    /**
                     * Also a Set, deduplicated by ShotTrailJson equality, which covers hole number
                     * and the full shot list.
                     */
                    @SerializedName("shotTrails")
                    private final Set<ShotTrailJson> shotTrails;

                    /**
                     * The constructor order friend, scores, shotTrails, scoringInfo differs from
                     * the field order, and equals, hashCode and toString follow the constructor
                     * order.
                     */
                    public RoundPlayerJson(DatedBoxJson<FriendJson> friend, Set<HoleScoreJson> scores, Set<ShotTrailJson> shotTrails, DatedBoxJson<ScoringInfoJson> scoringInfo) {
                        Intrinsics.checkNotNullParameter(friend, "friend");
                        Intrinsics.checkNotNullParameter(scores, "scores");
                        Intrinsics.checkNotNullParameter(shotTrails, "shotTrails");
                        Intrinsics.checkNotNullParameter(scoringInfo, "scoringInfo");

                        this.friend = friend;
                        this.scores = scores;
                        this.shotTrails = shotTrails;
                        this.scoringInfo = scoringInfo;
                    }

                    public final DatedBoxJson<FriendJson> getFriend() {
                        return friend;
                    }

                    public final Set<HoleScoreJson> getScores() {
                        return scores;
                    }

                    public final DatedBoxJson<ScoringInfoJson> getScoringInfo() {
                        return scoringInfo;
                    }

                    public final Set<ShotTrailJson> getShotTrails() {
                        return shotTrails;
                    }

                    @Override
                    public boolean equals(Object other) {
                        if(this == other) {
                            return true;
                        }
                        if(!(other instanceof RoundPlayerJson)) {
                            return false;
                        }
                        RoundPlayerJson rhs = (RoundPlayerJson)other;
                        // Set equality compares contents regardless of order, so two players with
                        // the same scores added in a different order compare equal.
                        if(!Intrinsics.areEqual(friend, rhs.friend)) {
                            return false;
                        }
                        if(!Intrinsics.areEqual(scores, rhs.scores)) {
                            return false;
                        }
                        if(!Intrinsics.areEqual(shotTrails, rhs.shotTrails)) {
                            return false;
                        }
                        if(!Intrinsics.areEqual(scoringInfo, rhs.scoringInfo)) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public int hashCode() {
                        // Set.hashCode is the sum of its elements' hashes, which keeps this hash
                        // independent of iteration order and consistent with the set equality in
                        // equals.
                        return (((friend.hashCode() * 31 + scores.hashCode()) * 31 + shotTrails.hashCode()) * 31 + scoringInfo.hashCode());
                    }

                    @Override
                    public String toString() {
                        return "RoundPlayerJson(friend=" + friend + ", scores=" + scores + ", shotTrails=" + shotTrails + ", scoringInfo=" + scoringInfo + ')';
                    }

                    /**
                     * A player profile; uuid and playerUuid are required, the four other Strings
                     * are optional.
                     */
                    public static final class FriendJson {

                        @SerializedName("email")
                        private final String email;

                        @SerializedName("firstName")
                        private final String firstName;

                        @SerializedName("lastName")
                        private final String lastName;

                        @SerializedName("pictureUUID")
                        private final String pictureUuid;

                        @SerializedName("playerUUID")
                        private final String playerUuid;

                        @SerializedName("uuid")
                        private final String uuid;

                        /**
                         * Six String parameters in a row; order is uuid, playerUuid, firstName,
                         * lastName, email, pictureUuid, and only the first two are null-checked.
                         */
                        public FriendJson(String uuid, String playerUuid, String firstName, String lastName, String email, String pictureUuid) {
                            Intrinsics.checkNotNullParameter(uuid, "uuid");
                            Intrinsics.checkNotNullParameter(playerUuid, "playerUuid");
                            this.uuid = uuid;
                            this.playerUuid = playerUuid;
                            this.firstName = firstName;
                            this.lastName = lastName;
                            this.email = email;
                            this.pictureUuid = pictureUuid;
                        }

                        public final String getEmail() {
                            return email;
                        }

                        public final String getFirstName() {
                            return firstName;
                        }

                        public final String getLastName() {
                            return lastName;
                        }

                        public final String getPictureUuid() {
                            return pictureUuid;
                        }

                        public final String getPlayerUuid() {
                            return playerUuid;
                        }

                        @Override
                        public boolean equals(Object other) {
                            if(this == other) {
                                return true;
                            }
                            if(!(other instanceof FriendJson)) {
                                return false;
                            }
                            FriendJson rhs = (FriendJson)other;
                            if(!Intrinsics.areEqual(uuid, rhs.uuid)) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(playerUuid, rhs.playerUuid)) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(firstName, rhs.firstName)) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(lastName, rhs.lastName)) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(email, rhs.email)) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(pictureUuid, rhs.pictureUuid)) {
                                return false;
                            }
                            return true;
                        }

                        public final String getUuid() {
                            return uuid;
                        }

                        @Override
                        public int hashCode() {
                            // Starts from the two required identifiers without null guards, then
                            // folds the four optional Strings, each contributing 0 when null.
                            int result = (uuid.hashCode() * 31 + playerUuid.hashCode()) * 31;
                            String firstName = this.firstName;
                            result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
                            String lastName = this.lastName;
                            result = (result + (lastName == null ? 0 : lastName.hashCode())) * 31;
                            String email = this.email;
                            result = (result + (email == null ? 0 : email.hashCode())) * 31;
                            String pictureUuid = this.pictureUuid;
                            result = (result + (pictureUuid == null ? 0 : pictureUuid.hashCode()));
                            return result;
                        }

                        @Override
                        public String toString() {
                            // Prints every field, including email and names, so logging this
                            // object or any parent writes that personal data to the log.
                            return "FriendJson(uuid=" + uuid + ", playerUuid=" + playerUuid + ", firstName=" + firstName + ", lastName=" + lastName + ", email=" + email + ", pictureUuid=" + pictureUuid + ')';
                        }
                    }

                    /**
                     * One score entry for a hole, stamped with a required Date and an optional
                     * ScoreJson.
                     */
                    public static final class HoleScoreJson {

                        @SerializedName("date")
                        private final Date date;

                        /**
                         * Primitive int, not checked against any range; a JSON value without this
                         * key leaves it 0 when Gson fills fields reflectively.
                         */
                        @SerializedName("holeNumber")
                        private final int holeNumber;

                        @SerializedName("score")
                        private final ScoreJson score;

                        /**
                         * Only date is checked; score may be null, and equals and hashCode handle
                         * that case.
                         */
                        public HoleScoreJson(int holeNumber, Date date, ScoreJson score) {
                            Intrinsics.checkNotNullParameter(date, "date");
                            this.holeNumber = holeNumber;
                            this.date = date;
                            this.score = score;
                        }

                        public final Date getDate() {
                            return date;
                        }

                        public final int getHoleNumber() {
                            return holeNumber;
                        }

                        public final ScoreJson getScore() {
                            return score;
                        }

                        @Override
                        public boolean equals(Object other) {
                            if(this == other) {
                                return true;
                            }
                            if(!(other instanceof HoleScoreJson)) {
                                return false;
                            }
                            HoleScoreJson rhs = (HoleScoreJson)other;
                            // holeNumber is compared first as the cheapest check; Date.equals then
                            // compares millisecond values, so the same hole and score at another
                            // instant is a different element in the player's score Set.
                            if(holeNumber != rhs.holeNumber) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(date, rhs.date)) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(score, rhs.score)) {
                                return false;
                            }
                            return true;
                        }

                        @Override
                        public int hashCode() {
                            // With holeNumber 3, a date hashing to d and a null score, the result
                            // is (3 * 31 + d) * 31 = (93 + d) * 31 plus 0.
                            int result = (holeNumber * 31 + date.hashCode()) * 31;
                            ScoreJson score = this.score;
                            result = (result + (score == null ? 0 : score.hashCode()));
                            return result;
                        }

                        @Override
                        public String toString() {
                            return "HoleScoreJson(holeNumber=" + holeNumber + ", date=" + date + ", score=" + score + ')';
                        }

                        /**
                         * The counted result for one hole; only strokes is required, and it is
                         * typed as Object.
                         */
                        public static final class ScoreJson {

                            @SerializedName("bunkerHit")
                            private final Boolean bunkerHit;

                            @SerializedName("fairwayHit")
                            private final String fairwayHit;

                            /**
                             * A primitive int, so it can never be null and defaults to 0 when the
                             * key is missing from reflectively read JSON.
                             */
                            @SerializedName("penalties")
                            private final int penalties;

                            @SerializedName("putts")
                            private final Integer putts;

                            /**
                             * Declared as Object, so its runtime type depends on how it was built;
                             * with Gson's default settings a JSON number is read as a Double, and
                             * a Double 4.0 never equals an Integer 4 created in code.
                             */
                            @SerializedName("strokes")
                            private final Object strokes;

                            public ScoreJson(Object strokes, Integer putts, int penalties, String fairwayHit, Boolean bunkerHit) {
                                // The parameter is named strokes, but the null-check message and
                                // toString both use the label strokeCount.
                                Intrinsics.checkNotNullParameter(strokes, "strokeCount");
                                this.strokes = strokes;
                                this.putts = putts;
                                this.penalties = penalties;
                                this.fairwayHit = fairwayHit;
                                this.bunkerHit = bunkerHit;
                            }

                            public final Boolean getBunkerHit() {
                                return bunkerHit;
                            }

                            public final String getFairwayHit() {
                                return fairwayHit;
                            }

                            public final int getPenalties() {
                                return penalties;
                            }

                            public final Integer getPutts() {
                                return putts;
                            }

                            public final Object getStrokes() {
                                return strokes;
                            }

                            @Override
                            public boolean equals(Object other) {
                                if(this == other) {
                                    return true;
                                }
                                if(!(other instanceof ScoreJson)) {
                                    return false;
                                }
                                ScoreJson rhs = (ScoreJson)other;
                                // Comparison delegates to the runtime class of strokes, so
                                // equality depends on both sides holding the same boxed type as
                                // well as the same value.
                                if(!Intrinsics.areEqual(strokes, rhs.strokes)) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(putts, rhs.putts)) {
                                    return false;
                                }
                                if(penalties != rhs.penalties) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(fairwayHit, rhs.fairwayHit)) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(bunkerHit, rhs.bunkerHit)) {
                                    return false;
                                }
                                return true;
                            }

                            @Override
                            public int hashCode() {
                                // strokes is hashed without a guard because the constructor
                                // rejects null. With strokes hashing to s, putts 2, penalties 1
                                // and both optional fields null, the trace gives ((31s + 2) * 31 +
                                // 1) * 31, then times 31, plus 0.
                                int result = strokes.hashCode() * 31;
                                Integer putts = this.putts;
                                // The primitive penalties is added as its raw int value, matching
                                // the plain != used for it in equals.
                                result = ((result + (putts == null ? 0 : putts.hashCode())) * 31 + penalties) * 31;
                                String fairwayHit = this.fairwayHit;
                                result = (result + (fairwayHit == null ? 0 : fairwayHit.hashCode())) * 31;
                                Boolean bunkerHit = this.bunkerHit;
                                result = (result + (bunkerHit == null ? 0 : bunkerHit.hashCode()));
                                return result;
                            }

                            @Override
                            public String toString() {
                                // Labels here (strokeCount, puttCount, penaltyCount) differ from
                                // both the field names and the JSON keys, so search logs by these
                                // labels.
                                return "ScoreJson(strokeCount=" + strokes + ", puttCount=" + putts + ", penaltyCount=" + penalties + ", fairwayHit=" + fairwayHit + ", bunkerHit=" + bunkerHit + ')';
                            }
                        }
                    }

                    /**
                     * Per-player scoring setup: per-hole cells, the tee played, an int index value
                     * and a flag for a custom handicap index.
                     */
                    public static final class ScoringInfoJson {

                        /**
                         * A List, unlike the Sets above, so order counts: the same cells in
                         * another order make the objects unequal and hash differently.
                         */
                        @SerializedName("cells")
                        private final List<CellJson> cells;

                        @SerializedName("deciIndex")
                        private final int deciIndex;

                        @SerializedName("hasCustomHandicapIndex")
                        private final boolean hasCustomHandicapIndex;

                        @SerializedName("tee")
                        private final TeeJson tee;

                        /**
                         * Parameter order cells, tee, deciIndex, hasCustomHandicapIndex; cells and
                         * tee are required, and the two primitives cannot be null.
                         */
                        public ScoringInfoJson(List<CellJson> cells, TeeJson tee, int deciIndex, boolean hasCustomHandicapIndex) {
                            Intrinsics.checkNotNullParameter(cells, "cells");
                            Intrinsics.checkNotNullParameter(tee, "tee");
                            this.cells = cells;
                            this.tee = tee;
                            this.deciIndex = deciIndex;
                            this.hasCustomHandicapIndex = hasCustomHandicapIndex;
                        }

                        public final List<CellJson> getCells() {
                            return cells;
                        }

                        public final int getDeciIndex() {
                            return deciIndex;
                        }

                        public final boolean getHasCustomHandicapIndex() {
                            return hasCustomHandicapIndex;
                        }

                        public final TeeJson getTee() {
                            return tee;
                        }

                        @Override
                        public boolean equals(Object other) {
                            if(this == other) {
                                return true;
                            }
                            if(!(other instanceof ScoringInfoJson)) {
                                return false;
                            }
                            ScoringInfoJson rhs = (ScoringInfoJson)other;
                            if(!Intrinsics.areEqual(cells, rhs.cells)) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(tee, rhs.tee)) {
                                return false;
                            }
                            if(deciIndex != rhs.deciIndex) {
                                return false;
                            }
                            if(hasCustomHandicapIndex != rhs.hasCustomHandicapIndex) {
                                return false;
                            }
                            return true;
                        }

                        @Override
                        public int hashCode() {
                            // The fold multiplies by 31 after deciIndex, leaving the last slot for
                            // the boolean term computed below.
                            int result = (((cells.hashCode() * 31 + tee.hashCode()) * 31 + deciIndex) * 31);
                            boolean value = hasCustomHandicapIndex;
                            int i;
                            // The flag adds 1 when true and 0 when false, so two instances
                            // differing only in this flag hash one apart.
                            if(value) {
                                i = 1;
                            }
                            else {
                                i = 0;
                            }
                            return result + i;
                        }

                        @Override
                        public String toString() {
                            return "ScoringInfoJson(cells=" + cells + ", tee=" + tee + ", deciIndex=" + deciIndex + ", hasCustomHandicapIndex=" + hasCustomHandicapIndex + ')';
                        }

                        /**
                         * One hole's row of fixed integers; all four are primitives, so none can
                         * be null and missing JSON keys read as 0.
                         */
                        public static final class CellJson {

                            @SerializedName("handicapStrokes")
                            private final int handicapStrokes;

                            @SerializedName("hcp")
                            private final int hcp;

                            @SerializedName("holeNumber")
                            private final int holeNumber;

                            @SerializedName("par")
                            private final int par;

                            /**
                             * Four int parameters in the order holeNumber, par, hcp,
                             * handicapStrokes, which differs from field order; a swapped argument
                             * compiles silently.
                             */
                            public CellJson(int holeNumber, int par, int hcp, int handicapStrokes) {
                                this.holeNumber = holeNumber;
                                this.par = par;
                                this.hcp = hcp;
                                this.handicapStrokes = handicapStrokes;
                            }

                            public final int getHandicapStrokes() {
                                return handicapStrokes;
                            }

                            public final int getHcp() {
                                return hcp;
                            }

                            public final int getHoleNumber() {
                                return holeNumber;
                            }

                            public final int getPar() {
                                return par;
                            }

                            @Override
                            public boolean equals(Object other) {
                                if(this == other) {
                                    return true;
                                }
                                if(!(other instanceof CellJson)) {
                                    return false;
                                }
                                CellJson rhs = (CellJson)other;
                                // Plain int comparisons in constructor order; all four values must
                                // match.
                                if(holeNumber != rhs.holeNumber) {
                                    return false;
                                }
                                if(par != rhs.par) {
                                    return false;
                                }
                                if(hcp != rhs.hcp) {
                                    return false;
                                }
                                if(handicapStrokes != rhs.handicapStrokes) {
                                    return false;
                                }
                                return true;
                            }

                            @Override
                            public int hashCode() {
                                // With holeNumber 1, par 4, hcp 7 and handicapStrokes 0: (1 * 31 +
                                // 4) = 35, 35 * 31 + 7 = 1092, 1092 * 31 + 0 = 33852.
                                return ((holeNumber * 31 + par) * 31 + hcp) * 31 + handicapStrokes;
                            }

                            @Override
                            public String toString() {
                                return "CellJson(holeNumber=" + holeNumber + ", par=" + par + ", hcp=" + hcp + ", handicapStrokes=" + handicapStrokes + ')';
                            }
                        }

                        /**
                         * Describes the tee played: a required name, two ints and an optional
                         * color string.
                         */
                        public static final class TeeJson {

                            @SerializedName("deciSSS")
                            private final int deciSSS;

                            @SerializedName("hexColor")
                            private final String hexColor;

                            @SerializedName("name")
                            private final String name;

                            @SerializedName("slope")
                            private final int slope;

                            /**
                             * Only name is checked; the parameter order name, deciSSS, slope,
                             * hexColor places the two ints side by side, where a swap would
                             * compile.
                             */
                            public TeeJson(String name, int deciSSS, int slope, String hexColor) {
                                Intrinsics.checkNotNullParameter(name, "name");
                                this.name = name;
                                this.deciSSS = deciSSS;
                                this.slope = slope;
                                this.hexColor = hexColor;
                            }

                            public final int getDeciSSS() {
                                return deciSSS;
                            }

                            public final String getHexColor() {
                                return hexColor;
                            }

                            public final String getName() {
                                return name;
                            }

                            public final int getSlope() {
                                return slope;
                            }

                            @Override
                            public boolean equals(Object other) {
                                if(this == other) {
                                    return true;
                                }
                                if(!(other instanceof TeeJson)) {
                                    return false;
                                }
                                TeeJson rhs = (TeeJson)other;
                                // The name is compared before the ints, and hexColor last, where
                                // two nulls compare equal.
                                if(!Intrinsics.areEqual(name, rhs.name)) {
                                    return false;
                                }
                                if(deciSSS != rhs.deciSSS) {
                                    return false;
                                }
                                if(slope != rhs.slope) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(hexColor, rhs.hexColor)) {
                                    return false;
                                }
                                return true;
                            }

                            @Override
                            public int hashCode() {
                                // With name "a" (hash 97), deciSSS 0, slope 0 and hexColor null,
                                // the result is ((97 * 31 + 0) * 31 + 0) * 31 + 0 = 2889727.
                                int result = (((name.hashCode() * 31 + deciSSS) * 31 + slope) * 31);
                                String hexColor = this.hexColor;
                                result = (result + (hexColor == null ? 0 : hexColor.hashCode()));
                                return result;
                            }

                            @Override
                            public String toString() {
                                return "TeeJson(name=" + name + ", deciSSS=" + deciSSS + ", slope=" + slope + ", hexColor=" + hexColor + ')';
                            }
                        }
                    }

                    /**
                     * Groups the shots taken on one hole for a player; shots is required and
                     * holeNumber is a primitive.
                     */
                    public static final class ShotTrailJson {

                        @SerializedName("holeNumber")
                        private final int holeNumber;

                        @SerializedName("shots")
                        private final DatedArrayJson<ShotJson> shots;

                        /**
                         * Only shots is checked; holeNumber is a primitive and needs no check.
                         */
                        public ShotTrailJson(int holeNumber, DatedArrayJson<ShotJson> shots) {
                            Intrinsics.checkNotNullParameter(shots, "shots");
                            this.holeNumber = holeNumber;
                            this.shots = shots;
                        }

                        public final int getHoleNumber() {
                            return holeNumber;
                        }

                        public final DatedArrayJson<ShotJson> getShots() {
                            return shots;
                        }

                        @Override
                        public boolean equals(Object other) {
                            if(this == other) {
                                return true;
                            }
                            if(!(other instanceof ShotTrailJson)) {
                                return false;
                            }
                            ShotTrailJson rhs = (ShotTrailJson)other;
                            // A trail for another hole is unequal even with an identical shot
                            // list, which keeps such trails as separate Set elements.
                            if(holeNumber != rhs.holeNumber) {
                                return false;
                            }
                            if(!Intrinsics.areEqual(shots, rhs.shots)) {
                                return false;
                            }
                            return true;
                        }

                        @Override
                        public int hashCode() {
                            // Two-term fold: holeNumber * 31 plus the DatedArrayJson hash, with no
                            // null guard for shots because the constructor requires it.
                            return holeNumber * 31 + shots.hashCode();
                        }

                        @Override
                        public String toString() {
                            return "ShotTrailJson(holeNumber=" + holeNumber + ", shots=" + shots + ')';
                        }

                        /**
                         * One recorded shot: required uuid, date and start location, with optional
                         * club key, end location and lie.
                         */
                        public static final class ShotJson {

                            @SerializedName("clubKey")
                            private final String clubKey;

                            @SerializedName("date")
                            private final Date date;

                            /**
                             * Nullable, unlike initialLocation; hashCode adds 0 for it when null.
                             */
                            @SerializedName("finalLocation")
                            private final LocationJson finalLocation;

                            /**
                             * Required by the constructor and hashed without a null guard.
                             */
                            @SerializedName("initialLocation")
                            private final LocationJson initialLocation;

                            @SerializedName("lie")
                            private final Integer lie;

                            @SerializedName("uuid")
                            private final String uuid;

                            /**
                             * Checks uuid, date and initialLocation; note the order puts clubKey
                             * between date and the two locations, differing from field order.
                             */
                            public ShotJson(String uuid, Date date, String clubKey, LocationJson initialLocation, LocationJson finalLocation, Integer lie) {
                                Intrinsics.checkNotNullParameter(uuid, "uuid");
                                Intrinsics.checkNotNullParameter(date, "date");
                                Intrinsics.checkNotNullParameter(initialLocation, "initialLocation");

                                this.uuid = uuid;
                                this.date = date;
                                this.clubKey = clubKey;
                                this.initialLocation = initialLocation;
                                this.finalLocation = finalLocation;
                                this.lie = lie;
                            }

                            public final String getClubKey() {
                                return clubKey;
                            }

                            public final Date getDate() {
                                return date;
                            }

                            public final LocationJson getFinalLocation() {
                                return finalLocation;
                            }

                            public final LocationJson getInitialLocation() {
                                return initialLocation;
                            }

                            public final Integer getLie() {
                                return lie;
                            }

                            @Override
                            public boolean equals(Object other) {
                                if(this == other) {
                                    return true;
                                }
                                if(!(other instanceof ShotJson)) {
                                    return false;
                                }
                                ShotJson rhs = (ShotJson)other;
                                // Every field takes part, so two records with the same uuid but a
                                // different date or location are treated as different shots.
                                if(!Intrinsics.areEqual(uuid, rhs.uuid)) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(date, rhs.date)) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(clubKey, rhs.clubKey)) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(initialLocation, rhs.initialLocation)) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(finalLocation, rhs.finalLocation)) {
                                    return false;
                                }
                                if(!Intrinsics.areEqual(lie, rhs.lie)) {
                                    return false;
                                }
                                return true;
                            }

                            public final String getUuid() {
                                return uuid;
                            }

                            @Override
                            public int hashCode() {
                                int result = (uuid.hashCode() * 31 + date.hashCode()) * 31;
                                String clubKey = this.clubKey;
                                // Folds clubKey (0 when null) and then the required
                                // initialLocation, multiplying by 31 before the optional
                                // finalLocation and lie terms below.
                                result = ((result + (clubKey == null ? 0 : clubKey.hashCode())) * 31 + initialLocation.hashCode()) * 31;
                                LocationJson finalLocation = this.finalLocation;
                                result = (result + (finalLocation == null ? 0 : finalLocation.hashCode())) * 31;
                                Integer lie = this.lie;
                                result = (result + (lie == null ? 0 : lie.hashCode()));
                                return result;
                            }

                            @Override
                            public String toString() {
                                return "ShotJson(uuid=" + uuid + ", date=" + date + ", clubKey=" + clubKey + ", initialLocation=" + initialLocation + ", finalLocation=" + finalLocation + ", lie=" + lie + ')';
                            }

                            /**
                             * A point as two doubles read from JSON keys lat and lng; no range
                             * checks are made on either value.
                             */
                            public static final class LocationJson {

                                @SerializedName("lat")
                                private final double latitude;

                                @SerializedName("lng")
                                private final double longitude;

                                public LocationJson(double latitude, double longitude) {
                                    this.latitude = latitude;
                                    this.longitude = longitude;
                                }

                                public final double getLatitude() {
                                    return latitude;
                                }

                                public final double getLongitude() {
                                    return longitude;
                                }

                                @Override
                                public boolean equals(Object other) {
                                    if(this == other) {
                                        return true;
                                    }
                                    if(!(other instanceof LocationJson)) {
                                        return false;
                                    }
                                    LocationJson rhs = (LocationJson)other;
                                    // Boxing to Double makes comparison use Double.equals, which
                                    // compares bit patterns: NaN equals NaN, while 0.0 and -0.0
                                    // are unequal, unlike the primitive == operator.
                                    if(!Intrinsics.areEqual(Double.valueOf(latitude), Double.valueOf(rhs.latitude))) {
                                        return false;
                                    }
                                    if(!Intrinsics.areEqual(Double.valueOf(longitude), Double.valueOf(rhs.longitude))) {
                                        return false;
                                    }
                                    return true;
                                }

                                @Override
                                public int hashCode() {
                                    // Double.hashCode uses the same bit pattern as Double.equals,
                                    // so the hash stays consistent with equals for NaN and signed
                                    // zero.
                                    return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
                                }

                                @Override
                                public String toString() {
                                    return "LocationJson(latitude=" + latitude + ", longitude=" + longitude + ')';
                                }
                            }
                        }
                    }
                }
            }
        }
}
