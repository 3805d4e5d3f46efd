/*
 * Runs the app's full-screen start screen, where a user can play, share the app, open the
 * developer's store page or rate the app. onCreate stores the screen size in AppSettings,
 * schedules a daily 21:00 alarm, clears notifications, counts launches to decide whether to show
 * the rating popup, and fetches a JSON list of other apps when a network is up. showAds filters
 * that list into three parallel lists (names, image URLs, package ids) that AdAdapter and AdHolder
 * read by the same index. AppSettings.screenHeight must be set before any grid item is built,
 * because item sizes are derived from it.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.a.d;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.a.a.a.i;
import com.a.a.a.j;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.b.a.t;
import com.b.a.w;
import com.b.a.x;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.prirara.piano.free.magicvirtualpiano.R;
import com.prirara.piano.music.moonlightpiano.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its three tiles through a single onClick that compares the clicked view against the
 * stored frames.
 */
public class HomeScreen extends d implements View.OnClickListener {

    private AdView bannerAd;
    FrameLayout shareFrame;
    FrameLayout playFrame;
    FrameLayout moreAppsFrame;
    /**
     * Filled in onCreate from the resources' display metrics; the grid uses the copy kept in
     * AppSettings instead.
     */
    int screenWidth, screenHeight;
    /**
     * Static and refreshed on every onCreate, so it holds the connectivity seen at the most recent
     * launch.
     */
    public static boolean online = false;
    private String permissionLabel="Marshmallow Permission";
    public g interstitialAd;
    Random random = new Random();
    /**
     * Holds the last random.nextInt(2) result, 0 or 1, drawn when the more-apps tile is clicked.
     */
    int randomChoice = 0;
    AppSettings settings = AppSettings.getInstance();
    /**
     * A launch count above this value can trigger the rating popup.
     */
    private static int minStartCount = 1;
    private static int midStartCount = 2;

    /**
     * imageUrls, adNames and adTargetUrls are always appended together in showAds, so index k in
     * each describes the same app.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    ArrayList<String> adNames = new ArrayList<String>();
    ArrayList<String> adTargetUrls = new ArrayList<String>();
    private String categoryUrl = "http://www.publisher.example/Adminpanel/CategoryJson.php?category";
    private String productUrl = "http://www.publisher.example/Adminpanel/CategoryJson.php?product&id=";
    String imageBaseUrl = "http://www.publisher.example/Adminpanel/image/";
    private String adsUrl = "http://www.publisher.example/Adminpanel/CategoryJson.php?adz";
    private String playStoreUrl = "https://play.google.com/store/apps/details?id=";


    /**
     * Number of columns in the ad grid.
     */
    int columnCount = 5;
    /**
     * Only entries whose "sloatid" equals this value are shown.
     */
    int slotId = AppSettings.defaultSlotId;






    /**
     * Returns false when there is no active network, as in airplane mode, as well as when the
     * active network is not connected.
     */
    private boolean isConnected() {
        ConnectivityManager connMngr = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMngr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, since Android rejects window feature requests
        // made after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_home_screen);






        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        LinearLayout extras = (LinearLayout) findViewById(R.id.viewframe);
        ViewGroup.LayoutParams layoutParams = extras.getLayoutParams();

        shareFrame = (FrameLayout) findViewById(R.id.frmShareWithFriends);
        shareFrame.setOnClickListener(this);

        moreAppsFrame = (FrameLayout) findViewById(R.id.frmmoreapp);
        moreAppsFrame.setOnClickListener(this);

        playFrame = (FrameLayout) findViewById(R.id.frmOpenCamera);
        playFrame.setOnClickListener(this);


        // Metrics are read a second time into AppSettings' static fields, which AdAdapter and
        // AdHolder use to size images and cards.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AppSettings.screenWidth = displayMetrics.widthPixels;
        AppSettings.screenHeight = displayMetrics.heightPixels;

        //-----------Reset launchFlag-------------//
        AppSettings.launchFlag = 0;
        online = isConnected();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Writes the day of the month only when it changed, so the value saved is the day of the
        // latest launch.
        if (Preferencemanager.getSavedDay() != today) {
            Preferencemanager.setSavedDay(today);
        }

        /* Set the alarm to start at approximately 9:00 p.m. */
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        // If 21:00 has already passed today, the first trigger moves to tomorrow; a launch at
        // 22:30 schedules the next day at 21:00, while one at 08:00 schedules the same day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every launch,
        // so each setRepeating call replaces the earlier alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Schedule the alarm!
        AlarmManager am = (AlarmManager) this
                .getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pi);

        loadInterstitialAd();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, including any shown by the alarm.
        notificationManager.cancelAll();

        // The stored count is incremented first, then read back, so the first launch sees 1.
        Preferencemanager.setLaunchCount(Preferencemanager.getLaunchCount() + 1);
        int startCount = Preferencemanager.getLaunchCount();

