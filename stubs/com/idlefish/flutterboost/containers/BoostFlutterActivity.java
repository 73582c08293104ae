// Stand-in for FlutterBoost (com.idlefish.flutterboost): the screen that hosts a Flutter page.
// This build runs no Dart, so the page shows as a plain empty screen.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;

public class BoostFlutterActivity extends Activity {
    static final String EXTRA_URL = "url";
    static final String EXTRA_PARAMS = "params";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FlutterView(this));
    }

    public enum BackgroundMode {
        opaque
    }

    /** The intent that opens a Flutter page, by its url, in a screen of the given class. */
    public static class NewEngineIntentBuilder {
        private final Class<? extends BoostFlutterActivity> activityClass;
        private String url;
        private Map<String, Object> params;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder(Class<? extends BoostFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
            if (params != null) {
                intent.putExtra(EXTRA_PARAMS, params instanceof Serializable ? (Serializable) params
                        : new HashMap<>(params));
            }
            return intent;
        }
    }
}
