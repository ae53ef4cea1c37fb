/*
 * Handles a tap on the swipe delete item: it closes the menu, removes the row from itemList and
 * refreshes the list, and for type-2 rows it also drops the matching title from totalSayList.
 */
package ui.scene.create;

import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public class SceneMenuItemClickListener implements OnItemMenuClickListener {
    public final CreateSceneActivity activity;

    public SceneMenuItemClickListener(CreateSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        int type = activity.itemList.get(adapterPosition).getItemType();
        if (type == 2) {
            String tempString = activity.itemList.get(adapterPosition).getItemTitle();
            // Titles are compared with equals, and the break stops after the first match, so a
            // title held twice in totalSayList loses only one copy.
            for (int index = 0; index < activity.totalSayList.size(); index++) {
                if (tempString.equals(activity.totalSayList.get(index))) {
                    activity.totalSayList.remove(index);
                    break;
                }
            }
        }
        // The row is removed only after its type and title have been read at this position.
        activity.itemList.remove(adapterPosition);
        activity.refreshItemList();
    }
}
