/*
 * Contract for the signed-in user's account. It covers sign-in by password, promo QR code or
 * social account, registration, profile and avatar changes, and password change and reset. It also
 * covers presence, push-token and version reports, and storing session ids per user and event.
 * Methods emitting User give the resulting user, Void ones only signal completion. getCurrentUser
 * and the session methods answer directly, without an Observable.
 */
package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.models.responses.UserInfoResponse;

import rx.Observable;

public interface UserRepository {
    Observable<User> auth(String login, String pass, String udid);

    /**
     * currentEventId is a boxed Integer, so callers may pass null.
     */
    Observable<User> authByPromo(String qrCodeId, Integer currentEventId, String udid);

    Observable<User> socialAuth(User user, String secret, String udid);

    Observable<UserInfoResponse> socialGetSecret(String email);

    Observable<User> register(String login, String pass, String name, String udid);

    Observable<User> loadProfile();

    Observable<Void> setProfile(User user);

    Observable<Void> changeAvatar(String filePath);

    Observable<Void> updatePushToken(String token);

    User getCurrentUser();

    Observable<Void> changePass(String oldPass, String pass);

    Observable<Void> resetPass(String email);

    Observable<User> resetPassConfirm(String key, String pass, String udid);

    Observable<Void> keepOnline();

    Observable<Void> sendVersionIfNeed();

    /**
     * A null eventId stands for the session that is not tied to an event.
     */
    UserSession getUserSession(int userId, Integer eventId);

    UserSession getCurrentUserSession(Integer eventId);

    void putUserSession(int userId, Integer eventId, String sessionId);
}
