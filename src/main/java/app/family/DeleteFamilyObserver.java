/*
 * Handles the delete-family request. Success results go to the presenter on /family/delete. A
 * failure first hides the delete listener's loading view and then reads the HTTP error body: a
 * body code of 6400052 shows a fixed toast instead of the shared handling. Any other code, and any
 * body that cannot be cast, read or parsed, falls back to HttpErrorSubscriber.onError.
 */
package app.family;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

import retrofit2.adapter.rxjava.HttpException;

public class DeleteFamilyObserver extends HttpErrorSubscriber {
  public final FamilyPresenter presenter;

  public DeleteFamilyObserver(FamilyPresenter presenter, StateResultHandler resultHandler) {
    super(resultHandler);
    this.presenter = presenter;
  }

  @Override
  public void onError(Throwable e) {
    // Loading is hidden before any parsing, so the view is cleared even when the steps below
    // throw.
    presenter.deleteListener.hideLoading();
    // Non-HTTP errors fail this cast and are passed to super.onError.
    try {
      HttpException exception = (HttpException) e;
      BaseResp baseResp =
          JsonUtils2.fromJson(exception.response().errorBody().string(), BaseResp.class);
      // Only this code shows a toast; any other code is passed to super.onError.
      if (baseResp.getCode() == 6400052) {
        MainApplication.showToast(
            MainApplication.sInstance.getString(R.string.there_are_devices_under_the_home_it_is_not_allowed_to_delete));
      } else {
        super.onError(e);
      }
    } catch (Exception e1) {
      e1.printStackTrace();
      super.onError(e);
    }
  }

  @Override
  public void onNext(Object result) {
    StateResult stateResult = (StateResult) result;
    presenter.onResult(stateResult, "/family/delete");
  }
}
