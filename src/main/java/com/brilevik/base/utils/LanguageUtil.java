/*
 * Persists a chosen UI language as an integer index plus a follow-system flag in one private
 * preferences file, and turns the stored index into a Locale or a language tag.
 * changeLanguageConfig stores an index and clears the flag; followSystemLanguage applies the
 * device default locale to the given context's resources and sets the flag. The readers map index
 * 1 to 4 to Japanese, Spanish, German and Italian, and any other value, including the default 0,
 * to US English.
 */
package com.brilevik.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {
    public static final String SP_NAME = "multi_language";

    public static final String CURRENT_LANGUAGE = "current_language";
    public static final String IS_FOLLOW_SYSTEM = "is_follow_system";

    /**
     * Stores the index without touching the current resources configuration, and a null context is
     * ignored. The two writes use separate editors with asynchronous apply, so they are not
     * committed as one step.
     */
    public static final void changeLanguageConfig(Context context, int language) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(CURRENT_LANGUAGE, language).apply();
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(IS_FOLLOW_SYSTEM, false).apply();
    }

    public static final void followSystemLanguage(Context context) {
        Resources resources = context.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        // Only the passed context's resources change. The stored index is kept, so the getters
        // below still return the last explicit choice after this call.
        configuration.locale = Locale.getDefault();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(IS_FOLLOW_SYSTEM, true).apply();
    }

    public static final Boolean isFollowSystemLanguage(Context context) {
        // Returns false until one of the two writers has run.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(IS_FOLLOW_SYSTEM, false);
    }

    public static final int getLanguageIndex(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(CURRENT_LANGUAGE, 0);
    }
    public static final Locale getLanguageLocale(Context context) {
        // Example: a stored 3 gives de_DE, while 7 or an unset key falls to the default branch and
        // gives en_US. getLanguage uses the same mapping, so the two switches must change
        // together.
        return switch (context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(CURRENT_LANGUAGE, 0)) {
            case 1 -> new Locale("ja", "JP");
            case 2 -> new Locale("es", "ES");
            case 3 -> new Locale("de", "DE");
            case 4 -> new Locale("it", "IT");
            default -> new Locale("en", "US");
        };
    }

    public static final String getLanguage(Context context) {
        return switch (context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(CURRENT_LANGUAGE, 0)) {
            case 1 -> "ja-JP";
            case 2 -> "es-ES";
            case 3 -> "de-DE";
            case 4 -> "it-IT";
            default -> "en-US";
        };
    }

    /**
     * True only for index 1, and ignores the follow-system flag.
     */
    public static Boolean isJpLanguage(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(CURRENT_LANGUAGE, 0) == 1;
    }

}
