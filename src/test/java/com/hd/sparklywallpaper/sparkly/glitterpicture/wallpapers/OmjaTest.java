/*
 * Checks the omja entry screen: the texts it takes from preferences, where the primary button
 * leads (the app page, the store link or the jones entries), and when the secondary button or a
 * resume shows an ad or closes the screen. The JSON settings under shishirkumar drive most
 * choices; without them the screen keeps its default message and the secondary button only closes
 * it. Several tests read listener to tell which path ran.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OmjaTest {

    /**
     * setup() takes the screen through create, start and resume before returning it.
     */
    private static omja open() {
        return Robolectric.buildActivity(omja.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTextsFromPreferences() throws Exception {
        // With railway at 1 the message reads fingers instead of farukhfarokh, and the cunningham
        // view is hidden.
        Tongue.fill().putLong("railway", 1).commit();
        omja screen = open();

        assertEquals("fingers", text(screen, R.id.headache));
        assertEquals("precedence", text(screen, R.id.alteration));
        assertEquals("result", text(screen, R.id.activity));
        assertEquals("inhibition", text(screen, R.id.surprised));
        assertEquals("kunja", text(screen, R.id.bethel));
        assertEquals(View.GONE, screen.findViewById(R.id.cunningham).getVisibility());

        // Before the settings are stored, the screen opens and the second button closes it.
        Tongue.fill().remove("shishirkumar").commit();
        screen = open();
        assertEquals("farukhfarokh", text(screen, R.id.headache));
        screen.findViewById(R.id.activity).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingPromptHidesSecondButtonWhenTheRateRuleHolds() throws Exception {
        Tongue.fill().commit();
        omja screen = open();
        assertEquals("farukhfarokh", text(screen, R.id.headache));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cunningham).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity).getVisibility());

        // rate 1, certify changed from its own name, and auto plus soldier at 2 together hide the
        // secondary button, centre the primary button instead of aligning it right, and store 1 in
        // latter.
        Tongue.fill("rate", "1", "certify", "homosexual").putLong("auto", 1).putLong("soldier", 1).commit();
        screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.activity).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.alteration).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, Tongue.prefs().getLong("latter", 0));

        // auto 2 with soldier unset, mixer 16 and certify back at its own name hide the secondary
        // button as well.
        Tongue.fill("rate", "1").putLong("auto", 2).putLong("mixer", 16).commit();
        assertEquals(View.GONE, open().findViewById(R.id.activity).getVisibility());
    }

    @Test
    public void primaryButtonOpensTheAppsPageFirst() throws Exception {
        Tongue.fill().commit();
        // Registers brooke.Page as the activity that resolves ACTION_VIEW for church plus the
        // package name, so the started intent shows the click sends the intent straight to that
        // component.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "brooke.Page";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "brooke";
        omja screen = open();
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("church" + screen.getPackageName()));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(page, info);

        screen.findViewById(R.id.alteration).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("brooke.Page", started.getComponent().getClassName());
        assertEquals(page.getData(), started.getData());
        // After this first visit railway is 1, the value the other primary-button tests set
        // beforehand to reach the store link or the entries.
        assertEquals(1, Tongue.prefs().getLong("railway", 0));
    }

    @Test
    public void primaryButtonOpensTheStoreLinkOrTheEntries() throws Exception {
        // mountain, written in mixed case here, together with railway 1 sends the click to the
        // store link, whose Uri joins the overdrive and bats texts.
        Tongue.fill("mountain", "FireWalls").putLong("railway", 1).commit();
        omja screen = open();
        screen.findViewById(R.id.alteration).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("overdrivebats"), started.getData());
        assertEquals(4, started.getFlags() & 4);
        assertEquals("comic", Tongue.prefs().getString("listener", ""));

        // keynote takes the store link only while auto + soldier is even.
        Tongue.fill("mountain", "keynote").putLong("railway", 1).putLong("auto", 1).commit();
        screen = open();
        screen.findViewById(R.id.alteration).performClick();
        // auto 1 with soldier unset gives a sum of 1, which is odd, so keynote falls back to the
        // jones entry list.
        assertEquals(jones.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondaryButtonShowsThePreloadedAdOrCloses() throws Exception {
        // The second field, 3000, becomes the nova duration of the timed message that runs before
        // the ad, and the impression is counted as soon as that message starts.
        Tongue.fill("order32", "5, 3000, 5, 0, 1, 100, recession, unit32").commit();
        omja screen = open();
        screen.findViewById(R.id.activity).performClick();
        ShadowActivity.IntentForResult timed = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TimedMessageActivity.class.getName(), timed.intent.getComponent().getClassName());
        assertEquals(7, timed.requestCode);
        assertEquals(3000, timed.intent.getLongExtra("nova", 0));
        assertEquals("poor", timed.intent.getStringExtra("poor"));
        assertEquals(1, AdManager.getDailyImpressions(screen, "quincy"));

        // With a value of 0 the ad shows at once.
        Tongue.fill("order32", "5, 0, 5, 0, 1, 100, recession, unit32").commit();
        screen = open();
        screen.findViewById(R.id.activity).performClick();
        // With 0 the AdMob ad was shown on the click, which leaves it no longer loaded; the screen
        // stays open until truck is clicked.
        assertFalse(AdManager.admobAd.isLoaded());
        assertEquals("needless", Tongue.prefs().getString("listener", ""));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.truck).performClick();
        assertTrue(screen.isFinishing());

        Tongue.fill("order32", "5, 0, 5, 0, 1, 100, recession, unit32").putBoolean("todo", false).commit();
        screen = open();
        screen.findViewById(R.id.activity).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnKeepsOrFinishesByTheStoredListener() throws Exception {
        Tongue.fill().commit();
        // The screen is set up first, and listener is changed afterwards, so the value it sees is
        // the one read on resume.
        ActivityController<omja> controller = Robolectric.buildActivity(omja.class).setup();
        Tongue.prefs().edit().putString("listener", "comic").commit();
        controller.pause().resume();
        // comic is the value the store-link click writes; on resume with it, the screen finishes
        // and rewrites listener to sided.
        assertTrue(controller.get().isFinishing());
        assertEquals("sided", Tongue.prefs().getString("listener", ""));

        Tongue.fill("order32", "5, 0, 5, 0, 1, 100, recession, unit32").putBoolean("todo", false).commit();
        controller = Robolectric.buildActivity(omja.class).setup();
        Tongue.prefs().edit().putBoolean("todo", true).putString("listener", "aditya").commit();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals("quincy", AdManager.placementName);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isAdReady(controller.get()));
    }

    @Test
    public void openingAdGoesThroughTheTimedMessage() throws Exception {
        // order31 with 3000 acts at opening: setup itself launches the timed message, and the
        // message reads fingers even though railway is unset.
        Tongue.fill("order31", "5, 3000, 5, 0, 1, 100, recession, unit31").commit();
        ActivityController<omja> controller = Robolectric.buildActivity(omja.class).setup();
        omja screen = controller.get();
        assertEquals("fingers", text(screen, R.id.headache));
        ShadowActivity.IntentForResult timed = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TimedMessageActivity.class.getName(), timed.intent.getComponent().getClassName());
        // suman and the shared effected count both rise at launch, and listener reads aditya until
        // a result comes back.
        assertEquals(1, AdManager.getDailyImpressions(screen, "suman"));
        assertEquals(1, AdManager.getDailyImpressions(screen, "effected"));
        assertEquals("aditya", Tongue.prefs().getString("listener", ""));

        // A RESULT_OK result, like the one the timed message sends when its time is up, sets
        // listener to needless, the same value seen after the secondary button shows an ad.
        shadowOf(screen).receiveResult(timed.intent, Activity.RESULT_OK, new Intent());
        assertEquals("needless", Tongue.prefs().getString("listener", ""));
        // Back from the ad that the primary placement showed, the screen stays.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
    }
}
