/*
 * Holds the MusicCallback view that this package's playback callbacks reach through
 * presenter.view. It also fetches the play queue from the DcaSdk media control manager.
 */
package media;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.google.gson.Gson;

import app.music.callback.MusicCallback;
import app.ui.base.ViewRef;

/**
 * 声音播放
 */
public class MusicPresenter extends ViewRef<MusicCallback> {
  /**
   * 获取播放队列
   *
   * @param currentIndex 当前播放索引
   * @param offset 播放偏移量
   */
  public void loadMusicPlayList(int currentIndex, int offset) {
    // The queue goes to onPlayerListChanged; a failure leaves the view unchanged.
    DcaSdk.getMediaCtrlManager().getMusicPlayList(currentIndex, offset, new Callback<PlayerListResponse>() {
      @Override
      public void onSuccess(PlayerListResponse result) {
        Gson gson = new Gson();
        String json = gson.toJson(result);
        view.onPlayerListChanged(result);
      }

      @Override
      public void onFailure(int error, String message) {
      }
    });

  }
}
