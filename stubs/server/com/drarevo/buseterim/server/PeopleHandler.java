// Stands in for the app's web service: profiles, follows, follow requests, notifications, user search.
package com.drarevo.buseterim.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Profile with counts and the liked items, follows (public accounts at once, private ones as
 * requests that can be withdrawn, accepted or declined), follow lists with each row's state,
 * notifications and user search.
 */
final class PeopleHandler {

    private PeopleHandler() {
    }

    static void register(Map<String, ApiServer.Endpoint> m) {
        m.put("api_get_profile", PeopleHandler::profile);
        m.put("api_post_profile_follow", PeopleHandler::follow);
        m.put("api_post_profile_follow_delete", PeopleHandler::unfollow);
        m.put("api_post_profile_follow_want_delete", PeopleHandler::unfollow);
        m.put("api_post_follow_request_answer", PeopleHandler::answerRequest);
        m.put("api_get_list_followers", (req, reply) -> followList(req, reply, true, "followers"));
        m.put("api_get_list_followings", (req, reply) -> followList(req, reply, false, "followings"));
        m.put("api_get_list_follow_requests", PeopleHandler::requests);
        m.put("api_get_list_notifications", PeopleHandler::notifications);
        m.put("api_post_search_user", PeopleHandler::search);
    }

    private static Store st() {
        return Store.get();
    }

    /** Profile { user, feeds (up to five latest photos), posts (the items the user liked) }. */
    static void profile(ApiServer.Request req, ApiServer.Reply reply) {
        String id = req.get("profil_id").trim();
        Store.User u = id.isEmpty() ? req.viewer : st().users.get(id);
        if (u == null) {
            reply.fail(201, "Kullanıcı bulunamadı.");
            return;
        }
        reply.data.add("user", st().userJson(u, req.viewer));
        JsonArray feeds = new JsonArray();
        for (Store.Item it : st().itemsOf("feed", true)) {
            if (it.ownerId.equals(u.id) && feeds.size() < 5) {
                feeds.add(photo(Store.photoOf(it)));
            }
        }
        reply.data.add("feeds", feeds);
        JsonArray posts = new JsonArray();
        if (st().canSee(req.viewer, u.id)) {
            List<Store.Like> liked = new ArrayList<>();
            for (Store.Like l : st().likes) {
                Store.Item it = st().items.get(Store.key(l.type, l.postId));
                if (l.userId.equals(u.id) && it != null && (it.ownerId == null || st().canSee(req.viewer, it.ownerId))) {
                    liked.add(l);
                }
            }
            liked.sort((a, b) -> Long.compare(b.created, a.created));
            for (Store.Like l : Store.page(liked, req)) {
                Store.Item it = st().items.get(Store.key(l.type, l.postId));
                JsonObject o = new JsonObject();
                o.addProperty("like_type", l.type);
                o.addProperty("type", it.fields.has("type") ? it.fields.get("type").getAsString() : "photo");
                o.addProperty("like_id", it.id);
                o.addProperty("like_created_date", Store.format(l.created, "dd-MM-yyyy HH:mm:ss"));
                Store.User owner = it.ownerId == null ? null : st().users.get(it.ownerId);
                String title = owner != null ? owner.username : it.fields.has("title") ? it.fields.get("title").getAsString()
                        : it.fields.has("location") ? it.fields.get("location").getAsString() : "";
                o.addProperty("like_title", title);
                o.addProperty("like_description", it.fields.has("description") ? it.fields.get("description").getAsString() : "");
                o.addProperty("like_photo", Store.photoOf(it));
                posts.add(o);
            }
        }
        reply.data.add("posts", posts);
    }

    private static JsonObject photo(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("photo_url", url);
        return o;
    }

    /** The follow endpoints name their target as follow_user_id or following_user_id. */
    private static Store.User target(ApiServer.Request req, ApiServer.Reply reply) {
        String id = req.get("follow_user_id").isEmpty() ? req.get("following_user_id") : req.get("follow_user_id");
        Store.User u = st().users.get(id);
        if (u == null) {
            reply.fail(201, "Kullanıcı bulunamadı.");
        } else if (u.id.equals(req.viewer.id)) {
            reply.fail(201, "Kendini takip edemezsin.");
            return null;
        }
        return u;
    }

    private static void followReply(ApiServer.Reply reply, Store.User viewer, Store.User u) {
        reply.data.addProperty("follow_state", st().followState(viewer.id, u.id));
        reply.data.addProperty("it_follower_count", st().followIds(u.id, true, 1).size());
    }

