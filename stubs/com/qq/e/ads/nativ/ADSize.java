// Stand-in for the GDT ad SDK (com.qq.e): the size asked for an ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
