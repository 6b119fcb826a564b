// Stands in for the app's web service: likes, likers and comments on all seven content types.
package com.drarevo.buseterim.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One like toggle, one likers list and one comment get/post/delete, each serving calendar,
 * weather, blog (style of the week), color, mode, travel and feed. Likes and comments on a post
 * and @mentions in feed comments notify the people concerned.
 */
final class ReactionHandler {

    private static final Pattern ID_TAG = Pattern.compile("<id>(\\w+)</id>");

    private ReactionHandler() {
    }

    static void register(Map<String, ApiServer.Endpoint> m) {
        like(m, "api_post_like_feed", "feed", "feed_id");
        like(m, "api_post_like_calendar", "calendar", "calendar_id");
        like(m, "api_post_like_travel", "travel", "travel_id");
        like(m, "api_post_like_style_of_the_week", "blog", "blog_id");
        like(m, "api_post_like_color", "color", "color_id");
        like(m, "api_post_like_mode", "mode", "mode_id");
        like(m, "api_post_like_weather", "weather", "weather_id");
        m.put("api_get_list_likers", ReactionHandler::likers);
        for (String type : Store.TYPES) {
            m.put("api_get_" + type + "_comments", (req, reply) -> comments(type, req, reply));
            m.put("api_post_" + type + "_comment", (req, reply) -> postComment(type, req, reply));
            m.put("api_post_" + type + "_delete_comment", (req, reply) -> deleteComment(type, req, reply));
        }
    }

    private static void like(Map<String, ApiServer.Endpoint> m, String api, String type, String idKey) {
        m.put(api, (req, reply) -> toggleLike(type, req.get(idKey), req, reply));
    }

    private static Store st() {
        return Store.get();
    }

    /** The item when it exists and the viewer may see it, else a failed reply. */
    private static Store.Item find(String type, String id, ApiServer.Request req, ApiServer.Reply reply) {
        Store.Item it = st().items.get(Store.key(type, id));
        if (it == null || (it.ownerId != null && !st().canSee(req.viewer, it.ownerId))) {
            reply.fail(201, "İçerik bulunamadı.");
            return null;
        }
        return it;
    }

    /** Likes when not liked, unlikes when liked. */
    static void toggleLike(String type, String id, ApiServer.Request req, ApiServer.Reply reply) {
        Store.Item it = find(type, id, req, reply);
        if (it == null) {
            return;
        }
        Store.Like old = st().like(type, id, req.viewer.id);
        if (old != null) {
            st().likes.remove(old);
            st().unnotify(it.ownerId == null ? "" : it.ownerId, req.viewer.id, "like", id);
            reply.ok("Beğenin geri alındı.");
        } else {
            Store.Like l = new Store.Like();
            l.type = type;
            l.postId = id;
            l.userId = req.viewer.id;
            l.created = st().now();
            st().likes.add(l);
            st().notify(it.ownerId, req.viewer.id, "like", id, type);
            reply.ok("Beğendin.");
        }
        reply.data.addProperty("is_user_voted", old == null ? 1 : 0);
        reply.data.addProperty("vote_count", st().likeCount(type, id));
    }

    static void likers(ApiServer.Request req, ApiServer.Reply reply) {
        String type = req.get("type");
        String id = req.get("post_id");
        if (find(type, id, req, reply) == null) {
            return;
        }
        List<Store.Like> list = new ArrayList<>();
        for (Store.Like l : st().likes) {
            if (l.type.equals(type) && l.postId.equals(id) && st().users.containsKey(l.userId)) {
                list.add(0, l);
            }
        }
        JsonArray rows = new JsonArray();
        for (Store.Like l : Store.page(list, req)) {
            rows.add(st().personJson(st().users.get(l.userId)));
        }
        reply.data.add("like_lists", rows);
    }

