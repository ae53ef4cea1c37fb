/*
 * Starts CommonProblemDetailsActivity with a problem bean in its intent and checks that the bean's
 * content and title reach views bound on the screen, the title through the title bar's own layout.
 */
package com.belvara.iot.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belvara.iot.bean.CommonProblemResponse;
import com.belvara.iot.presentation.ui.common.CommonProblemDetailsActivity;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's resources reach the screens: an Activity of the app inflates its layout (with the
 * title bar's own layout inside) and ButterKnife binds its views, through BaseActivity's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void aScreenInflatesItsLayoutAndBindsItsViews() {
        // Only title and content are set, and those are the two fields that the assertions read.
        CommonProblemResponse.CommonProblemBean problem = new CommonProblemResponse.CommonProblemBean();
        problem.title = "Cannot add a device";
        problem.content = "Hold the button until the light blinks.";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonProblemDetailsActivity.class)
                .putExtra("commonProblem", problem);

        // setup() takes the activity through its start, so layout inflation and view binding have
        // both run before the assertions.
        CommonProblemDetailsActivity activity =
                Robolectric.buildActivity(CommonProblemDetailsActivity.class, intent).setup().get();

        assertEquals("Hold the button until the light blinks.", activity.mTvContent.getText().toString());
        // The title is found inside mViewTitle, so this also checks that the title bar's layout
        // was inflated into the screen.
        TextView title = activity.mViewTitle.findViewById(R.id.tv_title_content);
        assertEquals("Cannot add a device", title.getText().toString());
    }
}
