package vendor.app.library.base.view;

/**
 * A screen that can show a short message to the user.
 */
public interface BaseViewCallback {

    void showToast(String msg);
}
