/*
 * Plays a video from a URL onto a TextureView and keeps playback going across surface and
 * lifecycle changes. All settings live in an immutable Config, which is replaced through masked
 * copyWith calls. Once the surface is available and the lifecycle is resumed, attachPlayer either
 * hands a new Surface to the existing MediaPlayerHolder or builds one from Config. On pause, stop
 * or surface loss, the position and playing flag are written back to Config so a rebuilt player
 * carries on from them. Player states reach callers through a BehaviorSubject, and the video size
 * drives a scale matrix chosen by ScaleType.
 */
package com.welratix.golf.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;


import app.platform.SurfaceTextureCallbacks;

import com.welratix.golf.R;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoView extends TextureView implements VideoPlayer,
    LifecycleObserver {
    
    /**
     * Immutable snapshot of the view's video settings plus the last recorded position and playing
     * flag. Every change builds a new instance through copy or copyWith.
     */
    private static final class Config {
        
        private final String videoUrl;
        
        private final boolean playing;
        
        private final int elapsedTime;
        
        private final boolean looping;
    
        private final boolean autoPlay;
        
        private final boolean audioEnabled;
        
        private final boolean mute;
        
        private final VideoView.ScaleType scaleType;
    
        public Config() {
            // Mask 255 sets every bit, so all fields take their defaults: null URL, not playing,
            // elapsed time -1, no looping or autoplay, audio enabled, not muted and FIT_INSIDE.
            this(null, false, 0, false, false, false, false, null, 255, null);
        }

        public Config(String videoUrl, boolean playing, int elapsedTime, boolean looping,
            boolean autoPlay, boolean audioEnabled, boolean mute, VideoView.ScaleType scaleType) {
            this.videoUrl = videoUrl;
            this.playing = playing;
            this.elapsedTime = elapsedTime;
            this.looping = looping;
            this.autoPlay = autoPlay;
            this.audioEnabled = audioEnabled;
            this.mute = mute;
            this.scaleType = scaleType;
        }

        // Each bit set in mask replaces the matching argument with its default value.
        public Config(String videoUrl, boolean playing, int elapsedTime, boolean looping, boolean autoPlay,
            boolean audioEnabled, boolean mute, VideoView.ScaleType scaleType, int mask, DefaultConstructorMarker marker) {
            // Bits map to arguments in order: 1 videoUrl, 2 playing, 4 elapsedTime, 8 looping, 16
            // autoPlay, 32 audioEnabled, 64 mute, 128 scaleType.
            this((mask & 1) != 0 ? null : videoUrl,
                (mask & 2) != 0 ? false : playing,
                (mask & 4) != 0 ? -1 : elapsedTime,
                (mask & 8) != 0 ? false : looping,
                (mask & 16) != 0 ? false : autoPlay,
                (mask & 32) != 0 ? true : audioEnabled,
                (mask & 64) != 0 ? false : mute,
                (mask & 128) != 0 ? ScaleType.FIT_INSIDE : scaleType);
        }

        public final int getElapsedTime() {
            return this.elapsedTime;
        }

        public final VideoView.ScaleType getScaleType() {
            return this.scaleType;
        }

        public final String getVideoUrl() {
            return this.videoUrl;
        }

        public final boolean isAudioEnabled() {
            return this.audioEnabled;
        }

        public final boolean isAutoPlay() {
            return this.autoPlay;
        }

        public final boolean isLooping() {
            return this.looping;
        }

        public final boolean isMute() {
            return this.mute;
        }

        public final boolean isPlaying() {
            return this.playing;
        }

        // Each bit set in mask keeps the matching value of source instead of the given argument.
        public static VideoView.Config copyWith(VideoView.Config source, String videoUrl, boolean playing, int elapsedTime, boolean looping, boolean autoPlay, boolean audioEnabled, boolean mute, VideoView.ScaleType scaleType, int mask, Object unused) {
            // This uses the same bit order as the masked constructor. For example, mask 191 sets
            // every bit but 64, so only mute takes the new argument.
            if((mask & 1) != 0) {
                videoUrl = source.videoUrl;
            }

            if((mask & 2) != 0) {
                playing = source.playing;
            }

            if((mask & 4) != 0) {
                elapsedTime = source.elapsedTime;
            }

            if((mask & 8) != 0) {
                looping = source.looping;
            }

            if((mask & 16) != 0) {
                autoPlay = source.autoPlay;
            }

            if((mask & 32) != 0) {
                audioEnabled = source.audioEnabled;
            }

            if((mask & 64) != 0) {
                mute = source.mute;
            }

            if((mask & 128) != 0) {
                scaleType = source.scaleType;
            }

            return source.copy(videoUrl, playing, elapsedTime, looping, autoPlay, audioEnabled, mute, scaleType);
        }

        public final VideoView.Config copy(String videoUrl, boolean playing, int elapsedTime, boolean looping,
                                           boolean autoPlay, boolean audioEnabled, boolean mute, VideoView.ScaleType scaleType) {
            return new VideoView.Config(videoUrl, playing, elapsedTime, looping, autoPlay, audioEnabled, mute, scaleType);
        }

        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof VideoView.Config) {
                    VideoView.Config config = (VideoView.Config)other;
                    if(!Objects.equals(this.videoUrl, config.videoUrl)) {
                        return false;
                    }

                    if(this.playing != config.playing) {
                        return false;
                    }

                    if(this.elapsedTime != config.elapsedTime) {
                        return false;
                    }

                    if(this.looping != config.looping) {
                        return false;
                    }

                    if(this.autoPlay != config.autoPlay) {
                        return false;
                    }

                    if(this.audioEnabled != config.audioEnabled) {
                        return false;
                    }

                    if(this.mute != config.mute) {
                        return false;
                    }

                    if(this.scaleType != config.scaleType) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.videoUrl == null ? 0 : this.videoUrl.hashCode();
            result = result * 31 + (this.playing ? 1 : 0);
            result = result * 31 + this.elapsedTime;
            result = result * 31 + (this.looping ? 1 : 0);
            result = result * 31 + (this.autoPlay ? 1 : 0);
            result = result * 31 + (this.audioEnabled ? 1 : 0);
            result = result * 31 + (this.mute ? 1 : 0);
            return result * 31 + this.scaleType.hashCode();
        }

        @Override
        public String toString() {
            return "Config(videoUrl=" + this.videoUrl + ", isPlaying=" + this.playing + ", elapsedTime=" + this.elapsedTime + ", isLooping=" + this.looping + ", isAutoPlay=" + this.autoPlay + ", isAudioEnabled=" + this.audioEnabled + ", isMute=" + this.mute + ", scaleType=" + this.scaleType + ')';
        }
    }
    
    public enum ScaleType {
        FIT_INSIDE, FIT_CROP, FIT_XY
    }

    /**
     * Replaced, never mutated; a newly created player is built from this state.
     */
    private Config config;
    
    private MediaPlayerHolder player;
    /**
     * Starts at Idle and replays the latest state to each new subscriber. createPlayer pipes the
     * player's states into it.
     */
    private final BehaviorSubject<VideoPlayer.PlayerState> stateSubject;
    
    private LifecycleOwner lifecycleOwner;
    
    /**
     * Only onResume sets this and onPause clears it. attachPlayer does nothing while it is false,
     * so without a lifecycle owner driving these events no player is ever created.
     */
    private boolean resumed;
    /**
     * Null until the player reports positive dimensions; updateTransform skips scaling while it is
     * null.
     */
    private Size videoSize;
    /**
     * The Surface last handed to the player, kept so it can be released once a newer one replaces
     * it.
     */
    private Surface attachedSurface;

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Starts from an all-default Config (mask 255) before the styled attributes override parts
        // of it.
        config = new Config(null, false, 0, false, false, false, false, null, 255, null);
        stateSubject = BehaviorSubject.createDefault(VideoPlayer.PlayerState.Idle.INSTANCE);
        TypedArray styleTypedArray = context.getTheme().obtainStyledAttributes(
            attrs, R.styleable.VideoView, 0, 0
        );

        try {
            int videoResource = styleTypedArray.getResourceId(3, -1);
            // A missing attribute yields -1, which the > 0 check treats as no URL; otherwise the
            // resource is read as a string.
            String videoUrl = videoResource > 0 ? context.getString(videoResource) : null;

            int scaleTypeIndex = styleTypedArray.getInt(4, -1);
            // The integer is used as an ordinal, so 0, 1 and 2 mean FIT_INSIDE, FIT_CROP and
            // FIT_XY, while -1 keeps the default FIT_INSIDE.
            ScaleType scaleType = scaleTypeIndex > -1 ? ScaleType.values()[scaleTypeIndex] : config.getScaleType();

            // Mask 70 (bits 2, 4 and 64) keeps playing, elapsedTime and mute from the default
            // Config. The false, 0 and false arguments are therefore ignored, and elapsedTime
            // stays -1. The URL, looping, autoPlay, audioEnabled and scaleType come from the
            // attributes.
            config = Config.copyWith(config,
                videoUrl, false, 0,
                styleTypedArray.getBoolean(2, config.isLooping()),
                styleTypedArray.getBoolean(0, config.isAutoPlay()),
                styleTypedArray.getBoolean(1, config.isAudioEnabled()),
                false,
                scaleType,
                70, null
            );
        } finally {
            styleTypedArray.recycle();
        }

        SurfaceTextureCallbacks callbacks = new SurfaceTextureCallbacks(new Function3<SurfaceTexture, Integer, Integer, Unit>() {

            @Override
            public Unit invoke(SurfaceTexture surfaceTexture, Integer width, Integer height) {
                // A new surface texture triggers attachPlayer, which still waits for the resumed
                // flag.
                attachPlayer();
                return Unit.INSTANCE;
            }
        }, new Function1<SurfaceTexture, Boolean>() {

            @Override
            public Boolean invoke(SurfaceTexture surfaceTexture) {
                MediaPlayerHolder holder = player;
                if (holder != null) {
                    // Before the surface goes away, the position and playing flag are recorded and
                    // the player is detached from it, so a later attachPlayer can reuse the same
                    // player.
                    updateConfigFrom(holder);
                    holder.setSurface(null);
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }
        }, null, null, 12, null);

        setSurfaceTextureListener(callbacks);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    private final Config withConfig(Config config, String videoUrl, boolean autoPlay, boolean looping) {
        // Mask 224 (bits 32, 64 and 128) keeps audioEnabled, mute and scaleType and replaces the
        // rest. A new URL therefore starts with playing false and elapsedTime -1, whatever the
        // previous video's position was.
        return Config.copyWith(config, videoUrl, false, -1,
            looping, autoPlay, false, false,
            null, 224, null);
    }

    private static final void updateVideoSize(VideoView vv, int w, int h) {
        // Zero or negative dimensions clear the size, after which updateTransform leaves the
        // current matrix in place.
        vv.videoSize = w > 0 && h > 0 ? new Size(w, h) : null;
        vv.updateTransform();
    }

    private final void createPlayer(Surface surface, String videoUrl) {

        final Config config = this.config;

        class VideoSizeListener implements Function2<Integer, Integer, Unit> {

            @Override
            public Unit invoke(Integer width, Integer height) {
                updateVideoSize(VideoView.this, width, height);
                return Unit.INSTANCE;
            }
        }

        MediaPlayerHolder player =
            new MediaPlayerHolder(
                getContext(), Uri.parse(videoUrl),
                new VideoSizeListener(),
                toPlayerOptions(config)
            );
        player.setSurface(surface);
        // The subject subscribes to the player's state stream, so the player's states reach anyone
        // observing this view.
        player.observeState().subscribe(stateSubject);

        // Mute is not part of PlayerConfig, so it is applied to the new player separately.
        if (this.config.isMute()) {
            player.mute();
        }

        this.player = player;
    }
    
    private final void releasePlayer() {
        MediaPlayerHolder player = this.player;
        if (player != null) {
            player.release();
        }
        this.player = null;
        // Observers see Idle after every release, even when there was no player.
        stateSubject.onNext(VideoPlayer.PlayerState.Idle.INSTANCE);
    }

    private final void attachPlayer() {
        // Needs both an available surface texture and a resumed lifecycle, so whichever of the two
        // events comes second does the attaching.
        if (isAvailable() && resumed) {
            // A fresh Surface wraps the texture each time. The previous one is released at the
            // end, after any player has been moved to the new one.
            final Surface surface = new Surface(getSurfaceTexture());
            Surface previous = this.attachedSurface;
            this.attachedSurface = surface;
            MediaPlayerHolder player = this.player;
            if (player != null) {
                player.setSurface(surface);
                // A reused player restarts only if the playing flag was recorded as true.
                if (config.isPlaying()) {
                    player.play();
                }
            } else {
                String videoUrl = config.getVideoUrl();
                // With no URL configured nothing is created; setVideoUrl calls attachPlayer again
                // later.
                if (videoUrl != null) {
                    createPlayer(surface, videoUrl);
                }
            }
            if (previous != null) {
                previous.release();
            }
        }
    }

    private final void updateConfigFrom(MediaPlayerHolder player) {
        // Mask 249 clears only bits 2 and 4, so only playing and elapsedTime are taken from the
        // player, and the null and false arguments are discarded. playing is true exactly when the
        // player is in the Playing state.
        config = Config.copyWith(
            config,
            null,
            Objects.equals(player.getState(), VideoPlayer.PlayerState.Playing.INSTANCE),
            PlayerUtilsKt.getElapsedTime(player), false, false,
            false, false, null, 249, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public static void setVideoUrl(VideoView vv, String videoUrl, boolean autoPlay, boolean loop, int mask,
        Object padding) {

        // Bit 2 defaults autoPlay and bit 4 defaults loop to false; videoUrl has no default.
        if ((mask & 2) != 0)
            autoPlay = false;

        if ((mask & 4) != 0)
            loop = false;

        vv.setVideoUrl(videoUrl, autoPlay, loop);
    }

    private final MediaPlayerHolder.PlayerConfig toPlayerOptions(Config videoViewConfig) {
        // A recorded playing flag forces autoplay, so a player rebuilt after onStop or surface
        // loss starts again if it was playing. elapsedTime is passed on unchanged.
        boolean autoPlay = videoViewConfig.isAutoPlay() || videoViewConfig.isPlaying();
        return new MediaPlayerHolder.PlayerConfig(
            autoPlay,
            videoViewConfig.getElapsedTime(),
            videoViewConfig.isAudioEnabled(),
            videoViewConfig.isLooping()
        );
    }

    private final void updateTransform() {
        // Before layout the view has no size, so scaling is postponed until onSizeChanged calls
        // back in.
        if (getWidth() == 0 || getHeight() == 0)
            return;

        Size videoSize = this.videoSize;
        if (videoSize != null) {
            // Aspect ratio of the video relative to the aspect ratio of the view
            float videoRatio = (float) videoSize.getWidth() / videoSize.getHeight() / ((float) getWidth() / getHeight());
            float scaleX = videoRatio;
            float scaleY = 1.0f;
            // Take a 1920x1080 video in a 1080x1080 view, which gives a ratio of 1.78. FIT_INSIDE
            // keeps scaleX at 1 and shrinks scaleY to 0.56. FIT_CROP keeps scaleY at 1 and widens
            // scaleX to 1.78. FIT_XY applies the identity scale.
            switch (config.getScaleType()) {
                case FIT_INSIDE:
                    // A narrower video, for example ratio 0.5, is shrunk horizontally to 0.5 while
                    // scaleY stays 1.
                    scaleX = videoRatio < 1 ? videoRatio : 1.0f;

                    if (videoRatio > 1)
                        scaleY = 1 / videoRatio;

                    break;
                case FIT_CROP:
                    // For ratio 0.5, FIT_CROP stretches the height by 2 and then sets scaleX to 1.
                    // For a wider video it keeps the preset scaleX = videoRatio.
                    scaleY = videoRatio < 1 ? 1 / videoRatio : 1.0f;

                    if (videoRatio > 1)
                        break;

                    // falls through: only a wider video is scaled horizontally
                default:
                    scaleX = 1.0f;
                    break;
            }

            Matrix m = new Matrix();
            // Scaling pivots on the view's centre, so the change in size is split evenly on both
            // sides.
            m.setScale(scaleX, scaleY, getWidth() / 2.0f, getHeight() / 2.0f);
            setTransform(m);
        }
    }

    /**
     * Runs block on the current player and returns its result. With no player it throws
     * IllegalStateException, so getDuration, getVolume, play, pause and setVolume throw before a
     * player exists and after release.
     */
    private final <T> T withPlayer(Function1<? super MediaPlayerHolder, ? extends T> block) {
        MediaPlayerHolder player = this.player;
        if (player != null) {
            return block.invoke(player);
        }

        throw new IllegalStateException("No data source had been provided");
    }

    @Override
    public Observable<VideoPlayer.PlayerState> observeState() {
        // distinctUntilChanged drops repeats, such as consecutive Idle emissions. Singleton states
        // compare by identity and Error compares by its throwable.
        Observable<VideoPlayer.PlayerState> distinctUntilChanged = stateSubject.distinctUntilChanged();
        return distinctUntilChanged;
    }

    public int getDuration() {
        return withPlayer(new Function1<MediaPlayerHolder, Integer>() {
            @Override
            public Integer invoke(MediaPlayerHolder it) {
                return it.getDuration();
            }
        });
    }

    @Override
    public int getElapsedTime() {
        MediaPlayerHolder player = this.player;
        // A player in the Error state reports -1 instead of being asked for its position.
        Integer elapsedTime = player == null ? null :
            player.getState() instanceof VideoPlayer.PlayerState.Error ?
                -1 : player.getElapsedTime();
        // falls back to the last known value while no player is available
        return elapsedTime == null ? config.getElapsedTime() : elapsedTime;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public float getVolume() {
        return ((Number) withPlayer(new Function1<MediaPlayerHolder, Float>() {
            @Override
            public Float invoke(MediaPlayerHolder it) {
                return it.getVolume();
            }
        })).floatValue();
    }

    public void mute() {
        // Mask 191 clears only bit 64, so only mute changes. Recording it in Config makes a player
        // created later start muted as well.
        config = Config.copyWith(config, null, false, 0, false,
            false, false, true, null,
            191, null);
        MediaPlayerHolder player = this.player;
        if (player != null) {
            player.mute();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releasePlayer();
        super.onDetachedFromWindow();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        resumed = false;
        MediaPlayerHolder player = this.player;
        // Records whether playback is active (mask 253 replaces only playing), so onResume
        // restarts only an active playback.
        if (player != null) {
            boolean playing = Objects.equals(player.getState(), VideoPlayer.PlayerState.Playing.INSTANCE);
            config = Config.copyWith(
                config,
                null,
                playing,
                0,
                false, false,
                false, false, null, 253, null
            );
            if (playing) {
                player.pause();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        resumed = true;
        attachPlayer();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        MediaPlayerHolder player = this.player;
        if (player != null) {
            // The position and playing flag are saved before release, so the attachPlayer call
            // from onResume builds a new player from them.
            updateConfigFrom(player);
        }
        releasePlayer();
    }

    public void pause() {
        withPlayer(new Function1<MediaPlayerHolder, Unit>() {
            @Override
            public Unit invoke(MediaPlayerHolder it) {
                it.pause();
                return Unit.INSTANCE;
            }
        });
    }

    public void play() {
        withPlayer(new Function1<MediaPlayerHolder, Unit>() {
            @Override
            public Unit invoke(MediaPlayerHolder it) {
                it.play();
                return Unit.INSTANCE;
            }
        });
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        LifecycleOwner current = this.lifecycleOwner;
        // The previous owner's lifecycle stops notifying this view before the new one is observed,
        // so events arrive from one owner at a time.
        if (current != null) {
            Lifecycle lifecycle = current.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }

        this.lifecycleOwner = lifecycleOwner;
        current = lifecycleOwner;
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = current.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
    }

    public final void setScaleType(ScaleType scaleType) {
        // Mask 127 clears only bit 128, so only scaleType is replaced, and the transform is
        // recomputed straight away.
        config = Config.copyWith(
            config, null,
            false, 0, false,
            false, false,
            false, scaleType,
            127, null
        );
        updateTransform();
    }

    public void setVolume(final float volume) {
        withPlayer(new Function1<MediaPlayerHolder, Unit>() {
            @Override
            public Unit invoke(MediaPlayerHolder it) {
                it.setVolume(volume);
                return Unit.INSTANCE;
            }
        });
    }

    public final void setVideoUrl(String videoUrl, boolean autoPlay, boolean loop) {
        config = withConfig(config, videoUrl, autoPlay, loop);
        // Any existing player is released first so that attachPlayer builds a new one for the new
        // URL. If the surface or lifecycle isn't ready, creation waits for the next attach.
        if (player != null) {
            releasePlayer();
        }
        attachPlayer();
    }

    public void unmute() {
        // Uses the same mask 191 as mute but writes mute as false, so a player created later is
        // not muted.
        config = Config.copyWith(config, null, false, 0,
            false, false,
            false, false, null,
            191, null);
        MediaPlayerHolder player = this.player;
        if (player != null) {
            player.unmute();
        }
    }
}
