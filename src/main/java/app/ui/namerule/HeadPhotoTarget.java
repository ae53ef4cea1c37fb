/*
 * Receives a Glide-loaded drawable for the music player's round cover image and starts it
 * spinning. The animator is stored on the activity, so it is built only once and later loads just
 * resume it.
 */
package app.ui.namerule;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;

import com.belvara.iot.presentation.ui.sound.MusicPlayerActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HeadPhotoTarget extends CustomTarget<Drawable> {
    public final MusicPlayerActivity activity;

    public HeadPhotoTarget(MusicPlayerActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable glideDrawable, @Nullable Transition<? super Drawable> transition) {
        this.activity.civHeadPhoto.setImageDrawable(glideDrawable);
        if (this.activity.coverAnimator == null) {
            // One full turn from 0 to 360 degrees every 5000 ms at constant speed, restarting from
            // 0 without end.
            this.activity.coverAnimator = ObjectAnimator.ofFloat(this.activity.civHeadPhoto, "rotation", new float[]{0.0F, 360.0F});
            this.activity.coverAnimator.setDuration(5000L);
            this.activity.coverAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.activity.coverAnimator.setRepeatMode(ValueAnimator.RESTART);
            this.activity.coverAnimator.setInterpolator(new LinearInterpolator());
            this.activity.coverAnimator.start();
            return;
        }
        // resume has an effect only on an animator the activity has paused; an animator that is
        // already running keeps turning.
        this.activity.coverAnimator.resume();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
