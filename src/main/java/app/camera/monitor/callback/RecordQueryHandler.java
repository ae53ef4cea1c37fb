package app.camera.monitor.callback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.RecordInfo;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayBackFragment;

import java.util.List;

/**
 * One page of the day's recordings for the playback fragment (what 0: the page's RecordInfo list in obj). Pages
 * are asked one after another until the count that the fragment computed; then the ruler shows them all.
 */
public class RecordQueryHandler extends Handler {
    public final MediaPlayBackFragment fragment;

    public RecordQueryHandler(MediaPlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (!fragment.isAdded()) {
            return;
        }
        if (msg.what == 0) {
            List<RecordInfo> page = (List<RecordInfo>) msg.obj;
            fragment.recordInfos.addAll(page);
            if (!page.isEmpty() && fragment.pageIndex + 1 < fragment.startIndexPage) {
                MediaPlayBackFragment.loadNextPage(fragment);
                return;
            }
        }
        if (fragment.recordInfos.isEmpty()) {
            Toast.makeText(fragment.getActivity(), MainApplication.sInstance.getString(R.string.no_video), Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.recordInfo = fragment.recordInfos.get(0);
        MediaPlayBackFragment.refreshRuler(fragment);
    }
}
