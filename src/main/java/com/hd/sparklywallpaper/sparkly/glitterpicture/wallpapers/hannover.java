/*
 * Holds the settings that Gson reads from the stored JSON. The order strings are handed to
 * freelance, and certify, mountain and rate drive omja's checks. Keys missing from the JSON leave
 * strings null and longs zero.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

// Field names match the keys of the stored JSON read through Gson.
public class hannover {

    public String anshu;
    public String certify;
    public String chatter;
    public long hutchinson;
    public long mariah;
    public String mountain;
    public long nauka;
    public String order11;
    public String order12;
    public String order21;
    public String order22;
    public String order31;
    public String order32;
    public String order41;
    public String order42;
    public long rate;
    public long sarasota;
}
