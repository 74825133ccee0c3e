// Stand-in for youth Banner 1.x: not the vendor's code; a plain FrameLayout that shows its images one at a time
// through the given loader, moves to the next every delay, and reports clicks with the index.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image at a time by switching visibility, with no swipe, paging animation or indicator,
 * unlike youth Banner 1.x, which pages through a ViewPager.
 */
public class Banner extends FrameLayout {

    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int current;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                show((current + 1) % imageViews.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds one image view per image, shows the first and starts moving on. */
    public Banner start() {
        removeCallbacks(advance);
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), view);
            }
            imageViews.add(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!imageViews.isEmpty()) {
            show(0);
            postDelayed(advance, delayTime);
        }
        return this;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
