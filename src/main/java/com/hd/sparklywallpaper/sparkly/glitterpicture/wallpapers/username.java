/*
 * Pairs a hannover settings object with a long; it has no logic.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

public class username {

    public hannover deposition;
    public long duct;

}
