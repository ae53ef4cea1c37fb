/*
 * A tap on a row of the common problem list opens CommonProblemDetailsActivity, passing that row's
 * problem as the "commonProblem" extra.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.common.CommonProblemActivity;
import com.belvara.iot.presentation.ui.common.CommonProblemDetailsActivity;

/**
 * A tap on a problem opens its details.
 */
public class CommonProblemClickListener implements AdapterView.OnItemClickListener {
    public final CommonProblemActivity activity;

    public CommonProblemClickListener(CommonProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into activity.problems, so that list must hold
        // the problems in the order the rows show them.
        activity.startActivity(new Intent(activity, CommonProblemDetailsActivity.class)
                .putExtra("commonProblem", activity.problems.get(position)));
    }
}
