/*
 * Implements user account operations against the server and keeps the results in the default
 * Realm. Each network method builds an ApiMap of request fields and calls the user API. It passes
 * the response through ApiResponse.handleError, then either emits null or unpacks the response
 * data. The sign-in flows (password, promo code, social login, registration and reset
 * confirmation) all end in flatUserData, which stores the user, records their session and makes
 * them the current user in AccessManager. Later reads such as getCurrentUser and getUserSession
 * look up that stored data by the id AccessManager holds and return detached copies.
 */
package pro.zensatro.zensatro.repository.implementations;

import com.orhanobut.hawk.Hawk;

import io.realm.Realm;

import java.io.File;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.models.responses.UserInfoResponse;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;

public class DefaultUserRepository implements UserRepository {

    /**
     * Shared tail of the sign-in flows that turns the server's user info into a stored User and
     * emits it. The Realm write, the session record and the AccessManager update all happen before
     * the user is emitted, so a subscriber already sees the new user as current.
     */
    private Observable<User> flatUserData(UserInfoResponse userInfo, User user) {
        final Realm realm = Realm.getDefaultInstance();
        final User newUser = new User(userInfo);
        // Only social login passes a user here. Its social fields are copied onto the fresh User,
        // because new User(userInfo) is built from the server reply alone.
        if (user != null) {
            newUser.fillSocials(user);
        }

        realm.executeTransaction(realm1 -> realm1.insertOrUpdate(newUser));
        // The Realm is closed right after the write. newUser was built with new and only handed to
        // insertOrUpdate, so it stays usable after the close.
        realm.close();

        // The session is stored with a null event id, so a lookup for this sign-in session must
        // also pass null as the event.
        putUserSession(userInfo.getId(), null, userInfo.getSessionId());
        AccessManager.getInstance().setCurrentUser(newUser);
        return Observable.just(newUser);
    }

    private Observable<User> flatUserData(UserInfoResponse userInfo) {
        return flatUserData(userInfo, null);
    }


    @Override
    public Observable<User> auth(String login, String pass, String udid) {
        // Sign-in requests carry language and branding data but no session, unlike the profile
        // calls further down, which add withSession().
        ApiMap map = ApiMap.builder().withLang().withBrendingData().build();
        map.put("login", login);
        map.put("pass", pass);
        map.put("udid", udid);
        return ApiFactory.getUserApi().auth(map)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(this::flatUserData);
    }

    /**
     * Signs in with a promo code tied to the given event instead of a login and password, and
     * sends no branding data.
     */
    @Override
    public Observable<User> authByPromo(String qrCodeId, Integer currentEventId, String udid) {
        ApiMap map = ApiMap.builder().withLang().withCurrentEventId(currentEventId).withLang().build();
        map.put("promo", qrCodeId);
        map.put("udid", udid);
        return ApiFactory.getUserApi().authByPromo(map)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(this::flatUserData);
    }

    /**
     * The user's email is sent as the login together with the secret. The same user object then
     * goes to flatUserData, so its social fields are kept on the stored user.
     */
    @Override
    public Observable<User> socialAuth(User user, String secret, String udid) {
        ApiMap map = ApiMap.builder().withLang().withBrendingData().build();
        map.put("login", user.getEmail());
        map.put("secret", secret);
        map.put("udid", udid);

        return ApiFactory.getUserApi().authSocial(map)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(userInfo -> flatUserData(userInfo, user));
    }

    /**
     * Calls the same social endpoint as socialAuth but without a secret or udid. It emits the raw
     * user info and stores nothing.
     */
    @Override
    public Observable<UserInfoResponse> socialGetSecret(String email) {
        ApiMap map = ApiMap.builder().withLang().withBrendingData().build();
        map.put("login", email);

        return ApiFactory.getUserApi().authSocial(map)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(Observable::just);
    }

    @Override
    public Observable<User> register(String login, String pass, String name, String udid) {
        ApiMap map = ApiMap.builder().withLang().withBrendingData().build();
        map.put("login", login);
        map.put("pass", pass);
        map.put("name", name);
        map.put("udid", udid);
        return ApiFactory.getUserApi().register(map)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(this::flatUserData);
    }

