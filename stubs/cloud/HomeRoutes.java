/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the home part's jobs call — families with
 * their members and rooms (folders) and the devices listed per room, moving devices between rooms, the room
 * order, platform (push) messages, the device messages' read state, push tag binding, feedback, common
 * problems, the weather, the app's upgrade info, the account's device count (the mine tab) and the device-sharing
 * codes read on the scan screen.
 * Tables: families (a row per family: familyId, familyName, detailAddress, ownerUid, familySort and "members",
 * an object of the other people by uid: uid, name, gender, phoneNumber, type FAMILY_MEMBER or VISITORS,
 * ctrlKeys), folders (folderId, folderName, familyId, folderSort, defaultFolder: the family's "root" room, its
 * whole house), devices (the devices part's
 * rows; here their folderId and familyId), pushHistory (id, uid, title, content, pushTime, read, image,
 * pushAppOpenType), pushTags, feedback, commonProblems (pid, title, content), weather (location "lat:lon",
 * text, temperature, quality), apkVersions (pid, platform, versionCode, versionName, updateLog, downUrl,
 * isForceUpdate), apkFiles (name, content: the file a version's downUrl names). The program or a test fills
 * commonProblems, weather, apkVersions, apkFiles and pushHistory.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeRoutes {
    /** The secret that the app signs its weather requests with (MyHomeFragment.loadWeather). */
    static final String WEATHER_SECRET = "YOUR_APP_SECRET";

    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        // ---- families -------------------------------------------------------------------------------

        cloud.route("GET", "/family", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonArray out = new JsonArray();
            for (JsonObject family : familiesOf(store, Store.text(account, "uid"))) out.add(familyResponse(store, family));
            return out;
        });

        cloud.route("POST", "/family", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject body = req.json();
            String name = Store.text(body, "familyName");
            if (name == null || name.trim().isEmpty()) return AccountRoutes.error(400, 6400001, "family name is empty");
            JsonObject family = new JsonObject();
            family.addProperty("familyId", String.valueOf(store.id()));
            family.addProperty("familyName", name);
            family.addProperty("detailAddress", Store.text(body, "detailAddress"));
            family.addProperty("pid", Store.text(body, "pid"));
            family.addProperty("ownerUid", Store.text(account, "uid"));
            family.addProperty("familySort", familiesOf(store, Store.text(account, "uid")).size() + 1);
            family.add("members", new JsonObject());
            store.insert("families", family);
            newFolder(store, Store.text(family, "familyId"), "root", true);
            return familyResponse(store, family);
        });

        cloud.route("GET", "/family/{familyId}", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject family = visibleFamily(store, account, req.param("familyId"));
            if (family == null) return noFamily();
            return familyResponse(store, family);
        });

        // Rename or move the family (familyName, detailAddress); only its owner may.
        cloud.route("PUT", "/family/{familyId}", req -> {
            JsonObject family = ownedFamily(store, req);
            if (family == null) return noFamily();
            JsonObject body = req.json();
            if (body.has("familyName")) {
                String name = Store.text(body, "familyName");
                if (name == null || name.trim().isEmpty()) return AccountRoutes.error(400, 6400001, "family name is empty");
                family.addProperty("familyName", name);
                for (JsonObject device : store.where("devices", "familyId", Store.text(family, "familyId"))) {
                    device.addProperty("familyName", name);
                }
            }
            if (body.has("detailAddress")) family.addProperty("detailAddress", Store.text(body, "detailAddress"));
            return ok();
        });

        // A family that still has devices can't be deleted (code 6400052).
        cloud.route("DELETE", "/family/{familyId}", req -> {
            JsonObject family = ownedFamily(store, req);
            if (family == null) return noFamily();
            String familyId = Store.text(family, "familyId");
            if (!store.where("devices", "familyId", familyId).isEmpty()) {
                return AccountRoutes.error(400, 6400052, "there are devices in the family");
            }
            store.remove("folders", "familyId", familyId);
            store.table("families").remove(family);
            return ok();
        });

        // Add a member or visitor by phone number: 5400039 no such user, 6400053 already in the family.
        cloud.route("POST", "/family/{familyId}/member", req -> {
            JsonObject family = ownedFamily(store, req);
            if (family == null) return noFamily();
            JsonObject body = req.json();
            JsonObject user = store.first("accounts", "phoneNumber", Store.text(body, "phoneNumber"));
            if (user == null) return codeReply(404, 5400039, "user does not exist");
            String uid = Store.text(user, "uid");
            JsonObject members = family.getAsJsonObject("members");
            if (uid.equals(Store.text(family, "ownerUid")) || members.has(uid)) {
                return codeReply(500, 6400053, "this account has joined the family");
            }
            JsonObject member = new JsonObject();
            member.addProperty("uid", uid);
            member.addProperty("name", Store.text(body, "name"));
            member.addProperty("gender", Store.text(body, "gender"));
            member.addProperty("phoneNumber", Store.text(user, "phoneNumber"));
            member.addProperty("type", Store.text(body, "type") == null ? "FAMILY_MEMBER" : Store.text(body, "type"));
            member.add("ctrlKeys", new JsonArray());
            members.add(uid, member);
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            return out;
        });

        // Grant a member the devices of these control keys (replacing the earlier grant); counts what was granted.
        cloud.route("PUT", "/family/{familyId}/member", req -> {
            JsonObject family = ownedFamily(store, req);
            if (family == null) return noFamily();
            JsonObject body = req.json();
            JsonObject member = memberOf(family, Store.text(body, "uid"));
            if (member == null) return AccountRoutes.error(404, 0, "no such member");
            JsonArray granted = new JsonArray();
            int failure = 0;
            JsonArray keys = body.has("ctrlKeys") ? body.getAsJsonArray("ctrlKeys") : new JsonArray();
            for (JsonElement key : keys) {
                JsonObject device = store.first("devices", "ctrlKey", key.getAsString());
                if (device != null && Store.text(family, "familyId").equals(Store.text(device, "familyId"))) {
                    granted.add(key.getAsString());
                } else {
                    failure++;
                }
            }
            member.add("ctrlKeys", granted);
            JsonObject out = new JsonObject();
            out.addProperty("success", granted.size());
            out.addProperty("failure", failure);
            return out;
        });

        cloud.route("PUT", "/family/{familyId}/member/info", req -> {
            JsonObject family = ownedFamily(store, req);
            if (family == null) return noFamily();
            JsonObject body = req.json();
            JsonObject member = memberOf(family, Store.text(body, "uid"));
            if (member == null) return AccountRoutes.error(404, 0, "no such member");
            if (body.has("name")) member.addProperty("name", Store.text(body, "name"));
            if (body.has("gender")) member.addProperty("gender", Store.text(body, "gender"));
            return ok();
        });

        cloud.route("DELETE", "/family/{familyId}/member", req -> {
            JsonObject family = ownedFamily(store, req);
            if (family == null) return noFamily();
            JsonObject members = family.getAsJsonObject("members");
            if (req.param("uid") == null || !members.has(req.param("uid"))) {
                return AccountRoutes.error(404, 0, "no such member");
            }
            members.remove(req.param("uid"));
            return ok();
        });

        // ---- rooms (folders) ------------------------------------------------------------------------

        cloud.route("GET", "/folder", req -> folderList(store, req));
        cloud.route("GET", "/newFolder", req -> folderList(store, req));
        cloud.route("GET", "/newFolder/{familyId}", req -> folderList(store, req));
        cloud.route("GET", "/family/device/protocol/{familyId}", req -> folderList(store, req));
        // The family's devices (familyId in the query) as the device picker reads them (DeviceFrameBean): mid and
        // frameType, what the product's protocol (table protocols, by ppk) offers to rules.
        cloud.route("GET", "/family/device/protocol", req -> {
            Object rooms = folderList(store, req);
            if (!(rooms instanceof JsonArray)) return rooms;
            JsonArray out = new JsonArray();
            for (JsonElement room : (JsonArray) rooms) {
                for (JsonElement device : room.getAsJsonObject().getAsJsonArray("deviceList")) {
                    JsonObject frame = new JsonObject();
                    Store.copy(device.getAsJsonObject(), frame, "mid", "devTid", "ctrlKey", "subDevTid");
                    frame.addProperty("frameType", frameType(store, Store.text(device.getAsJsonObject(), "productPublicKey")));
                    out.add(frame);
                }
            }
            return out;
        });

        cloud.route("POST", "/folder", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject body = req.json();
            JsonObject family = visibleFamily(store, account, Store.text(body, "familyId"));
            if (family == null) return noFamily();
            String name = Store.text(body, "folderName");
            if (name == null || name.trim().isEmpty()) return AccountRoutes.error(400, 0, "room name is empty");
            if (folderNamed(store, Store.text(family, "familyId"), name) != null) {
                return AccountRoutes.error(400, 6400006, "room name already exists");
            }
            return newFolder(store, Store.text(family, "familyId"), name, false);
        });

        // Rename a room.
        cloud.route("PUT", "/folder/{folderId}", req -> {
            JsonObject folder = visibleFolder(store, AccountRoutes.signedIn(store, req), req.param("folderId"));
            if (folder == null) return noFolder();
            String name = Store.text(req.json(), "folderName");
            if (name == null || name.trim().isEmpty()) return AccountRoutes.error(400, 0, "room name is empty");
            JsonObject same = folderNamed(store, Store.text(folder, "familyId"), name);
            if (same != null && same != folder) return AccountRoutes.error(400, 6400006, "room name already exists");
            folder.addProperty("folderName", name);
            for (JsonObject device : store.where("devices", "folderId", Store.text(folder, "folderId"))) {
                device.addProperty("folderName", name);
            }
            return ok();
        });

        // The rooms' new order: requestList holds each room with its folderSort; answers the ids in that order.
        cloud.route("PATCH", "/folder/sort", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonArray list = req.json().has("requestList") ? req.json().getAsJsonArray("requestList") : new JsonArray();
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                JsonObject folder = visibleFolder(store, account, Store.text(item, "folderId"));
                if (folder == null) return noFolder();
                folder.addProperty("folderSort", item.get("folderSort").getAsInt());
                changed.add(folder);
            }
            changed.sort(Comparator.comparingInt(f -> f.get("folderSort").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject folder : changed) out.add(Store.text(folder, "folderId"));
            return out;
        });

        // Move a device (devTid, or subDevTid under devTid) into this room.
        cloud.route("POST", "/folder/{folderId}", req -> {
            JsonObject folder = visibleFolder(store, AccountRoutes.signedIn(store, req), req.param("folderId"));
            if (folder == null) return noFolder();
            JsonObject body = req.json();
            String devTid = Store.text(body, "subDevTid") != null ? Store.text(body, "subDevTid") : Store.text(body, "devTid");
            JsonObject device = store.first("devices", "devTid", devTid);
            if (device == null || !Store.text(folder, "familyId").equals(Store.text(device, "familyId"))) {
                return AccountRoutes.error(404, 0, "no such device in this family");
            }
            DevicesRoutes.moveTo(store, device, Store.text(folder, "folderId"));
            return ok();
        });

        // Delete a room: its devices go to the family's default room, which itself can't be deleted.
        cloud.route("DELETE", "/folder/{folderId}", req -> {
            JsonObject folder = visibleFolder(store, AccountRoutes.signedIn(store, req), req.param("folderId"));
            if (folder == null) return noFolder();
            if (folder.get("defaultFolder").getAsBoolean()) return AccountRoutes.error(400, 6400061, "the default room can't be deleted");
            JsonObject fallback = null;
            for (JsonObject f : store.where("folders", "familyId", Store.text(folder, "familyId"))) {
                if (f.get("defaultFolder").getAsBoolean()) fallback = f;
            }
            for (JsonObject device : store.where("devices", "folderId", Store.text(folder, "folderId"))) {
                DevicesRoutes.moveTo(store, device, fallback == null ? null : Store.text(fallback, "folderId"));
            }
            store.table("folders").remove(folder);
            return ok();
        });

        // ---- platform messages and push ---------------------------------------------------------------

        cloud.route("GET", "/api/v1/app/push/history", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            List<JsonObject> mine = store.where("pushHistory", "uid", Store.text(account, "uid"));
            mine.sort((a, b) -> Long.compare(b.get("pushTime").getAsLong(), a.get("pushTime").getAsLong()));
            // page counts from 1 here (MessagePlatformActivity starts at page 1)
            int page = Math.max(1, DevicesRoutes.parse(req.param("page"), 1));
            int size = Math.max(1, DevicesRoutes.parse(req.param("size"), 20));
            JsonArray content = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) content.add(mine.get(i));
            JsonObject out = new JsonObject();
            out.add("content", content);
            out.addProperty("totalElements", mine.size());
            out.addProperty("totalPages", (mine.size() + size - 1) / size);
            out.addProperty("page", page);
            out.addProperty("size", size);
            return out;
        });

        cloud.route("GET", "/api/v1/app/push/history/unread/count", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            int unread = 0;
            for (JsonObject message : store.where("pushHistory", "uid", Store.text(account, "uid"))) {
                if (!message.get("read").getAsBoolean()) unread++;
            }
            return String.valueOf(unread);
        });

        cloud.route("PUT", "/api/v1/app/push/history/clear", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            store.remove("pushHistory", "uid", Store.text(account, "uid"));
            return "\"ok\"";
        });

        cloud.route("PUT", "/api/v1/app/push/history/{id}/read", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject message = store.first("pushHistory", "id", req.param("id"));
            if (message == null || !Store.text(account, "uid").equals(Store.text(message, "uid"))) {
                return AccountRoutes.error(404, 0, "no such message");
            }
            message.addProperty("read", true);
            return "\"ok\"";
        });

        // A push platform's client id for this account (one per platform).
        cloud.route("POST", "/user/pushTagBind", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject body = req.json();
            String platform = Store.text(body, "pushPlatform");
            if (Store.text(body, "clientId") == null || platform == null) return AccountRoutes.error(400, 0, "clientId and pushPlatform are needed");
            String uid = Store.text(account, "uid");
            store.table("pushTags").removeIf(t -> uid.equals(Store.text(t, "uid")) && platform.equals(Store.text(t, "pushPlatform")));
            JsonObject tag = body.deepCopy();
            tag.addProperty("uid", uid);
            store.insert("pushTags", tag);
            return ok();
        });

        cloud.route("POST", "/user/unbindPushAlias", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            store.remove("pushTags", "uid", Store.text(account, "uid"));
            return ok();
        });

        // ---- device messages (the devices part lists them and marks one read) ---------------------------

        cloud.route("PATCH", "/api/v1/warning", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            for (JsonObject message : DevicesRoutes.deviceMessagesOf(store, Store.text(account, "uid"))) message.addProperty("isRead", true);
            return ok();
        });

        cloud.route("DELETE", "/user/warnings", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            store.table("messages").removeAll(DevicesRoutes.deviceMessagesOf(store, Store.text(account, "uid")));
            return ok();
        });

        // ---- codes read on the scan screen (ScanCodeActivity) ----------------------------------------------

        // A code that an owner shares a device with (the devices part's table rauth: token, devTid, type), by its
        // token: without a type the scanner tries the device out (answered as a virtual device); with one, the
        // owner is asked for an authorisation (recorded in rauth_requests).
        cloud.route("POST", "/authorization/reverse/register/virtual", req -> {
            if (AccountRoutes.signedIn(store, req) == null) return AccountRoutes.unauthorized();
            JsonObject code = store.first("rauth", "token", req.param("reverseTemplateId"));
            JsonObject shown = DevicesRoutes.virtualDevice(store, code);
            return shown == null ? AccountRoutes.error(404, 0, "no such code") : shown;
        });

        cloud.route("POST", "/authorization/reverse/register", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject code = store.first("rauth", "token", req.param("reverseTemplateId"));
            if (code == null) return AccountRoutes.error(404, 0, "no such code");
            DevicesRoutes.askOwner(store, code, account);
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.addProperty("desc", "the owner is asked");
            return out;
        });

        // ---- the mine tab ------------------------------------------------------------------------------

        // The number of the account's devices, which the mine tab shows ("getUserAge" in the app).
        cloud.route("GET", "/user/age", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            return store.where("devices", "ownerUid", Store.text(account, "uid")).size();
        });

        // ---- feedback, common problems, weather, upgrade ---------------------------------------------

        cloud.route("POST", "/external/feedback", req -> {
            JsonObject body = req.json();
            if (Store.text(body, "content") == null || Store.text(body, "content").trim().isEmpty()
                    || Store.text(body, "contact") == null || Store.text(body, "contact").trim().isEmpty()) {
                return AccountRoutes.error(400, 0, "contact and content are needed");
            }
            JsonObject feedback = body.deepCopy();
            feedback.addProperty("id", String.valueOf(store.id()));
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account != null) feedback.addProperty("uid", Store.text(account, "uid"));
            store.insert("feedback", feedback);
            return ok();
        });

        cloud.route("GET", "/api/v2/commonProblem/app", req -> {
            String pid = req.param("pid");
            return AccountRoutes.content(store.where("commonProblems",
                    problem -> pid == null || pid.isEmpty() || pid.equals(Store.text(problem, "pid"))));
        });

        // The weather where the app is; the request is signed with md5(timestamp + secret + timestamp).
        cloud.route("GET", "/external/now", req -> {
            String timestamp = req.param("timestamp");
            if (timestamp == null || !AccountRoutes.md5((timestamp + WEATHER_SECRET + timestamp).getBytes(StandardCharsets.UTF_8))
                    .equals(req.param("sign"))) {
                return AccountRoutes.error(403, 0, "bad signature");
            }
            JsonObject weather = nearest(store.table("weather"), req.param("location"));
            if (weather == null) return AccountRoutes.error(404, 0, "no weather for this location");
            JsonObject now = new JsonObject();
            now.addProperty("text", Store.text(weather, "text"));
            now.addProperty("temperature", Store.text(weather, "temperature"));
            JsonObject weatherItem = new JsonObject();
            weatherItem.add("now", now);
            JsonArray weathers = new JsonArray();
            weathers.add(weatherItem);
            JsonObject out = new JsonObject();
            out.add("weather", weathers);
            if (Store.text(weather, "quality") != null) {
                JsonObject city = new JsonObject();
                city.addProperty("quality", Store.text(weather, "quality"));
                JsonObject air = new JsonObject();
                air.add("city", city);
                JsonObject airItem = new JsonObject();
                airItem.add("air", air);
                JsonArray airs = new JsonArray();
                airs.add(airItem);
                out.add("air", airs);
            }
            return out;
        });

        // A version's install file (table apkFiles: name, content).
        cloud.route("GET", "/apk/{name}", req -> {
            JsonObject file = store.first("apkFiles", "name", req.param("name"));
            if (file == null) return AccountRoutes.error(404, 0, "no such file");
            return Store.text(file, "content");
        });

        // The newest version of the app for this pid and platform.
        cloud.route("GET", "/api/v1/app/apkVersion", req -> {
            JsonObject newest = null;
            for (JsonObject version : store.table("apkVersions")) {
                if (req.param("pid") != null && !req.param("pid").equals(Store.text(version, "pid"))) continue;
                if (req.param("platform") != null && !req.param("platform").equals(Store.text(version, "platform"))) continue;
                if (newest == null || version.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) newest = version;
            }
            if (newest == null) return new CloudServer.Reply(200, null); // no version: an empty reply, which the app reads as null
            return newest;
        });
    }

    // ---- helpers --------------------------------------------------------------------------------------

    static CloudServer.Reply noFamily() {
        return AccountRoutes.error(404, 6400050, "no such family");
    }

    static CloudServer.Reply noFolder() {
        return AccountRoutes.error(404, 0, "no such room");
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    /** An error body carrying only a result code, as the app's add-member reply reads it. */
    static CloudServer.Reply codeReply(int status, int code, String desc) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("desc", desc);
        return new CloudServer.Reply(status, body);
    }

    /** The families the account owns or belongs to, by familySort. */
    static List<JsonObject> familiesOf(Store store, String uid) {
        List<JsonObject> out = store.where("families", f -> uid.equals(Store.text(f, "ownerUid"))
                || f.getAsJsonObject("members").has(uid));
        out.sort(Comparator.comparingInt(f -> f.get("familySort").getAsInt()));
        return out;
    }

    static JsonObject visibleFamily(Store store, JsonObject account, String familyId) {
        for (JsonObject family : familiesOf(store, Store.text(account, "uid"))) {
            if (Store.text(family, "familyId").equals(familyId)) return family;
        }
        return null;
    }

    /** The family of the path's familyId when the signed-in account owns it. */
    static JsonObject ownedFamily(Store store, CloudServer.Request req) {
        JsonObject account = AccountRoutes.signedIn(store, req);
        JsonObject family = store.first("families", "familyId", req.param("familyId"));
        if (account == null || family == null || !Store.text(account, "uid").equals(Store.text(family, "ownerUid"))) return null;
        return family;
    }

    static JsonObject memberOf(JsonObject family, String uid) {
        JsonObject members = family.getAsJsonObject("members");
        return uid != null && members.has(uid) ? members.getAsJsonObject(uid) : null;
    }

    /** The room when the account (null: none signed in) owns or belongs to its family. */
    static JsonObject visibleFolder(Store store, JsonObject account, String folderId) {
        JsonObject folder = store.first("folders", "folderId", folderId);
        if (account == null || folder == null || visibleFamily(store, account, Store.text(folder, "familyId")) == null) return null;
        return folder;
    }

    static JsonObject folderNamed(Store store, String familyId, String name) {
        for (JsonObject folder : store.where("folders", "familyId", familyId)) {
            if (name.equals(Store.text(folder, "folderName"))) return folder;
        }
        return null;
    }

    public static JsonObject newFolder(Store store, String familyId, String name, boolean defaultFolder) {
        int sort = 0;
        for (JsonObject folder : store.where("folders", "familyId", familyId)) sort = Math.max(sort, folder.get("folderSort").getAsInt());
        JsonObject folder = new JsonObject();
        folder.addProperty("folderId", String.valueOf(store.id()));
        folder.addProperty("folderName", name);
        folder.addProperty("familyId", familyId);
        folder.addProperty("folderSort", sort + 1);
        folder.addProperty("defaultFolder", defaultFolder);
        return store.insert("folders", folder);
    }

    /** A room as the app reads it (FamilyFolderResponse), with the devices in it. */
    static JsonObject folderResponse(Store store, JsonObject folder) {
        JsonObject out = folder.deepCopy();
        JsonArray devices = new JsonArray();
        JsonArray devTids = new JsonArray();
        for (JsonObject device : store.where("devices", "folderId", Store.text(folder, "folderId"))) {
            devices.add(device);
            devTids.add(Store.text(device, "devTid"));
        }
        out.add("deviceList", devices);
        out.add("devTidList", devTids);
        return out;
    }

    /** The rooms of the family familyId (path or query) by folderSort, each with its devices. */
    static Object folderList(Store store, CloudServer.Request req) {
        JsonObject account = AccountRoutes.signedIn(store, req);
        if (account == null) return AccountRoutes.unauthorized();
        JsonObject family = visibleFamily(store, account, req.param("familyId"));
        if (family == null) return noFamily();
        return rooms(store, Store.text(family, "familyId"));
    }

    /** What a product's protocol offers to rules: 1 reports only (conditions), 2 commands only (actions), 0 both, -1 neither. */
    static int frameType(Store store, String ppk) {
        JsonObject product = store.first("protocols", "ppk", ppk);
        boolean reports = false, commands = false;
        if (product != null) {
            JsonObject protocol = product.getAsJsonObject("protocol");
            for (String cmdId : protocol.keySet()) {
                JsonObject command = protocol.getAsJsonObject(cmdId);
                if (!command.has("usedForIFTTT") || !command.get("usedForIFTTT").getAsBoolean()) continue;
                reports |= command.get("frameType").getAsInt() == 1;
                commands |= command.get("frameType").getAsInt() == 2;
            }
        }
        return reports && commands ? 0 : reports ? 1 : commands ? 2 : -1;
    }

    /** The family's rooms by folderSort, each with its devices. */
    static JsonArray rooms(Store store, String familyId) {
        List<JsonObject> folders = store.where("folders", "familyId", familyId);
        folders.sort(Comparator.comparingInt(f -> f.get("folderSort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject folder : folders) out.add(folderResponse(store, folder));
        return out;
    }

    /** A family as the app reads it (FamilyResponse): the owner's name, gender and phone, rooms, members. */
    static JsonObject familyResponse(Store store, JsonObject family) {
        String familyId = Store.text(family, "familyId");
        JsonObject owner = store.first("accounts", "uid", Store.text(family, "ownerUid"));
        JsonObject out = new JsonObject();
        out.addProperty("familyId", familyId);
        out.addProperty("familyName", Store.text(family, "familyName"));
        out.addProperty("detailAddress", Store.text(family, "detailAddress"));
        out.addProperty("uid", Store.text(family, "ownerUid"));
        out.addProperty("familySort", family.get("familySort").getAsInt());
        if (owner != null) {
            out.addProperty("name", Store.text(owner, "name"));
            out.addProperty("contact", Store.text(owner, "phoneNumber"));
            out.addProperty("logo", Store.text(owner, "gender") == null ? "man" : Store.text(owner, "gender"));
        }
        out.addProperty("deviceNum", store.where("devices", "familyId", familyId).size());
        out.add("folderList", rooms(store, familyId));
        out.add("familyMemberMap", family.getAsJsonObject("members").deepCopy());
        return out;
    }

    /** The row whose "lat:lon" location lies nearest to the asked one. */
    static JsonObject nearest(List<JsonObject> rows, String location) {
        double[] at = latLon(location);
        if (at == null) return null;
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject row : rows) {
            double[] here = latLon(Store.text(row, "location"));
            if (here == null) continue;
            double distance = Math.hypot(here[0] - at[0], here[1] - at[1]);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = row;
            }
        }
        return best;
    }

    static double[] latLon(String location) {
        if (location == null) return null;
        String[] parts = location.split(":");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
