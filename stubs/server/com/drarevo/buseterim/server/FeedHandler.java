// Stands in for the app's web service: user posts, the explore grid and hashtag search.
package com.drarevo.buseterim.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The feed (posts of public accounts, of the viewer and of accounts it follows, newest first),
 * post detail, add with a Base64 photo, delete, report, the explore grid and hashtag search over
 * every content type.
 */
final class FeedHandler {

    private FeedHandler() {
    }

    static void register(Map<String, ApiServer.Endpoint> m) {
        m.put("api_get_list_feed", FeedHandler::list);
        m.put("api_get_feed_detail", FeedHandler::detail);
        m.put("api_post_feed_add", FeedHandler::add);
        m.put("api_post_feed_delete", FeedHandler::delete);
        m.put("api_post_feed_report", FeedHandler::report);
        m.put("api_get_explore", FeedHandler::explore);
        m.put("api_get_list_for_hashtag", FeedHandler::hashtag);
    }

    private static Store st() {
        return Store.get();
    }

    static List<Store.Item> visibleFeeds(Store.User viewer) {
        List<Store.Item> list = new ArrayList<>();
        for (Store.Item it : st().itemsOf("feed", true)) {
            if (st().canSee(viewer, it.ownerId)) {
                list.add(it);
            }
        }
        return list;
    }

    static void list(ApiServer.Request req, ApiServer.Reply reply) {
        JsonArray feeds = new JsonArray();
        for (Store.Item it : Store.page(visibleFeeds(req.viewer), req)) {
            feeds.add(st().itemJson(it, req.viewer));
        }
        reply.data.add("feeds", feeds);
        reply.data.addProperty("modul_id", st().modulId);
        reply.data.addProperty("isQAReady", st().qaOpen);
    }

    static void detail(ApiServer.Request req, ApiServer.Reply reply) {
        Store.Item it = st().items.get(Store.key("feed", req.get("feed_id")));
        if (it == null || !st().canSee(req.viewer, it.ownerId)) {
            // the app shows its own notice when detail is not an object
            reply.data.addProperty("detail", "");
            return;
        }
        reply.data.add("detail", st().itemJson(it, req.viewer));
    }

    static void add(ApiServer.Request req, ApiServer.Reply reply) {
        if (req.get("photo").trim().isEmpty()) {
            reply.fail(201, "Lütfen bir fotoğraf seçin.");
            return;
        }
        Store.Item it = new Store.Item();
        it.type = "feed";
        it.id = st().newId();
        it.ownerId = req.viewer.id;
        it.created = st().now();
        String url = st().storeUpload(req.get("photo"));
        it.fields.addProperty("photo", url);
        it.fields.addProperty("description", req.get("description"));
        it.fields.addProperty("type", "photo");
        st().items.put(Store.key("feed", it.id), it);
        reply.data.addProperty("id", it.id);
        reply.data.addProperty("description", req.get("description"));
        reply.data.addProperty("photo_url", url);
        reply.ok("Gönderin paylaşıldı.");
    }

    static void delete(ApiServer.Request req, ApiServer.Reply reply) {
        String id = req.get("post_id");
        Store.Item it = st().items.get(Store.key("feed", id));
        if (it == null) {
            reply.fail(201, "Gönderi bulunamadı.");
        } else if (!it.ownerId.equals(req.viewer.id)) {
            reply.fail(201, "Yalnızca kendi gönderini silebilirsin.");
        } else {
            st().items.remove(Store.key("feed", id));
            st().likes.removeIf(l -> l.type.equals("feed") && l.postId.equals(id));
            st().comments.removeIf(c -> c.type.equals("feed") && c.postId.equals(id));
            st().notices.removeIf(n -> "feed".equals(n.postType) && id.equals(n.postId));
            reply.ok("Gönderin silindi.");
        }
    }

    static void report(ApiServer.Request req, ApiServer.Reply reply) {
        if (!st().items.containsKey(Store.key("feed", req.get("post_id")))) {
            reply.fail(201, "Gönderi bulunamadı.");
            return;
        }
        st().reports.add(req.viewer.id + ">" + req.get("post_id"));
        reply.ok("Şikayetin alındı, gönderi incelenecek.");
    }

    private static JsonObject tile(Store.Item it) {
        JsonObject o = new JsonObject();
        o.addProperty("id", it.id);
        o.addProperty("photo_url", Store.photoOf(it));
        return o;
    }

    static void explore(ApiServer.Request req, ApiServer.Reply reply) {
        JsonArray feeds = new JsonArray();
        for (Store.Item it : Store.page(visibleFeeds(req.viewer), req)) {
            feeds.add(tile(it));
        }
        reply.data.add("feeds", feeds);
    }

    /** Items of the asked type whose text holds the hashtag as a whole word, newest first. */
    static void hashtag(ApiServer.Request req, ApiServer.Reply reply) {
        String tag = req.get("hashtag").trim();
        if (!tag.startsWith("#")) {
            tag = "#" + tag;
        }
        String type = req.get("type");
        Pattern p = Pattern.compile("(?<![\\w#])" + Pattern.quote(tag) + "(?!\\w)",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.UNICODE_CHARACTER_CLASS);
        List<Store.Item> found = new ArrayList<>();
        List<Store.Item> pool = type.equals("feed") ? visibleFeeds(req.viewer) : st().itemsOf(type, true);
        for (Store.Item it : pool) {
            if (p.matcher(Store.textOf(it)).find()) {
                found.add(it);
            }
        }
        JsonArray values = new JsonArray();
        for (Store.Item it : Store.page(found, req)) {
            values.add(tile(it));
        }
        reply.data.add("values", values);
    }
}
