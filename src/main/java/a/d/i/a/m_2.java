package a.d.i.a;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A pager adapter that keeps each page's fragment (the support library's FragmentPagerAdapter).
 */
public abstract class m_2 extends FragmentPagerAdapter {
    public m_2(FragmentManager fm) {
        super(fm);
    }
}
