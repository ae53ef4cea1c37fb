/*
 * Binds video_play_view from the layout into PlayTFVideoFullScreenActivity.videoPlayView, and
 * clears that field on unbind. A second unbind throws because target is already null.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.galsania.avlib.widget.VideoPlayView;

public class PlayTFVideoFullScreenActivity_ViewBinding implements Unbinder {
  public PlayTFVideoFullScreenActivity target;

  public PlayTFVideoFullScreenActivity_ViewBinding(PlayTFVideoFullScreenActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view is not a VideoPlayView.
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'videoPlayView'", VideoPlayView.class);
  }

  @Override
  public void unbind() {
    PlayTFVideoFullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
  }
}
