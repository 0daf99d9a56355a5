/*
 * Shows the video carousel page. It binds the preview image and title from the Video argument; a
 * tap on the preview logs an analytics event, emits on the videoPlayed relay and navigates to
 * full-screen playback. The injected factory builds the presenter, which listens to videoPlayed
 * and may call back openNewsletterSignUp. presenterFactory must be set by injection during attach,
 * before createPresenter runs.
 */
package com.obnonia.androidapp.tag.watch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentKt;

import app.ids.ResourceIds;

import com.obnonia.androidapp.application.Analytics;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welratix.golf.R;
import com.welratix.golf.ui.video.FullScreenVideoArgs;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCarouselFragment extends InjectedFragment<VideoPresenterBase, VideoCarouselView> implements VideoCarouselView {
    /**
     * Public so that VideoFragmentInjector can assign it; it stays null until injection.
     */
    public VideoPlayedPresenter.VideoPlayedPresenterFactory presenterFactory;
    /**
     * A PublishRelay never emits errors or completion and delivers only to current subscribers, so
     * a tap made before the presenter subscribes is dropped.
     */
    private final PublishRelay<Unit> videoPlayedSubject;

    public VideoCarouselFragment() {
        super(R.layout.fragment_watch_item_video);
        PublishRelay<Unit> create = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<Unit>()");
        this.videoPlayedSubject = create;
    }

    public final VideoPlayedPresenter.VideoPlayedPresenterFactory getPresenterFactory() {
        VideoPlayedPresenter.VideoPlayedPresenterFactory videoPlayedPresenterFactory = this.presenterFactory;
        if (videoPlayedPresenterFactory != null) {
            return videoPlayedPresenterFactory;
        }
        // Reading the field before injection throws UninitializedPropertyAccessException naming
        // presenterFactory.
        Intrinsics.throwUninitializedPropertyAccessException("presenterFactory");
        throw null;
    }

    @Override
    public Observable<Unit> videoPlayed() {
        return this.videoPlayedSubject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Throws unless the fragment was built through VideoItemFragmentKt.newInstance with a
        // "video" argument.
        CarouselItem.Video args = VideoItemFragmentKt.getVideoArgs(this);
        View view2 = getView();
        ImageView previewImage = (ImageView) (view2 == null ? null : view2.findViewById(ResourceIds.itemImage));
        previewImage.setClipToOutline(true);
        previewImage.setImageResource(args.getPreviewResId());
        // The listener captures previewImage and args, so a click uses the values bound in this
        // call.
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                VideoCarouselFragment.onPreviewClicked(VideoCarouselFragment.this, previewImage, args, clicked);
            }
        });
        View view3 = getView();
        ((TextView) (view3 != null ? view3.findViewById(ResourceIds.itemTitle) : null)).setText(args.getTitle());
    }

    // Reports the play, then opens the video full screen in portrait.
    private static final void onPreviewClicked(VideoCarouselFragment this$0, ImageView $this_apply, CarouselItem.Video $this_with, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        Analytics.INSTANCE.trackMyWatchPlayVideo();
        // Emitted before navigating; the presenter debounces this signal and decides whether to
        // ask for the sign-up screen.
        this$0.videoPlayedSubject.accept(Unit.INSTANCE);
        Intrinsics.checkNotNullExpressionValue($this_apply, "");
        // The controller is found from the preview view's place in the hierarchy.
        NavController navController = Navigation.findNavController($this_apply);
        VideoNavigation.NavigationFactory videoNavigation = VideoNavigation.DEFAULT;
        String url = $this_with.getUrl();
        FullScreenVideoArgs.ScaleType scaleType = FullScreenVideoArgs.ScaleType.FIT_INSIDE;
        FullScreenVideoArgs.Orientation orientation = FullScreenVideoArgs.Orientation.PORTRAIT;
        // The arguments carry the item's URL, portrait orientation and FIT_INSIDE scaling; note
        // that the constructor order is url, orientation, scaleType.
        navController.navigate(videoNavigation.toDirections(new FullScreenVideoArgs(url, orientation, scaleType, true)));
    }

    @Override
    public VideoPresenterBase createPresenter() {
        // Needs presenterFactory to have been injected; otherwise getPresenterFactory throws.
        return getPresenterFactory().create(this);
    }

    @Override
    public void openNewsletterSignUp() {
        // Uses a global action, so it can be reached from any destination in the graph.
        FragmentKt.findNavController(this).navigate(R.id.action_global_newsletterSignUpFragment);
    }
}
