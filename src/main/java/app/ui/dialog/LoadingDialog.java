/*
 * A loading dialog that spins an image with the loading_img animation and shows a text label.
 * Progress is kept in fields, so it can be set before the views exist and shown once they do.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;

public class LoadingDialog extends Dialog {

    public ImageView imageView;
    public TextView percentText;
    public TextView descText;
    public String message = "Loading...";
    public int progress = 10;
    public int maxProgress = 10;
    public Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.normal_dialog);

        this.context = context;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The view is null until onCreate has run, so earlier calls only record the value.
        if (percentText != null) percentText.setText(progress + "%");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_bluetooth);

        percentText = (TextView) findViewById(R.id.percent);
        descText = (TextView) findViewById(R.id.desc);

        imageView = (ImageView) findViewById(R.id.imv);
    }

    @Override
    public void show() {
        try {
            super.show();
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_img);
            imageView.startAnimation(hyperspaceJumpAnimation);
            // At this point percentText shows message, which replaces any percentage set before
            // show. Any exception from showing is only printed.
            percentText.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void incrementProgress() {
        // Rounds progress down to a multiple of maxProgress and adds one step. With maxProgress
        // 10, progress 23 becomes 30. A maxProgress of 0 throws ArithmeticException.
        setProgress((progress / maxProgress + 1) * maxProgress);
    }
}
