// Stands in for the app's backend: the api2 methods, each reading and changing the store.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static server.Store.has;
import static server.Store.num;
import static server.Store.str;

class Api {

    static final int BAD_SESSION = 1000;
    static final int BAD_LOGIN = 1001;
    static final int BAD_PARAM = 1002;
    static final int NOT_FOUND = 1003;
    static final int CONFLICT = 1004;
    static final int FORBIDDEN = 1005;

    private static final int SLOT_MINUTES = 20;
    private static final Gson GSON = new Gson();
    // query parameter, user field, and for attendees the show flag that hides the field when 0
    private static final String[][] PROFILE = {{"name", "name"}, {"title", "jobTitle"}, {"company", "company"},
            {"phone", "phone", "showPhone"}, {"skype", "skype", "showSkype"}, {"desc", "desc"},
            {"soc_google", "socGoogle", "showGoogle"}, {"soc_fb", "socFacebook", "showFacebook"},
            {"soc_twitter", "socTwitter", "showTwitter"}, {"soc_vk", "socVkontakte", "showVk"},
            {"instagram", "socInstagram", "showInstagram"}, {"linkedin", "socLinkedIn", "showLinkedIn"},
            {"", "email", "showEmail"}, {"show_phone", "showPhone"}, {"show_email", "showEmail"},
            {"show_skype", "showSkype"}, {"show_google", "showGoogle"}, {"show_facebook", "showFacebook"},
            {"show_twitter", "showTwitter"}, {"show_vk", "showVk"}, {"show_instagram", "showInstagram"},
            {"show_linkedin", "showLinkedIn"}, {"chatNotify", "showChat"}, {"android_push", "androidPush"},
            {"appVersion", "appVersion"}};
    private static final List<String> PRIVATE = Arrays.asList("pass", "promo", "secret", "resetKey", "events",
            "androidPush", "appVersion", "lastOnline", "deleted");

    private final Store store;
    private final Map<String, Function<Request, Object>> methods = new HashMap<>();

    Api(Store store) {
        this.store = store;
        users();
        content();
        speeches();
        chats();
        meetings();
    }

    Object call(String method, Request request) {
        if (!methods.containsKey(method)) {
            throw fail(NOT_FOUND, "Неизвестный метод " + method);
        }
        return methods.get(method).apply(request);
    }

    private void on(String method, Function<Request, Object> handler) {
        methods.put(method, handler);
    }

