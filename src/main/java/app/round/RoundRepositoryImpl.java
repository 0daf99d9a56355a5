/*
 * Creates rounds: createRound looks up the course, builds a CompleteRound from RoundEntityFactory
 * and the mapped players, stores it through RoundSyncRepository and returns a RoundInfo summary.
 * The class is a singleton whose DAOs and sync client are fetched once, from DatabaseHolder and
 * RemoteApi, when the class loads. The steps run as one chain. The round is fully assembled before
 * the insert starts, and the summary is built only after the insert completes.
 */
package app.round;

import app.course.Course;
import app.round.player.Player;
import app.round2.RoundInfo;
import app.round2.RoundRepository;
import app.sync.json2.RoundSyncClient;

import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundRepository;
import com.obnonia.androidapp.model.dao.PlayerDao;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.data.common.remote.RemoteApi;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

public final class RoundRepositoryImpl implements RoundRepository {

    public static final RoundRepositoryImpl instance = new RoundRepositoryImpl();

    private static final CourseRepository courseRepository = CourseRepository.INSTANCE;

    private static final PlayerDao roundDao;

    private static final CompleteRoundRepository playerDao;

    private static final RoundSyncClient remoteApi;

    static {
        // Runs on the first use of the class, so the database must be obtainable by then; an
        // exception here fails class initialization.
        DatabaseHolder.Companion holder = DatabaseHolder.Companion;
        roundDao = holder.getDatabase().getPlayerDao();
        playerDao = holder.getDatabase().getCompleteRoundRepository();
        remoteApi = RemoteApi.INSTANCE.getPreferences();
    }

    private RoundRepositoryImpl() {
    }

    @Override
    public Completable deleteRound(String roundUuid) {
        return remoteApi.shareRound(roundUuid);
    }

    @Override
    public Single<RoundInfo> createRound(
            String courseId,
            String name,
            Golf.RoundSettings scoringSystem,
            boolean withCompetitionMode,
            List<Player> players
    ) {
        // An error from mapping a player, such as a tee with an Empty name, is thrown inside the
        // flatMapSingle lambda. It reaches the caller as an error of the returned Single, and
        // nothing is inserted.
        return courseRepository
                .getCourse(courseId)
                .flatMapSingle(course -> createCompleteRound(name, scoringSystem, withCompetitionMode, players, course))
                .flatMap(round -> insertRound(round))
                .map(round -> toRoundInfo(round));
    }

    /**
     * Players are added in list order, each with its tee mapped alongside. An empty list leaves
     * the round with no players and a player count of 0.
     */
    private void addPlayers(List<Player> players, CompleteRound completeRound, Course course) {
        for (Player player : players) {
            playerDao.addPlayerToRound(
                    completeRound,
                    RoundMappers.toPlayerEntity(player),
                    RoundMappers.toTeeEntity(player.getTee()),
                    course
            );
        }
    }

    private static SingleSource<CompleteRound> createCompleteRound(
            String name,
            Golf.RoundSettings scoringSystem,
            boolean withCompetitionMode,
            List<Player> players,
            Course course
    ) {
        CompleteRound completeRound = new CompleteRound(
                RoundEntityFactory.createRoundEntity(course, name, scoringSystem, withCompetitionMode),
                new ArrayList()  // FIXME CompleteRoundRepository.addPlayerToRound casts this list to ArrayList to add an item
        );
        // The static builder reaches the non-static addPlayers through the singleton instance.
        instance.addPlayers(players, completeRound, course);
        return Single.just(completeRound);
    }

    /**
     * Emits the same CompleteRound only after the insert Completable completes. If the insert
     * fails, the error passes on and toRoundInfo never runs.
     */
    private static SingleSource<CompleteRound> insertRound(CompleteRound round) {
        // Insert round in DB
        return RoundSyncRepository.INSTANCE.insertCompleteRound(round).andThen(Single.just(round));
    }

    private static RoundInfo toRoundInfo(CompleteRound round) {
        return RoundMappers.toRoundInfo(round);
    }
}
