/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what a pager's title strip shows.
 */
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void onAttachToMagicIndicator();
}
