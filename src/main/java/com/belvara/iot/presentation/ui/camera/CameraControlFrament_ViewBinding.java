/*
 * Wires the camera fragment's layout to its fields and handlers with Butterknife. The constructor
 * looks up each view by id under the given root, assigns most of them to fragment fields, and
 * attaches listeners. Every clickable view goes through a debouncing click listener to the single
 * `viewClick` method, and the two mute checkboxes go to `onCheckChange`. Views that receive a
 * listener are also kept in this binding, so `unbind` can null the fragment fields, detach exactly
 * those listeners and drop the views. `unbind` can succeed once only.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.MyRelativeLayout;
import com.belvara.iot.view.widget.RoundControlView;
import com.galsania.avlib.widget.VideoPlayView;

/**
 * Holds the bound fragment plus one raw `View` per listener-bearing view, because the fragment
 * does not keep fields for all of them and `unbind` still has to reach every one.
 */
public class CameraControlFrament_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first `unbind`, which uses null here to detect a
     * repeated call.
     */
    public CameraControlFrament target;

    public View voiceBtnView;

    public View tvReplayView;

    public View tvRecordView;

    public View tvWarningView;

    public View tvCaptureView;

    public View tvDefinitionView;

    public View tvDefinition2View;

    public View imvFullScreenView;

    public View fullRecordView;

    public View fullCaptureView;
    public View chkMuteView;
    public View reloadView;
    public View rlBackView;
    public View chkMute2View;
    public View endCallView;

    /**
     * Lookups run in order against `view`. A missing id or wrong type makes `Utils` throw part way
     * through, and fields set before that point stay assigned because nothing rolls them back.
     */
    public CameraControlFrament_ViewBinding(CameraControlFrament cameraControlFrament, View view) {
        this.target = cameraControlFrament;
        // The quoted description only feeds the exception message when the lookup or cast fails;
        // it does not select the view.
        cameraControlFrament.mVideoPlayView = Utils.findRequiredViewAsType(view, R.id.video_play_view, "field 'mVideoPlayView'", VideoPlayView.class);
        cameraControlFrament.dlView = Utils.findRequiredViewAsType(view, R.id.dl_rmv, "field 'dlView'", RoundControlView.class);
        cameraControlFrament.dlView2 = Utils.findRequiredViewAsType(view, R.id.dl_rmv2, "field 'dlView2'", RoundControlView.class);
        cameraControlFrament.mTalkRoot = Utils.findRequiredViewAsType(view, R.id.talk_root, "field 'mTalkRoot'", MyRelativeLayout.class);
        // Lookup and cast are split here because one view both fills a field and needs a listener,
        // and the uncast `View` is what gets stored for `unbind`.
        View voiceBtn = Utils.findRequiredView(view, R.id.voice_btn, "field 'mVoiceBtn' and method 'viewClick'");
        cameraControlFrament.mVoiceBtn = Utils.castView(voiceBtn, R.id.voice_btn, "field 'mVoiceBtn'", ImageView.class);
        this.voiceBtnView = voiceBtn;
        // Each click source calls the same `viewClick`, which must tell sources apart by the view
        // passed in. The debouncing base ignores a click that arrives while an earlier one is
        // still being dispatched.
        voiceBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        // Kept as a plain `View` with no type check, so any view type under this id is accepted.
        cameraControlFrament.mCallRoot = Utils.findRequiredView(view, R.id.call_root, "field 'mCallRoot'");
        cameraControlFrament.mCallDuration = Utils.findRequiredViewAsType(view, R.id.call_duration, "field 'mCallDuration'", TextView.class);
        View tvReplay = Utils.findRequiredView(view, R.id.tv_replay, "field 'mTvReplay' and method 'viewClick'");
        // The cast result is discarded, so this only checks the type. The fragment gets no field
        // for this view, yet it still gets a click listener.
        Utils.castView(tvReplay, R.id.tv_replay, "field 'mTvReplay'", TextView.class);
        this.tvReplayView = tvReplay;
        tvReplay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        View tvRecord = Utils.findRequiredView(view, R.id.tv_record, "field 'mTvRecord' and method 'viewClick'");
        cameraControlFrament.mTvRecord = Utils.castView(tvRecord, R.id.tv_record, "field 'mTvRecord'", TextView.class);
        this.tvRecordView = tvRecord;
        tvRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        View tvWarning = Utils.findRequiredView(view, R.id.tv_warning, "field 'mTvWarning' and method 'viewClick'");
        // Same pattern as the replay view: type-checked and clickable, but not assigned to the
        // fragment.
        Utils.castView(tvWarning, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
        this.tvWarningView = tvWarning;
        tvWarning.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        View tvCapture = Utils.findRequiredView(view, R.id.tv_capture, "field 'mTvCapture' and method 'viewClick'");
        // Again type-checked only; the capture view reaches the fragment solely as the argument to
        // `viewClick`.
        Utils.castView(tvCapture, R.id.tv_capture, "field 'mTvCapture'", TextView.class);
        this.tvCaptureView = tvCapture;
        tvCapture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        View tvDefinition = Utils.findRequiredView(view, R.id.tv_definition, "field 'tvDefinition' and method 'viewClick'");
        cameraControlFrament.tvDefinition = Utils.castView(tvDefinition, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        this.tvDefinitionView = tvDefinition;
        tvDefinition.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        // The id `tv_definition2` fills fragment field `tvDefinition1` and is stored here as
        // `tvDefinition2View`. Both definition labels dispatch to `viewClick`.
        View tvDefinition2 = Utils.findRequiredView(view, R.id.tv_definition2, "field 'tvDefinition1' and method 'viewClick'");
        cameraControlFrament.tvDefinition1 = Utils.castView(tvDefinition2, R.id.tv_definition2, "field 'tvDefinition1'", TextView.class);
        this.tvDefinition2View = tvDefinition2;
        tvDefinition2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        cameraControlFrament.mRelativeLayout = Utils.findRequiredView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
        cameraControlFrament.mFuncRoot = Utils.findRequiredView(view, R.id.func_root, "field 'mFuncRoot'");
        cameraControlFrament.mVideoParent = Utils.findRequiredViewAsType(view, R.id.video_parent, "field 'mVideoParent'", MyRelativeLayout.class);
        View imvFullScreen = Utils.findRequiredView(view, R.id.imv_full_screen, "field 'imvFullScreen' and method 'viewClick'");
        cameraControlFrament.imvFullScreen = Utils.castView(imvFullScreen, R.id.imv_full_screen, "field 'imvFullScreen'", ImageView.class);
        this.imvFullScreenView = imvFullScreen;
        imvFullScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        View fullRecord = Utils.findRequiredView(view, R.id.full_record, "field 'fullRecord' and method 'viewClick'");
        cameraControlFrament.fullRecord = Utils.castView(fullRecord, R.id.full_record, "field 'fullRecord'", ImageView.class);
        this.fullRecordView = fullRecord;
        fullRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        View fullCapture = Utils.findRequiredView(view, R.id.full_capture, "field 'fullCapture' and method 'viewClick'");
        // Type-checked as `ImageView` but not assigned; only the stored view and its listener
        // refer to it.
        Utils.castView(fullCapture, R.id.full_capture, "field 'fullCapture'", ImageView.class);
        this.fullCaptureView = fullCapture;
        fullCapture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        // The mute checkbox uses a check-change listener rather than a click listener, so
        // `onCheckChange` receives the new state. It also fires when code calls `setChecked` with
        // a different value, not only on taps.
        View chkMute = Utils.findRequiredView(view, R.id.chk_mute, "field 'chkMute' and method 'onCheckChange'");
        Utils.castView(chkMute, R.id.chk_mute, "field 'chkMute'", CheckBox.class);
        this.chkMuteView = chkMute;
        ((CompoundButton) chkMute).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                cameraControlFrament.onCheckChange(compoundButton, isChecked);
            }
        });
        // `normalParent` and `fullParent` are untyped `View`s, unlike `mVideoParent` above, which
        // must be a `MyRelativeLayout`.
        cameraControlFrament.normalParent = Utils.findRequiredView(view, R.id.normal_parent, "field 'normalParent'");
        cameraControlFrament.fullParent = Utils.findRequiredView(view, R.id.full_parent, "field 'fullParent'");
        View reload = Utils.findRequiredView(view, R.id.reload, "field 'reload' and method 'viewClick'");
        // Unlike the icons, `reload` must be a `Button`; a differently typed view under this id
        // fails the cast.
        cameraControlFrament.reload = Utils.castView(reload, R.id.reload, "field 'reload'", Button.class);
        this.reloadView = reload;
        reload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        // Status and loading indicators are assigned without listeners, so `unbind` only nulls
        // them.
        cameraControlFrament.tvOffline = Utils.findRequiredViewAsType(view, R.id.tv_offline, "field 'tvOffline'", TextView.class);
        cameraControlFrament.netSpeed = Utils.findRequiredViewAsType(view, R.id.net_speed, "field 'netSpeed'", TextView.class);
        cameraControlFrament.videoPb = Utils.findRequiredViewAsType(view, R.id.video_pb, "field 'videoPb'", ProgressBar.class);
        cameraControlFrament.loadingTv = Utils.findRequiredViewAsType(view, R.id.loading_tv, "field 'loadingTv'", TextView.class);
        // The id `rl_back` fills field `fullBackRl`; the description strings carry the field name,
        // not the id.
        View rlBack = Utils.findRequiredView(view, R.id.rl_back, "field 'fullBackRl' and method 'viewClick'");
        cameraControlFrament.fullBackRl = Utils.castView(rlBack, R.id.rl_back, "field 'fullBackRl'", RelativeLayout.class);
        this.rlBackView = rlBack;
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
        // The two close views are plain `View` fields with no handler attached here.
        cameraControlFrament.closeBlackView = Utils.findRequiredView(view, R.id.view_close, "field 'closeBlackView'");
        cameraControlFrament.closeBlackView2 = Utils.findRequiredView(view, R.id.black_close2, "field 'closeBlackView2'");
        // Bound only for its listener: there is no fragment field and no type check, so the
        // `CompoundButton` cast on the next statement throws `ClassCastException` if this id is
        // not a compound button.
        View chkMute2 = Utils.findRequiredView(view, R.id.chk_mute2, "method 'onCheckChange'");
        this.chkMute2View = chkMute2;
        ((CompoundButton) chkMute2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                cameraControlFrament.onCheckChange(compoundButton, isChecked);
            }
        });
        // The end-call view has no field and no type check; it exists in this binding only to
        // route clicks to `viewClick`.
        View endCall = Utils.findRequiredView(view, R.id.end_call, "method 'viewClick'");
        this.endCallView = endCall;
        endCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraControlFrament.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulls every fragment field the constructor assigned, then detaches each stored view's
        // listener before dropping it, so no view can call into the fragment afterwards.
        CameraControlFrament cameraControlFrament = this.target;
        if (cameraControlFrament != null) {
            // `target` is cleared first, so a second call takes the throwing branch even though
            // the stored views are nulled later.
            this.target = null;
            cameraControlFrament.mVideoPlayView = null;
            cameraControlFrament.dlView = null;
            cameraControlFrament.dlView2 = null;
            cameraControlFrament.mTalkRoot = null;
            cameraControlFrament.mVoiceBtn = null;
            cameraControlFrament.mCallRoot = null;
            cameraControlFrament.mCallDuration = null;
            cameraControlFrament.mTvRecord = null;
            cameraControlFrament.tvDefinition = null;
            cameraControlFrament.tvDefinition1 = null;
            cameraControlFrament.mRelativeLayout = null;
            cameraControlFrament.mFuncRoot = null;
            cameraControlFrament.mVideoParent = null;
            cameraControlFrament.imvFullScreen = null;
            cameraControlFrament.fullRecord = null;
            cameraControlFrament.normalParent = null;
            cameraControlFrament.fullParent = null;
            cameraControlFrament.reload = null;
            cameraControlFrament.tvOffline = null;
            cameraControlFrament.netSpeed = null;
            cameraControlFrament.videoPb = null;
            cameraControlFrament.loadingTv = null;
            cameraControlFrament.fullBackRl = null;
            cameraControlFrament.closeBlackView = null;
            cameraControlFrament.closeBlackView2 = null;
            // Listeners are removed in the same order the constructor attached them.
            this.voiceBtnView.setOnClickListener(null);
            this.voiceBtnView = null;
            this.tvReplayView.setOnClickListener(null);
            this.tvReplayView = null;
            this.tvRecordView.setOnClickListener(null);
            this.tvRecordView = null;
            this.tvWarningView.setOnClickListener(null);
            this.tvWarningView = null;
            this.tvCaptureView.setOnClickListener(null);
            this.tvCaptureView = null;
            this.tvDefinitionView.setOnClickListener(null);
            this.tvDefinitionView = null;
            this.tvDefinition2View.setOnClickListener(null);
            this.tvDefinition2View = null;
            this.imvFullScreenView.setOnClickListener(null);
            this.imvFullScreenView = null;
            this.fullRecordView.setOnClickListener(null);
            this.fullRecordView = null;
            this.fullCaptureView.setOnClickListener(null);
            this.fullCaptureView = null;
            ((CompoundButton) this.chkMuteView).setOnCheckedChangeListener(null);
            this.chkMuteView = null;
            this.reloadView.setOnClickListener(null);
            this.reloadView = null;
            this.rlBackView.setOnClickListener(null);
            this.rlBackView = null;
            ((CompoundButton) this.chkMute2View).setOnCheckedChangeListener(null);
            this.chkMute2View = null;
            this.endCallView.setOnClickListener(null);
            this.endCallView = null;
            return;
        }
        // Reached only when `target` is already null, that is, on a repeated `unbind`.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
