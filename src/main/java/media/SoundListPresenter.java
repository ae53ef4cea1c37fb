/*
 * Holds the SoundListActivity that SoundListSubscriber uses for a toast, hiding loading and
 * finishing when a sound list request fails.
 */
package media;

import com.belvara.iot.presentation.ui.sound.SoundListActivity;

import app.music.callback.SoundListCallback;
import app.ui.base.ViewRef;

/**
 * 声音列表
 */
public class SoundListPresenter extends ViewRef<SoundListCallback> {
  public SoundListActivity activity;

  public SoundListPresenter(SoundListActivity activity) {
    this.activity = activity;
  }
}
