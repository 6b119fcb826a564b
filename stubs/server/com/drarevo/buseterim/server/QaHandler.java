// Stands in for the app's web service: the questions-and-answers module shown from the feed.
package com.drarevo.buseterim.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The open module's questions: answered ones of everybody and the viewer's own, newest first.
 * A new question (15 characters at least) is stored unanswered and sent back.
 */
final class QaHandler {

    private QaHandler() {
    }

    static void register(Map<String, ApiServer.Endpoint> m) {
        m.put("api_get_list_answers", QaHandler::answers);
        m.put("api_post_send_question", QaHandler::ask);
    }

    private static Store st() {
        return Store.get();
    }

    private static JsonObject json(Store.Question q) {
        Store.User u = st().users.get(q.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("user_id", q.userId);
        o.addProperty("firstname", u == null ? "" : u.firstname);
        o.addProperty("lastname", u == null ? "" : u.lastname);
        o.addProperty("photo_url", u == null ? "" : Store.url(u.photo));
        o.addProperty("question", q.question);
        o.addProperty("question_date", Store.format(q.asked, "yyyy-MM-dd HH:mm:ss"));
        // unanswered questions carry the text "null", as the app checks
        o.addProperty("answer", q.answer == null ? "null" : q.answer);
        o.addProperty("answer_date", q.answer == null ? "null" : Store.format(q.answered, "yyyy-MM-dd HH:mm:ss"));
        return o;
    }

    static void answers(ApiServer.Request req, ApiServer.Reply reply) {
        String modul = req.get("modul_id");
        List<Store.Question> list = new ArrayList<>();
        for (Store.Question q : st().questions) {
            if (q.modulId.equals(modul) && (q.answer != null || (req.viewer != null && q.userId.equals(req.viewer.id)))) {
                list.add(q);
            }
        }
        list.sort((a, b) -> Long.compare(b.asked, a.asked));
        JsonArray arr = new JsonArray();
        for (Store.Question q : Store.page(list, req)) {
            arr.add(json(q));
        }
        reply.data.add("answers", arr);
    }

    static void ask(ApiServer.Request req, ApiServer.Reply reply) {
        String text = req.get("question").trim();
        if (st().qaOpen != 1 || !st().modulId.equals(req.get("modul_id"))) {
            reply.fail(201, "Soru-cevap şu anda kapalı.");
        } else if (text.length() < 15) {
            reply.fail(201, "Sorunuz en az 15 karakter olmalı.");
        } else {
            Store.Question q = new Store.Question();
            q.id = st().newId();
            q.modulId = st().modulId;
            q.userId = req.viewer.id;
            q.question = text;
            q.asked = st().now();
            st().questions.add(q);
            JsonArray arr = new JsonArray();
            arr.add(json(q));
            reply.data.add("answers", arr);
            reply.ok("Sorun Buse'ye iletildi, cevaplandığında burada göreceksin.");
        }
    }
}
