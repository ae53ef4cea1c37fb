/*
 * View callback that receives the detail of one children's song batch.
 */
package app.music.callback;

import app.ui.base.ViewContract;
import com.quavador.dca.entity.child.ChildBatchDetail;

/**
 * description: 儿歌详情
 */
public interface ChildBatchDetailCallback extends ViewContract {

    void onChildBatchDetail(ChildBatchDetail response);
}
