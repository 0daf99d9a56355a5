/*
 * Converts players between the settings screen's RoundPlayerInfo and TeeInfo shape and the Player
 * model, and assembles an ObservePlayer from shared singletons. Toward Player, the handicap index
 * and custom flag become a Player.Handicap, a picture UUID is wrapped as an ImageSource.Uuid, and
 * the tee name is always a TeeName.Text. Going back, the display name and initials are formatted
 * with a StringProvider, and the tee name and color become strings. No state is kept; the public
 * functions only forward to private builders.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.welratix.golf.R;

import app.account.user.RegistrationDependencies;
import app.cache.round.HoleNoteCache;
import app.color.ColorUtils;
import app.course.mapping.CourseMappingRepository;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import app.domain.account.user.ObserveUserUseCase;
import app.resources.NameFormatKt;
import app.resources.StringProvider;
import app.round.player.GetSuggestedTee;
import app.round.player.ObservePlayer;
import app.round.player.Player;

import course.GetCourse;

import kotlin.NoWhenBranchMatchedException;

import result.ImageSource;

import user.profile.GetProfile;

/**
 * Maps RoundPlayerInfo and TeeInfo to and from Player values.
 */
public final class RoundSettingsMapperKt {
    /**
     * A new ObservePlayer is built on every call; nothing is cached.
     */
    private static final ObservePlayer buildDependencies() {
        // User observation is fed by the registration config, tee suggestion by the course mapping
        // repository plus HoleNoteCache, and profile lookup by the user profile repository.
        return new ObservePlayer(
                new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()),
                new GetSuggestedTee(
                        new GetCourse(CourseMappingRepository.INSTANCE),
                        HoleNoteCache.INSTANCE
                ),
                new GetProfile(UserProfileRepositoryProvider.INSTANCE.getRepository()));
    }

    /**
     * Each call returns a fresh graph from buildDependencies, so a caller that wants one shared
     * instance must keep it.
     */
    public static final ObservePlayer provideDependencies() {
        return buildDependencies();
    }

    private static final Player.Handicap buildScoringInfo(RoundPlayerInfo roundPlayerInfo) {
        return new Player.Handicap(
                roundPlayerInfo.getHandicapIndex(),
                roundPlayerInfo.hasCustomHandicapIndex());
    }

    private static final Player buildRoundModel(RoundPlayerInfo roundPlayerSettingsInfo, boolean isMe) {
        String uuid = roundPlayerSettingsInfo.getPlayerUuid();
        String firstName = roundPlayerSettingsInfo.getFirstName();
        String lastName = roundPlayerSettingsInfo.getLastName();
        String email = roundPlayerSettingsInfo.getEmail();
        Player.Handicap scoringInfo = buildScoringInfo(roundPlayerSettingsInfo);
        String pictureUuid = roundPlayerSettingsInfo.getPictureUuid();
        // A missing picture UUID stays null rather than becoming an ImageSource.
        ImageSource.Uuid picture = pictureUuid == null ? null : new ImageSource.Uuid(pictureUuid);
        Player.Tee teeInfo = buildHandicapInfo(roundPlayerSettingsInfo.getTee());
        return new Player(
                uuid, firstName, lastName, email, scoringInfo, picture,
                isMe, teeInfo
        );
    }

    public static final Player toRoundModel(RoundPlayerInfo roundPlayerSettingsInfo, boolean isMe) {
        return buildRoundModel(roundPlayerSettingsInfo, isMe);
    }

    private static final Player.Tee buildHandicapInfo(TeeInfo teeSettingsInfo) {
        // The tee name always becomes the Text variant, so a round trip turns an Empty name into
        // Text holding the missing_tee_info string that resolveTeeName substitutes on the way out.
        // The (int) cast drops any fractional part of the slope, so 125.7 becomes 125.
        return new Player.Tee(
                new Player.Tee.TeeName.Text(teeSettingsInfo.getName()),
                teeSettingsInfo.getSss(),
                (int) teeSettingsInfo.getSlope(),
                RoundSettingsHelpersKt.getHexColorInt(teeSettingsInfo),
                teeSettingsInfo.isLadiesTee()
        );
    }

    /**
     * A named tee keeps its own name, and the other variant shows the missing_tee_info string. Any
     * other subtype throws NoWhenBranchMatchedException, so a new subtype needs a branch here.
     */
    private static final String resolveTeeName(Player.Tee.TeeName name, StringProvider stringProvider) {
        if (name instanceof Player.Tee.TeeName.Text) {
            return ((Player.Tee.TeeName.Text) name).getValue();
        } else if (name instanceof Player.Tee.TeeName.Empty) {
            return stringProvider.getString(R.string.missing_tee_info);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null color stays null instead of reaching ColorUtils.toHex.
     */
    private static final TeeInfo buildHandicapSettings(Player.Tee tee, StringProvider stringProvider) {
        Integer color = tee.getColor();
        return new TeeInfo(
                resolveTeeName(tee.getName(), stringProvider),
                tee.getCourseRating(),
                tee.getSlopeRating(),
                color == null ? null : ColorUtils.toHex(color.intValue()),
                tee.isForLadies());
    }

    /**
     * Name and initials are derived here through NameFormatKt with the StringProvider, so they can
     * differ from the plain firstName and lastName. The picture is unwrapped back to its UUID
     * string, and on this path the last constructor argument is always null.
     */
    private static final RoundPlayerInfo buildSettingsModel(Player player, StringProvider stringProvider) {
        ImageSource.Uuid picture = player.getPicture();
        return new RoundPlayerInfo(
                player.getUuid(),
                player.getFirstName(),
                player.getLastName(),
                NameFormatKt.formatName(player, stringProvider),
                player.isMe(),
                NameFormatKt.formatInitials(player, stringProvider),
                player.getEmail(),
                player.getHandicap().getIndex(),
                player.getHandicap().isCustom(),
                picture == null ? null : picture.getValue(),
                buildHandicapSettings(player.getTee(), stringProvider),
                null
        );
    }

    public static final RoundPlayerInfo toSettingsModel(Player player, StringProvider stringProvider) {
        return buildSettingsModel(player, stringProvider);
    }
}
