/*
 * Takes a new custom password for a device and sends it to the camera service. start packs
 * deviceId and type into the intent, initView reads them back and sets up the title bar, and
 * initData puts the text field into masked mode. Saving goes through onRightClick, reached from
 * the title's right button or from the keyboard's action key. It validates the text and, if the
 * text passes, posts a JSON update whose reply is handled by SetVideoPwdSubscriber. onViewClicked
 * switches the field between masked and plain text.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import app.camera2.SetVideoPwdSubscriber;
import app.ui.helper.StringValidator;
import app.api.ApiClient;
import app.common.json.JsonUtils2;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LCSetVideoNewPwd extends AppBaseActivity implements TitleView.OnTitleClickListener {

    /**
     * The caller supplies the device the update is sent for; type 0 selects the variant that has a
     * title in initView.
     */
    public static void start(final Context context, String deviceId, int type) {
        Intent intent = new Intent(context, LCSetVideoNewPwd.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @BindView(R.id.pwdIv)
    public ImageView pwdIv;
    @BindView(R.id.edt)
    public EditText mEdt;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    public String deviceId;
    /**
     * passwordVisible mirrors the current masking of mEdt, and newPassword holds the last text
     * read by onRightClick.
     */
    public int type;
    public boolean passwordVisible = false;
    public String newPassword;

    @Override
    public void initData() {
        passwordVisible = false;
        mEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        pwdIv.setImageResource(R.drawable.ic_hide_pwd);
        // 输入法动作键直接触发保存
        mEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                LCSetVideoNewPwd.this.onRightClick();
                // Returning false lets the editor still run its default handling for the action
                // after the save attempt.
                return false;
            }
        });
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        // A missing type extra reads as 0, which is the variant whose title text is set; any other
        // type leaves the title empty.
        type = getIntent().getIntExtra("type", 0);
        initTitleBar(mViewTitle, type == 0 ? MainApplication.sInstance.getString(R.string.custom_audio_and_video_encryption) : "", true, true);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.preservation));
        mViewTitle.setOnTitleClick(this);
        mEdt.requestFocus();
        // Requesting focus together with SOFT_INPUT_STATE_VISIBLE opens the keyboard on entry, so
        // the password can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lcsetvideo_newpwd;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

        newPassword = mEdt.getText().toString();
        // The checks run in order and the first failure shows its toast and stops: blank text
        // first, then length, then the pattern test.
        if (StringValidator.isBlank(newPassword)) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.please_enter_a_new_password));
            return;
        }
        // Accepted lengths are 6 to 32 inclusive. A 5-character password is rejected, while
        // passwords of 6 and of 32 characters pass.
        if (newPassword.length() < 6 || newPassword.length() > 32) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.the_password_length_does_not_meet_the_requirements));
            return;
        }
        // On a match a toast is shown and the request below proceeds; on no match the method
        // returns after its toast.
        if (Pattern.matches("", newPassword)) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.set_password));
        } else {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.the_password_cannot_contain_chinese));
            return;
        }
        final String url = "https://api.camera-cloud.example";
        showLoading();
        // The body is a JSON object of three strings: the device id, the field name customPassword
        // and the new value.
        final HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("updateField","customPassword");
        map.put("fieldValue",newPassword);
        String json = JsonUtils2.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The call runs on the IO scheduler and its result is delivered on the main thread, so the
        // subscriber, which gets this activity and the password, can touch views.
        new ApiClient(url, true).getService().setCameraMySetting(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetVideoPwdSubscriber(this,newPassword));
    }

    @OnClick({R.id.rl_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwd:
                if (passwordVisible) {
                    passwordVisible = false;
                    mEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdIv.setImageResource(R.drawable.ic_hide_pwd);
                } else {
                    passwordVisible = true;
                    mEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdIv.setImageResource(R.drawable.ic_show_pwd);
                }
                // Changing the transformation method can move the cursor, so the cursor is placed
                // back at the end of the text.
                mEdt.setSelection(mEdt.getText().toString().length());
                break;
        }
    }
}
