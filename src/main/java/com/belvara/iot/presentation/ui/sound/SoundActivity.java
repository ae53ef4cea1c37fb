/*
 * Builds the smart-speaker home screen and its "more" menu. initView reads the speech product id,
 * device id and device name from the launching Intent and saves the two ids as preferences. It
 * then fills a vertical RecyclerView from the three parallel menu arrays. initData asks DcaUtils
 * for device info and refreshes row 0 once the Wi-Fi state arrives; that callback uses the
 * adapter, so initView must have run first. The title bar's right button opens a popup whose info
 * and sync entries come back through onClick, and the sync entry shows a progress dialog whose
 * confirm button runs a callback.
 */
package com.belvara.iot.presentation.ui.sound;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.device.DeviceBasicInfo;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;

import app.sound.ui.SoundControlAdapter;
import app.camera.listener.CameraStubListener;
import media.ListPresenter;
import app.ui.namerule.SoundPickerDialog;
import app.ui.helper.DcaUtils;
import app.ui.helper.LoadingSwitchRunnable;
import app.ui.helper.DialogDismissCallbackClickListener;
import app.callback.ResultCallback;
import app.callback.SimpleCallback;
import app.common.json.DeviceUtils;
import app.common.json.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 音响
 */
public class SoundActivity extends BaseMvpActivity<ListPresenter> implements CameraStubListener, View.OnClickListener {

    public static final String TAG = SoundActivity.class.getSimpleName();

    /**
     * The three menu arrays are parallel: index i of titles, descriptions and icons describes one
     * row, so all must keep the same length (eight) and order. Entries read from
     * MainApplication.sInstance are resolved when this class is first loaded, so that instance must
     * already exist.
     */
    public static final String[] menuTitles = new String[]{MainApplication.sInstance.getString(R.string.homepage), "视频通话",
            "通讯录", "对话记录", "场景", "自定义回答", "我的收藏", "音箱设备列表"};

    public static final String[] menuDescriptions = new String[]{MainApplication.sInstance.getString(R.string.childrens_stories_chinese_culture_poetry_childrens_songs), "可以通过设备与通讯录 家人视频通话",
            "可以通过通讯录里与家人联系", MainApplication.sInstance.getString(R.string.view_your_conversations_with_your_device), "只需一句话，复杂任务轻松搞定",
            "添加个性问答，给生活添加乐趣", "将喜欢的故事，收藏至我的收藏","同步至音箱的设备使用技能说明"};

