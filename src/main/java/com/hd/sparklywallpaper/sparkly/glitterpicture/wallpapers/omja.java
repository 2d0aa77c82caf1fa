/*
 * Runs the entry screen. It reads counters and strings from the "tongue" preferences and parses
 * the stored JSON into hannover. From these it chooses one of two messages, decides whether to
 * hide the second button, and may hand the order31 or order32 lines to AdManager. The primary
 * button either opens this app's page by openAppPage (counted in "railway"), opens a stored store
 * link, or moves on to jones. The secondary button starts an AdManager step or closes the screen.
 * The "listener" preference, written here and by jones, tells onResume whether to keep this screen
 * or finish it.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class omja extends Activity {

    String listener;
    Button primaryButton;
    Button secondaryButton;
    String primaryId;
    String secondaryId;
    String homeListener;
    String interstitialListener;
    String launchListener;
    String tertiaryId;
    String keynote;
    String firewalls;
    /**
     * The counters below are snapshots of preference longs. railwayCount and latterCount are also
     * updated in memory whenever this class increments their stored values.
     */
    long autoCount;
    long soldierCount;
    long mixerCount;
    long baseballCount;
    long lossCount;
    long railwayCount;
    long latterCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String targetPackage;
    String urlPrefix;
    String storePrefix;
    String unused;
    String fare;
    String alcohol;
    String prescribed;
    String reflector;
    String breadth;
    String porto;
    String shareText;
    String routines;
    String emptyDefault;
    /**
     * Parsed from "sims", falling back to the "aims" string. One of them must hold a decimal
     * integer, or onCreate throws NumberFormatException.
     */
    int intentFlags;
    String simsDefault;
    String expectedCertificate;
    long resumeCount; // this will help keep a count of the resumes.

    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting to zero on each creation makes the first onResume count as the start rather
        // than a return.
        resumeCount = 0;
        config = new hannover();

        prefs = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE);
        listener = prefs.getString("sided", "");
        primaryId = prefs.getString("suman", "");
        secondaryId = prefs.getString("quincy", "");
        homeListener = prefs.getString("aditya", "");
        interstitialListener = prefs.getString("needless", "");
        launchListener = prefs.getString("comic", "");
        tertiaryId = prefs.getString("effected", "");
        keynote = prefs.getString("keynote", "");
        firewalls = prefs.getString("firewalls", "");
        targetPackage = prefs.getString("brooke", "");
        emptyDefault = "";
        fare = prefs.getString("fare", emptyDefault);
        alcohol = prefs.getString("alcohol", emptyDefault);
        prescribed = prefs.getString("prescribed", emptyDefault);
        reflector = prefs.getString("reflector", emptyDefault);
        breadth = prefs.getString("breadth", emptyDefault);
        porto = prefs.getString("porto", emptyDefault);
        routines = prefs.getString("routines", emptyDefault);
        urlPrefix = prefs.getString("church", "");
        shareText = prefs.getString("examples", "");
        storePrefix = prefs.getString("overdrive", "");
        unused = prefs.getString("canvas", "");

        simsDefault = prefs.getString("aims", "");
        expectedCertificate = prefs.getString("homosexual", "");
        // This parse runs before the layout is set, so a bad value stops creation before any view
        // exists.
        intentFlags = Integer.parseInt(prefs.getString("sims", simsDefault));

        // Stores this screen's own listener value so a later resume can tell that nothing else
        // changed it.
        SharedPreferences.Editor editor = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE).edit();
        editor.putString("listener", listener).apply();

        Gson gson = new Gson();
        String json = prefs.getString("shishirkumar", "{}");
        // Replaces the placeholder from above. Settings not stored yet parse as an empty object;
        // certify and mountain are still used without null checks.
        config = gson.fromJson(json, hannover.class);


        autoCount = prefs.getLong("auto", 0);
        soldierCount = prefs.getLong("soldier", 0);
        mixerCount = prefs.getLong("mixer", 0);
        baseballCount = prefs.getLong("baseball", 0);
        lossCount = prefs.getLong("loss", 0);
        railwayCount = prefs.getLong("railway", 0);
        latterCount = prefs.getLong("latter", 0);

        boolean launchPrime = false; // by default it will not be launched.

        setContentView(R.layout.melbourne);

        primaryButton = findViewById(R.id.alteration);
        TextView tv = findViewById(R.id.headache);
        primaryButton.setText(prefs.getString("precedence", ""));

        secondaryButton = findViewById(R.id.activity);
        secondaryButton.setText(prefs.getString("result", ""));

        primaryButton.setOnClickListener(new PrimaryClickListener(this));
        secondaryButton.setOnClickListener(new SecondaryClickListener(this));

        Button closeButton = findViewById(R.id.truck);
        RatingBar rate = findViewById(R.id.cunningham);
        // The rating bar stays hidden unless the second message is chosen below.
        rate.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // A missing order31 becomes empty, so freelance gives zero limits and launchPrime stays
        // false.
        if (config.order31 == null) {
            config.order31 = "";
        }
        AdManager.init(this);

        freelance config3 = new freelance(config.order31);
        if (AdManager.getDailyImpressions(this, primaryId) < config3.limitOne
                && AdManager.getDailyAwards(this, primaryId) < config3.limitTwo
                && prefs.getLong("railway", 0) < 1
                && prefs.getBoolean("todo", false) == true
                && AdManager.shouldShowAd(this, primaryId, config3.rangeStart, config3.rangeSize, config3.rangeEnd)
                ) {
            launchPrime = true;
        }

        // The first message is shown if any of these hold: tertiaryId has a nonzero count,
        // launchPrime is set, the page was already opened (railway at least 1), or the second
        // button has been hidden five times. Otherwise the second message and the rating bar
        // appear.
        if (AdManager.getDailyImpressions(this, tertiaryId) != 0
                || launchPrime == true
                || railwayCount >= 1
                || latterCount >= 5
                ) {
            tv.setText(prefs.getString("fingers", ""));
        } else {
            tv.setText(prefs.getString("farukhfarokh", ""));
            rate.setVisibility(View.VISIBLE);

            gson = new Gson();
            json = prefs.getString("shishirkumar", "{}");
            config = gson.fromJson(json, hannover.class);
            if (config.order32 == null) {
                config.order32 = "";
            }
            freelance config2 = new freelance(config.order32);
            if (
                    (
                            prefs.getBoolean("todo", false) == false
                                    || AdManager.getDailyImpressions(this, tertiaryId) == 0
                    )

                            && (
                            autoCount + soldierCount > config.rate
                                    && config.certify.equals(expectedCertificate)
                    )

                            ||

                            (
                                    mixerCount + baseballCount > 15
                                            && autoCount + soldierCount > 1
                            )

                    ) {
                // Hides the second button and re-centres the first. Passing 0 to addRule removes
                // ALIGN_PARENT_RIGHT so it cannot fight CENTER_IN_PARENT.
                secondaryButton = findViewById(R.id.activity);
                secondaryButton.setVisibility(View.GONE);

                primaryButton = findViewById(R.id.alteration);
                RelativeLayout.LayoutParams buttons = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                buttons.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                buttons.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(buttons);

                // Increments "latter" both in preferences and in memory, so PrimaryClickListener's
                // latterCount < 5 test sees it at once. After five hides, the first message is
                // always chosen.
                editor = prefs.edit();
                editor.putLong("latter", prefs.getLong("latter", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE);
                latterCount = latterCount + 1;
            }



        }

        tv = findViewById(R.id.surprised);
        tv.setText(prefs.getString("inhibition", ""));
        tv = findViewById(R.id.bethel);
        tv.setText(prefs.getString("kunja", ""));

        // Runs after the message and buttons are set, using the order31 values parsed earlier.
        if (launchPrime == true) {
            AdManager.setAdType(config3.category);
            AdManager.loadAd(config3.url, this, config3.value, primaryId);
        }

        // config may have been re-parsed in the else branch, so order32 is guarded again before
        // this second parse.
        if (config.order32 == null) {
            config.order32 = "";
        }
        freelance config2 = new freelance(config.order32);
        // Unlike the order31 check and SecondaryClickListener, this test does not call
        // AdManager.shouldShowAd. It passes secondaryId and the link to showAd.
        if  (AdManager.getDailyImpressions(this, secondaryId) < config2.limitOne
                && AdManager.getDailyAwards(this, secondaryId) < config2.limitTwo
                && prefs.getLong("railway", 0) < 1
                && prefs.getBoolean("todo", false) == true
                ){
            AdManager.setAdType(config2.category);
            AdManager.showAd(config2.url, this, secondaryId);

        }

    }

    /**
     * remoteConfig is parsed once, when the listener is built during onCreate. Later changes to
     * the stored JSON are not seen by clicks.
     */
    class PrimaryClickListener implements View.OnClickListener {
        final omja activity;
        hannover remoteConfig;

        PrimaryClickListener(omja activity) {
            remoteConfig = new Gson().fromJson(prefs.getString("shishirkumar", ""), hannover.class);

            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            // First choice, taken while nothing has been counted yet. Opens this app's own page
            // through openAppPage, then persists railway + 1 and updates railwayCount. If it throws
            // ActivityNotFoundException, the counter is not incremented and the screen closes.
            if (AdManager.getDailyImpressions(activity, tertiaryId) == 0
                    && railwayCount < 1
                    && latterCount < 5)
            {
                try {
                    openAppPage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("railway", 1 + activity.prefs.getLong("railway", 0));
                    activity.editor.apply();
                    // Matches the write above so later checks read the updated preferences.
                    prefs = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE);
                    railwayCount = railwayCount + 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else if (
                    (
                            (autoCount + soldierCount) % 2 == 0
                                    && remoteConfig.mountain.toLowerCase().equals(keynote)
                    )
                            ||
                            (
                                    remoteConfig.mountain.toLowerCase().equals(firewalls)
                            )
                    ) {
                // Taken when mountain, lower-cased, equals keynote and auto+soldier is even (for
                // example 3+1 = 4), or when it equals firewalls. mountain must be non-null. The
                // link is storePrefix plus the stored "bats" value, with intentFlags added.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(storePrefix + activity.prefs
                                .getString("bats", "")));
                intent.addFlags(intentFlags);
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE).edit();
                    // Recording launchListener means onResume, unless that value equals one of its
                    // three known values, finds no match and finishes this screen on return.
                    editor.putString("listener", launchListener).apply();
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }


            } else {
                // handle go to the next activity.
                activity.startActivity(
                        new Intent(activity, jones.class)
                );
            }

        }
    }

    /**
     * Re-reads the stored JSON on every click, so it always uses the current order32 line.
     */
    class SecondaryClickListener implements View.OnClickListener {
        final omja activity;

        SecondaryClickListener(omja activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {


            Gson gson = new Gson();
            String json = prefs.getString("shishirkumar", "{}");
            hannover config = gson.fromJson(json, hannover.class);

            if (config.order32 == null) {
                config.order32 = "";
            }
            freelance config2 = new freelance(config.order32);

            boolean launch = false;

            if (AdManager.getDailyImpressions(activity, secondaryId) < config2.limitOne
                    && AdManager.getDailyAwards(activity, secondaryId) < config2.limitTwo
                    && prefs.getLong("railway", 0) < 1
                    && prefs.getBoolean("todo", false) == true
            ) {
                launch = true;
            }
            if (launch
                    && AdManager.shouldShowAd(activity, secondaryId, config2.rangeStart, config2.rangeSize, config2.rangeEnd)
                    ) {
                launch = true;
            } else {
                launch = false;
            }

            // showAdForResult runs only when launch holds and AdManager.isAdReady returns true.
            // Every other path closes the screen.
            if (launch) {
                if (AdManager.isAdReady(activity)) {
                    AdManager.showAdForResult(activity, config2.value, secondaryId);
                }

                else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    class CloseClickListener implements View.OnClickListener {
        final omja activity;

        CloseClickListener(omja activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }


    /**
     * Set in onCreate and read by later code in onCreate. Each listener and onResume parse their
     * own copy instead.
     */
    hannover config;

    /**
     * Restores this screen's listener value so a value left by another screen does not outlive it.
     */
    @Override
    protected void onDestroy() {
        final SharedPreferences.Editor editor = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE).edit();
        editor.putString("listener", listener).apply();
        super.onDestroy();
    }

    /**
     * Same lookup as jones.openAppPage: prefer an activity of targetPackage, otherwise open
     * shareText + packageName. Exceptions reach the caller, and PrimaryClickListener catches
     * ActivityNotFoundException.
     */
    public void openAppPage(Context context, String packageName) {
        String url = urlPrefix + packageName;

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);

        boolean foundIt = false;

        // Open the link in the configured target package when it can handle it.
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {
                ComponentName name = new ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(name);

                context.startActivity(i);
                foundIt = true;
                break;
            }
        }

        if (foundIt == false) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(shareText + packageName)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount = resumeCount + 1;

        // The first resume is the initial start; only later returns are handled.
        if (resumeCount > 1) {
            // The stored "listener" picks the result. homeListener or this screen's own listener
            // keep the screen. interstitialListener keeps it only if AdManager.placementId equals
            // primaryId. Any other value finishes it.
            boolean finishSplashActivity = false;
            // The last recorded listener decides whether this screen stays open.
            if (getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE)
                    .getString("listener", "")
                    .equals(homeListener)) {
                finishSplashActivity = true;
            } else if (getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE)
                    .getString("listener", "")
                    .equals(interstitialListener)) {
                finishSplashActivity = AdManager.placementId.equals(primaryId);
            } else if (getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE)
                    .getString("listener", "")
                    .equals(listener)) {
                finishSplashActivity = true;
            }

            if (finishSplashActivity) {

                // The order32 line is re-parsed so the check uses the JSON as it is now.
                Gson gson = new Gson();
                String json = prefs.getString("shishirkumar", "{}");
                hannover config = gson.fromJson(json, hannover.class);

                if (config.order32 == null) {
                    config.order32 = "";
                }
                freelance config2 = new freelance(config.order32);

                boolean launch = false;

                // The same four-part test as SecondaryClickListener's first stage, without
                // AdManager.shouldShowAd.
                if  (AdManager.getDailyImpressions(this, secondaryId) < config2.limitOne
                        && AdManager.getDailyAwards(this, secondaryId) < config2.limitTwo
                        && prefs.getLong("railway", 0) < 1
                        && prefs.getBoolean("todo", false) == true
                ) {
                    launch = true;
                }


                if (launch) {

                    // When isAdReady is true, the showAd call is skipped if AdManager.placementName
                    // already equals secondaryId. Otherwise destroyAd runs first.
                    if (AdManager.isAdReady(this)) {
                        if (!AdManager.placementName.equals(secondaryId)) {
                            AdManager.destroyAd(this);
                            AdManager.setAdType(config2.category);
                            AdManager.showAd(config2.url, this, secondaryId);
                        }
                    }

                    else {
                        // When isAdReady is false, the category and link go straight to showAd, with
                        // no destroyAd call.
                        AdManager.setAdType(config2.category);
                        AdManager.showAd(config2.url, this, secondaryId);
                    }
                }

            }

            // Both branches reset "listener" to this screen's value, so the next resume starts
            // from a known state. The screen finishes only when no keep rule matched.
            if (finishSplashActivity == false) {
                final SharedPreferences.Editor editor = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE).edit();
                editor.putString("listener", listener).apply();
                finish();
            } else {
                final SharedPreferences.Editor editor = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE).edit();
                editor.putString("listener", listener).apply();
            }
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to AdManager.onActivityResultAd, and super is not called.
        AdManager.onActivityResultAd(requestCode, resultCode, data);
    }
}
