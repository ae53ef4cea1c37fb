package app.widget.pager;

import android.support.v4.view.ViewPager;

/**
 * Adds nothing; it only names ViewPager.OnPageChangeListener within this package.
 */
public interface PageListener extends ViewPager.OnPageChangeListener {
}
