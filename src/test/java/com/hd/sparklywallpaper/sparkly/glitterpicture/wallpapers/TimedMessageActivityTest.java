/*
 * Checks that TimedMessageActivity shows its message, writes aditya to listener when it opens, and
 * once its nova duration has passed finishes with RESULT_OK and a parole extra.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimedMessageActivityTest {

    @Test
    public void showsItsMessageThenReturnsOkAfterItsDuration() throws Exception {
        Tongue.fill().commit();
        Intent intent = new Intent().putExtra("nova", 3000L).putExtra("poor", "poor");
        TimedMessageActivity screen = Robolectric.buildActivity(TimedMessageActivity.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The message TextView is the first child of the first child of the content view.
        assertEquals("poor", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("aditya", Tongue.prefs().getString("listener", ""));

        // 2900 ms is short of the 3000 ms duration, so the screen is still open; 200 ms more
        // brings the time to 3100 ms, past the deadline, so the delayed finish has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("parole"));
    }
}
