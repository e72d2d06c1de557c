/*
 * Stores the user's language choice as an int in SPUtils' default preferences and applies the
 * matching Locale to Android resources. init must run once before getInstance, attachBaseContext
 * or updateLanguage; otherwise getInstance throws IllegalStateException. From Android N,
 * attachBaseContext wraps the given context in a new configuration context. On older versions it
 * instead rewrites the configuration of the context kept from init. updateLanguage saves a new
 * choice and reapplies it to that kept context.
 */
package com.rennofen.mall.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * 多语言设置
 */
public class MultiLanguageUtil {

    public static final String SAVE_LANGUAGE = "save_language";
    private static final String TAG = "MultiLanguageUtil";
    private Context context;
    private static MultiLanguageUtil instance;

    /**
     * Values stored under SAVE_LANGUAGE; any other stored number is read as simplified Chinese by
     * getSavedLocale.
     */
    public class LanguageType {
        //跟随系统
        public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
        //简体中文
        public static final int LANGUAGE_CHINESE_SIMPLIFIED = 1;
        //英文
        public static final int LANGUAGE_EN = 2;
    }

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    private Locale getSavedLocale() {

        // When nothing is stored, the default argument selects following the system.
        switch (SPUtils.getInstance().getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM)) {

            case LanguageType.LANGUAGE_FOLLOW_SYSTEM:
                return getSysLocale();
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            default:
                return Locale.SIMPLIFIED_CHINESE;

        }
    }

    /**
     * 将保存的语言应用到 context
     *
     * @param context
     * @return
     */
    public static Context attachBaseContext(Context context) {
        // From Android N the locale is applied by creating a new configuration context, which the
        // caller must use in place of the original.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context);
        }
        // Below N the configuration is updated in place on the context held since init, and the
        // passed context is returned unchanged.
        getInstance().setConfiguration();
        return context;
    }

    /**
     * 判断两个Locale是否归属同一个国家
     *
     * @param l1 Locale
     * @param l2 Locale
     * @return true if the cases is the same
     */
    @SuppressWarnings("unused")
    public static boolean equalsCountry(Locale l1, Locale l2) {
        // Compares language first, then country: zh_CN and zh_TW share a language but fail on
        // country.
        return equalsLanguage(l1, l2)
                && l1.getCountry().equals(l2.getCountry());
    }

    /**
     * 判断两个Locale是否使用同一种语言
     *
     * @param l1 locale
     * @param l2 locale
     * @return true if the cases is the same
     */
    @SuppressWarnings("all")
    public static boolean equalsLanguage(Locale l1, Locale l2) {
        return l1.getLanguage().equals(l2.getLanguage());
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }
        return instance;
    }

    /**
     * Double-checked creation under the class lock; later calls keep the first context.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil(context);
                }
            }
        }
    }

    public int getLanguageType() {
        int language = SPUtils.getInstance().getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        if (language == LanguageType.LANGUAGE_CHINESE_SIMPLIFIED) return LanguageType.LANGUAGE_CHINESE_SIMPLIFIED;
        if (language == LanguageType.LANGUAGE_EN) return LanguageType.LANGUAGE_EN;
        if (language == LanguageType.LANGUAGE_FOLLOW_SYSTEM) return LanguageType.LANGUAGE_FOLLOW_SYSTEM;
        // Unrecognised stored values pass through unchanged here, although getSavedLocale maps
        // them to simplified Chinese.
        return language;
    }


    public Locale getSysLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Resources.getSystem reflects the device locale rather than any override made on the
            // app's resources; from N the first entry of the locale list is used.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    public void setConfiguration() {
        Locale savedLocale = getSavedLocale();
        Configuration configuration = context.getResources().getConfiguration();
        // setLocale exists from API 17; earlier versions assign the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(savedLocale);
        } else {
            configuration.locale = savedLocale;
        }
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void updateLanguage(int languageTypeId) {
        // Persists first so that getSavedLocale, called inside setConfiguration, reads the new
        // value.
        SPUtils.getInstance().put(SAVE_LANGUAGE, languageTypeId);
        getInstance().setConfiguration();
    }

    /**
     * 如果 SDK >= 24 需要使用方法进行处理
     * <p>
     * 复写{@link Activity #attachBaseContext(Context)},
     * {@link Activity #createConfigurationContext(Configuration)}
     * 可调用 attachBaseContext 方法得到的 {@link Context},以使配置立即生效
     *
     * @param context base context
     * @return context
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Reads the saved locale at call time, so contexts created after updateLanguage pick up
        // the new choice.
        configuration.setLocale(getInstance().getSavedLocale());
        return context.createConfigurationContext(configuration);
    }
}
