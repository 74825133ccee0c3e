package com.ctrip.ebooking.aphone.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.widget.FixedViewPager;

import java.util.ArrayList;

import ctrip.business.imageloader.CtripImageLoader;

/**
 * Shows the images the selector picked (EXTRA_IMAGES: their local paths), one page each, with
 * zoom.
 */
@EbkTitle(R.string.preview)
public class PreviewImagesActivity extends EbkBaseActivity {

    public static final String EXTRA_IMAGES = "EXTRA_IMAGES";

    private final ArrayList<String> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_preview_images_activity);

        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (paths != null) {
            images.addAll(paths);
        }
        FixedViewPager pager = (FixedViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagesPagerAdapter());
    }

    private class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_preview_images_fragment, container, false);
            PhotoView photoView = page.findViewById(R.id.aiv);
            CtripImageLoader.getInstance().displayImage("file://" + images.get(position), photoView);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
