package com.obnonia.fungolf.shared.golf;

import java.util.Date;
import java.util.List;

/**
 * Simple contract expected by the handicap calculator to retrieve recent scorecards.
 */
public interface ScorecardDataSource {
    /**
     * HandicapCalculator asks for pages of 19 cards and treats a shorter page as the end of the
     * history.
     */
    List<PlayerScorecard> getRecentScorecards(Date date, int limit);
}
