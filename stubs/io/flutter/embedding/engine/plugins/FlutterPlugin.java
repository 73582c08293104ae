// Stand-in for the Flutter embedding (io.flutter): a plugin the engine attaches. The stand-in's
// engine runs no Dart and attaches no plugin.
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What the engine hands a plugin it attaches. */
    interface FlutterPluginBinding {
        BinaryMessenger getBinaryMessenger();
    }
}
