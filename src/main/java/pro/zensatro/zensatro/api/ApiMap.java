/*
 * Builds maps of query parameters for backend requests from the app's current state: language
 * code, session id, event id and branding event or organization ids. A Builder fills a single
 * ApiMap through chained with* calls. A later call that writes the same key overwrites the earlier
 * value. build() returns that map, and buildIntoQuery() turns it into a URL-encoded query string.
 */
package pro.zensatro.zensatro.api;

import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.repository.RepositoryProvider;

/**
 * Backed by HashMap, so entry order, and with it the parameter order in buildIntoQuery, is not
 * fixed.
 */
public final class ApiMap extends HashMap<String, String> {

    private static final String PARAM_LANG = "l";
    private static final String PARAM_EVENT_ID = "eventId";
    private static final String PARAM_SESSION = "sessionId";

    private static final String PARAM_BRENDING_EVENT_ID = "brendingEventId";
    private static final String PARAM_BRENDING_ORG_ID = "brendingOrgId";

    /**
     * Private, so instances come only from Builder.
     */
    private ApiMap() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The Java platform always supports UTF-8, so the catch only turns the checked exception into
     * an unchecked one.
     */
    private static String urlEncodeUTF8(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Example: {"l":"en","eventId":"312"} becomes "l=en&eventId=312", in HashMap order. Spaces
     * become "+". A null key or value throws NullPointerException at toString().
     */
    private static String urlEncodeUTF8(Map<?,?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?,?> entry : map.entrySet()) {
            // "&" goes only between entries, so an empty map yields an empty string.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s",
                    urlEncodeUTF8(entry.getKey().toString()),
                    urlEncodeUTF8(entry.getValue().toString())
            ));
        }
        return sb.toString();
    }

    public static class Builder {

        private ApiMap apiMap = new ApiMap();

        private Builder() {
        }

        public Builder withLang() {
            String lang = LanguageManager.getInstance().getLangCode();
            apiMap.put(PARAM_LANG, lang);
            return this;
        }

        /**
         * When there is no current session, the sessionId parameter is left out rather than sent
         * empty.
         */
        public Builder withSession() {
            UserSession userSession =
                    RepositoryProvider.provideUserRepository().getCurrentUserSession(null);
            if (userSession != null) {
                apiMap.put(PARAM_SESSION, userSession.getSessionId());
            }
            return this;
        }

        /**
         * Example: withEventId(312) puts eventId=312, while withEventId(0) puts brendingOrgId with
         * BuildConfig.BRENDING_ORG_ID (0 in this build) and no eventId.
         */
        public Builder withEventId(int eventId) {
            if (eventId == 0) {
                apiMap.put(PARAM_BRENDING_ORG_ID, String.valueOf(BuildConfig.BRENDING_ORG_ID));
            } else {
                apiMap.put(PARAM_EVENT_ID, String.valueOf(eventId));
            }
            return this;
        }

        /**
         * Unlike the int overload, this always writes eventId, even when AccessManager reports 0.
         */
        public Builder withEventId() {
            AccessManager manager =
                    AccessManager.getInstance();
            int eventId = manager.getCurrentEventId();
            apiMap.put(PARAM_EVENT_ID, String.valueOf(eventId));
            return this;
        }

        /**
         * Adds nothing unless branding is on. Example: with nothing stored, Hawk returns 0, the
         * fallback gives 312, and brendingEventId=312 is added.
         */
        public Builder withBrendingEventId() {
            ConfigurationManager manager =
                    ConfigurationManager.getInstance();
            if (manager.isBrending()) {
                int eventId = Hawk.get(
                        Constants.STORE_BRENDING_EVENT_ID,
                        0
                );
                // Fall back to the event built into the app when none is stored
                if (eventId <= 0) {
                    eventId = BuildConfig.BRENDING_EVENT_ID;
                }
                // This check matters only if BuildConfig.BRENDING_EVENT_ID is itself not positive;
                // then the parameter is omitted.
                if (eventId > 0) {
                    apiMap.put(PARAM_BRENDING_EVENT_ID, String.valueOf(eventId));
                }
            }
            return this;
        }

        /**
         * Same zero rule as withEventId(int), but a nonzero id goes under brendingEventId instead
         * of eventId.
         */
        public Builder withCurrentEventId(int eventId) {
            if (eventId == 0) {
                apiMap.put(PARAM_BRENDING_ORG_ID, String.valueOf(BuildConfig.BRENDING_ORG_ID));
            } else {
                apiMap.put(PARAM_BRENDING_EVENT_ID, String.valueOf(eventId));
            }
            return this;
        }

        /**
         * With org branding this adds brendingOrgId. With event branding it hands off to
         * withBrendingEventId, which checks isBrending again. With no branding it adds nothing.
         */
        public Builder withBrendingData() {
            ConfigurationManager manager =
                    ConfigurationManager.getInstance();
            if (manager.isBrending()) {
                if (!manager.isBrendingForOrg()) {
                    return withBrendingEventId();
                }
                apiMap.put(PARAM_BRENDING_ORG_ID, String.valueOf(BuildConfig.BRENDING_ORG_ID));
            }
            return this;
        }

        public Builder withBrendingOrgId() {
            ConfigurationManager manager =
                    ConfigurationManager.getInstance();
            // Checks only isBrendingForOrg, not isBrending, unlike withBrendingData.
            if (manager.isBrendingForOrg()) {
                apiMap.put(PARAM_BRENDING_ORG_ID, String.valueOf(BuildConfig.BRENDING_ORG_ID));
            }
            return this;
        }

        /**
         * Returns the builder's own map rather than a copy, so with* calls made after build still
         * change it.
         */
        public ApiMap build() {
            return apiMap;
        }

        public String buildIntoQuery() {
            return urlEncodeUTF8(apiMap);
        }
    }
}
