// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Data bound to an express ad view; only the pattern type (1 image, 2 video).
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
