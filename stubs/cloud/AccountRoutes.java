/*
 * Part of the cloud stand-in (see CloudServer): the endpoints that the account part's jobs call —
 * sign-in by phone and password or by WeChat, tokens and their refresh, SMS codes (the stand-in is the
 * SMS gateway too: a code sent to a phone is kept in the "sms" table), registration, password reset and
 * change, the profile with its avatar and nickname, phone change, and third-party account bindings.
 * Tables: accounts, tokens, sms, smsTokens, captchas, bindTokens, social, files, oauthClients, oauthBinds.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Each route is a lambda registered on the CloudServer that reads and edits Store rows in place,
 * so a change such as a new password is seen by the next request without a separate save step. The
 * phone flows run in order: getVerifyCode keeps one code per type and phone, and checkVerifyCode
 * turns a matching code into an smsTokens row. Register and resetPassword then consume that row
 * for the same number, while changePhoneNumber consumes the row for the account's current number.
 * Password sign-in, token refresh and an already bound WeChat certificate all end in issueTokens;
 * a refresh deletes the old token row before the new one is issued. signedIn maps the request's
 * token row, found by req.account, back to its account. An unbound certificate instead yields a
 * bindTokens row, which /account/bind later attaches to the signed-in account.
 */
public class AccountRoutes {
    static final Random RANDOM = new Random();

