/*
 * View callback that receives the list of children's song batches.
 */
package app.music.callback;

import app.ui.base.ViewContract;
import com.quavador.dca.entity.child.ChildBatch;

import java.util.List;

/**
 * description: 儿歌管理回调
 */
public interface ChildBatchCallback extends ViewContract {

    void onChildBatches(List<ChildBatch> response);
}
