/*
 * Shows an address-book screen with a title bar, a vertical list and an add button that opens a
 * bottom popup of invitation choices. initView sets the title and creates the presenter holder,
 * pointing its view back at this activity. initData then uses that holder, so initView must run
 * first. The add button's popup dims the whole window and hands the same window attributes to a
 * dismiss listener.
 */
package com.belvara.iot.presentation.ui.addressbook;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.contacts.ContactsResult;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.view.component.TitleView;

import app.sound.ui.AddressBookAdapter;
import app.sound.ui.PopupTextAdapter;
import app.camera.listener.ContactsListener;
import app.account.base.AccountPresenterHolder;
import app.ui.helper.AddressItemClickListener;
import app.ui.helper.DcaUtils;
import app.ui.helper.DismissPopupClickListener;
import app.ui.helper.SharedValues;
import app.ui.helper.ResetAlphaOnDismissListener;

import java.util.Arrays;
import java.util.List;

public class AddressBookActivity extends BaseMvpActivity<AccountPresenterHolder> implements TitleView.OnTitleClickListener, ContactsListener {


    /**
     * Built when the class loads, so MainApplication.sInstance must already exist before this
     * activity class is first touched. The first label comes from string resources and the second
     * is a fixed literal; this order is the order shown in the popup.
     */
    public static final String[] inviteOptions = new String[]{MainApplication.sInstance.getString(R.string.manual_invitation), "二维码邀请"};


    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.rv_addressBook)
    public RecyclerView mRecyclerView;


    /**
     * Created in initData with a null data list, then attached to the RecyclerView.
     */
    public AddressBookAdapter addressBookAdapter;


    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showContacts(ContactsResult result) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_addressbook;
    }

    @Override
    public void initView() {
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.home_address_book), true, false);
        presenter = new AccountPresenterHolder();
        presenter.view = this;
    }

    @Override
    public void initData() {
        // Goes through presenter.view, which initView set to this activity, so contacts fetched by
        // DcaUtils land in this class's showContacts.
        presenter.view.showContacts(DcaUtils.fetchContacts());
        addressBookAdapter = new AddressBookAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(addressBookAdapter);
    }




    /**
     * Reached through the binding class's debounced click listener on add_iv.
     */
    @OnClick(R.id.add_iv)
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.add_iv) {
            List<String> words = Arrays.asList(inviteOptions);
            // An empty anonymous Marker instance, passed to the item click listener along with the
            // labels and the popup.
            SharedValues.Marker marker = new SharedValues.Marker() {};
            View layout = LayoutInflater.from(this).inflate(R.layout.pop_addressbook, null);
            PopupWindow mWindowView = new PopupWindow(this);
            mWindowView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindowView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set alongside outside-touchable so that touches outside the
            // popup can dismiss it.
            mWindowView.setBackgroundDrawable(new ColorDrawable());
            mWindowView.setOutsideTouchable(true);
            mWindowView.setContentView(layout);
            // Sets the window alpha to 0.5 while the popup is up. The same params object goes to
            // ResetAlphaOnDismissListener at dismiss time.
            WindowManager.LayoutParams sLayoutParams = getWindow().getAttributes();
            sLayoutParams.alpha = 0.5f;
            getWindow().setAttributes(sLayoutParams);

            ListView listView = layout.findViewById(R.id.listview);
            listView.setAdapter(new PopupTextAdapter(this, words, R.layout.pop_list_item));
            listView.setOnItemClickListener(new AddressItemClickListener(marker, words, mWindowView));
            TextView cancle_tv = layout.findViewById(R.id.cancle_tv);
            cancle_tv.setOnClickListener(new DismissPopupClickListener(mWindowView));
            // Anchored to the activity's content root and pinned to the bottom edge with no
            // offset.
            mWindowView.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            // Registered after showing. It receives the live params object and the activity.
            mWindowView.setOnDismissListener(new ResetAlphaOnDismissListener(sLayoutParams, this));

        }

    }
}
