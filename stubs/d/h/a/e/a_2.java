/*
 * Stand-in for the video player library's prepare-layer click as the code names it (d.h.a.e.a_2): a tap on the
 * prepare layer starts the video of the controller it belongs to.
 */
package d.h.a.e;

import android.view.View;

import com.dueeeke.videocontroller.component.PrepareView;

public class a_2 implements View.OnClickListener {
    public final PrepareView prepareView;

    public a_2(PrepareView prepareView) {
        this.prepareView = prepareView;
    }

    @Override
    public void onClick(View v) {
        prepareView.controller.videoView.start();
    }
}
