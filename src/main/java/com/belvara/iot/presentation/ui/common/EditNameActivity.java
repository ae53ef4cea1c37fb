/*
 * Lets the user edit one name and, optionally, a numbered list of branch names, then returns them
 * to the caller. The intent supplies the name, a maxLength (default 10), a title, the isFilter
 * flag and branchNames as a JSON string list. The right title button validates the inputs and sets
 * RESULT_OK with the new values; if nothing changed, or on the left button, the screen just
 * closes.
 */
package com.belvara.iot.presentation.ui.common;

import android.content.Intent;
import android.text.InputFilter;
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
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class EditNameActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.et_scene_name)
    public ClearEditText mEtSceneName;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.rootView)
    public ViewGroup rootView;
    /**
     * One EditText per branch name, in list order; null when no branch names were passed, which
     * skips branch handling on save.
     */
    public List<EditText> branchEditTexts;
    public String name;
    public String originalName = "";
    public String branchNames;
    /**
     * From isFilter; when false the main name skips the isValidName rule, while branch names are
     * always checked.
     */
    public boolean needCheck = true;

    @Override
    public void initData() {
        // The name extra must be present; its length sets the field width in ems and the cursor
        // position.
        originalName = getIntent().getStringExtra("name");
        int maxLength = getIntent().getIntExtra("maxLength", 10);
        mEtSceneName.setMaxEms(originalName.length());
        mEtSceneName.setText(originalName);
        // Set after setText, so an original name longer than maxLength is shown whole; only later
        // input is capped.
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        mEtSceneName.setFilters(new InputFilter[]{lengthFilter});
        // Cursor goes to the end, e.g. position 7 for a seven-character name.
        mEtSceneName.setSelection(originalName.length());
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        initTitleBar(mViewTitle, title, true, true);
        mViewTitle.setOnTitleClick(this);
        needCheck = getIntent().getBooleanExtra("isFilter", true);
        branchNames = getIntent().getStringExtra("branchNames");
        // e.g. ["Left","Right"] inflates two rows labelled 1 and 2, each prefilled and added to
        // rootView.
        if (!TextUtils.isEmpty(branchNames)) {
            List<String> names = JsonUtils2.fromJson(branchNames, new TypeToken<List<String>>() {
            });
            branchEditTexts = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.item_edit_name, null);
                EditText editText = view.findViewById(R.id.et_scene_name);
                branchEditTexts.add(editText);
                TextView tvNumber = view.findViewById(R.id.tv_number);
                tvNumber.setText((i + 1) + "");
                rootView.addView(view);
                editText.setText(name);
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        name = Logger2.getText(mEtSceneName);
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_the_name));
            return;
        }

        if (needCheck && !StringValidator.isValidName(name)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.name_rule));
            return;
        }
        Intent intent = new Intent();
        boolean changed = false;
        if (branchEditTexts != null) {
            List<String> strings = new ArrayList<>();
            for (EditText editText : branchEditTexts) {
                String branchName = editText.getText().toString();
                if (TextUtils.isEmpty(branchName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_check_your_input));
                    return;
                }
                // Branch names are checked with isValidName even when needCheck is false.
                if (!StringValidator.isValidName(branchName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_name_cannot_contain_special_characters));
                    return;
                }
                strings.add(branchName);
            }
            // The edited list is serialised and compared as text with the original JSON; any
            // difference marks a change and adds the new JSON to the result.
            String json = JsonUtils2.toJson(strings);
            if (!json.equals(branchNames)) {
                changed = true;
                intent.putExtra("branchNames", json);
            }
        }
        // Nothing changed: close without setResult, so the caller gets the default canceled
        // result.
        if (originalName.equals(name) && !changed) {
            finish();
            return;
        }
        // The name is returned whenever a change is found, even if only branch names differ.
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_edit_name;
    }
}
