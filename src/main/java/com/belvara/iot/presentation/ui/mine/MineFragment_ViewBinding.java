/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's matching field, and gives eleven views a click listener that forwards to
 * onViewClicked. Views that have listeners are also kept in fields here so that unbind can detach
 * them later. unbind clears the fragment's view fields and all eleven listeners, and works only
 * once per binding because it nulls the target on the first call.
 */
package com.belvara.iot.presentation.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.lxlibrary.view.widget.CircleImageView;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public MineFragment target;

  /**
   * Kept so unbind can remove each row's click listener; each of these views also becomes the
   * matching ItemView field on the fragment.
   */
  public View myMallView;
  public View deviceManagementView;
  public View familyManagementView;
  public View otherPlatformView;
  public View aboutView;
  public View settingView;
  public View commonProblemView;
  public View voiceCtrlView;

  /**
   * These three have click listeners but no field on the fragment, so they are held only here.
   */
  public View userInfoView;
  public View messageView;
  public View feedbackView;

  /**
   * Each required lookup throws if the id is missing from source, and the quoted text names the
   * field or method in that error. Typed lookups also fail the same way when the view's class does
   * not match.
   */
  public MineFragment_ViewBinding(final MineFragment finder, View source) {
    this.target = finder;

    // Init Views
    finder.mUserPhotoIv = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'mUserPhotoIv'", CircleImageView.class);
    finder.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    finder.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // findRequiredView and castView are split so the raw View is kept in myMallView for listener
    // wiring while the field receives the ItemView cast; the same pattern repeats for the other
    // seven rows below.
    finder.mItemMyMall = Utils.castView(
        myMallView = Utils.findRequiredView(source, R.id.item_my_mall, "field 'mItemMyMall' and method 'onViewClicked'"),
        R.id.item_my_mall, "field 'mItemMyMall'", ItemView.class);
    finder.mItemDeviceManagement = Utils.castView(
        deviceManagementView = Utils.findRequiredView(source, R.id.item_device_management, "field 'mItemDeviceManagement' and method 'onViewClicked'"),
        R.id.item_device_management, "field 'mItemDeviceManagement'", ItemView.class);
    finder.mItemFamilyManagement = Utils.castView(
        familyManagementView = Utils.findRequiredView(source, R.id.item_family_management, "field 'mItemFamilyManagement' and method 'onViewClicked'"),
        R.id.item_family_management, "field 'mItemFamilyManagement'", ItemView.class);
    finder.mItemOtherPlatform = Utils.castView(
        otherPlatformView = Utils.findRequiredView(source, R.id.item_other_platform, "field 'mItemOtherPlatform' and method 'onViewClicked'"),
        R.id.item_other_platform, "field 'mItemOtherPlatform'", ItemView.class);
    finder.mItemAbout = Utils.castView(
        aboutView = Utils.findRequiredView(source, R.id.item_about, "field 'mItemAbout' and method 'onViewClicked'"),
        R.id.item_about, "field 'mItemAbout'", ItemView.class);
    finder.mItemSetting = Utils.castView(
        settingView = Utils.findRequiredView(source, R.id.item_setting, "field 'mItemSetting' and method 'onViewClicked'"),
        R.id.item_setting, "field 'mItemSetting'", ItemView.class);
    finder.mItemCommonProblem = Utils.castView(
        commonProblemView = Utils.findRequiredView(source, R.id.item_common_problem, "field 'mItemCommonProblem' and method 'onViewClicked'"),
        R.id.item_common_problem, "field 'mItemCommonProblem'", ItemView.class);
    finder.mItemVoiceCtrl = Utils.castView(
        voiceCtrlView = Utils.findRequiredView(source, R.id.item_common_voice_ctrl, "field 'mItemVoiceCtrl' and method 'onViewClicked'"),
        R.id.item_common_voice_ctrl, "field 'mItemVoiceCtrl'", ItemView.class
    );
    finder.deviceCount = Utils.findRequiredViewAsType(source, R.id.device_count, "field 'deviceCount'", TextView.class);
    // OnClick listeners
    userInfoView = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    userInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    messageView = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    feedbackView = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    // The row views were already found in the field section above, so only the listener is
    // attached here.
    myMallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    deviceManagementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    familyManagementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    otherPlatformView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    commonProblemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
    voiceCtrlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        finder.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind() {
    // Copied to a local because the field is nulled before the views are cleared.
    MineFragment target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clear the Views
    target.mUserPhotoIv = null;
    target.mUserNameTv = null;
    target.mBanner = null;
    target.mItemMyMall = null;
    target.mItemDeviceManagement = null;
    target.mItemFamilyManagement = null;
    target.mItemOtherPlatform = null;
    target.mItemAbout = null;
    target.mItemSetting = null;
    target.mItemCommonProblem = null;
    target.mItemVoiceCtrl = null;
    target.deviceCount = null;
    // Unbind listeners
    myMallView.setOnClickListener(null);
    myMallView = null;
    deviceManagementView.setOnClickListener(null);
    deviceManagementView = null;
    familyManagementView.setOnClickListener(null);
    familyManagementView = null;
    otherPlatformView.setOnClickListener(null);
    otherPlatformView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    voiceCtrlView.setOnClickListener(null);
    voiceCtrlView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
