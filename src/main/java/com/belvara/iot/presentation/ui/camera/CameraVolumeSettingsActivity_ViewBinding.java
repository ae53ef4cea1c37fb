/*
 * Finds the volume screen's title and seek bar in the layout and stores them on the activity.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraVolumeSettingsActivity_ViewBinding implements Unbinder {
  public CameraVolumeSettingsActivity target;

  public CameraVolumeSettingsActivity_ViewBinding(CameraVolumeSettingsActivity target,
      View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    CameraVolumeSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the guard above.
    this.target = null;

    target.viewTitle = null;
    target.seekBar = null;
  }
}