    public static final int[] menuIcons = new int[]{R.drawable.ic_main, R.drawable.ic_video, R.drawable.ic_contracts, R.drawable.ic_chat, R.drawable.ic_sence,R.drawable.ic_re_voice,R.drawable.ic_shoucan,R.drawable.soundlist};
    @BindView(R.id.rv_bottom)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_title_content)
    public TextView titleTv;

    @BindView(R.id.v_statues)
    public View v_statues;

    @BindView(R.id.iv_title_right_icon)
    public ImageView imageView;
    /**
     * Created in initView; the device-info callback and the sync callback both notify it, so
     * neither may run before initView.
     */
    public SoundControlAdapter adapter;
    /**
     * Holds the popup most recently opened from the title bar; onClick dismisses it after an info
     * or sync tap, and those entries only exist inside a popup that was stored here.
     */
    public PopupWindow moreMenuPopup;
    /**
     * Static, so one value is shared by every instance; each initView overwrites it with its own
     * Intent extra, and the sync entry passes the latest value on.
     */
    public static String speechProductId;
    public String deviceId;
    public String deviceName;
    public int statusBarHeight;
    /**
     * Set only in the sync callback, as the localized sync-time prefix followed by the string
     * handed to the callback, and also saved under "soundsynctime".
     */
    public String syncTime;
    /**
     * Navigation bar height read in initView; zero means no bottom padding is added.
     */
    public int bottomInset = 0;

    @Override
    public int getLayoutId() {
        return R.layout.ac_sound;
    }

    @BindView(R.id.root_layout)
    public LinearLayout rootLayout;

    /**
     * Stays false until device info is delivered; a failed fetch leaves it false.
     */
    public boolean wifiConnected = false;
    /**
     * The extra keys written here must match the ones initView reads back; a missing extra comes
     * back as null there.
     */
    public static void start(Context context, String speechProductId, String deviceId, String deviceName) {
        Intent intent = new Intent(context, SoundActivity.class);
        intent.putExtra("speechProductId", speechProductId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", deviceName);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        DcaUtils.fetchDeviceInfo(new ResultCallback() {
            @Override
            public void deliver(Object data) {
                // The callback's data must be a DeviceBasicInfo, or this cast throws
                // ClassCastException.
                DeviceBasicInfo deviceBasicInfo = (DeviceBasicInfo) data;
                wifiConnected = deviceBasicInfo.isWifiState();
                // Only the first row is redrawn after the Wi-Fi state changes, not the whole list.
                adapter.notifyItemChanged(0);
            }

            // Failure is ignored, so the screen keeps showing the default Wi-Fi state.
            @Override
            public void fail(String code, String msg) {

            }
        });
    }

    @Override
    public void initView() {
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The spacer view is resized to the status bar height, and setLayoutParams is called again
        // so the new height takes effect in layout.
        ViewGroup.LayoutParams linearParams = v_statues.getLayoutParams();
        linearParams.height = statusBarHeight;
        v_statues.setVisibility(View.VISIBLE);
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_44);
        v_statues.setLayoutParams(linearParams);
        d.i.a.a.d.m.q.AppUtils.setDarkStatusBarIcons(this, false);
        d.i.a.a.d.m.q.AppUtils.getVersionCode(this);
        titleTv.setText(MainApplication.sInstance.getString(R.string.smart_speaker));
        speechProductId = getIntent().getStringExtra("speechProductId");
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        // The ids are persisted under "sound_deviceId" and "sound_productId"; null extras are
        // stored as given.
        DeviceUtils.putPreference(this, "sound_deviceId", deviceId);
        DeviceUtils.putPreference(this, "sound_productId", speechProductId);
        // The presenter is built here rather than injected and is handed this activity as its
        // view.
        presenter = new ListPresenter();
        presenter.view = this;
        // The adapter gets the three parallel arrays, so their matching lengths decide how many
        // rows appear.
        adapter = new SoundPickerDialog(this,this, menuTitles, menuDescriptions, menuIcons);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        bottomInset = d.i.a.a.d.m.q.AppUtils.getNavigationBarHeight(this);
        // Bottom padding equal to the navigation bar height is applied only when that height is
        // non-zero.
        if (bottomInset != 0) {
            rootLayout.setPadding(0, 0, 0, bottomInset);
        }
    }

    /**
     * Reached through the debounced listeners that SoundActivity_ViewBinding attaches to the two
     * title-bar frames.
     */
    @OnClick({R.id.fl_title_left, R.id.fl_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_title_left:
                finish();
                break;
            case R.id.fl_title_right:
                // The popup is placed against the right icon, not against the frame that was
                // tapped.
                View anchor = imageView;
                //弹出更多的选项
                View popView = LayoutInflater.from(this).inflate(R.layout.pop_sound_right, null);
                // A new PopupWindow is built on every tap; only the newest one is kept in
                // moreMenuPopup.
                PopupWindow popupWindow = new PopupWindow(this);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                //点击外面消失
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(true);
                //获取焦点，使底部消失
                popupWindow.setFocusable(true);
                popupWindow.setContentView(popView);
                TextView tv_info = popView.findViewById(R.id.tv_info);
                tv_info.setOnClickListener(this);
                TextView tv_sync = popView.findViewById(R.id.tv_sync);
                tv_sync.setOnClickListener(this);
                //设置位于按钮中间
                popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The popup is measured with UNSPECIFIED specs before it is shown so that its
                // width is known; for example, a 48 px anchor and a 120 px popup give 24 - 60 =
                // -36, which centres the popup under the icon.
                int xoff = -popView.getMeasuredWidth() / 2;
                popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2 + xoff, 0);
                // Stored so that onClick can dismiss it after an entry is chosen.
                moreMenuPopup = popupWindow;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles taps from the popup's text views and from an iv_scan view that is not part of
        // this popup.
        int id = v.getId();
        //音箱更多的listener
        if (id == R.id.iv_scan) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.the_function_has_not_been_developed_yet));
        } else if (id == R.id.tv_info) {
            SoundInfoActivity.start(this, deviceName, deviceId);
            // The popup is dismissed after the info screen has been started with the device name
            // and id.
            moreMenuPopup.dismiss();
        } else if (id == R.id.tv_sync) {
            // The sync request goes out before the dialog is built, and its result is not awaited
            // here.
            DcaUtils.syncSmartHomeSkill(speechProductId);
            // Runs later, when the dialog's confirm button is tapped; it stores the sync time,
            // redraws every row and opens NameRuleActivity with type 1.
            SimpleCallback simpleCallback = new SimpleCallback() {
                @Override
                public void notify(String value) {
                    syncTime = MainApplication.sInstance.getString(R.string.synchronization_update_time) + value;
                    DeviceUtils.putPreference(SoundActivity.this, "soundsynctime", syncTime);
                    adapter.notifyDataSetChanged();
                    NameRuleActivity.startWithType(SoundActivity.this, 1);
                }
            };
            View dialogView = LayoutInflater.from(this).inflate(R.layout.sound_dialog, null);
            Dialog dialog = new Dialog(this);
            // The dialog cannot be closed by tapping outside it, so the confirm button is the way
            // out.
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown first, and its window's content, background, gravity and size
            // are set afterwards.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(dialogView);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A fixed size from dimension resources is used instead of wrap_content.
            lp.width = getResources().getDimensionPixelSize(R.dimen.dp_285);
            lp.height = getResources().getDimensionPixelSize(R.dimen.dp_182_5);
            window.setAttributes(lp);
            final LinearLayout progressLinearLayout = dialogView.findViewById(R.id.progressLl);
            final LinearLayout successLinearLayout = dialogView.findViewById(R.id.successLl);
            ImageView progressImageView = dialogView.findViewById(R.id.iv_progress);
            // The iv_progress image must carry an AnimationDrawable, or this cast throws.
            AnimationDrawable drawable = (AnimationDrawable) progressImageView.getDrawable();
            drawable.start();
            // The dialog opens with the progress layout visible and the success layout hidden.
            progressLinearLayout.setVisibility(View.VISIBLE);
            successLinearLayout.setVisibility(View.GONE);
            View content = findViewById(android.R.id.content);
            // After 2000 ms, a LoadingSwitchRunnable holding both layouts and the running
            // animation is run on the activity's content view.
            content.postDelayed(new LoadingSwitchRunnable(progressLinearLayout, successLinearLayout, drawable), 2000);
            TextView tv_time = dialogView.findViewById(R.id.tv_time);
            // The date uses the yyyy-MM-dd pattern with the default locale and time zone. The same
            // string is shown in the dialog and handed to the confirm listener.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String today = simpleDateFormat.format(new Date());
            tv_time.setText(MainApplication.sInstance.getString(R.string.update_time) + today);
            TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
            tv_sure.setOnClickListener(new DialogDismissCallbackClickListener(dialog, simpleCallback, today));
            // The popup is dismissed, but the sync dialog stays open.
            moreMenuPopup.dismiss();
        }
    }
}
