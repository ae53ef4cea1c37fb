/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the devices part's jobs call — the product
 * catalogue, Wi-Fi pairing (a PIN code per pairing, which a device that joined the network reports back with, and
 * the app's polling for it), the device list with rename, move and delete, device messages, Wi-Fi switching, the
 * local gateway's sub-devices, Bluetooth mesh binding, the account's mesh network and its groups, firmware checks
 * and upgrades, products' control-page protocols and page packages, devices shared through a code (virtual or by
 * authorisation), and devices' push bindings.
 * Tables: products (the catalogue; the program or a test fills it), pins, pairings, devices, messages, groups,
 * meshes, commands, sub_pairing, h5pages, firmwares (with their files' content), protocols, rauth, rauth_requests,
 * push_binds.
 * A device row holds the fields of the app's DevicesResponse; a product row those of ProductsBean plus category,
 * its control page (androidH5Page, and androidPageZipURL under /pages/) and, for a mesh product, its productKey. A new
 * device row takes its product's page and a bind key of its own; only a camera or speaker has a registerId (its kind).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class DevicesRoutes {
    static final Random RANDOM = new Random();

    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        // The catalogue, grouped by category (DeviceProductResponse: the category with its parent, and its products);
        // a product row names its category (categoryId, categoryName) and may name a parent one (categoryParentId/Name).
        cloud.route("GET", "/api/v2/product", req -> {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonObject product : store.table("products")) {
                String category = Store.text(product, "categoryName");
                JsonObject group = categories.computeIfAbsent(category, k -> {
                    String parentId = Store.text(product, "categoryParentId") != null
                            ? Store.text(product, "categoryParentId") : Store.text(product, "categoryId");
                    String parentName = Store.text(product, "categoryParentName") != null
                            ? Store.text(product, "categoryParentName") : k;
                    JsonObject g = new JsonObject();
                    g.addProperty("categoryId", Store.text(product, "categoryId"));
                    g.addProperty("categoryName", k);
                    g.addProperty("categorySelfName", k);
                    g.addProperty("categoryParentName", parentName);
                    JsonObject name = new JsonObject();
                    name.addProperty("en_US", k);
                    name.addProperty("zh_CN", k);
                    JsonObject parent = new JsonObject();
                    parent.addProperty("id", parentId);
                    parent.addProperty("categoryName", parentName);
                    JsonObject detail = new JsonObject();
                    detail.addProperty("id", Store.text(product, "categoryId"));
                    detail.add("name", name);
                    detail.add("parent", parent);
                    g.add("category", detail);
                    g.add("products", new JsonArray());
                    return g;
                });
                group.getAsJsonArray("products").add(product.deepCopy());
            }
            JsonArray out = new JsonArray();
            categories.values().forEach(out::add);
            return out;
        });

        // A PIN code for one pairing on a Wi-Fi network: the device that gets it with the Wi-Fi settings reports it back.
        cloud.route("GET", "/getPINCode", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject pin = new JsonObject();
            pin.addProperty("PINCode", String.format("%08d", RANDOM.nextInt(100000000)));
            pin.addProperty("ssid", req.param("ssid"));
            pin.addProperty("uid", Store.text(account, "uid"));
            store.insert("pins", pin);
            JsonObject out = new JsonObject();
            out.addProperty("PINCode", Store.text(pin, "PINCode"));
            out.addProperty("ssid", Store.text(pin, "ssid"));
            return out;
        });

        // What a Wi-Fi device sends once it is on the network: its identity, its firmware and the PIN code it was given.
        // It is bound to the account that asked for the PIN, unless another account owns it already.
        cloud.route("POST", "/_device/online", req -> {
            JsonObject hello = req.json();
            JsonObject pin = store.first("pins", "PINCode", Store.text(hello, "pinCode"));
            if (pin == null) return AccountRoutes.error(404, 0, "unknown PIN code");
            String devTid = Store.text(hello, "devTid");
            JsonObject device = store.first("devices", "devTid", devTid);
            JsonObject pairing = new JsonObject();
            pairing.addProperty("PINCode", Store.text(pin, "PINCode"));
            pairing.addProperty("ssid", Store.text(pin, "ssid"));
            pairing.addProperty("devTid", devTid);
            if (device != null && !Store.text(pin, "uid").equals(Store.text(device, "ownerUid"))) {
                pairing.addProperty("bindResultCode", 1);
                pairing.addProperty("bindResultMsg", "E001" + devTid);
            } else {
                if (device == null) {
                    device = newDevice(store, hello, Store.text(pin, "uid"));
                    device.addProperty("ssid", Store.text(pin, "ssid"));
                }
                device.addProperty("online", true);
                pairing.addProperty("bindResultCode", 0);
                pairing.addProperty("bindResultMsg", "success");
            }
            store.insert("pairings", pairing);
            return new CloudServer.Reply(200, null);
        });

        // The devices that reported back with this PIN code on this network.
        cloud.route("GET", "/getNewDeviceList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject pairing : store.where("pairings", "PINCode", req.param("pinCode"))) {
                if (!Store.text(pairing, "ssid").equals(req.param("ssid"))) continue;
                JsonObject device = store.first("devices", "devTid", Store.text(pairing, "devTid"));
                JsonObject row = device == null ? new JsonObject() : device.deepCopy();
                row.addProperty("devTid", Store.text(pairing, "devTid"));
                row.addProperty("bindResultCode", pairing.get("bindResultCode").getAsInt());
                row.addProperty("bindResultMsg", Store.text(pairing, "bindResultMsg"));
                out.add(row);
            }
            return out;
        });

        // A device bound through its code (bindKey, devTid): a device that no account owns yet, whose key matches, goes
        // to the account's first room; the answer is its row (ScanCodeDeviceResponse).
        cloud.route("POST", "/api/v1/device/bind", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject body = req.json();
            JsonObject device = store.first("devices", "devTid", Store.text(body, "devTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            String key = Store.text(device, "bindKey");
            if (key != null && !key.equals(Store.text(body, "bindKey"))) return AccountRoutes.error(400, 0, "wrong bind key");
            String uid = Store.text(account, "uid");
            String owner = Store.text(device, "ownerUid");
            if (owner != null && !owner.equals(uid)) return AccountRoutes.error(400, 0, "E001" + Store.text(device, "devTid"));
            device.addProperty("ownerUid", uid);
            JsonObject folder = firstFolder(store, uid, null);
            if (folder != null) moveTo(store, device, Store.text(folder, "folderId"));
            return device;
        });

        // The signed-in account's devices: of a room or a whole family (folderId), gateways (type), Bluetooth ones (bluetooth, cid).
        cloud.route("GET", "/devices", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            String uid = Store.text(account, "uid");
            JsonArray out = new JsonArray();
            for (JsonObject device : store.table("devices")) {
                if (!uid.equals(Store.text(device, "ownerUid"))) continue;
                String place = req.param("folderId");
                if (place != null && !place.equals(Store.text(device, "folderId")) && !place.equals(Store.text(device, "familyId"))) continue;
                if (req.param("type") != null && !req.param("type").equals(Store.text(device, "devType"))) continue;
                if ("true".equals(req.param("bluetooth")) && Store.text(device, "bluetoothId") == null) continue;
                if (req.param("cid") != null && !req.param("cid").equals(Store.text(device, "cid"))) continue;
                if (req.param("devTid") != null && !req.param("devTid").equals(Store.text(device, "devTid"))) continue;
                out.add(device);
            }
            return out;
        });

        // Rename (deviceName) or move (folderId) a device, or tell the firmware it runs (binVersion, binVer, binType).
        cloud.route("PATCH", "/device/{devTid}", req -> {
            JsonObject device = owned(store, req, req.param("devTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            JsonObject body = req.json();
            if (body.has("deviceName")) {
                String name = Store.text(body, "deviceName");
                if (name == null || name.trim().isEmpty()) return AccountRoutes.error(400, 0, "empty name");
                device.addProperty("deviceName", name);
            }
            if (body.has("folderId")) moveTo(store, device, Store.text(body, "folderId"));
            Store.copy(body, device, "binVersion", "binVer", "binType");
            return ok();
        });

        cloud.route("PATCH", "/device/{devTid}/{subDevTid}", req -> {
            JsonObject device = subDevice(store, req.param("devTid"), req.param("subDevTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            JsonObject body = req.json();
            if (body.has("deviceName")) device.addProperty("deviceName", Store.text(body, "deviceName"));
            if (body.has("folderId")) moveTo(store, device, Store.text(body, "folderId"));
            return ok();
        });

        // A device's push binding (the ctrlKey of the device or of its gateway, mid, subDevTid, registerId), kept
        // for the signed-in account.
        cloud.route("POST", "/user/subDevicePushBind", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject bind = new JsonObject();
            Store.copy(req.json(), bind, "ctrlKey", "mid", "subDevTid", "registerId");
            bind.addProperty("uid", Store.text(account, "uid"));
            store.insert("push_binds", bind);
            return ok();
        });

        cloud.route("DELETE", "/device/delSubDevice", req -> {
            JsonObject device = subDevice(store, req.param("devTid"), req.param("subDevTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            store.table("devices").remove(device);
            return ok();
        });

        cloud.route("DELETE", "/device/{devTid}", req -> {
            JsonObject device = owned(store, req, req.param("devTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            String devTid = Store.text(device, "devTid");
            store.table("devices").removeIf(d -> d == device || devTid.equals(Store.text(d, "parentDevTid")));
            store.remove("messages", "devTid", devTid);
            return ok();
        });

        // Messages from the account's devices, newest first, a page at a time.
        cloud.route("GET", "/user/allDevicesInfo", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            List<JsonObject> mine = deviceMessagesOf(store, Store.text(account, "uid"));
            mine.sort((a, b) -> Long.compare(b.get("reportTime").getAsLong(), a.get("reportTime").getAsLong()));
            int page = parse(req.param("page"), 0), size = parse(req.param("size"), 20);
            JsonArray content = new JsonArray();
            for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) content.add(mine.get(i));
            JsonObject out = new JsonObject();
            out.add("content", content);
            out.addProperty("page", page);
            out.addProperty("size", size);
            out.addProperty("number", page);
            out.addProperty("numberOfElements", content.size());
            out.addProperty("totalElements", mine.size());
            out.addProperty("totalPages", (mine.size() + size - 1) / size);
            out.addProperty("first", page == 0);
            out.addProperty("last", (page + 1) * size >= mine.size());
            return out;
        });

        cloud.route("PATCH", "/api/v1/notification/{id}", req -> {
            JsonObject message = store.first("messages", "id", req.param("id"));
            if (message == null) return AccountRoutes.error(404, 0, "no such message");
            message.addProperty("isRead", true);
            return ok();
        });

        // Switch a device to another Wi-Fi network; the device reports the change, which features polling shows.
        cloud.route("POST", "/device/{ctrlKey}/wifi", req -> {
            JsonObject device = store.first("devices", "ctrlKey", req.param("ctrlKey"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            JsonObject change = new JsonObject();
            change.addProperty("ssid", req.param("ssid"));
            change.addProperty("status", device.has("online") && device.get("online").getAsBoolean() ? 1 : 0);
            change.addProperty("timestamp", System.currentTimeMillis());
            device.add("changeWIFI", change);
            if (change.get("status").getAsInt() == 1) device.addProperty("ssid", req.param("ssid"));
            JsonObject out = ok();
            out.addProperty("ctrlKey", req.param("ctrlKey"));
            return out;
        });

        cloud.route("GET", "/device/{ctrlKey}/features", req -> {
            JsonObject device = store.first("devices", "ctrlKey", req.param("ctrlKey"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            JsonObject out = new JsonObject();
            if (device.has("changeWIFI")) out.add("changeWIFI", device.get("changeWIFI"));
            return out;
        });

        // A Bluetooth mesh device provisioned by the app: it joins the given family and room.
        cloud.route("POST", "/device/telink/bind", req -> bindMesh(store, req));
        cloud.route("POST", "/v2/telink/bulb/bind", req -> bindMesh(store, req));

        // The mesh products: each one's mid by its productKey (the UUID's hex digits 6 to 13 of its lights).
        cloud.route("GET", "/v2/telink/bulb/product", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject product : store.table("products")) {
                if (Store.text(product, "productKey") == null) continue;
                JsonObject row = new JsonObject();
                Store.copy(product, row, "mid", "productKey");
                out.add(row);
            }
            return out;
        });

        // A product's control page package (its androidPageZipURL, under /pages/): a zip holding index.html.
        cloud.route("GET", "/pages/{name}", req -> {
            JsonObject product = pageOf(store, req.path);
            if (product == null) return AccountRoutes.error(404, 0, "no such page");
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("index.html"));
                zip.write(page(product).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new CloudServer.Reply(200, bytes.toByteArray());
        });

        // The provisioner's highest unicast address, so that another phone of the account provisions above it.
        cloud.route("PATCH", "/v2/telink/bulb/curMaxProvisionerAddress", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            meshOf(store, account).addProperty("curMaxProvisionerAddress", req.param("curMaxProvisionerAddress"));
            return ok();
        });

        // The account's mesh network as JSON (the mesh configuration database), shared by the account's phones.
        cloud.route("POST", "/telink/bulb/bluetooth/setting", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject mesh = meshOf(store, account);
            JsonObject body = req.json();
            mesh.addProperty("json", body.has("json") ? Store.text(body, "json") : req.bodyText());
            return ok();
        });

        cloud.route("GET", "/telink/bulb/bluetooth/setting", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject out = new JsonObject();
            JsonObject mesh = meshOf(store, account);
            if (mesh.has("json")) out.addProperty("json", Store.text(mesh, "json"));
            return out;
        });

        // The mesh groups of the account's network, as the app keeps them.
        cloud.route("POST", "/v2/telink/bulb/group", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            meshOf(store, account).addProperty("groups", req.bodyText());
            return ok();
        });

        // Bind a device by its QR code (bindKey and devTid): only a device that no account owns yet.
        cloud.route("POST", "/device", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject device = store.first("devices", "devTid", req.param("devTid"));
            if (device == null || !String.valueOf(req.param("bindKey")).equals(Store.text(device, "bindKey"))) {
                return AccountRoutes.error(404, 0, "no such device");
            }
            String owner = Store.text(device, "ownerUid");
            if (owner != null && !owner.equals(Store.text(account, "uid"))) return AccountRoutes.error(400, 0, "bound by another account");
            if (owner == null) {
                device.addProperty("ownerUid", Store.text(account, "uid"));
                JsonObject folder = firstFolder(store, Store.text(account, "uid"), null);
                if (folder != null) moveTo(store, device, Store.text(folder, "folderId"));
            }
            return device;
        });

        // Commands for devices through the cloud: here, a gateway told to look for a sub-device of a product (data:
        // cmdId 2, subMid, overtime: seconds to search, 0 ends the search). A searching gateway finds a sub-device of
        // that product in pairing mode near it (table sub_pairing: gateway, subMid, subDevTid; see search).
        cloud.route("POST", "/deviceControl", req -> {
            JsonObject body = req.json();
            if (!body.has("deviceList")) return AccountRoutes.error(400, 0, "no device");
            for (JsonElement e : body.getAsJsonArray("deviceList")) {
                JsonObject device = store.first("devices", "devTid", Store.text(e.getAsJsonObject(), "devTid"));
                if (device == null || !device.has("online") || !device.get("online").getAsBoolean()) {
                    return AccountRoutes.error(400, 5400044, "device not online");
                }
                JsonObject command = body.deepCopy();
                command.addProperty("devTid", Store.text(device, "devTid"));
                store.insert("commands", command);
                JsonObject data = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
                if ("2".equals(Store.text(data, "cmdId")) && parse(Store.text(data, "overtime"), 0) > 0) {
                    search(cloud, device, Store.text(data, "subMid"));
                }
            }
            return ok();
        });

        // Sub-devices that a local gateway found, registered to the account in the room each names.
        cloud.route("POST", "/api/v1/zigBee/register", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject body = req.json();
            if (!body.has("deviceList")) return AccountRoutes.error(400, 0, "no device");
            for (JsonElement e : body.getAsJsonArray("deviceList")) {
                JsonObject sub = e.getAsJsonObject().deepCopy();
                String subDevTid = Store.text(sub, "subDevTid");
                if (subDevTid == null || store.first("devices", "devTid", subDevTid) != null) continue;
                subDeviceOf(store, sub, Store.text(sub, "devTid"), subDevTid, Store.text(sub, "subMid"), Store.text(account, "uid"));
            }
            return ok();
        });

        // The products that local gateways take, with their control pages.
        cloud.route("GET", "/api/v1/zigBee/protocolAndH5pageList", req -> {
            JsonArray pages = new JsonArray();
            store.table("h5pages").forEach(pages::add);
            JsonObject out = new JsonObject();
            out.add("h5pageList", pages);
            return out;
        });

        cloud.route("PUT", "/group/{groupId}/address", req -> {
            JsonObject group = store.first("groups", "groupId", req.param("groupId"));
            if (group == null) return AccountRoutes.error(404, 0, "no such group");
            group.addProperty("address", req.param("address"));
            return ok();
        });

        // Mesh groups: their members are devices of the account.
        cloud.route("GET", "/group", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonArray out = new JsonArray();
            for (JsonObject group : store.where("groups", "ownerUid", Store.text(account, "uid"))) {
                if (req.param("groupId") == null || req.param("groupId").equals(Store.text(group, "groupId"))) out.add(group);
            }
            return out;
        });

        // The account's mesh groups, those of one product when prdPublicKey names it (List<BluetoothGroupBean>).
        cloud.route("GET", "/api/v1/web/data", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            String key = req.param("prdPublicKey");
            JsonArray out = new JsonArray();
            for (JsonObject group : store.where("groups", "ownerUid", Store.text(account, "uid"))) {
                if (key == null || key.equals(Store.text(group, "productPublicKey"))) out.add(group);
            }
            return out;
        });

        // A group's members: added (POST, as /group/{groupId}) or their entries replaced (PUT).
        CloudServer.Handler addMembers = req -> {
            JsonObject group = store.first("groups", "groupId", req.param("groupId"));
            if (group == null) return AccountRoutes.error(404, 0, "no such group");
            for (JsonElement member : members(req)) {
                JsonObject m = member.getAsJsonObject();
                boolean there = false;
                for (JsonElement e : group.getAsJsonArray("deviceList")) {
                    there |= Store.text(e.getAsJsonObject(), "devTid").equals(Store.text(m, "devTid"));
                }
                if (!there) group.getAsJsonArray("deviceList").add(m);
            }
            return ok();
        };
        cloud.route("POST", "/group/{groupId}", addMembers);
        cloud.route("POST", "/api/v1/group/{groupId}/deviceList", addMembers);
        cloud.route("PUT", "/api/v1/group/{groupId}/deviceList", req -> {
            JsonObject group = store.first("groups", "groupId", req.param("groupId"));
            if (group == null) return AccountRoutes.error(404, 0, "no such group");
            for (JsonElement member : members(req)) {
                JsonObject m = member.getAsJsonObject();
                JsonArray list = group.getAsJsonArray("deviceList");
                for (int i = 0; i < list.size(); i++) {
                    if (Store.text(list.get(i).getAsJsonObject(), "devTid").equals(Store.text(m, "devTid"))) list.set(i, m);
                }
            }
            return ok();
        });

        cloud.route("POST", "/group/removeDevice/{groupId}", req -> {
            JsonObject group = store.first("groups", "groupId", req.param("groupId"));
            if (group == null) return AccountRoutes.error(404, 0, "no such group");
            for (JsonElement member : members(req)) {
                String devTid = Store.text(member.getAsJsonObject(), "devTid");
                JsonArray kept = new JsonArray();
                for (JsonElement e : group.getAsJsonArray("deviceList")) {
                    if (!devTid.equals(Store.text(e.getAsJsonObject(), "devTid"))) kept.add(e);
                }
                group.add("deviceList", kept);
            }
            return ok();
        });

        cloud.route("PUT", "/group/{groupId}", req -> {
            JsonObject group = store.first("groups", "groupId", req.param("groupId"));
            if (group == null) return AccountRoutes.error(404, 0, "no such group");
            String name = req.param("newGroupName") != null ? req.param("newGroupName") : req.param("groupName");
            if (name != null) group.addProperty("groupName", name);
            return ok();
        });

        cloud.route("DELETE", "/group", req -> {
            if (!store.remove("groups", "groupId", req.param("groupId"))) return AccountRoutes.error(404, 0, "no such group");
            return ok();
        });

        // Firmware updates: each device of the body (a JSON array of devTid, productPublicKey, binType, binVer) against
        // the latest firmware of its product; a list of DeviceCheckUpdateBean, update when the versions differ. The
        // coordinator's check (binVer: its zigOtaBinVer) takes the product's firmware of type ZIGBEE.
        cloud.route("POST", "/external/device/fw/ota/check", firmwareCheck(store, null));
        cloud.route("POST", "/api/v1/console/device/detail", firmwareCheck(store, null));
        cloud.route("POST", "/external/device/fw/zig/ota/check", firmwareCheck(store, "ZIGBEE"));

        // The MCU's firmware of the account's devices by their ctrlKeys (comma-separated): a list of McuInfo (ctrlKey,
        // upgrade when the product's firmware of type MCU is another than the device's mcuVer, upgradeTo its version).
        cloud.route("GET", "/v1/mcu-ota/check", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonArray out = new JsonArray();
            for (String ctrlKey : String.valueOf(req.param("ctrlKeys")).split(",")) {
                JsonObject device = store.first("devices", "ctrlKey", ctrlKey);
                if (device == null || !Store.text(account, "uid").equals(Store.text(device, "ownerUid"))) continue;
                JsonObject firmware = typedFirmware(store, Store.text(device, "productPublicKey"), "MCU");
                JsonObject mcu = new JsonObject();
                mcu.addProperty("ctrlKey", ctrlKey);
                mcu.addProperty("upgrade", firmware != null && !Store.text(firmware, "latestBinVer").equals(Store.text(device, "mcuVer")));
                if (firmware != null) mcu.addProperty("upgradeTo", Store.text(firmware, "latestBinVer"));
                out.add(mcu);
            }
            return out;
        });

        // A firmware's file: the content (base64) of the firmwares row whose binUrl names this path.
        cloud.route("GET", "/firmware/{name}", req -> {
            for (JsonObject firmware : store.table("firmwares")) {
                String url = Store.text(firmware, "binUrl");
                if (url != null && url.endsWith(req.path) && firmware.has("content")) {
                    return new CloudServer.Reply(200, Base64.getDecoder().decode(Store.text(firmware, "content")));
                }
            }
            return AccountRoutes.error(404, 0, "no such file");
        });

        // A camera's firmware (CameraVersionResp): updateStatus 2 when it runs its product's latest, else 0.
        cloud.route("GET", "/api/v1/device/detail/{devTid}", req -> {
            JsonObject device = owned(store, req, req.param("devTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            String latest = latestOf(store, device);
            JsonObject data = new JsonObject();
            data.addProperty("updateStatus", latest.equals(Store.text(device, "binVersion")) ? 2 : 0);
            data.addProperty("latestVersion", latest);
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });

        // The same for a registered camera (StateResult of LCCameraUpdate).
        cloud.route("GET", "/api/v1/device/registered/{devTid}", req -> {
            JsonObject device = owned(store, req, req.param("devTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            JsonObject data = new JsonObject();
            data.addProperty("canBeUpgrade", !latestOf(store, device).equals(Store.text(device, "binVersion")));
            data.addProperty("currentVersion", Store.text(device, "binVersion"));
            JsonObject out = new JsonObject();
            out.addProperty("state", 1);
            out.add("data", data);
            return out;
        });

        // How far a device's firmware upgrade has got, 0 to 100, as a JSON string.
        cloud.route("GET", "/api/v1/device/upgradeStatus/{devTid}", req -> {
            JsonObject device = owned(store, req, req.param("devTid"));
            if (device == null) return AccountRoutes.error(404, 0, "no such device");
            return CloudServer.GSON.toJson(device.has("upgradeProgress") ? Store.text(device, "upgradeProgress") : "0");
        });

        // A product's protocol for its control page (table protocols: productPublicKey and the fields of
        // DeviceOperationResponse: pid, mid, fieldMap, protocol...), asked for by the product's public key (prd).
        CloudServer.Handler protocol = req -> {
            JsonObject row = store.first("protocols", "productPublicKey", req.param("prd"));
            if (row == null) return AccountRoutes.error(404, 0, "no such product");
            return row;
        };
        cloud.route("GET", "/api/v1/console/protocol", protocol);
        cloud.route("GET", "/api/v1/console/data", protocol);

        // Codes that an owner shares a device with (table rauth: token, devTid, type): a virtual device is shown to
        // whoever scans the code (web/status answers the device); any other type asks the owner for an authorisation
        // (web/info records the request in rauth_requests and answers code 200).
        cloud.route("GET", "/api/v1/web/status", req -> {
            JsonObject code = store.first("rauth", "token", req.param("tid"));
            String type = code == null ? null : Store.text(code, "type");
            JsonObject shown = virtualDevice(store, code);
            if (shown == null || type != null && !type.isEmpty() && !"virtual".equals(type)) return AccountRoutes.error(404, 0, "no such device");
            return shown;
        });

        cloud.route("GET", "/api/v1/web/info", req -> {
            JsonObject account = AccountRoutes.signedIn(store, req);
            if (account == null) return AccountRoutes.unauthorized();
            JsonObject code = store.first("rauth", "token", req.param("prdPublicKey"));
            if (code == null) return AccountRoutes.error(404, 0, "no such code");
            askOwner(store, code, account);
            return ok();
        });
    }

    /** The device that a shared code names, shown as a virtual device; null without one. */
    static JsonObject virtualDevice(Store store, JsonObject code) {
        JsonObject device = code == null ? null : store.first("devices", "devTid", Store.text(code, "devTid"));
        if (device == null) return null;
        JsonObject shown = device.deepCopy();
        shown.addProperty("virtual", true);
        return shown;
    }

    /** Records the account's request to the owner of a shared code's device. */
    static void askOwner(Store store, JsonObject code, JsonObject account) {
        JsonObject request = new JsonObject();
        request.addProperty("token", Store.text(code, "token"));
        request.addProperty("devTid", Store.text(code, "devTid"));
        request.addProperty("uid", Store.text(account, "uid"));
        store.insert("rauth_requests", request);
    }

    /** A device row for the account: in the family and room it names, or the account's first family and room. */
    public static JsonObject newDevice(Store store, JsonObject from, String uid) {
        JsonObject device = new JsonObject();
        Store.copy(from, device, "devTid", "ctrlKey", "mid", "name", "logo", "mac", "devType", "bluetoothId", "cid",
                "parentDevTid", "subDevTid", "productPublicKey", "pid", "bindKey", "registerId", "binVersion", "binType");
        JsonObject product = store.first("products", "mid", Store.text(device, "mid"));
        if (product != null) Store.copy(product, device, "androidPageZipURL", "androidH5Page");
        if (product != null && !device.has("productPublicKey")) Store.copy(product, device, "productPublicKey");
        if (!device.has("devTid")) device.addProperty("devTid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        if (!device.has("ctrlKey")) device.addProperty("ctrlKey", UUID.randomUUID().toString().replace("-", ""));
        if (!device.has("bindKey")) device.addProperty("bindKey", UUID.randomUUID().toString().replace("-", ""));
        if (!device.has("devType")) device.addProperty("devType", "INDEPENDENT");
        device.addProperty("deviceName", from.has("deviceName") ? Store.text(from, "deviceName") : Store.text(from, "name"));
        device.addProperty("ownerUid", uid);
        device.addProperty("online", true);
        device.addProperty("bindResultCode", 0);
        JsonObject folder = Store.text(from, "folderId") != null ? store.first("folders", "folderId", Store.text(from, "folderId"))
                : firstFolder(store, uid, Store.text(from, "familyId"));
        if (folder != null) {
            device.addProperty("folderId", Store.text(folder, "folderId"));
            device.addProperty("folderName", Store.text(folder, "folderName"));
            device.addProperty("familyId", Store.text(folder, "familyId"));
        } else if (Store.text(from, "familyId") != null) {
            device.addProperty("familyId", Store.text(from, "familyId"));
        }
        JsonObject family = Store.text(device, "familyId") == null ? null : store.first("families", "familyId", Store.text(device, "familyId"));
        if (family != null) device.addProperty("familyName", Store.text(family, "familyName"));
        return store.insert("devices", device);
    }

    /** A sub-device row (devType SUB) of the gateway parent, for the account uid (see newDevice). */
    static JsonObject subDeviceOf(Store store, JsonObject sub, String parent, String subDevTid, String mid, String uid) {
        sub.addProperty("parentDevTid", parent);
        sub.addProperty("devTid", subDevTid);
        sub.addProperty("mid", mid);
        sub.addProperty("devType", "SUB");
        return newDevice(store, sub, uid);
    }

    /**
     * A gateway searching for a sub-device of product subMid: one in pairing mode near it (sub_pairing) joins it, a
     * device of the gateway's owner in the gateway's room, and the gateway tells the owner's apps over the hub:
     * addSubDev {devTid, ctrlKey (the gateway's), subDevTid, subMid}.
     */
    static void search(CloudServer cloud, JsonObject gateway, String subMid) {
        Store store = cloud.store;
        for (JsonObject pairing : store.where("sub_pairing", "gateway", Store.text(gateway, "devTid"))) {
            if (!String.valueOf(subMid).equals(Store.text(pairing, "subMid"))) continue;
            store.table("sub_pairing").remove(pairing);
            JsonObject sub = new JsonObject();
            JsonObject product = store.first("products", "mid", subMid);
            if (product != null) Store.copy(product, sub, "name", "logo");
            Store.copy(gateway, sub, "folderId");
            String owner = Store.text(gateway, "ownerUid");
            subDeviceOf(store, sub, Store.text(gateway, "devTid"), Store.text(pairing, "subDevTid"), subMid, owner);
            JsonObject found = new JsonObject();
            Store.copy(gateway, found, "devTid", "ctrlKey");
            Store.copy(pairing, found, "subDevTid", "subMid");
            JsonObject add = new JsonObject();
            add.addProperty("msgId", 0);
            add.addProperty("action", "addSubDev");
            add.add("params", found);
            cloud.toApps.accept(owner, add);
            return;
        }
    }

    static JsonObject firstFolder(Store store, String uid, String familyId) {
        for (JsonObject folder : store.table("folders")) {
            if (familyId != null ? familyId.equals(Store.text(folder, "familyId"))
                    : uid.equals(Store.text(store.first("families", "familyId", Store.text(folder, "familyId")), "ownerUid"))) {
                return folder;
            }
        }
        return null;
    }

    static void moveTo(Store store, JsonObject device, String folderId) {
        JsonObject folder = store.first("folders", "folderId", folderId);
        device.addProperty("folderId", folderId);
        if (folder != null) {
            device.addProperty("folderName", Store.text(folder, "folderName"));
            device.addProperty("familyId", Store.text(folder, "familyId"));
        }
    }

    static JsonObject owned(Store store, CloudServer.Request req, String devTid) {
        JsonObject account = AccountRoutes.signedIn(store, req);
        JsonObject device = store.first("devices", "devTid", devTid);
        if (account == null || device == null || !Store.text(account, "uid").equals(Store.text(device, "ownerUid"))) return null;
        return device;
    }

    /** The messages that come from the devices of the account uid, in the table's order. */
    static List<JsonObject> deviceMessagesOf(Store store, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : store.table("messages")) {
            JsonObject device = store.first("devices", "devTid", Store.text(message, "devTid"));
            if (device != null && uid.equals(Store.text(device, "ownerUid"))) mine.add(message);
        }
        return mine;
    }

    static JsonObject subDevice(Store store, String parent, String sub) {
        for (JsonObject d : store.where("devices", "parentDevTid", parent)) {
            if (sub != null && (sub.equals(Store.text(d, "subDevTid")) || sub.equals(Store.text(d, "devTid")))) return d;
        }
        return null;
    }

    static Object bindMesh(Store store, CloudServer.Request req) {
        JsonObject account = AccountRoutes.signedIn(store, req);
        if (account == null) return AccountRoutes.unauthorized();
        JsonObject body = req.json();
        String bluetoothId = Store.text(body, "bluetoothId");
        if (bluetoothId == null) return AccountRoutes.error(400, 0, "no bluetoothId");
        JsonObject device = store.first("devices", "bluetoothId", bluetoothId);
        if (device != null && !Store.text(account, "uid").equals(Store.text(device, "ownerUid"))) {
            return AccountRoutes.error(400, 0, "bound by another account");
        }
        if (device == null) {
            JsonObject product = store.first("products", "mid", Store.text(body, "mid"));
            JsonObject from = body.deepCopy();
            if (product != null) {
                from.addProperty("name", Store.text(product, "name"));
                from.addProperty("logo", Store.text(product, "logo"));
            }
            from.addProperty("devTid", bluetoothId); // the app finds a light's node by its UUID (MeshManager.findNode)
            from.addProperty("devType", "BLUETOOTH");
            device = newDevice(store, from, Store.text(account, "uid"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("devTid", Store.text(device, "devTid"));
        data.addProperty("ctrlKey", Store.text(device, "ctrlKey"));
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /** The product whose page package (androidPageZipURL) is at this path, or null. */
    static JsonObject pageOf(Store store, String path) {
        for (JsonObject product : store.table("products")) {
            String url = Store.text(product, "androidPageZipURL");
            if (url != null && url.endsWith(path)) return product;
        }
        return null;
    }

    /** A product's control page: its name. */
    static String page(JsonObject product) {
        return "<html><head><meta charset=\"utf-8\"><title>" + Store.text(product, "name") + "</title></head><body><h1>"
                + Store.text(product, "name") + "</h1></body></html>";
    }

    /** The account's mesh network row. */
    static JsonObject meshOf(Store store, JsonObject account) {
        JsonObject mesh = store.first("meshes", "uid", Store.text(account, "uid"));
        if (mesh == null) {
            mesh = new JsonObject();
            mesh.addProperty("uid", Store.text(account, "uid"));
            store.insert("meshes", mesh);
        }
        return mesh;
    }

    /** The latest firmware of a product (table firmwares: productPublicKey and the fields of the app's
     * DevFirmwareOTARawRuleVOBean: latestBinVer, latestBinType, binUrl, md5, size), of the given type if both name one;
     * a coordinator's (ZIGBEE) or MCU's only when asked for. */
    static JsonObject firmwareOf(Store store, String productPublicKey, String binType) {
        for (JsonObject firmware : store.where("firmwares", "productPublicKey", productPublicKey)) {
            String type = Store.text(firmware, "latestBinType");
            if (("ZIGBEE".equals(type) || "MCU".equals(type)) && !type.equals(binType)) continue;
            if (binType == null || binType.isEmpty() || type == null || type.equals(binType)) return firmware;
        }
        return null;
    }

    /** A product's firmware of this type (ZIGBEE: a coordinator's, MCU), or null. */
    static JsonObject typedFirmware(Store store, String productPublicKey, String type) {
        for (JsonObject firmware : store.where("firmwares", "productPublicKey", productPublicKey)) {
            if (type.equals(Store.text(firmware, "latestBinType"))) return firmware;
        }
        return null;
    }

    /** The firmware check of the devices in a request, against their products' firmwares of this type (null: each one's binType). */
    static CloudServer.Handler firmwareCheck(Store store, String type) {
        return req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : members(req)) {
                JsonObject asked = e.getAsJsonObject();
                String key = Store.text(asked, "productPublicKey");
                JsonObject firmware = type == null ? firmwareOf(store, key, Store.text(asked, "binType")) : typedFirmware(store, key, type);
                JsonObject check = new JsonObject();
                check.addProperty("devTid", Store.text(asked, "devTid"));
                check.addProperty("update", firmware != null && !Store.text(firmware, "latestBinVer").equals(Store.text(asked, "binVer")));
                if (firmware != null) check.add("devFirmwareOTARawRuleVO", firmware);
                out.add(check);
            }
            return out;
        };
    }

    /** The latest firmware version for a device: its product's, or the one it runs when there is none. */
    static String latestOf(Store store, JsonObject device) {
        JsonObject firmware = firmwareOf(store, Store.text(device, "productPublicKey"), Store.text(device, "binType"));
        return firmware != null ? Store.text(firmware, "latestBinVer") : String.valueOf(Store.text(device, "binVersion"));
    }

    /**
     * A device of the account told over the hub to take a firmware (devUpgrade: devTid, ctrlKey, binVer, binType,
     * binUrl, md5), as the device would do it: it fetches the firmware at binUrl (one of the firmwares table), checks
     * its md5, runs it and reports its progress (a devSend with upgradeProgress 100). An MCU's (binType MCU) is its
     * product's firmware of that type, of version binVer. The version it runs then is its coordinator's
     * (zigOtaBinVer) for a ZIGBEE firmware, its mcuVer for an MCU's, else its own (binVersion, binVer, binType). Null
     * when it can't: no such device of the account, or no such firmware.
     */
    static JsonObject upgrade(Store store, String uid, JsonObject params) {
        JsonObject device = store.first("devices", "devTid", Store.text(params, "devTid"));
        if (uid == null || device == null || !uid.equals(Store.text(device, "ownerUid"))
                || !String.valueOf(Store.text(params, "ctrlKey")).equals(Store.text(device, "ctrlKey"))) {
            return null;
        }
        boolean mcu = "MCU".equals(Store.text(params, "binType"));
        JsonObject firmware = mcu ? typedFirmware(store, Store.text(device, "productPublicKey"), "MCU")
                : store.first("firmwares", "binUrl", Store.text(params, "binUrl"));
        if (firmware == null || !String.valueOf(Store.text(params, mcu ? "binVer" : "md5"))
                .equals(Store.text(firmware, mcu ? "latestBinVer" : "md5"))) return null;
        String type = Store.text(firmware, "latestBinType");
        if (mcu || "ZIGBEE".equals(type)) {
            device.addProperty(mcu ? "mcuVer" : "zigOtaBinVer", Store.text(firmware, "latestBinVer"));
        } else {
            device.addProperty("binVersion", Store.text(firmware, "latestBinVer"));
            device.addProperty("binVer", Store.text(firmware, "latestBinVer"));
            if (type != null) device.addProperty("binType", type);
        }
        device.addProperty("upgradeProgress", 100);
        JsonObject data = new JsonObject();
        data.addProperty("upgradeProgress", 100);
        JsonObject report = new JsonObject();
        report.addProperty("devTid", Store.text(device, "devTid"));
        report.addProperty("ctrlKey", Store.text(device, "ctrlKey"));
        report.add("data", data);
        JsonObject send = new JsonObject();
        send.addProperty("msgId", 0);
        send.addProperty("action", "devSend");
        send.add("params", report);
        return send;
    }

    static JsonArray members(CloudServer.Request req) {
        String text = req.bodyText().trim();
        if (text.startsWith("[")) return com.google.gson.JsonParser.parseString(text).getAsJsonArray();
        JsonArray one = new JsonArray();
        one.add(req.json());
        return one;
    }

    static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("desc", "success");
        return out;
    }

    static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return fallback;
        }
    }
}
