// Stands in for the app's web service: the in-memory state of the stub server, seeded from seed.json.
package com.drarevo.buseterim.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Accounts, content of the seven likeable types, likes, comments, follows, notifications,
 * questions and duels, with the JSON shapes the app's model classes read.
 */
final class Store {

    static final Locale TR = new Locale("tr", "TR");
    static final String[] TYPES = {"calendar", "weather", "blog", "color", "mode", "travel", "feed"};
    private static final Store INSTANCE = new Store();

    static final class User {
        String id, firstname = "", lastname = "", username = "", email = "", password = "", photo = "",
                facebookId = "", gender = "", birthdate = "", description = "", location = "", token = "";
        int permission = 1;
    }

    /** One piece of content; fields holds what the seed (or the poster) gave. */
    static final class Item {
        String type, id, ownerId;
        long created;
        JsonObject fields = new JsonObject();
    }

    static final class Comment {
        String id, type, postId, userId, text;
        long created;
    }

    static final class Like {
        String type, postId, userId;
        long created;
    }

    static final class Notice {
        String to, from, type, postId, postType;
        long created;
    }

    static final class Question {
        String id, modulId, userId, question, answer;
        long asked, answered;
    }

    static final class Duel {
        String id, name, title, prizePhoto, winnerDescription, winnerUserId, winnerProductId;
        List<JsonObject> products = new ArrayList<>();
        Map<String, String> votes = new LinkedHashMap<>();
        long ends, finished;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Like> likes = new ArrayList<>();
    /** "from>to" -> 1 following, 2 requested; the value's time is kept in followTimes. */
    final Map<String, Integer> follows = new LinkedHashMap<>();
    final Map<String, Long> followTimes = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Question> questions = new ArrayList<>();
    final List<Duel> duels = new ArrayList<>();
    final List<JsonObject> terms = new ArrayList<>();
    final List<String> profanity = new ArrayList<>();
    final List<String> reports = new ArrayList<>();
    final Map<String, String> resetCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    String modulId = "";
    int qaOpen;
    private int nextId;
    private long lastTime;
    private File imageDir;

    static Store get() {
        return INSTANCE;
    }

    // ---- seed ----

