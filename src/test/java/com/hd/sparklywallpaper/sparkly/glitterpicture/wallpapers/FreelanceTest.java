/*
 * Checks how freelance splits a comma-separated line into six numbers, a category and a url.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FreelanceTest {

    private static String parsed(String line) {
        freelance f = new freelance(line);
        return f.limitOne + " " + f.value + " " + f.limitTwo + " " + f.rangeStart + " " + f.rangeSize + " "
                + f.rangeEnd + " " + f.category + " " + f.url;
    }

    @Test
    public void parsesAFullLineAndZeroesAnyOther() {
        // Fields are trimmed, the category loses its inner spaces and its case, the url keeps its
        // case, and a rangeSize of 0 becomes 1.
        assertEquals("3 10 5 0 1 9 music x/Y", parsed(" 3, 10, 5, 0, 0, 9, Mu sic , x/Y"));
        // Seven fields, a word where a number belongs, or an empty field each set every number to
        // 0 and both strings to empty.
        assertEquals("0 0 0 0 0 0  ", parsed("3, 10, 5, 0, 2, 9, music"));
        assertEquals("0 0 0 0 0 0  ", parsed("3, ten, 5, 0, 2, 9, music, x"));
        assertEquals("0 0 0 0 0 0  ", parsed("3, 10, 5, zero, 2, 9, music, x"));
        assertEquals("0 0 0 0 0 0  ", parsed("3, 10, 5, 0, 2, , music, x"));
    }
}
