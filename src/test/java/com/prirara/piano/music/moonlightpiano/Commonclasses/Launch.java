/*
 * Test helper and runnable entry point. launch sets Robolectric's connectivity to a connected
 * Wi-Fi network or to none, builds HomeScreen, then alternates real sleeps with main-looper time
 * so that responses from network threads are delivered. start prints the visible view tree, one
 * line per view with its class, resource name and text, indented two spaces per level. AdsGridTest
 * reuses launch for its grid checks.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/* The app's start: launches HomeScreen under Robolectric, its host here, online, lets it run
   for three seconds, then prints the views that it shows.
   Run: mvn -q test -Dtest=Launch [-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT] */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        print(launch(true).getWindow().getDecorView(), "");
    }

    /* Starts HomeScreen online or offline, then lets the main thread take for three seconds
       what the network threads deliver. */
    static HomeScreen launch(boolean online) throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline sets no active network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Thirty rounds of 100 ms, about three seconds in all: each sleep lets background threads
        // progress in real time, and idleFor runs the main-looper tasks due within the next 100 ms
        // of looper time.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return home;
    }

    private static void print(View view, String indent) {
        // Views that are INVISIBLE or GONE are skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has NO_ID, which is -1, so only positive ids are looked up.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