    synchronized void load(File seedFile) {
        users.clear(); items.clear(); comments.clear(); likes.clear(); follows.clear(); followTimes.clear();
        notices.clear(); questions.clear(); duels.clear(); terms.clear(); profanity.clear(); reports.clear();
        resetCodes.clear(); uploads.clear();
        nextId = 1000;
        imageDir = new File(seedFile.getParentFile(), "images");
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(seedFile.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + seedFile, e);
        }
        for (JsonElement e : seed.getAsJsonArray("profanity")) {
            profanity.add(e.getAsString().toLowerCase(TR));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = s(o, "id");
            u.username = s(o, "username");
            u.firstname = s(o, "firstname");
            u.lastname = s(o, "lastname");
            u.email = s(o, "email").toLowerCase();
            u.password = s(o, "password");
            u.photo = s(o, "photo");
            u.gender = s(o, "gender");
            u.birthdate = s(o, "birthdate");
            u.description = s(o, "description");
            u.location = s(o, "location");
            u.permission = o.has("permission") ? o.get("permission").getAsInt() : 1;
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray pair = e.getAsJsonArray();
            setFollow(pair.get(0).getAsString(), pair.get(1).getAsString(), pair.size() > 2 ? pair.get(2).getAsInt() : 1);
        }
        for (String type : TYPES) {
            if (!seed.has(type)) {
                continue;
            }
            for (JsonElement e : seed.getAsJsonArray(type)) {
                JsonObject o = e.getAsJsonObject();
                Item it = new Item();
                it.type = type;
                it.id = s(o, "id");
                it.ownerId = o.has("user_id") ? s(o, "user_id") : null;
                it.created = daysAgo(o);
                it.fields = o;
                items.put(key(type, it.id), it);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("likes")) {
            JsonObject o = e.getAsJsonObject();
            Like l = new Like();
            l.type = s(o, "type");
            l.postId = s(o, "id");
            l.userId = s(o, "user_id");
            l.created = daysAgo(o);
            likes.add(l);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = newId();
            c.type = s(o, "type");
            c.postId = s(o, "id");
            c.userId = s(o, "user_id");
            c.text = s(o, "text");
            c.created = daysAgo(o);
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("fashion_terms")) {
            terms.add(e.getAsJsonObject());
        }
        JsonObject qa = seed.getAsJsonObject("qa");
        modulId = s(qa, "modul_id");
        qaOpen = qa.get("open").getAsInt();
        for (JsonElement e : qa.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject();
            Question q = new Question();
            q.id = newId();
            q.modulId = modulId;
            q.userId = s(o, "user_id");
            q.question = s(o, "question");
            q.answer = o.has("answer") ? s(o, "answer") : null;
            q.asked = daysAgo(o);
            q.answered = q.answer == null ? 0 : q.asked + 3600_000L;
            questions.add(q);
        }
        for (JsonElement e : seed.getAsJsonArray("duels")) {
            JsonObject o = e.getAsJsonObject();
            Duel d = new Duel();
            d.id = s(o, "id");
            d.name = s(o, "name");
            d.title = s(o, "title");
            d.prizePhoto = s(o, "prize_photo");
            d.winnerDescription = s(o, "winner_description");
            for (JsonElement p : o.getAsJsonArray("products")) {
                d.products.add(p.getAsJsonObject());
            }
            if ("finished".equals(s(o, "state"))) {
                d.finished = daysAgo(o);
                d.winnerUserId = s(o, "winner_user_id");
                d.winnerProductId = s(o, "winner_product_id");
            } else {
                d.ends = System.currentTimeMillis() + o.get("ends_in_days").getAsLong() * 86_400_000L;
            }
            duels.add(d);
        }
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static long daysAgo(JsonObject o) {
        long days = o.has("days_ago") ? o.get("days_ago").getAsLong() : 0;
        long hours = o.has("hours_ago") ? o.get("hours_ago").getAsLong() : 0;
        return System.currentTimeMillis() - days * 86_400_000L - hours * 3_600_000L;
    }

    // ---- small helpers ----

    static String key(String type, String id) {
        return type + ":" + id;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** Current time, strictly increasing so newest-first orders are stable. */
    long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** A seed image name becomes a URL on this server; full URLs stay as they are. */
    static String url(String photo) {
        if (photo == null || photo.isEmpty()) {
            return "";
        }
        return photo.startsWith("http") ? photo : ApiServer.origin + "/files/seed/" + photo;
    }

    byte[] file(String name) {
        if (name.startsWith("seed/") && !name.contains("..")) {
            return ApiServer.readFile(new File(imageDir, name.substring(5)));
        }
        return uploads.get(name);
    }

    /** Stores decoded Base64 bytes as sent and gives their URL. */
    String storeUpload(String base64) {
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(base64);
        String name = "up/" + newId() + ".jpg";
        uploads.put(name, bytes);
        return ApiServer.origin + "/files/" + name;
    }

    static <T> List<T> page(List<T> list, ApiServer.Request req) {
        int offset = Math.max(0, req.getInt("offset", 0));
        int limit = req.getInt("limit", Integer.MAX_VALUE);
        if (offset >= list.size() || limit <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(offset, (int) Math.min(list.size(), (long) offset + limit)));
    }

    User userByName(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) {
                return u;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    // ---- follows ----

    int followState(String from, String to) {
        if (from == null || to == null) {
            return 0;
        }
        Integer st = follows.get(from + ">" + to);
        return st == null ? 0 : st;
    }

    void setFollow(String from, String to, int state) {
        if (state == 0) {
            follows.remove(from + ">" + to);
        } else {
            follows.put(from + ">" + to, state);
            followTimes.put(from + ">" + to, now());
        }
    }

    /** Ids that follow (state 1) the given user, or that it follows, newest first. */
    List<String> followIds(String userId, boolean followers, int state) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Integer> e : follows.entrySet()) {
            String[] p = e.getKey().split(">");
            if (e.getValue() == state && p[followers ? 1 : 0].equals(userId)) {
                keys.add(e.getKey());
            }
        }
        keys.sort(Comparator.comparing((String k) -> followTimes.get(k)).reversed());
        List<String> ids = new ArrayList<>();
        for (String k : keys) {
            ids.add(k.split(">")[followers ? 0 : 1]);
        }
        return ids;
    }

    /** A private account's posts are seen only by itself and its accepted followers. */
    boolean canSee(User viewer, String ownerId) {
        User owner = users.get(ownerId);
        return owner == null || owner.permission == 1
                || (viewer != null && (viewer.id.equals(ownerId) || followState(viewer.id, ownerId) == 1));
    }

    // ---- notifications ----

    void notify(String to, String from, String type, String postId, String postType) {
        if (to == null || to.equals(from) || !users.containsKey(to)) {
            return;
        }
        Notice n = new Notice();
        n.to = to;
        n.from = from;
        n.type = type;
        n.postId = postId;
        n.postType = postType;
        n.created = now();
        notices.add(n);
    }

    void unnotify(String to, String from, String type, String postId) {
        notices.removeIf(n -> n.to.equals(to) && n.from.equals(from) && n.type.equals(type)
                && (postId == null || postId.equals(n.postId)));
    }

    // ---- likes and comments ----

    int likeCount(String type, String id) {
        int n = 0;
        for (Like l : likes) {
            if (l.type.equals(type) && l.postId.equals(id)) {
                n++;
            }
        }
        return n;
    }

    Like like(String type, String id, String userId) {
        for (Like l : likes) {
            if (l.type.equals(type) && l.postId.equals(id) && l.userId.equals(userId)) {
                return l;
            }
        }
        return null;
    }

    int commentCount(String type, String id) {
        int n = 0;
        for (Comment c : comments) {
            if (c.type.equals(type) && c.postId.equals(id)) {
                n++;
            }
        }
        return n;
    }

    // ---- JSON shapes ----

    /** user.login.object.User, with the viewer's follow state and the counts. */
    JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("photo_url", url(u.photo));
        o.addProperty("oauth_uid", u.facebookId);
        o.addProperty("gender", u.gender);
        o.addProperty("birthdate", dayFirst(u.birthdate));
        o.addProperty("description", u.description);
        o.addProperty("location", u.location);
        o.addProperty("permission", u.permission);
        o.addProperty("follower_count", followIds(u.id, true, 1).size());
        o.addProperty("following_count", followIds(u.id, false, 1).size());
        o.addProperty("follow_from_me_to_it", viewer == null ? 0 : followState(viewer.id, u.id));
        return o;
    }

