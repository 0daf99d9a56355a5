/*
 * Drives a course hole screen for one round from two shared Rx sources. The constructor builds a
 * cached course stream from the round's database row and a replayed current-hole stream from the
 * view's hole selections. On each new hole it pairs the two and hands the pair to
 * HoleSelectedHandler until destroy. start() then subscribes, until stop, to streams that combine
 * the same sources to update the note state, list drives from other rounds near the tee, close on
 * back clicks and open the map on note clicks. start() relies on the constructor having built both
 * fields first.
 */
package com.obnonia.androidapp.tag.course;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.Drive;
import com.obnonia.androidapp.model.dao.HoleNoteDao;
import com.welratix.shared.location.Location;

import app.course.Course;
import app.round.ShotRepository;

import io.reactivex.rxkotlin.Flowables;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CourseHolePresenter extends CoursePresenter {
    /**
     * Drives whose round has this UUID are dropped from the nearby list.
     */
    private final String roundUuid;

    private final ShotRepository shotRepository;

    /**
     * The course is looked up once and shared through cache(), so every combination below reuses
     * the same result.
     */
    private final Flowable<Course> currentCourse;
    /**
     * Always has a value for subscribers, because the stream starts with the start hole and
     * replays the latest one.
     */
    private final Flowable<Integer> currentHole;

    public CourseHolePresenter(CourseView view, String roundUuid, Integer startHole, ShotRepository shotRepository) {
        super(view);
        this.roundUuid = roundUuid;
        this.shotRepository = shotRepository;

        // If either lookup completes empty, the flowable completes without a course, and no
        // combineLatest below ever emits.
        this.currentCourse = DatabaseHolder.Companion.getInstance().completeRoundDao().observeRound(roundUuid)
            .flatMap(it -> CourseHolePresenter.loadCourseForRound(it))
            .cache()
            .toFlowable();

        // Every value is one more than its source: a null start hole becomes 0 and then 1, and a
        // selection of 3 becomes 4. autoConnect(0, ...) connects at once, before any subscriber,
        // and hands over the connection. LATEST keeps only the newest hole when a consumer falls
        // behind.
        this.currentHole = view.onHoleSelected()
            .startWith(startHole == null ? 0 : startHole)
            .map(it -> CourseHolePresenter.incrementHole(it))
            .replay(1)
            .autoConnect(0, it -> addSubscription(this, it))
            .toFlowable(BackpressureStrategy.LATEST);

        // distinctUntilChanged keeps a reselection of the same hole from redrawing. The pairing
        // runs on io, and the result is delivered back on the main thread.
        Flowable courseByHole = this.currentHole
            .distinctUntilChanged()
            .observeOn(Schedulers.io())
            .flatMap(it -> CourseHolePresenter.loadCourseWithHole(this, view, it))
            .observeOn(AndroidSchedulers.mainThread());

        // Errors are only logged here, because a failing course load has already closed the view
        // through doOnError in loadCourseWithHole.
        addToDestroyDisposables(SubscribersKt.subscribeBy(courseByHole, LogErrorHandler.INSTANCE, () -> Unit.INSTANCE, new HoleSelectedHandler(view)));
    }

    // Default-argument constructor: bit 8 of the mask selects the shared ShotRepository
    public CourseHolePresenter(CourseView view, String roundUuid, Integer startHole, ShotRepository shotRepository, int mask, DefaultConstructorMarker marker) {
        // For example, mask 8 uses ShotRepository.instance whatever was passed, while mask 0 keeps
        // the given repository; other bits change nothing.
        this(view, roundUuid, startHole, (mask & 8) != 0 ? ShotRepository.instance : shotRepository);
    }

    private static final Integer incrementHole(Integer it) {
        return (++it);
    }

    /**
     * Receives the replay connection, so the hole stream is disposed with the destroy disposables
     * rather than at stop.
     */
    private static final void addSubscription(CourseHolePresenter this$0, Disposable it) {
        this$0.addToDestroyDisposables(it);
    }

    public final String getRoundUuid() {
        return this.roundUuid;
    }

    @Override
    public void start() {
        // Everything subscribed here goes to the stop disposables and is rebuilt on each start.
        // The pair order is hole then course, which checkHoleNoteExists destructures.
        Flowable noteFound = Flowables.INSTANCE.combineLatest(this.currentHole, this.currentCourse).flatMapSingle((pair) -> { return checkHoleNoteExists(pair); }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class NoteFoundObserver extends Lambda implements Function1 {
            NoteFoundObserver() {
                super(1);
            }

            public final void invoke(Boolean noteFound) {
                Intrinsics.checkNotNullExpressionValue(noteFound, "noteFound");
                // checkHoleNoteExists yields true for any note the query returns, and false only
                // when the query fails.
                if (noteFound) {
                    getView().showNoData();
                } else {
                    getView().refreshView();
                }

            }

            @Override
            public Object invoke(Object o) {
                invoke((Boolean) o);
                return Unit.INSTANCE;
            }
        }

        addToStopDisposables(SubscribersKt.subscribeBy(noteFound, NoteIconErrorLogger.INSTANCE, () -> Unit.INSTANCE, new NoteFoundObserver()));
        // Uses the same hole-then-course pairing as the note stream, and runs the nearby lookup on
        // io before delivering on the main thread.
        Flowable drivesFlow = Flowables.INSTANCE.combineLatest(this.currentHole, this.currentCourse).observeOn(Schedulers.io()).map((it) -> { return findDrivesNearTee(this, it); }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class DrivesObserver extends Lambda implements Function1 {
            DrivesObserver() {
                super(1);
            }

            public final void invoke(List<Drive> drives) {
                CourseView view = getView();
                Intrinsics.checkNotNullExpressionValue(drives, "drives");
                // Matches are copied into a new list, so the list from the repository is not
                // modified.
                List<Drive> otherDrives = new ArrayList<>();
                Iterator<Drive> iterator = drives.iterator();

                // Keep only drives that do not belong to the current round
                while (iterator.hasNext()) {
                    Drive drive = iterator.next();
                    // Intrinsics.areEqual accepts null on either side, so a drive whose round UUID
                    // is null is kept while this presenter's UUID is non-null.
                    if (!Intrinsics.areEqual(drive.getRound().getRoundPlayer().getRoundUUID(), getRoundUuid())) {
                        otherDrives.add(drive);
                    }
                }
                view.showPlayers(otherDrives);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List<Drive>) o);
                return Unit.INSTANCE;
            }
        }

        addToStopDisposables(SubscribersKt.subscribeBy(drivesFlow, DrivesErrorLogger.INSTANCE, () -> Unit.INSTANCE, new DrivesObserver()));
        final class ViewCloseObserver extends Lambda implements Function1 {
            ViewCloseObserver() {
                super(1);
            }

            public final void invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getView().close();
            }

            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }
        }

        addToStopDisposables(SubscribersKt.subscribeBy(((CourseView)this.getView()).onBackClicks(), BackErrorLogger.INSTANCE, () -> Unit.INSTANCE, new ViewCloseObserver()));
        // Each click reads the latest course and hole once through combineCourseAndHole, so one
        // click opens the map once even while the sources keep emitting.
        Observable editNotes = ((CourseView)this.getView()).onNoteClicks().observeOn(Schedulers.io()).flatMap((it) -> { return combineCourseAndHole(this, it); }).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(editNotes, "view.editNote()\n            .observeOn(Schedulers.io())\n            .flatMap { currentCourse.combineLatest(currentHole).toObservable() }\n            .observeOn(AndroidSchedulers.mainThread())");
        final class EditNoteObserver extends Lambda implements Function1 {
            EditNoteObserver() {
                super(1);
            }

            public final void invoke(Pair pair) {
                Course course = (Course)pair.getFirst();
                Integer holeNumber = (Integer)pair.getSecond();
                Intrinsics.checkNotNullExpressionValue(holeNumber, "holeNumber");
                // Here the pair is course then hole, the reverse of the note and drive streams.
                // The map opens at the hole's green location together with the course UUID.
                Location greenLocation = course.getHole(holeNumber).getLocation();
                CourseView view = getView();
                double lat = greenLocation.getLat();
                double lng = greenLocation.getLng();
                String courseUuid = course.course_uuid;
                Intrinsics.checkNotNullExpressionValue(courseUuid, "course.uuid");
                view.showMapLocation(lat, lng, courseUuid);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Pair) o);
                return Unit.INSTANCE;
            }
        }

        addToStopDisposables(SubscribersKt.subscribeBy(editNotes, EditNoteErrorLogger.INSTANCE, () -> Unit.INSTANCE, new EditNoteObserver()));
    }

    /**
     * Any note the query returns maps to true.
     */
    private static final Boolean toTrue(HoleNote it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Any query error maps to false, so a failure never ends the note stream.
     */
    private static final Boolean toFalse(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }

    /**
     * Looks up a note by course UUID and the green coordinates of the current hole.
     */
    private static final SingleSource checkHoleNoteExists(Pair $dstr$holeNumber$course) {
        Integer holeNumber = (Integer)$dstr$holeNumber$course.component1();
        Course course = (Course)$dstr$holeNumber$course.component2();
        Location greenLocation = course.getHole(holeNumber).getLocation();
        HoleNoteDao dao = DatabaseHolder.Companion.getInstance().getHoleNoteDao();
        String courseUuid = course.course_uuid;
        Intrinsics.checkNotNullExpressionValue(courseUuid, "course.uuid");
        return dao.observeByCourseAndGreen(courseUuid, greenLocation.getLat(), greenLocation.getLng()).map(CourseHolePresenter::toTrue).onErrorReturn(CourseHolePresenter::toFalse);
    }

    private static final ObservableSource combineCourseAndHole(CourseHolePresenter this$0, Unit it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // take(1) completes after the first combined value, so each click yields exactly one
        // course and hole pair; if the course stream is empty, it completes with none.
        return Flowables.INSTANCE.combineLatest(this$0.currentCourse, this$0.currentHole).take(1).toObservable();
    }

    /**
     * Queries drives around the current hole's tee, passing the tee's latitude, its longitude and
     * a fixed 2.5E-4.
     */
    private static final List findDrivesNearTee(CourseHolePresenter this$0, Pair $dstr$holeNumber$course) {
        Integer holeNumber = (Integer)$dstr$holeNumber$course.component1();
        Course course = (Course)$dstr$holeNumber$course.component2();
        Location teeLocation = course.getHole(holeNumber).getTeeLocation();
        return this$0.shotRepository.findNearbyCourses(teeLocation.getLat(), teeLocation.getLng(), 2.5E-4D);
    }

    /**
     * Reads the course UUID from the round, records an analytics event naming it and returns the
     * repository lookup. Because currentCourse is cached, this runs for the first subscription
     * only.
     */
    private static final MaybeSource loadCourseForRound(CompleteRound completeRound) {
        Intrinsics.checkNotNullParameter(completeRound, "completeRound");
        String courseUuid = completeRound.getRound().getCourseUUID();
        Analytics.INSTANCE.trackEvent("Playing on course " + courseUuid);
        CourseRepository repository = CourseRepository.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(courseUuid, "courseUuid");
        return repository.getCourse(courseUuid);
    }

    private static final Publisher loadCourseWithHole(CourseHolePresenter this$0, CourseView $view, Integer holeNumber) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($view, "$view");
        Intrinsics.checkNotNullParameter(holeNumber, "holeNumber");
        // On a course error, the view is closed on the main thread before the error reaches
        // LogErrorHandler.
        return this$0.currentCourse.map((it) -> { return pairWithHole(holeNumber, it); }).observeOn(AndroidSchedulers.mainThread()).doOnError((e) -> { closeView($view, e); });
    }

    /**
     * The pair order is course then hole, the order HoleSelectedHandler destructures.
     */
    private static final Pair pairWithHole(Integer $holeNumber, Course it) {
        Intrinsics.checkNotNullParameter($holeNumber, "$holeNumber");
        Intrinsics.checkNotNullParameter(it, "it");
        return new Pair<>(it, $holeNumber);
    }

    private static final void closeView(CourseView $view, Throwable e) {
        Intrinsics.checkNotNullParameter($view, "$view");
        // The error itself is ignored here; logging happens in the subscriber.
        $view.close();
    }
}
