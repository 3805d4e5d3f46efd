package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/* Stand-in for the ad service's interstitial ad: a requested ad loads at once and tells its
   listener on the main thread; showing it shows nothing. */
public class g {

    public String adUnitId;
    public boolean shown;
    private a_2 listener;

    public g(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Always reports a load without fetching anything, unlike a real interstitial.
     */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Only sets the flag; nothing is displayed.
     */
    public void a() {
        shown = true;
    }
}
