/*
 * Binds WeatherFragment's recycler view by id and throws if it is absent or not a RecyclerView.
 * unbind clears the field and the target once; a second call throws IllegalStateException.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class WeatherFragment_ViewBinding implements Unbinder
{
    public WeatherFragment

    target;

    public WeatherFragment_ViewBinding(WeatherFragment target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override public void unbind()
    {
        WeatherFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
