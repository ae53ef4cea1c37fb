/*
 * View callback for album lists: it receives the album names, an empty-list notice, or one album's
 * detail.
 */
package app.music.callback;

import app.ui.base.ViewContract;
import com.quavador.dca.entity.child.AlbumResult;

import java.util.ArrayList;

/**
 * description: 专辑管理回调
 */
public interface AlbumListCallback extends ViewContract {

    void onAlbumNames(ArrayList<String> response);

    void onAlbumEmpty();

    void onAlbumDetail(AlbumResult response);
}
