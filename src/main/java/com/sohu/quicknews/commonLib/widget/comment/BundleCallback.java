/*
 * Callback interface that delivers a single Bundle to its implementer.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle reportedBundle);
}
