/*
 * Drives music playback on a remote speaker through DcaSdk and mirrors its state on screen. The
 * launch Intent supplies a song list as JSON, an optional album and a start index. Clicks go out
 * as DcaSdk media or user-manager requests, each wrapped in a callback object that holds the
 * presenter, and the presenter's view is set to this activity. MQTT events from the device arrive
 * through mqttListener and trigger the same kind of playlist refresh. The awaitingFirstLoad and
 * switchingTrack flags decide whether a playlist result only updates title and like state or opens
 * the bottom playlist popup. initData relies on the presenter, musicList, album and position that
 * initView sets up.
 */
package com.belvara.iot.presentation.ui.sound;

import app.ui.dialog.LoadingDialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;
import com.quavador.dca.mqtt.MqttListener;
import com.quavador.dca.mqtt.MqttManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.PlayingMusicListAdapter;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.CircleImageView;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.music.callback.MusicCallback;
import app.ui.helper.ListDividerDecoration;
import app.ui.helper.LoadMorePlayListListener;
import app.ui.helper.PlayMusicItemClickListener;
import app.ui.helper.PopupDismissClickListener;
import app.ui.helper.RefreshPlayListListener;
import app.ui.helper.SharedValues;
import app.ui.helper.TimeHolder;
import app.ui.helper.WindowAlphaRestoreListener;
import app.ui.namerule.HeadPhotoTarget;
import media.CollectSuccessCallback;
import media.CancelCollectCallback;
import media.MusicPlayListCallback;
import media.MusicPresenter;
import media.PauseCallback;
import media.ErrorRetryCallback;
import media.MusicBeanCallback;
import media.MusicInfoCallback;
import media.PlayErrorCallback;
import media.PlayerModeCallback;
import media.ResumeCallback;
import media.StopCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for title bar left and right clicks and receives the MusicCallback playback
 * notifications.
 */
public class MusicPlayerActivity extends BaseMvpActivity<MusicPresenter> implements TitleView.OnTitleClickListener, MusicCallback {
    public static final String TAG = MusicPlayerActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView viewTitle;
    @BindView(R.id.civ_head_photo)
    public CircleImageView civHeadPhoto;
    @BindView(R.id.chk_repeat)
    public CheckBox chkRepeat;
    @BindView(R.id.chk_play)
    public CheckBox chkPlay;
    @BindView(R.id.chk_like)
    public CheckBox chkLike;
    @BindView(R.id.tv_title)
    public TextView titleTv;

    /**
     * Filled once from the launch Intent; position indexes into it.
     */
    public List<MusicBean> musicList = new ArrayList<>();
    public AlbumBean album;
    public int position = 0;
    /**
     * pageNum is only read in this class, so every playlist load asks for page 0 with 20 entries.
     */
    public int pageNum = 0;
    public int pageSize = 20;
    public ObjectAnimator coverAnimator;
    /**
     * Holds 1 or 2; chkRepeat is checked only for 2.
     */
    public int playMode = 1;
    public MusicBean currentMusic;
    /**
     * While true, the next playlist result only refreshes title and like state, clears the flag,
     * and in onPlayerListChanged also dismisses firstLoadDialog.
     */
    public boolean awaitingFirstLoad = true;
    public LoadingDialog firstLoadDialog;
    /**
     * Set by any like toggle; leaving the screen posts event 35 once and clears it.
     */
    public boolean likeChanged = false;
    /**
     * Set by the previous and next buttons and cleared only by the right title click; while set, a
     * playlist result does not open the popup.
     */
    public boolean switchingTrack = false;

    /**
     * Starts the screen with no list, album or index extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MusicPlayerActivity.class);
        context.startActivity(starter);
    }

    /**
     * The extra keys "dataListJson", "albumBean" and "p" must match the ones initView reads; the
     * album travels as a Serializable extra.
     */
    public static void startWithAlbum(Context context, List<MusicBean> dataList, AlbumBean albumBean, int position) {
        String dataListJson = JsonUtils2.toJson(dataList);
        Intent starter = new Intent(context, MusicPlayerActivity.class);
        starter.putExtra("dataListJson", dataListJson);
        starter.putExtra("albumBean", albumBean);
        starter.putExtra("p", position);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_music_player;
    }

