package com.prirara.piano.music.moonlightpiano.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.prirara.piano.free.magicvirtualpiano.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static HomeScreen launch() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void launchShowsFramesSetsTheDailyAlarmShowsTheAdAndCountsTheLaunch() {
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
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(1, Preferencemanager.getLaunchCount());
        assertEquals(home.getString(R.string.inter_ad), home.interstitialAd.adUnitId);
        assertTrue(home.interstitialAd.shown);
    }
}
