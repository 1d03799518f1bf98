// Stand-in for the app's API server: the chatbot REST routes (session start/end, categories,
// history, conversation) of the in-memory replacement server (test/start use only).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatRoutes {
    private ChatRoutes() {}

    static ApiServer.Reply route(Store store, String method, String path, HttpExchange ex, String token) {
        if (path.startsWith("session/start/")) {
            requireMethod(method, "GET");
            String parseToken = URLDecoder.decode(path.substring("session/start/".length()), StandardCharsets.UTF_8);
            Account a = store.accountBySession(parseToken);
            if (a == null) throw new ApiError(401, ApiError.INVALID_SESSION_TOKEN, "Invalid session token");
            String sessionId = store.newId() + store.newId();
            store.chatSessions.put(sessionId, a.userId);
            store.chatHistory.put(sessionId, new ArrayList<>());
            return ApiServer.Reply.json(200, Json.obj("sessionId", sessionId));
        }
        String sessionId = ex.getRequestHeaders().getFirst("session-id");
        if (sessionId == null || !store.chatSessions.containsKey(sessionId)) {
            throw new ApiError(401, ApiError.INVALID_SESSION_TOKEN, "Unknown chat session");
        }
        switch (path) {
            case "categories":
                requireMethod(method, "GET");
                return ApiServer.Reply.json(200, Json.obj("categories", store.chatTree));
            case "conversation/history":
                requireMethod(method, "GET");
                return ApiServer.Reply.json(200, Json.obj("messages", store.chatHistory.get(sessionId)));
            case "conversation/sse":
                requireMethod(method, "GET");
                return conversation(store, sessionId, ex.getRequestURI().getRawQuery());
            case "session/end":
                requireMethod(method, "DELETE");
                store.chatSessions.remove(sessionId);
                store.chatHistory.remove(sessionId);
                return ApiServer.Reply.json(200, Json.obj());
            default:
                throw ApiError.notFound("Cannot " + method + " /chatbot/" + path);
        }
    }

    private static void requireMethod(String actual, String expected) {
        if (!expected.equals(actual)) throw new ApiError(405, ApiError.SCRIPT_FAILED, "Method " + actual + " not allowed.");
    }

    /**
     * Stores the worker's message and streams the assistant's answer as server-sent events
     * (start, chunkStart, chunk..., chunkEnd, end with the stored message). This stand-in has no
     * language model: it answers a question of the agency's category tree with that question's
     * answer and links, and any other message with the agency's fallback answer.
     */
    private static ApiServer.Reply conversation(Store store, String sessionId, String rawQuery) {
        String message = null;
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                if (part.startsWith("message=")) message = URLDecoder.decode(part.substring(8), StandardCharsets.UTF_8);
            }
        }
        if (message == null || message.isBlank()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "message is required.");
        List<Map<String, Object>> history = store.chatHistory.get(sessionId);
        history.add(message(store, message.trim(), "user"));
        Map<String, Object> rule = store.chatAnswers.get(message.trim().toLowerCase(java.util.Locale.ROOT));
        if (rule == null) rule = store.chatAnswers.get("");
        if (rule == null) throw ApiError.notFound("The chatbot has no answers set up.");
        String answer = String.valueOf(rule.get("answer"));
        Map<String, Object> reply = message(store, answer, "bot");
        reply.put("sections", rule.get("sections"));
        history.add(reply);
        StringBuilder sse = new StringBuilder();
        event(sse, Json.obj("type", "start"));
        event(sse, Json.obj("type", "chunkStart"));
        for (String word : answer.split("(?<= )")) event(sse, Json.obj("type", "chunk", "data", word));
        event(sse, Json.obj("type", "chunkEnd", "data", answer));
        event(sse, Json.obj("type", "end", "data", Json.obj("aIMessage", reply)));
        return new ApiServer.Reply(200, "text/event-stream; charset=utf-8", sse.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> message(Store store, String text, String type) {
        return Json.obj("id", store.newId(), "message", text, "type", type, "date", Json.iso(new java.util.Date()));
    }

    private static void event(StringBuilder sse, Map<String, Object> data) {
        sse.append("data: ").append(Json.write(data)).append("\n\n");
    }
}
