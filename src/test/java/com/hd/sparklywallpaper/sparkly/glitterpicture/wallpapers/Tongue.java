/*
 * The tests' "tongue" preferences: made-up values only, each text its key's own name, and the
 * JSON settings that a test names. reset() drops what AdManager and the Unity stand-in keep in
 * statics, which outlive a single test in Robolectric's sandbox.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.ads.UnityAds;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

final class Tongue {
    static final String[] TEXTS = ("aditya adsense alcohol amitabhaamitav attracting bats breadth brooke canvas chitta"
            + " church comic comp depeche dominated effected examples fare farukhfarokh feelings fingers firewalls"
            + " hartford homosexual infusion inhibition keynote kunja lavender left lightbox materials myspace needless"
            + " oncology opera origin overdrive parole phpbb policies poor porto precedence prescribed quincy recession"
            + " redundancy reflector result roadside routines sided spice sudhakar suman wine xanax").split(" ");

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tongue", Context.MODE_PRIVATE);
    }

    /** Fills the preferences; settings are JSON name and value pairs for "shishirkumar". */
    static SharedPreferences.Editor fill(String... settings) throws Exception {
        reset(AdManager.class);
        reset(UnityAds.class);
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (String key : TEXTS) {
            editor.putString(key, key);
        }
        StringBuilder json = new StringBuilder("{\"certify\": \"certify\", \"mountain\": \"mountain\"");
        for (int i = 0; i < settings.length; i += 2) {
            json.append(", \"").append(settings[i]).append("\": \"").append(settings[i + 1]).append('"');
        }
        editor.putString("shishirkumar", json.append('}').toString())
                .putString("sims", "4").putString("commons", "7").putBoolean("todo", true).commit();
        return prefs().edit();
    }

    private static void reset(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            if (Collection.class.isAssignableFrom(field.getType())) {
                ((Collection<?>) field.get(null)).clear();
            } else if (!Modifier.isFinal(field.getModifiers())) {
                field.set(null, field.getType() == int.class ? 0 : field.getType() == boolean.class ? false : null);
            }
        }
    }
}
