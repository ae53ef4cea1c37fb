/*
 * Presenter with no members of its own, bound to a CameraStubListener view.
 */
package media;

import app.camera.listener.CameraStubListener;
import app.ui.base.ViewRef;

public class ListPresenter extends ViewRef<CameraStubListener> {

}
