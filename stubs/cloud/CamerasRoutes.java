/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the cameras part's jobs call — binding and
 * unbinding cameras and listing them, the kinds of camera that can be added, each camera's details and settings
 * (alarm switches, sleep, volume, light, picture direction, motion tracking, SD card, storage, deployment times,
 * alarm regions, any named field), restart, alert messages, and the open SDK's own cloud API (its requests are
 * POSTs of {"params":{...}} to /openapi/<name>, answered as {"result":{"code":"0","msg":...,"data":{...}}}; the SDK's
 * beans post to /openapi/pass with their own name in params.method: bind checks, binding, online state (a camera not
 * yet bound is online once up, initialised, on the net SDK's simulated LAN), the device list of a sub-account's token
 * and the recordings on a camera's TF card are answered as such, any other with the device's bind and online state).
 * Tables: camera_kinds (the kinds of camera that can be added; the program or a test fills it), cameras (one row per
 * camera: its details and its settings as fields, the open platform's sub-account that bound it (platformAccount) and
 * the recordings on its TF card (records)), camera_alerts (alert messages: deviceId, msgId, type, eventStart,
 * msgType, createTime; a test or a device fills it), platform_accounts (the open platform's sub-accounts and their
 * tokens), camera_streams (the relayed stream addresses handed out: deviceId, appendUrl, url).
 * The galsaNia answers carry code 20000 on success; the lc answers are StateResult-shaped ({state, data}) and carry
 * code/msg too, since some screens read them as BaseResp.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CamerasRoutes {
    static final int OK = 20000;
    static final int NO_SUCH_CAMERA = 40004;

    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        // --- binding ---
        cloud.route("POST", "/galsaNia/bindDevice", req -> bind(store, req));
        cloud.route("POST", "/lc/bindDevice", req -> bind(store, req));
        cloud.route("POST", "/galsaNia/unbindDevice", req -> unbind(store, req));
        cloud.route("POST", "/lc/unbindDevice", req -> unbind(store, req));
        cloud.route("GET", "/galsaNia/bindList", req -> {
            String accountId = req.param("accountId");
            String family = req.param("family");
            JsonArray list = new JsonArray();
            for (JsonObject c : store.where("cameras", "accountId", accountId)) {
                if (family == null || family.isEmpty() || family.equals(Store.text(c, "family"))) list.add(c.deepCopy());
            }
            JsonObject out = reply(OK, "success");
            out.add("data", list);
            return out;
        });
        cloud.route("GET", "/worthCloud/v2/enableBind/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject kind : store.table("camera_kinds")) {
                String pid = req.param("pid");
                if (pid == null || pid.isEmpty() || pid.equals(Store.text(kind, "pid")) || !kind.has("pid")) list.add(kind.deepCopy());
            }
            JsonObject out = reply(OK, "success");
            out.add("data", list);
            return out;
        });

        // --- details ---
        // the camera's whole row (its details, and its alarm settings among them)
        CloudServer.Handler details = req -> {
            JsonObject c = camera(store, req.param("deviceId"));
            if (c == null) return reply(NO_SUCH_CAMERA, "no such camera");
            JsonObject out = reply(OK, "success");
            out.add("data", c.deepCopy());
            return out;
        };
        cloud.route("GET", "/galsaNia/deviceInfo", details);
        cloud.route("GET", "/lc/deviceInfo", req -> state(camera(store, req.param("deviceId"))));
        cloud.route("GET", "/lc/cameraControl/getMySetting", req -> state(camera(store, req.param("deviceId"))));
        // A named field of the camera set to a value: {deviceId, updateField, fieldValue} (or the field under its name).
        cloud.route("POST", "/lc/cameraControl/setMySetting", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            String field = Store.text(body, "updateField");
            if (field == null) return stateError(400, "updateField missing");
            JsonElement value = body.has(field) ? body.get(field) : body.get("fieldValue");
            c.add(field, value == null ? null : value.deepCopy());
            return state(null);
        });
        // The galsaNia camera's named field set to a value: {deviceId, updateField, fieldValue}.
        cloud.route("POST", "/galsaNia/updateCamera", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            if (c == null) return reply(NO_SUCH_CAMERA, "no such camera");
            String field = Store.text(body, "updateField");
            if (field == null) return reply(400, "updateField missing");
            c.add(field, body.get("fieldValue") == null ? null : body.get("fieldValue").deepCopy());
            return reply(OK, "success");
        });
        cloud.route("POST", "/api/v1/device/anotherName", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId") != null ? Store.text(body, "deviceId") : Store.text(body, "devTid"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            String name = Store.text(body, "deviceName") != null ? Store.text(body, "deviceName") : Store.text(body, "name");
            if (name == null || name.trim().isEmpty()) return stateError(400, "name missing");
            c.addProperty("deviceName", name);
            return state(null);
        });

        // --- alarm settings ---
        cloud.route("GET", "/galsaNia/cameraControl/getFamilyAlarmSetting", details);
        cloud.route("POST", "/galsaNia/cameraControl/setFamilyAlarmSetting", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            if (c == null) return reply(NO_SUCH_CAMERA, "no such camera");
            String field = Store.text(body, "updateField");
            if (field != null) {
                JsonElement value = body.has(field) ? body.get(field) : body.get("fieldValue");
                c.add(field, value == null ? null : value.deepCopy());
            } else {
                for (String key : body.keySet()) if (!key.equals("deviceId")) c.add(key, body.get(key).deepCopy());
            }
            return reply(OK, "success");
        });

        // --- switches kept as one field each: GET answers {state, data:{field}}, POST sets it ---
        toggle(cloud, store, "/galsaNia/cameraControl/getSleepSwitch", "/galsaNia/cameraControl/setSleepSwitch", "sleepSwitch", "0");
        toggle(cloud, store, "/galsaNia/cameraControl/getLightSwitch", "/galsaNia/cameraControl/setLightSwitch", "lightSwitch", "1");
        toggle(cloud, store, "/galsaNia/cameraControl/getVideoDirection", "/galsaNia/cameraControl/setVideoDirection", "videoDirection", "0");
        toggle(cloud, store, "/galsaNia/cameraControl/getTfFormat", "/galsaNia/cameraControl/setTfFormat", "formatStatus", "0");
        toggle(cloud, store, "/lc/cameraControl/deviceSdcardStatus", null, "sdcardStatus", "normal");

        // volume and motion tracking: CameraVolume-shaped {code, data:{...}}
        cloud.route("GET", "/galsaNia/cameraControl/getVolume", req -> cameraField(store, req, "volume"));
        cloud.route("POST", "/galsaNia/cameraControl/setVolume", req -> setField(store, req, "volumeNumber", "volume"));
        cloud.route("GET", "/galsaNia/cameraControl/getMoveTrack", req -> cameraField(store, req, "moveTrack"));
        cloud.route("POST", "/galsaNia/cameraControl/setMoveTrack", req -> setField(store, req, "moveTrackSwitch", "moveTrack"));
        cloud.route("POST", "/galsaNia/cameraControl/quality", req -> setField(store, req, "videoQuality", "videoQuality"));
        // a pan/tilt turn: {deviceId, direction, type}; the camera keeps its last turn; answers the account's cameras
        cloud.route("POST", "/galsaNia/cameraControl/rotate", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            JsonArray out = new JsonArray();
            if (c == null) return out;
            JsonObject turn = new JsonObject();
            turn.addProperty("direction", Store.text(body, "direction"));
            turn.addProperty("type", Store.text(body, "type"));
            c.add("lastTurn", turn);
            for (JsonObject other : store.where("cameras", "accountId", Store.text(c, "accountId"))) out.add(other.deepCopy());
            return out;
        });

        // an lc camera's pan/tilt turn: {deviceId, operation} (0 up, 1 down, 2 left, 3 right); the camera keeps its last
        cloud.route("POST", "/lc/cameraControl/rotate", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            String operation = Store.text(body, "operation");
            if (operation == null) return stateError(400, "operation missing");
            JsonObject turn = new JsonObject();
            turn.addProperty("operation", operation);
            c.add("lastTurn", turn);
            return state(null);
        });

        // --- SD card and storage ---
        cloud.route("POST", "/lc/cameraControl/recoverSDCard", req -> {
            JsonObject c = camera(store, req.json().has("deviceId") ? Store.text(req.json(), "deviceId") : null);
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            if ("empty".equals(Store.text(c, "sdcardStatus"))) return stateError(409, "no SD card");
            c.addProperty("usedBytes", 0);
            c.addProperty("sdcardStatus", "normal");
            return state(null);
        });
        cloud.route("GET", "/lc/cameraControl/storageInfo", req -> {
            JsonObject c = camera(store, req.param("deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            JsonObject data = new JsonObject();
            data.addProperty("totalBytes", c.has("totalBytes") ? c.get("totalBytes").getAsLong() : 0);
            data.addProperty("usedBytes", c.has("usedBytes") ? c.get("usedBytes").getAsLong() : 0);
            return state(data);
        });

        // --- restart ---
        cloud.route("POST", "/lc/cameraControl/restartDevice", req -> {
            JsonObject c = camera(store, Store.text(req.json(), "deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            if (!"1".equals(Store.text(c, "deviceStatus"))) return stateError(503, "device offline");
            c.addProperty("restarts", c.has("restarts") ? c.get("restarts").getAsInt() + 1 : 1);
            return state(null);
        });

        // --- deployment (arming) times ---
        cloud.route("GET", "/lc/cameraControl/getDeploymentTime", req -> {
            JsonObject c = camera(store, req.param("deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            JsonObject dep = c.has("deploymentTime") ? c.getAsJsonObject("deploymentTime").deepCopy() : new JsonObject();
            dep.addProperty("deviceId", Store.text(c, "deviceId"));
            return state(dep);
        });
        cloud.route("POST", "/lc/cameraControl/setDeploymentTime", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            c.add("deploymentTime", body.deepCopy());
            return state(null);
        });

        // --- alarm regions: rows of "0"/"1" cells ---
        cloud.route("GET", "/lc/cameraControl/getAlarmRegion", req -> {
            JsonObject c = camera(store, req.param("deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            JsonObject data = new JsonObject();
            data.addProperty("deviceId", Store.text(c, "deviceId"));
            data.add("regions", c.has("regions") ? c.get("regions").deepCopy() : new JsonArray());
            return state(data);
        });
        cloud.route("POST", "/lc/cameraControl/setAlarmRegion", req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            JsonElement regions = body.get("regions");
            if (regions == null || !regions.isJsonArray()) return stateError(400, "regions missing");
            c.add("regions", regions.deepCopy());
            return state(null);
        });

        // --- alert messages ---
        // the alerts of the day that alarmDate (a moment, in ms) falls on
        cloud.route("GET", "/galsaNia/alarmMessage", req -> {
            JsonObject out = reply(OK, "success");
            JsonObject page = page(alertsOfDay(store, req), req);
            // this API names the alert's fields in snake case (device_id, event_start, msg_id...)
            JsonArray content = new JsonArray();
            for (JsonElement row : page.getAsJsonArray("content")) content.add(snakeCase(row.getAsJsonObject()));
            page.add("content", content);
            out.add("data", page);
            return out;
        });
        cloud.route("GET", "/lc/alarmMessage", req -> state(page(alertsOfDay(store, req), req)));

        // --- the galsaNia camera cloud: its app token, and the cameras that came online on a user's Wi-Fi ---
        cloud.route("GET", "/v1/authenticator/{appId}/{secret}", req -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", "gs-" + req.vars.get("appId") + "-" + store.id());
            store.insert("galsania_tokens", token.deepCopy());
            JsonObject out = reply(OK, "success");
            out.add("data", token);
            return out;
        });
        // The newest camera that came online for the user: bindStatus 1 online and waiting to be bound, 3 bound,
        // 2 failed, 4 bound to someone else; 0 while none has come online yet.
        cloud.route("GET", "/v1/devices/bind_status", req -> {
            if (!galsaniaAuthorized(store, req)) return new CloudServer.Reply(401, reply(401, "unauthorized"));
            List<JsonObject> online = store.where("galsania_devices", "userId", req.param("user_id"));
            JsonObject status = new JsonObject();
            if (online.isEmpty()) {
                status.addProperty("bindStatus", 0);
            } else {
                JsonObject d = online.get(online.size() - 1);
                status.add("bindStatus", d.get("bindStatus"));
                status.addProperty("deviceId", Store.text(d, "deviceId"));
                status.addProperty("deviceType", Store.text(d, "deviceType"));
            }
            JsonObject out = reply(OK, "success");
            out.add("data", status);
            return out;
        });
        cloud.route("GET", "/v1/devices/info", req -> {
            if (!galsaniaAuthorized(store, req)) return new CloudServer.Reply(401, reply(401, "unauthorized"));
            JsonObject d = store.first("galsania_devices", "deviceId", req.param("device_id"));
            if (d == null) return reply(NO_SUCH_CAMERA, "no such camera");
            JsonObject info = new JsonObject();
            info.addProperty("device_id", Store.text(d, "deviceId"));
            info.addProperty("device_status", Store.text(d, "deviceStatus"));
            info.addProperty("ssid", Store.text(d, "ssid"));
            JsonObject out = reply(OK, "success");
            out.add("data", info);
            return out;
        });

        // --- the open SDK's cloud API ---
        cloud.route("POST", "/openapi/{name}", req -> openApi(store, req.vars.get("name"), req));
    }

    // ----- binding -----

    static Object bind(Store store, CloudServer.Request req) {
        JsonObject body = req.json();
        String deviceId = Store.text(body, "deviceId");
        // the owner: the signed-in account of the token (the finish page's LAN-camera bind names none)
        JsonObject token = req.account(store);
        String accountId = token != null ? Store.text(token, "uid") : Store.text(body, "accountId");
        if (deviceId == null || deviceId.isEmpty()) return reply(400, "deviceId missing");
        JsonObject c = camera(store, deviceId);
        if (c != null && Store.text(c, "accountId") != null && !Store.text(c, "accountId").equals(accountId)) {
            return reply(40009, "already bound by someone else");
        }
        boolean isNew = c == null;
        if (isNew) {
            c = new JsonObject();
            c.addProperty("id", String.valueOf(store.id()));
            c.addProperty("deviceId", deviceId);
            c.addProperty("deviceStatus", "1");
        }
        for (String key : body.keySet()) c.add(key, body.get(key).deepCopy());
        if (accountId != null) c.addProperty("accountId", accountId);
        // the kind of camera (by its mid) tells the app which screens open it
        JsonObject kind = store.first("camera_kinds", "mid", Store.text(body, "mid"));
        if (kind != null) Store.copy(kind, c, "registerId", "deviceType");
        if (!c.has("deviceName")) c.addProperty("deviceName", deviceId);
        c.addProperty("isBind", "1");
        // a new row is stored whole, so that no reader sees it before its owner is set
        if (isNew) store.insert("cameras", c);
        JsonObject out = reply(OK, "success");
        out.addProperty("state", 200);
        return out;
    }

    static Object unbind(Store store, CloudServer.Request req) {
        JsonObject body = req.json();
        String deviceId = Store.text(body, "deviceId");
        JsonObject c = camera(store, deviceId);
        if (c == null) return reply(NO_SUCH_CAMERA, "no such camera");
        String accountId = Store.text(body, "accountId");
        if (accountId != null && Store.text(c, "accountId") != null && !accountId.equals(Store.text(c, "accountId"))) {
            return reply(40003, "not your camera");
        }
        store.remove("cameras", "deviceId", deviceId);
        store.remove("camera_alerts", "deviceId", deviceId);
        JsonObject out = reply(OK, "success");
        out.addProperty("state", 200);
        return out;
    }

    // ----- settings -----

    static void toggle(CloudServer cloud, Store store, String get, String set, String field, String initial) {
        cloud.route("GET", get, req -> {
            JsonObject c = camera(store, req.param("deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            JsonObject data = new JsonObject();
            data.addProperty(field, c.has(field) ? Store.text(c, field) : initial);
            return state(data);
        });
        if (set == null) return;
        cloud.route("POST", set, req -> {
            JsonObject body = req.json();
            JsonObject c = camera(store, Store.text(body, "deviceId"));
            if (c == null) return stateError(NO_SUCH_CAMERA, "no such camera");
            String value = Store.text(body, field) != null ? Store.text(body, field) : Store.text(body, "fieldValue");
            if (value == null) return stateError(400, field + " missing");
            c.addProperty(field, value);
            return state(null);
        });
    }

    static Object cameraField(Store store, CloudServer.Request req, String field) {
        JsonObject c = camera(store, req.param("deviceId"));
        if (c == null) return reply(NO_SUCH_CAMERA, "no such camera");
        JsonObject out = reply(OK, "success");
        JsonObject data = new JsonObject();
        data.add(field, c.has(field) ? c.get(field).deepCopy() : null);
        data.addProperty("deviceId", Store.text(c, "deviceId"));
        out.add("data", data);
        if (c.has(field)) out.add(field, c.get(field).deepCopy());
        return out;
    }

    /** The camera's field set to the value that the body sends under sent (or fieldValue). */
    static Object setField(Store store, CloudServer.Request req, String sent, String field) {
        JsonObject body = req.json();
        JsonObject c = camera(store, Store.text(body, "deviceId"));
        if (c == null) return reply(NO_SUCH_CAMERA, "no such camera");
        JsonElement value = body.has(sent) ? body.get(sent) : body.get("fieldValue");
        if (value == null) return reply(400, sent + " missing");
        c.add(field, value.deepCopy());
        return reply(OK, "success");
    }

    // ----- alerts -----

    static List<JsonObject> alerts(Store store, CloudServer.Request req) {
        String deviceId = req.param("deviceId");
        String type = req.param("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("camera_alerts", "deviceId", deviceId)) {
            String kind = Store.text(a, "type") != null ? Store.text(a, "type") : Store.text(a, "msgType");
            if (type == null || type.isEmpty() || type.equalsIgnoreCase(kind)) out.add(a);
        }
        out.sort(Comparator.comparingLong(a -> -time(a)));
        return out;
    }

    static List<JsonObject> alertsOfDay(Store store, CloudServer.Request req) {
        LocalDate day = day(Long.parseLong(req.param("alarmDate")));
        List<JsonObject> rows = alerts(store, req);
        rows.removeIf(a -> !day(time(a)).equals(day));
        return rows;
    }

    static boolean galsaniaAuthorized(Store store, CloudServer.Request req) {
        String auth = req.headers.get("authorization");
        return auth != null && store.first("galsania_tokens", "token", auth) != null;
    }

    static JsonObject snakeCase(JsonObject row) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            out.add(e.getKey().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(), e.getValue());
        }
        return out;
    }

    static long time(JsonObject a) {
        if (a.has("eventStart")) return a.get("eventStart").getAsLong();
        return a.has("createTime") ? a.get("createTime").getAsLong() : 0;
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A page (1-based, size items) of rows, shaped as the app's AlertPageBean / AlertBean. */
    static JsonObject page(List<JsonObject> rows, CloudServer.Request req) {
        int page = DevicesRoutes.parse(req.param("page"), 1);
        int size = DevicesRoutes.parse(req.param("size"), 20);
        int from = Math.max(0, (page - 1) * size);
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) content.add(rows.get(i).deepCopy());
        int pages = size <= 0 ? 0 : (rows.size() + size - 1) / size;
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("page", page);
        out.addProperty("size", size);
        out.addProperty("totalElements", rows.size());
        out.addProperty("totalPages", pages);
        out.addProperty("first", page <= 1);
        out.addProperty("last", page >= pages);
        return out;
    }

    // ----- the open SDK's cloud API -----

    /** the open API's requests that have their own answer here when they come through "pass" */
    static final java.util.Set<String> OWN_METHODS = new java.util.HashSet<>(java.util.Arrays.asList("checkDeviceBindOrNot",
            "deviceOnline", "bindDevice", "unBindDevice", "deviceList", "queryLocalRecordNum", "queryLocalRecords"));

    static Object openApi(Store store, String name, CloudServer.Request req) {
        JsonObject body = req.json();
        JsonObject params = body.has("params") && body.get("params").isJsonObject() ? body.getAsJsonObject("params") : new JsonObject();
        String deviceId = Store.text(params, "deviceId");
        JsonObject data = new JsonObject();
        switch (name) {
            case "pass": {
                // the SDK's requests all name this one api, their own name in params.method
                String method = Store.text(params, "method");
                if (method != null && OWN_METHODS.contains(method)) return openApi(store, method, req);
                // any other: the device's state as every reader reads it
                JsonObject c = camera(store, deviceId);
                data.addProperty("deviceId", deviceId);
                data.addProperty("isBind", c != null);
                data.addProperty("isMine", c != null && Store.text(c, "accountId") != null
                        && Store.text(c, "accountId").equals(Store.text(params, "accountId")));
                data.addProperty("onLine", c == null ? "0" : Store.text(c, "deviceStatus"));
                break;
            }
            case "checkDeviceBindOrNot": {
                JsonObject c = camera(store, deviceId);
                data.addProperty("isBind", c != null);
                data.addProperty("isMine", c != null && Store.text(c, "accountId") != null
                        && Store.text(c, "accountId").equals(Store.text(params, "accountId")));
                break;
            }
            case "deviceOnline": {
                // a camera not yet bound is online once it is up (initialised) on the simulated LAN
                JsonObject c = camera(store, deviceId);
                com.company.NetSDK.INetSDK.LanDevice lan = deviceId == null ? null : com.company.NetSDK.INetSDK.lanDevice(deviceId);
                if (c == null && lan == null) return openError("DV1002", "no such device");
                data.addProperty("deviceId", deviceId);
                data.addProperty("onLine", c != null ? Store.text(c, "deviceStatus") : lan.initStatus == 2 ? "1" : "0");
                break;
            }
            case "bindDevice": {
                if (deviceId == null) return openError("OP1009", "deviceId missing");
                JsonObject c = camera(store, deviceId);
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("deviceId", deviceId);
                    c.addProperty("deviceStatus", "1");
                    store.insert("cameras", c);
                }
                c.addProperty("code", Store.text(params, "code"));
                JsonObject account = store.first("platform_accounts", "userToken", Store.text(params, "token"));
                if (account != null) c.addProperty("platformAccount", Store.text(account, "account"));
                break;
            }
            case "unBindDevice": {
                if (!store.remove("cameras", "deviceId", deviceId)) return openError("DV1002", "no such device");
                break;
            }
            case "userBindNoVerify": {
                // the account becomes a sub-account of the platform app
                String account = Store.text(params, "account");
                if (account == null || account.isEmpty()) return openError("OP1009", "account missing");
                if (store.first("platform_accounts", "account", account) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("account", account);
                    row.addProperty("userToken", "ut" + store.id());
                    store.insert("platform_accounts", row);
                }
                break;
            }
            case "userTokenByAccount": {
                // a sub-account's token; an account never bound is refused with code 1 (the app then binds it)
                JsonObject row = store.first("platform_accounts", "account", Store.text(params, "account"));
                if (row == null) return openError("1", "account not bound");
                data.addProperty("account", Store.text(row, "account"));
                data.addProperty("userToken", Store.text(row, "userToken"));
                data.addProperty("expireTime", "604800");
                break;
            }
            case "deviceInfo": {
                // the device's platform type, abilities and login; no stream info, so streams go through transferStream
                JsonObject c = camera(store, deviceId);
                if (c == null) return openError("DV1002", "no such device");
                data.addProperty("deviceId", deviceId);
                data.addProperty("name", Store.text(c, "deviceName"));
                data.addProperty("status", "1".equals(Store.text(c, "deviceStatus")) ? 1 : 0);
                data.addProperty("platForm", c.has("platForm") ? c.get("platForm").getAsInt() : 0);
                data.addProperty("ability", c.has("ability") ? Store.text(c, "ability") : "");
                data.addProperty("channelNum", 1);
                data.addProperty("devLoginName", "admin");
                data.addProperty("devLoginPassword", c.has("devLoginPassword") ? Store.text(c, "devLoginPassword") : "");
                break;
            }
            case "transferStream": {
                // the relay's address of an online device's stream (appendUrl: /talk, /talk/encrypt...), kept in
                // camera_streams
                JsonObject c = camera(store, deviceId);
                if (c == null) return openError("DV1002", "no such device");
                if (!"1".equals(Store.text(c, "deviceStatus"))) return openError("DV1007", "device offline");
                String append = Store.text(params, "appendUrl") == null ? "" : Store.text(params, "appendUrl");
                JsonObject stream = new JsonObject();
                stream.addProperty("deviceId", deviceId);
                stream.addProperty("appendUrl", append);
                stream.addProperty("url", "rtsp://" + req.headers.get("host") + "/relay/" + deviceId + append + "?s=" + store.id());
                store.insert("camera_streams", stream);
                data.addProperty("url", Store.text(stream, "url"));
                break;
            }
            case "getServerConfig": {
                // the P2P server (this machine's loopback, at the cloud's own port) for a token that the cloud knows
                JsonObject account = store.first("platform_accounts", "userToken", Store.text(params, "token"));
                if (account == null) return openError("TK1002", "token invalid");
                JsonObject p2p = new JsonObject();
                p2p.addProperty("type", "p2p");
                p2p.addProperty("host", "127.0.0.1");
                p2p.addProperty("port", String.valueOf(java.net.URI.create("http://" + req.headers.get("host")).getPort()));
                JsonArray servers = new JsonArray();
                servers.add(p2p);
                data.add("servers", servers);
                data.addProperty("p2pAuthId", Store.text(account, "account"));
                data.addProperty("p2pRelay", true);
                break;
            }
            case "deviceList": {
                // the cameras that the token's sub-account bound on the platform, each with its one channel
                JsonObject account = store.first("platform_accounts", "userToken", Store.text(params, "token"));
                if (account == null) return openError("TK1002", "token invalid");
                JsonArray devices = new JsonArray();
                for (JsonObject c : store.where("cameras", "platformAccount", Store.text(account, "account"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("deviceId", Store.text(c, "deviceId"));
                    d.addProperty("name", Store.text(c, "deviceName"));
                    d.addProperty("status", "1".equals(Store.text(c, "deviceStatus")) ? 1 : 0);
                    d.addProperty("ability", "");
                    JsonObject channel = new JsonObject();
                    channel.addProperty("channelId", 0);
                    channel.addProperty("channelOnline", "1".equals(Store.text(c, "deviceStatus")));
                    channel.addProperty("channelAbility", "");
                    JsonArray channels = new JsonArray();
                    channels.add(channel);
                    d.add("channels", channels);
                    d.addProperty("channelNum", 1);
                    devices.add(d);
                }
                data.addProperty("count", devices.size());
                data.add("devices", devices);
                break;
            }
            case "queryLocalRecordNum":
            case "queryLocalRecords": {
                // the recordings on the camera's TF card (its "records": {channelId, beginTime, endTime, recordId,
                // fileLength}) of the channel that overlap the asked times, oldest first
                JsonObject c = camera(store, deviceId);
                if (c == null) return openError("DV1002", "no such device");
                String begin = Store.text(params, "beginTime");
                String end = Store.text(params, "endTime");
                List<JsonObject> held = new ArrayList<>();
                if (c.has("records")) {
                    for (JsonElement e : c.getAsJsonArray("records")) {
                        JsonObject r = e.getAsJsonObject();
                        if (String.valueOf(Store.text(r, "channelId")).equals(Store.text(params, "channelId"))
                                && Store.text(r, "endTime").compareTo(begin) >= 0 && Store.text(r, "beginTime").compareTo(end) <= 0) {
                            held.add(r);
                        }
                    }
                }
                held.sort(Comparator.comparing(r -> Store.text(r, "beginTime")));
                if (name.equals("queryLocalRecordNum")) {
                    data.addProperty("recordNum", held.size());
                    break;
                }
                String[] range = String.valueOf(Store.text(params, "queryRange")).split("-");
                int from = DevicesRoutes.parse(range[0], 0);
                int to = range.length > 1 ? DevicesRoutes.parse(range[1], -1) : -1;
                if (from < 1 || to < from) return openError("OP1009", "queryRange invalid");
                JsonArray records = new JsonArray();
                for (int i = from - 1; i < Math.min(to, held.size()); i++) {
                    JsonObject r = held.get(i);
                    JsonObject out = new JsonObject();
                    out.addProperty("recordId", Store.text(r, "recordId"));
                    out.addProperty("channelID", Store.text(r, "channelId"));
                    out.addProperty("beginTime", Store.text(r, "beginTime"));
                    out.addProperty("endTime", Store.text(r, "endTime"));
                    out.addProperty("fileLength", r.has("fileLength") ? r.get("fileLength").getAsLong() : 0);
                    out.addProperty("type", "All");
                    records.add(out);
                }
                data.add("records", records);
                break;
            }
            default:
                return openError("OP1001", "unknown api " + name);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", "0");
        result.addProperty("msg", "success");
        result.add("data", data);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return out;
    }

    static JsonObject openError(String code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return out;
    }

    // ----- helpers -----

    static JsonObject camera(Store store, String deviceId) {
        return deviceId == null ? null : store.first("cameras", "deviceId", deviceId);
    }

    static JsonObject reply(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    static JsonObject state(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("state", 200);
        out.addProperty("code", OK);
        out.addProperty("msg", "success");
        if (data != null) out.add("data", data.deepCopy());
        return out;
    }

    static CloudServer.Reply stateError(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("state", code);
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return new CloudServer.Reply(code >= 400 && code < 600 ? code : 400, out);
    }
}
