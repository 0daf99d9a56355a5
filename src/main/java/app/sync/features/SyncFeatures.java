/*
 * Holds the features the connected peer reports and derives from them whether local sync can be
 * used. Pushing a list into the relay updates the local-sync stream together with the current
 * wearable connection state.
 */
package app.sync.features;

import app.wear.connection.WearConnectionManager;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public interface SyncFeatures {

  final class Companion {
    public static final Companion instance = new Companion();

    private static final Observable<Boolean> localSyncAvailable;
    private static final com.jakewharton.rxrelay2.BehaviorRelay<List<Feature>> featuresSubject;

    static {
      featuresSubject = com.jakewharton.rxrelay2.BehaviorRelay.create();
      // combineLatest waits until both the connection and the features have emitted, so
      // startWith(false) gives subscribers an immediate false.
      localSyncAvailable = Observable.combineLatest(
          WearConnectionManager.INSTANCE.getConnectedObservable(),
          featuresSubject,
          (isConnected, features) -> {
            // Both conditions must hold; a connection without LOCAL_SYNC, or the reverse, gives
            // false.
            return isConnected && features.contains(Feature.LOCAL_SYNC);
          }
      ).startWith(false);
    }

    private Companion() {}

    public final Observable<Boolean> getLocalSyncAvailable() {
      return localSyncAvailable;
    }

    public final com.jakewharton.rxrelay2.BehaviorRelay<List<Feature>> getFeaturesSubject() {
      return featuresSubject;
    }

    /**
     * Before any list has been pushed, the relay has no value, which is treated as an empty list
     * and gives false.
     */
    public final boolean hasJwtToken() {
      List<Feature> features = featuresSubject.getValue();
      if (features == null) {
        features = Collections.emptyList();
      }
      return features.contains(Feature.JWT_TOKEN);
    }
  }

  /**
   * Interface fields are implicitly public static final, so this names the single shared
   * Companion.
   */
  Companion instance = Companion.instance;
}
