package app.widget;

import app.util.time.Optional2;

import io.reactivex.Observable;

import i.f0.d.l_2;

public final class ObserveWidgetVideo {

  private final WidgetRepository repository;

  public ObserveWidgetVideo(WidgetRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Each emission is wrapped in Optional2, so the stream can report that no video is present.
   */
  public final Observable<Optional2<WidgetVideo>> execute() {
    return repository.observeWidgetVideo();
  }

}
