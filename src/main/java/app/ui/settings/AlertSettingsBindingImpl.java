/*
 * Binds an alert settings bean to eight checkboxes and a music name text view. A setter stores the
 * bean and marks bit `0x1` dirty; `invalidateAll` marks bit `0x8`. `executeBindings` clears the
 * flags and rewrites every bound view when either bit is set. The constructor collects thirteen
 * views, clears their binding tags, registers this binding on the root view, and invalidates so
 * the first pass fills every view.
 */
package app.ui.settings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.kunluiot.app.R;

public class AlertSettingsBindingImpl extends AlertSettingsBinding {
    /**
     * Maps layout ids to binding slots 10–12 for views that `collectViews` finds by id rather than
     * by binding tag.
     */
    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's `invalidateAll` replaces it with `0x8`
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        sViewIds.put(R.id.view_title,10);
        sViewIds.put(R.id.play_music,11);
        sViewIds.put(R.id.music_list,12);
    }

    public AlertSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: indexes 0–9 hold tagged views and 10–12 hold the ones listed in
        // `sViewIds`.
        this(bindingComponent, root, collectViews(bindingComponent, root, 13));
    }
    private AlertSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the order of the parent constructor's parameters. For
        // example, `bindings[3]` becomes the first checkbox and `bindings[12]` the relative
        // layout.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.belvara.iot.view.component.TitleView) bindings[10]
            );
        // Binding tags are cleared so the views no longer carry the markers used to find them.
        this.cbAutoAlarm.setTag(null);
        this.cbCryCheckSwitch.setTag(null);
        this.cbMoveCheckSwitch.setTag(null);
        this.cbAutoPlayMusic.setTag(null);
        this.cbCryCheckMsgPush.setTag(null);
        this.cbMoveCheckMsgPush.setTag(null);
        this.cbVoiceCheckMsgPush.setTag(null);
        this.cbVoiceCheckSwitch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMusicName.setTag(null);
        // Registers this binding on the root so it can be retrieved from the view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty so the first pass binds all nine views, even while
        // `alertSettings` is still null.
        invalidateAll();
    }

    // Fills an array with the layout's views, indexed by their binding position
    private static Object[] collectViews(DataBindingComponent bindingComponent, View root, int count) {
        Object[] bindings = new Object[count];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, sViewIds, true);
        return bindings;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-rebind bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit remains, that is, until `executeBindings` has taken and
        // cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlertSettings(com.belvara.iot.bean.camera.AlertSettingsBean AlertSettings) {
        // The field is stored before the flag is set, so the pass triggered by the flag reads the
        // new bean.
        this.alertSettings = AlertSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Requests a rebind, which leads to `executeBindings` applying the new bean.
        super.requestRebind();
    }

        @Override
        public void executeBindings() {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // marks them dirty again, and the next pass handles it.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        boolean androidXfBaseEntityAlarmSettingsBeanGetAutoAlarmEqualsAndroidXMusic = false;
        com.belvara.iot.bean.camera.MusicData androidXAndroidXBaseEntityAlarmSettingsBeanGetMusicData = null;
        boolean androidXfBaseEntityAlarmSettingsBeanGetAutoPlayMusicEqualsAndroidXMusic = false;
        boolean androidXfBaseEntityAlarmSettingsBeanGetCryCheckMsgPushEqualsAndroidXMusic = false;
        boolean androidXfBaseEntityAlarmSettingsBeanGetMoveCheckSwitchEqualsAndroidXMusic = false;
        boolean androidXfBaseEntityAlarmSettingsBeanGetMoveCheckMsgPushEqualsAndroidXMusic = false;
        boolean androidXAndroidXBaseEntityAlarmSettingsBeanGetVoiceCheckMsgPushEqualsAndroidXMusic = false;
        com.belvara.iot.bean.camera.AlertSettingsBean alertSettings = this.alertSettings;
        boolean androidXfBaseEntityAlarmSettingsBeanGetCryCheckSwitchEqualsAndroidXMusic = false;
        java.lang.String androidBoolMUsicNameAndroidStringDefaultBellBells = null;
        boolean androidXAndroidXBaseEntityAlarmSettingsBeanGetVoiceCheckSwitchEqualsAndroidXMusic = false;

        // Mask `0x9` covers both the setter bit and the full-rebind bit. For example, `0x8 & 0x9`
        // is nonzero and binds, and so is `0x1`; `0x2 & 0x9` is zero and skips.
        if ((dirtyFlags & 0x9L) != 0) {
        // With a null bean, every checkbox value stays false and the music name stays null, so the
        // views are cleared.
        if (alertSettings != null) {
            // read alertSettings.autoAlarm
            androidXfBaseEntityAlarmSettingsBeanGetAutoAlarmEqualsAndroidXMusic = (alertSettings.getAutoAlarm() == 1);
            // read alertSettings.moveCheckSwitch
            androidXfBaseEntityAlarmSettingsBeanGetMoveCheckSwitchEqualsAndroidXMusic = (alertSettings.getMoveCheckSwitch() == 1);
            // read alertSettings.cryCheckSwitch
            androidXfBaseEntityAlarmSettingsBeanGetCryCheckSwitchEqualsAndroidXMusic = (alertSettings.getCryCheckSwitch() == 1);
            // read alertSettings.voiceCheckSwitch
            androidXAndroidXBaseEntityAlarmSettingsBeanGetVoiceCheckSwitchEqualsAndroidXMusic = (alertSettings.getVoiceCheckSwitch() == 1);
            // read alertSettings.musicData
            androidXAndroidXBaseEntityAlarmSettingsBeanGetMusicData = alertSettings.getMusicData();
            // read alertSettings.voiceCheckMsgPush
            androidXAndroidXBaseEntityAlarmSettingsBeanGetVoiceCheckMsgPushEqualsAndroidXMusic = (alertSettings.getVoiceCheckMsgPush() == 1);
            // read alertSettings.autoPlayMusic
            androidXfBaseEntityAlarmSettingsBeanGetAutoPlayMusicEqualsAndroidXMusic = (alertSettings.getAutoPlayMusic() == 1);
            // read alertSettings.moveCheckMsgPush
            androidXfBaseEntityAlarmSettingsBeanGetMoveCheckMsgPushEqualsAndroidXMusic = (alertSettings.getMoveCheckMsgPush() == 1);
            // read alertSettings.cryCheckMsgPush
            androidXfBaseEntityAlarmSettingsBeanGetCryCheckMsgPushEqualsAndroidXMusic = (alertSettings.getCryCheckMsgPush() == 1);
        }
        // The name is read only when music data exists; otherwise the text view gets null and
        // shows empty.
        if(androidXAndroidXBaseEntityAlarmSettingsBeanGetMusicData != null) {
            // read alertSettings.musicData.name
            androidBoolMUsicNameAndroidStringDefaultBellBells = androidXAndroidXBaseEntityAlarmSettingsBeanGetMusicData.getName();
        }
        }
        // Each switch is checked only when its getter returns exactly 1. Any other value, such as
        // 0 or 2, leaves it unchecked.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAutoAlarm, androidXfBaseEntityAlarmSettingsBeanGetAutoAlarmEqualsAndroidXMusic);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCryCheckSwitch, androidXfBaseEntityAlarmSettingsBeanGetCryCheckSwitchEqualsAndroidXMusic);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMoveCheckSwitch, androidXfBaseEntityAlarmSettingsBeanGetMoveCheckSwitchEqualsAndroidXMusic);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAutoPlayMusic, androidXfBaseEntityAlarmSettingsBeanGetAutoPlayMusicEqualsAndroidXMusic);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCryCheckMsgPush, androidXfBaseEntityAlarmSettingsBeanGetCryCheckMsgPushEqualsAndroidXMusic);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMoveCheckMsgPush, androidXfBaseEntityAlarmSettingsBeanGetMoveCheckMsgPushEqualsAndroidXMusic);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbVoiceCheckMsgPush, androidXAndroidXBaseEntityAlarmSettingsBeanGetVoiceCheckMsgPushEqualsAndroidXMusic);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbVoiceCheckSwitch, androidXAndroidXBaseEntityAlarmSettingsBeanGetVoiceCheckSwitchEqualsAndroidXMusic);
            // `TextViewBindingAdapter.setText` receives the name, or null when there is no bean or
            // no music data.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicName, androidBoolMUsicNameAndroidStringDefaultBellBells);
        }
    }
}
