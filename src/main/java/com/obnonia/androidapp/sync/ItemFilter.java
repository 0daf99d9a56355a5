/*
 * Fetches every shot of the given shot's round, looked up by its shot trails id. It passes that
 * list to ListPreviousKt.findPrevious with an equals match against the shot and returns the result
 * unchanged.
 */
package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.model.Shot;

import app.round.ShotRepository;
import app.util.kotlin.ListPreviousKt;

public final class ItemFilter {

    public static final Shot filterItems(ShotRepository shotRepository, Shot shot) {
        return filterItemsWith(shotRepository, shot);
    }

    private static final Shot filterItemsWith(ShotRepository shotRepository, Shot shot) {
        return ListPreviousKt.findPrevious(shotRepository.getShotsForRound(shot.getShotTrailsId()), it -> it.equals(shot));
    }
}
