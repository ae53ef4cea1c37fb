package vendor.app.library;

import com.kunluiot.app.R;

/**
 * The library's drawables, by the names its code uses.
 */
public class DrawableResources {

    public static final int question_bank_history_more = R.drawable.question_bank_history_more;
    public static final int question_bank_history_year_view_pre = R.drawable.question_bank_history_year_view_pre;
    public static final int question_bank_history_year_view_normal = R.drawable.question_bank_history_year_view_normal;
}
