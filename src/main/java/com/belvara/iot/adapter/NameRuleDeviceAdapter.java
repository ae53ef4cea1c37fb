/*
 * Lists proposed device names as plain strings and shows for each whether it passes the same rule
 * as NameRuleAdapter's room names.
 */
package com.belvara.iot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import app.ui.helper.StringValidator;

import java.util.List;
import java.util.regex.Pattern;

public class NameRuleDeviceAdapter extends BaseQuickAdapter {

    public NameRuleDeviceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public final boolean isValidDeviceName(String input) {

        // Blank input is rejected first. After that the rule allows 2 to 6 ideographs or letters
        // with at most one trailing digit, for example Lamp2 passes and Lamp22 fails.
        if (StringValidator.isBlank(input)|| input.length() > 6 || input.length() < 2) {
            return false;
        }

        String regex="^[\u4e00-\u9fa5a-zA-Z]+\\d$|^[\u4e00-\u9fa5a-zA-Z]+$";

        boolean bool = Pattern.matches(regex,input);



        return bool;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        String bean = (String) item;

        helper.setText(R.id.name_tv,bean)
                .setVisible(R.id.notice_tv,!isValidDeviceName(bean))
                .setVisible(R.id.notice_iv,isValidDeviceName(bean));
    }

}
