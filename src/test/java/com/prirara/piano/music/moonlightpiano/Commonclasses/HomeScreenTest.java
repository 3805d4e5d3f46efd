/*
 * Tests what HomeScreen does on launch and on each control: the visible frames, the daily alarm,
 * the launch count, the interstitial, the rate popup, share, play, more apps, the exit dialog and
 * rateApp's web fallback, plus AlarmReceiver's reminder. Each test builds HomeScreen through
 * launch(), which also runs queued main-thread work, so posted callbacks such as the
 * interstitial's load have already run. Robolectric gives every test a fresh application with
 * empty preferences, so the launch count starts at 0 in each test.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.prirara.piano.free.magicvirtualpiano.R;
import com.prirara.piano.music.moonlightpiano.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static final String MARKET = "market://details?id=com.prirara.piano.free.magicvirtualpiano";

    private static HomeScreen launch() {
        // setup drives create, start, resume and makes the activity visible. idle then runs what
        // was posted to the main looper during those steps.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void launchShowsFramesSetsTheDailyAlarmShowsTheAdAndCountsTheLaunch() {
        // opened at 22:00 local time: the alarm is for tomorrow's 21:00
        TimeZone.setDefault(new SimpleTimeZone((int) (22 * AlarmManager.INTERVAL_HOUR
                - System.currentTimeMillis() % AlarmManager.INTERVAL_DAY), "late"));
        // The zone's offset is 22 h minus the time already past midnight UTC, so local time reads
        // 22:00. For example, at 10:30 UTC the offset is +11:30.
        HomeScreen home = launch();

        for (int id : new int[] {R.id.frmOpenCamera, R.id.frmShareWithFriends, R.id.frmmoreapp}) {
            assertTrue(home.findViewById(id).isShown());
        }
        AlarmManager am = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        // Together with hour 21, this shows tomorrow was chosen: today's 21:00 would already be
        // past at 22:00.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm's PendingIntent must target AlarmReceiver, which ties this schedule to the
        // reminder test below.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The first launch in a fresh test stores a count of 1.
        assertEquals(1, Preferencemanager.getLaunchCount());
        // The g class only keeps the unit id and a shown flag, so these fields are all the test
        // can observe of the ad.
        assertEquals(home.getString(R.string.inter_ad), home.interstitialAd.adUnitId);
        assertTrue(home.interstitialAd.shown);
    }

    @Test
    public void reminderIsPostedOnlyWhenTheAppWasNotOpenedTodayAndAStartClearsIt() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Preferencemanager.setSavedDay(today);
        // The broadcast is delivered on the main looper, so idle must run before the notifications
        // are checked.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        // today % 28 + 1 never equals today: 1 to 27 give 2 to 28, 28 gives 1, and 29 to 31 give 2
        // to 4.
        Preferencemanager.setSavedDay(today % 28 + 1);
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), reminder.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(HomeScreen.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // Starting HomeScreen is expected to cancel the reminder that is already posted.
        launch();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void ratePopupShowsOnLaunchesTwoToSevenThenEveryThirdFromTenToNineteen() {
        List<Integer> shownOn = new ArrayList<>();
        for (int count = 1; count <= 20; count++) {
            // Each launch raises the stored count by one, so count equals the launch number. A
            // launch counts as showing the popup when the list of shown dialogs grows during it.
            int shown = ShadowDialog.getShownDialogs().size();
            launch();
            if (ShadowDialog.getShownDialogs().size() > shown) {
                shownOn.add(count);
            }
        }
        // Launches 1, 8, 9 and 20 show nothing; from 10 the popup appears every third launch, at
        // 10 + 3k for k from 0 to 3.
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 10, 13, 16, 19), shownOn);
    }

    @Test
    public void ratingShowsTheButtonWhoseTapRatesTheAppAndClosesThePopup() {
        // The first launch shows no popup and the second, with count 2, does, so the latest dialog
        // is the rate popup.
        launch();
        HomeScreen home = launch();
        Dialog popup = ShadowDialog.getLatestDialog();
        Button button = popup.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());
        ((RatingBar) popup.findViewById(R.id.ratingBar)).setRating(4);
        // Setting four stars is expected to show the button with this label.
        assertEquals("Show your love on Playstore", button.getText().toString());
        button.performClick();
        assertFalse(popup.isShowing());
        // The tap opens the market page of the fixed package id in MARKET, not getPackageName().
        assertEquals(MARKET, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensTheChooserWithTheAppNameAndItsPlayStoreLink() {
        HomeScreen home = launch();
        home.findViewById(R.id.frmShareWithFriends).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The chooser's title and the wrapped SEND intent are read back from the chooser's extras.
        assertEquals("Share via...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.app_name)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    @Test
    public void playOpensMainActivity() {
        HomeScreen home = launch();
        home.findViewById(R.id.frmOpenCamera).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        // Starting MainActivity with the same intent shows that it launches without finishing at
        // once.
        assertFalse(Robolectric.buildActivity(MainActivity.class, play).setup().get().isFinishing());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        HomeScreen home = launch();
        home.findViewById(R.id.frmmoreapp).performClick();
        // The developer page URL is built from the developerName string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.developerName),
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Presses back, checks the exit dialog by its title, taps the given button and runs whatever
     * the tap posts to the main looper.
     */
    private static void answerExit(HomeScreen home, int button) {
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit..", shadowOf(exit).getTitle());
        exit.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksToExitWhereNoStaysRateUsRatesAndYesEnds() {
        HomeScreen home = launch();
        answerExit(home, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        answerExit(home, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(MARKET, shadowOf(home).getNextStartedActivity().getDataString());
        // No and Rate Us leave the activity running, so Yes can be tested last on the same screen.
        // ShadowProcess only records the process kill.
        answerExit(home, AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void rateAppOpensThePlayStorePageWhereNoMarketAppAnswers() {
        HomeScreen home = launch();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
        home.rateApp();
        assertEquals(page.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}
