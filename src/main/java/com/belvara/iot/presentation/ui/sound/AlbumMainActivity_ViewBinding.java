/*
 * Binds AlbumMainActivity's view fields to the inflated layout and sends clicks on the play and
 * search areas to onViewClicked. The constructor keeps both clickable views so that unbind can
 * detach their listeners. unbind also clears every bound field and the target. A second unbind
 * throws, because the target is already null.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.AlbumTabView;
import com.belvara.iot.view.component.TitleView;

public class AlbumMainActivity_ViewBinding implements Unbinder {
    public AlbumMainActivity target;

    public View playView;
    public View searchView;


    public AlbumMainActivity_ViewBinding(AlbumMainActivity target, View source) {
        this.target = target;

        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title,
                "field 'viewTitle'", TitleView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field " +
                "'viewPager'", ViewPager.class);
        target.albunTabView = Utils.findRequiredViewAsType(source, R.id.albun_tab_view, "field " +
                "'albunTabView'", AlbumTabView.class);

        // The play area is both a field and a click target: it is found once, cast to LinearLayout
        // for playLl, and then given the listener.
        playView = Utils.findRequiredView(source, R.id.ll_play, "field 'playLl' and method " +
                "'onViewClicked'");
        target.playLl = Utils.castView(playView, R.id.ll_play, "field 'playLl'", LinearLayout
                .class);
        // The debouncing listener ignores rapid repeated taps, so one burst opens the player once.
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        searchView = Utils.findRequiredView(source, R.id.ll_search, "field 'searchLl' and method " +
                "'onViewClicked'");
        // The search area is checked to be a LinearLayout, but no activity field stores it; only
        // its click is bound.
        Utils.castView(searchView, R.id.ll_search, "field 'searchLl'", LinearLayout
                .class);
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The spinning image; the animator built on it in initData needs this field set first.
        target.topMusicIv = Utils.findRequiredViewAsType(source, R.id.topIv,
                "field 'topMusicIv'", ImageView.class);


    }

    @Override
    public void unbind() {
        AlbumMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
        target.viewPager = null;
        target.albunTabView = null;
        target.playLl = null;
        target.topMusicIv = null;

        // Removing both listeners releases their hold on the target before the views are dropped.
        playView.setOnClickListener(null);
        playView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
