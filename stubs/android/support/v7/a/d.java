package android.support.v7.a;

import android.app.Activity;

/* Stand-in for the support library's compat activity, which is no usable jar here: a plain Activity. */
public class d extends Activity {
}
