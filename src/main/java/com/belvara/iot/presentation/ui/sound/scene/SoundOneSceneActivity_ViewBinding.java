/*
 * Binds SoundOneSceneActivity's title view and fragment container from the inflated layout. unbind
 * works once, clearing the title field, and throws if the binding was already cleared.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SoundOneSceneActivity_ViewBinding implements Unbinder
{
    public SoundOneSceneActivity

    target;

    public SoundOneSceneActivity_ViewBinding(SoundOneSceneActivity target, View source)
    {
        this.target = target;

        // Throws at bind time if either id is missing or holds another view class.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    }

    @Override public void unbind()
    {
        SoundOneSceneActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTitle = null;
    }
}
