package com.prirara.piano.music.moonlightpiano.Commonclasses;

/* App-wide values: the screen size, the launch flag and this app's ad slot on the publisher's panel. */
public class AppSettings {

    private static AppSettings instance;
    public static int defaultSlotId = 1;
    public static int screenWidth, screenHeight;
    public static int launchFlag;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
