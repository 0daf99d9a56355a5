/*
 * Converts the feature's player, tee and round types to and from the stored model entities.
 * toPlayerEntity and toTeeEntity feed RoundRepositoryImpl.addPlayers when a round is created.
 * toRoundInfo turns a loaded CompleteRound into the summary that the round repository returns.
 */
package app.round;

import app.color.ColorUtils;
import app.round.player.Player;
import app.round2.RoundInfo;

import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;

import kotlin.NoWhenBranchMatchedException;

import result.ImageSource;

public final class RoundMappers {

    /**
     * The player's email goes into nickname and the handicap's custom flag into active. A missing
     * picture leaves pictureUrl null; otherwise the uuid's value is stored.
     */
    public static com.obnonia.androidapp.model.Player toPlayerEntity(Player player) {
        com.obnonia.androidapp.model.Player p = new com.obnonia.androidapp.model.Player(player.getUuid());
        p.setFirstName(player.getFirstName());
        p.setLastName(player.getLastName());
        p.setNickname(player.getEmail());
        p.setHandicap(player.getHandicap().getIndex());
        p.setActive(player.getHandicap().isCustom());
        ImageSource.Uuid picture = player.getPicture();
        p.setPictureUrl(picture == null ? null : picture.getValue());
        return p;
    }

    public static Tee toTeeEntity(Player.Tee tee) {
        // A null color stays null; otherwise ColorUtils turns the int color into a hex string. The
        // name goes through teeName, so a tee with an Empty name makes this throw.
        Integer color = tee.getColor();
        return new Tee(
                teeName(tee.getName()),
                tee.getCourseRating(),
                tee.getSlopeRating(),
                color == null ? null : ColorUtils.toHex(color.intValue()),
                tee.isForLadies()
        );
    }

    /**
     * Only named tees can be stored. Text returns its value, Empty throws
     * IllegalArgumentException, and any other subtype throws NoWhenBranchMatchedException.
     */
    private static String teeName(Player.Tee.TeeName name) {
        if (name instanceof Player.Tee.TeeName.Text) {
            return ((Player.Tee.TeeName.Text) name).getValue();
        }
        if (name instanceof Player.Tee.TeeName.Empty) {
            throw new IllegalArgumentException("Tee with missing name should no be saved in database");
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The player count is the size of the round's player list, so three players give 3. The round
     * must have a course identity, because its club name is read directly.
     */
    public static RoundInfo toRoundInfo(CompleteRound completeRound) {
        Round round = completeRound.getRound();
        return new RoundInfo(
                round.getUuid(),
                round.getCourseUUID(),
                round.getCourseIdentity().getClubName(),
                round.getGame(),
                round.getScoring(),
                round.getHandicapSystem(),
                completeRound.getRoundPlayers().size()
        );
    }
}
