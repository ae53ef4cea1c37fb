/*
 * Binds the scene picker's title and list views to the activity's fields and nulls them on unbind;
 * no click listeners are attached here.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SelectSceneActivity_ViewBinding implements Unbinder {
    public SelectSceneActivity target;

    public SelectSceneActivity_ViewBinding(SelectSceneActivity target, View source) {
        this.target = target;

        // The list's item clicks are set by the activity in initData, not here.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mSelectSceneListView = Utils.findRequiredViewAsType(source, R.id.ls_select_scene, "field 'mSelectSceneListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectSceneActivity target = this.target;
        // target being null after the first call makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mSelectSceneListView = null;
    }
}
