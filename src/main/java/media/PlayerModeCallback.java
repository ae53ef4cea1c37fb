package media;

import com.quavador.dca.Callback;
import com.quavador.dca.entity.music.PlayerMode;

/**
 * 音乐播放模式回调
 */
public class PlayerModeCallback implements Callback<PlayerMode> {

  public final MusicPresenter presenter;

  public PlayerModeCallback(MusicPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Passes the mode to onPlayerMode. A failed query leaves the view's mode unchanged.
   */
  @Override
  public void onSuccess(PlayerMode result) {
    presenter.view.onPlayerMode(result);
  }

  @Override
  public void onFailure(int error, String message) {
  }
}
