/*
 * Holds the DepTimeListener view that DepTimeObserver and ModifyResultObserver report camera time
 * results to.
 */
package app.camera;

import app.camera.listener.DepTimeListener;
import app.ui.base.ViewRef;

public class CameraTimePresenter extends ViewRef<DepTimeListener> {
}
