/*
 * The start: does the launcher's part under Robolectric. It puts the preferences file named by
 * -Dtongue where the app's "tongue" preferences live, opens omja as the launcher would, and prints
 * what the entry screen shows. Its name matches none of surefire's test patterns, so only
 * `mvn test -Dtest=Start -Dtongue=stubs/tongue.xml` runs it.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        File tongue = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/tongue.xml");
        tongue.getParentFile().mkdirs();
        Files.copy(Paths.get(System.getProperty("tongue", "stubs/tongue.xml")), tongue.toPath(), StandardCopyOption.REPLACE_EXISTING);

        omja screen = Robolectric.buildActivity(omja.class).setup().get();
        System.out.println("message: " + text(screen, R.id.headache));
        System.out.println("primary button: " + text(screen, R.id.alteration));
        System.out.println("secondary button: " + text(screen, R.id.activity));
        System.out.println("close button: " + text(screen, R.id.truck));
        System.out.println("lower texts: " + text(screen, R.id.surprised) + " / " + text(screen, R.id.bethel));
        System.out.println("rating bar: " + (screen.findViewById(R.id.cunningham).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }

    private static String text(omja screen, int id) {
        TextView view = screen.findViewById(id);
        return view.getText() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
    }
}
