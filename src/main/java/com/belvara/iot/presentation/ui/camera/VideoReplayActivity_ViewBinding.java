/*
 * The constructor looks up each required view once and stores most of them in the activity's
 * fields. It keeps the three views that get listeners in its own fields. unbind nulls the
 * activity's fields, detaches those listeners, and may be called only once. The mute checkbox is
 * checked to be a CheckBox but is never stored in the activity.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.timeruler.ruler.RulerView;
import com.galsania.avlib.widget.VideoPlayView;

/**
 * Binds the replay screen's views, routes btn_calendar and reload taps to onClick, and sends mute
 * toggles straight to videoPlayView.
 */
public class VideoReplayActivity_ViewBinding implements Unbinder {
  public VideoReplayActivity target;

  public View btnCalendarView;

  public View reloadView;

  public View chkMuteView;

  public VideoReplayActivity_ViewBinding(VideoReplayActivity target, View source) {
    this.target = target;

    target.trLine = Utils.findRequiredViewAsType(source, R.id.tr_line, "field 'trLine'", RulerView.class);
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'videoPlayView'", VideoPlayView.class);
    target.videoParent = Utils.findRequiredViewAsType(source, R.id.video_parent, "field 'videoParent'", RelativeLayout.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleView.class);
    View view;
    // findRequiredView throws when the layout lacks the id, with the quoted field and method
    // description in its message.
    view = Utils.findRequiredView(source, R.id.btn_calendar, "field 'btnCalendar' and method 'onClick'");
    target.btnCalendar = Utils.castView(view, R.id.btn_calendar, "field 'btnCalendar'", Button.class);
    btnCalendarView = view;
    // DebouncingOnClickListener drops a tap that arrives right after one already handled, so a
    // quick double tap on the calendar button opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_mute, "field 'chkMute2' and method 'onCheckChanged'");
    Utils.castView(view, R.id.chk_mute, "field 'chkMute2'", CheckBox.class);
    chkMuteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoPlayView videoPlayView = target.videoPlayView;
        if (videoPlayView != null) {
          // A checked box mutes playback and an unchecked one unmutes it.
          if (isChecked) {
            videoPlayView.setMute(true);
          } else {
            videoPlayView.setMute(false);
          }
        }
      }
    });
    target.videoPb = Utils.findRequiredView(source, R.id.video_pb, "field 'videoPb'");
    target.loadingTv = Utils.findRequiredView(source, R.id.loading_tv, "field 'loadingTv'");
    view = Utils.findRequiredView(source, R.id.reload, "field 'reload' and method 'onClick'");
    // The reload view goes into two places: the activity's reload field, which onClick toggles,
    // and reloadView, which unbind uses to drop the listener.
    target.reload = view;
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imvFullScreen = Utils.findRequiredViewAsType(source, R.id.imv_full_screen, "field 'imvFullScreen'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trLine = null;
    target.videoPlayView = null;
    target.videoParent = null;
    target.viewTitle = null;
    target.btnCalendar = null;
    target.videoPb = null;
    target.loadingTv = null;
    target.reload = null;
    target.imvFullScreen = null;

    // Listeners are removed after the activity's fields are cleared, so no later click or check
    // change can reach onClick or the mute call through this binding.
    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    ((CompoundButton) chkMuteView).setOnCheckedChangeListener(null);
    chkMuteView = null;
  }
}
