package com.belvara.iot.scenes;

import android.view.View;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.presentation.ui.scene.LinkedSceneListFragment;
import com.belvara.iot.presentation.ui.scene.SmartSceneFragment;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job: linkage scenes on the scenes tab: the list of rules with their time condition, switching
 * one off, opening one to edit, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageScenesTest extends ScenesTestSupport {

    @Test
    public void listsSwitchesOffOpensAndDeletesRules() {
        JsonObject movie = scene("Movie");
        JsonObject morning = rule("Morning", movie);
        rule("Evening", movie);
        SmartSceneFragment tab = show(new SmartSceneFragment());
        tab.mTopTab.mInformationTab.performClick();
        idle();
        LinkedSceneListFragment rules = tab.linkedFragment;
        pull(rules.mSwipeRefreshLayout);
        waitFor("the rules", () -> rules.sceneList.size() == 2);
        View first = row(rules.mRecyclerView, 0);
        assertEquals("Morning", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Timing07:00", ((TextView) first.findViewById(R.id.item_sub_name)).getText().toString());

        // switch "Morning" off
        first.findViewById(R.id.item_on_off).performClick();
        waitFor("the switch", () -> !store.first("rules", "ruleId", Store.text(morning, "ruleId")).get("enabled").getAsBoolean());
        waitFor("the row", () -> !rules.sceneList.get(0).isEnabled());

        // open "Morning" to edit it
        row(rules.mRecyclerView, 0).findViewById(R.id.item_edit).performClick();
        AddLinkageSceneActivity edit = next(AddLinkageSceneActivity.class);
        assertEquals("Morning", edit.mItemViewSceneName.mItemRightNameTv.getText().toString());
        edit.finish();

        // delete "Evening" in edit mode: no scene runs it, so it goes at once
        rules.mCurrentMode.performClick();
        row(rules.mRecyclerView, 1).findViewById(R.id.item_delete).performClick();
        dialog().findViewById(R.id.btn_confirm_dialog_confirm).performClick();
        waitFor("the deletion", () -> store.first("rules", "ruleName", "Evening") == null);
        waitFor("the row to go", () -> rules.sceneList.size() == 1);
        assertFalse(store.table("rules").isEmpty());
    }
}
