/*
 * Holds the string keys used to pass values between screens through Intent extras, grouped into
 * nested classes by feature. Each constant is built once, when its class is initialised, by
 * createExtra, which adds a fixed namespace prefix. Because a key depends only on the name passed
 * in, groups that pass the same name share an identical key: SPEECH_ID, QUESTION_ID, PLACE_ID and
 * TIME each appear in more than one group.
 */
package pro.zensatro.zensatro.config;

/**
 * Intent extra keys. Each value is "pro.zensatro.ds50.extra." plus the given name, so "TITLE"
 * becomes "pro.zensatro.ds50.extra.TITLE".
 */
public final class Extras {

    public static final String EXTRA_ONLY_FAVORITE = createExtra("ONLY_FAVORITE");
    public static final String EXTRA_BANNER_SECTION = createExtra("BANNER_SECTION");
    /**
     * Top-level keys used across screens; EXTRA_TITLE and EXTRA_URL are generic and distinct from
     * group-specific title keys such as CHAT_TITLE.
     */
    public static final String EXTRA_TITLE = createExtra("TITLE");
    public static final String EXTRA_URL = createExtra("URL");
    public static final String EXTRA_ONLY_CHOISE = createExtra("ONLY_CHOISE");

    /**
     * The private constructor keeps this holder from being instantiated, so only its static keys
     * are used.
     */
    private Extras() {

    }



    /**
     * Plain concatenation with no validation, so the name is used exactly as given, including case
     * and spaces; a null name would append the text null.
     */
    private static String createExtra(String name) {
        return "pro.zensatro.ds50.extra." + name;
    }

    public static final class ExtrasAuth {
        public static final String EXTRA_EMAIL = createExtra("EMAIL");

    }

    public static final class ExtrasEvent {
        public static final String EXTRA_EVENTS_PERIOD = createExtra("EVENTS_PERIOD");
        public static final String EXTRA_CITY_FILTER = createExtra("CITY_FILTER");
        public static final String EXTRA_DATE_FILTER = createExtra("DATE_FILTER");

        public static final String EXTRA_ONLY_SCHEDULE = createExtra("ONLY_SCHEDULE");
        public static final String EXTRA_EVENT_ID = createExtra("EVENT_ID");
    }

    /**
     * EXTRA_SPEECH_ID and EXTRA_QUESTION_ID here produce the same strings as
     * ExtrasSpeechReminder.EXTRA_SPEECH_ID and the QUESTION_ID keys of ExtrasConsultation and
     * ExtrasQuest, so an Intent carrying more than one of them holds a single value under that
     * key.
     */
    public static final class ExtrasSpeech {
        public static final String EXTRA_SPEECH_ID = createExtra("SPEECH_ID");
        public static final String EXTRA_QUESTION_ID = createExtra("QUESTION_ID");
        public static final String EXTRA_SPEECH_DATE = createExtra("SPEECH_DATE");

        public static final String EXTRA_SECTION_ID = createExtra("SECTION_ID");
        /**
         * Same string as ExtrasPartner.EXTRA_PLACE_ID.
         */
        public static final String EXTRA_PLACE_ID = createExtra("PLACE_ID");
        public static final String EXTRA_ONLY_NOW = createExtra("ONLY_NOW");
    }

    public static final class ExtrasAttendee {
        public static final String EXTRA_ATTENDEE_ID = createExtra("ATTENDEE_ID");
        public static final String EXTRA_SET_NEW_TIME = createExtra("SET_NEW_TIME");

        /**
         * The value here is "EXTRA_TIME", so the key is "pro.zensatro.ds50.extra.EXTRA_TIME". It
         * does not match the "TIME" key used by the reminder groups.
         */
        public static final String EXTRA_TIME = createExtra("EXTRA_TIME");
        public static final String EXTRA_DATE = createExtra("EXTRA_DATE");
        /**
         * Unlike EXTRA_TIME and EXTRA_DATE, the name passed here has no EXTRA_ prefix inside the
         * key.
         */
        public static final String EXTRA_EXCEPT_MINE = createExtra("EXCEPT_MINE");

    }

    public static final class ExtrasSpeaker {
        public static final String EXTRA_SPEAKER_ID = createExtra("SPEAKER_ID");
    }

    public static final class ExtrasAdvert {
        public static final String EXTRA_ADVERT_ID = createExtra("ADVERT_ID");
    }

    public static final class ExtrasChat {
        public static final String EXTRA_CHATMATE_ID = createExtra("CHATMATE_ID");
        public static final String EXTRA_GROUP_ID = createExtra("GROUP_ID");
        public static final String EXTRA_CHAT_TITLE = createExtra("CHAT_TITLE");

    }

    public static final class ExtrasPartner {
        public static final String EXTRA_PARTNER_ID = createExtra("PARTNER_ID");
        public static final String EXTRA_PLACE_ID = createExtra("PLACE_ID");

    }

    /**
     * Every push name starts with PUSH_, and no other key in this class does, so push keys cannot
     * collide with screen-level keys such as SPEECH_ID or EVENT_ID, even in one Intent.
     */
    public static final class ExtrasPush {
        public static final String EXTRA_PUSH_TYPE = createExtra("PUSH_TYPE");

