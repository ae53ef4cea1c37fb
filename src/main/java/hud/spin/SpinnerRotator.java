/*
 * Advances a SpinView's rotation by 30 degrees per frame and redraws it, posting itself again
 * after mFrameTime while mNeedToUpdateView stays true.
 */
package hud.spin;

import com.kaopiz.kprogresshud.SpinView;

public class SpinnerRotator implements Runnable {

    public final SpinView spinView;

    public SpinnerRotator(SpinView spinView) {
        this.spinView = spinView;
    }

    /**
     * 顺时针旋转时，圈圈的位置不断的变化
     */
    @Override
    public void run() {
        spinView.mRotateDegrees += 30.0F;
        // This keeps the angle below 360; for example, 330 plus 30 gives 360, which wraps to 0.
        spinView.mRotateDegrees = (spinView.mRotateDegrees < 360.0F) ? spinView.mRotateDegrees : (spinView.mRotateDegrees - 360.0F);
        spinView.invalidate();
        if (spinView.mNeedToUpdateView) {
            spinView.postDelayed(this, spinView.mFrameTime);
        }
    }
}
