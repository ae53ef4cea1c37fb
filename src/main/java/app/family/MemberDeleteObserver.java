/*
 * Forwards the member-delete result as a StateResult on /family/{familyId}/member/delete, where
 * the presenter's onFailure hands it to the member-delete listener. Errors are left to
 * HttpErrorSubscriber.
 */
package app.family;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class MemberDeleteObserver extends HttpErrorSubscriber {
  public final FamilyPresenter presenter;

  public MemberDeleteObserver(FamilyPresenter presenter, StateResultHandler resultHandler) {
    super(resultHandler);
    this.presenter = presenter;
  }

  @Override
  public void onNext(Object result) {
    StateResult baseResp = (StateResult) result;
    presenter.onResult(baseResp, "/family/{familyId}/member/delete");
  }
}
