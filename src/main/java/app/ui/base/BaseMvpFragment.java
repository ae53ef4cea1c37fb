/*
 * Base fragment that owns a presenter and, when its view is destroyed, clears the presenter's view
 * so `isAttached` then reports false.
 */
package app.ui.base;

public abstract class BaseMvpFragment<T extends ViewRef> extends BaseWebSocketFragment implements ViewContract {
    public T presenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
