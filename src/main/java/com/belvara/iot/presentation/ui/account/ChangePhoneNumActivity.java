/*
 * Shows the user's current phone number, taken from the launching intent, under a label. Its
 * single button starts the verification screen in its phone-change flow, passing the same number
 * along. The title bar's left action closes the screen, and the right action does nothing.
 */
package com.belvara.iot.presentation.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

public class ChangePhoneNumActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.tv_curr_phone_num)
    public TextView mTvCurrPhoneNum;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    /**
     * Read from the intent in initData and forwarded unchanged to the verification screen.
     */
    public String phoneNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public void initData() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // Plain string concatenation, so the label text is followed directly by the number.
        mTvCurrPhoneNum.setText(MainApplication.sInstance.getString(R.string.current_mobile_number) + phoneNumber);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.cell_phone_number), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.btn_change_phone_num)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_change_phone_num) {
            Intent intent = new Intent(this, VerifyPhoneNumActivity.class);
            // VerifyPhoneNumActivity maps intoType 1 to its "changePhone" flow: it sends a code to
            // this number, then opens the bind-new-number screen.
            intent.putExtra("intoType", 1);
            intent.putExtra("phoneNumber", phoneNumber);
            startActivity(intent);
        }
    }

}