    private void users() {
        on("auth", r -> {
            JsonObject user = byEmail(r.need("login"));
            if (user == null || !r.need("pass").equals(str(user, "pass"))) {
                throw fail(BAD_LOGIN, "Неверный e-mail или пароль");
            }
            return signIn(user);
        });
        on("authByPromo", r -> signIn(first("users", u -> r.need("promo").equalsIgnoreCase(str(u, "promo")),
                BAD_LOGIN, "Неверный промокод")));
        on("authSocial", r -> {
            JsonObject user = user(r.need("login"));
            if (r.param("secret") == null) {
                user.addProperty("secret", String.valueOf(1000 + new Random().nextInt(9000)));
                System.out.println("Код входа для " + str(user, "email") + ": " + str(user, "secret"));
                return null;
            }
            if (!r.param("secret").equals(str(user, "secret"))) {
                throw fail(BAD_LOGIN, "Неверный код");
            }
            user.remove("secret");
            return signIn(user);
        });
        on("register", r -> {
            if (byEmail(r.need("login")) != null) {
                throw fail(CONFLICT, "Пользователь с таким e-mail уже зарегистрирован");
            }
            JsonObject user = new JsonObject();
            user.addProperty("email", r.need("login"));
            user.addProperty("pass", r.need("pass"));
            user.addProperty("name", r.need("name"));
            user.add("events", GSON.toJsonTree(Collections.singleton(r.eventId())));
            return signIn(store.add("users", "id", user));
        });
        on("resetPass", r -> {
            JsonObject user = user(r.need("email"));
            user.addProperty("resetKey", UUID.randomUUID().toString().substring(0, 8));
            System.out.println("Ключ сброса пароля для " + str(user, "email") + ": " + str(user, "resetKey"));
            return null;
        });
        on("confirmResetPass", r -> {
            JsonObject user = first("users", u -> r.need("key").equals(str(u, "resetKey")),
                    BAD_LOGIN, "Ссылка для сброса пароля недействительна");
            user.addProperty("pass", r.need("newPass"));
            user.remove("resetKey");
            return signIn(user);
        });
        on("getProfile", r -> {
            JsonObject profile = copy(r.user(), PRIVATE);
            if (!profile.has("additionalFields")) {
                profile.add("additionalFields", new JsonArray());
            }
            return profile;
        });
        on("setProfile", r -> {
            JsonObject user = r.user();
            if (r.param("pass") != null) {
                if (str(user, "pass") != null && !str(user, "pass").equals(r.param("oldPass"))) {
                    throw fail(BAD_LOGIN, "Неверный текущий пароль");
                }
                user.addProperty("pass", r.need("pass"));
            }
            for (String[] field : PROFILE) {
                String value = r.param(field[0]);
                if (value != null && field[1].startsWith("show")) {
                    user.addProperty(field[1], "1".equals(value) || "true".equals(value) ? 1 : 0);
                } else if (value != null) {
                    user.addProperty(field[1], value);
                }
            }
            for (JsonElement field : user.has("additionalFields") ? user.getAsJsonArray("additionalFields") : new JsonArray()) {
                String value = r.param(str(field.getAsJsonObject(), "name"));
                if (value != null) {
                    field.getAsJsonObject().addProperty("value", value);
                }
            }
            return null;
        });
        on("changeAvatar", r -> {
            JsonObject user = r.user();
            if (r.body.length == 0) {
                user.remove("avatar");
                return null;
            }
            String name = "avatar-" + num(user, "id") + "-" + (store.files.size() + 1) + ".png";
            store.files.put(name, part(r, "avatar"));
            user.addProperty("avatar", "/img/" + name);
            return null;
        });
        on("keepOnline", r -> {
            r.user().addProperty("lastOnline", System.currentTimeMillis());
            return null;
        });
        on("getAttendees", r -> {
            int eventId = r.eventId();
            List<String> ids = r.param("ids") == null ? null : Arrays.asList(r.param("ids").split(","));
            List<JsonObject> attendees = new ArrayList<>();
            List<JsonObject> teams = teams(r);
            for (JsonObject user : store.where("users", u -> has(u, "events", eventId)
                    && (ids == null || ids.contains(str(u, "id"))))) {
                JsonObject attendee = copy(user, PRIVATE);
                for (String[] field : PROFILE) {
                    if (field.length > 2 && num(user, field[2]) == 0 || field[1].startsWith("show")) {
                        attendee.remove(field[1]);
                    }
                }
                attendee.remove("additionalFields");
                attendee.addProperty("eventId", eventId);
                attendee.addProperty("isOnline", user.has("lastOnline")
                        && System.currentTimeMillis() - user.get("lastOnline").getAsLong() < 5 * 60 * 1000);
                for (JsonObject team : teams) {
                    if (num(team, "id") == num(user, "teamId")) {
                        attendee.add("team", team);
                    }
                }
                attendees.add(attendee);
            }
            return attendees;
        });
    }

