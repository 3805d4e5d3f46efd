package com.a.a.a;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/* Stand-in for the app's string GET request: hands on to Volley's StringRequest. */
public class i extends StringRequest {

    public i(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, byte unused) {
        super(url, listener, errorListener);
    }
}
