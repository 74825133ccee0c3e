package ctrip.business.pic.edit.imagesedit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ctrip.base.ui.imageeditor.base.CTImageEditBaseActivity;
import ctrip.base.ui.imageeditor.filter.FilterModelUtils;
import ctrip.base.ui.imageeditor.multipleedit.filter.CTCpuFilter;
import ctrip.base.ui.imageeditor.multipleedit.filter.FilterProduceCallback;
import ctrip.base.ui.imageeditor.multipleedit.manager.CTMultipleImagesThemeColorManager;
import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.business.pic.album.filter.FilterModel;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditLogUtil;

/**
 * The multiple images editor page: the pictures side by side, one a page, each on a CTImageEditView with
 * its filter, watermark, tags and stickers (the controller draws them); a last "add" page while fewer than
 * 30 pictures are chosen; back (asks before dropping edits), delete and done (the controller saves every
 * picture and hands the list to the callback registered under EXTRA_CALLBACK_ID). Every page stays laid
 * out, so that done can draw and save the pictures that were never shown; the pager's own list of pages
 * changes only through adapterNotify*, as the controller tells it.
 */
public class CTMultipleImagesEditActivity extends CTImageEditBaseActivity {

    public static final String EXTRA_CONFIG = "CTMultipleImagesEditConfig";
    public static final String EXTRA_CALLBACK_ID = "CTMultipleImagesEditCallbackId";
    /**
     * At most this many pictures. The blank "add" page is appended only below this count. The same
     * number is the pager's offscreen limit, so all pages (up to 29 pictures plus the blank page)
     * stay laid out.
     */
    private static final int MAX_IMAGE_COUNT = 30;
    /**
     * Upper bound on waiting for one filter run. After it, syncProduceFilter returns the
     * unfiltered bitmap.
     */
    private static final int FILTER_TIMEOUT_SECONDS = 10;

    /** Id of the callback (in CTMultipleImagesEditManager) that gets the result. */
    String mCallBackId;

    private CTMultipleImagesEditConfig mConfig;
    private ArrayList<CTMultipleImagesEditImageModel> mImages;
    private CTMultipleImagesEditController mController;
    private CTMultipleImagesThemeColorManager mThemeColorManager;
    private CTCpuFilter mCpuFilter;
    private Map mBaseLogMap;

