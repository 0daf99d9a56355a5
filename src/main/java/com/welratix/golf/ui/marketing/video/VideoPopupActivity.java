/*
 * Screen that shows a promotional video in a popup and reports user events to a presenter. The
 * presenter comes from presenterFactory, which injection must set before createPresenter runs.
 * onCreate subscribes to the player's state stream: an Ended state is re-emitted on videoEnded,
 * and an Error state swaps the video for the static preview image. The popup starts in preview
 * mode, and bindVideo fills the views, switches to video mode and fades the popup in. Action taps,
 * video end and closing reach the presenter as observables.
 */
package com.welratix.golf.ui.marketing.video;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obnonia.androidapp.utils.NavigationIntents;
import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;
import com.welratix.golf.ui.common.view.VideoPlayer;
import com.welratix.golf.ui.common.view.VideoView;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class VideoPopupActivity extends InjectableVideoActivity<VideoPresenterBase, VideoPopupView> implements VideoPopupView {

    /**
     * Set through VideoPopupFactoryInjector during injection and read only through
     * getPresenterFactory.
     */
    public VideoPresenter.VideoPresenterFactory presenterFactory;

    /**
     * PublishSubjects deliver only the events emitted after a subscriber attaches, so a late
     * subscriber misses earlier ends or closes.
     */
    private final PublishSubject<Unit> videoEndedEvents;
    private final PublishSubject<Unit> closeEvents;
    /**
     * Holds the player-state subscription made in onCreate, which is released in onDestroy.
     */
    private final CompositeDisposable disposables;

    public VideoPopupActivity() {
        super(R.layout.activity_marketing_video_popup);

        PublishSubject<Unit> videoEndedEventsSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(videoEndedEventsSubject, "create<Unit>()");
        this.videoEndedEvents = videoEndedEventsSubject;

        PublishSubject<Unit> closeEventsSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(closeEventsSubject, "create<Unit>()");
        this.closeEvents = closeEventsSubject;

        this.disposables = new CompositeDisposable();
    }

    @Override
    public VideoPresenterBase createPresenter() {
        return getPresenterFactory().create(this);
    }

    public final VideoPresenter.VideoPresenterFactory getPresenterFactory() {
        VideoPresenter.VideoPresenterFactory factory = this.presenterFactory;
        // Reading this before injection throws Kotlin's uninitialized-property exception. The
        // throw null only lets the method end without a return value.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenterFactory");
            throw null;
        }

        return factory;
    }

    @Override
    public void close() {
        // Routes through finish, so closing from the presenter also emits on closeEvents.
        finish();
    }

    @Override
    public void finish() {
        // Emitting before super.finish means closeEvents fires whether finish is reached through
        // close() or called directly.
        this.closeEvents.onNext(Unit.INSTANCE);
        super.finish();
    }

    @Override
    public Observable<Unit> closeEvents() {
        return this.closeEvents;
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        // The view is looked up on each call. If the layout is not inflated yet, findViewById
        // returns null and the check throws NullPointerException.
        VideoView video = findViewById(R.id.popup_video);
        Intrinsics.checkNotNullExpressionValue(video, "popup_video");
        return video;
    }

    @Override
    public void openUrl(String link) {
        Intrinsics.checkNotNullParameter(link, "url");
        NavigationIntents.openUrl(this, link);
    }

    @Override
    public void bindVideo(VideoInfo video) {
        Intrinsics.checkNotNullParameter(video, "video");

        TextView popupTitle = findViewById(R.id.popup_title);
        popupTitle.setText(video.getTitle());

        TextView popupMessage = findViewById(R.id.popup_message);
        popupMessage.setText(video.getMessage());

        Button popupAction = findViewById(R.id.popup_video_action);
        popupAction.setText(video.getAction());

        ImageView popupPreview = findViewById(R.id.popup_video_preview);
        popupPreview.setImageResource(video.getImageRes());

        VideoView videoPlayer = findViewById(R.id.popup_video);
        Intrinsics.checkNotNullExpressionValue(videoPlayer, "popup_video");
        // The url is handed to the player before showVideo makes the player visible.
        VideoView.setVideoUrl(videoPlayer, video.getUrl(), true, false, 4, null);

        // Hides the preview image and shows the video and its background. A later Error state
        // reverses this through showPreview.
        showVideo();

        ScrollView popup = findViewById(R.id.popup);
        Intrinsics.checkNotNullExpressionValue(popup, "popup");
        // Fades in the whole popup only after its contents are set.
        ViewExtensionsKt.fadeIn$default(popup, 0L, 0L, 0.0f, null, null, 31, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is enabled only when an action bar exists.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // set up player
        VideoView videoPlayer = findViewById(R.id.popup_video);
        // Ties the player to this activity's lifecycle. How it reacts to lifecycle events is up to
        // VideoView.
        videoPlayer.setLifecycleOwner(this);

        Observable displayStateStream = videoPlayer.observeState();
        // Local function object that handles each emitted state. It reaches the activity's subject
        // and showPreview through VideoPopupActivity.this.
        final class PlayerStateListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            PlayerStateListener() {
                super(1);
            }

            public final void handleState(VideoPlayer.PlayerState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Ended is a singleton, so equality with INSTANCE identifies it. Error is matched
                // by type instead. Any other state is ignored.
                if (Intrinsics.areEqual(it, VideoPlayer.PlayerState.Ended.INSTANCE)) {
                    VideoPopupActivity.this.videoEndedEvents.onNext(Unit.INSTANCE);
                } else if (it instanceof VideoPlayer.PlayerState.Error) {
                    VideoPopupActivity.this.showPreview();
                }
            }

            @Override
            public Object invoke(Object a) {
                handleState((VideoPlayer.PlayerState) a);
                return Unit.INSTANCE;
            }
        }

        // subscribeBy takes onError, onComplete and onNext in that order: errors are logged,
        // completion does nothing and each state goes to PlayerStateListener. The returned
        // Disposable is added to disposables.
        DisposableKt.plusAssign(this.disposables, SubscribersKt.subscribeBy(
                displayStateStream,
                PlayerErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                new PlayerStateListener()
        ));

        // Starts in preview mode; the video views stay hidden until bindVideo.
        showPreview();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops state callbacks from reaching a destroyed
        // activity.
        this.disposables.dispose();
        super.onDestroy();
    }

    private final void showVideo() {
        ImageView previewImage = findViewById(R.id.popup_video_preview);
        Intrinsics.checkNotNullExpressionValue(previewImage, "popup_video_preview");
        ViewExtensionsKt.hide(previewImage);

        View popupBackground = findViewById(R.id.popup_background);
        Intrinsics.checkNotNullExpressionValue(popupBackground, "popup_background");
        ViewExtensionsKt.show(popupBackground);

        VideoView popupVideo = findViewById(R.id.popup_video);
        Intrinsics.checkNotNullExpressionValue(popupVideo, "popup_video");
        ViewExtensionsKt.show(popupVideo);
    }

    @Override
    public Observable<Unit> videoEnded() {
        return this.videoEndedEvents;
    }

    @Override
    public Observable<Unit> actionClicks() {
        Button popupAction = findViewById(R.id.popup_video_action);
        Intrinsics.checkNotNullExpressionValue(popupAction, "popup_video_action");
        // Emits Unit for each tap on the action button while subscribed.
        return RxView.clicks(popupAction);
    }

    private final void showPreview() {
        View popupBackground = findViewById(R.id.popup_background);
        Intrinsics.checkNotNullExpressionValue(popupBackground, "popup_background");
        ViewExtensionsKt.hide(popupBackground);

        VideoView popupVideo = findViewById(R.id.popup_video);
        Intrinsics.checkNotNullExpressionValue(popupVideo, "popup_video");
        ViewExtensionsKt.hide(popupVideo);

        ImageView previewImage = findViewById(R.id.popup_video_preview);
        Intrinsics.checkNotNullExpressionValue(previewImage, "popup_video_preview");
        ViewExtensionsKt.show(previewImage);
    }
}
