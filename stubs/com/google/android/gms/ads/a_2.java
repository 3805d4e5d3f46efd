package com.google.android.gms.ads;

/* Stand-in for the ad service's listener: a() is told that the ad has loaded. */
public abstract class a_2 {

    public void a() {
    }
}
