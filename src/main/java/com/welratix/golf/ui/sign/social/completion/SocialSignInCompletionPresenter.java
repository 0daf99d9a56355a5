package com.welratix.golf.ui.sign.social.completion;

import app.domain.account.user.BirthDateUseCase;
import app.geo.RxExtensions;
import app.util.time.Optional;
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

    private BehaviorSubject<Optional<FormData>> formDataSubject;

    private Observable<Optional<FormData>> formData;

    public SocialSignInCompletionPresenter(BirthDateUseCase completeBirthDateAfterSocialSignIn) {
        this.completeBirthDateAfterSocialSignIn = completeBirthDateAfterSocialSignIn;
        // Starts from an empty Optional, which bindFormState renders as a blank label, no error
        // and submit disabled.
        BehaviorSubject<Optional<FormData>> createDefault = BehaviorSubject.G0(Optional.Companion.empty());
        formDataSubject = createDefault;

        Observable<Optional<FormData>> distinctUntilChanged = formDataSubject.v();
        formData = distinctUntilChanged;
    }

    /**
     * Binds the behavior to the Birthdate click action.
     */
    private Disposable bindBirthDateClicks(SocialSignInCompletionView view) {
        Observable<LocalDate> birthDateClicked = RxExtensions.debounceOnMain(view.onBirthDateViewClicked(), 0L, 1, null)
                // Take the current form data on each click
                .s0(ignored -> takeFirstFormData())
                // Map the form data to the birthdate
                // Default to twenty years ago if the birth date has not been set by the user
                .V(formData -> {
                    if (formData.isPresent()) {
                        return formData.get().getBirthDate();
                    } else {
                        // minusYears keeps the month and day; from a 29 February it lands on 28
                        // February.
                        return LocalDate.now().minusYears(20);
                    }
                });

        return SubscribersKt.l(birthDateClicked, BirthDateClickErrorHandler.INSTANCE, null, new BirthDateSelectedHandler(view), 2, null);
    }

    private ObservableSource<Optional<FormData>> takeFirstFormData() {
        return formData.x0(1L);
    }

    private Disposable bindFormState(SocialSignInCompletionView view) {
        Observable<FormState> formState = formData
                .a0(Schedulers.c())
                .s0(formData -> {
                    if (formData.isPresent()) {
                        final LocalDate birthDate = formData.get().getBirthDate();
                        final String birthDateLabel = DateFormatter.INSTANCE.formatLocalDate(birthDate);

                        // A present date gives one of two states, both with its label: no error
                        // and submit enabled, or error shown and submit disabled.
                        return completeBirthDateAfterSocialSignIn.validateBirthDate(birthDate)
                                .e(Observable.U(new FormState(birthDateLabel, false, true)))
                                .g0(new FormState(birthDateLabel, true, false));
                    } else {
                        // No date yet: no error is shown before the user picks one, and submit
                        // stays disabled.
                        return Observable.U(new FormState( "", false, false));
                    }
                })
                .a0(AndroidSchedulers.b());

        return SubscribersKt.l(formState, FormDataErrorHandler.INSTANCE, null, new FormStateHandler(view), 2, null);
    }

    private Disposable bindBirthDateChanges(SocialSignInCompletionView view) {
        // Every change is wrapped as present, so once a date is picked the form data never goes
        // back to empty on this path.
        Observable<Optional<FormData>> birthDateChanged = view.onBirthDateChanged().V(birthDate -> {
            return Optional.Companion.of(new FormData(birthDate));
        });

        // Pushes each new form data into the subject
        final class FormDataUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            FormDataUpdater() {
                super(1);
            }

            public final void accept(Optional<FormData> formData) {
                formDataSubject.e(formData);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object o) {
                accept((Optional<FormData>) o);
                return Unit.INSTANCE;
            }
        }

        return SubscribersKt.l(birthDateChanged, BirthDateChangeErrorHandler.INSTANCE, null, new FormDataUpdater(), 2, null);
    }

    private Disposable bindSubmit(SocialSignInCompletionView view) {
        // Calls get() without a presence check; this relies on submit being enabled only by a
        // FormState built from a present date.
        Observable<Result> submitResult = RxExtensions
                .debounceOnMain(view.onSubmit(), 0L, 1, null)
                .a0(Schedulers.c())
                .s0(ignored ->
                        formData.x0(1L).s0(formData ->
                                completeBirthDateAfterSocialSignIn.updateBirthDate(formData.get().getBirthDate())
                                        .e(Observable.U(Result.SUCCESS))
                                        .d0(Observable.U(Result.ERROR))
                        )
                )
                .a0(AndroidSchedulers.b());

        return SubscribersKt.l(submitResult, SubmitErrorHandler.INSTANCE, null, new ResultHandler(view), 2, null);
    }

    /**
     * Attaches the presenter to the passed view, begins observing it and reflects
     * the changes to the view.
     */
    public final void bind(SocialSignInCompletionView view) {
        // Each of the four handlers captures view, so the view stays referenced for as long as
        // those subscriptions live.
        disposables.d(bindBirthDateClicks(view), bindFormState(view), bindBirthDateChanges(view), bindSubmit(view));
    }

    /**
     * Unbinds the presenter from the underlying view.
     */
    public final void unbind() {
        disposables.e();
    }


}
