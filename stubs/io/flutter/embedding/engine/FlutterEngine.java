// Stand-in for the Flutter embedding (io.flutter): the engine that runs Dart. This build runs no
// Dart: the engine only offers its messenger, through which nothing passes.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger() {
    };

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }
}
