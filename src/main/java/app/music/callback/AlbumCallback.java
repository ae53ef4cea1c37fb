/*
 * View callback that receives a single AlbumResult for display.
 */
package app.music.callback;

import app.ui.base.ViewContract;
import com.quavador.dca.entity.child.AlbumResult;

/**
 * description: 专辑回调
 */
public interface AlbumCallback extends ViewContract {

    void onAlbum(AlbumResult response);
}
