/*
 * Stand-in for MagicIndicator (not served): one title of the strip, told when its page is selected or left.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
