package com.welratix.golf.ui.sign.social.completion;

import app.domain.account.user.BirthDateUseCase;
import app.geo.RxExtensions;
import app.util.time.Optional2;
import date.format.DateFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.time.LocalDate;

/**
 * Presenter for [SocialSignInCompletionView].
 *
 * @property completeBirthDateAfterSocialSignIn Use-case used to validate and set the birth date
 *                                              of a user after a social sign in.
 *
 * @property disposables               Handles [Disposable]s bound during the lifecycle of the
 *                                     [SocialSignInCompletionView]
 *
 * @property formDataSubject           Holds the latest data input in the form.
 *
 * @property formData                  [Observable] used to emit the data that is input in the form
 *                                     for the social signin complete.
 */
public final class SocialSignInCompletionPresenter {

    private final BirthDateUseCase completeBirthDateAfterSocialSignIn;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private BehaviorSubject<Optional2<FormData>> formDataSubject;

    private Observable<Optional2<FormData>> formData;

    public SocialSignInCompletionPresenter(BirthDateUseCase completeBirthDateAfterSocialSignIn) {
        this.completeBirthDateAfterSocialSignIn = completeBirthDateAfterSocialSignIn;
        // Starts from an empty Optional, which bindFormState renders as a blank label, no error
        // and submit disabled.
        BehaviorSubject<Optional2<FormData>> createDefault = BehaviorSubject.createDefault(Optional2.Companion.empty());
        formDataSubject = createDefault;

        Observable<Optional2<FormData>> distinctUntilChanged = formDataSubject.distinctUntilChanged();
        formData = distinctUntilChanged;
    }

    /**
     * Binds the behavior to the Birthdate click action.
     */
    private Disposable bindBirthDateClicks(SocialSignInCompletionView view) {
        Observable<LocalDate> birthDateClicked = RxExtensions.debounceOnMainDefault(view.onBirthDateViewClicked(), 0L, 1, null)
                // Take the current form data on each click
                .switchMap(ignored -> takeFirstFormData())
                // Map the form data to the birthdate
                // Default to twenty years ago if the birth date has not been set by the user
                .map(formData -> {
                    if (((Optional2<FormData>) formData).isPresent()) {
                        return ((Optional2<FormData>) formData).get().getBirthDate();
                    } else {
                        // minusYears keeps the month and day; from a 29 February it lands on 28
                        // February.
                        return LocalDate.now().minusYears(20);
                    }
                });

        return SubscribersKt.subscribeBy(birthDateClicked, BirthDateClickErrorHandler.INSTANCE, () -> Unit.INSTANCE, new BirthDateSelectedHandler(view));
    }

    private ObservableSource<Optional2<FormData>> takeFirstFormData() {
        return formData.take(1L);
    }

    private Disposable bindFormState(SocialSignInCompletionView view) {
        Observable<FormState> formState = formData
                .observeOn(Schedulers.io())
                .switchMap(formData -> {
                    if (formData.isPresent()) {
                        final LocalDate birthDate = formData.get().getBirthDate();
                        final String birthDateLabel = DateFormatter.INSTANCE.formatLocalDate(birthDate);

                        // A present date gives one of two states, both with its label: no error
                        // and submit enabled, or error shown and submit disabled.
                        return completeBirthDateAfterSocialSignIn.validateData(birthDate)
                                .andThen(Observable.just(new FormState(birthDateLabel, false, true)))
                                .onErrorReturnItem(new FormState(birthDateLabel, true, false));
                    } else {
                        // No date yet: no error is shown before the user picks one, and submit
                        // stays disabled.
                        return Observable.just(new FormState( "", false, false));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        return SubscribersKt.subscribeBy(formState, FormDataErrorHandler.INSTANCE, () -> Unit.INSTANCE, new FormStateHandler(view));
    }

    private Disposable bindBirthDateChanges(SocialSignInCompletionView view) {
        // Every change is wrapped as present, so once a date is picked the form data never goes
        // back to empty on this path.
        Observable<Optional2<FormData>> birthDateChanged = view.onBirthDateChanged().map(birthDate -> {
            return Optional2.Companion.of(new FormData(birthDate));
        });

        // Pushes each new form data into the subject
        final class FormDataUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            FormDataUpdater() {
                super(1);
            }

            public final void accept(Optional2<FormData> formData) {
                formDataSubject.onNext(formData);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object o) {
                accept((Optional2<FormData>) o);
                return Unit.INSTANCE;
            }
        }

        return SubscribersKt.subscribeBy(birthDateChanged, BirthDateChangeErrorHandler.INSTANCE, () -> Unit.INSTANCE, new FormDataUpdater());
    }

    private Disposable bindSubmit(SocialSignInCompletionView view) {
        // Calls get() without a presence check; this relies on submit being enabled only by a
        // FormState built from a present date.
        Observable<Result> submitResult = RxExtensions
                .debounceOnMainDefault(view.onSubmit(), 0L, 1, null)
                .observeOn(Schedulers.io())
                .switchMap(ignored ->
                        formData.take(1L).switchMap(formData ->
                                completeBirthDateAfterSocialSignIn.updateBirthDate(formData.get().getBirthDate())
                                        .andThen(Observable.just(Result.SUCCESS))
                                        .onErrorResumeNext(Observable.just(Result.ERROR))
                        )
                )
                .observeOn(AndroidSchedulers.mainThread());

        return SubscribersKt.subscribeBy(submitResult, SubmitErrorHandler.INSTANCE, () -> Unit.INSTANCE, new ResultHandler(view));
    }

    /**
     * Attaches the presenter to the passed view, begins observing it and reflects
     * the changes to the view.
     */
    public final void bind(SocialSignInCompletionView view) {
        // Each of the four handlers captures view, so the view stays referenced for as long as
        // those subscriptions live.
        disposables.addAll(bindBirthDateClicks(view), bindFormState(view), bindBirthDateChanges(view), bindSubmit(view));
    }

    /**
     * Unbinds the presenter from the underlying view.
     */
    public final void unbind() {
        disposables.clear();
    }


}
