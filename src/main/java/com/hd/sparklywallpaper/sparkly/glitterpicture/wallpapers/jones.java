/*
 * Shows a screen of eight entries, each a caption plus an image. Tapping an image opens a link
 * made from a stored prefix and a stored package name. All text, link parts and keys come from the
 * "tongue" preferences. On creation it also records its listener value and, when the order41
 * line's limits and the stored flags allow, hands that line's category, link and value to
 * AdManager. The menu offers a plain text share.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class jones extends Activity {

    /**
     * Prefix that openAppPage puts before the package name to form the link it opens.
     */
    String urlPrefix;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String emptyDefault;
    /**
     * Used twice: as the start of the shared text and as the prefix of openAppPage's fallback link.
     */
    String shareText;
    String shareType;
    String listenerValue;
    String storePrefix;
    String trackingId;
    String unused;
    /**
     * Package whose activity openAppPage prefers when several apps can open the link.
     */
    String targetPackage;
    String depeche;

    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honolulu);

        Button close = findViewById(R.id.debates);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every lookup below falls back to the empty string, so a missing key gives blank text
        // rather than null.
        prefs = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE);
        emptyDefault = "";
        listenerValue = prefs.getString("feelings", emptyDefault);
        trackingId = prefs.getString("amitabhaamitav", emptyDefault);
        urlPrefix = prefs.getString("church", emptyDefault);
        shareText = prefs.getString("examples", emptyDefault);
        storePrefix = prefs.getString("overdrive", emptyDefault);
        unused = prefs.getString("canvas", emptyDefault);
        targetPackage = prefs.getString("brooke", emptyDefault);
        shareType = prefs.getString("infusion", emptyDefault);
        depeche = prefs.getString("depeche", emptyDefault);

        // This local editor hides the editor field, which stays unset. Writing "listener" here is
        // what omja.onResume later compares against its own values.
        final SharedPreferences.Editor editor = getSharedPreferences("tongue", android.content.Context.MODE_PRIVATE).edit();
        editor.putString("listener", listenerValue).apply();

        TextView tv = findViewById(R.id.buys);
        tv.setText(prefs.getString("oncology", emptyDefault));
        tv = findViewById(R.id.safeguards);
        tv.setText(prefs.getString("redundancy", emptyDefault));


        // Each of the eight blocks follows the same pattern: set the title, set the shared "comp"
        // caption, and make the image call openAppPage with that entry's stored package name.
        ImageView iv = findViewById(R.id.chance);
        tv = findViewById(R.id.generate);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("phpbb", emptyDefault));
            }
        });

        tv = findViewById(R.id.extent);
        tv.setText(prefs.getString("attracting", emptyDefault));
        iv = findViewById(R.id.nightmare);
        tv = findViewById(R.id.aadesh);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("materials", emptyDefault));
            }
        });

        tv = findViewById(R.id.lydia);
        tv.setText(prefs.getString("wine", emptyDefault));
        iv = findViewById(R.id.minnie);
        tv = findViewById(R.id.eggs);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("chitta", emptyDefault));
            }
        });

        tv = findViewById(R.id.jerseys);
        tv.setText(prefs.getString("spice", emptyDefault));
        iv = findViewById(R.id.relate);
        tv = findViewById(R.id.sampat);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("xanax", emptyDefault));
            }
        });

        tv = findViewById(R.id.flight);
        tv.setText(prefs.getString("roadside", emptyDefault));
        iv = findViewById(R.id.vishwambhar);
        tv = findViewById(R.id.apparently);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("opera", emptyDefault));
            }
        });

        tv = findViewById(R.id.maximizing);
        tv.setText(prefs.getString("policies", emptyDefault));
        iv = findViewById(R.id.conception);
        tv = findViewById(R.id.niramay);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("lightbox", emptyDefault));
            }
        });

        tv = findViewById(R.id.krishnakanta);
        tv.setText(prefs.getString("myspace", emptyDefault));
        iv = findViewById(R.id.chanyana);
        tv = findViewById(R.id.taha);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("hartford", emptyDefault));
            }
        });

        tv = findViewById(R.id.ilavalagan);
        tv.setText(prefs.getString("lavender", emptyDefault));
        iv = findViewById(R.id.hancock);
        tv = findViewById(R.id.implement);
        tv.setText(prefs.getString("comp", emptyDefault));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(jones.this, prefs.getString("adsense", emptyDefault));
            }
        });

        // The background is forced to black in code, whatever the layout sets.
        RelativeLayout mainLL = findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);

        // Settings not stored yet parse as an empty object rather than null.
        Gson gson = new Gson();
        String json = prefs.getString("shishirkumar", "{}");
        hannover config = gson.fromJson(json, hannover.class);
        // A missing order41 becomes the empty string, so freelance takes its all-zero fallback
        // instead of failing on null.
        if (config.order41 == null) {
            config.order41 = "";
        }
        // AdManager.init runs before any of the AdManager counts below are read.
        AdManager.init(this);
        freelance config4 = new freelance(config.order41);
        if (AdManager.getDailyImpressions(this, trackingId) < config4.limitOne
                && AdManager.getDailyAwards(this, trackingId) < config4.limitTwo
                && prefs.getLong("railway", 0) < 1
                && prefs.getBoolean("todo", false) == true
                && AdManager.shouldShowAd(this, trackingId, config4.rangeStart, config4.rangeSize, config4.rangeEnd)
                ) {
            // The category is handed over before loadAd receives the link, the value and
            // trackingId.
            AdManager.setAdType(config4.category);
            AdManager.loadAd(config4.url, this, config4.value, trackingId);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Creates the menu items.
        getMenuInflater().inflate(R.menu.gibson, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handles action bar item clicks.
        int id = item.getItemId();
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the stored prefix followed by this app's package name; the MIME
            // type also comes from preferences.
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + getPackageName());
            sendIntent.setType(shareType);
            startActivity(sendIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Opens urlPrefix + packageName. If an activity of targetPackage can handle the link, the
     * intent is aimed at that component. If none can, or the query returns nothing, it opens
     * shareText + packageName through the system chooser's normal resolution. Exceptions from
     * startActivity are not caught here.
     */
    public void openAppPage(Context context, String packageName) {
        String url = urlPrefix + packageName;

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);

        boolean foundIt = false;

        // Open the link in the configured target package when it can handle it.
        for (ResolveInfo info : infos) {
            // Only the first matching activity is used; the loop breaks after starting it.
            if (info.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {
                ComponentName name = new ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                // NEW_TASK is needed because context may not be an Activity. CLEAR_TOP and
                // RESET_TASK_IF_NEEDED reuse an existing task of that app.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(name);

                context.startActivity(i);
                foundIt = true;
                break;
            }
        }

        // The fallback intent has no component, so Android resolves it like any other link.
        if (foundIt == false) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(shareText + packageName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to AdManager.onActivityResultAd, and super is not called.
        AdManager.onActivityResultAd(requestCode, resultCode, data);
    }
}
