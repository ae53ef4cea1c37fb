/*
 * Loads advertising entries for an ID in two stages. With a login, it first shows the cached JSON
 * list. It then requests the list from the server and shows it only when its JSON differs from
 * that cache. Each list is wrapped in a ServeArrayResponse and handed to the inherited onResult
 * under the advertising path tag.
 */
package advertising;

import android.app.Activity;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.bean.ServeArrayResponse;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.cache.LruCacheUtils;
import app.common.json.JsonUtils2;

import java.util.ArrayList;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AdvertisingPresenter extends StateResultHandler implements AdvertisingContract {

  /**
   * JSON read from the cache at the start of loadAdvertising; the network callback compares
   * against it.
   */
  public String cachedResult;
  public AdvertisingListener advertisingView;

  public AdvertisingPresenter(Activity context, AdvertisingListener view) {
    super(context, view);
    advertisingView = view;
  }

  /**
   * 获取广告
   */
  public void loadAdvertising(String ID){
    // Reset on every call; without a login it stays empty, so any server reply counts as new.
    cachedResult="";
    String ADVERTISING_URL =  "https://api.example/api/v1/app/advertising/YOUR_APP_ID/";
    final String cacheKey = LruCacheUtils.getCacheKey(ADVERTISING_URL,ID);
    if (MainApplication.sInstance.getLoginInfo()!=null){
      cachedResult = d.i.a.a.d.m.q.AppUtils.getCache(cacheKey);
      // With a login but nothing cached, the view gets showError with the getting_data text while
      // the request below runs.
      if (!TextUtils.isEmpty(cachedResult)){
        ArrayList<MallsBean> mallsBeans = JsonUtils2.fromJson(cachedResult, new TypeToken<ArrayList<MallsBean>>() {});
        ServeArrayResponse serveArrayResponse=new ServeArrayResponse();
        serveArrayResponse.setMallsBeans(mallsBeans);
        onResult(serveArrayResponse, "/api/v1/app/advertising");
      }else {
        advertisingView.showError(MainApplication.sInstance.getString(R.string.getting_data));
      }
    }else {
      advertisingView.showError(MainApplication.sInstance.getString(R.string.getting_data));
    }
    boolean local = MainApplication.sInstance.getLoginInfo() != null;
    ApiClient client = new ApiClient("https://api.example", local);
    client.getService().getAdvertisements("YOUR_APP_ID",ID).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpErrorSubscriber<ArrayList<MallsBean>>(this) {
          @Override
          public void onNext(ArrayList<MallsBean> advertisingRequestBeen) {
            String json = JsonUtils2.toJson(advertisingRequestBeen);
            // Identical JSON means the view already shows this list, so neither the cache nor the
            // view is touched.
            if (!json.equals(cachedResult)) {
              d.i.a.a.d.m.q.AppUtils.putCache(cacheKey,json);
              ServeArrayResponse serveArrayResponse=new ServeArrayResponse();
              serveArrayResponse.setMallsBeans(advertisingRequestBeen);
              onResult(serveArrayResponse, "/api/v1/app/advertising");
            }
          }
        });

  }

  @Override
	public void onFailure(StateResult response, String tag) {
		switch (tag) {
			case "/api/v1/app/advertising":
				// The response must be a ServeArrayResponse under this tag, since it is cast
				// before delivery.
				advertisingView.onAdvertisingLoaded((ServeArrayResponse)response);
				break;
		}
	}
}
