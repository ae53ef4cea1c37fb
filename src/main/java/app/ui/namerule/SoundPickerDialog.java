/*
 * Extends SoundControlAdapter with a reference to the SoundActivity that created it. The names,
 * descriptions and drawable ids go straight to the base class.
 */
package app.ui.namerule;

import android.content.Context;

import com.belvara.iot.presentation.ui.sound.SoundActivity;

import app.sound.ui.SoundControlAdapter;

public class SoundPickerDialog extends SoundControlAdapter {
    public final SoundActivity activity;

    public SoundPickerDialog(SoundActivity soundActivity, Context context, String[] names, String[] desc, int[] drawableId) {
        super(context, names, desc, drawableId);
        activity = soundActivity;
    }

}
