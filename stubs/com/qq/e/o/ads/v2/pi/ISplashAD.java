// Stand-in for the HX ad SDK (com.qq.e.o): what a splash ad delegate offers.
package com.qq.e.o.ads.v2.pi;

public interface ISplashAD {
    void destroy();
}
