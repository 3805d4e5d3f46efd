package com.prirara.piano.music.moonlightpiano.Commonclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/* The daily 21:00 alarm that HomeScreen sets. */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