        public static final String EXTRA_PUSH_SPEECH_ID = createExtra("PUSH_SPEECH_ID");
        public static final String EXTRA_PUSH_EVENT_ID = createExtra("PUSH_EVENT_ID");

        public static final String EXTRA_PUSH_ADVERT_ID = createExtra("PUSH_ADVERT_ID");
        public static final String EXTRA_PUSH_CHATMATE_ID = createExtra("PUSH_CHATMATE_ID");
        public static final String EXTRA_PUSH_GROUP_ID = createExtra("PUSH_GROUP_ID");

        public static final String EXTRA_PUSH_CONSULTATION_ID = createExtra("PUSH_CONSULTATION_ID");
        public static final String EXTRA_PUSH_INVITE_ID = createExtra("PUSH_INVITE_ID");
        public static final String EXTRA_PUSH_MEETING_ID = createExtra("PUSH_MEETING_ID");

        public static final String EXTRA_PUSH_QUESTION_ID = createExtra("PUSH_QUESTION_ID");
        public static final String EXTRA_PUSH_NEWS_ID = createExtra("PUSH_NEWS_ID");

    }

    public static final class ExtrasSpeechReminder {
        public static final String EXTRA_SPEECH_ID = createExtra("SPEECH_ID");
        public static final String EXTRA_SPEECH_NAME = createExtra("SPEECH_NAME");
        public static final String EXTRA_USER_ID = createExtra("USER_ID");
        /**
         * Same key string as ExtrasMeetingReminder.EXTRA_TIME, so a value written through either
         * constant is found by the other.
         */
        public static final String EXTRA_TIME = createExtra("TIME");

    }

    public static final class ExtrasInterview {
        public static final String EXTRA_QUESTIONNAIRE_ID = createExtra("QUESTIONNAIRE_ID");
        public static final String EXTRA_SURVEY_ID = createExtra("SURVEY_ID");
    }

    public static final class ExtrasConsultation {
        public static final String EXTRA_QUESTION_ID = createExtra("QUESTION_ID");
    }

    public static final class ExtrasQuest {
        public static final String EXTRA_QUESTION_ID = createExtra("QUESTION_ID");
        public static final String EXTRA_PURCHASE_ID = createExtra("PURCHASE_ID");
        public static final String EXTRA_RESULT_MESSAGE = createExtra("RESULT_MESSAGE");
    }

    /**
     * TEAM_ID, the REFERENCE and ENTERTAINMENT names, MAP_ID and TWEET appear in no other group,
     * so each of these keys is unique in the class.
     */
    public static final class ExtrasTeam {
        public static final String EXTRA_TEAM_ID = createExtra("TEAM_ID");
    }

    public static final class ExtrasReferences {
        public static final String EXTRA_REFERENCE_ID = createExtra("REFERENCE_ID");
        public static final String EXTRA_REFERENCE_TITLE = createExtra("REFERENCE_TITLE");
    }

    public static final class ExtrasEntertainments {
        public static final String EXTRA_ENTERTAINMENT_ID = createExtra("ENTERTAINMENT_ID");
        public static final String EXTRA_ENTERTAINMENT_TITLE = createExtra("ENTERTAINMENT_TITLE");
    }

    public static final class ExtrasMap {
        public static final String EXTRA_MAP_ID = createExtra("MAP_ID");
    }

    public static final class ExtrasTwitter {
        public static final String EXTRA_TWEET = createExtra("TWEET");
    }

    public static final class ExtrasVendors {
        public static final String EXTRA_ACCEPTED = createExtra("ACCEPTED");
        public static final String EXTRA_INVITE_ID = createExtra("INVITE_ID");
        /**
         * This is the only field in the class whose name lacks the EXTRA_ prefix, though its value
         * is built the same way.
         */
        public static final String SHOW_MEETINGS = createExtra("SHOW_MEETINGS");

        public static final String EXTRA_INTERVAL_ID = createExtra("INTERVAL_ID");
        public static final String EXTRA_INTERVAL_DATE = createExtra("INTERVAL_DATE");
        /**
         * The name passed here ends with a space, so the key is
         * "pro.zensatro.ds50.extra.INTERVAL_START_TIME " with the trailing space. Any code that
         * writes this extra and any code that reads it must both use this constant.
         */
        public static final String EXTRA_INTERVAL_START_TIME = createExtra("INTERVAL_START_TIME ");
        public static final String EXTRA_INTERVAL_END_TIME = createExtra("INTERVAL_END_TIME");



    }

    public static final class ExtrasMeetingReminder {
        /**
         * MEETING_ID appears only here, while ExtrasPush uses PUSH_MEETING_ID, so push Intents and
         * reminder Intents carry the meeting id under different keys.
         */
        public static final String EXTRA_MEETING_ID = createExtra("MEETING_ID");
        public static final String EXTRA_MEETING_TEXT = createExtra("MEETING_TEXT");
        public static final String EXTRA_TIME = createExtra("TIME");

    }
}
