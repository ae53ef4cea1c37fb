/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the sound part's jobs call.
 *
 * Two services answer here, both through the cloud.url setting:
 * - the app cloud's speaker endpoints (/speech/..., /device/quavaDor/bind), answered in the app's bean shapes;
 * - the speaker's own cloud (the DCA/DUI stand-in of com.quavador.*): account link and sign-in codes, the speaker's
 *   binding and info, playback (each speaker keeps a queue, a track, a state and a mode), the media library, the
 *   user's collections and contacts, custom questions and answers, smart home skills and dialogue records. Its
 *   requests carry the speaker account's token as the Authorization header.
 * Everything is kept in the Store; the media library, skills and dialogue records are whatever its tables hold.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

public class SoundRoutes {

    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        // ---- the app cloud's speaker endpoints ----

        // Binds a speaker to the signed-in app account (or the one account when no token is sent), as its speaker and
        // as a device of its family.
        cloud.route("POST", "/device/quavaDor/bind", req -> {
            JsonObject body = req.json();
            String deviceId = Store.text(body, "deviceId");
            if (deviceId == null || deviceId.isEmpty()) return state(0, "deviceId is missing");
            store.remove("speakers", "devTid", deviceId);
            JsonObject row = new JsonObject();
            row.addProperty("devTid", deviceId);
            row.addProperty("deviceName", Store.text(body, "deviceName"));
            row.addProperty("familyId", Store.text(body, "familyId"));
            row.addProperty("folderId", Store.text(body, "folderId"));
            row.addProperty("mid", Store.text(body, "mid"));
            row.addProperty("productId", Store.text(body, "productId"));
            row.addProperty("ctrlKey", "ctrl-" + store.id());
            row.addProperty("bindKey", "bind-" + store.id());
            row.addProperty("uid", appUid(req, store));
            store.insert("speakers", row);
            store.remove("devices", "devTid", deviceId);
            JsonObject device = DevicesRoutes.newDevice(store, row, appUid(req, store));
            device.addProperty("registerId", "00002"); // the kind that the home opens as a speaker
            device.addProperty("speechProductId", Store.text(body, "productId"));
            return state(1, row);
        });

        // The signed-in account's speakers, one folder (family - room) each.
        cloud.route("GET", "/speech/deviceList", req -> {
            String uid = appUid(req, store);
            JsonArray folders = new JsonArray();
            for (JsonObject speaker : store.where("speakers", "uid", uid)) {
                String folderName = nameOf(store, "folders", "folderId", Store.text(speaker, "folderId"), "folderName");
                String familyName = nameOf(store, "families", "familyId", Store.text(speaker, "familyId"), "familyName");
                JsonObject folder = null;
                for (JsonElement f : folders) {
                    if (folderName.equals(Store.text(f.getAsJsonObject(), "folderName"))) folder = f.getAsJsonObject();
                }
                if (folder == null) {
                    folder = new JsonObject();
                    folder.addProperty("folderName", folderName);
                    folder.addProperty("familyName", familyName);
                    folder.add("deviceList", new JsonArray());
                    folders.add(folder);
                }
                JsonObject device = new JsonObject();
                device.addProperty("deviceName", Store.text(speaker, "deviceName"));
                device.addProperty("devTid", Store.text(speaker, "devTid"));
                device.addProperty("ctrlKey", Store.text(speaker, "ctrlKey"));
                device.addProperty("familyId", Store.text(speaker, "familyId"));
                device.addProperty("familyName", familyName);
                device.addProperty("folderId", Store.text(speaker, "folderId"));
                device.addProperty("folderName", folderName);
                device.addProperty("mid", Store.text(speaker, "mid"));
                device.addProperty("bindUid", uid);
                JsonObject dca = store.first("dca_devices", "deviceId", Store.text(speaker, "devTid"));
                // the status as the app names it (its on_line / off_line texts)
                device.addProperty("status", dca != null && dca.get("online").getAsBoolean() ? "Online" : "Offline");
                folder.getAsJsonArray("deviceList").add(device);
            }
            JsonObject out = new JsonObject();
            out.add("data", folders);
            return out;
        });

