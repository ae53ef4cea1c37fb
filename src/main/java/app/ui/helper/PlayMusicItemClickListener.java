/*
 * Plays the tapped song from the popup's play list. It stores the song as the activity's current
 * music, asks the media control manager to play it by the song's sort number, then closes the
 * popup. The adapter's context must be a MusicPlayerActivity, because that activity's presenter is
 * handed to PlayCompleteCallback.
 */
package app.ui.helper;

import android.view.View;
import android.widget.PopupWindow;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvara.iot.adapter.PlayingMusicListAdapter;
import com.belvara.iot.presentation.ui.sound.MusicPlayerActivity;

import media.MusicPresenter;
import media.PlayCompleteCallback;

public final class PlayMusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final PlayingMusicListAdapter adapter;
    public final int position;
    public final SharedValues.Callback3 callback3;
    public final PopupWindow popup;

    public PlayMusicItemClickListener(PlayingMusicListAdapter adapter, int position, SharedValues.Callback3 callback3, PopupWindow popup) {
        this.adapter = adapter;
        this.popup = popup;
        this.position = position;
        this.callback3 = callback3;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int index) {
        final int from;
        // position must be non-zero, because the tapped song's sort value is taken modulo position
        // and divided by it.
        if (adapter.getData().get(index).getSort() % position == 0) {
            from = adapter.getData().get(index).getSort() / position;
        } else {
            from = adapter.getData().get(index).getSort() / position;
        }

        MusicBean entity = adapter.getData().get(index);
        // 记录当前歌曲并按序号播放播放列表中的该曲目
        MusicPlayerActivity activity = (MusicPlayerActivity) adapter.mContext;
        activity.currentMusic = entity;
        MusicPresenter presenter = activity.presenter;
        // The song's sort value, not the tapped list index, is the play-list index sent to the
        // SDK.
        DcaSdk.getMediaCtrlManager().playMusicInPlayListByIndex(entity.getSort(), new PlayCompleteCallback(presenter));
        popup.dismiss();
    }
}
