// Stand-in for the HX ad SDK (com.qq.e.o): the ad source settings the SDK hands its delegates.
package com.qq.e.o.data.model;

public interface AdInfo {
    /** The kind of source. */
    int getSdt();

    /** The app id at the source. */
    String getAi();

    /** The ad position id at the source. */
    String getAdpi();
}
