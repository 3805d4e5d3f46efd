/*
 * Every field is static, so the object from getInstance carries no state of its own; callers read
 * and write the values directly on the class.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

/* App-wide values: the screen size, the launch flag and this app's ad slot on the publisher's panel. */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();
    public static int defaultSlotId = 1;
    public static int screenWidth, screenHeight;
    public static int launchFlag;

    public static AppSettings getInstance() {
        return instance;
    }
}
