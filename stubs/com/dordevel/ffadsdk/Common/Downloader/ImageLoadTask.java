// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): loads an ad image into a view. Ad
// images only come with ads, which the stand-in never has, so it fetches nothing and leaves the
// view as it is.
package com.dordevel.ffadsdk.Common.Downloader;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoadTask {
    public ImageLoadTask(Context context, ImageView imageView) {
    }

    public void execute(String... urls) {
    }
}
