package com.belvara.iot.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class ChangePhotoDialog_ViewBinding implements Unbinder {
    public ChangePhotoDialog target;

    /**
     * The three option views are kept so their click listeners can be reached later.
     */
    public View photographView;
    public View albumSelectionView;
    public View cancelView;

    /**
     * findRequiredView throws if source lacks any of the three ids. Each listener is given this
     * binding.
     */
    public ChangePhotoDialog_ViewBinding(final ChangePhotoDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_photograph, "method 'onViewClicked'");
        photographView = view;
        view.setOnClickListener(new PhotographClickListener(this));
        view = Utils.findRequiredView(source, R.id.tv_album_selection, "method 'onViewClicked'");
        albumSelectionView = view;
        view.setOnClickListener(new AlbumSelectionClickListener(this));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