    private static List<Store.Comment> commentsOf(String type, String id) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : st().comments) {
            if (c.type.equals(type) && c.postId.equals(id)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(b.created, a.created));
        return list;
    }

    /** One page, newest first; the first page also names the users one may @mention. */
    static void comments(String type, ApiServer.Request req, ApiServer.Reply reply) {
        String id = req.get("post_id");
        Store.Item it = find(type, id, req, reply);
        if (it == null) {
            return;
        }
        List<Store.Comment> all = commentsOf(type, id);
        JsonArray rows = new JsonArray();
        for (Store.Comment c : Store.page(all, req)) {
            Store.User u = st().users.get(c.userId);
            if (u == null) {
                continue;
            }
            JsonObject o = st().personJson(u);
            o.addProperty("comment_id", c.id);
            o.addProperty("comment_text", c.text);
            o.addProperty("add_date", Store.format(c.created, "yyyy-MM-dd HH:mm:ss"));
            rows.add(o);
        }
        reply.data.add("comments", rows);
        // the owner, the other commenters and the viewer's follow circle, without the viewer
        Set<String> ids = new LinkedHashSet<>();
        if (it.ownerId != null) {
            ids.add(it.ownerId);
        }
        for (Store.Comment c : all) {
            ids.add(c.userId);
        }
        ids.addAll(st().followIds(req.viewer == null ? "" : req.viewer.id, false, 1));
        ids.addAll(st().followIds(req.viewer == null ? "" : req.viewer.id, true, 1));
        JsonArray mentionable = new JsonArray();
        for (String uid : ids) {
            Store.User u = st().users.get(uid);
            if (u != null && (req.viewer == null || !u.id.equals(req.viewer.id))) {
                mentionable.add(st().personJson(u));
            }
        }
        reply.data.add("comments_users", mentionable);
    }

    private static boolean profane(String text) {
        String lower = text.toLowerCase(Store.TR);
        for (String word : st().profanity) {
            if (Pattern.compile("(?<!\\w)" + Pattern.quote(word) + "(?!\\w)", Pattern.UNICODE_CHARACTER_CLASS).matcher(lower).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the comment with its <id> tags and answers kufur 0; a comment with swearing is not
     * stored and answers kufur 1 (the app then shows it only on the writer's screen).
     */
    static void postComment(String type, ApiServer.Request req, ApiServer.Reply reply) {
        String id = req.get("post_id");
        Store.Item it = find(type, id, req, reply);
        if (it == null) {
            return;
        }
        String text = req.get("comment").trim();
        if (text.isEmpty()) {
            reply.fail(201, "Yorum boş olamaz.");
            return;
        }
        if (profane(text)) {
            reply.data.addProperty("kufur", 1);
            reply.ok("Yorumun uygunsuz ifadeler içerdiği için yayınlanmadı.");
            return;
        }
        Store.Comment c = new Store.Comment();
        c.id = st().newId();
        c.type = type;
        c.postId = id;
        c.userId = req.viewer.id;
        c.text = text;
        c.created = st().now();
        st().comments.add(c);
        st().notify(it.ownerId, req.viewer.id, "comment", id, type);
        if (type.equals("feed")) {
            // the app opens every comment notification as a feed post
            Set<String> mentioned = new LinkedHashSet<>();
            for (String m : req.get("mentions").split(",")) {
                if (!m.trim().isEmpty()) {
                    mentioned.add(m.trim());
                }
            }
            Matcher tags = ID_TAG.matcher(text);
            while (tags.find()) {
                mentioned.add(tags.group(1));
            }
            for (String uid : mentioned) {
                if (!uid.equals(it.ownerId)) {
                    st().notify(uid, req.viewer.id, "comment", id, type);
                }
            }
        }
        reply.data.addProperty("kufur", 0);
        reply.data.addProperty("comment_id", c.id);
        reply.ok("Yorumun gönderildi.");
    }

    static void deleteComment(String type, ApiServer.Request req, ApiServer.Reply reply) {
        String id = req.get("post_id");
        String commentId = req.get("comment_id");
        for (Store.Comment c : st().comments) {
            if (c.id.equals(commentId) && c.type.equals(type) && c.postId.equals(id)) {
                if (!c.userId.equals(req.viewer.id)) {
                    reply.fail(201, "Yalnızca kendi yorumunu silebilirsin.");
                } else {
                    st().comments.remove(c);
                    reply.ok("Yorumun silindi.");
                }
                return;
            }
        }
        reply.fail(201, "Yorum bulunamadı.");
    }
}
