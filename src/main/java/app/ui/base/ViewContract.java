/*
 * Presenter-facing view type; it adds nothing to `BaseCallback`'s loading, message and error
 * calls.
 */
package app.ui.base;

import app.common.view.base.BaseCallback;

public interface ViewContract extends BaseCallback {
}
