package com.prirara.piano.music.moonlightpiano;

import android.app.Activity;

/* The piano screen that HomeScreen's Play opens. The piano itself is not in this code,
   so this is a plain activity that starts. */
public class MainActivity extends Activity {
}
