package app.widget.pager;

import android.support.v4.view.ViewPager;

/**
 * Adds nothing; it only names ViewPager.i_2 within this package.
 */
public interface PageListener extends ViewPager.i_2 {
}
