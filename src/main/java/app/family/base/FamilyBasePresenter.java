/*
 * Declares a presenter type bound to a CameraBaseListener view that adds no members of its own.
 */
package app.family.base;

import app.camera.listener.CameraBaseListener;
import app.ui.base.ViewRef;

public class FamilyBasePresenter extends ViewRef<CameraBaseListener> {

}
