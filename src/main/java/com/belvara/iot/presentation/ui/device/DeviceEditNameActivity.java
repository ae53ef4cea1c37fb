/*
 * Lets the user edit a device name and, when branch names are supplied, each branch name, then
 * publishes the result as an event instead of calling the network itself. initData fills the main
 * field from the deviceName extra and builds one numbered row per entry of the branchNames JSON
 * list. onRightClick validates the input, compares it with the originals and posts an
 * EventMessage2 with code 17 and a params map. Unchanged input just closes the screen.
 */
package com.belvara.iot.presentation.ui.device;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.ui.helper.StringValidator;
import app.common.json.ToastUtils2;
import app.common.json.JsonUtils2;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceEditNameActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    public static final String TAG = DeviceEditNameActivity.class.getSimpleName();
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_device_name)
    public ClearEditText mEtDeviceName;
    @BindView(R.id.branchNameRoot)
    public ViewGroup branchNameRoot;
    /**
     * originalName is the baseline for the change check; originalBranchNames keeps the raw JSON so
     * the rebuilt list can be compared with it as a string.
     */
    public String originalName = "";
    public String originalBranchNames;
    /**
     * Null when no branch names were supplied, which makes onRightClick skip branch handling
     * entirely.
     */
    public List<EditText> branchEditTexts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_edit_name;
    }

    @Override
    public void initData() {
        originalName = getIntent().getStringExtra("deviceName");
        mEtDeviceName.setText(originalName);
        int length = originalName.length();
        // The cursor goes to the end of the text but no further than position 15; for example, a
        // 20-character name puts it at 15.
        length = length > 15 ? 15 : length;
        mEtDeviceName.setSelection(length);
        originalBranchNames = getIntent().getStringExtra("branchNames");
        if (!TextUtils.isEmpty(originalBranchNames)) {
            List<String> names = JsonUtils2.fromJson(originalBranchNames, new TypeToken<List<String>>() {});
            if (names != null && !names.isEmpty()) {
                branchEditTexts = new ArrayList<>();
                // Each name gets a row inflated from item_edit_name with a 1-based number. Rows
                // are added in list order, so index i of branchEditTexts matches index i of names.
                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    ViewGroup iv = (ViewGroup) getLayoutInflater().inflate(R.layout.item_edit_name, null);
                    EditText tv = (EditText) iv.findViewById(R.id.et_scene_name);
                    branchEditTexts.add(tv);
                    TextView tvNumber = iv.findViewById(R.id.tv_number);
                    tvNumber.setText(i + 1 + "");
                    branchNameRoot.addView(iv);
                    tv.setText(name);
                }
            }
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.equipment_name), true, true);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        String deviceName = d.a.b.a.AppHelper.getText(mEtDeviceName);
        // An empty name stops the save with a toast; the value put under name is the trimmed field
        // text.
        if (TextUtils.isEmpty(deviceName)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_input_device_name));
            return;
        }

        boolean changeBranchNames = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", mEtDeviceName.getText().toString().trim());

        if (branchEditTexts != null) {
            ArrayList<String> branchNames = new ArrayList<>();

            // Every branch must be non-empty and pass StringValidator.isValidName; the first one
            // that fails aborts the whole save with its toast.
            for (EditText et : branchEditTexts) {
                String branchName = et.getText().toString();
                if (TextUtils.isEmpty(branchName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_check_your_input));
                    return;
                }
                if (!StringValidator.isValidName(branchName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_name_cannot_contain_special_characters));
                    return;
                }
                branchNames.add(branchName);
            }
            String currentBranchNames = JsonUtils2.toJson(branchNames);
            // A change is detected by comparing the re-serialized list with the original JSON
            // string, so a formatting difference in the incoming string also counts as a change.
            changeBranchNames = !currentBranchNames.equals(originalBranchNames);
            params.put("branchNames", branchNames);
        }

        // Nothing is posted when the name equals the original and the branches are unchanged or
        // absent.
        if (originalName.equals(deviceName) && !changeBranchNames) {
            finish();
            return;
        }
        // The receiver of event 17 gets the trimmed name and, when branches exist, the full branch
        // list, even if only one of them changed.
        EventMessage2 eventMessage2 = new EventMessage2(17, params);
        d.i.a.a.d.m.q.AppUtils.postEvent(eventMessage2);
        finish();
    }
}
