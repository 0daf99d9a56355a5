/*
 * Deferred save step for one hole. When invoked, it stamps the hole with the current time, updates
 * it through the DAO shared by RoundHoleEditor, and returns Unit.
 */
package app.cache.round.edit;

import com.obnonia.androidapp.model.HoleScore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

final class SaveHoleAction extends Lambda implements Function0 {
    final HoleScore $hole;

    @Override
    public Object invoke() {
        saveWithTimestamp();
        return Unit.INSTANCE;
    }

    SaveHoleAction(HoleScore $hole) {
        super(0);
        this.$hole = $hole;
    }

    public final void saveWithTimestamp() {
        $hole.setDate(new Date());
        RoundHoleEditor.getHoleRepository().update($hole);
    }
}
