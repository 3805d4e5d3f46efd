package com.a.a.a;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/* Stand-in for the app's request queue: hands on to Volley's, one for the app. */
public class j {

    private static j instance;
    private final RequestQueue queue;

    private j(RequestQueue queue) {
        this.queue = queue;
    }

    public static synchronized j a(Context context) {
        if (instance == null) {
            instance = new j(Volley.newRequestQueue(context.getApplicationContext()));
        }
        return instance;
    }

    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
