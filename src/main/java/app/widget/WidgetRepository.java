/*
 * Data-source contract for the widget: a stream of the current video, one-shot queries as Singles,
 * state changes as Completables, and one synchronous reset.
 */
package app.widget;

import app.util.time.Optional2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface WidgetRepository {

  Observable<Optional2<WidgetVideo>> observeWidgetVideo();

  Completable dismissPopupVideo();

  Completable markPopupVideoSeen();

  Single<Boolean> hasNewPopupVideo();

  Observable<Boolean> shouldDiscoverWhatsNew();

  Completable markWhatsNewSeen();

  Observable<Boolean> shouldShowWhatsNew();

  void resetWhatsNew();

  Single<Promotion> getPromotions();
}
