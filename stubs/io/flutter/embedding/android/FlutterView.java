// Stand-in for the Flutter embedding (io.flutter): the view Flutter draws into. This build runs no
// Dart, so it stays an empty screen.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }

    public enum RenderMode {
        surface
    }
}