    @Override
    public void initView() {
        // The dialog is built only once; later initView calls just show it again.
        if (firstLoadDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_music, null);
            firstLoadDialog = new LoadingDialog(this);
            firstLoadDialog.setContentView(dialogView);
            firstLoadDialog.setCanceledOnTouchOutside(false);
            firstLoadDialog.show();
            Window dialogWindow = firstLoadDialog.getWindow();
            dialogWindow.setContentView(dialogView);
            // Zero dim and zero alpha leave the dialog window invisible while it stays up, until
            // onPlayerListChanged dismisses it on the first load.
            dialogWindow.setDimAmount(0.0f);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = 400; // 宽度
            lp.height = 400; // 高度
            lp.alpha = 0.0f; // 透明度
            dialogWindow.setAttributes(lp);
        } else {
            firstLoadDialog.show();
        }
        String dataListJson = getIntent().getStringExtra("dataListJson");
        // The anonymous TypeToken keeps the ArrayList<MusicBean> element type for JSON parsing.
        List<MusicBean> dataListTemp = JsonUtils2.fromJson(dataListJson, new TypeToken<ArrayList<MusicBean>>() {
        });
        musicList.addAll(dataListTemp);
        album = (AlbumBean) getIntent().getSerializableExtra("albumBean");
        // Falls back to the current value, 0, when no "p" extra was given.
        position = getIntent().getIntExtra("p", position);
        // Registered here and unregistered in onDestroy, but only if MQTT is still connected then.
        MqttManager.getInstance().registerListener(mqttListener);
        titleTv.setText(musicList.get(position).getMusicTitle());
        initTitleBar(viewTitle, MainApplication.sInstance.getString(R.string.background_music), true, true);
        viewTitle.setOnTitleClick(this);
        viewTitle.setTitleRightIcon(R.drawable.album_list);
        // Built here with view set to this activity, so every SDK callback constructed afterwards
        // carries it.
        presenter = new MusicPresenter();
        presenter.view = this;
        // Requests the device's current mode; onPlayerMode is where a PlayerMode sets playMode and
        // chkRepeat.
        DcaSdk.getMediaCtrlManager().getPlayerMode(new PlayerModeCallback(presenter));
        currentMusic = musicList.get(position);
    }

    @Override
    public void initData() {
        // With an album the whole album is played; otherwise only the song at position is sent.
        if (album != null) {
            DcaSdk.getMediaCtrlManager().playAlbum(album, new ErrorRetryCallback(presenter));
        } else {
            DcaSdk.getMediaCtrlManager().playSong(true, musicList.get(position), new PlayErrorCallback(presenter));
        }
        // The cover comes from the album front URL when there is an album, else from the song's
        // large cover, and is delivered to a HeadPhotoTarget.
        Glide.with(this)
                .load(album != null ? album.getFront_url() : musicList.get(position).getCover_url_large())
                .placeholder(R.drawable.ic_default_head)
                .into(new HeadPhotoTarget(this));

        if (musicList != null) {
            viewTitle.setTitleContent(MainApplication.sInstance.getString(R.string.background_music));
            titleTv.setText(musicList.get(position).getMusicTitle());

        }
    }

    @OnClick({R.id.chk_repeat, R.id.chk_play, R.id.imv_previous, R.id.imv_next, R.id.chk_like})
    public void onClick(final View view) {
        // The play, repeat and like CheckBoxes are CompoundButtons and have already toggled their
        // checked state before this runs; the previous and next image buttons fall to the else
        // branch.
        if (view instanceof CompoundButton) {
            switch (view.getId()) {
                case R.id.chk_repeat:
                    // switch between mode 1 and mode 2
                    int mode = 1;
                    // Requests the other mode: a current 2 asks for 1, any other value asks for 2.
                    if (playMode != 2) {
                        mode = 2;
                    }
                    DcaSdk.getMediaCtrlManager().setPlayerMode(mode, new StopCallback(presenter));
                    break;
                case R.id.chk_play:
                    CheckBox checkBox = (CheckBox) view;
                    long currentTimeMillis = System.currentTimeMillis();
                    // Every click updates the shared timestamp, even a rejected one. Clicks at
                    // 1000, 1300 and 1700 ms: the second is 300 ms after the first and is
                    // rejected; the third is only 400 ms after the second and is rejected as well.
                    boolean isValidateClick = currentTimeMillis - TimeHolder.lastTimestamp >= 500;
                    TimeHolder.lastTimestamp = currentTimeMillis;
                    if (isValidateClick) {
                        // Checked after the toggle means the user asked for playback, so resume;
                        // unchecked means pause.
                        if (checkBox.isChecked()) {
                            DcaSdk.getMediaCtrlManager().resume(new ResumeCallback(presenter));
                        } else {
                            DcaSdk.getMediaCtrlManager().pause(new PauseCallback(presenter));
                        }
                    } else {
                        // Undoes the toggle the CheckBox already applied, so a rejected click
                        // leaves the button as it was.
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                    break;
                case R.id.chk_like:
                    // Marked before the request result is known.
                    likeChanged = true;
                    if (chkLike.isChecked()) {
                        // Sends a one-item list holding currentMusic, which starts as the Intent's
                        // song and later becomes the playlist entry flagged as playing.
                        ArrayList<MusicBean> clipdata = new ArrayList<>();
                        clipdata.add(currentMusic);
                        DcaSdk.getUserManager().addCollection(clipdata, new CollectSuccessCallback(presenter));
                    } else {
                        ArrayList<MusicBean> clipdata = new ArrayList<>();
                        clipdata.add(currentMusic);
                        DcaSdk.getUserManager().deleteCollection(clipdata, new CancelCollectCallback(presenter));
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.imv_previous:
                    // The play button is shown as playing at once, and switchingTrack keeps later
                    // playlist results from opening the popup.
                    chkPlay.setChecked(true);
                    switchingTrack = true;
                    DcaSdk.getMediaCtrlManager().playPrev(new MusicInfoCallback(presenter));
                    break;
                case R.id.imv_next:
                    chkPlay.setChecked(true);
                    switchingTrack = true;
                    DcaSdk.getMediaCtrlManager().playNext(new MusicBeanCallback(presenter));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPlayStart() {
        presenter.loadMusicPlayList(pageNum, pageSize);
        DeviceUtils.putPreference(MusicPlayerActivity.this, "sound_haspalyedornot", 2);
        EventBus2.post(new EventMessage2(36));
    }

    @Override
    public void onPlayError() {
        coverAnimator.resume();
        chkPlay.setChecked(true);
        chkLike.setChecked(currentMusic.isIsfav());
        titleTv.setText(currentMusic.getMusicTitle());
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayPause() {
        // Shows paused and displays the speaker-connection failure toast.
        chkPlay.setChecked(false);
        coverAnimator.pause();
        ToastUtil.showToast(MusicPlayerActivity.this, MainApplication.sInstance.getString(R.string.failed_to_play_please_check_if_the_speaker_is_connected_successfully));
    }

    @Override
    public void onPlayNext() {
        // Flips playMode between 1 and 2 without updating chkRepeat.
        playMode = (playMode == 1) ? 2 : 1;
    }

    @Override
    public void onPlayPrevious() {

    }

    @Override
    public void onPlayerMode(PlayerMode playerMode) {
        // The device's curmodel becomes playMode, and chkRepeat is checked only when it equals 2.
        playMode = playerMode.getCurmodel();
        chkRepeat.setChecked(playMode == 2);
    }

    @Override
    public void onPlayerList(PlayerListResponse playerList) {
        // The first entry flagged as playing becomes currentMusic and sets the like box; if none
        // is flagged, currentMusic and the like box keep their earlier values.
        List<MusicBean> data = playerList.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIsplay()) {
                currentMusic = data.get(i);
                chkLike.setChecked(data.get(i).isIsfav());
                break;
            }
        }
        titleTv.setText(currentMusic.getMusicTitle());
        // Consumes the first-load flag; unlike onPlayerListChanged, this method never opens the
        // popup.
        if (awaitingFirstLoad) {
            awaitingFirstLoad = false;
            return;
        }
        if (switchingTrack) {
        }
    }

    @Override
    public void onMusic(MusicBean musicBean) {
        Gson gson = new Gson();
        String songJson = gson.toJson(musicBean);
        // onMusic and onMusicChanged both show the new title and set awaitingFirstLoad, so the
        // playlist they then load only refreshes the screen.
        titleTv.setText(musicBean.getMusicTitle());
        awaitingFirstLoad = true;
        presenter.loadMusicPlayList(pageNum, pageSize);
    }

    @Override
    public void onMusicChanged(MusicBean musicBean) {
        Gson gson = new Gson();
        String songJson = gson.toJson(musicBean);
        titleTv.setText(musicBean.getMusicTitle());
        awaitingFirstLoad = true;
        presenter.loadMusicPlayList(pageNum, pageSize);
    }

    @Override
    public void onPlayerListChanged(PlayerListResponse playerList) {
        // Three outcomes: a first load dismisses the dialog and shows playing; a track switch in
        // progress stops here; anything else opens the playlist popup.
        List<MusicBean> data = playerList.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIsplay()) {
                currentMusic = data.get(i);
                chkLike.setChecked(data.get(i).isIsfav());
                break;
            }
        }
        if (awaitingFirstLoad) {
            awaitingFirstLoad = false;
            firstLoadDialog.dismiss();
            chkPlay.setChecked(true);
            return;
        }
        // Keeps playlist results that follow previous or next from opening the popup.
        if (switchingTrack) {
            return;
        } else {
            int pagesize = pageSize;
            // Passed to the item click listener; when invoked it reloads the first playlist page.
            SharedValues.Callback3<MusicBean> callback3 = new SharedValues.Callback3<MusicBean>() {
                @Override
                public void invoke(MusicBean musicBean) {
                    presenter.loadMusicPlayList(pageNum, pageSize);
                }
            };
            // The current page goes into both SharedValues.width and SharedValues.height, and
            // width equal to 1 later disables pull-to-refresh.
            SharedValues.width = SharedValues.height = playerList.getPage();
            List<MusicBean> dataList = playerList.getData();
            View view = LayoutInflater.from(this).inflate(R.layout.pop_playingmusiclist, null, false);
            PopupWindow popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(view);
            // Dims the activity window to half alpha; WindowAlphaRestoreListener receives the same
            // params object when the popup is dismissed.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            PlayingMusicListAdapter mAdapter = new PlayingMusicListAdapter(R.layout.item_playingmusiclist, dataList);
            recyclerView.setLayoutManager(new LinearLayoutManager(MusicPlayerActivity.this, LinearLayoutManager.VERTICAL, false));
            ListDividerDecoration dataSettingDeco = new ListDividerDecoration(MusicPlayerActivity.this, 1, getResources().getDimensionPixelOffset(R.dimen.dp_0_5));
            dataSettingDeco.setDividerColor(MusicPlayerActivity.this, R.color.soundcontrol_devider_color);
            recyclerView.addItemDecoration(dataSettingDeco);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new PlayMusicItemClickListener(mAdapter, pagesize, callback3, popupWindow));
            SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeLayout);
            if (SharedValues.width == 1) swipeRefreshLayout.setEnabled(false);
            // Load-more stays on only while page is below total_page: page 1 of 3 enables it, page
            // 3 of 3 disables it.
            mAdapter.setEnableLoadMore((playerList.getPage() >= playerList.getTotal_page()) ? false : true);
            swipeRefreshLayout.setOnRefreshListener(new RefreshPlayListListener(pagesize, swipeRefreshLayout, mAdapter));
            mAdapter.setOnLoadMoreListener(new LoadMorePlayListListener(pagesize, mAdapter), recyclerView);
            TextView numTextView = view.findViewById(R.id.num_tv);
            // Shows the common prefix string, then total_count, then "首".
            numTextView.setText(MainApplication.sInstance.getString(R.string.common) + playerList.getTotal_count() + "首");
            TextView cancleTextView = view.findViewById(R.id.cancle_tv);
            cancleTextView.setOnClickListener(new PopupDismissClickListener(popupWindow));
            // Anchored at the bottom of the activity's content root.
            popupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new WindowAlphaRestoreListener(lp, MusicPlayerActivity.this));
        }
    }

    @Override
    public void onRightClick() {
        // Clears the switch flag so that a list result arriving with awaitingFirstLoad already
        // false opens the popup.
        switchingTrack = false;
        presenter.loadMusicPlayList(pageNum, pageSize);


    }

    @Override
    public void onLeftClick() {
        // Same exit path as the back key: a pending like change posts event 35 once, and the task
        // moves to the background without finishing the activity.
        if (likeChanged) {
            likeChanged = false;
            EventBus2.post(new EventMessage2(35));
        }
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        // Unregisters only while connected, then stores 2 under "sound_haspalyedornot" as
        // onPlayStart does.
        if (MqttManager.getInstance().isConnected()) {
            MqttManager.getInstance().unRegisterListener(mqttListener);
        }
        DeviceUtils.putPreference(MusicPlayerActivity.this, "sound_haspalyedornot", 2);
        super.onDestroy();
    }

    /**
     * Assigned when the activity is constructed, so it already exists when initView registers it.
     */
    public MqttListener mqttListener = new MqttListener() {
        @Override
        public void onPlayerPre(MusicBean bean) {
            // A track change made on the device shows playing and sets awaitingFirstLoad, so the
            // fetched playlist only refreshes title and like state.
            chkPlay.setChecked(true);
            awaitingFirstLoad = true;
            DcaSdk.getMediaCtrlManager().getMusicPlayList(pageNum, pageSize, new MusicPlayListCallback(presenter));
        }

        @Override
        public void onPlayerPlay(MusicBean bean) {
        }

        @Override
        public void onPlayerPause() {
            // Mirrors a device pause in the UI, sends a pause through the SDK, stores 1 under
            // "sound_haspalyedornot" and posts event 37.
            coverAnimator.pause();
            chkPlay.setChecked(false);
            DcaSdk.getMediaCtrlManager().pause(new PauseCallback(presenter));
            DeviceUtils.putPreference(MusicPlayerActivity.this, "sound_haspalyedornot", 1);
            EventBus2.post(new EventMessage2(37));
        }

        @Override
        public void onPlayerResume() {
            // Mirrors a device resume, sends a resume, stores 2 and posts event 38.
            coverAnimator.resume();
            chkPlay.setChecked(true);
            DcaSdk.getMediaCtrlManager().resume(new ResumeCallback(presenter));
            DeviceUtils.putPreference(MusicPlayerActivity.this, "sound_haspalyedornot", 2);
            EventBus2.post(new EventMessage2(38));
        }

        @Override
        public void onPlayerNext(MusicBean bean) {
            // Handled like onPlayerPre.
            chkPlay.setChecked(true);
            awaitingFirstLoad = true;
            DcaSdk.getMediaCtrlManager().getMusicPlayList(pageNum, pageSize, new MusicPlayListCallback(presenter));
        }

        @Override
        public void onPlayerMode(int mode) {
        }

        @Override
        public void onVolume(int volume) {
        }

        @Override
        public void onUnbind() {
        }

        @Override
        public void onAppOnline() {
        }

        @Override
        public void onAppOffline() {
        }

        @Override
        public void onDeviceInfo(DeviceInfo info, MusicBean bean) {
        }

        @Override
        public void onLike(MusicBean bean) {
        }

        @Override
        public void onCancelLike(MusicBean bean) {

        }

        @Override
        public void onBlueToothState(boolean state) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key and handles it like onLeftClick; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这是按下的返回键
            if (likeChanged) {
                likeChanged = false;
                EventBus2.post(new EventMessage2(35));
            }
            moveTaskToBack(true);//调用此方法,可以将Activity退到后台,但是设置为开启的Activity不会走销毁方法
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
