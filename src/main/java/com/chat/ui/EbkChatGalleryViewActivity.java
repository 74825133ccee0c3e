/*
 * Shows a full-screen image gallery built from a JSON list passed in the Intent. onCreate makes
 * the status bar translucent, parses the list and start index from the extras and passes them to
 * showImagesGallery. That method copies each item's small and large URLs into ImageItem objects
 * and fills the GalleryView. The activity finishes itself when the extras, the view or the list
 * are missing, and when the gallery fires its close callback.
 */
package com.chat.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.Hotel.MinoTro.R;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StatusBarUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.widget.gallery.GalleryView;
import com.android.common.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class EbkChatGalleryViewActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The first key holds a JSON array of items with smallUrl and largeUrl; the second holds the
     * position to open at.
     */
    public static final String EXTRA_IMAGE_URL = "EbkChat_GalleryViewImageUrls";
    public static final String EXTRA_GALLERY_INDEX = "EbkChat_GalleryViewIndex";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6581, new Class[]{Bundle.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(7085);
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.ebk_chat_activity_gallery_layout);
        GalleryView galleryView = (GalleryView) findViewById(R.id.image_gallery);
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            int index = bundle.getInt(EXTRA_GALLERY_INDEX, 0);
            String jsonString = bundle.getString(EXTRA_IMAGE_URL);
            // The TypeToken keeps the element type, so the JSON array becomes a list of
            // ChatImageItem rather than untyped maps.
            List<ChatImageManager.ChatImageItem> list = (List<ChatImageManager.ChatImageItem>) JSONUtils.fromJson(jsonString, new TypeToken<ArrayList<ChatImageManager.ChatImageItem>>() {
            }.getType());
            // A negative index is clamped to 0; larger values are passed on unchanged.
            showImagesGallery(galleryView, list, index >= 0 ? index : 0);
        } else {
            finish();
        }
        AppMethodBeat.o(7085);
    }

    private void showImagesGallery(GalleryView pv, List<ChatImageManager.ChatImageItem> imageUrlArray, int currentIndex) {
        if (PatchProxy.proxy(new Object[]{pv, imageUrlArray, new Integer(currentIndex)}, this, changeQuickRedirect, false, 6582, new Class[]{GalleryView.class, List.class, Integer.TYPE}).isSupported) {
            return;
        }

        AppMethodBeat.i(7100);
        if (pv == null) {
            finish();
            AppMethodBeat.o(7100);

            return;
        }
        if (imageUrlArray != null && imageUrlArray.size() > 0) {
            ArrayList<ImageItem> images = new ArrayList<>();
            for (ChatImageManager.ChatImageItem chatImageItem : imageUrlArray) {
                // Null entries are skipped, so images can be shorter than the parsed list while
                // currentIndex still counts positions in the input.
                if (chatImageItem != null) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.smallUrl = chatImageItem.smallUrl;
                    imageItem.largeUrl = chatImageItem.largeUrl;
                    images.add(imageItem);
                }
            }
            // The gallery's close callback finishes this activity.
            pv.initData(null, images, currentIndex, () -> EbkChatGalleryViewActivity.this.finish());
            AppMethodBeat.o(7100);

            return;
        }
        // A null or empty list leaves nothing to show, so the activity closes.
        finish();
        AppMethodBeat.o(7100);
    }
}