        // With minStartCount 1, launches 2 through 7 always show the popup.
        if (startCount > minStartCount && startCount < 8)
        {
            Dialog dialog = createRatePopup();
            dialog.show();
        }
        else if (startCount > 8 && startCount < 20)//show once in 3 launches
        {
            // Among launches 9 to 19 the popup appears only when the count leaves remainder 1 when
            // divided by 3: launches 10, 13, 16 and 19.
            if (startCount % 3 == 1)
            {
                Dialog dialog = createRatePopup();
                dialog.show();
            }
        }


        // Connectivity is checked again here, and the ad list is requested only when the device is
        // online; otherwise the grid is never given an adapter.
        if(isConnected()) {
            //------------------Get ads Json-----------//
            i jsonObjReq = new i(adsUrl,
                    new Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The raw response string goes to showAds for parsing.
                            showAds(response);
                        }
                    }, new ErrorListener() {

                // Errors are ignored, so a failed request leaves the ad grid empty.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }, (byte) 0);
            j.a(HomeScreen.this).a(jsonObjReq);
        }
    }

    private void loadInterstitialAd() {
        // Each call builds a new object and overwrites the interstitialAd field.
        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.inter_ad));
        c_2 adRequest = new c_2.a().a();
        interstitialAd.a(adRequest);



        // Show the interstitial as soon as it has loaded
        interstitialAd.a(new a_2() {
            @Override
            public void a() {
                interstitialAd.a();
            }
        });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage("Do you wan to exit?");
        builder.setTitle("Exit..");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is finished and then the process is killed, so nothing in
                        // the app keeps running after the user confirms.
                        HomeScreen.this.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.setNeutralButton("Rate Us",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page, then closes the exit dialog without finishing the
                        // activity.
                        rateApp();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v) {

        if(v==shareFrame)
        {
            // The shared text carries the app name from resources and a store link built from this
            // package name.
            String shareBody = "Hey,"+"I'm using this "+getResources().getString(R.string.app_name)+" app and it is awesome.Just Install this app from PlayStore : "+"https://play.google.com/store/apps/details?id="+getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via..."));
        }

        else if (v == playFrame) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (v == moreAppsFrame) {
            // nextInt(2) returns 0 or 1, so loadInterstitialAd runs on about half of the clicks,
            // while the developer page opens on every click.
            randomChoice = random.nextInt(2);
            if (randomChoice == 1) {
                loadInterstitialAd();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/developer?id="
                            + getResources().getString(R.string.developerName)));
            startActivity(intent);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 101 is consumed here and not passed to super; any other code is
            // forwarded.
            case 101: {

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                return;
            }


            default: {
                super.onRequestPermissionsResult(requestCode, permissions,grantResults);
            }

        }
    }

    private Dialog createRatePopup() {
        // Every window call sits inside try blocks that only print stack traces, so a failure
        // while setting up leaves the dialog partly configured.
        Dialog d = null;
        try {
            d = new Dialog(this);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = d.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;

            d.getWindow().setAttributes(wmlp);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            d.getWindow().setGravity(Gravity.CENTER);
            d.setCanceledOnTouchOutside(true);
            try {
                d.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            d.setCancelable(true);
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RatingBar ratingBar = (RatingBar) d.findViewById(R.id.ratingBar);
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Layers 1 and 2 of the rating bar's drawable are tinted blue, and layer 0 takes the
        // notselected colour.
        stars.getDrawable(2).setColorFilter(
                getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(
                getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(
                getResources().getColor(R.color.notselected),
                PorterDuff.Mode.SRC_ATOP);

        final Button rateButton = (Button) d.findViewById(R.id.button);

        final boolean[] i = {false};
        final float[] ratingValue = {0};

        // The rate button's visibility and text change only after the rating changes; the rating
        // value itself is never read.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rateButton.setVisibility(View.VISIBLE);
                rateButton.setText("Show your love on Playstore");
            }
        });

        // The dialog is copied into a final local so that the anonymous listener can dismiss it.
        final Dialog dialog1 = d;
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rateApp();
                dialog1.dismiss();

            }
        });


        return d;

    }



    /*Opens this application's page in the market app, or on the Play Store website
    when no market app is available.*/

    protected final void rateApp() {
        // The market: scheme throws ActivityNotFoundException when no app handles it, which
        // switches to the https store address.
        String appUri = getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appUri));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + appUri));
            startActivity(intent);
        }
    }

    /**
     * Any installed package with this name returns true; a NameNotFoundException means it is
     * absent and returns false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    @Override
    protected void onPause() {
        // The null checks let these lifecycle methods run safely when no banner has been set up.
        if (bannerAd != null)
            bannerAd.b();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (bannerAd != null)
            bannerAd.a();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null)
            bannerAd.c();
        super.onDestroy();
    }

    // Lists other apps for this slot that are not installed yet and shows them in the grid
    private void showAds(String response) {
        try {
            // A JSONException at any entry stops the loop and skips the grid setup, leaving the
            // lists with the entries added before the failure.
            JSONArray ads = new JSONArray(response);
            for (int i = 0; i < ads.length(); i++) {
                JSONObject innerobj = ads.getJSONObject(i);
                // An entry is skipped when it names this app's own package, belongs to another
                // slot, or is already installed on the device.
                if (!innerobj.getString("url").equals(getPackageName())
                        && innerobj.getInt("sloatid") == slotId
                        && !isPackageInstalled(innerobj.getString("url"))) {
                    adNames.add(innerobj.getString("name"));
                    // The "image" field is a file name that gets appended to imageBaseUrl.
                    imageUrls.add(imageBaseUrl + innerobj.getString("image"));
                    adTargetUrls.add(innerobj.getString("url"));
                }
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
            RecyclerView adView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            adView.setHasFixedSize(true);
            adView.setLayoutManager(gridLayoutManager);
            // Only imageUrls is passed to the adapter; names and target package ids are read from
            // the activity's fields by index.
            adView.setAdapter(new AdAdapter(this, imageUrls));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads adNames and imageUrls from the outer activity by position, so its count, taken from
     * the passed list, must stay in step with those lists.
     */
    public final class AdAdapter extends RecyclerView.a {
         private Context context;
         ArrayList<String> urls = new ArrayList<>();
        public AdAdapter(Context context, ArrayList<String> urls) {
             this.context = context;
             this.urls = urls;
        }

        @Override

        public RecyclerView.t a(ViewGroup parent) {

                // Inflated with a null parent, so layout parameters from the item's root are not
                // tied to the grid's container.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.gridview_item_ads, null);

                AdHolder holder = new AdHolder(view);
                return holder;

        }

        @Override
        public void a(RecyclerView.t holder, int position) {

                AdHolder adHolder = (AdHolder) holder;

                adHolder.title.setText(adNames.get(position));
                // Both sides come from screen height so the image is square; a 1920-pixel-high
                // screen gives 384 by 384.
                int targetWidth = (AppSettings.screenHeight / 5);
                int targetHeight = (AppSettings.screenHeight / 5);

                t picasso = t.a(context);
                String imageUrl = imageUrls.get(position);
                x request;
                // A null URL still produces a request, with a null Uri, while a blank or
                // whitespace-only string throws IllegalArgumentException.
                if (imageUrl == null) {
                    request = new x(picasso, null);
                } else {
                    if (imageUrl.trim().length() == 0) {
                        throw new IllegalArgumentException("Path must not be empty.");
                    }
                    Uri uri = Uri.parse(imageUrl);
                    request = new x(picasso, uri);
                }
                x resized = request.a(targetWidth, targetHeight);
                // Center crop, then the app icon as placeholder and error image
                w.a builder = resized.a;
                // Sets builder.f only while builder.g is unset, and throws with the centerInside
                // message otherwise.
                if (builder.g) {
                    throw new IllegalStateException("Center crop can not be used after calling centerInside");
                }
                builder.f = true;
                // The placeholder fields d_3 and e_3 are written only after confirming resized.c
                // is true and resized.f and resized.g are null; any other state throws
                // IllegalStateException.
                if (!resized.c) {
                    throw new IllegalStateException("Already explicitly declared as no placeholder.");
                }
                if (resized.f != null) {
                    throw new IllegalStateException("Placeholder image already set.");
                }
                resized.d_3 = R.drawable.appicon;
                if (resized.g != null) {
                    throw new IllegalStateException("Error image already set.");
                }
                resized.e_3 = R.drawable.appicon;
                // The callback only prints a success or failure line, and the image view is filled
                // by this call.
                resized.a(adHolder.image, new t.a() {


                    @Override
                    public void a(Exception e) {
                        System.out.println(">>>ERROR..downloading image errorMessage.. of =");
                    }

                    @Override
                    public void a() {
                        System.out.println(">>>SUCCESS..downloading image..of =");
                    }

                });


        }


        @Override
        public int a() {

                // The size of the list passed to the constructor, which is the imageUrls list
                // filled by showAds.
                return urls.size();

        }
    }

    /**
     * Registers itself as the click listener for its whole item view and sizes the card when
     * created.
     */
    public final class AdHolder extends RecyclerView.t implements View.OnClickListener {

        TextView title;
        ImageView image;
        CardView  card;
        public AdHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            title = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
            card = (CardView) itemView.findViewById(R.id.card_view_ads_item);
            // Card size is derived from AppSettings.screenHeight; at 1920 pixels the card is 548
            // wide (1920 / 3.5) and 573 high (1920 / 3.35), after truncation to int.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();
            layoutParams.width = (int) (AppSettings.screenHeight / (3.5));
            layoutParams.height = (int) (AppSettings.screenHeight / (3.35));
        }

        @Override
        public void onClick(View v) {
            // The index returned by d() selects the package id from adTargetUrls, which lines up
            // with the name and image at the same index.
            int position = d();
            String appname = adTargetUrls.get(position);
            Uri uri = Uri.parse("market://details?id=" + appname);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a task of its own.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // When no app handles the market: link, the package id goes into a plain http
                // store address instead.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="+appname)));
            }

        }
    }




}
