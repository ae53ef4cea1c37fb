/*
 * Queries DcaSdk for the detail of a batch and hands it to the view's onChildBatchDetail. On
 * failure it posts an EventMessage2 with code 49 and the SDK error text.
 */
package media;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.google.gson.Gson;

import app.iot.common.event.message.EventMessage2;
import app.common.util.CommonUtils;
import app.music.callback.ChildBatchDetailCallback;
import app.ui.base.ViewRef;
import app.ui.helper.DcaUtils;

/**
 * 专辑列表详情
 */
public class BatchDetailPresenter extends ViewRef<ChildBatchDetailCallback> {

  /**
   * 查询专辑列表详情
   */
  public void loadBatchDetail(String item, int resourceId, int playCursor, String subBatch) {
    // The SDK takes subBatch second, before resourceId and playCursor, unlike this method's
    // parameter order.
    DcaSdk.getResourceManager().getBatchDetail(item, subBatch, resourceId, playCursor, new Callback<ChildBatchDetail>() {
      @Override
      public void onFailure(int error, String message) {
        CommonUtils.post(new EventMessage2(49, DcaUtils.getErrorMessage(error)));
      }

      @Override
      public void onSuccess(ChildBatchDetail childBatchDetail) {
        Gson gson = new Gson();
        String json = gson.toJson(childBatchDetail);
        // Both branches pass the same value, so a null result reaches the view as null and
        // onChildBatchDetail must accept it.
        if (childBatchDetail != null) {
          view.onChildBatchDetail(childBatchDetail);
        } else {
          view.onChildBatchDetail(null);
        }
      }
    });
  }

}