    public static void register(CloudServer cloud) {
        Store store = cloud.store;

        cloud.route("POST", "/login", req -> {
            JsonObject account = store.first("accounts", "phoneNumber", req.param("username"));
            if (account == null || !Store.text(account, "password").equals(req.param("password"))) {
                return error(401, 3400010, "wrong account or password");
            }
            return issueTokens(store, account);
        });

        cloud.route("POST", "/MOAuth", req -> {
            JsonObject info = req.json();
            String type = Store.text(info, "type");
            String openId = openIdOf(Store.text(info, "certificate"));
            if (openId == null) return error(400, 3400001, "invalid certificate");
            JsonObject bound = store.first("social", "key", type + "/" + openId);
            if (bound != null) {
                return issueTokens(store, store.first("accounts", "uid", Store.text(bound, "uid")));
            }
            // Not bound yet: a bind token that /account/bind turns into a binding for the signed-in account.
            JsonObject pending = new JsonObject();
            pending.addProperty("bindToken", UUID.randomUUID().toString());
            pending.addProperty("type", type);
            pending.addProperty("openId", openId);
            store.insert("bindTokens", pending);
            JsonObject out = new JsonObject();
            out.addProperty("bindToken", Store.text(pending, "bindToken"));
            out.addProperty("oauthType", type);
            return out;
        });

        cloud.route("POST", "/token/refresh", req -> {
            JsonObject token = store.first("tokens", "refresh_token", req.param("refresh_token"));
            if (token == null) return error(403, 0, "Forbidden");
            store.remove("tokens", "refresh_token", req.param("refresh_token"));
            return issueTokens(store, store.first("accounts", "uid", Store.text(token, "uid")));
        });

        // an image code (captcha): its text drawn in a PNG, kept under a request id
        cloud.route("GET", "/api/v1/captcha", req -> {
            JsonObject captcha = new JsonObject();
            captcha.addProperty("rid", UUID.randomUUID().toString());
            captcha.addProperty("text", String.format("%04d", RANDOM.nextInt(10000)));
            store.insert("captchas", captcha);
            JsonObject out = new JsonObject();
            out.addProperty("rid", Store.text(captcha, "rid"));
            out.addProperty("png", png(Store.text(captcha, "text")));
            out.addProperty("createdAt", System.currentTimeMillis());
            return out;
        });

        cloud.route("GET", "/images/checkCaptcha", req -> {
            JsonObject captcha = store.first("captchas", "rid", req.param("rid"));
            if (captcha == null || !Store.text(captcha, "text").equals(req.param("code"))) {
                return error(400, 3400021, "wrong image code");
            }
            store.remove("captchas", "rid", req.param("rid"));
            JsonObject out = new JsonObject();
            out.addProperty("rid", req.param("rid"));
            return out;
        });

        cloud.route("GET", "/sms/getVerifyCode", req -> {
            String phone = req.param("phoneNumber");
            String type = req.param("type");
            boolean known = store.first("accounts", "phoneNumber", phone) != null;
            if ("register".equals(type) && known) return error(400, 3400012, "this number is already registered");
            if ("resetPassword".equals(type) && !known) return error(400, 3400011, "this number is not registered");
            store.remove("sms", "key", type + "/" + phone);
            JsonObject sms = new JsonObject();
            sms.addProperty("key", type + "/" + phone);
            sms.addProperty("phoneNumber", phone);
            sms.addProperty("type", type);
            sms.addProperty("areaCode", req.param("areaCode"));
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.insert("sms", sms);
            return new CloudServer.Reply(200, null);
        });

        cloud.route("GET", "/sms/checkVerifyCode", req -> {
            String phone = req.param("phoneNumber");
            JsonObject sms = store.first("sms", "key", req.param("type") + "/" + phone);
            if (sms == null || !Store.text(sms, "code").equals(req.param("code"))) {
                return error(400, 3400002, "wrong verification code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString());
            token.addProperty("phoneNumber", phone);
            token.addProperty("type", req.param("type"));
            store.insert("smsTokens", token);
            JsonObject out = new JsonObject();
            out.addProperty("code", -1);
            out.addProperty("token", Store.text(token, "token"));
            out.addProperty("phoneNumber", phone);
            out.addProperty("verifyCode", req.param("code"));
            return out;
        });

        cloud.route("POST", "/register", req -> {
            String phone = req.param("phoneNumber");
            if (!smsTokenValid(store, req.param("token"), phone)) return error(400, 3400003, "verification expired");
            if (store.first("accounts", "phoneNumber", phone) != null) return error(400, 3400012, "this number is already registered");
            JsonObject account = new JsonObject();
            account.addProperty("uid", String.valueOf(store.id()));
            account.addProperty("phoneNumber", phone);
            account.addProperty("password", req.param("password"));
            account.addProperty("name", phone);
            account.add("avatarUrl", new JsonObject());
            account.add("thirdAccount", new JsonArray());
            store.insert("accounts", account);
            store.remove("smsTokens", "token", req.param("token"));
            JsonObject out = new JsonObject();
            out.addProperty("uid", Store.text(account, "uid"));
            out.addProperty("phoneNumber", phone);
            return out;
        });

        cloud.route("POST", "/resetPassword", req -> {
            String phone = req.param("phoneNumber");
            JsonObject account = store.first("accounts", "phoneNumber", phone);
            if (account == null || !smsTokenValid(store, req.param("token"), phone)) {
                return error(400, 3400003, "verification expired");
            }
            account.addProperty("password", req.param("password"));
            store.remove("smsTokens", "token", req.param("token"));
            return new CloudServer.Reply(204, null);
        });

        cloud.route("POST", "/changePassword", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return error(403, 0, "Forbidden");
            if (!Store.text(account, "password").equals(req.param("oldPassword"))) {
                return error(400, 3400007, "the old password is wrong");
            }
            account.addProperty("password", req.param("newPassword"));
            return new CloudServer.Reply(204, null);
        });

        cloud.route("POST", "/changePhoneNumber", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return error(403, 0, "Forbidden");
            String phone = req.param("phoneNumber");
            // the token proves the old number; the SMS code the new one
            JsonObject sms = store.first("sms", "phoneNumber", phone);
            if (!smsTokenValid(store, req.param("token"), Store.text(account, "phoneNumber"))
                    || sms == null || !Store.text(sms, "code").equals(req.param("verifyCode"))) {
                return error(400, 3400002, "wrong verification code");
            }
            if (store.first("accounts", "phoneNumber", phone) != null) return error(400, 3400012, "this number is already registered");
            account.addProperty("phoneNumber", phone);
            store.remove("smsTokens", "token", req.param("token"));
            store.remove("sms", "phoneNumber", phone);
            return new CloudServer.Reply(204, null);
        });

        cloud.route("GET", "/user/profile", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return error(403, 0, "Forbidden");
            JsonObject out = account.deepCopy();
            out.remove("password");
            return out;
        });

