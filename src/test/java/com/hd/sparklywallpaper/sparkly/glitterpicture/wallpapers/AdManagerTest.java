/*
 * Exercises AdManager's static API under Robolectric and reads each outcome from its daily
 * impression and award counts per tag. Each test begins with Tongue.fill, which also clears the
 * statics that AdManager and UnityAds keep. Ad callbacks arrive through the main looper, so any
 * check that needs one idles that looper first.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Setting religious to true is what lets the failed load in the last test show a toast.
     */
    private static Activity started() throws Exception {
        Tongue.fill().putBoolean("religious", true).commit();
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdManager.init(activity);
        return activity;
    }

    @Test
    public void unityVideoFromTheSecondaryButtonCountsItsImpressionAndAward() throws Exception {
        // A second field of 0 shows the ad on the click itself, and the origin category sends it
        // through Unity with game#video as the placement.
        Tongue.fill("order32", "5, 0, 5, 0, 1, 100, origin, game#video").commit();
        omja screen = Robolectric.buildActivity(omja.class).setup().get();

        screen.findViewById(R.id.activity).performClick();

        assertEquals(1, AdManager.getDailyImpressions(screen, "quincy"));
        assertEquals(1, AdManager.getDailyAwards(screen, "quincy"));
        // effected also rises for the Unity award in loadAd's test, whose tag is p, so it is
        // counted beside the tag's own count.
        assertEquals(1, AdManager.getDailyAwards(screen, "effected"));
        assertEquals(0, AdManager.getDailyAwards(screen, "suman"));
    }

    @Test
    public void loadAdShowsItsUnityPlacementOnceReady() throws Exception {
        Activity activity = started();
        AdManager.setAdType("origin");
        AdManager.loadAd("game#opening", activity, 0L, "p");
        // Unity marks placements ready only in work posted to the main looper, so nothing can be
        // ready before idle() runs.
        assertFalse(AdManager.isAdReady(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdManager.getDailyAwards(activity, "effected"));

        // A placement that showAd has already made ready is shown at once.
        AdManager.showAd("game#video", activity, "q");
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.loadAd("game#video", activity, 0L, "p");
        assertEquals(2, AdManager.getDailyAwards(activity, "effected"));
    }

    @Test
    public void shouldShowAdSkipsTheFirstCallsThenEveryNthUnderTheMax() throws Exception {
        Activity activity = started();
        StringBuilder shown = new StringBuilder();
        for (int call = 1; call <= 8; call++) {
            // With arguments 2, 3, 1, calls 1 and 2 answer no, and after that every third call (3,
            // then 6) answers yes.
            shown.append(AdManager.shouldShowAd(activity, "p", 2L, 3L, 1L) ? 'Y' : 'n');
        }
        assertEquals("nnYnnYnn", shown.toString());

        Tongue.prefs().edit().putLong("priorityp", 1).commit();
        // With priorityp at 1, equal to the last argument, the ninth call answers no where the
        // pattern alone would give Y.
        assertFalse(AdManager.shouldShowAd(activity, "p", 2L, 3L, 1L));
    }

    @Test
    public void setAdTypePicksTheNetworkByInitsNames() throws Exception {
        // RECESSION in capitals still matches the stored text recession, so the match ignores
        // case.
        for (String network : new String[] {"RECESSION", "dominated"}) {
            Activity activity = started();
            AdManager.setAdType(network);
            AdManager.showAd("unit", activity, "p");
            shadowOf(Looper.getMainLooper()).idle();
            // The ad was not ready when showAd ran, so showAd loaded it rather than showing it,
            // and the idle delivered that load.
            assertTrue(network, AdManager.isAdReady(activity));

            AdManager.showAdForResult(activity, 0, "p");
            assertFalse(network, AdManager.isAdReady(activity));
            assertEquals(network, 1, AdManager.getDailyImpressions(activity, "p"));
        }

        Activity activity = started();
        AdManager.setAdType("elsewhere");
        AdManager.showAd("unit", activity, "p");
        assertEquals("sudhakar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadToastsWhenReligiousIsOn() throws Exception {
        Activity activity = started();
        AdManager.setAdType("recession");
        AdManager.loadAd("", activity, 0L, "p");
        shadowOf(Looper.getMainLooper()).idle();
        // recession selects the AdMob ad, whose empty unit id fails with ERROR_NO_UNIT; that code
        // is 1, so the toast reads 1fare.
        assertEquals(com.google.android.gms.ads.InterstitialAd.ERROR_NO_UNIT + "fare", ShadowToast.getTextOfLatestToast());
    }
}
