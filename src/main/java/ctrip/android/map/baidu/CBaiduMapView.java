package ctrip.android.map.baidu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The Baidu map view of the map components: it holds the SDK's MapView (or TextureMapView) and
 * the custom style that pages register before a map is created (style id, style file and its
 * channel, the business types that use the map).
 */
public class CBaiduMapView extends FrameLayout {

    private static String sMapCustomStyleId;
    private static String sCustomStyleFileName;
    private static String sCustomStyleChannelName;
    private static String sCustomMapStyleFilePath;
    private static final Set<String> sBizTypes = new HashSet<>();

    private final View mMapView;
    private final BaiduMap mBaiduMap;
    private boolean mMapCustomStyleEnabled;

    public CBaiduMapView(Context context) {
        this(context, false);
    }

    public CBaiduMapView(Context context, boolean useTextureMapView) {
        super(context);
        if (useTextureMapView) {
            TextureMapView textureMapView = new TextureMapView(context);
            mBaiduMap = textureMapView.getMap();
            mMapView = textureMapView;
        } else {
            MapView mapView = new MapView(context);
            mBaiduMap = mapView.getMap();
            mMapView = mapView;
        }
        addView(mMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    /** The style id (from the map vendor's style editor) maps created afterwards use. */
    public static void setMapCustomStyleId(String styleId) {
        sMapCustomStyleId = styleId;
    }

    public static String getMapCustomStyleId() {
        return sMapCustomStyleId;
    }

    /** The style file name maps created afterwards use. */
    public static void setCustomStyleFileName(String fileName) {
        sCustomStyleFileName = fileName;
    }

    public static String getCustomStyleFileName() {
        return sCustomStyleFileName;
    }

    /** The channel the style file is delivered through. */
    public static void setCustomStyleChannelName(String channelName) {
        sCustomStyleChannelName = channelName;
    }

    public static String getCustomStyleChannelName() {
        return sCustomStyleChannelName;
    }

    /** The style file, a file of the app's files folder, that maps created afterwards use. */
    public static void setCustomMapStyleFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        sCustomStyleFileName = fileName;
        sCustomMapStyleFilePath = new File(context.getFilesDir(), fileName).getAbsolutePath();
    }

    public static String getCustomMapStyleFilePath() {
        return sCustomMapStyleFilePath;
    }

    /** Records a business type that shows Baidu maps. */
    public static void registerBizType(String bizType) {
        if (!TextUtils.isEmpty(bizType)) {
            synchronized (sBizTypes) {
                sBizTypes.add(bizType);
            }
        }
    }

    public void enableMapCustomStyleForCRN(boolean enable) {
        mMapCustomStyleEnabled = enable;
        MapView.setMapCustomEnable(enable);
    }

    public boolean isMapCustomStyleEnabled() {
        return mMapCustomStyleEnabled;
    }
}
