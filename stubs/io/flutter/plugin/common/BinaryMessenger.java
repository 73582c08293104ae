// Stand-in for the Flutter embedding (io.flutter), which no registry serves: the pipe to the Dart
// side. This build runs no Dart, so nothing passes through it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
