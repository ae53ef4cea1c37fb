/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the scenes part's jobs call.
 * One-touch scenes live in the table "scenes" (what the app posts, plus sceneId, uid and sceneSort),
 * scene templates in "scene_templates" (filled by whoever sets up the cloud; none by default),
 * linkage rules in "rules" (what the app posts, plus ruleId, uid, enabled and ruleSort) and the
 * advertising banners in "advertising". Each answer is computed from the request and those tables.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScenesRoutes {

    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        // one-touch scenes
        cloud.route("GET", "/sceneTemplate", req -> sorted(store.table("scene_templates"), "sceneSort"));
        cloud.route("GET", "/scene", req -> sorted(store.where("scenes", "uid", uid(req, store)), "sceneSort"));
        cloud.route("POST", "/scene", req -> {
            JsonObject scene = req.json();
            String name = Store.text(scene, "sceneName");
            if (name == null || name.trim().isEmpty()) return error(400, "sceneName is required");
            String uid = uid(req, store);
            List<JsonObject> mine = store.where("scenes", "uid", uid);
            for (JsonObject other : mine) {
                if (name.equals(Store.text(other, "sceneName"))) return error(409, "scene name already exists");
            }
            scene.addProperty("sceneId", "scene-" + store.id());
            scene.addProperty("uid", uid);
            scene.addProperty("sceneSort", mine.size() + 1);
            scene.addProperty("createTime", System.currentTimeMillis());
            return store.insert("scenes", scene);
        });
        cloud.route("PATCH", "/scene/{sceneId}", req -> {
            JsonObject scene = ownScene(req, store);
            if (scene == null) return error(404, "no such scene");
            JsonObject changes = req.json();
            String name = Store.text(changes, "sceneName");
            for (JsonObject other : store.where("scenes", "uid", Store.text(scene, "uid"))) {
                if (other != scene && name != null && name.equals(Store.text(other, "sceneName"))) {
                    return error(409, "scene name already exists");
                }
            }
            for (String key : changes.keySet()) {
                if (!key.equals("sceneId") && !key.equals("uid")) scene.add(key, changes.get(key));
            }
            scene.addProperty("updateTime", System.currentTimeMillis());
            return scene;
        });
        // Without iftttIds: deletes the scene when no linkage rule runs it (204), else lists those
        // rules and keeps the scene. With iftttIds: deletes those rules and the scene.
        cloud.route("DELETE", "/scene/{sceneId}", req -> {
            JsonObject scene = ownScene(req, store);
            if (scene == null) return error(404, "no such scene");
            String sceneId = req.vars.get("sceneId");
            String ids = req.query.get("iftttIds");
            if (ids == null) {
                JsonArray using = new JsonArray();
                for (JsonObject rule : rulesRunning(store, sceneId)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("ruleId", Store.text(rule, "ruleId"));
                    bean.addProperty("ruleName", Store.text(rule, "ruleName"));
                    using.add(bean);
                }
                if (using.size() > 0) return using;
            } else {
                for (String ruleId : ids.split(",")) store.remove("rules", "ruleId", ruleId.trim());
            }
            store.remove("scenes", "sceneId", sceneId);
            return new CloudServer.Reply(204, null);
        });
        cloud.route("PATCH", "/sceneSort", req -> {
            JsonElement list = req.json().get("requestList");
            if (list == null || !list.isJsonArray()) return error(400, "requestList is required");
            JsonObject done = new JsonObject();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject scene = store.first("scenes", "sceneId", Store.text(item, "sceneId"));
                if (scene == null) continue;
                scene.add("sceneSort", item.get("sceneSort"));
                done.add(Store.text(scene, "sceneId"), item.get("sceneSort"));
            }
            return done;
        });

        // linkage rules
        cloud.route("GET", "/rule/iftttRule_v2", req -> {
            List<JsonObject> rules = sorted(store.where("rules", "uid", uid(req, store)), "ruleSort");
            int size = parse(req.query.get("size"), rules.size());
            int page = parse(req.query.get("page"), 0);
            int from = Math.min(rules.size(), page * size);
            return new ArrayList<>(rules.subList(from, Math.min(rules.size(), from + size)));
        });
        cloud.route("POST", "/rule/iftttRule_v2", req -> {
            JsonObject rule = req.json();
            String name = Store.text(rule, "ruleName");
            if (name == null || name.trim().isEmpty()) return error(400, "ruleName is required");
            String uid = uid(req, store);
            List<JsonObject> mine = store.where("rules", "uid", uid);
            for (JsonObject other : mine) {
                if (name.equals(Store.text(other, "ruleName"))) return error(409, "rule name already exists");
            }
            rule.addProperty("ruleId", "rule-" + store.id());
            rule.addProperty("uid", uid);
            if (!rule.has("enabled")) rule.addProperty("enabled", true);
            rule.addProperty("ruleSort", mine.size() + 1);
            rule.addProperty("createTime", System.currentTimeMillis());
            store.insert("rules", rule);
            return result(200, "ok");
        });
        cloud.route("PUT", "/rule/iftttRule_v2", req -> {
            JsonObject rule = ownRule(req, store);
            if (rule == null) return error(404, "no such rule");
            JsonObject changes = req.json();
            for (String key : changes.keySet()) {
                if (!key.equals("ruleId") && !key.equals("uid")) rule.add(key, changes.get(key));
            }
            if (req.query.containsKey("enable")) rule.addProperty("enabled", Boolean.parseBoolean(req.query.get("enable")));
            rule.addProperty("updateTime", System.currentTimeMillis());
            return result(200, "ok");
        });
        // A rule that no one-touch scene runs is deleted at once (204). One that a scene runs is kept,
        // and the answer carries a randomToken: deleting with that token deletes it.
        cloud.route("DELETE", "/rule/iftttRule", req -> {
            JsonObject rule = ownRule(req, store);
            if (rule == null) return error(404, "no such rule");
            String ruleId = Store.text(rule, "ruleId");
            String token = req.query.get("randomToken");
            if (token == null) {
                if (!scenesRunning(store, ruleId).isEmpty()) {
                    String issued = "token-" + store.id();
                    rule.addProperty("randomToken", issued);
                    JsonObject out = result(200, "the rule is used by scenes");
                    out.addProperty("randomToken", issued);
                    out.addProperty("ruleId", ruleId);
                    return out;
                }
            } else if (!token.equals(Store.text(rule, "randomToken"))) {
                return error(403, "wrong randomToken");
            }
            store.remove("rules", "ruleId", ruleId);
            return token == null ? new CloudServer.Reply(204, null) : result(200, "deleted");
        });
        cloud.route("PATCH", "/rule/iftttRuleSort", req -> {
            JsonElement list = req.json().get("requestList");
            if (list == null || !list.isJsonArray()) return error(400, "requestList is required");
            JsonObject done = new JsonObject();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject rule = store.first("rules", "ruleId", Store.text(item, "ruleId"));
                if (rule == null) continue;
                rule.add("ruleSort", item.get("ruleSort"));
                done.add(Store.text(rule, "ruleId"), item.get("ruleSort"));
            }
            return done;
        });

        // the advertising banners: those of the type asked for
        cloud.route("GET", "/api/v1/app/advertising", req -> store.where("advertising", "type", req.query.get("type")));
    }

    /** The caller's uid: the account of the bearer token, or "" when there is none. */
    static String uid(CloudServer.Request req, Store store) {
        JsonObject token = req.account(store);
        String uid = token == null ? null : Store.text(token, "uid");
        return uid == null ? "" : uid;
    }

    static JsonObject ownScene(CloudServer.Request req, Store store) {
        JsonObject scene = store.first("scenes", "sceneId", req.vars.get("sceneId"));
        return scene != null && uid(req, store).equals(Store.text(scene, "uid")) ? scene : null;
    }

    static JsonObject ownRule(CloudServer.Request req, Store store) {
        JsonObject rule = store.first("rules", "ruleId", req.param("ruleId"));
        return rule != null && uid(req, store).equals(Store.text(rule, "uid")) ? rule : null;
    }

    /** The rules that have a task running the scene. */
    static List<JsonObject> rulesRunning(Store store, String sceneId) {
        return store.where("rules", rule -> {
            JsonElement tasks = rule.get("iftttTasks");
            if (tasks == null || !tasks.isJsonArray()) return false;
            for (JsonElement t : tasks.getAsJsonArray()) {
                JsonElement params = t.isJsonObject() ? t.getAsJsonObject().get("params") : null;
                if (params != null && params.isJsonObject() && sceneId.equals(Store.text(params.getAsJsonObject(), "sceneId"))) return true;
            }
            return false;
        });
    }

    /** The one-touch scenes that have a task running the rule. */
    static List<JsonObject> scenesRunning(Store store, String ruleId) {
        return store.where("scenes", scene -> {
            JsonElement tasks = scene.get("sceneTaskList");
            if (tasks == null || !tasks.isJsonArray()) return false;
            for (JsonElement t : tasks.getAsJsonArray()) {
                if (t.isJsonObject() && ruleId.equals(Store.text(t.getAsJsonObject(), "iftttId"))) return true;
            }
            return false;
        });
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt(r -> parse(Store.text(r, field), 0)));
        return out;
    }

    static int parse(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject result(int code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("desc", desc);
        return out;
    }

    static CloudServer.Reply error(int status, String message) {
        JsonObject out = result(status, message);
        out.addProperty("message", message);
        return new CloudServer.Reply(status, out);
    }
}
