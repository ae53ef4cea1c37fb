/*
 * Shows a list of strings in a PopupWindow near an anchor view and highlights the selected row.
 * The caller sets the public fields (size, text colour, padding, listeners) and then calls showAt,
 * which builds the window only on its first call and places it from the anchor's on-screen
 * location and the screen orientation. The inner MenuAdapter reads the outer selectedIndex,
 * textColor and itemPadding each time it draws a row, so changing them and notifying the adapter
 * restyles the rows. The context must be an Activity, because showAt casts it.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.presentation.ui.camera.album.utils.ScreenUtil;

import java.util.List;

public class PopupListMenu {

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }

    public PopupWindow popupWindow;
    /**
     * Starts at 1, so the second row is highlighted until an item is clicked.
     */
    public int selectedIndex = 1;
    public ListView listView;
    /**
     * -1024 marks an unset size; showAt then uses a window 50 dp wide and 80 dp high.
     */
    public int popupWidth = -1024;
    public int popupHeight = -1024;
    @SuppressLint("ResourceType")
    public Context context;
    /**
     * -1 means no colour is set. Because -1 is also opaque white, choosing white looks the same as
     * the white fallback.
     */
    public int textColor = -1;
    public int itemPadding = -1;
    public PopupWindow.OnDismissListener dismissListener;
    public ItemSelectListener itemSelectListener;

    public PopupListMenu(Context context, List<String> menuString, int divideColor) {
        listView = new ListView(context);
        MenuAdapter menuAdapter = new MenuAdapter(context, menuString);
        listView.setAdapter(menuAdapter);

        // Passing -1 keeps the ListView's default divider.
        if (divideColor != -1) {
            listView.setDivider(new ColorDrawable(divideColor));
            listView.setDividerHeight(1);
        }
        this.context = context;
    }

    public void showAt(View anchor, int position) {

        // The window and click handling are set up only once. Changes to the size,
        // itemSelectListener or dismissListener after the first showAt have no effect.
        if (popupWindow == null) {

            if (itemSelectListener != null) {
                // Records the clicked row as selected and redraws before dismissing, so reopening
                // the same menu shows the new highlight.
                listView.setOnItemClickListener((parent, view, position1, id) -> {
                    itemSelectListener.onItemSelected(position1);
                    selectedIndex = position1;
                    ((MenuAdapter) listView.getAdapter()).notifyDataSetChanged();
                    popupWindow.dismiss();
                });
            }

            // Only popupWidth is tested for the sentinel, so a caller that sets the width must set
            // popupHeight as well.
            if (popupWidth == -1024) {
                popupWindow = new PopupWindow(anchor, ScreenUtil.dip2px(anchor.getContext(), 50), ScreenUtil.dip2px(anchor.getContext(), 80));
            } else {
                popupWindow = new PopupWindow(anchor, popupWidth, popupHeight);
            }


            popupWindow.setContentView(listView);
            popupWindow.setOutsideTouchable(true);
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }
        }

        // Measuring with 0 specs (UNSPECIFIED) gives the anchor's wanted height even before it has
        // been laid out.
        anchor.measure(0, 0);
        int height = anchor.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int targetY = 0;
        int targetX = 0;
        // offset the popup from the anchor depending on screen orientation
        int orientation = ((Activity) context).getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// landscape
            targetX = x - anchor.getMeasuredWidth() / 2;
            targetY = y - ScreenUtil.dip2px(context, 12);
        } else {// portrait
            targetX = x - ScreenUtil.dip2px(context, 8);
            targetY = y - ScreenUtil.dip2px(context, 26);
        }
        // A position of 4 pins the popup to the bottom of the screen; any other value places it
        // above the anchor. For example, in portrait with y = 500, height = 40, and dip2px giving
        // 52 for 26 and 32 for 16, the popup's top is at 500 - 52 - 40 - 32 = 376, and its left is
        // x minus dip2px(8).
        if (position == 4) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, targetX, targetY - height - ScreenUtil.dip2px(context, 16));
        }
    }

    public class MenuAdapter extends BaseAdapter {
        public List<String> stringArray;
        public Context context;

        public MenuAdapter(Context context, List<String> _stringArray) {
            this.context = context;
            stringArray = _stringArray;

        }

        @Override
        public int getCount() {
            return stringArray.size();
        }

        @Override
        public Object getItem(int position) {
            return stringArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not reused.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_simple_list, null);
            TextView textView = (TextView) contentView.findViewById(R.id.item_name);
            if (textColor != -1) {
                textView.setTextColor(textColor);
            }
            // itemPadding is given in dp and pads only the top and bottom.
            if (itemPadding != -1) {
                textView.setPadding(0, ScreenUtil.dip2px(context, itemPadding), 0, ScreenUtil.dip2px(context, itemPadding));
            }
            textView.setText(stringArray.get(position));
            // The selected row is drawn in #7396ff. Other rows use textColor, or white when
            // textColor is unset.
            if (selectedIndex == position) {
                textView.setTextColor(Color.parseColor("#7396ff"));
            } else {
                if (textColor != -1) {
                    textView.setTextColor(textColor);
                } else {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            return contentView;
        }
    }


    public boolean isShowing() {
        // Returns false before the first showAt, because no window exists yet.
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }
}