    /** Likers, Mention and search rows. */
    JsonObject personJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("photo_url", url(u.photo));
        return o;
    }

    /** yyyy-MM-dd as stored becomes dd-MM-yyyy, the form the app reverses when it sends it back. */
    static String dayFirst(String ymd) {
        String[] p = ymd.split("-");
        return p.length == 3 && p[0].length() == 4 ? p[2] + "-" + p[1] + "-" + p[0] : ymd;
    }

    /** Either day order in, yyyy-MM-dd out. */
    static String yearFirst(String date) {
        String[] p = date.trim().split("[-./]");
        return p.length == 3 && p[2].length() == 4 ? p[2] + "-" + p[1] + "-" + p[0] : date.trim();
    }

    static String photoOf(Item it) {
        JsonObject f = it.fields;
        if (f.has("photo")) {
            return url(f.get("photo").getAsString());
        }
        if (f.has("photos") && f.getAsJsonArray("photos").size() > 0) {
            return url(f.getAsJsonArray("photos").get(0).getAsString());
        }
        return "";
    }

    static String textOf(Item it) {
        return s(it.fields, "title") + " " + s(it.fields, "location") + " " + s(it.fields, "description");
    }

    static String dateOf(Item it) {
        JsonObject f = it.fields;
        if (f.has("date")) {
            return f.get("date").getAsString();
        }
        long offset = f.has("day_offset") ? f.get("day_offset").getAsLong() : 0;
        return format(System.currentTimeMillis() + offset * 86_400_000L, "yyyy-MM-dd");
    }

