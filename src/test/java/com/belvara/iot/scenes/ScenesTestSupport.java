package com.belvara.iot.scenes;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.scene.SmartSceneFragment;
import com.kunluiot.app.R;
import com.belvara.iot.serve.ServeTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import cloud.Store;

/**
 * What the scenes tests share: scenes and rules of the signed-in account in the cloud stand-in,
 * the app's socket to the cloud's hub, and the main screen opened on one of its tabs.
 */
public abstract class ScenesTestSupport extends ServeTestSupport {

    public static SmartSceneFragment scenesTab() {
        return mainTab(R.id.tab_intelligent).sceneFragment;
    }

    public void waitForHub() {
        waitFor("the hub", () -> MainApplication.sInstance.webSocketManager != null
                && MainApplication.sInstance.webSocketManager.isConnect());
    }

    /** A one-touch scene of the signed-in account whose one action is a delay of 5 seconds. */
    public JsonObject scene(String name) {
        JsonObject scene = new JsonObject();
        scene.addProperty("sceneId", "scene-" + store.id());
        scene.addProperty("sceneName", name);
        scene.addProperty("uid", Store.text(account, "uid"));
        scene.addProperty("oneKeyType", 0);
        scene.addProperty("templateId", "");
        scene.addProperty("sceneSort", store.table("scenes").size() + 1);
        JsonArray tasks = new JsonArray();
        JsonObject delay = new JsonObject();
        delay.addProperty("time", "5");
        delay.addProperty("desc", "5s");
        tasks.add(delay);
        scene.add("sceneTaskList", tasks);
        return store.insert("scenes", scene);
    }

    /** A linkage rule of the signed-in account: at 7:00 every day, run the scene. */
    public JsonObject rule(String name, JsonObject scene) {
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleId", "rule-" + store.id());
        rule.addProperty("ruleName", name);
        rule.addProperty("uid", Store.text(account, "uid"));
        rule.addProperty("enabled", true);
        rule.addProperty("triggerType", "SCHEDULER");
        rule.addProperty("cronExpr", "0 0 7 ? * 1,2,3,4,5,6,7");
        rule.addProperty("desc", "07:00");
        rule.addProperty("ruleSort", store.table("rules").size() + 1);
        JsonArray conditions = new JsonArray();
        JsonObject time = new JsonObject();
        time.addProperty("devTid", "time");
        time.addProperty("conDesc", "07:00");
        JsonObject fields = new JsonObject();
        fields.addProperty("name", "Timing");
        time.add("customFields", fields);
        conditions.add(time);
        rule.add("conditionList", conditions);
        JsonArray tasks = new JsonArray();
        JsonObject task = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("sceneId", Store.text(scene, "sceneId"));
        task.add("params", params);
        task.addProperty("desc", Store.text(scene, "sceneName"));
        tasks.add(task);
        rule.add("iftttTasks", tasks);
        return store.insert("rules", rule);
    }

    /** Taps the first item of the row's swipe menu (the delete button). */
    public static void swipeMenu(RecyclerView list, int position) {
        ViewGroup menu = row(list, position).findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right);
        tap(menu.getChildAt(0));
    }
}
