/*
 * Shows the signed-in account's avatar, nickname and phone number, and opens a separate edit
 * screen for each row. The first data comes from the application's cached account through
 * showAccount. Two AccountPresenter instances are made from the same class: one reports avatar
 * uploads and the other reports profile reloads, and both report back through this activity's
 * callback methods. A new avatar is picked and cropped in a picture selector, shown from the local
 * file at once, and uploaded. The CDN URL returned by the upload is then sent as a profile update.
 * Event-bus messages from the edit screens trigger a profile refresh.
 */
package com.belvara.iot.presentation.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.UploadAvatarResponse;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.bumptech.glide.Glide;
import app.common.log.Logger2;
import app.api.ApiClient;
import app.account.AccountContract;
import app.account.AccountPresenter;
import app.account.NicknameRequestCallback;
import app.ui.helper.DcaUtils;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import d.modules.base.util.MessageTask;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements both presenter callback interfaces, so each presenter's results land in the matching
 * method below rather than in a listener object.
 */
public class AccountInfoActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, AccountContract.AvatarCallback, AccountContract.ProfileCallback {


    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.civ_head_photo)
    public CircleImageView mCivHeadPhoto;
    @BindView(R.id.item_user_nickname)
    public ItemView mItemUserNickname;
    @BindView(R.id.item_phone)
    public ItemView mItemPhone;
    @BindView(R.id.item_other_bind_account)
    public ItemView mItemOtherBindAccount;
    @BindView(R.id.item_change_password)
    public ItemView mItemChangePassword;

    /**
     * Set only through showAccount. While it is null, the click handlers ignore the rows that
     * need it to build their intent.
     */
    public AccountResponse account = null;

    /**
     * Both presenter fields are declared as AccountContract but are cast to AccountPresenter
     * wherever they are used.
     */
    public AccountContract avatarPresenter = null;
    public AccountContract infoPresenter = null;
    /**
     * Holds the last successful upload response so that onAvatarFailed can read its CDN URL later.
     */
    public UploadAvatarResponse avatarResponse = null;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Code 1 carries the new nickname as a String in data, and the row shows it before the
        // refresh returns. Code 2 only refreshes. Any other code is ignored.
        switch (message.code) {
            case 1:
                String newNickName = (String) message.data;
                mItemUserNickname.setItemRightName(newNickName);
                ((AccountPresenter) infoPresenter).refreshProfile();
                break;
            case 2:
                ((AccountPresenter) infoPresenter).refreshProfile();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void initData() {
        // May be null. showAccount stores it anyway, and the click guard then blocks the rows that
        // need it.
        AccountResponse account = MainApplication.sInstance.getAccountInfo();
        showAccount(account);
        // The same presenter class is built twice with different callback types, so upload results
        // and profile results reach different methods.
        avatarPresenter = new AccountPresenter((Context) this, (AccountContract.AvatarCallback) this);
        infoPresenter = new AccountPresenter((Context) this, (AccountContract.ProfileCallback) this);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.account_information), true, false);
        mViewTitle.setOnTitleClick(this);

        mItemUserNickname.setItemName(MainApplication.sInstance.getString(R.string.user_nickname));
        mItemPhone.setItemName(MainApplication.sInstance.getString(R.string.cell_phone_number));
        mItemOtherBindAccount.setItemName(MainApplication.sInstance.getString(R.string.social_account_binding));
        mItemChangePassword.setItemName(MainApplication.sInstance.getString(R.string.change_account_password));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.item_change_password, R.id.item_other_bind_account, R.id.item_phone, R.id.item_user_nickname, R.id.ll_head_photo})
    public void onViewClicked(View view) {
        // Only the avatar row works without an account, because it is the one branch that never
        // reads account.
        if (account == null && view.getId() != R.id.ll_head_photo) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_change_password: //修改账户密码
                startActivity(new Intent(AccountInfoActivity.this, ChangePasswordActivity.class)
                        .putExtra("phoneNumber", account.getPhoneNumber()));
                break;
            case R.id.item_other_bind_account: //第三方账户绑定
                startActivity(new Intent(AccountInfoActivity.this, BindSocialAccountActivity.class)
                        .putExtra("thirdAccount", (Serializable) account.getThirdAccount()));
                break;
            case R.id.item_phone: //手机号码
                startActivity(new Intent(AccountInfoActivity.this, ChangePhoneNumActivity.class)
                        .putExtra("phoneNumber", account.getPhoneNumber()));
                break;
            case R.id.item_user_nickname: //用户昵称
                startActivity(new Intent(AccountInfoActivity.this, ChangeNicknameActivity.class)
                        .putExtra("nickname", account.getName()));
                break;
            case R.id.ll_head_photo: //用户头像

                WeakReference<Activity> mContext = new WeakReference<>(AccountInfoActivity.this);
                WeakReference<Fragment> mFragment = new WeakReference<>(null);


                // The options are set on the config returned by getCleanInstance. The intent below
                // carries no extras, so these settings must be made before the launch.
                PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
                config.mimeType = 1;
                config.selectionMode = 1;
                config.enableCrop = true;
                config.circleDimmedLayer = true;


                // A rapid second tap returns here, after the config is set but before any launch.
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                Activity activity = mContext.get();
                if (activity == null) {
                    return;
                }

                // Request code 188 links this launch to the check in onActivityResult.
                Intent intent = new Intent(activity, PictureSelectorActivity.class);
                Fragment fragment = mFragment.get();
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 188);
                } else {
                    activity.startActivityForResult(intent, 188);
                }
                // The selector slides in from the bottom, and 0 means no exit animation for this
                // screen.
                activity.overridePendingTransition(R.anim.slide_bottom_in, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through with no upload.
        if (resultCode == RESULT_OK && requestCode == 188) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // The cropped copy's path is used because cropping was enabled in the picker
                // config. Each returned item triggers its own upload.
                String cutPath = media.getCutPath();
                File file = new File(cutPath);
                ((AccountPresenter) avatarPresenter).uploadAvatar(file);
                //先显示本地裁剪后的头像
                Glide.with(this).load(file).into(mCivHeadPhoto);
            }
        }
    }

    @Override
    public void onProfileLoaded(AccountResponse account) {
        // A reloaded profile replaces the stored account and redraws the rows.
        showAccount(account);
    }

    @Override
    public void onAvatarUploaded(UploadAvatarResponse response) {

        // Saved before the update request so that onAvatarFailed has a response to read.
        avatarResponse = response;
        AccountPresenter presenter = (AccountPresenter) avatarPresenter;
        String fileCDNUrl = response.getFileCDNUrl();
        //将上传后的头像地址更新到账户信息中
        HashMap smallAvatar = Logger2.newHashMap("small", fileCDNUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatarUrl", smallAvatar);
        String json = JsonUtils2.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and its result is observed on the main thread. It
        // is handled by NicknameRequestCallback together with the avatar presenter and the same
        // JSON.
        new ApiClient("https://uaa-openapi.example", true).getService().updateUserProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NicknameRequestCallback(presenter, presenter, 204, json));
    }

    @Override
    public void onAvatarFailed(StateResult state) {
        // Reads the URL saved by onAvatarUploaded and passes it to DcaUtils.updateAvatar.
        String bucketName = avatarResponse.getFileCDNUrl();
        DcaUtils.updateAvatar(bucketName);
        //延迟2秒发送刷新广播
        EventMessage2<Integer> message = new EventMessage2<>();
        message.code = 60;
        // This one-shot Timer runs the message task on its own background thread, not the main
        // thread, 2000 ms after scheduling.
        final Timer timer = new Timer();
        final Runnable task = new MessageTask(message);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Cancelling in finally stops the timer's thread after this single run, even
                    // if the task throws.
                    timer.cancel();
                }
            }
        }, 2000L);
    }

    /**
     * Empty, as is onAgeLoaded: neither result changes this screen.
     */
    public void onError(int code) {

    }

    @Override
    public void onAgeLoaded(int age) {

    }

    /**
     * Stores the argument even when it is null, so onViewClicked sees the current state. A null
     * account leaves the views as they were.
     */
    public final void showAccount(AccountResponse account){
        this.account = account;
        if (this.account == null) {
            return;
        }

        // The default head image is shown until Glide finishes loading the small avatar URL.
        Glide.with(this).load(this.account.getAvatarUrl().getSmall())
                .placeholder(R.drawable.ic_default_head)
                .into(mCivHeadPhoto);

        mItemUserNickname.setItemRightName(this.account.getName());
        mItemPhone.setItemRightName(this.account.getPhoneNumber());
    }
}
