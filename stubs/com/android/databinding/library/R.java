/*
 * Stand-in for the data binding library's resource ids (com.android.databinding.library.R, of
 * com.android.databinding:library, served only on Google's Maven); its one id, the view tag under which a
 * layout's binding is kept on its root view, is declared in the app's resources.
 */
package com.android.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.kunluiot.app.R.id.dataBinding;
    }
}