        // Keeps which speaker-cloud user the app account is (after the account link).
        cloud.route("POST", "/speech/userMapping", req -> {
            String speechUserId = req.param("speechUserId");
            if (speechUserId == null || speechUserId.isEmpty()) return state(0, "speechUserId is missing");
            String uid = appUid(req, store);
            store.remove("speech_users", "uid", uid);
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("speechUserId", speechUserId);
            store.insert("speech_users", row);
            return state(1, null);
        });
        // The account's speakers, as the app cloud bound them (pid is the asking app's id).
        cloud.route("GET", "/speech/myVoiceBox", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject speaker : store.where("speakers", "uid", appUid(req, store))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("devTid", Store.text(speaker, "devTid"));
                bean.addProperty("ctrlKey", Store.text(speaker, "ctrlKey"));
                bean.addProperty("deviceName", Store.text(speaker, "deviceName"));
                data.add(bean);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });

        // The speaker scenes of the account: each a set of sentences that starts a list of speech actions.
        cloud.route("GET", "/speech/scene/get", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject scene : store.where("speech_scenes", "uid", appUid(req, store))) data.add(scene.get("scene"));
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });
        cloud.route("POST", "/speech/scene/add", req -> {
            JsonObject scene = req.json();
            if (Store.text(scene, "id") == null || Store.text(scene, "id").isEmpty()) {
                scene.addProperty("id", String.valueOf(store.id()));
            }
            store.remove("speech_scenes", "id", Store.text(scene, "id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(scene, "id"));
            row.addProperty("uid", appUid(req, store));
            row.add("scene", scene);
            store.insert("speech_scenes", row);
            return state(1, scene);
        });
        cloud.route("DELETE", "/speech/scene/delete", req ->
                store.remove("speech_scenes", "id", req.param("id")) ? state(1, null) : state(0, "no such scene"));

        // ---- the speaker cloud: account ----

        // Links a third-party account (uid + its token) to a speaker account, made on first use.
        cloud.route("POST", "/account/link", req -> {
            JsonObject body = req.json();
            String sent = Store.text(body, "uid");
            if (sent == null || sent.isEmpty() || Store.text(body, "token") == null) {
                return errId("108906", "uid and token are required");
            }
            // the third party is the app's account service: its token must be one it gave the account that the uid
            // names (its uid, or its user name as the sign-in answers it)
            JsonObject session = store.first("tokens", "access_token", Store.text(body, "token"));
            JsonObject account = session == null ? null : store.first("accounts", "uid", Store.text(session, "uid"));
            if (account == null || !sent.equals(Store.text(account, "uid")) && !sent.equals(Store.text(account, "phoneNumber"))) {
                return errId("108904", "the third-party token is not valid");
            }
            String uid = Store.text(account, "uid");
            JsonObject user = store.first("dca_users", "uid", uid);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("uid", uid);
                user.addProperty("userId", 100000 + store.id());
                store.insert("dca_users", user);
            }
            return signIn(user);
        });
        cloud.route("POST", "/account/refresh", req -> {
            JsonObject user = store.first("dca_users", "rmem", Store.text(req.json(), "rememToken"));
            return user == null ? errId("103602", "remember-me credential is not valid") : signIn(user);
        });

        // The sign-in page: a signed-in account (or the one speaker account) gets a code at the redirect address.
        cloud.route("GET", "/oauth/authorize", req -> {
            // Issues a code at once, without signing anyone in and without checking client_id or
            // the redirect address against a registered one. An OAuth 2.0 authorization endpoint
            // authenticates the user before it grants a code. A state that the request does not
            // send comes back here as the text null instead of being left out.
            String redirect = req.param("redirect_uri");
            if (!"code".equals(req.param("response_type")) || req.param("code_challenge") == null) {
                return redirect(redirect + "?error=invalid_request&error_description=code+challenge+is+required");
            }
            JsonObject code = new JsonObject();
            code.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
            code.addProperty("clientId", req.param("client_id"));
            code.addProperty("challenge", req.param("code_challenge"));
            store.insert("dca_codes", code);
            return redirect(redirect + "?code=" + Store.text(code, "code") + "&state=" + req.param("state"));
        });

        // ---- the speaker cloud: the speaker ----

        // Authorises the current speaker for the user: the code must be one the sign-in page gave, and the
        // verifier must hash to its challenge (PKCE S256).
        cloud.route("POST", "/dca/v1/device/auth", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            JsonObject body = req.json();
            JsonObject code = store.first("dca_codes", "code", Store.text(body, "authCode"));
            if (code == null) return err(108903, "auth code is not valid");
            store.remove("dca_codes", "code", Store.text(code, "code"));
            // Always hashes the verifier with SHA-256 and ignores any code_challenge_method. PKCE
            // as RFC 7636 defines it treats a challenge sent without a method as plain, so a
            // client that sends a plain challenge is refused here. The code is also not bound to a
            // redirect address and has no lifetime, beyond being removed once it is used.
            if (!Store.text(code, "challenge").equals(s256(Store.text(body, "codeVerifier")))) {
                return err(108903, "code verifier does not match");
            }
            JsonObject device = device(store, Store.text(body, "deviceId"));
            device.addProperty("authUserId", Store.text(user, "userId"));
            return ok(null);
        });
        cloud.route("POST", "/dca/v1/device/bind", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            JsonObject bean = req.json().getAsJsonObject("device");
            String deviceId = Store.text(bean, "deviceName");
            if (deviceId == null || deviceId.isEmpty()) return err(-3, "device info is missing");
            JsonObject device = device(store, deviceId);
            if (!Store.text(user, "userId").equals(Store.text(device, "authUserId"))) {
                return err(108908, "the speaker is not authorised for this user");
            }
            device.addProperty("userId", Store.text(user, "userId"));
            device.addProperty("productId", Store.text(bean, "productId"));
            device.addProperty("deviceAlias", Store.text(bean, "deviceAlias"));
            device.addProperty("deviceType", Store.text(bean, "deviceType"));
            return ok(null);
        });
        cloud.route("POST", "/dca/v1/device/unbind", req -> {
            JsonObject device = ownDevice(req, store);
            if (device == null) return err(-3, "no such speaker for this user");
            device.remove("userId");
            device.remove("authUserId");
            return ok(null);
        });
        cloud.route("POST", "/dca/v1/device/list", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            JsonArray out = new JsonArray();
            for (JsonObject d : store.where("dca_devices", "userId", Store.text(user, "userId"))) out.add(deviceBean(d));
            return ok(out);
        });
        cloud.route("POST", "/dca/v1/device/basicInfo", req -> {
            JsonObject device = ownDevice(req, store);
            if (device == null) return err(-3, "no such speaker for this user");
            JsonObject info = new JsonObject();
            info.addProperty("deviceId", Store.text(device, "deviceId"));
            info.addProperty("deviceName", Store.text(device, "deviceId"));
            info.addProperty("wifiState", device.get("online").getAsBoolean());
            info.addProperty("wifiSsid", Store.text(device, "wifiSsid"));
            info.add("deviceBean", deviceBean(device));
            return ok(info);
        });
        cloud.route("POST", "/dca/v1/device/state", req -> ownDevice(req, store) == null
                ? err(-3, "no such speaker for this user") : ok(null));

        // Quick instructions of the user's product: sentences that make the speaker run commands.
        cloud.route("POST", "/dca/v1/instruction/add", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            JsonObject body = req.json();
            String problem = instructionProblem(body.getAsJsonObject("instruction"));
            if (problem != null) return err(108906, problem);
            JsonObject row = body.getAsJsonObject("instruction").deepCopy();
            row.addProperty("instructionId", "ins-" + store.id());
            row.addProperty("productId", Store.text(body, "productId"));
            row.addProperty("userId", Store.text(user, "userId"));
            store.insert("dca_instructions", row);
            JsonObject out = new JsonObject();
            out.addProperty("instructionId", Store.text(row, "instructionId"));
            return ok(out);
        });
        cloud.route("POST", "/dca/v1/instruction/update", req -> {
            JsonObject body = req.json();
            JsonObject row = ownInstruction(req, store, body);
            if (row == null) return err(108906, "no such instruction");
            String problem = instructionProblem(body.getAsJsonObject("instruction"));
            if (problem != null) return err(108906, problem);
            row.add("sentences", body.getAsJsonObject("instruction").get("sentences"));
            row.add("commands", body.getAsJsonObject("instruction").get("commands"));
            return ok(null);
        });
        cloud.route("POST", "/dca/v1/instruction/delete", req -> {
            JsonObject row = ownInstruction(req, store, req.json());
            if (row == null) return err(108906, "no such instruction");
            store.table("dca_instructions").remove(row);
            return ok(null);
        });

        // ---- the speaker cloud: playback on the speaker ----

        cloud.route("POST", "/dca/v1/media/playAlbum", req -> player(req, store, (device, body) -> {
            JsonObject album = body.getAsJsonObject("album");
            JsonObject row = album == null ? null : store.first("dca_albums", "id", Store.text(album, "id"));
            if (row == null || !row.has("tracks") || row.getAsJsonArray("tracks").size() == 0) {
                return err(108906, "no playable track in the album");
            }
            device.add("queue", row.getAsJsonArray("tracks").deepCopy());
            // play_count: the track to start with, from 1 (the first when it names none of the album's)
            int start = album.has("play_count") ? album.get("play_count").getAsInt() - 1 : 0;
            device.addProperty("index", start >= 0 && start < queue(device).size() ? start : 0);
            device.addProperty("state", "playing");
            return ok(null);
        }));
        cloud.route("POST", "/dca/v1/media/playSong", req -> player(req, store, (device, body) -> {
            JsonObject music = body.getAsJsonObject("music");
            if (music == null || Store.text(music, "musicId") == null) return err(108906, "no track given");
            JsonArray queue = queue(device);
            int at = -1;
            for (int i = 0; i < queue.size(); i++) {
                if (Store.text(music, "musicId").equals(Store.text(queue.get(i).getAsJsonObject(), "musicId"))) at = i;
            }
            if (at < 0) {
                queue.add(music);
                at = queue.size() - 1;
            }
            device.addProperty("index", at);
            device.addProperty("state", "playing");
            return ok(null);
        }));
        cloud.route("POST", "/dca/v1/media/playIndex", req -> player(req, store, (device, body) -> {
            int index = body.get("index").getAsInt();
            if (index < 0 || index >= queue(device).size()) return err(108906, "no such track in the queue");
            device.addProperty("index", index);
            device.addProperty("state", "playing");
            return ok(null);
        }));
        cloud.route("POST", "/dca/v1/media/pause", req -> player(req, store, (device, body) -> {
            if (!"playing".equals(Store.text(device, "state"))) return err(108906, "nothing is playing");
            device.addProperty("state", "pause");
            return ok(null);
        }));
        cloud.route("POST", "/dca/v1/media/resume", req -> player(req, store, (device, body) -> {
            if (queue(device).size() == 0) return err(108906, "the queue is empty");
            device.addProperty("state", "playing");
            return ok(null);
        }));
        cloud.route("POST", "/dca/v1/media/next", req -> player(req, store, (device, body) -> step(device, 1)));
        cloud.route("POST", "/dca/v1/media/prev", req -> player(req, store, (device, body) -> step(device, -1)));
        cloud.route("POST", "/dca/v1/media/mode", req -> player(req, store, (device, body) -> {
            JsonObject mode = new JsonObject();
            mode.addProperty("curmodel", device.has("mode") ? device.get("mode").getAsInt() : 1);
            return ok(mode);
        }));
        cloud.route("POST", "/dca/v1/media/setMode", req -> player(req, store, (device, body) -> {
            int mode = body.get("mode").getAsInt();
            if (mode < 1 || mode > 3) return err(108906, "unknown play mode");
            device.addProperty("mode", mode);
            return ok(null);
        }));
        // One page of the queue, each track marked as playing or not and as collected or not.
        cloud.route("POST", "/dca/v1/media/playlist", req -> player(req, store, (device, body) -> {
            JsonArray queue = queue(device);
            int page = Math.max(1, body.get("page").getAsInt());
            int size = Math.max(1, body.get("pageSize").getAsInt());
            int index = device.has("index") ? device.get("index").getAsInt() : -1;
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(queue.size(), page * size); i++) {
                JsonObject music = queue.get(i).getAsJsonObject().deepCopy();
                music.addProperty("sort", i);
                music.addProperty("isplay", i == index && "playing".equals(Store.text(device, "state")));
                music.addProperty("isfav", collected(store, Store.text(device, "userId"), Store.text(music, "musicId")));
                data.add(music);
            }
            return ok(page(data, page, size, queue.size()));
        }));

        // ---- the speaker cloud: media library ----

        cloud.route("POST", "/dca/v1/resource/batches", req -> {
            JsonObject body = req.json();
            String type = Store.text(body, "type");
            List<JsonObject> rows = store.where("dca_batches", row -> type == null || type.equals(Store.text(row, "type")));
            JsonArray out = new JsonArray();
            // each batch with its albums (those whose batch is its id), without their tracks
            for (JsonElement e : slice(rows, body.get("page").getAsInt(), body.get("pageSize").getAsInt())) {
                JsonObject batch = e.getAsJsonObject().deepCopy();
                batch.add("data", CloudServer.GSON.toJsonTree(albumsOf(store, Store.text(batch, "id"))));
                out.add(batch);
            }
            return ok(out);
        });
        // The tracks of one album (the SDK's productId argument carries the album id), a page of them.
        cloud.route("POST", "/dca/v1/resource/albums", req -> {
            JsonObject body = req.json();
            JsonObject album = store.first("dca_albums", "id", Store.text(body, "productId"));
            if (album == null) return err(108906, "no such album");
            List<JsonObject> tracks = new ArrayList<>();
            if (album.has("tracks")) for (JsonElement t : album.getAsJsonArray("tracks")) tracks.add(t.getAsJsonObject());
            return ok(trackResult(tracks, body.get("page").getAsInt(), body.get("pageSize").getAsInt()));
        });
        // The tracks of every album whose title holds the key word, page resultNum (from 1).
        cloud.route("POST", "/dca/v1/resource/search", req -> {
            JsonObject body = req.json();
            String key = Store.text(body, "keyWord");
            if (key == null || key.trim().isEmpty()) return err(108906, "key word is missing");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject album : store.table("dca_albums")) {
                if (!album.has("tracks")) continue;
                for (JsonElement t : album.getAsJsonArray("tracks")) {
                    String title = Store.text(t.getAsJsonObject(), "musicTitle");
                    if (title != null && title.contains(key.trim())) found.add(t.getAsJsonObject());
                }
            }
            return ok(trackResult(found, body.get("resultNum").getAsInt(), body.get("pageSize").getAsInt()));
        });
        // The albums of a batch (the item), without their tracks: page resourceId of playCursor albums each.
        cloud.route("POST", "/dca/v1/resource/batchDetail", req -> {
            JsonObject body = req.json();
            if (store.first("dca_batches", "id", Store.text(body, "item")) == null) return err(108906, "no such batch");
            List<JsonObject> albums = albumsOf(store, Store.text(body, "item"));
            int page = Math.max(1, body.get("resourceId").getAsInt());
            int size = Math.max(1, body.get("playCursor").getAsInt());
            return ok(page(slice(albums, page, size), page, size, albums.size()));
        });

        // ---- the speaker cloud: user, collections, contacts ----

        cloud.route("GET", "/dca/v1/user/info", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            return ok(Store.text(user, "nickname") == null && !user.has("registered") ? null : userInfo(user));
        });
        cloud.route("POST", "/dca/v1/user/register", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            Store.copy(req.json(), user, "nickname", "phone", "sex", "head");
            user.addProperty("registered", true);
            return ok(userInfo(user));
        });
        for (String field : new String[]{"head", "nickname", "sex"}) {
            cloud.route("POST", "/dca/v1/user/" + field, req -> {
                JsonObject user = dcaUser(req, store);
                if (user == null) return err(-2, "please check login info.");
                JsonObject body = req.json();
                String value = Store.text(body, field.equals("nickname") ? "name" : field);
                if (value == null) return err(108906, field + " is missing");
                user.addProperty(field, value);
                return ok(null);
            });
        }
        cloud.route("POST", "/dca/v1/collection/add", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-4, "user or device info err.");
            for (JsonElement music : JsonParser.parseString(req.bodyText()).getAsJsonArray()) {
                String id = Store.text(music.getAsJsonObject(), "musicId");
                if (collected(store, Store.text(user, "userId"), id)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userId", Store.text(user, "userId"));
                row.addProperty("musicId", id);
                row.add("music", music);
                store.insert("dca_collections", row);
            }
            return ok(null);
        });
        cloud.route("POST", "/dca/v1/collection/delete", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-4, "user or device info err.");
            for (JsonElement music : JsonParser.parseString(req.bodyText()).getAsJsonArray()) {
                String id = Store.text(music.getAsJsonObject(), "musicId");
                store.table("dca_collections").removeIf(row -> Store.text(user, "userId").equals(Store.text(row, "userId"))
                        && id != null && id.equals(Store.text(row, "musicId")));
            }
            return ok(null);
        });
        cloud.route("GET", "/dca/v1/collection", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-4, "please check login info.");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject row : store.where("dca_collections", "userId", Store.text(user, "userId"))) {
                JsonObject music = row.getAsJsonObject("music").deepCopy();
                music.addProperty("isfav", true);
                all.add(music);
            }
            int page = Math.max(1, Integer.parseInt(req.param("page")));
            int size = Math.max(1, Integer.parseInt(req.param("limit")));
            return ok(page(slice(all, page, size), page, size, all.size()));
        });
        cloud.route("GET", "/dca/v1/contacts", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            JsonArray contacts = new JsonArray();
            for (JsonObject row : store.where("dca_contacts", "ownerId", Store.text(user, "userId"))) contacts.add(row);
            JsonObject out = new JsonObject();
            out.add("contacts", contacts);
            return ok(out);
        });
        cloud.route("POST", "/dca/v1/contacts/add", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            JsonObject body = req.json();
            String phone = Store.text(body, "phone");
            if (phone == null || phone.isEmpty()) return err(108906, "phone is missing");
            JsonObject row = new JsonObject();
            row.addProperty("ownerId", Store.text(user, "userId"));
            row.addProperty("userId", String.valueOf(store.id()));
            row.addProperty("phone", phone);
            row.addProperty("remark", Store.text(body, "remark"));
            store.insert("dca_contacts", row);
            return ok(null);
        });
        cloud.route("POST", "/dca/v1/contacts/delete", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return err(-2, "please check login info.");
            String id = Store.text(req.json(), "userId");
            return store.table("dca_contacts").removeIf(row -> Store.text(user, "userId").equals(Store.text(row, "ownerId"))
                    && id != null && id.equals(Store.text(row, "userId"))) ? ok(null) : err(108906, "no such contact");
        });

        // ---- the speaker cloud: custom questions and answers (its answers: {code, msg, result}) ----

        // Makes (once) the user's Q&A product, with its skill and topic.
        cloud.route("POST", "/api/v2/product/thirdParty", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null) return qa("401", "please check login info.", null);
            JsonObject product = store.first("qa_products", "userId", Store.text(user, "userId"));
            if (product == null) {
                product = new JsonObject();
                product.addProperty("userId", Store.text(user, "userId"));
                product.addProperty("productId", String.valueOf(200000 + store.id()));
                JsonArray skills = new JsonArray();
                skills.add("skill-" + store.id());
                JsonArray topics = new JsonArray();
                topics.add("topic-" + store.id());
                product.add("skillIds", skills);
                product.add("topicIds", topics);
                store.insert("qa_products", product);
            }
            JsonObject result = product.deepCopy();
            result.remove("userId");
            return qa("200", "ok", result);
        });
        cloud.route("GET", "/api/v2/topic/qaInfo/{productId}/{startPage}/productId", req -> {
            if (qaProduct(req, store, req.param("productId")) == null) return qa("403", "not your product", null);
            JsonArray list = new JsonArray();
            for (JsonObject row : store.where("qa_infos", "productId", req.param("productId"))) list.add(qaInfo(row));
            return qa("200", "ok", list);
        });
        cloud.route("POST", "/api/v2/topic/qaInfo", req -> {
            JsonObject body = req.json();
            if (qaProduct(req, store, Store.text(body, "productId")) == null) return qa("403", "not your product", null);
            String problem = qaProblem(store, body, null);
            if (problem != null) return qa("400", problem, null);
            JsonObject row = body.deepCopy();
            row.addProperty("kId", "k" + store.id());
            store.insert("qa_infos", row);
            return qa("200", "ok", qaInfo(row));
        });
        cloud.route("PUT", "/api/v2/topic/qaInfo", req -> {
            JsonObject body = req.json();
            JsonObject model = body.getAsJsonObject("topicKnowledgeModel");
            String kId = model != null ? Store.text(model, "kId") : Store.text(body, "kId");
            JsonObject row = store.first("qa_infos", "kId", kId);
            if (row == null || qaProduct(req, store, Store.text(row, "productId")) == null) return qa("404", "no such entry", null);
            String problem = qaProblem(store, body, kId);
            if (problem != null) return qa("400", problem, null);
            row.add("question", body.get("question"));
            row.add("answer", body.get("answer"));
            return qa("200", "ok", null);
        });
        cloud.route("DELETE", "/api/v2/topic/{kId}/qaInfo", req -> {
            JsonObject row = store.first("qa_infos", "kId", req.param("kId"));
            if (row == null || qaProduct(req, store, Store.text(row, "productId")) == null) return qa("404", "no such entry", null);
            store.remove("qa_infos", "kId", req.param("kId"));
            return qa("200", "ok", null);
        });
        cloud.route("GET", "/api/v2/topic/qaInfo/{kId}/kId", req -> {
            JsonObject row = store.first("qa_infos", "kId", req.param("kId"));
            if (row == null || qaProduct(req, store, Store.text(row, "productId")) == null) return qa("404", "no such entry", null);
            return qa("200", "ok", qaInfo(row));
        });
        // Makes the product's entries take effect on the speaker: the count that took effect is kept.
        cloud.route("POST", "/api/v2/topic/{template}/templateId/{productId}/productId/notification", req -> {
            JsonObject product = qaProduct(req, store, req.param("productId"));
            if (product == null) return qa("403", "not your product", null);
            product.addProperty("effective", store.where("qa_infos", "productId", req.param("productId")).size());
            return qa("200", "ok", null);
        });

        // ---- the speaker cloud: smart home skills, dialogue records ----

        cloud.route("GET", "/store/skill/smart", req -> {
            if (dcaUser(req, store) == null) return new CloudServer.Reply(401, "{\"code\":\"401\"}");
            JsonArray data = new JsonArray();
            for (JsonObject skill : store.table("dca_skills")) data.add(skill);
            JsonObject out = new JsonObject();
            out.addProperty("code", "0");
            out.add("data", data);
            return out;
        });
        // Keeps the app account's token for a skill of the user's product (the account link).
        cloud.route("POST", "/account-link/v1/setAccessToken", req -> {
            JsonObject user = dcaUser(req, store);
            if (user == null || !Store.text(user, "userId").equals(req.param("userId"))) {
                return new CloudServer.Reply(401, "{\"errId\":\"108909\"}");
            }
            if (store.first("dca_skills", "skillId", req.param("skillId")) == null) {
                return new CloudServer.Reply(404, "{\"errId\":\"108906\",\"errMsg\":\"no such skill\"}");
            }
            JsonObject link = new JsonObject();
            link.addProperty("userId", req.param("userId"));
            link.addProperty("skillId", req.param("skillId"));
            link.addProperty("productId", req.param("productId"));
            link.addProperty("accessToken", Store.text(req.json(), "access_token"));
            store.insert("dca_skill_links", link);
            JsonObject out = new JsonObject();
            out.addProperty("errId", "0");
            return out;
        });
        cloud.route("POST", "/dca/v1/dialogue/records", req -> {
            if (dcaUser(req, store) == null) return new CloudServer.Reply(401, "{\"errId\":\"108909\"}");
            JsonObject body = req.json();
            String device = Store.text(body, "deviceName");
            List<JsonObject> rows = store.where("dca_dialogues", "deviceName", device);
            // a requestId (a record's seqId) asks for the records before that one
            String before = Store.text(body, "requestId");
            for (int i = 0; before != null && !before.isEmpty() && i < rows.size(); i++) {
                if (before.equals(Store.text(rows.get(i), "seqId"))) rows = rows.subList(0, i);
            }
            int count = body.get("count").getAsInt();
            JsonArray data = new JsonArray();
            for (int i = Math.max(0, rows.size() - count); i < rows.size(); i++) data.add(rows.get(i));
            JsonObject out = new JsonObject();
            out.addProperty("errId", "0");
            out.add("result", data);
            return out;
        });
    }

    // ---- helpers ----

    interface PlayerStep {
        Object apply(JsonObject device, JsonObject body);
    }

    /** Runs a playback request on the user's current speaker. */
    static Object player(CloudServer.Request req, Store store, PlayerStep step) {
        JsonObject device = ownDevice(req, store);
        if (device == null) return err(-3, "no such speaker for this user");
        if (!device.get("online").getAsBoolean()) return err(108912, "the speaker is offline");
        return step.apply(device, req.json());
    }

    static Object step(JsonObject device, int by) {
        JsonArray queue = queue(device);
        if (queue.size() == 0) return err(108906, "the queue is empty");
        int index = device.has("index") ? device.get("index").getAsInt() : 0;
        int mode = device.has("mode") ? device.get("mode").getAsInt() : 1;
        // mode 2 repeats the track; otherwise the queue goes round
        if (mode != 2) index = Math.floorMod(index + by, queue.size());
        device.addProperty("index", index);
        device.addProperty("state", "playing");
        return ok(queue.get(index));
    }

    static JsonArray queue(JsonObject device) {
        if (!device.has("queue")) device.add("queue", new JsonArray());
        return device.getAsJsonArray("queue");
    }

    /** The speaker's own record, made the first time the cloud hears of it (online, not bound). */
    static JsonObject device(Store store, String deviceId) {
        JsonObject device = store.first("dca_devices", "deviceId", deviceId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("deviceId", deviceId);
            device.addProperty("online", true);
            device.addProperty("state", "free");
            store.insert("dca_devices", device);
        }
        return device;
    }

    /** The request's speaker (deviceId in the body or query), when it is bound to the request's user. */
    static JsonObject ownDevice(CloudServer.Request req, Store store) {
        JsonObject user = dcaUser(req, store);
        String deviceId = req.param("deviceId");
        if (user == null || deviceId == null) return null;
        JsonObject device = store.first("dca_devices", "deviceId", deviceId);
        return device != null && Store.text(user, "userId").equals(Store.text(device, "userId")) ? device : null;
    }

    /** The user's instruction that the body names (productId and id). */
    static JsonObject ownInstruction(CloudServer.Request req, Store store, JsonObject body) {
        JsonObject user = dcaUser(req, store);
        JsonObject row = store.first("dca_instructions", "instructionId", Store.text(body, "id"));
        return user != null && row != null && Store.text(user, "userId").equals(Store.text(row, "userId"))
                && java.util.Objects.equals(Store.text(row, "productId"), Store.text(body, "productId")) ? row : null;
    }

    /** Why an instruction can't be kept: it needs a sentence and a command. */
    static String instructionProblem(JsonObject instruction) {
        if (instruction == null) return "the instruction is missing";
        if (!instruction.has("sentences") || instruction.getAsJsonArray("sentences").size() == 0) return "a sentence is required";
        if (!instruction.has("commands") || instruction.getAsJsonArray("commands").size() == 0) return "a command is required";
        return null;
    }

    static JsonObject deviceBean(JsonObject device) {
        JsonObject bean = new JsonObject();
        bean.addProperty("deviceName", Store.text(device, "deviceId"));
        bean.addProperty("deviceId", Store.text(device, "deviceId"));
        bean.addProperty("productId", Store.text(device, "productId"));
        bean.addProperty("deviceAlias", Store.text(device, "deviceAlias"));
        bean.addProperty("deviceType", Store.text(device, "deviceType"));
        return bean;
    }

    /** The speaker account whose token the request carries (plain, or as a bearer token). */
    static JsonObject dcaUser(CloudServer.Request req, Store store) {
        String token = req.headers.get("authorization");
        if (token == null || token.isEmpty()) return null;
        if (token.startsWith("Bearer ")) token = token.substring(7);
        return store.first("dca_users", "token", token);
    }

    /** The app account of the request: its bearer token's, or "" when there is none. */
    static String appUid(CloudServer.Request req, Store store) {
        JsonObject account = req.account(store);
        if (account == null) return "";
        String uid = Store.text(account, "uid");
        return uid != null ? uid : Store.text(account, "access_token");
    }

    static String nameOf(Store store, String table, String idField, String id, String nameField) {
        JsonObject row = id == null ? null : store.first(table, idField, id);
        String name = row == null ? null : Store.text(row, nameField);
        return name != null ? name : (id != null ? id : "");
    }

    static JsonObject qaProduct(CloudServer.Request req, Store store, String productId) {
        JsonObject user = dcaUser(req, store);
        JsonObject product = productId == null ? null : store.first("qa_products", "productId", productId);
        return user != null && product != null && Store.text(user, "userId").equals(Store.text(product, "userId"))
                ? product : null;
    }

    /** Why an entry can't be kept: no question, no answer, or a question that another entry of the product has. */
    static String qaProblem(Store store, JsonObject body, String ownKId) {
        List<String> questions = names(body, "question", "questionName");
        if (questions.isEmpty()) return "a question is required";
        if (names(body, "answer", "answerName").isEmpty()) return "an answer is required";
        for (JsonObject row : store.where("qa_infos", "productId", Store.text(body, "productId") != null
                ? Store.text(body, "productId") : productOf(store, ownKId))) {
            if (Store.text(row, "kId").equals(ownKId)) continue;
            for (String q : names(row, "question", "questionName")) {
                if (questions.contains(q)) return "the question \"" + q + "\" is already asked";
            }
        }
        return null;
    }

    static String productOf(Store store, String kId) {
        JsonObject row = store.first("qa_infos", "kId", kId);
        return row == null ? null : Store.text(row, "productId");
    }

    static List<String> names(JsonObject body, String list, String field) {
        List<String> out = new ArrayList<>();
        if (body.has(list) && body.get(list).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(list)) {
                String name = Store.text(e.getAsJsonObject(), field);
                if (name != null && !name.trim().isEmpty()) out.add(name.trim());
            }
        }
        return out;
    }

    static JsonObject qaInfo(JsonObject row) {
        JsonObject info = row.deepCopy();
        JsonObject model = new JsonObject();
        model.addProperty("kId", Store.text(row, "kId"));
        info.add("topicKnowledgeModel", model);
        return info;
    }

    static boolean collected(Store store, String userId, String musicId) {
        for (JsonObject row : store.where("dca_collections", "userId", userId)) {
            if (musicId != null && musicId.equals(Store.text(row, "musicId"))) return true;
        }
        return false;
    }

    /** The albums of a batch (those whose batch is its id), without their tracks. */
    static List<JsonObject> albumsOf(Store store, String batchId) {
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject album : store.where("dca_albums", "batch", batchId)) {
            JsonObject copy = album.deepCopy();
            copy.remove("tracks");
            albums.add(copy);
        }
        return albums;
    }

    static JsonArray slice(List<JsonObject> rows, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    static JsonObject trackResult(List<JsonObject> rows, int page, int size) {
        JsonArray data = slice(rows, page, size);
        JsonObject out = page(data, Math.max(1, page), Math.max(1, size), rows.size());
        out.addProperty("code", 0);
        out.addProperty("desc", data.size() == 0 ? "no result" : "ok");
        return out;
    }

    static JsonObject page(JsonArray data, int page, int size, int total) {
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("total_page", Math.max(1, (total + size - 1) / size));
        out.addProperty("total_count", total);
        out.add("data", data);
        return out;
    }

    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", Store.text(user, "userId"));
        Store.copy(user, info, "nickname", "phone", "sex", "head");
        return info;
    }

    /** A new token and remember-me credential for the user, in the account service's answer. */
    static JsonObject signIn(JsonObject user) {
        user.addProperty("token", "dca-" + UUID.randomUUID());
        user.addProperty("rmem", "rmem-" + UUID.randomUUID());
        JsonObject token = new JsonObject();
        token.addProperty("value", Store.text(user, "token"));
        token.addProperty("expire_in", 7200);
        JsonObject rmem = new JsonObject();
        rmem.addProperty("value", Store.text(user, "rmem"));
        JsonObject result = new JsonObject();
        result.add("TOKEN", token);
        result.add("userId", user.get("userId"));
        result.add("Rmem-auth", rmem);
        JsonObject out = new JsonObject();
        out.addProperty("errId", "0");
        out.add("result", result);
        return out;
    }

    static String s256(String verifier) throws Exception {
        if (verifier == null) return "";
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
    }

    static CloudServer.Reply redirect(String location) {
        CloudServer.Reply reply = new CloudServer.Reply(302, "");
        reply.headers.put("Location", location);
        return reply;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", 0);
        out.addProperty("errmsg", "ok");
        if (data != null) out.add("data", data);
        return out;
    }

    static JsonObject err(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", code);
        out.addProperty("errmsg", message);
        return out;
    }

    static JsonObject errId(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("errId", code);
        out.addProperty("errMsg", message);
        return out;
    }

    static JsonObject qa(String code, String msg, JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (result != null) out.add("result", result);
        return out;
    }

    static JsonObject state(int state, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("state", state);
        if (data instanceof JsonElement) out.add("data", (JsonElement) data);
        else if (data != null) out.addProperty("message", data.toString());
        return out;
    }
}
