/*
 * Lets the user edit their nickname. The current name comes from the launching intent. On the
 * title bar's right action, a changed, non-empty name is sent as a JSON body through an RxJava
 * request that runs on the IO thread and delivers to the main thread. The presenter is only
 * created in initView, and onRightClick casts it back to AccountPresenter to reach its context and
 * view, so initView must have run before the user can save. Completion arrives through the
 * PhoneCallback interface in onPhoneResult, which closes the screen on success.
 */
package com.belvara.iot.presentation.ui.account;

import android.text.TextUtils;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.api.ApiClient;
import app.account.AccountContract;
import app.account.AccountPresenter;
import app.account.NameRequestCallback;
import app.ui.helper.DcaUtils;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ChangeNicknameActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, AccountContract.PhoneCallback {

    @BindView(R.id.et_change_nickname)
    public ClearEditText mEtChangeNickname;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    /**
     * Baseline value from the intent; onRightClick compares the trimmed edit text against it to
     * decide whether anything changed.
     */
    public String nickname = "";
    public AccountContract presenter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    public void initData() {
        // The caller must supply a "nickname" extra: setSelection reads its length to put the
        // cursor after the last character.
        nickname = getIntent().getStringExtra("nickname");
        mEtChangeNickname.setText(nickname);
        mEtChangeNickname.setSelection(nickname.length());
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.user_nickname), true, true);
        mViewTitle.setOnTitleClick(this);

        // The activity is passed in both constructor slots, so the same object receives the result
        // in onPhoneResult.
        presenter = new AccountPresenter(this, this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Comparison is after trimming, so an original "Ann" and an edited "Ann  " count as
        // unchanged and the screen just closes with no request.
        if (nickname.equals(mEtChangeNickname.getText().toString().trim())) {
            finish();
        } else {
            String newNickname = mEtChangeNickname.getText().toString().trim();
            AccountPresenter accountPresenter = (AccountPresenter) presenter;
            // Whitespace-only input such as "   " trims to empty, shows a toast and keeps the
            // screen open.
            if (TextUtils.isEmpty(newNickname)) {
                ToastUtils2.show(accountPresenter.context, MainApplication.sInstance.getString(R.string.user_name_cannot_be_empty));
            } else {
                accountPresenter.view.showLoading(MainApplication.sInstance.getString(R.string.please_wait_for_a_moment));
                HashMap map = new HashMap<>();
                // The new name travels under the "lastName" key, giving a body like
                // {"lastName":"Ann"}.
                map.put("lastName", newNickname);
                String json = JsonUtils2.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The work is subscribed on the IO scheduler and observed on the main thread, so
                // the callback can touch views. The 204 is handed to NameRequestCallback
                // unchanged.
                new ApiClient("https://uaa-openapi.example", true).getService()
                        .setUserProfile(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NameRequestCallback(accountPresenter, accountPresenter, 204));
            }
        }
    }

    @Override
    public void onPhoneResult(StateResult result) {
        // Only a null result is acted on. Any non-null result leaves the screen open and does
        // nothing here.
        if (result == null) {
            // Re-reads and trims the edit text rather than reusing newNickname, so it relies on
            // the field being unchanged since the request. The new name is posted as an
            // EventMessage2 with tag 1 before the local copy is updated.
            d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(1, mEtChangeNickname.getText().toString().trim()));
            DcaUtils.updateNickname(mEtChangeNickname.getText().toString().trim());
            finish();
        }
    }

}
