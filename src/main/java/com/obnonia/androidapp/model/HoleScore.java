package com.obnonia.androidapp.model;

import com.obnonia.androidapp.manager.StringResources;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;

import java.util.Date;
import java.util.Objects;

/**
 * Score for one hole of one round player, linked by playerRoundUuid. The date defaults to the time
 * the object was created.
 */
public class HoleScore {

    private Integer strokes;
    private Integer par;
    private Integer netScore;
    private Integer handicapStrokes;
    private Integer bonusStrokes;
    private Integer putts;
    private Integer sandShots;
    private Integer penaltyStrokes;
    private Integer teeShots;
    private String comment;
    private Date date = new Date();
    private String playerRoundUuid;
    private long timestamp;
    private Golf.FairwayHit fairwayHit;
    private Boolean greenHit;

    public HoleScore() {
    }

    public HoleScore(String playerRoundUuid, Integer par, Integer netScore, Integer strokes) {
        this();
        this.playerRoundUuid = playerRoundUuid;
        this.par = par;
        this.netScore = netScore;
        this.strokes = strokes;
    }

    /**
     * A blank score. par and strokes are null, so isUnscored is true, and the counters start at
     * 0.
     */
    public HoleScore(RoundPlayer roundPlayer) {
        this();
        this.playerRoundUuid = roundPlayer.getUuid();
        this.teeShots = 0;
        this.par = null;
        this.netScore = null;
        this.strokes = null;
        this.handicapStrokes = 0;
        this.bonusStrokes = 0;
    }

    public HoleScore(RoundPlayer roundPlayer, int teeShots, int par, int netScore, int strokes, int handicapStrokes) {
        this();
        this.playerRoundUuid = roundPlayer.getUuid();

        this.teeShots = teeShots;
        this.par = par;
        this.netScore = netScore;
        this.strokes = strokes;
        this.handicapStrokes = handicapStrokes;
        this.bonusStrokes = 0;
    }

    // Up to four strokes are shown as repeated symbols, more as a count
    private String formatHandicapStrokes(Integer handicapStrokes) {
        String star = StringResources.getString(R.string.handicap_stroke_symbol);
        // Null shows as empty, the same as 0. -1 shows as "-", 0 as
        // empty, and for example 5 gives "5" followed by the symbol.
        int value = handicapStrokes != null ? handicapStrokes : 0;
        switch (value) {
            case -1:
                return "-";
            case 0:
                return "";
            case 1:
                return star;
            case 2:
                return star + star;
            case 3:
                return star + star + star;
            case 4:
                return star + star + star + star;
            default:
                return String.format("%d%s", handicapStrokes, star);
        }
    }

    public void setBonusStrokes(Integer bonusStrokes) {
        this.bonusStrokes = bonusStrokes;
    }

