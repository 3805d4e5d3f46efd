/*
 * Tests HomeScreen's ad grid against a local HTTP server. startPanel serves ads.json and images
 * from a temp folder and points the JVM's HTTP proxy at it, so plain-HTTP requests from the app
 * reach that server. Each test writes the ad list and then launches through Launch.launch, which
 * waits three seconds for network threads. The first test checks which ads are kept, how big their
 * images are and what a tap opens. The second checks that bad JSON or no network leaves the grid
 * empty.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.piano.free.magicvirtualpiano.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import publisher.Panel;

/* The other apps grid, fetched through the real HomeScreen from the publisher's panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsGridTest {

    private Path data;
    private HttpServer panel;

    @Before
    public void startPanel() throws Exception {
        data = Files.createTempDirectory("panel");
        // Port 0 lets the system pick a free port, which is read back from the server's address on
        // the next lines.
        panel = Panel.start(0, data);
        // These properties apply to http URLs opened through java.net. stopPanel clears them so
        // later tests don't use a stopped proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(panel.getAddress().getPort()));
    }

    @After
    public void stopPanel() {
        panel.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static String ad(String name, String url, int slot) {
        // The slot key is written sloatid, and the image is NAME.png, which the panel serves from
        // the same temp folder.
        return String.format("{\"name\":\"%s\",\"url\":\"%s\",\"sloatid\":%d,\"image\":\"%s.png\"}", name, url, slot, name);
    }

    private HomeScreen launch(boolean online, String ads) throws Exception {
        Files.write(data.resolve("ads.json"), ads.getBytes());
        return Launch.launch(online);
    }

    @Test
    public void gridShowsTheOtherAppsOfThisSlotNotInstalledAndATapOpensTheMarket() throws Exception {
        for (String name : new String[] {"Drums", "Guitar"}) {
            // Both ads reuse one sample picture, copied under each ad's name so the image request
            // for either finds a file.
            Files.copy(Paths.get("stubs/publisher/sample/drums.png"), data.resolve(name + ".png"));
        }
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registers com.example.installed with the package manager, so its ad is expected to be
        // left out.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // Of five ads only Drums and Guitar should show: Own carries the app's own package, Slot
        // is for slot 2 while AppSettings.defaultSlotId is 1, and Installed is on the device.
        HomeScreen home = launch(true, "[" + ad("Own", "com.prirara.piano.free.magicvirtualpiano", 1) + ","
                + ad("Slot", "com.example.slot", 2) + "," + ad("Installed", "com.example.installed", 1) + ","
                + ad("Drums", "com.example.drums", 1) + "," + ad("Guitar", "com.example.guitar", 1) + "]");

        ViewGroup grid = home.findViewById(R.id.recyler_grid_ads);
        assertEquals(2, grid.getChildCount());
        String[] names = {"Drums", "Guitar"};
        for (int i = 0; i < 2; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText());
            ImageView image = grid.getChildAt(i).findViewById(R.id.android_gridview_image_ads);
            // Each image is expected resized to a width of screenHeight / 5; for example, a 1920
            // px high screen gives 384 px.
            assertEquals(AppSettings.screenHeight / 5, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        }
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.guitar", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void badJsonOrOfflineLeavesTheGridEmpty() throws Exception {
        ViewGroup grid = launch(true, "not json").findViewById(R.id.recyler_grid_ads);
        assertEquals(0, grid.getChildCount());
        // Here the ad list is valid, so an empty grid shows that having no network alone stops the
        // fetch.
        grid = launch(false, "[" + ad("Drums", "com.example.drums", 1) + "]").findViewById(R.id.recyler_grid_ads);
        assertEquals(0, grid.getChildCount());
    }
}
