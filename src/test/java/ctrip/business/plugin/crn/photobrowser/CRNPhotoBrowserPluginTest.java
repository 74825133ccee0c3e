package ctrip.business.plugin.crn.photobrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.minotro.aphone.Screens;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.base.ui.gallery.GalleryDetailActivity;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailActivity;
import ctrip.base.ui.gallery.gallerylist.GalleryV2Activity;
import ctrip.base.ui.gallery.gallerylist.GalleryV2Manager;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PhotoBrowser plugin as a page calls it (CRNNativeCall -> CRNPluginManager) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CRNPhotoBrowserPluginTest {

    private Activity page;

    @Before
    public void registerPlugins() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        CRNPluginManager.get().registCorePulgins(CRNProvider.providePlugins());
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity call(String method, WritableMap params) {
        CRNPluginManager.get().invokeCallback(page, "PhotoBrowser", method, params, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(page).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) Class.forName(started.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(screen, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static WritableMap photos(String listKey, String urlKey, String... urls) {
        WritableArray list = Arguments.createArray();
        for (String url : urls) {
            WritableMap item = Arguments.createMap();
            item.putString(urlKey, url);
            list.pushMap(item);
        }
        WritableMap params = Arguments.createMap();
        params.putArray(listKey, list);
        return params;
    }

    @Test
    public void newGalleryBrowserOpensTheGalleryListWithThePagesPictures() {
        WritableMap params = photos("items", "url", "https://img.example/room1.jpg", "https://img.example/room2.jpg");
        params.putString("galleryTitle", "Rooms");
        Activity shown = call("showNewGalleryBrowser", params);
        assertEquals(GalleryV2Activity.class, shown.getClass());
        assertFalse(shown.isFinishing());
        assertTrue(Screens.shows(shown.getWindow().getDecorView(), "Rooms"));
        List<GalleryV2ImageItem> items = GalleryV2Manager.getInstance().getGalleryOption().getItems();
        assertEquals(2, items.size());
        assertEquals("https://img.example/room2.jpg", items.get(1).largeUrl);
    }

    @Test
    public void newGalleryBrowserWithTwoTagsShowsTheTabLabelsAt15dp() {
        WritableArray items = Arguments.createArray();
        for (String tag : new String[]{"Pool", "Hall"}) {
            WritableMap item = Arguments.createMap();
            item.putString("url", "https://img.example/" + tag + ".jpg");
            item.putString("classA", tag);
            items.pushMap(item);
        }
        WritableMap params = Arguments.createMap();
        params.putArray("items", items);
        Activity shown = call("showNewGalleryBrowser", params);
        TextView tab = (TextView) Screens.find(shown.getWindow().getDecorView(), "Hall");
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, shown.getResources().getDisplayMetrics()),
                tab.getTextSize(), 0.01f);
    }

    @Test
    public void showWithScrollCallbackOpensThePhotoViewerAtTheIndexAndCloseEndsIt() {
        WritableMap params = photos("photoList", "imageUrl", "https://img.example/a.jpg", "https://img.example/b.jpg",
                "https://img.example/c.jpg");
        params.putInt("showPhotoIndex", 1);
        Activity shown = call("showWithScrollCallback", params);
        assertEquals(PhotoViewDetailActivity.class, shown.getClass());
        assertEquals(1, shown.getIntent().getIntExtra("position", -1));
        ArrayList<ImageItem> images = ReflectionHelpers.getField(shown, "allImageList");
        assertEquals(3, images.size());
        assertEquals("https://img.example/b.jpg", images.get(1).largeUrl);
        assertFalse(shown.isFinishing());

        call("closePhotoBrowser", Arguments.createMap());
        assertTrue(shown.isFinishing());
    }

    @Test
    public void thePhotoViewersAlbumButtonShowsAndGoesBack() {
        Activity shown = call("showWithScrollCallback", photos("photoList", "imageUrl", "https://img.example/a.jpg"));
        View album = shown.findViewById(ctrip.android.ctmediatools.R.id.gallery_head_icon_img_album);
        assertEquals(View.VISIBLE, album.getVisibility());
        album.performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void showWithScrollCallbackWithoutPhotosOpensNothing() {
        assertNull(call("showWithScrollCallback", photos("photoList", "imageUrl")));
    }

    @Test
    public void showOpensTheDetailPagerWithThePictures() {
        WritableMap params = photos("photoList", "imageUrl", "https://img.example/x.jpg", "https://img.example/y.jpg");
        Activity shown = call("show", params);
        assertEquals(GalleryDetailActivity.class, shown.getClass());
        assertFalse(shown.isFinishing());
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) shown.getIntent().getSerializableExtra("gallery_images");
        assertEquals(2, images.size());
        assertEquals("https://img.example/x.jpg", images.get(0).largeUrl);
    }
}
