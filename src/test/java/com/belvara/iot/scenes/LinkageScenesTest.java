/*
 * Exercises linkage rules through the rules list of the scenes tab, against the store that the
 * tests seed and then read back. Each test seeds scenes or rules with scene() and rule(), drives
 * the screens by taps and dialog fields, and checks both the stored rule JSON (trigger type, cron
 * strings, task list) and the rows the fragment shows. The helpers at the end carry the shared
 * steps: opening the rules tab, starting and renaming a rule, picking weekdays, adding the
 * one-scene action and creating the rule, and giving a device a product protocol. Effects that
 * depend on a load or a save are checked through waitFor, not a bare assertion.
 */
package com.belvara.iot.scenes;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvara.iot.home.HomeTestSupport;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.presentation.ui.scene.AddConditionActivity;
import com.belvara.iot.presentation.ui.scene.AddLinkSceneActivity;
import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.presentation.ui.scene.AddTimeConditionActivity;
import com.belvara.iot.presentation.ui.scene.LinkedSceneListFragment;
import com.belvara.iot.presentation.ui.scene.OperationLinkageFieldsListActivity;
import com.belvara.iot.presentation.ui.scene.SceneEditNameActivity;
import com.belvara.iot.presentation.ui.scene.SelectExecutionActionActivity;
import com.belvara.iot.presentation.ui.scene.SelectSceneActivity;
import com.belvara.iot.view.dialog.SelectHourDialog;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;
import com.belvara.iot.view.dialog.SelectTimeDialog;
import com.belvara.iot.presentation.ui.scene.SmartSceneFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.json.JsonUtils2;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: linkage scenes on the scenes tab: the list of rules with their time condition, switching
 * one off and deleting one; creating a rule (a time condition on some weekdays, a scene to run),
 * picking a new time for it and renaming it; a rule on a device's report within an effective
 * period, its row naming the device; a rule from a template, without its presets that have no
 * device; the push switch of a rule that has no push setting; an action deleted from a rule being edited.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageScenesTest extends ScenesTestSupport {

    @Test
    public void listsSwitchesOffOpensAndDeletesRules() {
        JsonObject movie = scene("Movie");
        JsonObject morning = rule("Morning", movie);
        // Both rules run the same scene. Rows follow the seeding order, so "Morning" is row 0 and
        // "Evening" is row 1.
        rule("Evening", movie);
        LinkedSceneListFragment rules = rulesTab();
        waitFor("the rules", () -> rules.sceneList.size() == 2);
        View first = row(rules.mRecyclerView, 0);
        assertEquals("Morning", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        // The sub name joins a timing label and the condition's time with no separator.
        assertEquals("Timing07:00", ((TextView) first.findViewById(R.id.item_sub_name)).getText().toString());

        // switch "Morning" off
        tap(first.findViewById(R.id.item_on_off));
        // The switch first changes the stored rule's enabled flag; the row's model is checked only
        // after that.
        waitFor("the switch", () -> !store.first("rules", "ruleId", Store.text(morning, "ruleId")).get("enabled").getAsBoolean());
        waitFor("the row", () -> !rules.sceneList.get(0).isEnabled());

        // delete "Evening" in edit mode: no scene runs it, so it goes at once
        tap(rules.mCurrentMode);
        // Row 1 is "Evening", because of the seeding order confirmed for row 0 above.
        tap(row(rules.mRecyclerView, 1).findViewById(R.id.item_delete));
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the deletion", () -> store.first("rules", "ruleName", "Evening") == null);
        waitFor("the row to go", () -> rules.sceneList.size() == 1);
        // The table is not empty, so "Morning" survived and only "Evening" was removed.
        assertFalse(store.table("rules").isEmpty());
        // leaving edit mode without a drag brings pull-to-refresh back
        tap(rules.mCurrentMode);
        assertTrue(rules.mSwipeRefreshLayout.isEnabled());
    }

    @Test
    public void createsATimedRuleThatRunsASceneAndRenamesIt() {
        // "Movie" is the only scene, which runTheSceneAndCreate relies on when it expects exactly
        // one row in the scene picker.
        JsonObject movie = scene("Movie");
        LinkedSceneListFragment rules = rulesTab();
        AddLinkageSceneActivity add = newRule(rules, "Morning");

        // condition: at 07:30 on Monday, Wednesday and Friday
        tap(add.findViewById(R.id.ll_add_condition));
        tap(next(AddConditionActivity.class).findViewById(R.id.ll_time_condition));
        AddTimeConditionActivity time = next(AddTimeConditionActivity.class);
        tap(time.mItemViewTime);
        SelectTimeDialog picker = (SelectTimeDialog) dialog();
        // The value given to setMinute ends up as the hour and the one given to setSecond as the
        // minute: 07 and 30 become 07:30, and the cron string below has minute 30 and hour 07.
        picker.setMinute("07");
        picker.setSecond("30");
        tap(picker.findViewById(R.id.dialog_btn_sure));
        // Indices 0, 2 and 4 are Monday, Wednesday and Friday.
        pickDays(time, 0, 2, 4);
        tap(time.findViewById(R.id.btn_create));

        JsonObject rule = runTheSceneAndCreate(add, "Morning");
        assertEquals("SCHEDULER", Store.text(rule, "triggerType"));
        JsonObject condition = rule.getAsJsonArray("conditionList").get(0).getAsJsonObject();
        // A seven-field Quartz-style cron: second 0, minute 30, hour 07 (leading zero kept), any
        // day of month, every month, on MON,WED,FRI, any year.
        assertEquals("0 30 07 ? * MON,WED,FRI *", Store.text(condition.getAsJsonArray("triggerParams").get(0).getAsJsonObject(), "right"));
        JsonObject task = rule.getAsJsonArray("iftttTasks").get(0).getAsJsonObject();
        // The task's params carry the id of the scene picked in the scene picker.
        assertEquals(Store.text(movie, "sceneId"), Store.text(task.getAsJsonObject("params"), "sceneId"));
        waitFor("the list to reload", () -> rules.sceneList.size() == 1);

        // edit: the time condition reopens with its days; rename it; the same rule is changed
        tap(row(rules.mRecyclerView, 0).findViewById(R.id.item_edit));
        AddLinkageSceneActivity edit = next(AddLinkageSceneActivity.class);
        tap(edit.mItemViewTimingTrigger);
        AddTimeConditionActivity reopened = next(AddTimeConditionActivity.class);
        assertEquals("07:30", reopened.mItemViewTime.getRightText());
        // The days come back in week order, joined by commas, as in the cron string.
        assertEquals("MON,WED,FRI", reopened.getSelectedDays());
        assertEquals("07:30", ((TextView) row(reopened.mRecyclerView, 0).findViewById(R.id.time)).getText().toString());
        // a new time shows in the row below at once
        tap(reopened.mItemViewTime);
        SelectTimeDialog again = (SelectTimeDialog) dialog();
        again.setMinute("08");
        again.setSecond("15");
        tap(again.findViewById(R.id.dialog_btn_sure));
        // The row shows the new time straight after the dialog closes, with no wait.
        assertEquals("08:15", ((TextView) row(reopened.mRecyclerView, 0).findViewById(R.id.time)).getText().toString());
        rename(edit, "WakeUp");
        tap(edit.findViewById(R.id.btn_create));
        // The same ruleId now carries the new name, so saving an edit updates the existing record
        // instead of inserting another.
        waitFor("the renamed rule", () -> "WakeUp".equals(Store.text(store.first("rules", "ruleId", Store.text(rule, "ruleId")), "ruleName")));
        waitFor("the row", () -> "WakeUp".equals(rules.sceneList.get(0).getRuleName()));
    }

    @Test
    public void createsADeviceRuleWithAnEffectivePeriodAndShowsTheDevice() {
        // An empty anonymous subclass lends this test HomeTestSupport's family, room and device
        // builders. Its store and account are pointed at this test's own, so the builders write to
        // the same data the screens read.
        HomeTestSupport home = new HomeTestSupport() {
        };
        home.store = store;
        home.account = account;
        JsonObject hall = home.room(home.family("Home"), "Hall");
        // The plug gets frameType 2 (a command) and the door frameType 1 (a report). In insertion
        // order the plug is row 0 and the door is row 1 of the room list.
        product(home.device(hall, "Plug"), 2);
        product(home.device(hall, "Front door"), 1);
        scene("Movie");
        LinkedSceneListFragment rules = rulesTab();
        AddLinkageSceneActivity add = newRule(rules, "NightDoor");

        // condition: the door opens; the plug only takes commands, so the picker turns it down
        tap(add.findViewById(R.id.ll_add_condition));
        tap(next(AddConditionActivity.class).findViewById(R.id.ll_device_condition));
        DeviceManagementActivity devices = next(DeviceManagementActivity.class);
        // Rows are built only once the folder and the adapter's statusMap are in. populateItems
        // then makes the ListView create its children, so getChildAt(0) exists.
        waitFor("the devices and what they offer", () -> devices.folders.size() == 1 && devices.deviceAdapter.statusMap != null);
        shadowOf(devices.mListView).populateItems();
        ListView room = devices.mListView.getChildAt(0).findViewById(R.id.ls_room_devices);
        clickRow(room, 0);
        // Picking the plug gives a toast and opens no field list.
        assertEquals(text(R.string.the_device_does_not_support_response), toast());
        clickRow(room, 1);
        OperationLinkageFieldsListActivity fields = next(OperationLinkageFieldsListActivity.class);
        // The door's protocol has exactly one field usable in rules, "door".
        waitFor("the door's fields", () -> fields.fields.size() == 1);
        clickRow(fields.mListView, 0);
        SelectOperationFieldsDialog open = (SelectOperationFieldsDialog) dialog();
        // Row 0 is the field's single value, "Open"; dialog_btn_login confirms the choice.
        clickRow(open.mListView, 0);
        tap(open.findViewById(R.id.dialog_btn_login));

        // effective period: 18:00 to 23:00 on Tuesday, Thursday and Saturday
        tap(add.mItemViewSceneTime);
        AddTimeConditionActivity period = next(AddTimeConditionActivity.class);
        tap(period.mItemViewTime);
        SelectHourDialog hours = (SelectHourDialog) dialog();
        // The hours are set on the dialog's fields directly instead of through its wheels.
        hours.startTime = "18:00";
        hours.endTime = "23:00";
        tap(hours.findViewById(R.id.dialog_btn_sure));
        pickDays(period, 1, 3, 5);
        tap(period.findViewById(R.id.btn_create));

        JsonObject rule = runTheSceneAndCreate(add, "NightDoor");
        assertEquals("REPORT", Store.text(rule, "triggerType"));
        // The period is stored as cronExpr on the rule itself, not on a condition. 18:00 to 23:00
        // becomes hours 18-22, so the hour that starts at 23:00 is not included.
        assertEquals("0 0 18-22 ? * TUE,THU,SAT *", Store.text(rule, "cronExpr"));
        waitFor("the list to reload", () -> rules.sceneList.size() == 1);
        // The sub name is the device name followed by the field's desc, a colon and the value's
        // desc.
        assertEquals("Front doorDoor:Open", ((TextView) row(rules.mRecyclerView, 0).findViewById(R.id.item_sub_name)).getText().toString());

        // edit: the period reopens with its hours and days
        tap(row(rules.mRecyclerView, 0).findViewById(R.id.item_edit));
        tap(next(AddLinkageSceneActivity.class).mItemViewSceneTime);
        AddTimeConditionActivity reopened = next(AddTimeConditionActivity.class);
        // Reopening turns hours 18-22 back into an end time of 23:00.
        assertEquals("18:00 - 23:00", reopened.mItemViewTime.getRightText());
        assertEquals("TUE,THU,SAT", reopened.getSelectedDays());
    }

    @Test
    public void aRuleWithNoPushSettingTakesThePushSwitch() {
        JsonObject rule = rule("Morning", scene("Movie"));
        // An empty customParam leaves the task with no push setting. The assertion reads
        // getPushMsg() after the tap, so the tap must leave a push object in place.
        rule.getAsJsonArray("iftttTasks").get(0).getAsJsonObject().add("customParam", new JsonObject());
        // The stored JSON is turned into a SceneLinkageResponse, the bean the edit screen takes as
        // its extra.
        AddLinkSceneActivity edit = launch(AddLinkSceneActivity.class, new Intent()
                .putExtra("sceneLinkage", JsonUtils2.fromJson(rule.toString(), SceneLinkageResponse.class)));
        tap(edit.pushSw);
        assertTrue(edit.linkageSceneBean.getPushMsg().isPushEnable());
    }

    @Test
    public void anActionDeletedFromAnEditedRuleIsLeftOutOfIt() {
        JsonObject rule = rule("Morning", scene("Movie"));
        rule.getAsJsonArray("iftttTasks").get(0).getAsJsonObject().add("customParam", new JsonObject());
        // deepCopy keeps the second task's params apart from the first task's, so pointing it at
        // "Reading" leaves the first task on "Movie".
        JsonObject second = rule.getAsJsonArray("iftttTasks").get(0).getAsJsonObject().deepCopy();
        second.getAsJsonObject("params").addProperty("sceneId", Store.text(scene("Reading"), "sceneId"));
        rule.getAsJsonArray("iftttTasks").add(second);
        AddLinkSceneActivity edit = launch(AddLinkSceneActivity.class, new Intent()
                .putExtra("sceneLinkage", JsonUtils2.fromJson(rule.toString(), SceneLinkageResponse.class)));
        // Row 0 is the first task, the one that runs "Movie"; it is the one deleted.
        swipeMenu(edit.mRecyclerView, 0);
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        tap(edit.findViewById(R.id.btn_create));
        // The screen finishing is the sign that the save came back.
        waitFor("the saved rule", () -> edit.isFinishing());
        JsonArray tasks = store.first("rules", "ruleName", "Morning").getAsJsonArray("iftttTasks");
        assertEquals(1, tasks.size());
        assertEquals(Store.text(second.getAsJsonObject("params"), "sceneId"), Store.text(tasks.get(0).getAsJsonObject().getAsJsonObject("params"), "sceneId"));
    }

    @Test
    public void aRuleFromATemplateLeavesOutThePresetsWithNoDevice() {
        // The copy is edited, so the stored "Template" record is left as it is.
        JsonObject template = rule("Template", scene("Movie")).deepCopy();
        template.addProperty("ruleName", "Away");
        JsonArray tasks = new JsonArray();
        // Two presets: the first has a device tid and the second has an empty devTid. Only one
        // task is expected in the saved rule.
        for (String devTid : new String[]{"dev-lamp", ""}) {
            // Gson's parser accepts the single quotes in this JSON.
            JsonObject task = JsonParser.parseString("{'fix':'1','params':{},'customParam':{}}").getAsJsonObject();
            task.getAsJsonObject("params").addProperty("devTid", devTid);
            tasks.add(task);
        }
        template.add("iftttTasks", tasks);
        // With addNewPlay set, creating inserts "Away" as a new rule.
        AddLinkageSceneActivity add = launch(AddLinkageSceneActivity.class, new Intent().putExtra("addNewPlay", true)
                .putExtra("sceneLinkage", JsonUtils2.fromJson(template.toString(), SceneLinkageResponse.class)));
        tap(add.findViewById(R.id.btn_create));
        waitFor("the new rule", () -> store.first("rules", "ruleName", "Away") != null);
        assertEquals(1, store.first("rules", "ruleName", "Away").getAsJsonArray("iftttTasks").size());
    }

    /** Adds the action "run the one scene", creates the rule and answers the cloud's row of it. */
    JsonObject runTheSceneAndCreate(AddLinkageSceneActivity add, String name) {
        // Runs on an open add screen and returns the stored record once it appears under the given
        // name. The picker is expected to hold exactly one scene.
        tap(add.findViewById(R.id.ll_add_device));
        tap(next(SelectExecutionActionActivity.class).findViewById(R.id.ll_select_scene));
        SelectSceneActivity scenes = next(SelectSceneActivity.class);
        waitFor("the scenes", () -> scenes.oneKeyScenes.size() == 1);
        clickRow(scenes.mSelectSceneListView, 0);
        tap(add.findViewById(R.id.btn_create));
        waitFor("the new rule", () -> store.first("rules", "ruleName", name) != null);
        return store.first("rules", "ruleName", name);
    }

    /** Gives the device a product whose one command usable in rules is a door report (frameType 1) or a command (2). */
    void product(JsonObject device, int frameType) {
        // Keys are derived from the device's devTid: devTid X gives ppk "ppk-X" and mid
        // "mid-ppk-X", and the protocol record is stored under that ppk.
        String ppk = "ppk-" + Store.text(device, "devTid");
        device.addProperty("productPublicKey", ppk);
        device.addProperty("mid", "mid-" + ppk);
        JsonObject product = JsonParser.parseString("{'protocol':{'1':{'cmdId':1,'usedForIFTTT':true,'fields':[{'name':'door',"
                + "'desc':'Door','usedForIFTTT':true,'enumeration':[{'value':'1','desc':'Open'}]}]}}}").getAsJsonObject();
        product.addProperty("ppk", ppk);
        // frameType is added after parsing, so one protocol template serves both the report and
        // the command case.
        product.getAsJsonObject("protocol").getAsJsonObject("1").addProperty("frameType", frameType);
        store.insert("protocols", product);
    }

    /** Picks custom days by their place in the week (0 is Monday). */
    static void pickDays(AddTimeConditionActivity time, int... days) {
        // The custom-day check is tapped first, then each grid cell is clicked with the day as
        // both position and id.
        tap(time.findViewById(R.id.ll_custom_day_check));
        for (int day : days) time.mGridViewTime.performItemClick(null, day, day);
    }

    /** The rules list of the scenes tab. */
    static LinkedSceneListFragment rulesTab() {
        SmartSceneFragment tab = scenesTab();
        // This tab switches the scenes tab to its linked-scene fragment, which is returned.
        tap(tab.mTopTab.mInformationTab);
        return tab.linkedFragment;
    }

    /** A new rule opened from the list and named. */
    static AddLinkageSceneActivity newRule(LinkedSceneListFragment rules, String name) {
        // Starts a rule from the list's add button and names it through the name editor.
        tap(rules.getView().findViewById(R.id.iv_add_anynet));
        AddLinkageSceneActivity add = next(AddLinkageSceneActivity.class);
        rename(add, name);
        return add;
    }

    /**
     * The name editor saves on its title's right button, which returns to the screen that opened
     * it.
     */
    static void rename(AddLinkageSceneActivity screen, String name) {
        tap(screen.mItemViewSceneName);
        SceneEditNameActivity edit = next(SceneEditNameActivity.class);
        edit.mEtSceneName.setText(name);
        tap(edit.mViewTitle.findViewById(R.id.fl_title_right));
    }
}
