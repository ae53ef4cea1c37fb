/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the media library (children's batches, albums, search),
 * asked of the speaker cloud (its stand-in through cloud.url).
 */
package com.quavador.dca;

import com.google.gson.reflect.TypeToken;
import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;

import java.util.List;

import okhttp3.Call;

import static com.quavador.dca.DcaRequest.args;
import static com.quavador.dca.DcaRequest.post;

public class ResourceManager {
    public Call getBatchList(int page, int pageSize, String type, Callback<? super List<ChildBatch>> callback) {
        return post("/dca/v1/resource/batches", args("page", page, "pageSize", pageSize, "type", type),
                new TypeToken<List<ChildBatch>>() {
                }.getType(), (Callback) callback);
    }

    public Call getBatchDetail(String item, String subBatch, int resourceId, int playCursor, Callback<ChildBatchDetail> callback) {
        return post("/dca/v1/resource/batchDetail", args("item", item, "subBatch", subBatch, "resourceId", resourceId,
                "playCursor", playCursor), ChildBatchDetail.class, callback);
    }

    public Call getAlbumList(String productId, String deviceId, String albumType, String keyWord, int pageNum, int pageSize,
                             Callback<AlbumResult> callback) {
        return post("/dca/v1/resource/albums", args("productId", productId, "deviceId", deviceId, "albumType", albumType,
                "keyWord", keyWord, "page", pageNum, "pageSize", pageSize), AlbumResult.class, callback);
    }

    public Call searchMediaResource(String keyWord, int resultNum, int pageSize, Callback<AlbumResult> callback) {
        return post("/dca/v1/resource/search", args("keyWord", keyWord, "resultNum", resultNum, "pageSize", pageSize),
                AlbumResult.class, callback);
    }
}
