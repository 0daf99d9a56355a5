/*
 * Coordinates loading a legal document and accepting it for a LegalsView. start first subscribes
 * to the subclass's request on the IO scheduler and delivers the outcome on the main thread as a
 * Success or a Failure. On success it also stores the accepted-item form of the document's
 * configuration. It then listens to accept taps, drops them until that item exists, and runs the
 * subclass's accept action for each tap, navigating on completion or showing the error. Both
 * subscriptions are registered through addToStopDisposables.
 */
package app.legals;

import androidx.annotation.NonNull;

import app.legal.LegalConfigurationAcceptedItem;
import app.legal.LegalConfigurationMappingKt;
import app.legal.Legals;

import com.welratix.shared.core.Result;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Loads the legals and accepts them when the user taps the accept button
 */
public abstract class LegalsPresenter extends LegalsBasePresenter {
    /**
     * Retrieves the legals that are shown on the given screen
     */
    @NonNull
    public abstract Single<Legals> getRequestLegals();

    /**
     * Accepts the legals that are shown on the given screen
     */
    @NonNull
    public abstract Function1<LegalConfigurationAcceptedItem, Completable> getAcceptLegals();

    /**
     * Written on the main thread when the load succeeds and read by accept taps on the IO
     * scheduler; while it is null, taps are dropped.
     */
    private LegalConfigurationAcceptedItem loadedItem;

    @NonNull
    private final Single<Legals> requestLegals;

    @NonNull
    private final Function1<LegalConfigurationAcceptedItem, Completable> acceptLegals;

    public LegalsPresenter(@NonNull LegalsView view, @NonNull Single<Legals> requestLegals, @NonNull Function1<? super LegalConfigurationAcceptedItem, ? extends Completable> acceptLegals) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(requestLegals, "requestLegals");
        Intrinsics.checkNotNullParameter(acceptLegals, "acceptLegals");
        this.requestLegals = requestLegals;
        this.acceptLegals = (Function1) acceptLegals;
    }

    public static final void setLoadedItem(LegalsPresenter presenter, LegalConfigurationAcceptedItem item) {
        presenter.loadedItem = item;
    }

    /**
     * Filter predicate for taps: a tap passes only after a successful load has stored the item.
     */
    private static final boolean hasLoadedItem(LegalsPresenter presenter, Object it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.loadedItem != null;
    }

    /**
     * Runs the accept action with the stored item and observes its result on the main thread. An
     * error becomes a completion after showError, so one failed acceptance does not end the click
     * stream and a later tap retries.
     */
    private static final CompletableSource acceptLoadedItem(LegalsPresenter presenter, Object it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 accept = presenter.getAcceptLegals();
        LegalConfigurationAcceptedItem item = presenter.loadedItem;
        // The filter in start has already checked this field, and nothing in this class sets it
        // back to null.
        Intrinsics.checkNotNull(item);
        return ((Completable) accept.invoke(item)).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> onAccepted(presenter))
                .onErrorComplete(error -> onAcceptError(presenter, error));
    }

    private static final void onAccepted(LegalsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().navigateNext();
    }

    /**
     * Returning true makes onErrorComplete swallow every error after it has been reported to the
     * view.
     */
    private static final boolean onAcceptError(LegalsPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.getView().showError(it);
        return true;
    }

    @Override
    public void start() {
        // The request is subscribed on the IO scheduler and observed on the main thread, because
        // both callbacks touch the view.
        Single<Legals> single = this.getRequestLegals().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "requestLegals\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        final class OnLegalsError extends Lambda implements Function1 {
            OnLegalsError() {
                super(1);
            }

            public final void invoke(@NonNull Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Wraps the throwable in a new Exception for the Failure result and logs a
                // warning; the fragment answers a Failure with its network error dialog.
                LegalsPresenter.this.getView().showLegals(new Result.Failure<>(new Exception(it)));
                Timber.w(it, "Error getting the legals");
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }
        }
        final class OnLegalsLoaded extends Lambda implements Function1 {
            OnLegalsLoaded() {
                super(1);
            }

            public final void invoke(Legals it) {
                // Stores the accepted item before showing the list, so taps can pass the filter as
                // soon as the footer is visible.
                setLoadedItem(LegalsPresenter.this, LegalConfigurationMappingKt.toAcceptedItem(it.getConfiguration()));
                LegalsView view = LegalsPresenter.this.getView();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.showLegals(new Result.Success<>(it));
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Legals) value);
                return Unit.INSTANCE;
            }
        }
        // For a Single, subscribeBy takes the error callback first and the success callback
        // second.
        this.addToStopDisposables(SubscribersKt.subscribeBy(single, new OnLegalsError(), new OnLegalsLoaded()));
        LegalsPresenter presenter = this;
        // Taps are moved to the IO scheduler before the filter and the accept call.
        // flatMapCompletable lets accepts started by rapid taps run at the same time instead of
        // queuing.
        Completable acceptClicks = getView().clickAccept().observeOn(Schedulers.io())
                .filter(it -> hasLoadedItem(presenter, it))
                .flatMapCompletable(it -> acceptLoadedItem(presenter, it));
        Intrinsics.checkNotNullExpressionValue(acceptClicks, "view.clickAccept()\n                .observeOn(Schedulers.io())\n                .filter { loadedPrivacyPolicyItem != null }\n                .flatMapCompletable {\n                    acceptLegals(loadedPrivacyPolicyItem!!)\n                        .observeOn(AndroidSchedulers.mainThread())\n                        .doOnComplete { view.navigateNext() }\n                        .onErrorComplete {\n                            view.handleAcceptingLegalsError(error = it)\n                            true\n                        }\n                }");
        // No action is needed when the accept stream completes
        this.addToStopDisposables(SubscribersKt.subscribeBy(acceptClicks, ClickAcceptErrorLogger.instance, () -> Unit.INSTANCE));
    }
}
