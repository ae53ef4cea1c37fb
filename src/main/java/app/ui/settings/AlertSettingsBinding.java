/*
 * Holds the views of the alert settings layout, handed in once through the constructor, and the
 * AlertSettingsBean the layout is bound to. A concrete subclass supplies setAlertSettings.
 */
package app.ui.settings;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvara.iot.bean.camera.AlertSettingsBean;
import com.belvara.iot.view.component.TitleView;

/**
 * Base binding for the alert settings layout: the eight alert switches, the music name and the
 * music list row, bound to one AlertSettingsBean.
 */
public abstract class AlertSettingsBinding extends ViewDataBinding {
    /**
     * This is the only field that is not final: it is the binding variable, replaced through
     * setAlertSettings and null until that is first called.
     */
    public AlertSettingsBean alertSettings;
    /**
     * Six switches pair detection with its message push for cry, move and voice; the other two are
     * auto alarm and auto play music.
     */
    public final CheckBox cbAutoAlarm;
    public final CheckBox cbAutoPlayMusic;
    public final CheckBox cbCryCheckMsgPush;
    public final CheckBox cbCryCheckSwitch;
    public final CheckBox cbMoveCheckMsgPush;
    public final CheckBox cbMoveCheckSwitch;
    public final CheckBox cbVoiceCheckMsgPush;
    public final CheckBox cbVoiceCheckSwitch;
    public final RelativeLayout musicList;
    public final TextView tvMusicName;
    public final TextView playMusic;
    public final TitleView viewTitle;

    public AlertSettingsBinding(Object obj, View view, int localFieldCount, CheckBox cbAutoAlarm, CheckBox cbAutoPlayMusic,
                                CheckBox cbCryCheckMsgPush, CheckBox cbCryCheckSwitch, CheckBox cbMoveCheckMsgPush,
                                CheckBox cbMoveCheckSwitch, CheckBox cbVoiceCheckMsgPush, CheckBox cbVoiceCheckSwitch,
                                RelativeLayout musicList, TextView tvMusicName, TextView playMusic, TitleView viewTitle) {
        // localFieldCount is passed to ViewDataBinding as the number of observable local fields
        // the subclass tracks.
        super(obj, view, localFieldCount);
        // Each view is assigned once here, so the binding keeps pointing at the views of the one
        // layout it was created for.
        this.cbAutoAlarm = cbAutoAlarm;
        this.cbAutoPlayMusic = cbAutoPlayMusic;
        this.cbCryCheckMsgPush = cbCryCheckMsgPush;
        this.cbCryCheckSwitch = cbCryCheckSwitch;
        this.cbMoveCheckMsgPush = cbMoveCheckMsgPush;
        this.cbMoveCheckSwitch = cbMoveCheckSwitch;
        this.cbVoiceCheckMsgPush = cbVoiceCheckMsgPush;
        this.cbVoiceCheckSwitch = cbVoiceCheckSwitch;
        this.musicList = musicList;
        this.tvMusicName = tvMusicName;
        this.playMusic = playMusic;
        this.viewTitle = viewTitle;
    }

    /**
     * Implementations store the value, mark the binding dirty and request a rebind.
     */
    public abstract void setAlertSettings(AlertSettingsBean alertSettings);
}
