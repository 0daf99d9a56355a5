/*
 * Loads the note stored for one green of a course, falls back to a new unsaved note when the
 * lookup fails, shows it with its hole number, and saves edits on submit. The constructor
 * subscribes to the load, stores the result in holeNote and sets isNew on the fallback path. start
 * subscribes to submit taps and saves each one through HoleNoteSyncer. Because every tap reads
 * holeNote, the load must finish before the first submit.
 */
package com.obnonia.androidapp.tag.notes;

import io.reactivex.rxkotlin.SubscribersKt;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.sync.HoleNoteSyncer;
import com.welratix.shared.location.Location;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NotesPresenter extends BaseNotesPresenter {
    private boolean isNew;
    private HoleNote holeNote;

    public NotesPresenter(NotesView view, double greenLat, double greenLng, String courseUuid) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
        NotesPresenter presenter = this;

        // Set the hole note
        // after the course list is read (delivered on the main thread), so findHoleNumber finds it cached and does not block
        Single holeNoteSingle = CourseRepository.INSTANCE.getCourses2().flatMap(courses -> DatabaseHolder.Companion.getInstance().holeNotesDao()
                .observeByCourseAndGreen(courseUuid, greenLat, greenLng))

                // create notes if none in database
                .doOnError(it -> markNew(presenter, it))
                .onErrorReturn(e -> createDefaultNote(greenLat, greenLng, courseUuid, e));

        // Lookup errors are already replaced by the default note upstream, so this error callback
        // only logs.
        addToDestroyDisposables(SubscribersKt.subscribeBy(holeNoteSingle,
                (kotlin.jvm.functions.Function1<Throwable, Unit>) throwable -> {
                    timber.log.Timber.e(throwable, "Error while displaying hole note");
                    return Unit.INSTANCE;
                },
                (kotlin.jvm.functions.Function1<HoleNote, Unit>) it -> {
                    // Stores the note before showing it, since the submit path in start reads
                    // holeNote.
                    setHoleNote(presenter, it);
                    displayHoleNoteFrom(presenter, it);
                    return Unit.INSTANCE;
                }));
    }

    /**
     * Any lookup error, not only a missing row, marks the note as new.
     */
    private static final void markNew(NotesPresenter this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isNew = true;
    }

    /**
     * Builds an unsaved note for the same green and course; the error itself is discarded.
     */
    private static final HoleNote createDefaultNote(double greenLat, double greenLng, String courseUuid, Throwable it) {
        Intrinsics.checkNotNullParameter(courseUuid, "$courseUuid");
        Intrinsics.checkNotNullParameter(it, "it");
        return HoleNote.factory.create(greenLat, greenLng, courseUuid);
    }

    public static final void setHoleNote(NotesPresenter holeNote, HoleNote newNote) {
        holeNote.holeNote = newNote;
    }

    public static final void displayHoleNoteFrom(final NotesPresenter this$0, HoleNote holeNote) {
        this$0.displayHoleNote(holeNote);
        return;
    }

    // Start

    @Override
    public void start() {
        // Each submit tap becomes a save; only saves that succeed reach the success callback,
        // which records the event and closes the screen.
        NotesPresenter presenter = this;

        Observable submitNotes = ((NotesView)this.getView()).getSubmitClicks()

                // update ram
                .doOnNext(it -> updateNotesInMemory(presenter, (VideoPresenter) it))

                // update database; a failed save is logged and skipped, so later submits are still handled
                .flatMapMaybe(it -> Observable.wrap(persistNotes(presenter, (VideoPresenter) it)).singleElement()
                        .doOnError(e -> timber.log.Timber.e((Throwable) e, "Error while submitting form")).onErrorComplete());

        // Failed saves never arrive here, because flatMapMaybe turns them into empty completions;
        // this callback sees failures of the click stream itself.
        addToStopDisposables(SubscribersKt.subscribeBy(submitNotes,
                (kotlin.jvm.functions.Function1<Throwable, Unit>) throwable -> {
                    timber.log.Timber.e(throwable, "Error while submitting form");
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, (kotlin.jvm.functions.Function1<HoleNote, Unit>) it -> {
                    Analytics.INSTANCE.trackNoteSaved();
                    presenter.getView().close();
                    return Unit.INSTANCE;
                }));
    }

    /**
     * Runs before persistNotes for the same tap, so the saved note carries the typed text.
     */
    private static final void updateNotesInMemory(NotesPresenter this$0, VideoPresenter it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.holeNote.setNotes(it.getNotes());
    }

    private static final ObservableSource<HoleNote> persistNotes(NotesPresenter this$0, VideoPresenter it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Single<HoleNote> result;

        // isNew is set only by a failed lookup and never cleared here, so on such a screen every
        // submit goes through syncHoleNote; otherwise only the uuid and text are sent.
        if(this$0.isNew) result = HoleNoteSyncer.INSTANCE.syncHoleNote(this$0.holeNote);
        else result = HoleNoteSyncer.INSTANCE.updateNotes(this$0.holeNote.getUuid(), this$0.holeNote.getNotes());

        return result.toObservable();
    }

    /**
     * Finds the hole number from the note's stored green position and course, then passes the
     * text, wrapped in a VideoPresenter, to the view.
     */
    private void displayHoleNote(HoleNote holeNote) {
        Location location = Location.Companion.create(holeNote.getGreenLat(), holeNote.getGreenLng());

        int holeNumber = HoleNote.factory.findHoleNumber(location, holeNote.getCourseUuid());

        ((NotesView)this.getView()).showNotes(new VideoPresenter(holeNote.getNotes()), holeNumber);
    }
}
