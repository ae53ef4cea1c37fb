package com.belvara.iot.scenes;

import android.view.View;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.scene.AddConditionActivity;
import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.presentation.ui.scene.AddTimeConditionActivity;
import com.belvara.iot.presentation.ui.scene.LinkedSceneListFragment;
import com.belvara.iot.presentation.ui.scene.SceneEditNameActivity;
import com.belvara.iot.presentation.ui.scene.SelectExecutionActionActivity;
import com.belvara.iot.presentation.ui.scene.SelectSceneActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;
import com.belvara.iot.presentation.ui.scene.SmartSceneFragment;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: linkage scenes on the scenes tab: the list of rules with their time condition, switching
 * one off and deleting one; creating a rule (a time condition, a scene to run) and renaming it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageScenesTest extends ScenesTestSupport {

    @Test
    public void listsSwitchesOffOpensAndDeletesRules() {
        JsonObject movie = scene("Movie");
        JsonObject morning = rule("Morning", movie);
        rule("Evening", movie);
        SmartSceneFragment tab = scenesTab();
        tap(tab.mTopTab.mInformationTab);
        LinkedSceneListFragment rules = tab.linkedFragment;
        waitFor("the rules", () -> rules.sceneList.size() == 2);
        View first = row(rules.mRecyclerView, 0);
        assertEquals("Morning", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Timing07:00", ((TextView) first.findViewById(R.id.item_sub_name)).getText().toString());

        // switch "Morning" off
        tap(first.findViewById(R.id.item_on_off));
        waitFor("the switch", () -> !store.first("rules", "ruleId", Store.text(morning, "ruleId")).get("enabled").getAsBoolean());
        waitFor("the row", () -> !rules.sceneList.get(0).isEnabled());

        // delete "Evening" in edit mode: no scene runs it, so it goes at once
        tap(rules.mCurrentMode);
        tap(row(rules.mRecyclerView, 1).findViewById(R.id.item_delete));
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the deletion", () -> store.first("rules", "ruleName", "Evening") == null);
        waitFor("the row to go", () -> rules.sceneList.size() == 1);
        assertFalse(store.table("rules").isEmpty());
    }

    @Test
    public void createsATimedRuleThatRunsASceneAndRenamesIt() {
        JsonObject movie = scene("Movie");
        SmartSceneFragment tab = scenesTab();
        tap(tab.mTopTab.mInformationTab);
        LinkedSceneListFragment rules = tab.linkedFragment;
        tap(rules.getView().findViewById(R.id.iv_add_anynet));
        AddLinkageSceneActivity add = next(AddLinkageSceneActivity.class);
        rename(add, "Morning");

        // condition: at 07:30 every day
        tap(add.findViewById(R.id.ll_add_condition));
        tap(next(AddConditionActivity.class).findViewById(R.id.ll_time_condition));
        AddTimeConditionActivity time = next(AddTimeConditionActivity.class);
        tap(time.mItemViewTime);
        SelectTimeDialog picker = (SelectTimeDialog) dialog();
        picker.setMinute("07");
        picker.setSecond("30");
        tap(picker.findViewById(R.id.dialog_btn_sure));
        tap(time.findViewById(R.id.btn_create));

        // action: run the scene "Movie"
        tap(add.findViewById(R.id.ll_add_device));
        tap(next(SelectExecutionActionActivity.class).findViewById(R.id.ll_select_scene));
        SelectSceneActivity scenes = next(SelectSceneActivity.class);
        waitFor("the scenes", () -> scenes.oneKeyScenes.size() == 1);
        clickRow(scenes.mSelectSceneListView, 0);
        tap(add.findViewById(R.id.btn_create));
        waitFor("the new rule", () -> store.first("rules", "ruleName", "Morning") != null);
        JsonObject rule = store.first("rules", "ruleName", "Morning");
        assertEquals("SCHEDULER", Store.text(rule, "triggerType"));
        JsonObject condition = rule.getAsJsonArray("conditionList").get(0).getAsJsonObject();
        // the cron's day-of-week names are blank literals in the first commit's code; the time is checked
        String cron = Store.text(condition.getAsJsonArray("triggerParams").get(0).getAsJsonObject(), "right");
        assertTrue(cron, cron.startsWith("30 07 ? * "));
        JsonObject task = rule.getAsJsonArray("iftttTasks").get(0).getAsJsonObject();
        assertEquals(Store.text(movie, "sceneId"), Store.text(task.getAsJsonObject("params"), "sceneId"));
        waitFor("the list to reload", () -> rules.sceneList.size() == 1);

        // edit: rename it; the same rule is changed
        tap(row(rules.mRecyclerView, 0).findViewById(R.id.item_edit));
        AddLinkageSceneActivity edit = next(AddLinkageSceneActivity.class);
        rename(edit, "WakeUp");
        tap(edit.findViewById(R.id.btn_create));
        waitFor("the renamed rule", () -> "WakeUp".equals(Store.text(store.first("rules", "ruleId", Store.text(rule, "ruleId")), "ruleName")));
        waitFor("the row", () -> "WakeUp".equals(rules.sceneList.get(0).getRuleName()));
    }

    static void rename(AddLinkageSceneActivity screen, String name) {
        tap(screen.mItemViewSceneName);
        SceneEditNameActivity edit = next(SceneEditNameActivity.class);
        edit.mEtSceneName.setText(name);
        tap(edit.mViewTitle.findViewById(R.id.fl_title_right));
    }
}
