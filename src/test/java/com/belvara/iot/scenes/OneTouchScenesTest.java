package com.belvara.iot.scenes;

import android.content.Intent;
import android.widget.TextView;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;
import com.belvara.iot.presentation.ui.scene.OneKeySceneListFragment;
import com.belvara.iot.presentation.ui.scene.OperationFieldsListActivity;
import com.belvara.iot.presentation.ui.scene.SceneEditNameActivity;
import com.belvara.iot.presentation.ui.scene.SelectIconActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.json.JsonUtils2;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: one-touch scenes on the scenes tab: the list, running one through the cloud's hub, creating
 * one with a name, an icon and a device action, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTouchScenesTest extends ScenesTestSupport {

    @Test
    public void listsRunsCreatesAndDeletesScenes() {
        JsonObject movie = scene("Movie");
        // the scenes tab's first page
        OneKeySceneListFragment list = scenesTab().oneKeyFragment;
        waitForHub();
        waitFor("the scenes", () -> list.mAdapter.getData().size() == 1);
        assertEquals("Movie", ((TextView) row(list.mRecyclerView, 0).findViewById(R.id.item_name)).getText().toString());

        // run: the hub runs the account's scene and the app says the command went out
        tap(row(list.mRecyclerView, 0).findViewById(R.id.iv_anynet_switch_on));
        waitFor("the run", () -> !store.table("scene_runs").isEmpty());
        assertEquals(Store.text(movie, "sceneId"), Store.text(store.table("scene_runs").get(0), "sceneId"));
        waitFor("the reply", () -> text(R.string.the_command_was_sent_successfully).equals(toast()));

        // create: name, icon and a switch's "on" as its action
        tap(list.getView().findViewById(R.id.iv_add_anynet));
        AddOneTouchSceneActivity add = next(AddOneTouchSceneActivity.class);
        tap(add.mItemView);
        SceneEditNameActivity name = next(SceneEditNameActivity.class);
        name.mEtSceneName.setText("Reading");
        tap(name.mViewTitle.findViewById(R.id.fl_title_right));
        tap(add.findViewById(R.id.ll_icon));
        SelectIconActivity icons = next(SelectIconActivity.class);
        icons.mGridView.performItemClick(null, 4, 4);
        tap(icons.findViewById(R.id.btn_save));
        OperationFieldsListActivity action = launch(OperationFieldsListActivity.class, switchAction());
        tap(action.findViewById(R.id.btn_save));
        assertEquals(1, add.sceneItems.size());
        assertTrue(add.mRecyclerView.isShown()); // the action added shows under the scene's actions
        tap(add.findViewById(R.id.btn_create));
        waitFor("the new scene", () -> store.first("scenes", "sceneName", "Reading") != null);
        JsonObject reading = store.first("scenes", "sceneName", "Reading");
        assertTrue(Store.text(reading, "icon").startsWith("data:image/png;base64,"));
        JsonObject task = reading.getAsJsonArray("sceneTaskList").get(0).getAsJsonObject();
        assertEquals("dev-lamp", Store.text(task, "devTid"));
        assertEquals("1", Store.text(task.getAsJsonObject("cmdArgs"), "power"));
        waitFor("the list to reload", () -> list.mAdapter.getData().size() == 2);

        // delete "Movie": no linkage rule runs it, so it goes at once
        swipeMenu(list.mRecyclerView, 0);
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the deletion", () -> store.first("scenes", "sceneName", "Movie") == null);
        waitFor("the row to go", () -> list.mAdapter.getData().size() == 1);
        assertEquals(text(R.string.scene_deleted_successfully), toast());

        // edit mode left without a drag brings pull-to-refresh back
        tap(list.mCurrentMode);
        tap(list.mCurrentMode);
        assertTrue(list.mSwipeRefreshLayout.isEnabled());
    }

    /** The "on" command of a lamp's power switch, as the device part opens the action screen. */
    static Intent switchAction() {
        DevicesResponse lamp = JsonUtils2.fromJson("{\"devTid\":\"dev-lamp\",\"ctrlKey\":\"key-lamp\",\"deviceName\":\"Lamp\","
                + "\"logo\":\"\",\"mid\":\"m1\",\"devType\":\"INDEPENDENT\",\"familyName\":\"Home\",\"folderName\":\"root\"}", DevicesResponse.class);
        JsonObject field = new JsonObject();
        field.addProperty("name", "power");
        field.addProperty("desc", "Power");
        JsonArray values = new JsonArray();
        for (String[] v : new String[][]{{"1", "On"}, {"0", "Off"}}) {
            JsonObject e = new JsonObject();
            e.addProperty("value", v[0]);
            e.addProperty("desc", v[1]);
            values.add(e);
        }
        field.add("enumeration", values);
        JsonObject protocol = new JsonObject();
        protocol.addProperty("cmdId", 2);
        protocol.addProperty("desc", "Switch");
        JsonArray fields = new JsonArray();
        fields.add(field);
        protocol.add("fields", fields);
        return new Intent().putExtra("devices", lamp)
                .putExtra("protocol", JsonUtils2.fromJson(protocol.toString(), DeviceOperationResponse.ProtocolBean.class))
                .putExtra("updateIndex", -1);
    }
}
