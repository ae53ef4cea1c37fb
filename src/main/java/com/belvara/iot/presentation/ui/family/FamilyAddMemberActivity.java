/*
 * Collects a phone number, a remark name and an avatar choice for a new family member, checks
 * them, and posts them as JSON to add that member to the family whose id came in the launching
 * Intent. initData must run before any click, because it creates the presenter that the submit
 * branch casts and whose context and view it uses. The three avatar images share the gender field:
 * each click stores one value and swaps the icons so a single one shows as chosen. The request
 * runs on the RxJava io scheduler and its result is delivered on the main thread to an
 * AddMemberObserver built around the presenter.
 */
package com.belvara.iot.presentation.ui.family;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.FamilyAddMemberResponse;
import com.belvara.iot.view.component.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import app.family.AddMemberObserver;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import app.api.ApiClient;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.log.Logger2;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

// 添加家庭成员
public class FamilyAddMemberActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        FamilyCallbacks.AddMemberListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_family_member_phone_num)
    public EditText mEtMemberPhoneNum;
    @BindView(R.id.et_family_member_name)
    public EditText mEtMemberName;
    @BindView(R.id.iv_member_children)
    public ImageView mIvChildren;
    @BindView(R.id.iv_member_woman)
    public ImageView mIvMemberWoman;
    @BindView(R.id.iv_member_man)
    public ImageView mIvMemberMan;

    /**
     * Declared as the callback interface but cast to FamilyPresenter on submit; null until
     * initData runs.
     */
    public FamilyCallbacks presenter = null;
    public String familyId = "";
    /**
     * Not checked here; it goes into the request body unchanged under the key "type".
     */
    public String familyMemberType = "";
    /**
     * Stays empty until an avatar image is clicked; it then holds "children", "woman" or "man",
     * and submit refuses to send while it is empty.
     */
    public String gender = "";

    @Override
    public void initData() {

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, replacing the empty default; the
        // id becomes the family part of the add-member call.
        familyId = intent.getStringExtra("familyId");
        familyMemberType = intent.getStringExtra("familyMemberType");

        // The activity is passed twice, as the context and as the listener that receives
        // onMemberAdded.
        presenter = new FamilyPresenter(this, this);

    }

    @Override
    public void initView() {

        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.member_management), true, false);
        mViewTitle.setOnTitleClick(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_add_member;
    }


    @OnClick({R.id.btn_add_family_member, R.id.iv_member_children, R.id.iv_member_woman, R.id.iv_member_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_family_member:

                String phoneNum = Logger2.textOf(mEtMemberPhoneNum); // 电话号码
                String memberName = Logger2.textOf(mEtMemberName); // 备注名称（姓名）
                // An empty phone number stops here with a toast, before the name pattern is tried.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showLongToast(FamilyAddMemberActivity.this,
                            MainApplication.sInstance.getString(R.string.mobile_phone_number_cannot_be_empty));
                    return;
                }

                // The whole name must be 1 to 20 characters, each a CJK ideograph in U+4E00 to
                // U+9FA5, an ASCII letter, a digit or an underscore; for example "Mom_1" passes,
                // while "Mom 1" fails on the space and "" fails on the minimum of one.
                Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}");
                Matcher matcher = pattern.matcher(memberName);
                if (!matcher.matches()) {
                    ToastUtils2.show(FamilyAddMemberActivity.this, MainApplication.sInstance.getString(R.string.name_does_not_conform_to_rules));
                    return;
                }

                // 提交前校验：电话、备注名称、头像
                FamilyPresenter familyPresenter = (FamilyPresenter) presenter;
                if (android.text.TextUtils.isEmpty(phoneNum)) {
                    ToastUtils2.show(familyPresenter.context,
                            MainApplication.sInstance.getString(R.string.mobile_empty));
                    break;
                }
                if (android.text.TextUtils.isEmpty(memberName)) {
                    ToastUtils2.show(familyPresenter.context,
                            MainApplication.sInstance.getString(R.string.please_enter_the_remark_name));
                    break;
                }
                // The avatar choice is the last check, so a valid phone number and name are not
                // sent until an image has been tapped.
                if (android.text.TextUtils.isEmpty(gender)) {
                    ToastUtils2.show(familyPresenter.context,
                            MainApplication.sInstance.getString(R.string.please_choose_a_picture));
                    break;
                }

                // The loading indicator is shown through the presenter's view before the request
                // starts.
                familyPresenter.view.showLoading(MainApplication.sInstance.getString(R.string.adding_family_members));
                // Four keys go into the JSON body: phoneNumber, name, gender and type.
                HashMap map = new HashMap<>();
                map.put("phoneNumber", phoneNum);
                map.put("name", memberName);
                map.put("gender", gender);
                map.put("type", familyMemberType);
                String json = JsonUtils2.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // subscribeOn moves the network call off the main thread, and observeOn brings the
                // observer's callbacks back to it so they can touch views.
                new ApiClient("https://webapi-openapi.service.example", true).getService()
                        .addFamilyMember(familyId, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AddMemberObserver(familyPresenter));

                break;
            case R.id.iv_member_children:
                // Each avatar case sets its own icon to the chosen drawable and resets the other
                // two, so a change of mind leaves only the latest choice highlighted.
                gender = "children";
                mIvChildren.setImageResource(R.drawable.ic_member_children_choose);
                mIvMemberWoman.setImageResource(R.drawable.ic_member_woman);
                mIvMemberMan.setImageResource(R.drawable.ic_member_man);
                break;
            case R.id.iv_member_woman:
                gender = "woman";
                mIvChildren.setImageResource(R.drawable.ic_member_children);
                mIvMemberWoman.setImageResource(R.drawable.ic_member_woman_choose);
                mIvMemberMan.setImageResource(R.drawable.ic_member_man);
                break;
            case R.id.iv_member_man:
                gender = "man";
                mIvChildren.setImageResource(R.drawable.ic_member_children);
                mIvMemberWoman.setImageResource(R.drawable.ic_member_woman);
                mIvMemberMan.setImageResource(R.drawable.ic_member_man_choose);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // The back action in the title bar closes the screen without sending anything.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onMemberAdded(FamilyAddMemberResponse response) {
        // The success event is posted before the activity finishes; the toast then uses this
        // activity as its context.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(5, "AddFamilyMemberSuccess"));
        finish();
        ToastUtils2.show(FamilyAddMemberActivity.this,
                MainApplication.sInstance.getString(R.string.family_member_added_successfully));
    }
}
