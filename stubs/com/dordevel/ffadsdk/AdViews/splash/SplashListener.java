// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the listener of a splash ad, which the
// code only holds.
package com.dordevel.ffadsdk.AdViews.splash;

public interface SplashListener {
}
