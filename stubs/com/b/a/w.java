package com.b.a;

/* Stand-in for the image loader's request: its builder a holds the size and the crop. */
public class w {

    public static class a {
        int targetWidth, targetHeight;
        public boolean f;
        public boolean g;
    }
}
