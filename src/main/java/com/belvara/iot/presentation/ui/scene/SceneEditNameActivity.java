/*
 * Lets the user edit a scene name received as the "sceneName" extra. initData fills the field,
 * limits later input to 10 characters and places the cursor. onRightClick checks the text, closes
 * without an event when the name is unchanged, and otherwise posts an EventMessage2 with code 9
 * carrying the new text before closing.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.common.cache.EventBus2;
import app.common.log.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 场景名称编辑
 */
public class SceneEditNameActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

  @BindView(R.id.view_title)
  public TitleView mViewTitle;
  @BindView(R.id.et_scene_name)
  public ClearEditText mEtSceneName;
  /**
   * The name as received; onRightClick compares against it to skip posting when nothing changed.
   */
  public String originalName = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_scene_edit_name;
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    String sceneName = intent.getStringExtra("sceneName");
    originalName = sceneName;
    mEtSceneName.setText(sceneName);

    // The filter is set after setText, so it limits later edits and does not cut the text that was
    // passed in.
    InputFilter []filters = new InputFilter[]{new InputFilter.LengthFilter(10)};
    mEtSceneName.setFilters(filters);
    // The cursor goes to the end of a name shorter than 10 characters, otherwise to position 10;
    // for example, "home" puts it at 4.
    if (mEtSceneName.length() < 10) {
      mEtSceneName.setSelection(originalName.length());
    } else {
      mEtSceneName.setSelection(10);
    }

  }

  @Override
  public void initView() {
    initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.scene_name), true, true);
    mViewTitle.setOnTitleClick(this);
  }


  @Override
  public void onLeftClick() {
    finish();
  }

  @Override
  public void onRightClick() {
    String sceneName = Logger2.textOf(mEtSceneName);
    // An empty field shows a toast and keeps the screen open.
    if (TextUtils.isEmpty(sceneName)) {
      ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_the_scene_name));
      return;
    }

    // The whole string must be 1 to 20 characters, each a CJK ideograph in U+4E00 to U+9FA5, an
    // ASCII letter, a digit or an underscore; "Living Room" fails because of the space.
    Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}");
    Matcher isNum = pattern.matcher(sceneName);
    if (!isNum.matches()) {
      ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.name_does_not_conform_to_rules));
      return;
    }
    // An unchanged name closes the screen without posting, so listeners only hear of real renames.
    if (originalName.equals(sceneName)) {
      finish();
      return;
    }
    // Reads the field again to get the text sent with the event.
    EventBus2.post(new EventMessage2(9,
      Logger2.textOf(mEtSceneName)));
    finish();
  }
}
