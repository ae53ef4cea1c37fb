/*
 * Shows one page of the family's room folders in a grid, using the same page window as
 * CameraGridAdapter: each grid position maps to list index page * pageSize + position. getView
 * inflates the room layout once, keeps its views in a RoomViewHolder tag, and for each folder
 * shows either its name and device count or, when the add type is set, a room-management tile.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;

import java.util.List;

public class RoomGridAdapter extends BaseAdapter {

    public Context context;
    public List<FamilyFolderResponse> folders;
    public int page;
    public int pageSize;

    public RoomGridAdapter(Context context, List<FamilyFolderResponse> folders, int page, int pageSize) {
        this.context = context;
        this.folders = folders;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // A full page unless this is the last one: with pageSize 6 and 10 folders, page 0 gives 6
        // and page 1 gives 10 - 6 = 4.
        return folders.size() > (page + 1) * pageSize ? pageSize : (folders.size() - page * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return folders.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new RoomViewHolder();
            view = View.inflate(context, R.layout.item_fragment_room, null);
            holder.roomLayout = (ViewGroup) view.findViewById(R.id.ll_room);
            holder.roomName = (TextView) view.findViewById(R.id.tv_room_name);
            holder.deviceCount = (TextView) view.findViewById(R.id.tv_room_devices_num);
            holder.roomManage = (TextView) view.findViewById(R.id.tv_room_manage);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RoomViewHolder) view.getTag();
        }
        FamilyFolderResponse folderItem = folders.get(page * pageSize + position);
        // Recycled rows keep their prior visibility, so both branches set the two views they
        // toggle.
        if (TextUtils.isEmpty(folderItem.getAddType())){
            holder.roomManage.setVisibility(View.GONE);
            holder.roomLayout.setVisibility(View.VISIBLE);
            // The folder named "root" is shown with the whole_house string rather than its raw
            // name.
            holder.roomName.setText(folderItem.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : folderItem.getFolderName());

            // A null device id list counts as zero; with three ids the text reads "3 " followed by
            // the devices string.
            Integer devices =0;
            if (folderItem.getDevTidList() != null) {
                devices = folderItem.getDevTidList().size();
            }
            holder.deviceCount.setText(devices + " " + MainApplication.sInstance.getString(R.string.devices));
        }else{
            holder.roomLayout.setVisibility(View.GONE);
            holder.roomManage.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public static class RoomViewHolder {
        public ViewGroup roomLayout;
        public TextView roomName;
        public TextView deviceCount;
        public TextView roomManage;
    }

}