    private ViewPager2 mViewPager;
    private ImagesAdapter mAdapter;
    /** The pages the pager shows: the controller's list as last told through adapterNotify*. */
    private final ArrayList<CTMultipleImagesEditImageModel> mPages = new ArrayList<>();
    private TextView mTitleView;
    private TextView mDeleteView;
    private View mLoadingView;
    private int mCurrentIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallBackId = getIntent().getStringExtra(EXTRA_CALLBACK_ID);
        Object config = getIntent().getSerializableExtra(EXTRA_CONFIG);
        // A missing, wrongly typed or empty config ends the page before any field is set. That is
        // why onBackPressed and onDestroy check mController for null.
        if (!(config instanceof CTMultipleImagesEditConfig) || ((CTMultipleImagesEditConfig) config).getImages() == null
                || ((CTMultipleImagesEditConfig) config).getImages().isEmpty()) {
            finish();
            return;
        }
        mConfig = (CTMultipleImagesEditConfig) config;
        // A copy, so appending the blank page or removing pictures never changes the config's own
        // list.
        mImages = new ArrayList<>(mConfig.getImages());
        // Only the last item can be the blank page, and getRealCount leaves it out. With exactly
        // 30 pictures there is no add page.
        if (mImages.size() < MAX_IMAGE_COUNT) {
            CTMultipleImagesEditImageModel blank = new CTMultipleImagesEditImageModel();
            blank.innerGetImageAttribute().setBlank(true);
            mImages.add(blank);
        }
        mThemeColorManager = new CTMultipleImagesThemeColorManager(mConfig.getThemeColorType());
        mCpuFilter = new CTCpuFilter();
        // The log base counts only real pictures, never the blank page.
        mBaseLogMap = MultipleImagesEditLogUtil.getLogBase(mConfig, getRealCount());
        // Filled before the adapter exists, so the pager starts with the same pages as mImages.
        mPages.addAll(mImages);
        mController = new CTMultipleImagesEditController(this, mImages, mConfig);
        setContentView(createContentView());
        int selected = mConfig.getSelectedIndex();
        // An out-of-range index, including the blank page's, falls back to 0.
        mCurrentIndex = selected >= 0 && selected < getRealCount() ? selected : 0;
        mViewPager.setCurrentItem(mCurrentIndex, false);
        // Called directly because the pager callback ignores a position equal to mCurrentIndex,
        // which was just set.
        onPageSelected(mCurrentIndex);
        MultipleImagesEditLogUtil.callLog(mBaseLogMap);
    }

    private View createContentView() {
        float density = getResources().getDisplayMetrics().density;
        // dp to pixels. For example, 48 dp at density 3 gives 144 px; the cast truncates.
        int barHeight = (int) (48 * density);
        int padding = (int) (16 * density);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout titleBar = new FrameLayout(this);
        TextView back = createBarText("取消", padding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        mTitleView = createBarText("", padding);
        titleBar.addView(mTitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView done = createBarText(TextUtils.isEmpty(mConfig.getFinishText()) ? "完成" : mConfig.getFinishText(), padding);
        done.setBackground(mThemeColorManager.getButtonBgDrawable(this));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultipleImagesEditLogUtil.nextClickLog(getBaseLogMap());
                mController.onDoneClick();
            }
        });
        FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (32 * density), Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        doneParams.rightMargin = padding;
        titleBar.addView(done, doneParams);
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        mViewPager = new ViewPager2(this);
        // Every page stays laid out, so getImageEditViewByPosition finds the views of pages never
        // shown. Done needs those views to draw and save every picture.
        mViewPager.setOffscreenPageLimit(MAX_IMAGE_COUNT);
        mAdapter = new ImagesAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Repeats of the current page are skipped. The first selection and the one after a
                // removal call onPageSelected themselves.
                if (position != mCurrentIndex) {
                    CTMultipleImagesEditActivity.this.onPageSelected(position);
                }
            }
        });
        content.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout bottomBar = new FrameLayout(this);
        mDeleteView = createBarText("删除", padding);
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onDeleteBtnClick(mCurrentIndex);
            }
        });
        bottomBar.addView(mDeleteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        content.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        FrameLayout loading = new FrameLayout(this);
        // Black at alpha 0x66 of 0xFF (about 40 percent). Being clickable, it keeps touches from
        // the pages below while loading.
        loading.setBackgroundColor(0x66000000);
        loading.setClickable(true);
        loading.setVisibility(View.GONE);
        ProgressBar progressBar = new ProgressBar(this);
        loading.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingView = loading;
        return root;
    }

    private TextView createBarText(String text, int padding) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    /** The page at position became the shown one: title, delete button, and the pictures around it. */
    private void onPageSelected(int position) {
        mCurrentIndex = position;
        int realCount = getRealCount();
        // Positions at or past the real count are the blank page, which has no title and no delete
        // button.
        boolean isBlank = position >= realCount;
        mTitleView.setText(isBlank ? "" : (position + 1) + "/" + realCount);
        mDeleteView.setVisibility(isBlank || mConfig.isHideDelete() ? View.GONE : View.VISIBLE);
        // Refreshes the shown picture and its neighbours, clipped to real pictures. For example,
        // position 0 with 3 pictures refreshes 0 and 1.
        for (int i = position - 1; i <= position + 1; i++) {
            if (i >= 0 && i < realCount) {
                mController.updateDisplayByPosition(i);
            }
        }
    }

    private int getRealCount() {
        int count = mImages.size();
        // Only a blank last item is left out. An empty list gives 0.
        if (count > 0 && mImages.get(count - 1).innerGetImageAttribute().isBlank()) {
            count--;
        }
        return count;
    }

    public CTMultipleImagesThemeColorManager getThemeColorManager() {
        return mThemeColorManager;
    }

    public Map getBaseLogMap() {
        return mBaseLogMap;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public CTMultipleImagesEditImageModel getCurrentImageModel() {
        // Null on the blank page or when the index is out of range.
        return mCurrentIndex >= 0 && mCurrentIndex < getRealCount() ? mImages.get(mCurrentIndex) : null;
    }

    public CTImageEditView getCurrentImageEditView() {
        return getImageEditViewByPosition(mCurrentIndex);
    }

    /** The edit view of the page at position while that page is laid out, else null. */
    public CTImageEditView getImageEditViewByPosition(int position) {
        // Relies on ViewPager2's first child being its RecyclerView. Any other layout gives null,
        // not an exception.
        if (mViewPager == null || !(mViewPager.getChildAt(0) instanceof RecyclerView)) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) mViewPager.getChildAt(0)).getLayoutManager();
        View itemView = layoutManager == null ? null : layoutManager.findViewByPosition(position);
        if (itemView instanceof PageView) {
            return ((PageView) itemView).editView;
        }
        return null;
    }

    public void adapterNotifyItemRemoved(int position) {
        // Out-of-range positions are ignored, so a second removal of the same last page leaves the
        // pager unchanged.
        if (position < 0 || position >= mPages.size()) {
            return;
        }
        // mPages shrinks before the notify call, so the count the adapter reports already matches
        // the removal.
        mPages.remove(position);
        mAdapter.notifyItemRemoved(position);
        mBaseLogMap = MultipleImagesEditLogUtil.getLogBase(mConfig, getRealCount());
        // mImages is the list handed to the controller. Its size is read here to place the pager
        // after the removal.
        if (!mImages.isEmpty()) {
            // Clamped to the last real picture. For example, removing index 2 of 3 pictures leaves
            // 2, so the pager goes to index 1.
            final int newIndex = Math.min(position, Math.max(0, getRealCount() - 1));
            // Posted so the pager moves only after the adapter has applied the removal.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(newIndex, false);
                    onPageSelected(newIndex);
                }
            });
        }
    }

    public void adapterNotifyItemRangeInserted(int positionStart, int itemCount) {
        // Copies the same range from mImages, which must already hold the inserted items. For
        // example, inserting 2 at 3 copies mImages[3] and mImages[4].
        mPages.addAll(positionStart, mImages.subList(positionStart, positionStart + itemCount));
        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
        mBaseLogMap = MultipleImagesEditLogUtil.getLogBase(mConfig, getRealCount());
        // Recomputes the title, delete button and neighbours for the new count.
        onPageSelected(mCurrentIndex);
    }

    /**
     * The tag page of the config, told the picture's place (latitude and longitude) when it has one.
     */
    public String getSelectTagUrl(Coordinate coordinate) {
        if (mConfig.getImageTagConfig() == null || TextUtils.isEmpty(mConfig.getImageTagConfig().getSelectTagUrl())) {
            return null;
        }
        String url = mConfig.getImageTagConfig().getSelectTagUrl();
        if (coordinate == null) {
            return url;
        }
        // Adds the two query parameters and keeps any already in the url, for example
        // ?latitude=31.2&longitude=121.4.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("latitude", String.valueOf(coordinate.getLatitude()))
                .appendQueryParameter("longitude", String.valueOf(coordinate.getLongitude()))
                .build().toString();
    }

    public boolean isFilterSDKUserAble() {
        return mCpuFilter != null;
    }

    /**
     * The bitmap through the named filter (a shipped filter model) at the strength, on the filter's own
     * thread; the bitmap itself when the filter is unknown or could not run. Not for the UI thread.
     */
    public Bitmap syncProduceFilter(Bitmap bitmap, String filterName, float strength) {
        if (bitmap == null || TextUtils.isEmpty(filterName) || mCpuFilter == null) {
            return bitmap;
        }
        List<FilterModel> filters = FilterModelUtils.getFilterData(this, Collections.singletonList(filterName));
        String modelPath = null;
        for (FilterModel model : filters) {
            // Matches the name with or without a ".model" suffix. When several models match, the
            // last one's path wins.
            if (filterName.equals(model.getModelName()) || (filterName + ".model").equals(model.getModelName())) {
                modelPath = model.path;
            }
        }
        if (TextUtils.isEmpty(modelPath)) {
            return bitmap;
        }
        // Holds the bitmap handed over by the filter's callback thread.
        final Bitmap[] result = new Bitmap[1];
        final CountDownLatch latch = new CountDownLatch(1);
        mCpuFilter.asynProduceFilter(bitmap, modelPath, strength, new FilterProduceCallback() {
            @Override
            public void callback(Bitmap originalBitmap, Bitmap filterBitmap) {
                result[0] = filterBitmap;
                latch.countDown();
            }
        });
        try {
            // Waits at most FILTER_TIMEOUT_SECONDS. On timeout or interrupt the original bitmap is
            // returned, and the interrupt flag is set again for the caller.
            latch.await(FILTER_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A result that arrives after the timeout is dropped.
        return result[0] != null ? result[0] : bitmap;
    }

    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void dismissLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Null only when onCreate ended early, so the page simply closes.
        if (mController == null) {
            super.onBackPressed();
            return;
        }
        MultipleImagesEditLogUtil.backClickLog(getBaseLogMap());
        mController.onBackPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller and filter are released only when onCreate got far enough to create them.
        if (mController != null) {
            mController.onDestroy();
        }
        if (mCpuFilter != null) {
            mCpuFilter.destroy();
        }
    }

    /** One page: the picture's edit view, or the "add" button of the blank last page. */
    private static class PageView extends FrameLayout {
        final CTImageEditView editView;
        final TextView addView;

        PageView(android.content.Context context) {
            super(context);
            editView = new CTImageEditView(context);
            addView(editView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView = new TextView(context);
            addView.setText("+");
            addView.setTextSize(48);
            addView.setTextColor(Color.WHITE);
            addView.setGravity(Gravity.CENTER);
            addView(addView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(PageView view) {
            super(view);
        }
    }

    private class ImagesAdapter extends RecyclerView.Adapter<PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PageView pageView = new PageView(parent.getContext());
            pageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(pageView);
        }

        @Override
        public void onBindViewHolder(@NonNull final PageHolder holder, int position) {
            final PageView pageView = (PageView) holder.itemView;
            final CTMultipleImagesEditImageModel model = mPages.get(position);
            CTImageEditView editView = pageView.editView;
            // a recycled page shows nothing of its former picture
            editView.removeAllStickerTagView();
            editView.removeAllStickerV2View();
            editView.setImageBitmap(null);
            editView.setNewFilterModel(null);
            editView.setHasDrawOverlay(false);
            boolean isBlank = model.innerGetImageAttribute().isBlank();
            // The edit view and the add button share the page, and exactly one of them is visible.
            editView.setVisibility(isBlank ? View.GONE : View.VISIBLE);
            pageView.addView.setVisibility(isBlank ? View.VISIBLE : View.GONE);
            // Only the blank page gets a listener. Other pages have it cleared, so a recycled add
            // page cannot add.
            pageView.addView.setOnClickListener(isBlank ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.onClickAddItem();
                }
            } : null);
            // Any edit on this page marks its picture as modified.
            editView.setCaptureLister(new CTImageEditView.CaptureLister() {
                @Override
                public void doAction() {
                    model.setModify(true);
                }

                @Override
                public void onStickerShow() {
                }

                @Override
                public void onTouchDown() {
                }
            });
            if (!isBlank) {
                // Posted so the display is drawn after layout. The adapter position is read again
                // because the page may have moved or been removed by then.
                pageView.post(new Runnable() {
                    @Override
                    public void run() {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            mController.updateDisplayByPosition(adapterPosition);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mPages.size();
        }
    }
}
