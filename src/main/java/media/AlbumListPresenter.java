/*
 * Requests one page of album list data from the DcaSdk resource manager and passes the AlbumResult
 * to the view's onAlbum.
 */
package media;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumResult;

import app.music.callback.AlbumCallback;
import app.ui.base.ViewRef;

public class AlbumListPresenter extends ViewRef<AlbumCallback> {

    /**
     * 读取专辑列表数据
     */
    public void loadAlbumList(final String productId, String deviceId, String albumType, String keyWord, int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchanged; a failed request calls nothing on the
        // view.
        DcaSdk.getResourceManager().getAlbumList(productId, deviceId, albumType, keyWord, pageNum, pageSize, new Callback<AlbumResult>() {
            @Override
            public void onSuccess(AlbumResult result) {
                view.onAlbum(result);
            }

            @Override
            public void onFailure(int error, String message) {

            }
        });
    }
}
