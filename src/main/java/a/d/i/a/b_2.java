package a.d.i.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * The support library's back-stack record (a FragmentTransaction of one FragmentManager) as the
 * code names it; each call hands on to a transaction that the manager begins. i asks for the
 * transaction to go on the back stack under the name k when it commits; j tells whether that is
 * allowed.
 */
public class b_2 extends o {
    public final FragmentTransaction transaction;
    public boolean i;
    public boolean j = true;
    public String k;

    public b_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    @Override
    public o a(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    @Override
    public o b(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public o b(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    @Override
    public o d(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    @Override
    public int a() {
        if (i) transaction.addToBackStack(k);
        return transaction.commit();
    }

    @Override
    public int b() {
        if (i) transaction.addToBackStack(k);
        return transaction.commitAllowingStateLoss();
    }
}
