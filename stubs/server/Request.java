// Stands in for the app's backend: one call's query parameters and body, with the signed-in user and event they name.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

class Request {

    final Store store;
    final Map<String, String> params;
    final byte[] body;
    final String contentType;

    Request(Store store, Map<String, String> params, byte[] body, String contentType) {
        this.store = store;
        this.params = params;
        this.body = body;
        this.contentType = contentType;
    }

    String param(String key) {
        return params.get(key);
    }

    String need(String key) {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Server.ApiException(Api.BAD_PARAM, "Не указан параметр «" + key + "»");
        }
        return value;
    }

    int num(String key) {
        try {
            return Integer.parseInt(need(key).trim());
        } catch (NumberFormatException e) {
            throw new Server.ApiException(Api.BAD_PARAM, "Неверное значение параметра «" + key + "»");
        }
    }

    int num(String key, int fallback) {
        return params.containsKey(key) ? num(key) : fallback;
    }

    JsonObject user() {
        Integer userId = store.sessions.get(params.get("sessionId"));
        JsonObject user = userId == null ? null : store.find("users", "id", userId);
        if (user == null) {
            throw new Server.ApiException(Api.BAD_SESSION, "Сессия истекла, войдите снова");
        }
        return user;
    }

    int userId() {
        return Store.num(user(), "id");
    }

    int eventId() {
        return num("eventId", num("brendingEventId", 0));
    }
}
