/*
 * Runs BottomBarPresenter against a dynamic proxy of BottomBarView and a round stored through
 * RoundSyncRepository, with one player and an unplayed hole 1. The proxy hands the presenter one
 * PublishSubject per click stream, so the test can emit clicks after start. Every other view call
 * is logged as a string, and the assertions search those strings. Putts are read back from the
 * database table, not from the view.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.fungolf.shared.golf.Golf;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bar off its map and before the hole is played: shots and aiming refused, lie opens nothing, putts kept to the scorecard's limit. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarPresenterTest {
    @Test
    public void aHoleWithoutMapShotsOrGrossRefusesShotsOpensNoShotAndKeepsPuttsAtZero() throws Exception {
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        Player me = new Player("p-" + System.nanoTime());
        RoundPlayer player = new RoundPlayer(round.getUuid(), me, 0, new Tee("White", 71.5, 128.0, "#ffffff", false));
        HoleScore hole = new HoleScore(player);
        hole.setHoleNumber(1);
        // blockingAwait stores the round before the presenter starts, so the presenter reads this
        // round and hole.
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(
                player, new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), Collections.singletonList(me))))).blockingAwait();
        Map<String, PublishSubject<Unit>> clicks = new HashMap<>();
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        BottomBarView view = (BottomBarView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {BottomBarView.class}, (proxy, method, args) -> {
            // Each Observable-returning method gets one subject per method name, created on first
            // request. The test's emits therefore reach the same stream the presenter subscribed
            // to.
            if (method.getReturnType() == Observable.class) return clicks.computeIfAbsent(method.getName(), name -> PublishSubject.create());
            // Calls are logged as the name plus Arrays.toString of the arguments. For example,
            // setControlsEnabled with false and false becomes "setControlsEnabled[false, false]".
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        });
        new BottomBarPresenter(view, 1, Observable::never, round.getUuid(), Observable.never(), null, null).start();
        assertTrue(calls.contains("setControlsEnabled[false, false]"));

        // clicks.get is only non-null once start has asked the view for that stream.
        clicks.get("onLieClicks").onNext(Unit.INSTANCE);
        clicks.get("onPuttsClicks").onNext(Unit.INSTANCE);
        // Polls up to 150 times, 20 ms apart (about 3 s), stopping early once clearShots has been
        // logged twice.
        for (int i = 0; i < 150 && Collections.frequency(calls, "clearShots") < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        try (Cursor putts = DatabaseHolder.getDatabase().query("SELECT h.puttsNumber FROM roundPlayerHole h WHERE h.roundPlayerUUID = ? AND h.holeNumber = 1",
                new Object[] {player.getUuid()})) {
            // The putts column must be set, not null, and equal 0 for this player's hole 1.
            assertTrue(putts.moveToFirst() && !putts.isNull(0) && putts.getInt(0) == 0);
        }
        assertEquals(false, calls.stream().anyMatch(call -> call.startsWith("showShotDetails")));
    }
}
