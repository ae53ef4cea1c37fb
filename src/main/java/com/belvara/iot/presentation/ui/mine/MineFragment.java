/*
 * Drives the "mine" tab screen: it labels the menu rows, shows the signed-in user's avatar, name
 * and device count, and runs an advertising banner. initData builds the account and advertising
 * presenters and starts their loads. The presenters answer through onProfileLoaded, onAgeLoaded
 * and onAdvertisingLoaded, which write into the bound views. Most menu taps first check
 * MainApplication's login info and open LoginActivity when it is null. Event codes 56 and 60 from
 * the event bus repeat the profile and count loads.
 */
package com.belvara.iot.presentation.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.bean.ServeArrayResponse;
import com.belvara.iot.presentation.ui.account.AccountInfoActivity;
import com.belvara.iot.presentation.ui.common.AboutActivity;
import com.belvara.iot.presentation.ui.common.CommonProblemActivity;
import com.belvara.iot.presentation.ui.common.FeedbackActivity;
import com.belvara.iot.presentation.ui.common.MessageActivity;
import com.belvara.iot.presentation.ui.common.OtherPlatformActivity;
import com.belvara.iot.presentation.ui.common.SettingActivity;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.family.FamilyManagementActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.utils.GlideImageLoader;
import com.belvara.iot.view.component.ItemView;
import com.belvara.lxlibrary.view.widget.CircleImageView;
import com.youth.banner.Banner;

import com.bumptech.glide.Glide;
import app.ui.base.BaseWebSocketFragment;
import app.account.AccountContract;
import app.account.AccountPresenter;
import advertising.AdvertisingContract;
import advertising.AdvertisingPresenter;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的
 */

public class MineFragment extends BaseWebSocketFragment implements AccountContract.ProfileCallback, AdvertisingContract.AdvertisingListener {

    @BindView(R.id.device_count)
    public TextView deviceCount;

