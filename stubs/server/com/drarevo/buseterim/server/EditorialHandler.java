// Stands in for the app's web service: the blog's editorial content from seed.json.
package com.drarevo.buseterim.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Calendar entries (all, or those of one date), travel notes, style of the week, fashion terms,
 * colours and moods by their type, and the weather outfit picked by the nearest city to the
 * location sent. Each type also has a detail by id.
 */
final class EditorialHandler {

    private EditorialHandler() {
    }

    static void register(Map<String, ApiServer.Endpoint> m) {
        m.put("api_get_list_calendar", EditorialHandler::calendars);
        m.put("api_get_list_travel", (req, reply) -> paged("travel", "travels", req, reply));
        m.put("api_get_list_style_of_the_week", (req, reply) -> paged("blog", "blogs", req, reply));
        m.put("api_get_fashion_terms", EditorialHandler::terms);
        m.put("api_get_list_color", (req, reply) -> byKind("color", "color_type_id", "colors", req, reply));
        m.put("api_get_list_mode", (req, reply) -> byKind("mode", "mode_type_id", "modes", req, reply));
        m.put("api_get_list_weather", EditorialHandler::weathers);
        m.put("api_get_calendar_detail", (req, reply) -> detail("calendar", "calendar_id", req, reply));
        m.put("api_get_travel_detail", (req, reply) -> detail("travel", "travel_id", req, reply));
        m.put("api_get_list_style_of_the_week_detail", (req, reply) -> detail("blog", "blog_id", req, reply));
        m.put("api_get_color_detail", (req, reply) -> detail("color", "color_id", req, reply));
        m.put("api_get_mode_detail", (req, reply) -> detail("mode", "mode_id", req, reply));
        m.put("api_get_weather_detail", (req, reply) -> detail("weather", "weather_id", req, reply));
    }

    private static Store st() {
        return Store.get();
    }

    private static JsonArray json(List<Store.Item> list, ApiServer.Request req) {
        JsonArray arr = new JsonArray();
        for (Store.Item it : list) {
            arr.add(st().itemJson(it, req.viewer));
        }
        return arr;
    }

    static void calendars(ApiServer.Request req, ApiServer.Reply reply) {
        String date = req.get("date").trim();
        List<Store.Item> list = new ArrayList<>();
        for (Store.Item it : st().itemsOf("calendar", false)) {
            if (date.isEmpty() || Store.dateOf(it).equals(Store.yearFirst(date))) {
                list.add(it);
            }
        }
        list.sort(Comparator.comparing(Store::dateOf));
        reply.data.add("calendars", json(list, req));
    }

    static void paged(String type, String member, ApiServer.Request req, ApiServer.Reply reply) {
        reply.data.add(member, json(Store.page(st().itemsOf(type, true), req), req));
    }

    static void byKind(String type, String kindKey, String member, ApiServer.Request req, ApiServer.Reply reply) {
        int kind = req.getInt(kindKey, -1);
        List<Store.Item> list = new ArrayList<>();
        for (Store.Item it : st().itemsOf(type, true)) {
            if (it.fields.get(kindKey).getAsInt() == kind) {
                list.add(it);
            }
        }
        reply.data.add(member, json(list, req));
    }

    /** Weathers sorted by distance from latitude/longitude; the first is the nearest city's. */
    static void weathers(ApiServer.Request req, ApiServer.Reply reply) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.get("latitude").trim());
            lng = Double.parseDouble(req.get("longitude").trim());
        } catch (NumberFormatException e) {
            lat = 0;
            lng = 0;
        }
        final double la = lat;
        final double ln = lng;
        List<Store.Item> list = st().itemsOf("weather", false);
        list.sort(Comparator.comparingDouble(it -> {
            double dLat = it.fields.get("lat").getAsDouble() - la;
            double dLng = (it.fields.get("lng").getAsDouble() - ln) * Math.cos(Math.toRadians(la));
            return dLat * dLat + dLng * dLng;
        }));
        reply.data.add("weathers", json(list, req));
    }

    static void terms(ApiServer.Request req, ApiServer.Reply reply) {
        List<JsonObject> list = new ArrayList<>(st().terms);
        Collator collator = Collator.getInstance(Store.TR);
        list.sort((a, b) -> collator.compare(a.get("title").getAsString(), b.get("title").getAsString()));
        JsonArray arr = new JsonArray();
        for (JsonObject t : list) {
            JsonObject o = new JsonObject();
            o.addProperty("title", t.get("title").getAsString());
            o.addProperty("description", t.get("description").getAsString());
            arr.add(o);
        }
        reply.data.add("fashionterms", arr);
    }

    static void detail(String type, String idKey, ApiServer.Request req, ApiServer.Reply reply) {
        Store.Item it = st().items.get(Store.key(type, req.get(idKey).trim()));
        if (it == null) {
            // the app shows its own notice when detail is not an object
            reply.data.addProperty("detail", "");
            return;
        }
        reply.data.add("detail", st().itemJson(it, req.viewer));
    }
}
