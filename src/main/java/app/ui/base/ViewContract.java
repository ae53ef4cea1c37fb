package app.ui.base;

import app.common.ui.callback.BaseCallback;

/**
 * Contract for views held by ViewRef; adds nothing beyond BaseCallback.
 */
public interface ViewContract extends BaseCallback {
}
