// Stands in for the app's web service: accounts, sign-in, passwords and profile edits.
package com.drarevo.buseterim.server;

import java.util.Map;
import java.util.Random;

/**
 * Register (e-mail and Facebook), e-mail login with the stored password, reset codes, profile,
 * password and photo updates, logout.
 */
final class AccountHandler {

    private static final Random RANDOM = new Random();

    private AccountHandler() {
    }

    static void register(Map<String, ApiServer.Endpoint> m) {
        m.put("api_post_login", AccountHandler::login);
        m.put("api_post_register", AccountHandler::registerEmail);
        m.put("api_post_register_social", AccountHandler::registerSocial);
        m.put("api_post_forgot_password", AccountHandler::forgotPassword);
        m.put("api_post_confirm_code", AccountHandler::confirmCode);
        m.put("api_post_update_password", AccountHandler::updatePassword);
        m.put("api_post_clear_password", AccountHandler::clearPassword);
        m.put("api_post_update_profile", AccountHandler::updateProfile);
        m.put("api_post_update_profile_photo", AccountHandler::updatePhoto);
        m.put("api_post_logout", AccountHandler::logout);
    }

    private static Store st() {
        return Store.get();
    }

    private static void signedIn(Store.User u, ApiServer.Request req, ApiServer.Reply reply, String message) {
        if (!req.get("token").isEmpty()) {
            u.token = req.get("token");
        }
        reply.data.add("user", st().userJson(u, u));
        reply.ok(message);
    }

    private static boolean validUsername(String name) {
        return name.matches("\\w{4,20}");
    }

    static void login(ApiServer.Request req, ApiServer.Reply reply) {
        Store.User u = st().userByEmail(req.get("email"));
        if (u == null || u.password.isEmpty() || !u.password.equals(req.get("password"))) {
            reply.fail(201, "E-posta adresi veya şifre hatalı.");
            return;
        }
        signedIn(u, req, reply, "Hoş geldin " + u.firstname + "!");
    }

    static void registerEmail(ApiServer.Request req, ApiServer.Reply reply) {
        String email = req.get("email").trim();
        String username = req.get("username").trim();
        if (email.isEmpty() || req.get("password").isEmpty() || req.get("firstname").trim().isEmpty()) {
            reply.fail(201, "Lütfen tüm alanları doldurun.");
        } else if (st().userByEmail(email) != null) {
            reply.fail(202, "Bu e-posta adresi başka bir hesapta kullanılıyor.");
        } else if (!validUsername(username) || st().userByName(username) != null) {
            reply.fail(204, "Bu kullanıcı adı alınmış ya da geçersiz, başka bir kullanıcı adı seçin.");
        } else {
            Store.User u = create(req, email, username);
            u.password = req.get("password");
            signedIn(u, req, reply, "Kaydınız tamamlandı.");
        }
    }

    /**
     * Facebook sign-in: a known facebook_id signs in; else 203 asks the e-mail, 206 refuses an
     * e-mail another account holds, 204 asks a username, 205 re-asks a taken one.
     */
    static void registerSocial(ApiServer.Request req, ApiServer.Reply reply) {
        String facebookId = req.get("facebook_id");
        for (Store.User u : st().users.values()) {
            if (!facebookId.isEmpty() && facebookId.equals(u.facebookId)) {
                signedIn(u, req, reply, "Hoş geldin " + u.firstname + "!");
                return;
            }
        }
        String email = req.get("email").trim();
        String username = req.get("username").trim();
        if (email.isEmpty()) {
            reply.fail(203, "Lütfen e-posta adresinizi girin.");
        } else if (st().userByEmail(email) != null) {
            reply.fail(206, "Bu e-posta adresi başka bir hesapta kullanılıyor.");
        } else if (username.isEmpty()) {
            reply.fail(204, "Lütfen bir kullanıcı adı seçin.");
        } else if (!validUsername(username) || st().userByName(username) != null) {
            reply.fail(205, "Bu kullanıcı adı alınmış ya da geçersiz, başka bir kullanıcı adı seçin.");
        } else {
            Store.User u = create(req, email, username);
            u.facebookId = facebookId;
            u.photo = req.get("photo_url");
            signedIn(u, req, reply, "Kaydınız tamamlandı.");
        }
    }

