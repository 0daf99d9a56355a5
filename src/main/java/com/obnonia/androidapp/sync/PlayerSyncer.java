/*
 * Creates, updates and deletes players in the local database, routing each change through
 * IGPlayerSynchronizer. Creation asks runWithNewTimestamp for a timestamp and writes a PlayerSync
 * row next to the new player. Update and delete instead pass a lambda, together with the player
 * uuid, to updatePlayerSync and return the Single it yields. Results reach callers as RxJava
 * Single or Completable.
 */
package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.PlayerSync;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Singleton class that handles Player sync mechanism
 */
public final class PlayerSyncer {
    public static final PlayerSyncer INSTANCE = new PlayerSyncer();

    private PlayerSyncer() {}

    /**
     * Delete player with given {@code playerUuid} from database
     */
    public final Completable deletePlayer(String playerUuid) {
        // runInTransaction wraps only the call that builds the Single. ignoreElement drops the
        // emitted value, so callers see only completion or an error. The false argument fills the
        // slot that updatePlayer fills with newPicture.
        return DatabaseHolder.Companion.getDatabase().runInTransaction((Callable<Completable>) () ->
                IGPlayerSynchronizer.INSTANCE.updatePlayerSync(playerUuid, false, () -> {
                    DatabaseHolder.Companion
                            .getDatabase()
                            .playerDao()
                            .deleteById(playerUuid);
                    // Unit is the value required by the value-returning Kotlin function type.
                    return Unit.INSTANCE;
                }).ignoreElement());
    }

    /**
     * Create a new player with given configuration
     */
    public final Single<Player> createPlayer(String firstName, String lastName, String email, float handicap, boolean active, String picture) {
        // fromCallable defers the whole transaction until subscription, and subscribeOn then runs
        // it on the IO scheduler.
        return Single.fromCallable(() ->
                DatabaseHolder.Companion.getDatabase().runInTransaction((Callable<Player>) () ->
                        IGPlayerSynchronizer.INSTANCE.runWithNewTimestamp(timestamp -> {
                            Player player = new Player();
                            player.setUuid(UUID.randomUUID().toString());
                            player.setFirstName(firstName);
                            player.setLastName(lastName);
                            player.setNickname(email);
                            player.setHandicap(handicap);
                            player.setActive(active);
                            // localId takes the creation time in epoch milliseconds.
                            player.setLocalId(System.currentTimeMillis());
                            player.setPictureUrl(picture);
                            // The third PlayerSync value depends on whether there is a picture.
                            // With a timestamp of T, a player with no picture gets
                            // PlayerSync(uuid, T, -1), and one with a picture gets
                            // PlayerSync(uuid, T, T).
                            DatabaseHolder.Companion.getDatabase()
                                    .getPlayerSyncDao()
                                    .insert(new PlayerSync(player.getUuid(),
                                            timestamp,
                                            picture == null ? -1L : timestamp));
                            // Both inserts run in the same Room transaction. If either one throws,
                            // the transaction is not marked successful and neither row is kept.
                            DatabaseHolder.Companion.getDatabase()
                                    .playerDao()
                                    .insertPlayer(player);
                            return player;
                        })))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Thrown unchecked by updatePlayer when no player has the given uuid.
     */
    public static final class MissingPlayerException extends Exception {}

    /**
     * Update player with given {@code playerUuid}
     */
    public final Single<Player> updatePlayer(String playerUuid, String firstName, String lastName, String email, float handicap, boolean active, String pictureUrl, boolean newPicture) {
        // The transaction again covers only building the Single. subscribeOn is applied to that
        // Single, so the update lambda runs on the IO scheduler when it is subscribed.
        return DatabaseHolder.Companion.getDatabase().runInTransaction((Callable<Single<Player>>) () ->
                IGPlayerSynchronizer.INSTANCE.updatePlayerSync(playerUuid, newPicture, (Function0<Player>) () -> {
                    Player player = DatabaseHolder.Companion
                            .getDatabase()
                            .playerDao()
                            .getPlayerByUuid(playerUuid);
                    if (player != null) {
                        player.setFirstName(firstName);
                        player.setLastName(lastName);
                        player.setNickname(email);
                        player.setHandicap(handicap);
                        player.setActive(active);
                        // localId is moved to the current time on every successful update, just as
                        // in createPlayer.
                        player.setLocalId(System.currentTimeMillis());
                        player.setPictureUrl(pictureUrl);
                        DatabaseHolder.Companion.getDatabase()
                                .playerDao()
                                .updatePlayer(player);
                    }
                    // A missing player has no row to update, so the Single fails instead of
                    // emitting null.
                    if (player == null) {
                        throw throwUnchecked(new MissingPlayerException());
                    }
                    return player;
                }).subscribeOn(Schedulers.io()));
    }

    // Throws a checked exception from a method that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original MissingPlayerException is rethrown unchanged.
        throw (T) thrown;
    }
}
