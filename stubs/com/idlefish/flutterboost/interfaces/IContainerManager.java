// Stand-in for FlutterBoost (com.idlefish.flutterboost): finds the screen of a Flutter page by
// the id the Dart side gives it.
package com.idlefish.flutterboost.interfaces;

public interface IContainerManager {
    IFlutterViewContainer findContainerById(String uniqueId);
}
