/*
 * Stand-in for MagicIndicator (not served): the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public interface IPagerIndicator {
    void onPageSelected(int position);
}
