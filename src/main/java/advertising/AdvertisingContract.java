/*
 * Declares the callback a view implements to receive advertising results, on top of BaseCallback.
 */
package advertising;

import com.belvara.iot.bean.ServeArrayResponse;

import app.common.view.base.BaseCallback;

public interface AdvertisingContract {
  /**
   * 获取广告
   */
  interface AdvertisingListener extends BaseCallback {
    void onAdvertisingLoaded(ServeArrayResponse serveArrayResponse);
  }
}
