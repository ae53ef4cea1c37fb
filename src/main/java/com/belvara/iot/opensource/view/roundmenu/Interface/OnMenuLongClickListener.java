package com.belvara.iot.opensource.view.roundmenu.Interface;

/**
 * 描述： 菜单每个长按时候回调接口
 */

public interface OnMenuLongClickListener {

    /**
     * Called when the menu button is long-clicked
     * @param position every position index
     */
    public void OnMenuLongClick(int position);
}
