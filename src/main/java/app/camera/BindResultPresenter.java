/*
 * Holds the BaseResultListener view that BindResultObserver reports bind results to.
 */
package app.camera;

import app.camera.listener.BaseResultListener;
import app.ui.base.ViewRef;

public class BindResultPresenter extends ViewRef<BaseResultListener> {
}
