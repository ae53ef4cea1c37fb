/*
 * Tests the rules the one-touch scene list and editor keep. These are how templates and the
 * account's scenes are merged into one list, the second question asked before deleting a scene
 * that a linkage rule runs, what a failed deletion leaves, and which checks stop a scene from
 * being saved. Data is seeded into the store through scene(), rule() and direct inserts, and the
 * screens are driven by taps. The results are read from the adapter, toasts and the store's
 * tables.
 */
package com.belvara.iot.scenes;

import android.content.Intent;

import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;
import com.belvara.iot.presentation.ui.scene.OneKeySceneListFragment;
import com.belvara.iot.presentation.ui.scene.SceneEditNameActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.json.JsonUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the one-touch scene jobs rest on: how templates and the account's scenes are merged,
 * deleting a scene that a linkage rule runs, a failed deletion, and what a scene needs to be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTouchRulesTest extends ScenesTestSupport {

    /**
     * The one-touch list is the scenes tab's oneKeyFragment.
     */
    OneKeySceneListFragment sceneList() {
        return scenesTab().oneKeyFragment;
    }

    @Test
    public void templatesComeFirstAndAScenesTemplateTakesItsSlot() {
        for (String[] t : new String[][]{{"t1", "Get home"}, {"t2", "Leave home"}}) {
            JsonObject template = new JsonObject();
            template.addProperty("templateId", t[0]);
            template.addProperty("name", t[1]);
            store.insert("scene_templates", template);
        }
        scene("Movie");
        // "My leaving" carries template t2, so it takes the "Leave home" slot: three rows, not
        // four.
        scene("My leaving").addProperty("templateId", "t2");
        OneKeySceneListFragment list = sceneList();
        waitFor("the scenes", () -> list.mAdapter.getData().size() == 3);
        assertEquals("Get home", list.mAdapter.getData().get(0).getSceneName());
        // The template row that has no scene of its own has oneKeyType 0.
        assertEquals(0, list.mAdapter.getData().get(0).getOneKeyType());
        assertEquals("My leaving", list.mAdapter.getData().get(1).getSceneName());
        // Scenes without a template come after the template slots.
        assertEquals("Movie", list.mAdapter.getData().get(2).getSceneName());
    }

    @Test
    public void deletingASceneThatARuleRunsAsksThenDeletesBoth() {
        JsonObject movie = scene("Movie");
        // Because "Morning" runs "Movie", deleting "Movie" asks a second question.
        rule("Morning", movie);
        OneKeySceneListFragment list = sceneList();
        waitFor("the scenes", () -> list.mAdapter.getData().size() == 1);
        swipeMenu(list.mRecyclerView, 0);
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the question", () -> dialog().findViewById(R.id.tv_confirm_dialog_message) != null
                && text(R.string.this_scene_is_in_other_scenarios_are_you_sure_you_want_to_delete_it)
                .equals(((android.widget.TextView) dialog().findViewById(R.id.tv_confirm_dialog_message)).getText().toString()));
        // After the first confirm, nothing has been deleted yet.
        assertFalse(store.table("scenes").isEmpty());
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        // The second confirm deletes the scene and the rule that runs it.
        waitFor("both deleted", () -> store.table("scenes").isEmpty() && store.table("rules").isEmpty());
        waitFor("the row to go", () -> list.mAdapter.getData().isEmpty());
    }

    @Test
    public void aFailedDeletionKeepsTheRowAndSaysSo() {
        JsonObject movie = scene("Movie");
        OneKeySceneListFragment list = sceneList();
        waitFor("the scenes", () -> list.mAdapter.getData().size() == 1);
        swipeMenu(list.mRecyclerView, 0);
        // The scene is removed from the store before confirming, so the deletion the app requests
        // fails.
        store.table("scenes").remove(movie);
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the failure", () -> text(R.string.deletion_failed).equals(toast()));
        // The row stays in the list.
        assertEquals(1, list.mAdapter.getData().size());
    }

    @Test
    public void aSceneNeedsAValidNameAndAnAction() {
        AddOneTouchSceneActivity add = launch(AddOneTouchSceneActivity.class, new Intent());
        // Creating with no name gives a toast and goes no further.
        tap(add.findViewById(R.id.btn_create));
        assertEquals(text(R.string.scene_name_cannot_be_empty), toast());

        SceneEditNameActivity name = launch(SceneEditNameActivity.class, new Intent().putExtra("sceneName", ""));
        // "Bad name!" is rejected, and the editor stays open.
        name.mEtSceneName.setText("Bad name!");
        tap(name.mViewTitle.findViewById(R.id.fl_title_right));
        assertEquals(text(R.string.name_does_not_conform_to_rules), toast());
        assertFalse(name.isFinishing());
        name.mEtSceneName.setText("Reading");
        tap(name.mViewTitle.findViewById(R.id.fl_title_right));
        assertTrue(name.isFinishing());
        // The accepted name reaches the add screen launched earlier.
        assertEquals("Reading", add.sceneName);

        tap(add.findViewById(R.id.btn_create));
        // A name without an action gives a toast, and nothing is saved.
        assertEquals(text(R.string.please_add_one_key_control_action), toast());
        idle();
        assertNull(store.first("scenes", "sceneName", "Reading"));
    }

    @Test
    public void aPresetNeedsItsDevicesAndASavedKitchenShowsThem() {
        // "Get home" with its device rows still empty is not saved
        AddOneTouchSceneActivity home = launch(AddOneTouchSceneActivity.class, new Intent().putExtra("oneKeyType", 1));
        tap(home.findViewById(R.id.btn_create));
        assertEquals(text(R.string.please_add_device_to_preset_first), toast());
        idle();
        assertTrue(store.table("scenes").isEmpty());

        // a saved kitchen scene reopens with its stove and hood
        SceneOneKeyResponse kitchen = JsonUtils2.fromJson("{'sceneId':'scene-k','sceneName':'" + text(R.string.smart_kitchen)
                + "','oneKeyType':3,'sceneTaskList':[{'fix':'1','iftttId':'rule-k','customParam':{'mid':'hood','name':'Hood'},"
                + "'conditionList':[{'devTid':'dev-stove','ctrlKey':'key-stove'}],"
                + "'iftttTasks':[{'params':{'devTid':'dev-hood','ctrlKey':'key-hood'}}]}]}", SceneOneKeyResponse.class);
        // The condition's device (the stove) lists first and the task's device (the hood) second.
        AddOneTouchSceneActivity edit = launch(AddOneTouchSceneActivity.class, new Intent().putExtra("sceneOneKeyBean", kitchen));
        assertEquals("dev-stove", edit.selectDevices.get(0).getDevTid());
        assertEquals("dev-hood", edit.selectDevices.get(1).getDevTid());
    }
}