    public void setPutts(Integer putts) {
        this.putts = putts;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSandShots(Integer sandShots) {
        this.sandShots = sandShots;
    }

    public void setTeeShots(Integer teeShots) {
        this.teeShots = teeShots;
    }

    public void setStrokes(Integer strokes) {
        this.strokes = strokes;
    }

    public void setNetScore(Integer netScore) {
        this.netScore = netScore;
    }

    public void setPlayerRoundUuid(String playerRoundUuid) {
        this.playerRoundUuid = playerRoundUuid;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPar(Integer par) {
        this.par = par;
    }

    public void clampStrokes() {
        // Clamps the penalties (teeShots). Null, zero and negative values are never
        // clamped. With no gross the limit is 0, so any positive penalties become 0. With gross 4 and
        // no putts the limit is 2, so 5 becomes 2.
        if (this.teeShots != null && this.teeShots > 0 && this.teeShots > this.getMaxStrokes()) {
            this.teeShots = this.getMaxStrokes();
        }
    }

    public void clampNetScore() {
        // Clamps the putts; null is left as is. With gross 4 and penalties 2 the limit is 1, so 3 becomes 1.
        if (this.putts != null && this.putts > this.getMaxNetScore()) {
            this.putts = this.getMaxNetScore();
        }
    }

    /**
     * Compares every field except timestamp.
     */
    public boolean isSameScore(HoleScore holeScore) {
        if (holeScore == null)
            return false;
        return
                Objects.equals(this.date, holeScore.date) &&
                        Objects.equals(this.playerRoundUuid, holeScore.playerRoundUuid) &&
                        Objects.equals(this.putts, holeScore.putts) &&
                        Objects.equals(this.teeShots, holeScore.teeShots) &&
                        Objects.equals(this.bonusStrokes, holeScore.bonusStrokes) &&
                        Objects.equals(this.sandShots, holeScore.sandShots) &&
                        Objects.equals(this.handicapStrokes, holeScore.handicapStrokes) &&
                        Objects.equals(this.comment, holeScore.comment) &&
                        Objects.equals(this.par, holeScore.par) &&
                        Objects.equals(this.netScore, holeScore.netScore) &&
                        Objects.equals(this.strokes, holeScore.strokes) &&
                        this.fairwayHit == holeScore.fairwayHit &&
                        this.greenHit == holeScore.greenHit &&
                        Objects.equals(this.penaltyStrokes, holeScore.penaltyStrokes);
    }

    /**
     * Clears only par, strokes and netScore. Putts, tee shots, hits and the other counts are kept.
     */
    public void reset() {
        this.par = null;
        this.strokes = 0;
        this.netScore = null;
    }

    public Boolean getGreenHit() {
        return greenHit;
    }

    public Golf.FairwayHit getFairwayHit() {
        return fairwayHit;
    }

    public Integer getHandicapStrokes() {
        return handicapStrokes;
    }

    public Integer getBonusStrokes() {
        return bonusStrokes;
    }

    public Integer getPutts() {
        return putts;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getHandicapStrokesText() {
        return formatHandicapStrokes(handicapStrokes);
    }

    public Integer getSandShots() {
        return sandShots;
    }

    public Integer getTeeShots() {
        return teeShots;
    }

    public Integer getStrokes() {
        return strokes;
    }

    public Integer getNetScore() {
        return netScore;
    }

    public String getPlayerRoundUuid() {
        return playerRoundUuid;
    }

    public Date getDate() {
        return date;
    }

    public Integer getPar() {
        return par;
    }

    public boolean isUnscored() {
        return !hasPar();
    }

    public boolean hasPar() {
        // A gross of 0 or below counts as unscored, the same as null.
        return this.strokes != null && this.strokes > 0;
    }

    // Most penalties: gross - putts - 2, never below zero
    public Integer getMaxStrokes() {
        // Null putts count as 0. Gross 5 with no putts gives 3, and gross 3 with 2 putts
        // gives 0.
        if (strokes != null) {
            int netScoreValue = 0;
            if (putts != null) {
                netScoreValue = putts;
            }
            int strokes = this.strokes - netScoreValue - 2;
            return Math.max(0, strokes);
        } else {
            return 0;
        }
    }

    // Most putts: gross - penalties - 1, never below zero
    public Integer getMaxNetScore() {
        // Null penalties count as 0. Gross 4 with 2 penalties gives 1, and gross 3 with 3 gives
        // 0.
        if (strokes != null) {
            int strokesValue = 0;
            if (teeShots != null) {
                strokesValue = teeShots;
            }
            int netScore = strokes - strokesValue - 1;
            return Math.max(0, netScore);
        } else {
            return 0;
        }
    }

    public void setGreenHit(Boolean greenHit) {
        this.greenHit = greenHit;
    }

    public void setFairwayHit(Golf.FairwayHit fairwayHit) {
        this.fairwayHit = fairwayHit;
    }

    public void setHandicapStrokes(Integer handicapStrokes) {
        this.handicapStrokes = handicapStrokes;
    }

    // The roundPlayerHole columns under their own names; par, strokes (gross) and putts hold their
    // columns, the hole number is kept in netScore and the penalties in teeShots, as the
    // complete-round loaders fill them.
    public long getId() { return this.timestamp; }
    public void setId(long id) { this.timestamp = id; }
    public String getRoundPlayerUUID() { return this.playerRoundUuid; }
    public void setRoundPlayerUUID(String roundPlayerUUID) { this.playerRoundUuid = roundPlayerUUID; }
    public Integer getHoleNumber() { return this.netScore; }
    public void setHoleNumber(Integer holeNumber) { this.netScore = holeNumber; }
    public Integer getHcp() { return this.bonusStrokes; }
    public void setHcp(Integer hcp) { this.bonusStrokes = hcp; }
    public Integer getNormalHcp() { return this.sandShots; }
    public void setNormalHcp(Integer normalHcp) { this.sandShots = normalHcp; }
    public Date getScoreEditionDate() { return this.date; }
    public void setScoreEditionDate(Date scoreEditionDate) { this.date = scoreEditionDate; }
    public Integer getPuttsNumber() { return this.putts; }
    public void setPuttsNumber(Integer puttsNumber) { this.putts = puttsNumber; }
    public Integer getPenalties() { return this.teeShots; }
    public void setPenalties(Integer penalties) { this.teeShots = penalties; }
    public Integer getScore() { return this.strokes; }
    public void setScore(Integer score) { this.strokes = score; }
    public Boolean getBunkerHit() { return this.greenHit; }
    public void setBunkerHit(Boolean bunkerHit) { this.greenHit = bunkerHit; }
    // The scorecard's names for the limits and clamps above.
    public Integer getMaxPutts() { return getMaxNetScore(); }
    public Integer getMaxPenalties() { return getMaxStrokes(); }
    public void adjustPutts() { clampNetScore(); }
    public void adjustPenalties() { clampStrokes(); }
    public Integer getHandicap() { return getHcp(); }
    public boolean hasScore() { return hasPar(); }
}
