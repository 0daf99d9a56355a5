package com.obnonia.androidapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.GetConfiguration;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.welratix.golf.R;
import com.welratix.golf.data.app.config.ProductionEnvironment;

import kotlin.jvm.internal.Intrinsics;

public final class RoundShareIntents {
    /**
     * Stateless singleton; the private constructor leaves this as the only instance.
     */
    public static final RoundShareIntents instance = new RoundShareIntents();

    private RoundShareIntents() {
    }

    public final Intent createShareIntent(Context context, CompleteRound completeRound, int score) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(completeRound, "round");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage(context, completeRound, score));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_round_subject));

        // Wraps the send intent in a system chooser titled with the share_round_title string, so
        // the user picks the target app.
        Intent chooser = Intent.createChooser(
                intent,
                context.getString(R.string.share_round_title)
        );
        Intrinsics.checkNotNullExpressionValue(chooser,
                "createChooser(\n            Intent(Intent.ACTION_SEND).apply {\n                type = \"text/plain\"\n                putExtra(Intent.EXTRA_TEXT, sharingMessage(context, round, score))\n                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_round_subject))\n            },\n            context.getString(R.string.share_round_title)\n        )");
        return chooser;
    }

    public final Intent createViewIntent(String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        // Opening this intent shows the round's page for the given uuid.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(buildRoundUrl(roundUuid)));
    }

    private String buildRoundUrl(String uuid) {
        return "https://" + Uri.parse(
                new GetConfiguration(ProductionEnvironment.INSTANCE).getConfiguration().getBackend().getGolfBaseUrl()
        ).getHost() + "/rounds/" + uuid;
    }

    private String buildShareMessage(Context context, CompleteRound completeRound, int score) {
        Round round = completeRound.getRound();
        // The round must be present; checkNotNull throws otherwise, and the same check is repeated
        // before each later access.
        Intrinsics.checkNotNull(round);
        String name = round.getCourseIdentity().getFullName();
        // When the course has no full name, the club name is used instead.
        if (name == null) {
            Round fallbackRound = completeRound.getRound();
            Intrinsics.checkNotNull(fallbackRound);
            name = fallbackRound.getCourseIdentity().getClubName();
        }

        String text = context.getString(R.string.share_round_message, score, name);
        Round sharedRound = completeRound.getRound();
        Intrinsics.checkNotNull(sharedRound);
        String uuid = sharedRound.getUuid();
        Intrinsics.checkNotNullExpressionValue(uuid, "round.round!!.uuid");
        String url = buildRoundUrl(uuid);
        // A blank line separates the message from the URL, and a single trailing space follows the
        // URL.
        return text + "\n\n" + url + " ";
    }
}
