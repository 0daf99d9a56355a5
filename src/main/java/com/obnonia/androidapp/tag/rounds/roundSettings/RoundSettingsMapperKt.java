package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.welratix.golf.R;

import app.account.user.l_2;
import app.golf.core.data.account.user.profile.c_2;
import app.course.mapping.b;
import app.cache.round.a;
import app.domain.account.user.m_2;
import app.round.player.d_2;
import app.round.player.e_2;
import app.round.player.g_2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps RoundPlayerInfo and TeeInfo to and from g_2 values.
 */
public final class RoundSettingsMapperKt {
    /**
     * A new e_2 is built on every call; nothing is cached.
     */
    private static final e_2 buildDependencies() {
        return new e_2(
                new m_2(l_2.a_5.a()),
                new d_2(
                        new e.h.a.d.e.e_2(b.a),
                        a.a_5
                ),
                new e.h.a.d.a.a.c0.a(c_2.a_5.a()));
    }

    public static final e_2 provideDependencies() {
        return buildDependencies();
    }

    private static final g_2.a buildScoringInfo(RoundPlayerInfo roundPlayerInfo) {
        return new g_2.a(
                roundPlayerInfo.getHandicapIndex(),
                roundPlayerInfo.hasCustomHandicapIndex());
    }

    private static final g_2 buildRoundModel(RoundPlayerInfo roundPlayerSettingsInfo, boolean isMe) {
        String uuid = roundPlayerSettingsInfo.getPlayerUuid();
        String firstName = roundPlayerSettingsInfo.getFirstName();
        String lastName = roundPlayerSettingsInfo.getLastName();
        String email = roundPlayerSettingsInfo.getEmail();
        g_2.a scoringInfo = buildScoringInfo(roundPlayerSettingsInfo);
        String pictureUuid = roundPlayerSettingsInfo.getPictureUuid();
        // A player without a picture UUID gets a null picture.
        e.h.a.d.d.g_2.c_2 picture = pictureUuid == null ? null : new e.h.a.d.d.g_2.c_2(pictureUuid);
        g_2.b teeInfo = buildHandicapInfo(roundPlayerSettingsInfo.getTee());
        return new g_2(
                uuid, firstName, lastName, email, scoringInfo, picture,
                isMe, teeInfo
        );
    }

    public static final g_2 toRoundModel(RoundPlayerInfo roundPlayerSettingsInfo, boolean isMe) {
        return buildRoundModel(roundPlayerSettingsInfo, isMe);
    }

    private static final g_2.b buildHandicapInfo(TeeInfo teeSettingsInfo) {
        // The slope cast drops any fraction, so 113.9 becomes 113.
        return new g_2.b(
                new g_2.b.a.b_2(teeSettingsInfo.getName()),
                teeSettingsInfo.getSss(),
                (int) teeSettingsInfo.getSlope(),
                RoundSettingsHelpersKt.getHexColorInt(teeSettingsInfo),
                teeSettingsInfo.isLadiesTee()
        );
    }

    /**
     * A named tee keeps its own name, and the other variant shows the missing_tee_info string. Any
     * other subtype throws n_2, so a new subtype needs a branch here.
     */
    private static final String resolveTeeName(g_2.b.a name, e.h.a.f.a.e_2 stringProvider) {
        if (name instanceof g_2.b.a.b_2) {
            return ((g_2.b.a.b_2) name).a();
        } else if (name instanceof g_2.b.a.a_2) {
            return stringProvider.getString(R.string.missing_tee_info);
        } else {
            throw new n_2();
        }
    }

    private static final TeeInfo buildHandicapSettings(g_2.b tee, e.h.a.f.a.e_2 stringProvider) {
        // A null colour stays null instead of being converted.
        Integer color = tee.a();
        return new TeeInfo(
                resolveTeeName(tee.c(), stringProvider),
                tee.b(),
                tee.d(),
                color == null ? null : e.h.a.b.a.b(color.intValue()),
                tee.e());
    }

    private static final RoundPlayerInfo buildSettingsModel(g_2 player, e.h.a.f.a.e_2 stringProvider) {
        e.h.a.d.d.g_2.c_2 picture = player.e();
        return new RoundPlayerInfo(
                player.g(),
                player.b(),
                player.d(),
                e.h.a.f.a.d_2.b(player, stringProvider),
                player.h(),
                e.h.a.f.a.d_2.d(player, stringProvider),
                player.a(),
                player.c().b(),
                player.c().c(),
                picture == null ? null : picture.a(),
                buildHandicapSettings(player.f(), stringProvider),
                null,
                2048,
                null
        );
    }

    /**
     * Public entry point; all work is done in buildSettingsModel.
     */
    public static final RoundPlayerInfo toSettingsModel(g_2 player, e.h.a.f.a.e_2 stringProvider) {
        return buildSettingsModel(player, stringProvider);
    }
}
