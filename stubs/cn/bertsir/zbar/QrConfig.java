// Stand-in for the zbar QR library's scanner settings (cn.bertsir.zbar.QrConfig): a Serializable set of options with the
// library's plain defaults, passed to the scan screens as the "extra_this_config" extra.
package cn.bertsir.zbar;

import android.graphics.Color;

import com.kunluiot.app.R;

import java.io.Serializable;

/**
 * Unlike the zbar library's QrConfig, which is built through its nested QrConfig.Builder, this
 * stub has no builder, so callers set options by assigning the public fields directly.
 */
public class QrConfig implements Serializable {
    public int SCREEN_ORIENTATION = 1;
    public int scan_type = 0;
    public int custombarcodeformat = -1;
    public boolean only_center = false;
    public boolean auto_zoom = false;
    public boolean double_engine = false;
    public boolean loop_scan = false;
    public int loop_wait_time = 0;
    public boolean auto_light = false;
    public int scan_view_type = 1;
    public int backImgRes = android.R.drawable.ic_menu_revert;
    public int lightImageRes = android.R.drawable.ic_menu_view;
    public int ablumImageRes = android.R.drawable.ic_menu_gallery;
    public boolean show_light = true;
    public boolean show_title = true;
    public boolean show_des = true;
    public boolean show_zoom = false;
    public String des_text = "Put the code inside the frame";
    public String title_text = "Scan";
    public String open_album_text = "Choose a picture";
    public int TITLE_BACKGROUND_COLOR = Color.BLACK;
    public int TITLE_TEXT_COLOR = Color.WHITE;
    public int CORNER_COLOR = 0xff00c853;
    public int LINE_COLOR = 0xff00c853;
    public int line_speed = 3000;
    public int line_style = 0;
    public boolean play_sound = true;
    public boolean show_vibrator = false;
    public boolean finger_zoom = false;
    public boolean need_crop = false;

    /** The beep played on a result. */
    public static int getDing_path() {
        return R.raw.qr_scan_ding;
    }

    public int getSCREEN_ORIENTATION() { return SCREEN_ORIENTATION; }
    public int getScan_type() { return scan_type; }
    public int getCustombarcodeformat() { return custombarcodeformat; }
    public boolean isOnly_center() { return only_center; }
    public boolean isAuto_zoom() { return auto_zoom; }
    public boolean isDouble_engine() { return double_engine; }
    public boolean isLoop_scan() { return loop_scan; }
    public int getLoop_wait_time() { return loop_wait_time; }
    public boolean isAuto_light() { return auto_light; }
    public int getScan_view_type() { return scan_view_type; }
    public int getBackImgRes() { return backImgRes; }
    public int getLightImageRes() { return lightImageRes; }
    public int getAblumImageRes() { return ablumImageRes; }
    public boolean isShow_light() { return show_light; }
    public boolean isShow_title() { return show_title; }
    public boolean isShow_des() { return show_des; }
    public boolean isShow_zoom() { return show_zoom; }
    public String getDes_text() { return des_text; }
    public String getTitle_text() { return title_text; }
    public String getOpen_album_text() { return open_album_text; }
    public int getTITLE_BACKGROUND_COLOR() { return TITLE_BACKGROUND_COLOR; }
    public int getTITLE_TEXT_COLOR() { return TITLE_TEXT_COLOR; }
    public int getCORNER_COLOR() { return CORNER_COLOR; }
    public int getLINE_COLOR() { return LINE_COLOR; }
    public int getLine_speed() { return line_speed; }
    public int getLine_style() { return line_style; }
    public boolean isPlay_sound() { return play_sound; }
    public boolean isShow_vibrator() { return show_vibrator; }
    public boolean isFinger_zoom() { return finger_zoom; }
    public boolean isNeed_crop() { return need_crop; }
}