    /**
     * Loads team data for the current event first and only then requests the profile, so the team
     * lookup at the end can find the user's team.
     */
    @Override
    public Observable<User> loadProfile() {
        // Profile calls add the session and the current event id to the language.
        ApiMap map = ApiMap.builder().withLang().withSession().withEventId().build();
        return RepositoryProvider.provideTeamRepository().load(AccessManager.getInstance().getCurrentEventId())
                .flatMap(resp -> ApiFactory.getUserApi().getProfile(map))
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(user -> {
                    // The stored current user's id is set on the response, so insertOrUpdate
                    // overwrites that user's record.
                    user.setId(getCurrentUser().getId());

                    final Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> realm1.insertOrUpdate(user));
                    realm.close();

                    // The team is attached after the Realm write, so it is part of the emitted
                    // object but not of that write.
                    user.setTeam(RepositoryProvider.provideTeamRepository().getTeam(user.getTeamId()));
                    return Observable.just(user);
                });
    }

    /**
     * Sends every editable profile field in one request. Text fields go in as given, social links
     * only when non-null, and visibility flags as the String.valueOf text of their values.
     */
    @Override
    public Observable<Void> setProfile(User user) {
        ApiMap map = ApiMap.builder().withLang().withSession().build();
        map.put("name", user.getName());
        map.put("title", user.getJobTitle());
        map.put("company", user.getCompany());
        map.put("phone", user.getPhone());
        map.put("skype", user.getSkype());
        map.put("desc", user.getDesc());

        final String socGoogle = user.getSocGoogle();
        final String socFacebook = user.getSocFacebook();
        final String socTwitter = user.getSocTwitter();
        final String socVkontakte = user.getSocVkontakte();
        final String socInstagram = user.getSocInstagram();;
        final String socLinkedIn = user.getSocLinkedIn();

        if (socGoogle != null) {
            map.put("soc_google", socGoogle);
        }
        if (socFacebook != null) {
            map.put("soc_fb", socFacebook);
        }
        if (socTwitter != null) {
            map.put("soc_twitter", socTwitter);
        }
        if (socVkontakte != null) {
            map.put("soc_vk", socVkontakte);
        }
        if (socVkontakte != null) {
            map.put("soc_vk", socVkontakte);
        }
        if (socInstagram != null) {
            map.put("instagram", socInstagram);
        }
        if (socLinkedIn != null) {
            map.put("linkedin", socLinkedIn);
        }

        map.put("show_phone", String.valueOf(user.getShowPhone()));
        map.put("show_email", String.valueOf(user.getShowEmail()));
        map.put("show_skype", String.valueOf(user.getShowSkype()));
        map.put("show_google", String.valueOf(user.getShowGoogle()));
        map.put("show_facebook", String.valueOf(user.getShowFacebook()));
        map.put("show_twitter", String.valueOf(user.getShowTwitter()));
        map.put("show_vk", String.valueOf(user.getShowVk()));
        map.put("show_instagram", String.valueOf(user.getShowInstagram()));
        map.put("show_linkedin", String.valueOf(user.getShowLinkedIn()));
        map.put("chatNotify", String.valueOf(user.getShowChat()));

        // Additional fields are sent under their own names, and fields with a null value are left
        // out.
        for (AdditionalField field : user.getAdditionalFields()) {
            if (field.getValue() != null) {
                map.put(field.getName(), field.getValue());
            }
        }

        // Emits a single null on success, while errors raised by handleError reach the subscriber
        // instead.
        return ApiFactory.getUserApi().setProfile(map)
                .flatMap(ApiResponse::handleError)
                .flatMap(resp -> Observable.just(null));
    }

    /**
     * A non-null path uploads that file as the multipart part "avatar" under its file name. A null
     * path calls the API overload that takes no body.
     */
    @Override
    public Observable<Void> changeAvatar(String filePath) {
        ApiMap map = ApiMap.builder().withLang().withSession().build();
        MultipartBody.Builder formBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (filePath != null) {
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            formBody.addFormDataPart("avatar", file.getName(), requestFile);

            return ApiFactory.getUserApi().changeAvatar(map, formBody.build())
                    .flatMap(ApiResponse::handleError)
                    .flatMap(resp -> Observable.just(null));

        } else {
            return ApiFactory.getUserApi().changeAvatar(map)
                    .flatMap(ApiResponse::handleError)
                    .flatMap(resp -> Observable.just(null));
        }
    }

    @Override
    public Observable<Void> updatePushToken(String token) {
        ApiMap map = ApiMap.builder().withLang().withSession().build();
        // When StringUtils.isEmpty reports the token empty, an empty string is sent in its place.
        map.put("android_push", StringUtils.isEmpty(token) ? "" : token);

        return ApiFactory.getUserApi().setProfile(map)
                .flatMap(ApiResponse::handleError)
                .flatMap(resp -> Observable.just(null));
    }

    /**
     * Looks up the user whose id AccessManager holds and returns a copy made by copyFromRealm,
     * since objects read from a Realm become invalid once it is closed. Returns null when no such
     * user is stored.
     */
    @Override
    public User getCurrentUser() {
        final Realm realm = Realm.getDefaultInstance();
        final int currentUserId = AccessManager.getInstance().getCurrentUserId();
        final User realmUser = realm.where(User.class).equalTo("id", currentUserId).findFirst();
        final User user = realmUser != null ? realm.copyFromRealm(realmUser) : null;
        realm.close();

        return user;
    }

    /**
     * Password changes go through the same profile endpoint as setProfile.
     */
    @Override
    public Observable<Void> changePass(String oldPass, String pass) {
        ApiMap map = ApiMap.builder().withLang().withSession().build();
        // The old password is sent only when non-empty, while the new one is always sent.
        if (StringUtils.isNonEmpty(oldPass)) {
            map.put("oldPass", oldPass);
        }
        map.put("pass", pass);

        return ApiFactory.getUserApi().setProfile(map)
                .flatMap(ApiResponse::handleError)
                .flatMap(resp -> Observable.just(null));
    }

    @Override
    public Observable<Void> resetPass(String email) {
        ApiMap map = ApiMap.builder().withLang().withBrendingData().build();
        map.put("email", email);

        return ApiFactory.getUserApi().resetPass(map)
                .flatMap(ApiResponse::handleError)
                .flatMap(resp -> Observable.just(null));
    }

    /**
     * Confirming a reset with its key signs the user in, so like the other sign-in flows it ends
     * in flatUserData.
     */
    @Override
    public Observable<User> resetPassConfirm(String key, String pass, String udid) {
        ApiMap map = ApiMap.builder().withLang().withBrendingData().build();
        map.put("key", key);
        map.put("newPass", pass);
        map.put("udid", udid);

        return ApiFactory.getUserApi().confirmResetPass(map)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(this::flatUserData);
    }

    @Override
    public Observable<Void> keepOnline() {
        ApiMap map = ApiMap.builder().withLang().withSession().build();

        return ApiFactory.getUserApi().keepOnline(map)
                .flatMap(ApiResponse::handleError)
                .flatMap(resp -> Observable.just(null));
    }

    @Override
    public Observable<Void> sendVersionIfNeed() {
        ApiMap map = ApiMap.builder().withLang().withSession().build();
        final String savedVersion = Hawk.get(Constants.STORE_APP_VERSION);
        // The version is the version name, a dot and the version code. For example, name 2.1 and
        // code 15 give "2.1.15".
        final String actualVersion = String.format(Locale.getDefault(), "%s.%d",
                BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);

        // When the stored version matches, no request is made and a single null is emitted.
        if (actualVersion.equals(savedVersion)) {
            return Observable.just(null);
        }
        map.put("appVersion", actualVersion);

        return ApiFactory.getUserApi().setProfile(map)
                .flatMap(ApiResponse::handleError)
                .flatMap(resp -> {
                    // The version is saved only after the server accepted it, so a failed send is
                    // retried on the next call.
                    Hawk.put(Constants.STORE_APP_VERSION, actualVersion);
                    return Observable.just(null);
                });
    }

    /**
     * Returns a detached copy of the session stored for the user and event, or null if none
     * exists. The Realm is closed on both paths.
     */
    @Override
    public UserSession getUserSession(int userId, Integer eventId) {
        Realm realm = Realm.getDefaultInstance();
        UserSession userSession = realm.where(UserSession.class)
                .equalTo("userId", userId)
                .equalTo("eventId", eventId)
                .findFirst();

        if (userSession == null) {
            realm.close();
            return null;
        }

        userSession = realm.copyFromRealm(userSession);
        realm.close();
        return userSession;
    }

    /**
     * Looks up the session of the user whose id AccessManager holds as current.
     */
    @Override
    public UserSession getCurrentUserSession(Integer eventId) {
        return getUserSession(AccessManager.getInstance().getCurrentUserId(), eventId);
    }

    /**
     * Replaces the user's session for the event in a single transaction. Any stored session with
     * the same user and event is deleted before the new one is inserted, so exactly one such
     * session exists after the call.
     */
    @Override
    public void putUserSession(int userId, Integer eventId, String sessionId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            UserSession userSession = new UserSession();
            // The key comes from the outer realm, not realm1, though both are the same default
            // instance. The user's older session for the event is dropped, so the new one is read.
            realm1.where(UserSession.class).equalTo("userId", userId).equalTo("eventId", eventId)
                    .findAll().deleteAllFromRealm();
            userSession.setId(UserSession.getNextKey(realm));
            userSession.setUserId(userId);
            userSession.setEventId(eventId);
            userSession.setSessionId(sessionId);

            realm1.insertOrUpdate(userSession);
        });
        realm.close();
    }
}
