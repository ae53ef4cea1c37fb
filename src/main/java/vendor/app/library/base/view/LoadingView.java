package vendor.app.library.base.view;

/**
 * A screen that shows a loading dialog while work goes on.
 */
public interface LoadingView {

    void showLoading(String loadingMessage);

    void showDefaultLoading();

    void dismissLoading();
}
