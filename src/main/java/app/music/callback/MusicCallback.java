/*
 * View callback for music playback: it receives the current track, the play list and the play
 * mode, their changes, and one notice for each player event from start to error.
 */
package app.music.callback;

import app.ui.base.ViewContract;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;

/**
 * description: 音乐回调
 */
public interface MusicCallback extends ViewContract {

    void onMusic(MusicBean response);

    void onPlayerList(PlayerListResponse response);

    void onPlayerMode(PlayerMode response);

    void onMusicChanged(MusicBean musicBean);

    void onPlayerListChanged(PlayerListResponse response);

    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayNext();

    void onPlayPrevious();

    void onPlayError();
}
