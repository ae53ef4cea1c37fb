/*
 * Shows a list whose first row is a header with the signed-in account's avatar and phone number,
 * followed by one row per string in items. getItemViewType marks position 0 as type 0 and every
 * other position as type 1, onCreateViewHolder inflates the header or item layout by that type,
 * and onBindViewHolder fills in the header.
 */
package app.sound.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.lxlibrary.view.widget.CircleImageView;

import app.ui.helper.ItemViewHolder;

import java.util.ArrayList;

public class AddressBookAdapter extends RecyclerView.Adapter{
    public Context context;
    public ArrayList<String> items;


    public AddressBookAdapter(Context context, ArrayList<String> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The extra 1 reserves position 0 for the header, so a null list still yields one row;
        // with three strings the count is 4.
        return items == null ? 1 : items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Only type 0 is filled here, and the account is read again from the application singleton
        // on each bind.
        if(getItemViewType(position)==0){
            AccountResponse userInfo = MainApplication.sInstance.getAccountInfo();
            CircleImageView head = (CircleImageView) viewHolder.getView(R.id.iv_head);
            Glide
                    .with(context)
                    .load(userInfo.getAvatarUrl().getSmall())
                    .into(head);
            ((TextView)viewHolder.getView(R.id.phone_tv)).setText(userInfo.getPhoneNumber());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resLayout = 0;
        switch (viewType) {
            case 0:
                resLayout = R.layout.head_addressbook;
                break;
            case 1:
                resLayout = R.layout.item_addressbook;
                break;

        }
        // resLayout stays 0 for any view type other than 0 or 1, but getItemViewType returns only
        // those two.
        View view = LayoutInflater.from(context).inflate(resLayout, parent,false);
        return new ItemViewHolder(context, view);
        }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return  0;
        }else {
            return 1;
        }
    }
}
