package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

/* Stand-in for the image loader: hands on to Picasso. */
public class t {

    final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * Returns a new wrapper on each call, unlike Picasso.with, which returns one shared instance.
     */
    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /* The callback: a() on success, a(Exception) on error. */
    public interface a {
        void a();

        void a(Exception e);
    }
}
