/*
 * Switches the outer activity's view pager to the page index captured when this listener was
 * created, so one instance is made per page position.
 */
package ui.scene.create;

import android.view.View;

import com.belvara.iot.presentation.ui.sound.scene.CreateSceneDetailActivity;

public class ScenePageClickListener implements View.OnClickListener {
    public final CreateSceneDetailActivity.SceneFragmentAdapter detailPager;
    public final int position;

    public ScenePageClickListener(CreateSceneDetailActivity.SceneFragmentAdapter detailPager, int position) {
        this.detailPager = detailPager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        detailPager.outer.mViewPager.setCurrentItem(position);
    }
}