        cloud.route("PUT", "/user/profile", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return error(403, 0, "Forbidden");
            JsonObject changes = req.json();
            if (changes.has("lastName")) account.addProperty("name", Store.text(changes, "lastName"));
            if (changes.has("avatarUrl")) account.add("avatarUrl", changes.get("avatarUrl"));
            return new CloudServer.Reply(204, null);
        });

        cloud.route("POST", "/user/file", req -> {
            if (signedIn(store, req) == null) return error(403, 0, "Forbidden");
            byte[][] part = filePart(req);
            if (part == null) return error(400, 0, "no file");
            String name = new String(part[0], StandardCharsets.UTF_8);
            JsonObject file = new JsonObject();
            file.addProperty("id", String.valueOf(store.id()));
            file.addProperty("fileName", Store.text(file, "id") + "-" + name);
            file.addProperty("fileOriginName", name);
            file.addProperty("md5", md5(part[1]));
            file.addProperty("size", part[1].length);
            file.addProperty("uploadTime", System.currentTimeMillis());
            file.addProperty("fileCDNUrl", "http://" + req.headers.get("host") + "/files/" + Store.text(file, "id"));
            file.addProperty("fileSourceUrl", Store.text(file, "fileCDNUrl"));
            file.addProperty("data", java.util.Base64.getEncoder().encodeToString(part[1]));
            store.insert("files", file);
            JsonObject out = file.deepCopy();
            out.remove("id");
            out.remove("size");
            out.remove("data");
            return out;
        });

        // an uploaded file's bytes, at the URL that /user/file handed out
        cloud.route("GET", "/files/{id}", req -> {
            JsonObject file = store.first("files", "id", req.param("id"));
            if (file == null) return error(404, 0, "no such file");
            CloudServer.Reply reply = new CloudServer.Reply(200, java.util.Base64.getDecoder().decode(Store.text(file, "data")));
            reply.headers.put("Content-Type", "application/octet-stream");
            return reply;
        });

        cloud.route("GET", "/account/bind", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return error(403, 0, "Forbidden");
            JsonObject pending = store.first("bindTokens", "bindToken", req.param("token"));
            if (pending == null) return error(400, 3400004, "invalid bind token");
            String type = Store.text(pending, "type");
            if (!store.where("social", row -> Store.text(row, "uid").equals(Store.text(account, "uid"))
                    && Store.text(row, "type").equals(type)).isEmpty()) {
                return error(400, 3400005, "this account already has a " + type + " binding");
            }
            JsonObject social = new JsonObject();
            social.addProperty("key", type + "/" + Store.text(pending, "openId"));
            social.addProperty("type", type);
            social.addProperty("uid", Store.text(account, "uid"));
            store.insert("social", social);
            store.remove("bindTokens", "bindToken", req.param("token"));
            account.getAsJsonArray("thirdAccount").add(type);
            return new CloudServer.Reply(204, null);
        });

        cloud.route("GET", "/account/unbind", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return error(403, 0, "Forbidden");
            String type = req.param("type");
            String uid = Store.text(account, "uid");
            if (!store.table("social").removeIf(row -> Store.text(row, "uid").equals(uid) && Store.text(row, "type").equals(type))) {
                return error(401, 3400006, "no " + type + " binding");
            }
            JsonArray kept = new JsonArray();
            account.getAsJsonArray("thirdAccount").forEach(e -> {
                if (!e.getAsString().equals(type)) kept.add(e);
            });
            account.add("thirdAccount", kept);
            return new CloudServer.Reply(204, null);
        });

        // the third-party platforms the cloud offers (rows of "oauthClients": pid, name, logo)
        cloud.route("GET", "/oauth/client/list", req -> content(store.table("oauthClients")));

        // the clients that the signed-in account has bound on the platform pid (rows of "oauthBinds": uid, platform, pid)
        cloud.route("GET", "/oauth/client/bind/list", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return error(403, 0, "Forbidden");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bind : store.where("oauthBinds", "platform", req.param("pid"))) {
                if (!Store.text(account, "uid").equals(Store.text(bind, "uid"))) continue;
                JsonObject client = store.first("oauthClients", "pid", Store.text(bind, "pid"));
                if (client != null) rows.add(client);
            }
            return content(rows);
        });
    }

    static JsonObject content(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("content", list);
        return out;
    }

    static CloudServer.Reply error(int status, int code, String desc) {
        JsonObject body = new JsonObject();
        if (code != 0) body.addProperty("code", code);
        body.addProperty("desc", desc);
        body.addProperty("error", desc);
        return new CloudServer.Reply(status, body);
    }

    /** The answer to a request of the app's cloud that no signed-in account made. */
    static CloudServer.Reply unauthorized() {
        return error(401, 0, "Unauthorized");
    }

    static JsonObject issueTokens(Store store, JsonObject account) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("uid", Store.text(account, "uid"));
        store.insert("tokens", token);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", Store.text(token, "access_token"));
        out.addProperty("refresh_token", Store.text(token, "refresh_token"));
        out.addProperty("token_type", "bearer");
        out.addProperty("expires_in", "7200");
        out.addProperty("uid", Store.text(account, "uid"));
        out.addProperty("user", Store.text(account, "phoneNumber"));
        out.addProperty("nick", Store.text(account, "name"));
        return out;
    }

    static JsonObject signedIn(Store store, CloudServer.Request req) {
        JsonObject token = req.account(store);
        return token == null ? null : store.first("accounts", "uid", Store.text(token, "uid"));
    }

    static boolean smsTokenValid(Store store, String token, String phone) {
        JsonObject row = store.first("smsTokens", "token", token);
        return row != null && Store.text(row, "phoneNumber").equals(phone);
    }

    /** The WeChat user that an authorization code was issued for (the sign-in stand-in writes "user:nonce"). */
    static String openIdOf(String certificate) {
        if (certificate == null || certificate.indexOf(':') <= 0) return null;
        return certificate.substring(0, certificate.indexOf(':'));
    }

    /** The first file part of a multipart body: its file name and its bytes. */
    static byte[][] filePart(CloudServer.Request req) {
        String type = req.headers.get("content-type");
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("filename=\"");
        if (start < 0) return null;
        String name = text.substring(start + 10, text.indexOf('"', start + 10));
        int data = text.indexOf("\r\n\r\n", start) + 4;
        int end = text.indexOf("\r\n" + b, data);
        return new byte[][]{name.getBytes(StandardCharsets.ISO_8859_1), Arrays.copyOfRange(req.body, data, end)};
    }

    /** Seven-segment shapes of the digits 0-9 (segments a-g as bits 0-6). */
    static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The digits drawn in black seven-segment shapes on white, as Base64 PNG (no fonts needed). */
    static String png(String digits) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(24 * digits.length() + 8, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.BLACK);
        for (int n = 0; n < digits.length(); n++) {
            int bits = SEGMENTS[digits.charAt(n) - '0'], x = 8 + 24 * n;
            int[][] bars = {{x, 4, 14, 3}, {x + 14, 4, 3, 16}, {x + 14, 20, 3, 16}, {x, 34, 14, 3}, {x - 3, 20, 3, 16}, {x - 3, 4, 3, 16}, {x, 19, 14, 3}};
            for (int seg = 0; seg < 7; seg++) {
                if ((bits & (1 << seg)) != 0) g.fillRect(bars[seg][0], bars[seg][1], bars[seg][2], bars[seg][3]);
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) out.append(String.format("%02x", x));
        return out.toString();
    }
}
