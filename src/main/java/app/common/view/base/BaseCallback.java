package app.common.view.base;

/**
 * What every presenter's view does: show and hide its loading state and show a message or an
 * error.
 */
public interface BaseCallback {

    void showLoading();

    /** Shows the loading state with the message. */
    void showLoading(String message);

    void hideLoading();

    void showMessage(String message);

    void showError(String message);
}
