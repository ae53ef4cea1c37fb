/*
 * Connects AlertSettingsActivity to its views. The constructor looks up musicName and titleView in
 * source and assigns them to the activity. It then finds each of the nine clickable views, keeps
 * it in a field and routes its clicks to OnCheckedChange. unbind undoes this by clearing the
 * activity's fields and every listener. It may run once: the first call nulls target, so a second
 * call throws.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AlertSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which also marks the bindings as cleared.
     */
    public AlertSettingsActivity target;

    /**
     * These view fields are kept only so unbind can remove their listeners.
     */
    public View moveCheckView;
    public View pushMoveCheckView;
    public View autoAlertView;
    public View voiceCheckView;
    public View pushVoiceCheckView;
    public View cryCheckView;
    public View pushCryCheckView;
    public View playMusicCheckView;
    public View musicListView;

    public AlertSettingsActivity_ViewBinding(final AlertSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has a different type.
        target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
        // The local view is reused for each clickable view in turn.
        view = Utils.findRequiredView(source, R.id.chk_move_check, "method 'OnCheckedChange'");
        moveCheckView = view;
        // The debouncing listener ignores further clicks until the main thread handles its next
        // message, so a quick double tap sends one update.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so OnCheckedChange can switch on its id.
                target.OnCheckedChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_push_move_check, "method 'OnCheckedChange'");
        pushMoveCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_auto_alert, "method 'OnCheckedChange'");
        autoAlertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_voice_check, "method 'OnCheckedChange'");
        voiceCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_push_voice_check, "method 'OnCheckedChange'");
        pushVoiceCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_cry_check, "method 'OnCheckedChange'");
        cryCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_push_cry_check, "method 'OnCheckedChange'");
        pushCryCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_play_music_check, "method 'OnCheckedChange'");
        playMusicCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
        // music_list also goes to OnCheckedChange, where it takes the non-CheckBox branch.
        view = Utils.findRequiredView(source, R.id.music_list, "method 'OnCheckedChange'");
        musicListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCheckedChange(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlertSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail at the guard above.
        this.target = null;

        // Drops the activity's references to the bound views.
        target.musicName = null;
        target.titleView = null;

        // Each listener captures target, so it is removed before the field is cleared.
        moveCheckView.setOnClickListener(null);
        moveCheckView = null;
        pushMoveCheckView.setOnClickListener(null);
        pushMoveCheckView = null;
        autoAlertView.setOnClickListener(null);
        autoAlertView = null;
        voiceCheckView.setOnClickListener(null);
        voiceCheckView = null;
        pushVoiceCheckView.setOnClickListener(null);
        pushVoiceCheckView = null;
        cryCheckView.setOnClickListener(null);
        cryCheckView = null;
        pushCryCheckView.setOnClickListener(null);
        pushCryCheckView = null;
        playMusicCheckView.setOnClickListener(null);
        playMusicCheckView = null;
        musicListView.setOnClickListener(null);
        musicListView = null;
    }
}
