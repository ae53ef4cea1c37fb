package a.d.i.a;

import android.support.v4.app.Fragment;

/**
 * The support library's FragmentTransaction as the code names it: a(id, fragment) adds,
 * b(id, fragment) replaces, b(fragment) hides, d(fragment) shows, a() commits and b() commits
 * allowing state loss.
 */
public abstract class o {

    public abstract o a(int containerViewId, Fragment fragment);

    public abstract o b(int containerViewId, Fragment fragment);

    public abstract o b(Fragment fragment);

    public abstract o d(Fragment fragment);

    public abstract int a();

    public abstract int b();
}
