package com.belvara.iot.opensource.view.roundmenu.Interface;

/**
 * 描述： 菜单每个点击回调接口
 */

public interface OnMenuClickListener {
    /**
     * Called when the menu button is clicked
     * @param position  every position index
     */
    public void OnMenuClick(int position);
}