    /** One item in the shape of its model class (Feed, Calendar, Color, Mode, Weather, Travel, StyleWeek). */
    JsonObject itemJson(Item it, User viewer) {
        JsonObject f = it.fields;
        JsonObject o = new JsonObject();
        o.addProperty("id", it.id);
        int votes = likeCount(it.type, it.id);
        int count = commentCount(it.type, it.id);
        int voted = viewer != null && like(it.type, it.id, viewer.id) != null ? 1 : 0;
        o.addProperty("is_user_voted", voted);
        // Feed, Travel and StyleWeek hold their counts as Strings, the others as ints
        boolean asText = it.type.equals("feed") || it.type.equals("travel") || it.type.equals("blog");
        if (asText) {
            o.addProperty("vote_count", String.valueOf(votes));
            o.addProperty("total_comment_count", String.valueOf(count));
        } else {
            o.addProperty("vote_count", votes);
            o.addProperty("total_comment_count", count);
        }
        o.addProperty("description", s(f, "description"));
        switch (it.type) {
            case "feed": {
                User owner = users.get(it.ownerId);
                o.addProperty("user_id", it.ownerId);
                o.addProperty("username", owner == null ? "" : owner.username);
                o.addProperty("firstname", owner == null ? "" : owner.firstname);
                o.addProperty("lastname", owner == null ? "" : owner.lastname);
                o.addProperty("profil_photo_url", owner == null ? "" : url(owner.photo));
                o.addProperty("photo_url", photoOf(it));
                o.addProperty("video_url", s(f, "video_url"));
                o.addProperty("type", f.has("type") ? s(f, "type") : "photo");
                o.addProperty("create_date", format(it.created, "yyyy-MM-dd HH:mm:ss"));
                break;
            }
            case "calendar":
                o.addProperty("title", s(f, "title"));
                o.addProperty("date", dateOf(it));
                o.addProperty("photo_url", photoOf(it));
                o.addProperty("location", s(f, "location"));
                o.addProperty("is_gone", f.has("is_gone") ? f.get("is_gone").getAsInt() : 0);
                break;
            case "blog":
                o.addProperty("photo_url", photoOf(it));
                break;
            case "travel":
                o.addProperty("location", s(f, "location"));
                o.add("photos", photos(f));
                o.addProperty("photo_count", String.valueOf(photos(f).size()));
                break;
            case "color":
                o.addProperty("color_type_id", f.get("color_type_id").getAsInt());
                o.add("photos", photos(f));
                break;
            case "mode":
                o.addProperty("mode_type_id", f.get("mode_type_id").getAsInt());
                o.add("photos", photos(f));
                break;
            case "weather":
                o.addProperty("temperature", s(f, "temperature"));
                o.addProperty("icon", s(f, "icon"));
                o.addProperty("location", s(f, "city"));
                o.add("photos", photos(f));
                break;
            default:
                break;
        }
        return o;
    }

    private static JsonArray photos(JsonObject f) {
        JsonArray arr = new JsonArray();
        if (f.has("photos")) {
            for (JsonElement p : f.getAsJsonArray("photos")) {
                JsonObject o = new JsonObject();
                o.addProperty("photo_url", url(p.getAsString()));
                o.addProperty("photo_state", 1);
                arr.add(o);
            }
        }
        return arr;
    }

    /** Items of one type, in seed order or newest first. */
    List<Item> itemsOf(String type, boolean newestFirst) {
        List<Item> list = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.type.equals(type)) {
                list.add(it);
            }
        }
        if (newestFirst) {
            list.sort(Comparator.comparingLong((Item i) -> i.created).reversed());
        }
        return list;
    }

    // ---- duel ----

    /** The newest duel; it closes itself once its time is up. */
    Duel currentDuel() {
        if (duels.isEmpty()) {
            return null;
        }
        Duel d = duels.get(duels.size() - 1);
        if (d.finished == 0 && System.currentTimeMillis() > d.ends) {
            finish(d);
        }
        return d;
    }

    synchronized void finishDuel() {
        Duel d = currentDuel();
        if (d != null && d.finished == 0) {
            finish(d);
        }
    }

    /** The product with most votes wins; its first voter wins the prize. */
    private void finish(Duel d) {
        String best = null;
        int bestVotes = -1;
        for (JsonObject p : d.products) {
            int n = 0;
            for (String v : d.votes.values()) {
                if (v.equals(s(p, "id"))) {
                    n++;
                }
            }
            if (n > bestVotes) {
                bestVotes = n;
                best = s(p, "id");
            }
        }
        d.winnerProductId = best;
        d.winnerUserId = null;
        for (Map.Entry<String, String> v : d.votes.entrySet()) {
            if (v.getValue().equals(best)) {
                d.winnerUserId = v.getKey();
                break;
            }
        }
        d.finished = now();
    }
}
