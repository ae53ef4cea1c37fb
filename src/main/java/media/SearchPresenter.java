/*
 * Runs a media search and keeps a most-recent-first history of up to 20 keywords as a JSON string
 * list in the searchHistory preference. searchMedia rejects blank input with a toast. Otherwise it
 * updates the history before sending the search to DcaSdk, and the result reaches the view's
 * onAlbumDetail. loadSearchHistory reads the same preference back for onAlbumNames.
 */
package media;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumResult;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.music.callback.AlbumListCallback;
import app.ui.base.ViewRef;
import app.ui.helper.StringValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音搜索
 */
public class SearchPresenter extends ViewRef<AlbumListCallback> {

  public Context context;

  /**
   * The SwipeRefreshLayout parameter is not stored; only the context is kept, for preferences and
   * toasts.
   */
  public SearchPresenter(Context context, SwipeRefreshLayout swipeRefreshContainer) {
    this.context = context;
  }

  /**
   * 搜索
   *
   * @param keyWord   关键词
   */
  public void searchMedia(final String keyWord, int resultNum) {
    //内容为空
    if (StringValidator.isBlank(keyWord)) {
      ToastUtils2.show(context, MainApplication.sInstance.getString(R.string.please_enter_the_search_content));
    } else {
      //获取存储的搜索历史
      String result = (String) DeviceUtils.getPreference(context, "searchHistory", "");
      // No history yet, so a new list holding just this keyword is stored.
      if (StringValidator.isBlank(result)) {
        ArrayList<String> historySearch = new ArrayList<>();
        historySearch.add(0, keyWord);
        String resultJson = JsonUtils2.toJson(historySearch);
        DeviceUtils.putPreference(context, "searchHistory", resultJson);
      } else {
        List<String> historySearch = JsonUtils2.fromJson(result, new TypeToken<ArrayList<String>>() {
        });
        // Removing an existing copy before inserting at the front moves a repeated keyword to the
        // top instead of duplicating it.
        if (historySearch.contains(keyWord)) {
          historySearch.remove(keyWord);
        }

        historySearch.add(0, keyWord);
        // One insert adds at most one entry, so dropping the last one once keeps the cap. Example:
        // 20 stored plus a new keyword gives 21, and the oldest is removed, leaving 20.
        if (historySearch.size() > 20) {
          historySearch.remove(historySearch.size() - 1);
        }
        String resultJson = JsonUtils2.toJson(historySearch);
        DeviceUtils.putPreference(context, "searchHistory", resultJson);
      }

      // resultNum and the fixed 30 are passed as the SDK's next two arguments unchanged.
      DcaSdk.getResourceManager().searchMediaResource(keyWord, resultNum, 30, new Callback<AlbumResult>() {
        @Override
        public void onSuccess(AlbumResult albumResult) {
          String log = "albumResult : " + albumResult;
          // getData() must not be null here. An empty list sends null to the view and shows a
          // no-results toast, and a failure calls nothing.
          if (albumResult.getData().isEmpty()) {
            view.onAlbumDetail(null);
            ToastUtils2.show(context, MainApplication.sInstance.getString(R.string.no_relevant_content));
          } else {
            view.onAlbumDetail(albumResult);
          }
        }

        @Override
        public void onFailure(int error, String message) {

        }
      });

    }
  }


  /**
   * 加载历史搜索列表
   */
  public void loadSearchHistory() {
    String result = (String) DeviceUtils.getPreference(context, "searchHistory", "");
    // The parsed list is passed to onAlbumNames without any check.
    ArrayList<String> historySearch = JsonUtils2.fromJson(result, new TypeToken<ArrayList<String>>() {
    });
    view.onAlbumNames(historySearch);
  }
}
