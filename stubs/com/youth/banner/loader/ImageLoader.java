// Stand-in for youth Banner 1.x: not the vendor's code; loads one banner image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);
}
