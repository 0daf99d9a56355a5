/*
 * A mutable round record: the course link and identity, game and scoring choices, start and finish
 * stamps, per-player counters, and four update stamps for the scoring system, event name, players
 * and competition mode. The two-argument constructor builds a ready round, with a uuid, start and
 * finish stamps taken from a single clock reading, and zeroed counters. The no-argument
 * constructor sets only the update stamps and leaves the rest null for a loader to fill through
 * the setters. No setter touches the update stamps, so a caller that changes, for example, the
 * event name must set eventNameUpdate itself.
 */
package com.obnonia.androidapp.model;

import com.obnonia.fungolf.shared.golf.Golf;

import java.util.Date;
import java.util.UUID;

public class Round {

    private CourseIdentity courseIdentity;
    private String courseUUID;
    private Integer currentHoleNumber;
    private String eventName;
    private Golf.HandicapSystem handicapSystem;
    private Golf.RoundGame game;
    private Golf.RoundScoring scoring;
    private Boolean competitionMode;
    private Date date;
    /**
     * Its value stays null until markFinished, and getFinishedDate reports that as null.
     */
    private FinishedAt finishedAt;
    private Double simulatedIndexNumber;
    private RoundSyncWithRounds startedAt;
    private String uuid;
    private String userInfoData;
    private Boolean useForHandicap;
    private Integer pcc;

    /**
     * The only counter given a default here, so getHolesCount can unbox it even after the
     * no-argument constructor; setting it to null makes getHolesCount throw.
     */
    private Integer primaryPlayerHolesCount = 0;
    private Integer playedHolesCount;
    private Integer primaryPlayerGrossScore;
    private Integer shotsCount;

    /**
     * Millisecond clock readings, one for each setting group, set at construction and otherwise
     * changed only through their own setters.
     */
    private Long scoringSystemUpdate;
    private Long eventNameUpdate;
    private Long roundPlayersUpdate;
    private Long competitionModeUpdate;

    /**
     * Each stamp reads the clock separately, so the four can differ by a millisecond; the
     * two-argument constructor overwrites them with one shared reading.
     */
    public Round() {
        scoringSystemUpdate = System.currentTimeMillis();
        eventNameUpdate = System.currentTimeMillis();
        roundPlayersUpdate = System.currentTimeMillis();
        competitionModeUpdate = System.currentTimeMillis();
    }

    public Round(String courseUUID) {
        // Picks a fresh random UUID as the round id.
        this(UUID.randomUUID().toString(), courseUUID);
    }

    public Round(String roundUUID, String courseUUID) {
        this();
        // One reading is used for the start stamp, the finish record and all four update stamps,
        // so they agree exactly.
        final long timestamp = System.currentTimeMillis();

        this.uuid = roundUUID;

        this.startedAt = new RoundSyncWithRounds(timestamp, timestamp);
        // The finish record's date is the creation time, but its value is null, meaning not
        // finished.
        this.finishedAt = new FinishedAt(timestamp, null);

        this.courseUUID = courseUUID;

        this.scoringSystemUpdate = timestamp;
        this.eventNameUpdate = timestamp;
        this.roundPlayersUpdate = timestamp;
        this.competitionModeUpdate = timestamp;

        // Counters start at zero and the round at hole 1; handicap use and competition mode start
        // off.
        this.shotsCount = 0;
        this.playedHolesCount = 0;
        this.currentHoleNumber = 1;
        this.primaryPlayerGrossScore = 0;
        this.useForHandicap = false;
        this.competitionMode = false;

        this.pcc = 0;
    }

    public Boolean getCompetitionMode() {
        return competitionMode;
    }

    public void setCompetitionMode(Boolean competitionMode) {
        this.competitionMode = competitionMode;
    }

    public void setCompetitionModeUpdate(Long competitionModeUpdate) {
        this.competitionModeUpdate = competitionModeUpdate;
    }

    public void setCourseIdentity(CourseIdentity courseIdentity) {
        this.courseIdentity = courseIdentity;
    }

