/*
 * Pull-to-refresh handler that fetches the play-list page before the earliest one shown and puts
 * its items at the top of the adapter. The number of the earliest loaded page is kept in the
 * shared static SharedValues.width, and position is passed as the page size.
 */
package app.ui.helper;

import android.support.v4.widget.SwipeRefreshLayout;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.belvara.iot.adapter.PlayingMusicListAdapter;

public final class RefreshPlayListListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int position;
    public final SwipeRefreshLayout layout;
    public final PlayingMusicListAdapter adapter;

    public RefreshPlayListListener(int position, SwipeRefreshLayout layout, PlayingMusicListAdapter adapter) {
        this.position = position;
        this.layout = layout;
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        DcaSdk.getMediaCtrlManager().getMusicPlayList(SharedValues.width - 1, position, new Callback() {

            @Override
            public void onSuccess(Object result) {
                PlayerListResponse response = (PlayerListResponse) result;
                SharedValues.width--;
                layout.setRefreshing(false);
                // Example: width 3 requests page 2, width becomes 2 and refresh stays on; the next
                // pull loads page 1 and turns refreshing off.
                layout.setEnabled(response.getPage() != 1);
                adapter.addData(0, response.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                layout.setRefreshing(false);
            }
        });
    }
}
