// Stand-in for FlutterBoost (com.idlefish.flutterboost): Platform under its shortened name.
package com.idlefish.flutterboost;

public class i extends Platform {
    i(FlutterBoost.BoostLifecycleListener lifecycleListener) {
        super(lifecycleListener);
    }
}
