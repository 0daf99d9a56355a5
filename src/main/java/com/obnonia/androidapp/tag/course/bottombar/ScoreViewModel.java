/*
 * Immutable holder for a hole's strokes, putts and penalties, each nullable, with value equality
 * so equal scores compare and hash alike.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScoreViewModel {
    @Nullable
    private final Integer strokes;
    @Nullable
    private final Integer putts;
    @Nullable
    private final Integer penalties;

    /**
     * Accepts null for any field; no range checks are made, so negative counts pass through.
     */
    public ScoreViewModel(@Nullable Integer strokes, @Nullable Integer putts, @Nullable Integer penalties) {
        this.strokes = strokes;
        this.putts = putts;
        this.penalties = penalties;
    }

    @Nullable
    public final Integer getPenalties() {
        return this.penalties;
    }

    @Nullable
    public final Integer getPutts() {
        return this.putts;
    }

    @Nullable
    public final Integer getStrokes() {
        return this.strokes;
    }

    /**
     * Two nulls count as equal for each field, so a score with all three unset equals any other
     * unset score.
     */
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScoreViewModel)) {
            return false;
        }
        ScoreViewModel scoreViewModel = (ScoreViewModel)object;
        if (!Intrinsics.areEqual(this.strokes, scoreViewModel.strokes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.putts, scoreViewModel.putts)) {
            return false;
        }
        return Intrinsics.areEqual(this.penalties, scoreViewModel.penalties);
    }

    public int hashCode() {
        // Null fields hash as 0; strokes 4, putts 2 and no penalties give (4*31+2)*31+0 = 3906.
        Integer value = this.strokes;
        int nullHash = 0;
        int strokesHash = value == null ? 0 : value.hashCode();
        value = this.putts;
        int puttsHash = value == null ? nullHash : value.hashCode();
        return (strokesHash * 31 + puttsHash) * 31 + ((value = this.penalties) != null ? value.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "ScoreViewModel(strokes=" + this.strokes + ", putts=" + this.putts + ", penalities=" + this.penalties + ')';
    }
}
