/*
 * Binds AlbumListActivity's view fields to the inflated layout and routes clicks on the play area
 * to onViewClicked. The constructor looks up seven required views by id and type, and keeps the
 * play view so that unbind can detach its listener. unbind clears every field, drops the listener
 * and the target, and throws if called a second time.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AlbumListActivity_ViewBinding implements Unbinder {
    public AlbumListActivity target;

    public View playView;


    public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has a different
        // type.
        target.imvTitle = Utils.findRequiredViewAsType(source, R.id.imv_title, "field 'imvTitle'",
                ImageView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field " +
                "'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imv_icon, "field 'imvIcon'",
                ImageView.class);

        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title,
                "field 'viewTitle'", TitleView.class);
        target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name,
                "field 'albumName'", TextView.class);
        target.musicNum = Utils.findRequiredViewAsType(source, R.id.music_name,
                "field 'musicNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycle,
                "field 'mRecyclerView'", RecyclerView.class);


        // No activity field holds the play view; it is looked up only to attach the click handler,
        // and the message names the method for a missing-view error.
        playView = Utils.findRequiredView(source, R.id.play_ll, "method 'onViewClicked'");
        // Butter Knife's debouncing listener drops rapid repeated clicks, so one burst of taps
        // starts the player once.
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        AlbumListActivity target = this.target;
        // After the first unbind the target is null, so a repeat call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvTitle = null;
        target.mSwipeRefreshLayout = null;
        target.imvIcon = null;

        target.viewTitle = null;
        target.albumName = null;
        target.musicNum = null;
        target.mRecyclerView = null;

        // Detaching the listener releases the anonymous listener's hold on the target.
        playView.setOnClickListener(null);
        playView = null;
    }
}
