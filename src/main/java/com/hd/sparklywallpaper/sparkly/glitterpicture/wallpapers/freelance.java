/*
 * Turns one comma-separated text line into numeric limits, a range, a category and a link for the
 * callers' checks. Spaces are stripped from every field before it is used. Input that is too short
 * or fails validation leaves every number zero and both strings empty.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

public class freelance {

    long limitOne;
    long limitTwo;
    long rangeStart;
    long rangeSize;
    long rangeEnd;
    long value;
    String category;
    String url;

    /**
     * Needs at least eight fields. The first six must parse as longs once spaces are removed.
     * Field order differs from field layout: field 0 is
     * limitOne, 1 is value and 2 is limitTwo. For "3, 10, 5, 0, 2, 9, Music, x" this gives
     * limitOne 3, value 10, limitTwo 5, rangeStart 0, rangeSize 2, rangeEnd 9, category "music"
     * and url "x".
     */
    public freelance(String s) {
        String[] list = s.split(",");
        if (list.length > 7) {
            if (isNumeric(list[0].replace(" ", ""))
                    && isNumeric(list[1].replace(" ", ""))
                    && isNumeric(list[2].replace(" ", ""))
                    && isNumeric(list[3].replace(" ", ""))
                    && isNumeric(list[4].replace(" ", ""))
                    && isNumeric(list[5].replace(" ", ""))
            ) {
                limitOne = Long.parseLong(list[0].replace(" ", ""));
                value = Long.parseLong(list[1].replace(" ", ""));
                limitTwo = Long.parseLong(list[2].replace(" ", ""));
                rangeStart = Long.parseLong(list[3].replace(" ", ""));
                rangeSize = Long.parseLong(list[4].replace(" ", ""));
                // A size below one is raised to one here. The fallback branches below leave it at
                // zero.
                if (rangeSize < 1) {
                    rangeSize = 1;
                }
                rangeEnd = Long.parseLong(list[5].replace(" ", ""));
                // The category is lower-cased so later comparisons do not depend on case. The url
                // keeps its case.
                category = list[6].replace(" ", "").toLowerCase();
                url = list[7].replace(" ", "");
            } else {
                limitOne = 0;
                value = 0;
                limitTwo = 0;
                rangeStart = 0;
                rangeSize = 0;
                rangeEnd = 0;
                category = "";
                url = "";
            }
        } else {
            limitOne = 0;
            value = 0;
            limitTwo = 0;
            rangeStart = 0;
            rangeSize = 0;
            rangeEnd = 0;
            category = "";
            url = "";
        }
    }

    /**
     * True exactly when Long.parseLong accepts the string. A leading sign is accepted; an empty
     * string, inner spaces or a value beyond the long range all give false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

}
