package pro.zensatro.zensatro.managers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import pro.zensatro.zensatro.BuildConfig;

/**
 * Менеджер конфигурации проекта
 */

public class ConfigurationManager {

    public static final int AUTH_TYPE_ORIGIN = 0;
    public static final int AUTH_TYPE_PROMO = 1;

    /**
     * SOURCE retention keeps this marker out of the compiled class, so it documents the
     * AUTH_TYPE_* values but nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthType {}

    /**
     * Volatile so a thread reading outside the lock sees a fully constructed instance, not just a
     * published reference.
     */
    private volatile static ConfigurationManager instance;
    private static final Object lock = new Object();

    private ConfigurationManager() {}

    /**
     * Получение экземпляра менеджера
     *
     * @return экземпляр
     */
    public static ConfigurationManager getInstance() {
        // Reading the volatile field once into a local avoids a second volatile read on the common
        // path where the instance already exists.
        ConfigurationManager localInstance = instance;
        if (localInstance == null) {
            synchronized (lock) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and entering the lock.
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new ConfigurationManager();
                }
            }
        }
        return localInstance;
    }

    /**
     * Включен ли трэкинг
     *
     * @return флаг
     */
    public boolean isTrackingEnabled() {
        return BuildConfig.IS_TRACKING_ENABLED;
    }

    /**
     * Включен ли краш-репорт
     *
     * @return флаг
     */
    public boolean isCrashlyticsEnabled() {
        return BuildConfig.IS_CRASHLYTICS_ENABLED;
    }

    /**
     * Проект в форме бренда
     *
     * @return флаг
     */
    public boolean isBrending() {
        return BuildConfig.IS_BRENDING;
    }

    /**
     * Проект в форме бренда для события
     *
     * @return флаг
     */
    public boolean isBrendingForEvent() {
        // Returns the same build flag as isBrending, so event branding cannot be switched
        // independently without changing this line.
        return BuildConfig.IS_BRENDING;
    }

    /**
     * Проект в форме бренда для организатора
     *
     * @return флаг
     */
    @SuppressWarnings("ConstantConditions")
    public boolean isBrendingForOrg() {
        // The "&& false" makes this always false whatever the build flag; the suppression silences
        // the constant-condition warning.
        return BuildConfig.IS_BRENDING && false;
    }

    /**
     * Тип авторизации
     *
     * @return тип
     */
    public @AuthType
    int getAuthType() {
        // Always the original auth type; AUTH_TYPE_PROMO is never returned here.
        return  AUTH_TYPE_ORIGIN;
    }

    /**
     * Debug-версия
     *
     * @return флаг
     */
    public boolean isDebug() {
        // Hard-coded false, independent of the build type.
        return false;
    }

    /**
     * Доступность английского языка
     *
     * @return флаг
     */
    public boolean isEnglishSupported() {
        return false;
    }

    /**
     * Поддержка VK
     *
     * @return флаг
     */
    public boolean isSocVkSupported() {
        return true;
    }

    /**
     * Поддержка Facebook
     *
     * @return флаг
     */
    public boolean isSocFacebookSupported() {
        return true;
    }

    /**
     * Поддержка Instagram
     *
     * @return флаг
     */
    public boolean isSocInstagramSupported() {
        return false;
    }

    /**
     * Поддержка Twitter
     *
     * @return флаг
     */
    public boolean isSocTwitterSupported() {
        return false;
    }

    /**
     * Поддержка LinkedIn
     *
     * @return флаг
     */
    public boolean isSocLinkedInSupported() {
        return false;
    }

    /**
     * Поддержка Google
     *
     * @return флаг
     */
    public boolean isSocGoogleSupported() {
        return true;
    }

    /**
     * Нужно ли авторизоваться для просмотра меропрятия
     *
     * @return флаг
     */
    public boolean needAuthForVisit() {
        return true;
    }

    /**
     * Нужно ли открыть профиль при авторизации (иначе главный экран)
     *
     * @return флаг
     */
    public boolean needOpenProfileAfterAuth() {
        return true;
    }

    /**
     * Выводить ли кнопку фильтров для списка докладов
     *
     * @return флаг
     */
    public boolean programShowFiltersButton() {
        return true;
    }

    /**
     * Выводить ли с список фильтров залы
     *
     * @return флаг
     */
    public boolean programShowHallsFilter() {
        return true;
    }

    /**
     * Выводить ли вкладки дней или секций для списка занятий
     *
     * @return флаг
     */
    public boolean programTabsBySection() {
        return false;
    }

    /**
     * Выводить ли секции в карточках занятий
     *
     * @return флаг
     */
    public boolean programShowSections() {
        return false;
    }

    /**
     * Использовать ли большой вид элемента в списке событий
     *
     * @return флаг
     */
    public boolean isEventListItemBig() {
        return true;
    }

    /**
     * Использовать ли фиксированные заголовки вкладок в списке занятий
     *
     * @return флаг
     */
    public boolean scheduleTabsDisabled(){
        return false;
    }
}
