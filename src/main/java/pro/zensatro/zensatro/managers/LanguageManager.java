/*
 * Eager singleton that picks one of two language codes from the device locale in init. Until init
 * runs, getLangCode returns the Russian default.
 */
package pro.zensatro.zensatro.managers;

import android.content.Context;

import java.util.Locale;

/**
 * Менеджер языка: код языка, с которым приложение обращается к серверу
 */
public class LanguageManager {

    private static final String LANG_RU = "ru";
    private static final String LANG_EN = "en";

    private static final LanguageManager instance = new LanguageManager();

    private String langCode = LANG_RU;

    private LanguageManager() {}

    public static LanguageManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // English is chosen only when ConfigurationManager allows it and the locale's language is
        // "en". For example, a German locale gives ru, and so does an English locale while the
        // English flag is off.
        boolean english = ConfigurationManager.getInstance().isEnglishSupported()
                && LANG_EN.equals(locale.getLanguage());
        langCode = english ? LANG_EN : LANG_RU;
    }

    public String getLangCode() {
        return langCode;
    }
}
