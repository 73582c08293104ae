// Stand-in for the GDT ad SDK (com.qq.e): the view of a rendered native ad. The stand-in loads no
// ads, so none is ever handed out.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract BoundData getBoundData();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    /** What the ad is made of. */
    public interface BoundData {
        int getAdPatternType();
    }
}
