/*
 * Handles the add-member stream on a plain rx Subscriber, without the shared HTTP error handling.
 * A success item and the error body of a 500 or 404 response both become FamilyAddMemberResponse
 * results on the /family/{familyId}/member path. Every other error goes to the presenter's
 * onError3. The presenter checks the response code before its add-member listener is told.
 */
package app.family;

import com.belvara.iot.bean.FamilyAddMemberResponse;

import java.io.IOException;

import app.common.json.JsonUtils2;

import rx.Subscriber;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

public class AddMemberObserver extends Subscriber {
  public final FamilyPresenter presenter;

  public AddMemberObserver(FamilyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      // 500 and 404 carry an add-member result in the error body
      if (httpException.code() == 500 || httpException.code() == 404) {
        ResponseBody errorBody = httpException.response().errorBody();
        try {
          // If reading or parsing the body throws IOException, the trace is printed and neither
          // onResult nor onError3 runs, so the screen gets no callback at all.
          FamilyAddMemberResponse familyAddMemberResponse = JsonUtils2.fromJson(errorBody.string(),
            FamilyAddMemberResponse.class);
          presenter.onResult(familyAddMemberResponse, "/family/{familyId}/member");
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      } else {
        presenter.onError3(e);
      }
    } else {
      presenter.onError3(e);
    }
  }

  @Override
  public void onNext(Object response) {
    FamilyAddMemberResponse resp = (FamilyAddMemberResponse) response;
    presenter.onResult(resp, "/family/{familyId}/member");
  }
}
