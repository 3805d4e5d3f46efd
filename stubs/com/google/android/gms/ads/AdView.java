/*
 * Not a View here, unlike the real AdView.
 */
package com.google.android.gms.ads;

/* Stand-in for the ad service's banner view: HomeScreen never sets one, so it only has to compile. */
public class AdView {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
