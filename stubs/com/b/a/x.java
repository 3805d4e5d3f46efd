package com.b.a;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/* Stand-in for the image loader's request creator: carries what AdAdapter sets
   (a: size and crop; c, f, d_3: placeholder; g, e_3: error image) and hands it on to Picasso. */
public class x {

    private final t picasso;
    private final Uri uri;
    public final w.a a = new w.a();
    public boolean c = true;
    public Drawable f, g;
    public int d_3, e_3;

    public x(t picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    public x a(int targetWidth, int targetHeight) {
        a.targetWidth = targetWidth;
        a.targetHeight = targetHeight;
        return this;
    }

    /**
     * Only the resource ids d_3 and e_3 reach Picasso; the drawables f and g are never applied,
     * unlike RequestCreator, which also accepts placeholder and error drawables.
     */
    public void a(ImageView target, final t.a callback) {
        RequestCreator request = picasso.picasso.load(uri);
        if (a.targetWidth > 0) {
            request.resize(a.targetWidth, a.targetHeight);
        }
        if (a.f) {
            request.centerCrop();
        }
        if (d_3 != 0) {
            request.placeholder(d_3);
        }
        if (e_3 != 0) {
            request.error(e_3);
        }
        request.into(target, new Callback() {
            @Override
            public void onSuccess() {
                callback.a();
            }

            @Override
            public void onError() {
                callback.a(new Exception("Image not loaded: " + uri));
            }
        });
    }
}
