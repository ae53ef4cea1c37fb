/*
 * Passes the SDK's PlayerListResponse to the view through the held MusicPresenter; failures call
 * nothing.
 */
package media;

import com.quavador.dca.Callback;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.google.gson.Gson;

/**
 * 播放列表
 */
public class MusicPlayListCallback implements Callback<PlayerListResponse> {

    public final MusicPresenter presenter;

    public MusicPlayListCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PlayerListResponse result) {
        Gson gson = new Gson();
        String json = gson.toJson(result);
        // Calls onPlayerList, not onPlayerListChanged, which MusicPresenter.loadMusicPlayList uses
        // for the same response type.
        presenter.view.onPlayerList(result);
    }

    @Override
    public void onFailure(int error, String message) {
    }
}
