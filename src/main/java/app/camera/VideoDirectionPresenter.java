/*
 * Holds the LightDirectionListener view shared by the direction, light and value observers.
 */
package app.camera;

import app.camera.listener.LightDirectionListener;
import app.ui.base.ViewRef;

public class VideoDirectionPresenter extends ViewRef<LightDirectionListener> {

}
