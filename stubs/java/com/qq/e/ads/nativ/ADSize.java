// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Requested size of an express ad, in dp (FULL_WIDTH / AUTO_HEIGHT let the container decide).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * The width and height are dropped in this stub, whereas the GDT ADSize keeps them to size the
     * requested ad.
     */
    public ADSize(int width, int height) {
    }
}
