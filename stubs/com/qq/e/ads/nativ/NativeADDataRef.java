// Stand-in for the GDT ad SDK (com.qq.e): a native ad's data. The stand-in loads no ads, so none
// is ever handed out.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);
}
