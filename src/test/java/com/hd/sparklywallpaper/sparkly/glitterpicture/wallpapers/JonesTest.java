/*
 * Opens the jones screen under Robolectric and checks its texts, the links its eight entries open,
 * its share action, and the ad it may show on opening. Tongue.fill stores each text under its own
 * key, so every expected string also names the preference that view reads. listener holds the
 * value the screen last wrote, which shows which path ran.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JonesTest {

    private static String text(jones screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEightEntriesThatOpenTheirLinks() throws Exception {
        Tongue.fill().commit();
        jones screen = Robolectric.buildActivity(jones.class).setup().get();
        assertEquals("oncology", text(screen, R.id.buys));
        assertEquals("redundancy", text(screen, R.id.safeguards));
        // With no opening ad, listener is left at feelings; when the opening ad is shown it reads
        // needless instead.
        assertEquals("feelings", Tongue.prefs().getString("listener", ""));

        // The arrays line up by index: entry i has an image to click, a caption, a title view with
        // its key, and the link text that is appended to examples to form the expected Uri. Entry
        // 0 has no title view, so it is marked with 0 and null.
        int[] images = {R.id.chance, R.id.nightmare, R.id.minnie, R.id.relate, R.id.vishwambhar, R.id.conception, R.id.chanyana, R.id.hancock};
        int[] captions = {R.id.generate, R.id.aadesh, R.id.eggs, R.id.sampat, R.id.apparently, R.id.niramay, R.id.taha, R.id.implement};
        int[] titles = {0, R.id.extent, R.id.lydia, R.id.jerseys, R.id.flight, R.id.maximizing, R.id.krishnakanta, R.id.ilavalagan};
        String[] titleKeys = {null, "attracting", "wine", "spice", "roadside", "policies", "myspace", "lavender"};
        String[] links = {"phpbb", "materials", "chitta", "xanax", "opera", "lightbox", "hartford", "adsense"};
        for (int i = 0; i < images.length; i++) {
            assertEquals("comp", text(screen, captions[i]));
            if (titles[i] != 0) {
                assertEquals(titleKeys[i], text(screen, titles[i]));
            }
            screen.findViewById(images[i]).performClick();
            assertEquals(Uri.parse("examples" + links[i]), shadowOf(screen).getNextStartedActivity().getData());
        }

        // debates finishes the activity instead of opening a link.
        screen.findViewById(R.id.debates).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareMenuSendsTheAppsLink() throws Exception {
        Tongue.fill().commit();
        jones screen = Robolectric.buildActivity(jones.class).setup().get();
        // The PopupMenu only provides a Menu instance that the test can pass to
        // onCreateOptionsMenu.
        Menu menu = new PopupMenu(screen, screen.findViewById(R.id.debates)).getMenu();
        screen.onCreateOptionsMenu(menu);

        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_share)));

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("examples" + screen.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("infusion", sent.getType());
    }

    @Test
    public void openingAdShowsAndCountsItsImpression() throws Exception {
        // The recession category with unit41 makes the opening ad an AdMob one, and it is counted
        // under amitabhaamitav before setup returns.
        Tongue.fill("order41", "5, 0, 5, 0, 1, 100, recession, unit41").commit();
        jones screen = Robolectric.buildActivity(jones.class).setup().get();
        assertEquals(1, AdManager.getDailyImpressions(screen, "amitabhaamitav"));
        assertEquals("needless", Tongue.prefs().getString("listener", ""));

        // Before the settings are stored, the screen opens with no ad.
        Tongue.fill().remove("shishirkumar").commit();
        screen = Robolectric.buildActivity(jones.class).setup().get();
        assertEquals(0, AdManager.getDailyImpressions(screen, "amitabhaamitav"));
    }
}
