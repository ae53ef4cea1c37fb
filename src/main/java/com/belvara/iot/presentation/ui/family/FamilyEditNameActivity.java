/*
 * Lets the user rename a family. The current name comes from the "familyName" extra and fills the
 * text field. Tapping the title's right button checks the new name and, if it differs, posts it as
 * event code 3 and closes; the activity sends no request itself.
 */
package com.belvara.iot.presentation.ui.family;

import android.text.TextUtils;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;

import java.util.regex.Pattern;

public class FamilyEditNameActivity extends AppBaseActivity
        implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_family_name)
    public ClearEditText mEtFamilyName;

    // 家庭名称，在 initData 会进行更新
    public String familyName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_edit_name;
    }

    @Override
    public void initData() {
        // The original name is kept in familyName so the save step can tell whether it changed.
        familyName = getIntent().getStringExtra("familyName");
        mEtFamilyName.setText(familyName);
        mEtFamilyName.setSelection(familyName.length());
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.family_name), true, true);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

        String name = d.a.b.a.AppHelper.getText(mEtFamilyName);

        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_family_name_));
            return;
        }

        // Same rule as the member name: 1 to 20 characters of CJK U+4E00 to U+9FA5, ASCII letters,
        // digits or underscores, so "Home 2" with a space is rejected.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}");
        if (!pattern.matcher(name).matches()) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_name_does_not_conform_to_the_rule));
            return;
        }

        // 名称没有发生变化，不需要执行保存操作
        if (familyName.equals(name)) {
            finish();
            return;
        }

        // The text field is read again here; whoever handles event code 3 receives the new name as
        // its payload.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(3, d.a.b.a.AppHelper.getText(mEtFamilyName)));
        finish();
    }
}
