/*
 * Receives the add-family result: each stream item is cast to StateResult and handed to the
 * presenter on the /family/add path, where FamilyPresenter.onFailure passes it to the add
 * listener. Errors are left to HttpErrorSubscriber.
 */
package app.family;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class AddFamilyObserver extends HttpErrorSubscriber {
  public final FamilyPresenter presenter;

  public AddFamilyObserver(FamilyPresenter presenter, StateResultHandler resultHandler) {
    super(resultHandler);
    this.presenter = presenter;
  }

  @Override
  public void onNext(Object result) {
    StateResult baseResp = (StateResult) result;
    presenter.onResult(baseResp, "/family/add");
  }
}
