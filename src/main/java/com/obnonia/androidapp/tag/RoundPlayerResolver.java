/*
 * Stateless singleton with two golf helpers. lieStringRes maps a shape-type ordinal to a lie
 * string resource and falls back to the 'other' string for null or unmatched values.
 * findRoundPlayer turns each CompleteRoundPlayer into a PlayerScorecard and builds a Scorecard2
 * over them. It returns the player at that card's winner index for a 1-based hole number, or null
 * when the index is null.
 */
package com.obnonia.androidapp.tag;

import app.mapping.GolfMappersKt;

import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.welratix.golf.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RoundPlayerResolver {
    public static final RoundPlayerResolver INSTANCE = new RoundPlayerResolver();

    private RoundPlayerResolver() {
    }

    // Default-argument entry point: bit 0x10 means totalScope was omitted and falls back to the grand total
    public static CompleteRoundPlayer findRoundPlayer$default(RoundPlayerResolver resolver, List list, int holeNumber, Golf.RoundGame roundGame, Golf.RoundScoring someScoring, Golf.HoleScope totalScope, int mask, Object marker) {
        // Only bit 0x10 is tested; other mask bits and the marker are ignored, and every other
        // argument passes through unchanged.
        return resolver.findRoundPlayer(list, holeNumber, roundGame, someScoring, (mask & 0x10) != 0 ? Golf.HoleScope.grandTotal : totalScope);
    }

    /**
     * The integer must equal an IGShapeType ordinal: passing kIGShapeTypeBunker.ordinal() returns
     * lie_bunker, while null or an unlisted ordinal returns lie_other.
     */
    public final int lieStringRes(Integer shapeType) {
        int ordinal = IGShapeType.kIGShapeTypeGreen.ordinal();
        if (shapeType != null && shapeType.intValue() == ordinal) {
            return R.string.lie_green;
        }
        int ordinal2 = IGShapeType.kIGShapeTypeFairway.ordinal();
        if (shapeType != null && shapeType.intValue() == ordinal2) {
            return R.string.lie_fairway;
        }
        int ordinal3 = IGShapeType.kIGShapeTypeRough.ordinal();
        if (shapeType != null && shapeType.intValue() == ordinal3) {
            return R.string.lie_rough;
        }
        int ordinal4 = IGShapeType.kIGShapeTypeBunker.ordinal();
        if (shapeType != null && shapeType.intValue() == ordinal4) {
            return R.string.lie_bunker;
        }
        int ordinal5 = IGShapeType.kIGShapeTypeTee.ordinal();
        if (shapeType != null && shapeType.intValue() == ordinal5) {
            return R.string.lie_tee;
        }
        int ordinal6 = IGShapeType.kIGShapeTypeWater.ordinal();
        if (shapeType != null && shapeType.intValue() == ordinal6) {
            return R.string.lie_water;
        }
        // Reached for null, any unlisted shape type, or an out-of-range number.
        return R.string.lie_other;
    }

    /**
     * The result is one of the given roundPlayers objects, not a copy, or null.
     */
    public final CompleteRoundPlayer findRoundPlayer(List<CompleteRoundPlayer> roundPlayers, int holeNumber, Golf.RoundGame roundGame, Golf.RoundScoring someScoring, Golf.HoleScope totalScope) {
        Golf.RoundGame game = roundGame;
        Golf.HoleScope holeScope = totalScope;
        Intrinsics.checkNotNullParameter(roundPlayers, "roundPlayers");
        Intrinsics.checkNotNullParameter(game, "roundGame");
        Intrinsics.checkNotNullParameter(someScoring, "someScoring");
        Intrinsics.checkNotNullParameter(holeScope, "totalScope");
        Iterable<CompleteRoundPlayer> players = roundPlayers;
        // Presized to the list size, using 10 only for an iterable that is not a Collection.
        Collection<Golf.Scorecard2.PlayerScorecard> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(players, 10));
        Iterator<CompleteRoundPlayer> iterator = players.iterator();
        while (iterator.hasNext()) {
            CompleteRoundPlayer player = iterator.next();
            // Mapping keeps list order, which lets the winner index point back into roundPlayers.
            collection.add(GolfMappersKt.toRoundPlayerScores(Golf.Scorecard2.PlayerScorecard.Companion, player));
        }
        // holeNumber is 1-based, so hole 1 asks for index 0; someScoring goes both to the card and
        // to the winner query.
        Number winningIndex = new Golf.Scorecard2((List) collection, game, someScoring, holeScope).holeWinnerIndex(holeNumber - 1, someScoring);
        // An index of 2 returns the third entry of roundPlayers.
        return winningIndex == null ? null : roundPlayers.get(winningIndex.intValue());
    }
}
