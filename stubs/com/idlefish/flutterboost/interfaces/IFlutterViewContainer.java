// Stand-in for FlutterBoost (com.idlefish.flutterboost): a screen that hosts a Flutter page.
package com.idlefish.flutterboost.interfaces;

import android.app.Activity;

public interface IFlutterViewContainer {
    Activity getContextActivity();
}
