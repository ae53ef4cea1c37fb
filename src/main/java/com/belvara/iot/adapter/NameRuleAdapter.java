/*
 * Lists rooms with a marker telling whether each name meets the naming rule. A room named root
 * shows the whole-house label, and child rooms show their number in front.
 */
package com.belvara.iot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.NameRoomBean;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 命名规范
 */

public class NameRuleAdapter extends BaseQuickAdapter {

    public NameRuleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Accepts 2 to 6 characters of CJK ideographs or ASCII letters, with at most one trailing
     * digit. Room1 passes, Room12 fails on two digits, R fails on length, and Room 1 fails on the
     * space.
     */
    public final boolean isValidRoomName(String input){
        if (input.length() > 6 || input.length() < 2) {
            return false;
        }

        String regex="^[\u4e00-\u9fa5a-zA-Z]+\\d$|^[\u4e00-\u9fa5a-zA-Z]+$";

        boolean bool = Pattern.matches(regex,input);



        return bool;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        NameRoomBean bean = (NameRoomBean) item;

        helper.setText(R.id.name_tv,bean.getRoomName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : bean.getRoomName())
                .setText(R.id.family_tv,bean.getFamilyName())
                .setVisible(R.id.notice_tv,! isValidRoomName( bean.getRoomName() ))
                .setVisible(R.id.notice_iv,isValidRoomName( bean.getRoomName() ));

        // Child rows replace the name set above with the number, four spaces and the raw room
        // name, with no root check.
        if (bean.isChild()){
            helper.setText(R.id.name_tv,bean.getNumber() + "    " + bean.getRoomName());
        }else {
            helper.setText(R.id.name_tv,bean.getRoomName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : bean.getRoomName());
        }
    }

}
