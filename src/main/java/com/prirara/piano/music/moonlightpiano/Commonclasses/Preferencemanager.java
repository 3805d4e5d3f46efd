/*
 * Static getters and setters over one private SharedPreferences file, keyed savedDay and
 * launchCount; both read 0 until written. init must run first, because every method uses the
 * static field it sets.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;

/* The values that outlive the process: the day the app was last opened and the launch count.
   PianoApplication hands it its Context before any activity or receiver runs. */
public class Preferencemanager {

    private static SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences("piano_preferences", Context.MODE_PRIVATE);
    }

    public static int getSavedDay() {
        return preferences.getInt("savedDay", 0);
    }

    public static void setSavedDay(int day) {
        preferences.edit().putInt("savedDay", day).apply();
    }

    public static int getLaunchCount() {
        return preferences.getInt("launchCount", 0);
    }

    /**
     * apply writes to disk in the background, but the next get already sees the new value in
     * memory.
     */
    public static void setLaunchCount(int count) {
        preferences.edit().putInt("launchCount", count).apply();
    }
}
