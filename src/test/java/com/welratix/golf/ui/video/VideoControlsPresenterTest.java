/*
 * Runs the presenter against a proxy view whose five control streams are subjects and whose player
 * is a proxy reporting a Ready state; every other view call is recorded by name. Startup calls are
 * discarded. Then the play, pause, mute and unmute clicks are fired in turn, each followed by 400
 * ms of main-looper time, and the whole call record is compared.
 */
package com.welratix.golf.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.welratix.golf.ui.common.view.VideoPlayer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Full-screen video controls: play plays, pause pauses, mute and unmute switch the sound, each showing the opposite control. */
@RunWith(RobolectricTestRunner.class)
public class VideoControlsPresenterTest {
    @Test
    public void eachControlDoesWhatItSays() {
        BehaviorSubject<VideoPlayer.PlayerState> states = BehaviorSubject.createDefault(VideoPlayer.PlayerState.Ready.INSTANCE);
        VideoPlayer player = (VideoPlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {VideoPlayer.class},
                (proxy, method, args) -> method.getName().equals("observeState") ? states : 0);
        List<PublishSubject<Unit>> clicks = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            clicks.add(PublishSubject.create());
        }
        List<String> calls = new ArrayList<>();
        Set<String> controls = Set.of("videoClicks", "playClicks", "pauseClicks", "muteClicks", "unmuteClicks");
        FullScreenVideoView view = (FullScreenVideoView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FullScreenVideoView.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("getPlayerControl")) return player;
                    if (name.equals("getVideoUrl")) return "https://video.example/watch.mp4";
                    // The name's place in this list picks its subject, so clicks.get(1) is play
                    // and clicks.get(4) is unmute.
                    if (controls.contains(name)) return clicks.get(List.of("videoClicks", "playClicks", "pauseClicks", "muteClicks", "unmuteClicks").indexOf(name));
                    calls.add(name);
                    return null;
                });
        new VideoControlsPresenter(view).start();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops whatever the presenter did on start, so only the effects of the clicks are
        // compared.
        calls.clear();

        // Starts at 1, so the video-area click at index 0 is never fired.
        for (int control = 1; control <= 4; control++) {
            clicks.get(control).onNext(Unit.INSTANCE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        assertEquals(List.of("resumePlayback", "showPaused", "pausePlayback", "showPlaying", "mute", "showUnmuteHideMute", "unmute", "showMuted"), calls);
    }
}
