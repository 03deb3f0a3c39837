/*
 * Shared app-wide settings: refresh periods, delays, an image size limit, key names for stored
 * values and a policy page location.
 */
package pro.zensatro.zensatro.config;

public class Constants {
    // base config
    public static final int MAX_IMAGE_SIZE_IN_GALLERY = 1080;
    public static final int SURVEY_UPDATE_PERIOD_SEC = 20;
    public static final int GALLERY_UPDATE_PERIOD_SEC = 600;
    /**
     * These two chat periods are in milliseconds, unlike the _SEC values above: 5 * 1000 gives 5
     * seconds while the app is in use, and 60 * 1000 gives one minute in the background.
     */
    public static final int CHAT_UPDATE_PERIOD_IN_APP = 5 * 1000;
    public static final int CHAT_UPDATE_PERIOD_BACKGROUND = 60 * 1000;
    public static final String QUEST_PRIZE_SHOW = "PRIZE_SHOW";

    // store keys
    public static final String STORE_BRENDING_EVENT_ID = "BRENDING_EVENT_ID";
    public static final String STORE_APP_VERSION = "APP_VERSION";
    public static final String STORE_SELFIE_IMAGE_URL = "SELFIE_IMAGE_URL";

    public static final String SOCIAL_PDN_URL = "https://org.events-portal.example/custom/html/policy_pdn.html";

    public static final int QUESTIONNAIRE_DELAY_UPDATING = 10000;
    public static final int QUEST_DELAY_UPDATING = 10000;
    public static final int SEARCH_PLACEHOLDER_DURATION = 150;
    public static final int SEARCH_DELAY = 200;

    public static final int DELAY_FOR_CLOSE = 2000;
    public static final int BANNER_DELAY = 10000;
}
