/*
 * Fetches the next page of the music play list when the adapter asks for more, and appends it to
 * that adapter. The number of the last loaded page is kept in the shared static
 * SharedValues.height.
 */
package app.ui.helper;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvara.iot.adapter.PlayingMusicListAdapter;

public final class LoadMorePlayListListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final int pageSize;
    public final PlayingMusicListAdapter adapter;

    public LoadMorePlayListListener(int pageSize, PlayingMusicListAdapter adapter) {
        this.pageSize = pageSize;
        this.adapter = adapter;
    }

    @Override
    public void onLoadMoreRequested() {
        // Page height+1 is requested with pageSize items. Because height only grows after a
        // success, a failed load asks for the same page again.
        DcaSdk.getMediaCtrlManager().getMusicPlayList(SharedValues.height + 1, pageSize, new Callback() {

            @Override
            public void onSuccess(Object result) {
                PlayerListResponse response = (PlayerListResponse) result;
                ++SharedValues.height;
                adapter.addData(response.getData());
                // Example: page 3 of 3 ends loading and turns load-more off; page 2 of 3 completes
                // and keeps load-more on.
                if (response.getPage() == response.getTotal_page())
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();

                adapter.setEnableLoadMore(response.getPage() < response.getTotal_page());
            }

            @Override
            public void onFailure(int code, String message) {
                adapter.loadMoreFail();
            }
        });
    }
}