    static void follow(ApiServer.Request req, ApiServer.Reply reply) {
        Store.User u = target(req, reply);
        if (u == null) {
            return;
        }
        if (st().followState(req.viewer.id, u.id) == 0) {
            if (u.permission == 1) {
                st().setFollow(req.viewer.id, u.id, 1);
                st().notify(u.id, req.viewer.id, "follow", "", "");
                reply.ok(u.username + " takip ediliyor.");
            } else {
                st().setFollow(req.viewer.id, u.id, 2);
                st().notify(u.id, req.viewer.id, "follow_request", "", "");
                reply.ok("Takip isteğin gönderildi.");
            }
        }
        followReply(reply, req.viewer, u);
    }

    /** Unfollow, or withdraw a waiting request. */
    static void unfollow(ApiServer.Request req, ApiServer.Reply reply) {
        Store.User u = target(req, reply);
        if (u == null) {
            return;
        }
        int state = st().followState(req.viewer.id, u.id);
        st().setFollow(req.viewer.id, u.id, 0);
        st().unnotify(u.id, req.viewer.id, state == 2 ? "follow_request" : "follow", null);
        reply.ok(state == 2 ? "Takip isteğin geri alındı." : "Takipten çıktın.");
        followReply(reply, req.viewer, u);
    }

    static void answerRequest(ApiServer.Request req, ApiServer.Reply reply) {
        String from = req.get("follower_user_id");
        if (st().followState(from, req.viewer.id) != 2) {
            reply.fail(201, "Takip isteği bulunamadı.");
            return;
        }
        st().unnotify(req.viewer.id, from, "follow_request", null);
        if ("1".equals(req.get("follow_state").trim())) {
            st().setFollow(from, req.viewer.id, 1);
            st().notify(req.viewer.id, from, "follow", "", "");
            reply.ok("Takip isteği kabul edildi.");
        } else {
            st().setFollow(from, req.viewer.id, 0);
            reply.ok("Takip isteği reddedildi.");
        }
        reply.data.addProperty("follow_state", st().followState(from, req.viewer.id));
    }

    /** user.profile.follow.object.Follow, seen by the viewer. */
    private static JsonObject followRow(Store.User u, Store.User viewer, int accepted) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("request_user_id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("photo_url", Store.url(u.photo));
        o.addProperty("permission", u.permission);
        o.addProperty("follow_from_me_to_it", st().followState(viewer.id, u.id));
        o.addProperty("follow_from_it_to_me", st().followState(u.id, viewer.id));
        o.addProperty("accepted", accepted);
        return o;
    }

    static void followList(ApiServer.Request req, ApiServer.Reply reply, boolean followers, String member) {
        String id = req.get("profile_user_id").trim();
        Store.User u = id.isEmpty() ? req.viewer : st().users.get(id);
        if (u == null) {
            reply.fail(201, "Kullanıcı bulunamadı.");
            return;
        }
        JsonArray rows = new JsonArray();
        for (String other : Store.page(st().followIds(u.id, followers, 1), req)) {
            rows.add(followRow(st().users.get(other), req.viewer, 1));
        }
        reply.data.add(member, rows);
    }

    static void requests(ApiServer.Request req, ApiServer.Reply reply) {
        JsonArray rows = new JsonArray();
        for (String other : Store.page(st().followIds(req.viewer.id, true, 2), req)) {
            rows.add(followRow(st().users.get(other), req.viewer, 0));
        }
        reply.data.add("notifications", rows);
    }

    static void notifications(ApiServer.Request req, ApiServer.Reply reply) {
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice n : st().notices) {
            if (n.to.equals(req.viewer.id) && st().users.containsKey(n.from)) {
                mine.add(0, n);
            }
        }
        JsonArray rows = new JsonArray();
        for (Store.Notice n : Store.page(mine, req)) {
            Store.User from = st().users.get(n.from);
            JsonObject o = new JsonObject();
            o.addProperty("add_date", Store.format(n.created, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("firstname", from.firstname);
            o.addProperty("lastname", from.lastname);
            o.addProperty("username", from.username);
            o.addProperty("photo_url", Store.url(from.photo));
            o.addProperty("post_id", n.postId);
            o.addProperty("post_type", n.postType);
            o.addProperty("request_user_id", from.id);
            o.addProperty("type", n.type);
            rows.add(o);
        }
        reply.data.add("notifications", rows);
    }

    /** Users whose username, first or last name holds the key. */
    static void search(ApiServer.Request req, ApiServer.Reply reply) {
        String key = req.get("search_key").trim().toLowerCase(Store.TR);
        if (key.length() < 3) {
            reply.fail(201, "Aramak için en az 3 harf yazın.");
            return;
        }
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : st().users.values()) {
            String text = (u.username + " " + u.firstname + " " + u.lastname).toLowerCase(Store.TR);
            if (text.contains(key)) {
                found.add(u);
            }
        }
        JsonArray rows = new JsonArray();
        for (Store.User u : Store.page(found, req)) {
            rows.add(st().personJson(u));
        }
        reply.data.add("users", rows);
    }
}