    public void setCourseUUID(String courseUUID) {
        this.courseUUID = courseUUID;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setCurrentHoleNumber(Integer currentHoleNumber) {
        this.currentHoleNumber = currentHoleNumber;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventNameUpdate(Long eventNameUpdate) {
        this.eventNameUpdate = eventNameUpdate;
    }

    public void setFinishedAt(FinishedAt finishedAt) {
        this.finishedAt = finishedAt;
    }

    /**
     * Requires finishedAt to be set, as the two-argument constructor does, or it throws
     * NullPointerException. It stores the given date's milliseconds as the finish time and the
     * current clock as the record time, so calling it again overwrites both.
     */
    public void markFinished(Date date) {
        this.finishedAt.setValue(date.getTime());
        this.finishedAt.setDate(System.currentTimeMillis());
    }

    public void setGame(Golf.RoundGame game) {
        this.game = game;
    }

    public void setHandicapSystem(Golf.HandicapSystem handicapSystem) {
        this.handicapSystem = handicapSystem;
    }

    public void setPrimaryPlayerHolesCount(Integer primaryPlayerHolesCount) {
        this.primaryPlayerHolesCount = primaryPlayerHolesCount;
    }

    public void setPcc(Integer pcc) {
        this.pcc = pcc;
    }

    public void setPlayedHolesCount(Integer playedHolesCount) {
        this.playedHolesCount = playedHolesCount;
    }

    public void setPrimaryPlayerGrossScore(Integer primaryPlayerGrossScore) {
        this.primaryPlayerGrossScore = primaryPlayerGrossScore;
    }

    /**
     * Writes the same field as setPrimaryPlayerHolesCount, and getPrimaryPlayerHolesCountAlias
     * reads it back.
     */
    public void setPrimaryPlayerHolesCountAlias(Integer primaryPlayerHolesCount) {
        this.primaryPlayerHolesCount = primaryPlayerHolesCount;
    }

    public void setRoundPlayersUpdate(Long roundPlayersUpdate) {
        this.roundPlayersUpdate = roundPlayersUpdate;
    }

    public void setScoring(Golf.RoundScoring scoring) {
        this.scoring = scoring;
    }

    public void setScoringSystemUpdate(Long scoringSystemUpdate) {
        this.scoringSystemUpdate = scoringSystemUpdate;
    }

    public void setShotsCount(Integer shotsCount) {
        this.shotsCount = shotsCount;
    }

    public void setSimulatedIndexNumber(Double simulatedIndexNumber) {
        this.simulatedIndexNumber = simulatedIndexNumber;
    }

    public void setStartedAt(RoundSyncWithRounds startedAt) {
        this.startedAt = startedAt;
    }

    public void setUseForHandicap(Boolean useForHandicap) {
        this.useForHandicap = useForHandicap;
    }

    public void setUserInfoData(String userInfoData) {
        this.userInfoData = userInfoData;
    }

    public Long getCompetitionModeUpdate() {
        return competitionModeUpdate;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public CourseIdentity getCourseIdentity() {
        return courseIdentity;
    }

    public String getCourseUUID() {
        return courseUUID;
    }

    public Date getDate() {
        return date;
    }

    public Integer getCurrentHoleNumber() {
        return currentHoleNumber;
    }

    // Event name if set, else the international club/course names, else the local ones
    public String getDisplayName() {
        // A null or empty event name falls through to the course names.
        if (this.eventName != null && !this.eventName.isEmpty()) {
            return this.eventName;
        }
        // From here on courseIdentity must be set. Example: international club "Oak" and course
        // "East" give "Oak - East", and a course name equal to the club name is not repeated, so
        // "Oak" and "Oak" give "Oak".
        String intlName = "";
        if (courseIdentity.getClubIntlName() != null) {
            intlName = courseIdentity.getClubIntlName();
        }
        if (courseIdentity.getCourseIntlName() != null && !courseIdentity.getCourseIntlName().equals(courseIdentity.getClubIntlName())) {
            intlName += " - " + courseIdentity.getCourseIntlName();
        }
        // Local names are used only when no international name was found. With no club local
        // name, the course local name stands alone.
        if (intlName.isEmpty()) {
            // The same pattern on the local names: club "Roble" with course "Este" gives "Roble -
            // Este", and with both local names null the method returns null.
            String localName = courseIdentity.getClubLocalName();
            if (courseIdentity.getCourseLocalName() != null && !courseIdentity.getCourseLocalName().equals(localName)) {
                localName = localName != null ? localName + " - " + courseIdentity.getCourseLocalName() : courseIdentity.getCourseLocalName();
            }
            return localName;
        }
        return intlName;
    }

    public String getEventName() {
        return eventName;
    }

    public Long getEventNameUpdate() {
        return eventNameUpdate;
    }

    public FinishedAt getFinishedAt() {
        return finishedAt;
    }

    /**
     * Null while no finish time is set; otherwise the stored milliseconds are turned back into a
     * Date.
     */
    public Date getFinishedDate() {
        Long timestamp = finishedAt.getValue();
        if (timestamp == null) {
            return null;
        } else {
            return new Date(timestamp);
        }
    }

    public Golf.RoundGame getGame() {
        return game;
    }

    public Golf.HandicapSystem getHandicapSystem() {
        return handicapSystem;
    }

    public Integer getPrimaryPlayerHolesCount() {
        return primaryPlayerHolesCount;
    }

    public Integer getPcc() {
        return pcc;
    }

    public Integer getPlayedHolesCount() {
        return playedHolesCount;
    }

    public Integer getPrimaryPlayerGrossScore() {
        return primaryPlayerGrossScore;
    }

    public Integer getPrimaryPlayerHolesCountAlias() {
        return primaryPlayerHolesCount;
    }

    public Long getRoundPlayersUpdate() {
        return roundPlayersUpdate;
    }

    public Golf.RoundScoring getScoring() {
        return scoring;
    }

    public Long getScoringSystemUpdate() {
        return scoringSystemUpdate;
    }

    public Integer getShotsCount() {
        return shotsCount;
    }

    public Double getSimulatedIndexNumber() {
        return simulatedIndexNumber;
    }

    public RoundSyncWithRounds getStartedAt() {
        return startedAt;
    }

    /**
     * Requires startedAt to be set, which the no-argument constructor leaves null.
     */
    public Date getStartedDate() {
        return new Date(startedAt.getValue());
    }

    public Boolean getUseForHandicap() {
        return useForHandicap;
    }

    public String getUserInfoData() {
        return userInfoData;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Lists the fields for logging; courseIdentity, startedAt and finishedAt print through
        // their own toString.
        return "IGRound{" +
                "uuid='" + uuid + '\'' +
                ", courseIdentity=" + courseIdentity +
                ", courseUUID='" + courseUUID + '\'' +
                ", startedAt=" + startedAt +
                ", finishedAt=" + finishedAt +
                ", game=" + game +
                ", scoring=" + scoring +
                ", currentHoleNumber=" + currentHoleNumber +
                ", eventName='" + eventName + '\'' +
                ", handicapSystem=" + handicapSystem +
                ", isCompetitionMode=" + competitionMode +
                ", simulatedIndexNumber=" + simulatedIndexNumber +
                ", playedHolesCount=" + playedHolesCount +
                ", shotsCount=" + shotsCount +
                ", userInfoData='" + userInfoData + '\'' +
                ", primaryPlayerHolesCount=" + primaryPlayerHolesCount +
                ", primaryPlayerGrossScore=" + primaryPlayerGrossScore +
                ", scoringSystemUpdate=" + scoringSystemUpdate +
                ", eventNameUpdate=" + eventNameUpdate +
                ", roundPlayersUpdate=" + roundPlayersUpdate +
                ", competitionModeUpdate=" + competitionModeUpdate +
                ", useForHandicap=" + useForHandicap +
                ", pcc=" + pcc +
                '}';
    }

    // The row's isCompetitionMode column is this field.
    public Boolean isCompetitionMode() { return competitionMode; }
    // The scorecard's names: the round's hole count and its course uuid.
    public int getHolesCount() { return primaryPlayerHolesCount; }
    public String getCourseUuid() { return getCourseUUID(); }
}
