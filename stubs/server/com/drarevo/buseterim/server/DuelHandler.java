// Stands in for the app's web service: the product duel, its votes and its winners.
package com.drarevo.buseterim.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The newest duel: running (code 200) with its two products and the viewer's vote, or finished
 * (code 202) with the voter drawn as its winner. Votes are one per user; the winners list holds
 * every finished duel that has a winner, newest first.
 */
final class DuelHandler {

    private DuelHandler() {
    }

    static void register(Map<String, ApiServer.Endpoint> m) {
        m.put("api_get_duello", DuelHandler::duel);
        m.put("api_post_duello_vote", DuelHandler::vote);
        m.put("api_get_duello_winner_list", DuelHandler::winners);
    }

    private static Store st() {
        return Store.get();
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static JsonObject product(Store.Duel d, String productId) {
        for (JsonObject p : d.products) {
            if (s(p, "id").equals(productId)) {
                return p;
            }
        }
        return null;
    }

    static void duel(ApiServer.Request req, ApiServer.Reply reply) {
        Store.Duel d = st().currentDuel();
        JsonArray duellos = new JsonArray();
        reply.data.add("duellos", duellos);
        if (d == null || d.finished != 0) {
            reply.code = 202;
            reply.ok("Düello sona erdi.");
            if (d != null && d.winnerUserId != null && st().users.containsKey(d.winnerUserId)) {
                duellos.add(winner(d, "state"));
            }
            return;
        }
        for (JsonObject p : d.products) {
            JsonObject o = new JsonObject();
            o.addProperty("duello_id", d.id);
            o.addProperty("duello_name", d.name);
            o.addProperty("duello_title", d.title);
            o.addProperty("product_id", s(p, "id"));
            o.addProperty("product_name", s(p, "name"));
            o.addProperty("product_photo", Store.url(s(p, "photo")));
            o.addProperty("state", "1");
            duellos.add(o);
        }
        String voted = req.viewer == null ? null : d.votes.get(req.viewer.id);
        reply.data.addProperty("product_id", voted == null ? "" : voted);
        reply.data.addProperty("user_voted", voted == null ? 0 : 1);
    }

    /** Winner (with state) or NewWinner (with winner_date) of a finished duel. */
    private static JsonObject winner(Store.Duel d, String extra) {
        Store.User u = st().users.get(d.winnerUserId);
        JsonObject o = new JsonObject();
        o.addProperty("duello_id", d.id);
        o.addProperty("duello_name", d.name);
        o.addProperty("duello_title", d.title);
        o.addProperty("winner_id", u.id);
        o.addProperty("winner_name", u.firstname);
        o.addProperty("winner_lastname", u.lastname);
        o.addProperty("winner_photo", Store.url(u.photo));
        o.addProperty("winner_description", d.winnerDescription);
        o.addProperty("product_photo", Store.url(d.prizePhoto));
        if (extra.equals("state")) {
            o.addProperty("state", "2");
        } else {
            o.addProperty("winner_date", Store.format(d.finished, "dd.MM.yyyy"));
        }
        return o;
    }

    static void vote(ApiServer.Request req, ApiServer.Reply reply) {
        Store.Duel d = st().currentDuel();
        if (d == null || d.finished != 0 || !d.id.equals(req.get("duello_id"))) {
            reply.fail(201, "Bu düello oylamaya kapalı.");
        } else if (product(d, req.get("product_id")) == null) {
            reply.fail(201, "Ürün bulunamadı.");
        } else if (d.votes.containsKey(req.viewer.id)) {
            reply.fail(201, "Bu düelloda zaten oy kullandın.");
        } else {
            d.votes.put(req.viewer.id, req.get("product_id"));
            reply.ok("Oyun kaydedildi.");
        }
    }

    static void winners(ApiServer.Request req, ApiServer.Reply reply) {
        st().currentDuel();
        JsonArray list = new JsonArray();
        for (int i = st().duels.size() - 1; i >= 0; i--) {
            Store.Duel d = st().duels.get(i);
            if (d.finished != 0 && d.winnerUserId != null && st().users.containsKey(d.winnerUserId)) {
                list.add(winner(d, "date"));
            }
        }
        reply.data.add("duello_winner_lists", list);
    }
}