    private static Store.User create(ApiServer.Request req, String email, String username) {
        Store.User u = new Store.User();
        u.id = st().newId();
        u.email = email.toLowerCase();
        u.username = username;
        u.firstname = req.get("firstname").trim();
        u.lastname = req.get("lastname").trim();
        u.gender = req.get("gender");
        u.birthdate = Store.yearFirst(req.get("birthdate"));
        u.location = req.get("location");
        st().users.put(u.id, u);
        return u;
    }

    /** Makes a six-digit code for the account; the real service mails it. */
    private static void sendCode(Store.User u, ApiServer.Reply reply) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st().resetCodes.put(u.email, code);
        System.out.println("[stub server] reset code for " + u.email + ": " + code);
        reply.ok("Şifre sıfırlama kodu e-posta adresinize gönderildi.");
    }

    static void forgotPassword(ApiServer.Request req, ApiServer.Reply reply) {
        Store.User u = st().userByEmail(req.get("email"));
        if (u == null) {
            reply.fail(201, "Bu e-posta adresiyle kayıtlı bir hesap bulunamadı.");
            return;
        }
        sendCode(u, reply);
    }

    static void confirmCode(ApiServer.Request req, ApiServer.Reply reply) {
        Store.User u = st().userByEmail(req.get("email"));
        String code = u == null ? null : st().resetCodes.get(u.email);
        if (code == null || !code.equals(req.get("code").trim())) {
            reply.fail(201, "Doğrulama kodu hatalı.");
        } else if (req.get("password").isEmpty() || !req.get("password").equals(req.get("password2"))) {
            reply.fail(201, "Şifreler birbiriyle uyuşmuyor.");
        } else {
            u.password = req.get("password");
            st().resetCodes.remove(u.email);
            reply.ok("Şifreniz değiştirildi, yeni şifrenizle giriş yapabilirsiniz.");
        }
    }

    static void updatePassword(ApiServer.Request req, ApiServer.Reply reply) {
        Store.User u = req.viewer;
        if (!u.password.isEmpty() && !u.password.equals(req.get("old_password"))) {
            reply.fail(201, "Eski şifreniz hatalı.");
        } else if (req.get("new_password").isEmpty()) {
            reply.fail(201, "Yeni şifre boş olamaz.");
        } else {
            u.password = req.get("new_password");
            reply.ok("Şifreniz güncellendi.");
        }
    }

    static void clearPassword(ApiServer.Request req, ApiServer.Reply reply) {
        sendCode(req.viewer, reply);
    }

    static void updateProfile(ApiServer.Request req, ApiServer.Reply reply) {
        Store.User u = req.viewer;
        String email = req.get("email").trim();
        String username = req.get("username").trim();
        Store.User byMail = st().userByEmail(email);
        Store.User byName = st().userByName(username);
        if (email.isEmpty() || (byMail != null && byMail != u)) {
            reply.fail(202, "Bu e-posta adresi başka bir hesapta kullanılıyor.");
            return;
        }
        if (!validUsername(username) || (byName != null && byName != u)) {
            reply.fail(204, "Bu kullanıcı adı alınmış ya da geçersiz.");
            return;
        }
        u.email = email.toLowerCase();
        u.username = username;
        u.firstname = req.get("firstname").trim();
        u.lastname = req.get("lastname").trim();
        u.description = req.get("description");
        if (!req.get("birthdate").trim().isEmpty()) {
            u.birthdate = Store.yearFirst(req.get("birthdate"));
        }
        if (req.params.containsKey("permission")) {
            u.permission = "0".equals(req.get("permission").trim()) ? 0 : 1;
        }
        if (u.permission == 1) {
            // a public account takes its waiting requests as follows
            for (String from : st().followIds(u.id, true, 2)) {
                st().setFollow(from, u.id, 1);
                st().unnotify(u.id, from, "follow_request", null);
                st().notify(u.id, from, "follow", "", "");
            }
        }
        reply.data.add("user", st().userJson(u, u));
        reply.ok("Profiliniz güncellendi.");
    }

    static void updatePhoto(ApiServer.Request req, ApiServer.Reply reply) {
        if (req.get("photo").isEmpty()) {
            reply.fail(201, "Fotoğraf gönderilmedi.");
            return;
        }
        req.viewer.photo = st().storeUpload(req.get("photo"));
        reply.data.addProperty("photo_url", req.viewer.photo);
        reply.ok("Profil fotoğrafınız güncellendi.");
    }

    static void logout(ApiServer.Request req, ApiServer.Reply reply) {
        if (req.get("token").equals(req.viewer.token)) {
            req.viewer.token = "";
        }
        reply.ok("Çıkış yapıldı.");
    }
}
