// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the content of a native ad. The
// stand-in loads no ads, so none is ever handed out.
package com.dordevel.ffadsdk.AdViews.nativead.data;

import android.view.View;

import java.util.List;

public interface AdItemData {
    /** The ad's own view, or null when the SDK's template draws it. */
    View getExpressView();

    String getTemplateType();

    String getTitle();

    String getSourceText();

    List<String> getImageUrls();
}
