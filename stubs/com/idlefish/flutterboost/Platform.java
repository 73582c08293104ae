// Stand-in for FlutterBoost (com.idlefish.flutterboost): the settings FlutterBoost starts with;
// the stand-in needs only the listener of the engine's life.
package com.idlefish.flutterboost;

public class Platform {
    final FlutterBoost.BoostLifecycleListener lifecycleListener;

    Platform(FlutterBoost.BoostLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }
}