    private void content() {
        on("getCities", r -> {
            TreeSet<String> cities = new TreeSet<>();
            for (JsonObject event : events(r)) {
                cities.add(str(event, "city"));
            }
            return cities;
        });
        on("getEvents", r -> {
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject event : events(r)) {
                events.add(copy(event, Arrays.asList("orgId", "meetingDays", "meetingPlaces")));
            }
            return events;
        });
        on("getAdverts", r -> views("adverts", r, a -> r.param("type") == null || num(a, "type") == r.num("type")));
        on("getConsultations", r -> {
            int userId = r.userId();
            return Collections.singletonMap("questions", views("consultations", r, q -> num(q, "userId") == userId));
        });
        on("getMaps", r -> views("maps", r, m -> true));
        on("getTeams", this::teams);
        on("getPartners", r -> map("partners", views("partners", r, p -> true), "tags", views("tags", r, t -> true)));
        on("viewPartner", r -> count(partner(r), "views"));
        on("viewPartnerMap", r -> count(partner(r), "mapViews"));
        on("getVendorInvites", r -> {
            int userId = r.userId();
            return views("invites", r, i -> num(i, "userId") == userId);
        });
        on("setVendorInviteState", r -> {
            JsonObject invite = mine("invites", "id", r.num("inviteId"), r.userId(), "Приглашение не найдено");
            int state = r.num("state");
            if (state != 1 && state != 2) {
                throw fail(BAD_PARAM, "Неверное значение параметра «state»");
            }
            invite.addProperty("state", state);
            invite.addProperty("comment", r.param("comment"));
            return null;
        });
        on("getNews", r -> {
            List<JsonObject> news = views("news", r, n -> r.param("newsId") == null || num(n, "id") == r.num("newsId"));
            if (news.isEmpty() && r.param("newsId") != null) {
                throw fail(NOT_FOUND, "Новость не найдена");
            }
            news.sort((a, b) -> str(b, "createdOn").compareTo(str(a, "createdOn")));
            return Collections.singletonMap("news", news);
        });
        on("getTweets", r -> {
            List<JsonObject> tweets = views("tweets", r, t -> true);
            tweets.sort((a, b) -> str(b, "createdOn").compareTo(str(a, "createdOn")));
            return tweets;
        });
    }

    private void speeches() {
        on("getSpeeches", r -> {
            List<JsonObject> speeches = new ArrayList<>();
            for (JsonObject speech : store.where("speeches", s -> num(s, "eventId") == r.eventId() && num(s, "parentId") == 0)) {
                JsonObject view = copy(speech, PRIVATE);
                List<JsonObject> children = children(num(speech, "id"));
                view.add("childSpeeches", GSON.toJsonTree(children));
                view.addProperty("parallelSpeechesCount", children.size());
                speeches.add(view);
            }
            return speeches;
        });
        on("getHalls", r -> views("halls", r, h -> true));
        on("getPlaces", r -> views("places", r, p -> true));
        on("getSections", r -> views("sections", r, s -> true));
        on("getSpeechesForSpeech", r -> children(num(speech(r), "id")));
        on("getFavouriteSpeeches", r -> {
            int userId = r.userId();
            List<Integer> ids = new ArrayList<>();
            for (JsonObject favourite : store.where("favourites", f -> num(f, "userId") == userId && num(f, "eventId") == r.eventId())) {
                ids.add(num(favourite, "speechId"));
            }
            return ids;
        });
        on("addFavouriteSpeech", r -> {
            mark("favourites", r, true);
            return null;
        });
        on("removeFavouriteSpeech", r -> {
            store.list("favourites").remove(mark("favourites", r, false));
            return null;
        });
        on("rateSpeech", r -> {
            int rating = r.num("rating");
            if (rating < 1 || rating > 5) {
                throw fail(BAD_PARAM, "Оценка должна быть от 1 до 5");
            }
            mark("ratings", r, true).addProperty("rating", rating);
            return null;
        });
        on("getSpeechRating", r -> {
            JsonObject entry = mark("ratings", r, false);
            return entry == null ? "" : str(entry, "rating");
        });
        on("getSpeechQuestions", r -> {
            int speechId = num(speech(r), "id");
            Integer userId = store.sessions.get(r.param("sessionId"));
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject question : store.where("questions", q -> num(q, "speechId") == speechId)) {
                JsonObject view = copy(question, Arrays.asList("likes", "userId"));
                view.addProperty("isLiked", userId != null && has(question, "likes", userId));
                questions.add(view);
            }
            return questions;
        });
        on("postSpeechQuestion", r -> {
            int speechId = num(speech(r), "id");
            int parentId = r.num("parentId", 0);
            if (parentId != 0) {
                first("questions", q -> num(q, "id") == parentId && num(q, "speechId") == speechId, NOT_FOUND, "Вопрос не найден");
            }
            JsonObject question = new JsonObject();
            question.addProperty("speechId", speechId);
            question.addProperty("userId", r.userId());
            question.addProperty("parentId", parentId);
            question.addProperty("content", r.need("question").trim());
            question.add("likes", new JsonArray());
            store.add("questions", "id", question);
            return null;
        });
        on("likeSpeechQuestion", r -> {
            int userId = r.userId();
            JsonArray likes = first("questions", q -> num(q, "id") == r.num("questionId"), NOT_FOUND, "Вопрос не найден")
                    .getAsJsonArray("likes");
            likes.remove(new JsonPrimitive(userId));
            if (r.num("removeLike") == 0) {
                likes.add(userId);
            }
            return null;
        });
        on("getSpeechAttachment", r -> str(first("attachments", a -> r.need("attachment").equals(str(a, "name")),
                NOT_FOUND, "Файл не найден"), "content").getBytes(StandardCharsets.UTF_8));
    }

    private void chats() {
        on("chatsGet", r -> {
            int userId = r.userId();
            Map<Integer, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject message : store.where("messages", m -> num(m, "eventId") == r.eventId() && !group(m)
                    && num(m, "receiverId") != 0 && (num(m, "senderId") == userId || num(m, "receiverId") == userId))) {
                latest.put(num(message, "senderId") + num(message, "receiverId") - userId, message);
            }
            List<JsonObject> chats = new ArrayList<>();
            for (JsonObject message : latest.values()) {
                chats.add(chat(message, num(message, "receiverId"), "0"));
            }
            for (JsonObject group : store.where("groups", g -> num(g, "eventId") == r.eventId() && has(g, "members", userId))) {
                List<JsonObject> messages = store.where("messages", m -> str(group, "id").equals(str(m, "groupId")));
                JsonObject chat = chat(messages.isEmpty() ? null : messages.get(messages.size() - 1), 0, str(group, "id"));
                chat.addProperty("groupName", str(group, "groupName"));
                chats.add(chat);
            }
            return Collections.singletonMap("chats", chats);
        });
        on("chatGet", r -> {
            int userId = r.userId();
            int chatmateId = r.num("chatmateId");
            String groupId = groupOf(r, userId);
            List<JsonObject> messages = new ArrayList<>();
            List<Integer> deletedIds = new ArrayList<>();
            for (JsonObject m : store.where("messages", m -> num(m, "eventId") == r.eventId()
                    && inRoom(m, userId, chatmateId, groupId))) {
                if (m.has("deleted")) {
                    deletedIds.add(num(m, "id"));
                } else if (num(m, "id") > r.num("latestMessageIdIHave", 0)) {
                    messages.add(copy(m, PRIVATE));
                }
            }
            return map("messages", messages, "deletedIds", deletedIds);
        });
        on("chatPost", r -> {
            int userId = r.userId();
            String groupId = groupOf(r, userId);
            int receiverId = "0".equals(groupId) ? r.num("receiverId") : 0;
            if (receiverId != 0) {
                first("users", u -> num(u, "id") == receiverId, NOT_FOUND, "Пользователь не найден");
            }
            int parentId = r.num("parentMessage", 0);
            if (parentId != 0) {
                first("messages", m -> num(m, "id") == parentId, NOT_FOUND, "Сообщение не найдено");
            }
            JsonObject message = new JsonObject();
            message.addProperty("eventId", r.eventId());
            message.addProperty("senderId", userId);
            message.addProperty("receiverId", receiverId);
            message.addProperty("groupId", groupId);
            message.addProperty("message", r.need("message"));
            message.addProperty("time_utc", now());
            message.addProperty("parentMessage", parentId);
            return copy(store.add("messages", "id", message), PRIVATE);
        });
        on("chatCheck", r -> {
            int userId = r.userId();
            TreeSet<Integer> chatmates = new TreeSet<>();
            for (JsonObject m : unseen(r, userId)) {
                if (!group(m) && (num(m, "receiverId") == userId || num(m, "receiverId") == 0)) {
                    chatmates.add(num(m, "receiverId") == 0 ? 0 : num(m, "senderId"));
                }
            }
            return chatmates;
        });
        on("chatGroupCheck", r -> {
            int userId = r.userId();
            Map<String, Object> checks = new TreeMap<>();
            for (JsonObject m : unseen(r, userId)) {
                for (JsonObject group : store.where("groups", g -> str(g, "id").equals(str(m, "groupId")) && has(g, "members", userId))) {
                    checks.put(str(group, "id"), Collections.singletonMap("id", num(group, "id")));
                }
            }
            return checks.values();
        });
    }

    private void meetings() {
        on("getUserMeetings", r -> {
            int userId = r.userId();
            List<JsonObject> meetings = new ArrayList<>();
            for (JsonObject meeting : store.where("meetings", m -> num(m, "eventId") == r.eventId()
                    && (num(m, "from") == userId || num(m, "to") == userId))) {
                int other = num(meeting, "from") + num(meeting, "to") - userId;
                JsonObject view = copy(meeting, Arrays.asList("from", "to", "eventId", "changedBy"));
                view.addProperty("isNew", num(meeting, "changedBy") != userId);
                view.addProperty("meetingUserId", other);
                view.addProperty("meetingUserName", str(store.find("users", "id", other), "name"));
                view.addProperty("isMy", num(meeting, "from") == userId ? 1 : 0);
                meetings.add(view);
            }
            return meetings;
        });
        on("getUserMeetingsIntervals", r -> {
            int userId = r.userId();
            JsonArray days = event(r).getAsJsonArray("meetingDays");
            List<JsonObject> intervals = views("intervals", r, i -> num(i, "userId") == userId);
            for (JsonObject interval : intervals) {
                interval.remove("userId");
                interval.addProperty("isWrong", 1);
                for (JsonElement day : days) {
                    for (JsonElement time : day.getAsJsonObject().getAsJsonArray("time")) {
                        if (str(interval, "date").equals(str(day.getAsJsonObject(), "date"))
                                && str(time.getAsJsonObject(), "startTime").compareTo(str(interval, "startTime")) <= 0
                                && str(interval, "endTime").compareTo(str(time.getAsJsonObject(), "endTime")) <= 0) {
                            interval.addProperty("isWrong", 0);
                        }
                    }
                }
            }
            return intervals;
        });
        on("getUserMeetingsIntervalsTime", r -> {
            r.user();
            return event(r).get("meetingDays");
        });
        on("getUserMeetingTime", r -> freeTime(r.eventId(), r.num("meetinguserid"), r.userId()));
        on("addUserMeetingsInterval", r -> {
            JsonObject interval = new JsonObject();
            interval.addProperty("eventId", num(event(r), "id"));
            interval.addProperty("userId", r.userId());
            store.add("intervals", "id", interval(r, interval));
            return null;
        });
        on("updateUserMeetingsInterval", r -> {
            interval(r, mine("intervals", "id", r.num("intervalId"), r.userId(), "Интервал не найден"));
            return null;
        });
        on("removeUserMeetingsInterval", r -> {
            store.list("intervals").remove(mine("intervals", "id", r.num("intervalId"), r.userId(), "Интервал не найден"));
            return null;
        });
        on("addUserMeeting", r -> {
            int userId = r.userId();
            int otherId = r.num("meetinguserid");
            JsonObject other = store.find("users", "id", otherId);
            if (other == null || otherId == userId || !has(other, "events", r.eventId())) {
                throw fail(NOT_FOUND, "Участник не найден");
            }
            JsonObject meeting = new JsonObject();
            meeting.addProperty("eventId", r.eventId());
            meeting.addProperty("from", userId);
            meeting.addProperty("to", otherId);
            meeting.addProperty("meetingTime", free(r.eventId(), otherId, userId, r.need("meetingtime")));
            meeting.addProperty("meetingStatus", 0);
            meeting.addProperty("comment", r.param("comment"));
            meeting.addProperty("changedBy", userId);
            store.add("meetings", "meetingId", meeting);
            return null;
        });
        on("setUserMeetingStatus", r -> {
            int userId = r.userId();
            JsonObject meeting = first("meetings", m -> num(m, "meetingId") == r.num("meetingId")
                    && (num(m, "from") == userId || num(m, "to") == userId), NOT_FOUND, "Встреча не найдена");
            int status = r.num("meetingStatus");
            if (!Arrays.asList(1, 2, 4, 1004).contains(status)) {
                throw fail(BAD_PARAM, "Неверное значение параметра «meetingStatus»");
            }
            if (r.param("meetingTime") != null) {
                meeting.addProperty("meetingTime", free(num(meeting, "eventId"),
                        num(meeting, "from") + num(meeting, "to") - userId, userId, r.param("meetingTime")));
            }
            JsonArray places = store.find("events", "id", num(meeting, "eventId")).getAsJsonArray("meetingPlaces");
            if (status == 1 && !meeting.has("meetingPlace") && places.size() > 0) {
                meeting.add("meetingPlace", places.get(num(meeting, "meetingId") % places.size()));
            }
            // A refusal of an accepted meeting cancels it (3); any other refusal declines the invite (2).
            meeting.addProperty("meetingStatus", status == 2 && num(meeting, "meetingStatus") == 1 ? 3 : status);
            if (r.param("reply") != null) {
                meeting.addProperty("reply", r.param("reply"));
            }
            meeting.addProperty("changedBy", userId);
            return null;
        });
    }

    private JsonObject signIn(JsonObject user) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(sessionId, num(user, "id"));
        JsonObject info = copy(user, PRIVATE);
        info.addProperty("sessionId", sessionId);
        return info;
    }

    private JsonObject byEmail(String email) {
        List<JsonObject> users = store.where("users", u -> email.trim().equalsIgnoreCase(str(u, "email")));
        return users.isEmpty() ? null : users.get(0);
    }

    private JsonObject user(String email) {
        JsonObject user = byEmail(email);
        if (user == null) {
            throw fail(NOT_FOUND, "Пользователь с таким e-mail не найден");
        }
        return user;
    }

    private JsonObject first(String list, Predicate<JsonObject> predicate, int code, String error) {
        List<JsonObject> found = store.where(list, predicate);
        if (found.isEmpty()) {
            throw fail(code, error);
        }
        return found.get(0);
    }

    private JsonObject mine(String list, String key, int id, int userId, String error) {
        return first(list, o -> num(o, key) == id && num(o, "userId") == userId, NOT_FOUND, error);
    }

    private JsonObject event(Request r) {
        return first("events", e -> num(e, "id") == r.eventId(), NOT_FOUND, "Мероприятие не найдено");
    }

    // The events of the organiser named in the call, or of the organiser of the event named.
    private List<JsonObject> events(Request r) {
        JsonObject event = store.find("events", "id", r.num("brendingEventId", 0));
        int orgId = r.num("brendingOrgId", event == null ? 0 : num(event, "orgId"));
        return store.where("events", e -> num(e, "orgId") == orgId);
    }

    private JsonObject partner(Request r) {
        return first("partners", p -> num(p, "id") == r.num("partnerId"), NOT_FOUND, "Партнёр не найден");
    }

    private JsonObject speech(Request r) {
        return first("speeches", s -> num(s, "id") == r.num("speechId"), NOT_FOUND, "Доклад не найден");
    }

    // The user's favourite or rating entry for the speech named in the call, made when asked for.
    private JsonObject mark(String list, Request r, boolean create) {
        int userId = r.userId();
        JsonObject speech = speech(r);
        List<JsonObject> found = store.where(list, o -> num(o, "userId") == userId && num(o, "speechId") == num(speech, "id"));
        if (found.isEmpty() && create) {
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", userId);
            entry.addProperty("speechId", num(speech, "id"));
            entry.addProperty("eventId", num(speech, "eventId"));
            store.list(list).add(entry);
            return entry;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> children(int speechId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject child : store.where("speeches", s -> num(s, "parentId") == speechId)) {
            children.add(copy(child, PRIVATE));
        }
        return children;
    }

    private static boolean group(JsonObject message) {
        return !"0".equals(str(message, "groupId"));
    }

    // The room's group id ("0" for none); a group must exist and hold the user.
    private String groupOf(Request r, int userId) {
        String groupId = r.param("groupId") == null ? "0" : r.param("groupId");
        if (!"0".equals(groupId) && store.where("groups", g -> groupId.equals(str(g, "id")) && has(g, "members", userId)).isEmpty()) {
            throw fail(FORBIDDEN, "Нет доступа к группе");
        }
        return groupId;
    }

    private static boolean inRoom(JsonObject m, int userId, int chatmateId, String groupId) {
        if (!"0".equals(groupId) || group(m)) {
            return groupId.equals(str(m, "groupId"));
        }
        if (chatmateId == 0) {
            return num(m, "receiverId") == 0;
        }
        return num(m, "senderId") == userId && num(m, "receiverId") == chatmateId
                || num(m, "senderId") == chatmateId && num(m, "receiverId") == userId;
    }

    private List<JsonObject> unseen(Request r, int userId) {
        return store.where("messages", m -> num(m, "eventId") == r.eventId() && num(m, "id") > r.num("biggerMessageIdHas", 0)
                && num(m, "senderId") != userId && !m.has("deleted"));
    }

    private static JsonObject chat(JsonObject message, int receiverId, String groupId) {
        JsonObject chat = new JsonObject();
        chat.addProperty("receiver", receiverId);
        chat.addProperty("senderId", message == null ? 0 : num(message, "senderId"));
        chat.addProperty("latestMessage", message == null ? null : str(message, "message"));
        chat.addProperty("messageId", message == null ? 0 : num(message, "id"));
        chat.addProperty("groupId", groupId);
        return chat;
    }

    private static JsonObject interval(Request r, JsonObject interval) {
        if (r.need("startTime").compareTo(r.need("endTime")) >= 0) {
            throw fail(BAD_PARAM, "Время окончания должно быть позже начала");
        }
        for (String key : new String[]{"date", "startTime", "endTime"}) {
            interval.addProperty(key, r.need(key));
        }
        return interval;
    }

    // Free "HH:mm" slots of a user per day: his intervals cut into meeting slots, less the times either side is busy.
    private List<Map<String, Object>> freeTime(int eventId, int userId, int otherId) {
        TreeMap<String, TreeSet<String>> days = new TreeMap<>();
        List<Integer> sides = Arrays.asList(userId, otherId);
        for (JsonObject interval : store.where("intervals", i -> num(i, "eventId") == eventId && num(i, "userId") == userId)) {
            String[] start = str(interval, "startTime").split(":");
            String[] end = str(interval, "endTime").split(":");
            for (int t = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
                 t + SLOT_MINUTES <= Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]); t += SLOT_MINUTES) {
                String time = String.format("%02d:%02d", t / 60, t % 60);
                String at = str(interval, "date") + " " + time;
                if (store.where("meetings", m -> num(m, "eventId") == eventId && at.equals(str(m, "meetingTime"))
                        && num(m, "meetingStatus") != 2 && num(m, "meetingStatus") != 3
                        && (sides.contains(num(m, "from")) || sides.contains(num(m, "to")))).isEmpty()) {
                    days.computeIfAbsent(str(interval, "date"), d -> new TreeSet<>()).add(time);
                }
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        days.forEach((date, times) -> result.add(map("date", date, "time", times)));
        return result;
    }

    private String free(int eventId, int userId, int otherId, String time) {
        String[] at = (time + " ").split(" ");
        for (Map<String, Object> day : freeTime(eventId, userId, otherId)) {
            if (day.get("date").equals(at[0]) && ((TreeSet<?>) day.get("time")).contains(at[at.length - 1])) {
                return time;
            }
        }
        throw fail(CONFLICT, "Это время уже занято");
    }

    private static Object count(JsonObject object, String key) {
        object.addProperty(key, num(object, key) + 1);
        return null;
    }

    // The event's teams by points, with their place and their points as a percent of the leader's.
    private List<JsonObject> teams(Request r) {
        List<JsonObject> teams = views("teams", r, t -> true);
        teams.sort((a, b) -> num(b, "points") - num(a, "points"));
        for (JsonObject team : teams) {
            team.addProperty("place", teams.indexOf(team) + 1);
            team.addProperty("percent", num(team, "points") * 100 / Math.max(1, num(teams.get(0), "points")));
        }
        return teams;
    }

    private List<JsonObject> views(String list, Request r, Predicate<JsonObject> predicate) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject object : store.where(list, o -> num(o, "eventId") == r.eventId() && predicate.test(o))) {
            views.add(copy(object, Arrays.asList("views", "mapViews")));
        }
        return views;
    }

    private static JsonObject copy(JsonObject object, List<String> drop) {
        JsonObject copy = object.deepCopy();
        for (String key : drop) {
            copy.remove(key);
        }
        return copy;
    }

    private static Map<String, Object> map(String key, Object value, String key2, Object value2) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        map.put(key2, value2);
        return map;
    }

    private static byte[] part(Request r, String name) {
        String type = r.contentType == null ? "" : r.contentType;
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int header = body.indexOf("name=\"" + name + "\"");
        if (!type.contains("boundary=") || header < 0) {
            throw fail(BAD_PARAM, "Не передан файл «" + name + "»");
        }
        int start = body.indexOf("\r\n\r\n", header) + 4;
        return Arrays.copyOfRange(r.body, start, body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start));
    }

    private static Server.ApiException fail(int code, String description) {
        return new Server.ApiException(code, description);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
