/*
 * Static currency setting. It stays empty until LoadSettings reads the CurrencyString preference,
 * and also when that key is absent.
 */
package net.obbevik.homeinventory.utils;

import android.content.SharedPreferences;

/**
 * App-wide settings loaded from shared preferences.
 */
public class Constants {
    public static String CurrentCurrency = "";

    public static void LoadSettings(SharedPreferences prefs) {
        CurrentCurrency = prefs.getString("CurrencyString", "");
    }
}