    /**
     * Set in initData(); onEventMessage and initData call it through a cast to AccountPresenter,
     * so it must hold that class and must be assigned before onEventMessage runs.
     */
    public AccountContract minePresenter;
    /**
     * Stays null until initData() runs. onAdvertisingLoaded() is the callback for its load.
     */
    public AdvertisingContract mallPresenter = null;

    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onEventMessage(EventMessage2 eventMessage2) {
        // Codes 56 and 60 share one branch that reloads the profile and count only while login
        // info exists; every other code is ignored.
        switch (eventMessage2.code) {
            //同步账号信息和设备
            case 56:
            case 60:
                if (MainApplication.sInstance.getLoginInfo() != null) {
                    ((AccountPresenter) minePresenter).refreshProfile();
                    ((AccountPresenter) minePresenter).loadAge();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Autoplay starts here and stops in onStop, so the banner does not keep cycling while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        // start banner
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop banner
        mBanner.stopAutoPlay();
    }

    /**
     * Single handler for the eleven ids in the annotation; MineFragment_ViewBinding routes each
     * view's click here. Seven entries (user info, message, feedback, device, family, third-party
     * platform, settings) need login info and otherwise open LoginActivity; my mall, about, common
     * problem and voice control run without it.
     */
    @OnClick({R.id.ll_user_info, R.id.ll_message, R.id.ll_feedback, R.id.item_my_mall, R.id.item_device_management, R.id.item_family_management, R.id.item_other_platform,
            R.id.item_about, R.id.item_setting, R.id.item_common_problem, R.id.item_common_voice_ctrl})
    public void onViewClicked(View view) {
        switch (view.getId()) {//个人中心
            case R.id.ll_user_info:
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, AccountInfoActivity.class));
                }
                break;
            // 消息
            case R.id.ll_message:
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    // The unread count is turned into text for the readCount extra, so a count of
                    // 3 is sent as "3".
                    mContext.startActivity(
                            new Intent(mContext, MessageActivity.class)
                                    .putExtra("readCount", MainApplication.sInstance.unReadMessageCount + ""));
                }
                break;
            // 反馈
            case R.id.ll_feedback:
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    mContext.startActivity(
                            new Intent(mContext, FeedbackActivity.class));
                }
                break;
            // Unlike the other rows this opens no screen and needs no login; it hands -1 and
            // "switchMyMall" to AppHelper.postEvent.
            case R.id.item_my_mall:
                //我的商城
                d.a.b.a.AppHelper.postEvent(-1, "switchMyMall");
                break;
            case R.id.item_device_management:
                //设备管理
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, DeviceManagementActivity.class)
                            .putExtra("isDeviceManagement", true));
                }
                break;
            case R.id.item_family_management:
                //家庭管理
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    // Uses the fragment's own startActivity, as does the third-party platform
                    // case, while most other cases call it on mContext.
                    startActivity(new Intent(mContext, FamilyManagementActivity.class));
                }
                break;
            case R.id.item_other_platform:
                //第三方平台
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    startActivity(new Intent(mContext, OtherPlatformActivity.class));
                }
                break;
            case R.id.item_about:
                //关于
                mContext.startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.item_setting:
                //设置
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, SettingActivity.class));
                }
                break;
            case R.id.item_common_problem:
                //常见问题
                mContext.startActivity(new Intent(mContext, CommonProblemActivity.class));
                break;
            //语音控制
            case R.id.item_common_voice_ctrl:
                // Opens WebViewActivity with a fixed title and address, using the same title/url
                // extras that the banner click passes.
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("title", "语音控制")
                        .putExtra("url", "http://oss.vendor.example/VoiceControl/assistant/index.htm")
                );
                break;
            default:
                break;
        }
    }

    /**
     * Both presenters get this fragment as their callback, which is how results reach the
     * on...Loaded methods. The banner load is always started, while the profile and count loads
     * start only when login info exists.
     */
    @Override
    public void initData() {
        minePresenter = new AccountPresenter(mContext, this);
        mallPresenter = new AdvertisingPresenter(activity, this);
        // load Banner
        ((AdvertisingPresenter) mallPresenter).loadAdvertising("PERSONAL");
        if (MainApplication.sInstance.getLoginInfo() != null) {

            ((AccountPresenter) minePresenter).refreshProfile();
            ((AccountPresenter) minePresenter).loadAge();
        }

        // The voice-control row stays visible only when this check passes. initView() still sets
        // its name and icon either way.
        if (!d.i.a.a.d.m.q.AppUtils.isChinese()) {
            mItemVoiceCtrl.setVisibility(View.GONE);
        }

    }

    /**
     * Gives each ItemView row its label and left icon; the about row reads its string through the
     * fragment's getString, while the others go through MainApplication.sInstance.
     */
    @Override
    public void initView() {
        mItemMyMall.setItemName(MainApplication.sInstance.getString(R.string.my_mall));
        mItemMyMall.setLeftIcon(R.drawable.ic_fragment_mine_my_mall);

        mItemDeviceManagement.setItemName(MainApplication.sInstance.getString(R.string.device_management));
        mItemDeviceManagement.setLeftIcon(R.drawable.ic_fragment_mine_device_management);

        mItemFamilyManagement.setItemName(MainApplication.sInstance.getString(R.string.family_management));
        mItemFamilyManagement.setLeftIcon(R.drawable.ic_fragment_mine_family_management);

        mItemOtherPlatform.setItemName(MainApplication.sInstance.getString(R.string.third_party_platform));
        mItemOtherPlatform.setLeftIcon(R.drawable.ic_fragment_mine_other_platform);

        mItemAbout.setItemName(getString(R.string.about_zhixiaojin));
        mItemAbout.setLeftIcon(R.drawable.ic_fragment_mine_about);

        mItemSetting.setItemName(MainApplication.sInstance.getString(R.string.system_settings));
        mItemSetting.setLeftIcon(R.drawable.ic_fragment_mine_settign);

        mItemCommonProblem.setItemName(MainApplication.sInstance.getString(R.string.common_problem));
        mItemCommonProblem.setLeftIcon(R.drawable.ic_fragment_mine_common_problem);
        mItemVoiceCtrl.setItemName(MainApplication.sInstance.getString(R.string.voice_control));
        mItemVoiceCtrl.setLeftIcon(R.drawable.voice_ctrl);

    }

    /**
     * onProfileLoaded loads the avatar into this view with Glide.
     */
    @BindView(R.id.civ_head_photo)
    public CircleImageView mUserPhotoIv;
    @BindView(R.id.tv_user_name)
    public TextView mUserNameTv;
    /**
     * Started and stopped by onStart/onStop, and filled or hidden by onAdvertisingLoaded.
     */
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.item_my_mall)
    public ItemView mItemMyMall;
    @BindView(R.id.item_device_management)
    public ItemView mItemDeviceManagement;
    @BindView(R.id.item_family_management)
    public ItemView mItemFamilyManagement;
    @BindView(R.id.item_other_platform)
    public ItemView mItemOtherPlatform;
    @BindView(R.id.item_about)
    public ItemView mItemAbout;
    @BindView(R.id.item_setting)
    public ItemView mItemSetting;
    @BindView(R.id.item_common_problem)
    public ItemView mItemCommonProblem;
    @BindView(R.id.item_common_voice_ctrl)
    public ItemView mItemVoiceCtrl;

    /**
     * Saves the account with JsonUtils2 before touching the views. It then loads the small avatar
     * URL with Glide, showing ic_default_head until the image arrives, and sets the user name.
     */
    @Override
    public void onProfileLoaded(AccountResponse response) {
        JsonUtils2.saveAccount(response);
        Glide.with(mContext).load(response.getAvatarUrl().getSmall())
                // default head image
                .placeholder(R.drawable.ic_default_head)
                .into(mUserPhotoIv);
        mUserNameTv.setText(response.getName());
    }

    /**
     * The number is joined to the devices_count text with one space, so 4 shows as "4 " followed
     * by that string.
     */
    @Override
    public void onAgeLoaded(int age) {
        deviceCount.setText(age + " " + MainApplication.sInstance.getString(R.string.devices_count));
    }

    /**
     * Flattens every mall's images into one banner list. A null response or an empty mall list
     * hides the banner and returns before setImages, leaving any earlier images in place.
     * Otherwise the banner is made visible again, so a later non-empty load restores it.
     */
    @Override
    public void onAdvertisingLoaded(ServeArrayResponse serveArrayResponse) {
        if (serveArrayResponse == null) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        List<MallsBean> mallsBeans = serveArrayResponse.getMallsBeans();
        List<String> images = new ArrayList<>();
        List<MallsBean> pageMalls = new ArrayList<>();
        if (mallsBeans.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        } else{
            mBanner.setVisibility(View.VISIBLE);
        }
        // pageMalls is kept parallel to images, with each mall repeated once per image it adds. If
        // mall A gives two images and mall B one, images is [a1, a2, b1] and pageMalls is [A, A,
        // B].
        for (MallsBean mall : mallsBeans) {
            int index = images.size();
            // index equals the current size, so this inserts at the end, the same as a plain
            // append.
            images.addAll(index, mall.getImages());
            pageMalls.addAll(Collections.nCopies(mall.getImages().size(), mall));
        }

        // add advertising image
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.start();
        // The listener maps each banner page to the mall that supplied its image. The position it
        // receives is the banner page index.
        mBanner.setOnBannerListener(position -> {
            // Because pageMalls matches images index for index, page 2 in the example above
            // resolves to mall B, whose url and title open in WebViewActivity.
            MallsBean malls = pageMalls.get(position);
            String url = malls.getUrl();
            String title = malls.getTitle();
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }
}
