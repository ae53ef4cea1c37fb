/*
 * Sends a map result straight to the presenter's map listener, bypassing onResult and its path
 * switch; errors are left to HttpErrorSubscriber. The presenter must have been built with a
 * MapListener, or mapListener is null here.
 */
package app.family;

import java.util.Map;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class MapObserver extends HttpErrorSubscriber {
  public final FamilyPresenter presenter;

  public MapObserver(FamilyPresenter presenter, StateResultHandler resultHandler) {
    super(resultHandler);
    this.presenter = presenter;
  }

  @Override
  public void onNext(Object result) {
    Map map = (Map) result;
    presenter.mapListener.onMapLoaded(map);
  }
}
