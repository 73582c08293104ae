package com.sohu.scadsdk.networkservice;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Builds the SDK's request queue on the application context.
 */
class SohuADQueryVolley {

    static RequestQueue newRequestQueue(Context context) {
        return Volley.newRequestQueue(context.getApplicationContext());
    }
}
