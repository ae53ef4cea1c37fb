/*
 * Presenter with no members of its own; ChildBatchListCallback reaches its ChildBatchCallback
 * view.
 */
package media;

import app.music.callback.ChildBatchCallback;
import app.ui.base.ViewRef;

public class ResultListPresenter extends ViewRef<ChildBatchCallback> {
    
}
