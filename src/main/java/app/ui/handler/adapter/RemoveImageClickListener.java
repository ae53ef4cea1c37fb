/*
 * Deletes one photo from the feedback screen's lists when its close button is tapped, using the
 * position captured at bind time.
 */
package app.ui.handler.adapter;

import android.view.View;

import app.ui.handler.FeedbackListener;

public class RemoveImageClickListener implements View.OnClickListener {
    private final PhotoAdapter adapter;
    private final String tag;
    private final int position;

    public RemoveImageClickListener(PhotoAdapter adapter, String tag, int position) {
        this.adapter = adapter;

        this.tag = tag;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        PhotoAdapter.PhotoRemoveListener listener = adapter.removeListener;
        if (listener != null) {
            FeedbackListener feedbackListener = (FeedbackListener) listener;
            // position is an int, so List.remove(int) removes by index; photoPaths and
            // selectedMedia must stay aligned index by index.
            feedbackListener.activity.photoPaths.remove(position);
            // 删除之后需要把bitmap的字符串也删除掉
            feedbackListener.activity.selectedMedia.remove(position);
            // Ensures the add tile is present after a removal; the contains check prevents a
            // second one.
            if (!feedbackListener.activity.photoPaths.contains("addPhoto")){
                feedbackListener.activity.photoPaths.add("addPhoto");
            }
            feedbackListener.activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
