/*
 * Flutter container activity that closes with no exit animation, because the pending transition is
 * cleared right after finish.
 */
package com.sohu.infonews.flutter_native.activity;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;

public class InfonewsFlutterActivity extends BoostFlutterActivity {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
