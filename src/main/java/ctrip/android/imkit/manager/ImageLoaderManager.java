/*
 * Shows remote images in ImageViews through the async image loader's singleton. One option set
 * uses a single placeholder drawable while loading, for an empty URI and on failure. The option
 * builder is static and makes new options on each display call, so each call can choose its own
 * placeholder.
 */
package ctrip.android.imkit.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;

public class ImageLoaderManager {

    private static ImageLoaderManager instance;
    public static ImageLoaderManager instance(){
        AppMethodBeat.i(14460);
        if(instance==null){
            instance=new ImageLoaderManager();
        }
        ImageLoaderManager manager = instance;
        AppMethodBeat.o(14460);
        return manager;
    }

    public static DisplayImageOptions getDispalyImageOption(int defaultDrawableId)
    {
        AppMethodBeat.i(14466);
        // Images are cached in memory and on disc, decoded with an integer sample size, kept as
        // ARGB_8888, and set directly by SimpleBitmapDisplayer.
        DisplayImageOptions imageOption =
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultDrawableId).showImageForEmptyUri(defaultDrawableId)
                        .showImageOnFail(defaultDrawableId).cacheInMemory(true).cacheOnDisc(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.ARGB_8888)
                        .displayer(new SimpleBitmapDisplayer()).build();
        AppMethodBeat.o(14466);
        return imageOption;
    }

    public void displayImage(String uri, ImageView imageView) {
        AppMethodBeat.i(14462);
        // Uses the module's default image drawable as the placeholder.
        ImageLoader.getInstance().displayImage(uri, imageView, getDispalyImageOption(R.drawable.imkit_image_default));
        AppMethodBeat.o(14462);
    }

    public void displayImage(String uri, ImageView imageView,int imageDefault) {
        AppMethodBeat.i(14464);
        ImageLoader.getInstance().displayImage(uri, imageView, getDispalyImageOption(imageDefault));
        AppMethodBeat.o(14464);
    }
}
