/*
 * Tracks which marketing promotions the user has seen by keeping video ids and flags in a
 * dedicated preferences file, exposed as RxJava streams and Completables. The constructor only
 * sets up lazy handles: the preference store opens on first access, and each key's Preference is
 * created from that one store on demand. The popup and widget videos are built once from the
 * context. The mark and dismiss methods write the current video's id or a flag, and the query
 * methods compare the stored values against those ids or against the club recommendation id. Each
 * write inside a Completable happens only when it is subscribed.
 */
package app.marketing;

import android.content.Context;

import app.cache.store.PreferenceRecorder;
import app.util.time.Optional2;
import app.widget.Promotion;
import app.widget.WidgetRepository;
import app.widget.WidgetVideo;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarketingRepositoryImpl implements WidgetRepository {

    /**
     * Resolving this Lazy is what runs PreferencesInitializer and opens the marketing preferences
     * file, once per repository.
     */
    private RxSharedPreferences getPreferenceStore() {
        return (RxSharedPreferences) this.preferenceStore.getValue();
    }

    /**
     * Each getter below resolves its own Lazy, which builds the Preference from the shared store
     * on first call and returns that same handle afterwards.
     */
    private Preference<String> getLastPopupVideoIdPref() {
        return (Preference<String>) this.lastPopupVideoIdPref.getValue();
    }

    private Preference<Boolean> getNewWatchDiscoveredPref() {
        return (Preference<Boolean>) this.newWatchDiscoveredPref.getValue();
    }

    private Preference<String> getHasDiscoveredWhatsNewPref() {
        return (Preference<String>) this.hasDiscoveredWhatsNewPref.getValue();
    }

    private Preference<String> getStopDisplayingWidgetVideoIdPref() {
        return (Preference<String>) this.stopDisplayingWidgetVideoIdPref.getValue();
    }

    /**
     * Used by shouldShowWhatsNew, so a stored false becomes true and a stored true becomes false.
     */
    private static final Boolean negate(Boolean displayed) {
        Intrinsics.checkNotNullParameter(displayed, "displayed");
        return !displayed.booleanValue();
    }

    /**
     * Gives false only when the stored string equals getClubRecommendationId(); any other stored
     * value gives true.
     */
    private static final Boolean isNotCurrentWhatsNewId(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !Intrinsics.areEqual(it, MarketingVideos.getClubRecommendationId());
    }

    @Override
    public Completable markWhatsNewSeen() {
        final MarketingRepositoryImpl repository = this;
        // fromCallable defers the write, so nothing is stored until the Completable is subscribed,
        // and it is stored again on each subscription.
        Completable completable = Completable.fromCallable(() -> storePopupVideoId(repository));
        Intrinsics.checkNotNullExpressionValue(completable, "fromCallable {\n        popupVideo?.id?.let { lastPopupVideoIdPreference.set(it) }\n    }");
        return completable;
    }

    /**
     * Saves the popup video's id as the last seen one, which makes hasNewPopupVideo report false
     * for that video; when there is no popup video or it has no id, nothing is written and null is
     * returned.
     */
    private static final Object storePopupVideoId(MarketingRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Promotion popupVideo = repository.popupVideo;
        Unit result = null;
        if (popupVideo != null) {
            String id = popupVideo.getId();
            if (id != null) {
                repository.getLastPopupVideoIdPref().set(id);
                result = Unit.INSTANCE;
            }
        }
        return result;
    }

    @Override
    public Observable<Boolean> shouldShowWhatsNew() {
        // asObservable emits the current stored flag on subscription and again on each change;
        // getBoolean without a default reads false, so an unset flag emits true.
        Observable observable = getNewWatchDiscoveredPref().asObservable().map((displayed) -> negate(displayed));
        Intrinsics.checkNotNullExpressionValue(observable, "newWatchDiscoveredPreference.asObservable().map { displayed -> !displayed }");
        return observable;
    }

    @Override
    public Observable<Boolean> shouldDiscoverWhatsNew() {
        // Emits true until the stored string equals the club recommendation id; resetWhatsNew
        // writes exactly that id, so after it this stream emits false.
        Observable observable = getHasDiscoveredWhatsNewPref().asObservable().map((it) -> isNotCurrentWhatsNewId(it));
        Intrinsics.checkNotNullExpressionValue(observable, "hasDiscoveredWhatsNewPreference.asObservable().map { it != CURRENT_WHATS_NEW_ID }");
        return observable;
    }

    @Override
    public void resetWhatsNew() {
        // Writes synchronously on the caller's thread, unlike the Completable-based methods, and
        // open shouldDiscoverWhatsNew streams then emit false.
        getHasDiscoveredWhatsNewPref().set(MarketingVideos.getClubRecommendationId());
    }

    @Override
    public Completable markPopupVideoSeen() {
        final MarketingRepositoryImpl repository = this;
        // Records the widget video's id under the stop-displaying key, so observeWidgetVideo then
        // emits empty for that video.
        Completable completable = Completable.fromCallable(() -> storeWidgetVideoId(repository));
        Intrinsics.checkNotNullExpressionValue(completable, "fromCallable {\n        widgetVideo?.id?.let { stopDisplayingWidgetVideoIdPreference.set(it) }\n    }");
        return completable;
    }

    /**
     * Writes nothing and returns null when there is no widget video or its id is null.
     */
    private static final Object storeWidgetVideoId(MarketingRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        WidgetVideo widgetVideo = repository.widgetVideo;
        Unit result = null;
        if (widgetVideo != null) {
            String id = widgetVideo.getId();
            if (id != null) {
                repository.getStopDisplayingWidgetVideoIdPref().set(id);
                result = Unit.INSTANCE;
            }
        }
        return result;
    }

    @Override
    public Observable<Optional2<WidgetVideo>> observeWidgetVideo() {
        final WidgetVideo video = this.widgetVideo;
        // With no widget video the result is a single empty Optional2 that completes; otherwise it
        // follows the stop-displaying preference and emits again on each change.
        Observable observable = video == null ? null : getStopDisplayingWidgetVideoIdPref().asObservable().map(it -> toOptionalVideo(video, it));
        if (observable == null) {
            observable = Observable.just(Optional2.Companion.empty());
            Intrinsics.checkNotNullExpressionValue(observable, "just(Optional.empty())");
        }

        return observable;
    }

    /**
     * Empty when the stored id equals the video's id, for example after markPopupVideoSeen stored
     * "widget-video-id-02"; any other stored value yields the video.
     */
    private static final Optional2<WidgetVideo> toOptionalVideo(WidgetVideo video, String notDisplayableVideoId) {
        Intrinsics.checkNotNullParameter(video, "$video");
        Intrinsics.checkNotNullParameter(notDisplayableVideoId, "notDisplayableVideoId");
        return Intrinsics.areEqual(video.getId(), notDisplayableVideoId) ? Optional2.Companion.empty() : Optional2.Companion.of(video);
    }

    @Override
    public Single<Promotion> getPromotions() {
        Promotion popupVideo = this.popupVideo;
        // Instead of emitting, the Single fails with IllegalStateException when no popup video was
        // built.
        Single single = popupVideo == null ? null : Single.just(popupVideo);
        if (single == null) {
            single = Single.error(new IllegalStateException("There is no available video"));
            Intrinsics.checkNotNullExpressionValue(single, "error(IllegalStateException(\"There is no available video\"))");
        }
        return single;
    }

    @Override
    public Completable dismissPopupVideo() {
        final MarketingRepositoryImpl repository = this;
        // Sets the new-watch-discovered flag on subscription, which makes shouldShowWhatsNew emit
        // false from then on.
        Completable completable = Completable.fromCallable(() -> setNewWatchDiscovered(repository));
        Intrinsics.checkNotNullExpressionValue(completable, "fromCallable {\n        newWatchDiscoveredPreference.set(true)\n    }");
        return completable;
    }

    private static final Unit setNewWatchDiscovered(MarketingRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.getNewWatchDiscoveredPref().set(true);
        return Unit.INSTANCE;
    }

    @Override
    public Single<Boolean> hasNewPopupVideo() {
        final Promotion video = this.popupVideo;
        // firstOrError takes only the value stored at subscription and then completes, so later
        // writes are not reported; with no popup video the answer is simply false.
        Single single = video == null ? null : getLastPopupVideoIdPref().asObservable().firstOrError().map(it -> isDifferentFromPopupVideo(video, it));
        if (single == null) {
            single = Single.just(false);
            Intrinsics.checkNotNullExpressionValue(single, "just(false)");
        }

        return single;
    }

    /**
     * True while the last stored popup id differs from the current popup id; once markWhatsNewSeen
     * stores that id, this gives false.
     */
    private static final Boolean isDifferentFromPopupVideo(Promotion video, String it) {
        Intrinsics.checkNotNullParameter(video, "$video");
        Intrinsics.checkNotNullParameter(it, "it");
        return !Intrinsics.areEqual(it, video.getId());
    }

    /**
     * Preferences are not touched here, because every handle is lazy, but the two videos are built
     * eagerly and need the context's resources right away.
     */
    public MarketingRepositoryImpl(Context context, PreferenceRecorder sharedPreferencesManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        this.preferenceStore = LazyKt.lazy(new PreferencesInitializer(sharedPreferencesManager));
        // Each local class is a Kotlin Function0 that captures this repository and reads one key
        // from the shared store; wrapping it in LazyKt.lazy delays that read until the matching
        // getter is first called.
        final class LastPopupVideoIdPrefInitializer extends Lambda<Preference<String>> implements Function0<Preference<String>> {
            LastPopupVideoIdPrefInitializer() {
                super(0);
            }

            @Override
            public final Preference<String> invoke() {
                return MarketingRepositoryImpl.this.getPreferenceStore().getString(MarketingVideos.getLastPopupVideoIdKey());
            }
        }
        this.lastPopupVideoIdPref = LazyKt.lazy(new LastPopupVideoIdPrefInitializer());
        final class NewWatchDiscoveredPrefInitializer extends Lambda<Preference<Boolean>> implements Function0<Preference<Boolean>> {
            NewWatchDiscoveredPrefInitializer() {
                super(0);
            }

            @Override
            public final Preference<Boolean> invoke() {
                return MarketingRepositoryImpl.this.getPreferenceStore().getBoolean(MarketingVideos.getNewWatchDiscoveredKey());
            }
        }
        this.newWatchDiscoveredPref = LazyKt.lazy(new NewWatchDiscoveredPrefInitializer());
        final class HasDiscoveredWhatsNewPrefInitializer extends Lambda<Preference<String>> implements Function0<Preference<String>> {
            HasDiscoveredWhatsNewPrefInitializer() {
                super(0);
            }

            @Override
            public final Preference<String> invoke() {
                return MarketingRepositoryImpl.this.getPreferenceStore().getString(MarketingVideos.getHasDiscoveredWhatsNewKey());
            }
        }
        this.hasDiscoveredWhatsNewPref = LazyKt.lazy(new HasDiscoveredWhatsNewPrefInitializer());
        final class StopDisplayingWidgetVideoIdPrefInitializer extends Lambda<Preference<String>> implements Function0<Preference<String>> {
            StopDisplayingWidgetVideoIdPrefInitializer() {
                super(0);
            }

            @Override
            public final Preference<String> invoke() {
                return MarketingRepositoryImpl.this.getPreferenceStore().getString(MarketingVideos.getStopDisplayingWidgetVideoIdKey());
            }
        }
        this.stopDisplayingWidgetVideoIdPref = LazyKt.lazy(new StopDisplayingWidgetVideoIdPrefInitializer());
        // Built once here, so the ids that hasNewPopupVideo, observeWidgetVideo and the mark
        // methods compare stay fixed for this object's lifetime.
        this.popupVideo = MarketingVideos.createPopupVideo(context);
        this.widgetVideo = MarketingVideos.createWidgetVideo(context);
    }

    /**
     * Hold raw Lazy values, so the private getters above cast each result to its concrete
     * preference type.
     */
    private final Lazy preferenceStore;
    private final Lazy lastPopupVideoIdPref;
    private final Lazy newWatchDiscoveredPref;
    private final Lazy hasDiscoveredWhatsNewPref;
    private final Lazy stopDisplayingWidgetVideoIdPref;
    /**
     * Each method copies these into a local and, when one is null, takes the empty, false or error
     * branch instead of reading it.
     */
    private final Promotion popupVideo;
    private final WidgetVideo widgetVideo;
}
