/* Stand-in for the AMap map SDK, which can't run here: its global settings. */
package com.amap.api.maps;

public class MapsInitializer {

    /** Where the SDK would keep its tile cache; the stand-in loads no tiles. */
    public static String sdcardDir;
}
