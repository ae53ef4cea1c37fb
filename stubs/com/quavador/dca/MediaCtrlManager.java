/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): playback on the speaker, asked of the speaker cloud
 * (its stand-in through cloud.url), which keeps each speaker's queue, track, state and mode.
 */
package com.quavador.dca;

import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;

import okhttp3.Call;

import static com.quavador.dca.DcaRequest.args;
import static com.quavador.dca.DcaRequest.post;

public class MediaCtrlManager {
    public Call getMusicPlayList(int page, int pageSize, Callback<PlayerListResponse> callback) {
        return post("/dca/v1/media/playlist", args("page", page, "pageSize", pageSize), PlayerListResponse.class, callback);
    }

    public Call getPlayerMode(Callback<PlayerMode> callback) {
        return post("/dca/v1/media/mode", args(), PlayerMode.class, callback);
    }

    public Call setPlayerMode(int mode, Callback2 callback) {
        return post("/dca/v1/media/setMode", args("mode", mode), callback);
    }

    public Call playAlbum(AlbumBean album, Callback2 callback) {
        return post("/dca/v1/media/playAlbum", args("album", album), callback);
    }

    public Call playSong(boolean playNow, MusicBean music, Callback2 callback) {
        return post("/dca/v1/media/playSong", args("playNow", playNow, "music", music), callback);
    }

    public Call playMusicInPlayListByIndex(int index, Callback2 callback) {
        return post("/dca/v1/media/playIndex", args("index", index), callback);
    }

    public Call pause(Callback2 callback) {
        return post("/dca/v1/media/pause", args(), callback);
    }

    public Call resume(Callback2 callback) {
        return post("/dca/v1/media/resume", args(), callback);
    }

    public Call playNext(Callback<MusicBean> callback) {
        return post("/dca/v1/media/next", args(), MusicBean.class, callback);
    }

    public Call playPrev(Callback<MusicBean> callback) {
        return post("/dca/v1/media/prev", args(), MusicBean.class, callback);
    }
}
