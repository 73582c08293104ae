/*
 * Callback that delivers an int click value together with a string extras map.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import java.util.HashMap;

public interface ExtrasCallback {
    void onExtras(int positiveClick, HashMap<String, String> extras);
}
