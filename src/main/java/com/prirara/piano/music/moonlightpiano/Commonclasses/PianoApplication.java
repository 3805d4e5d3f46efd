/*
 * Runs once per process: onCreate calls super first, then opens the preferences file that every
 * Preferencemanager getter and setter reads.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

import android.app.Application;

/* The app's process: gives Preferencemanager its Context before HomeScreen or AlarmReceiver runs. */
public class PianoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferencemanager.init(this);
    }
}
