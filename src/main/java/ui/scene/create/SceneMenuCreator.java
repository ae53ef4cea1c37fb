/*
 * Builds the swipe menu for rows in the scene creation list. Rows whose item type is 2, 6 or 8 get
 * a single red delete item on the right side; other rows get no menu. SceneMenuItemClickListener
 * performs the removal when that item is tapped.
 */
package ui.scene.create;

import android.graphics.Color;
import android.view.ViewGroup;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

public class SceneMenuCreator implements SwipeMenuCreator {
    public final CreateSceneActivity activity;

    public SceneMenuCreator(CreateSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // viewType is used directly as an index into itemList, so it must be a valid position
        // there.
        int type = activity.itemList.get(viewType).getItemType();
        // only these item types can be deleted by swiping
        if (type == 2 || type == 6 || type == 8) {
            // The width comes from a dimension resource, while the height matches the row.
            int width = activity.getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                    .setBackground(R.drawable.selector_red)
                    .setText(MainApplication.sInstance.getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    }
}
