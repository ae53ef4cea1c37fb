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
        spinView.a += 30.0F;
        spinView.a = (spinView.a < 360.0F) ? spinView.a : (spinView.a - 360.0F);
        spinView.invalidate();
        if (spinView.c) {
            spinView.postDelayed(this, spinView.b);
        }
    }
}
