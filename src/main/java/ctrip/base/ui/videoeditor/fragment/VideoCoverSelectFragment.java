/*
 * Lets the user pick a video cover, either a frame chosen by dragging a SeekBar over a strip of
 * evenly spaced thumbnails or an image picked from the album. initView binds the views, creates
 * the handler and then runs initData, which reads the config, sizes the strip and starts thumbnail
 * extraction on a background thread; results come back to the main thread through MyHandler into
 * setCoverList. Dragging seeks the player and shows the grabbed frame both in the large preview
 * and as the SeekBar thumb. The shown choice (currentShowImage/currentShowProgress) becomes the
 * confirmed one only on the bottom confirm button, and showing the fragment again restores the
 * last confirmed choice.
 */
package ctrip.base.ui.videoeditor.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctmediatools.R;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;
import ctrip.base.ui.videoeditor.CTVideoEditorActivity;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.model.FrameImageModel;
import ctrip.base.ui.videoeditor.model.VideoEditVideoInfo;
import ctrip.base.ui.videoeditor.player.VideoEditorPlayerView;
import ctrip.base.ui.videoeditor.utils.VideoEditCheckDoubleClick;
import ctrip.base.ui.videoeditor.utils.VideoEditUtil;
import ctrip.base.ui.videoeditor.view.VideoEditorBottomMenuView;
import ctrip.base.ui.videoeditor.view.VideoEditorTopMenuView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCoverSelectFragment extends CtripBaseFragment {
    /**
     * Bundle key under which the background thumbnail callback passes its bitmap list to
     * MyHandler.
     */
    private static final String COVER_THUMBS = "cover_thumbs";
    // 视图
    private VideoEditorPlayerView mPlayerView;//播放器view
    /**
     * Large preview that shows whichever cover is currently chosen, frame or album image.
     */
    private ImageView mFrameIv;  //当前让用户选择的封面的视图
    private ImageView mSelectAlbumIv;//自动设置为选近来的图片视图称为用户自定义视图
    private ImageView mAddAlbumIv;//自动设置为选近来的图片视图称为用户自定义视图，显示为一个+号
    private ViewGroup mCoverBottomLayout;//封面选择布局
    private ViewGroup mSelectAlbumLayout;//选择图片布局

    private RecyclerView mRecyclerView;//所有封面的展示在列表中
    private SeekBar mSeekBar;//停留指定位置选择封面时的seekbar
    private TextView bottomTipsTv;//选择封面提示tips

    /**
     * Its postDelayed is used after a configuration change to rerun the size calculations.
     */
    private FrameLayout mCoverListContainer;//宽度适配使用

    /**
     * Bordered overlay on the album tile; visible only while an album image is the current choice
     * and hidden again once the user starts dragging.
     */
    private View albumForegroundBg;
    private VideoEditorBottomMenuView mBottomMenuView;
    private VideoEditorTopMenuView mTopMenuView;
    // 数据

    private VideoEditConfig videoEditConfig;
    private String mVideoPath;
    private VideoEditVideoInfo mVideoEditVideoInfo;
    /**
     * Created lazily by getBitmapFromMediaMetaByTime and then reused for later frame grabs.
     */
    private MediaMetadataRetriever mmr;
    private List<FrameImageModel> mCoverList = new ArrayList<>();
    /**
     * Number of thumbnails requested: 6 when the album button takes a slot, otherwise 7.
     */
    private int frameImageSize;//选取的帧数

    private CoverAdapter mAdapter;

    private Bitmap firstFrameBitmap;
    private boolean showSelectAlbum;//是否展示选择按钮

    //将每个换的宽度记录下来
    private int coverItemWidth;

    /**
     * Message code that MyHandler accepts for the finished thumbnail list.
     */
    private static int WHAT_GET_COVER_BITMAP = 1;
    private MyHandler mHandler;

    /**
     * Null when nothing is confirmed yet or when the confirmed cover is an album image.
     */
    private Integer lastConfimProgress = null;  //上次确定选择的进度
    /**
     * Either a Bitmap (frame) or a String (album image path); null until the first confirm.
     */
    private Object lastConfimImage = null;//上次确定选择的图片路径/视频帧微缩图bitmap
    private Integer currentShowProgress = 0;
    /**
     * Holds a Bitmap after a frame is shown and a String path after an album pick; confirm and
     * restore branch on this type.
     */
    private Object currentShowImage;

    @Override
    public Map<String, Object> generatePageInfo() {
        return getLogBaseMap();
    }

    /**
     * Reuses the host activity's map when it is a CTVideoEditorActivity; any other host gets a
     * fresh empty map.
     */
    public Map<String, Object> getLogBaseMap() {
        Map<String, Object> baseMap;
        if (getActivity() instanceof CTVideoEditorActivity) {
            baseMap = ((CTVideoEditorActivity) getActivity()).getLogBaseMap();
        } else {
            baseMap = new HashMap<>();
        }
        return baseMap;
    }

    /**
     * Fallback frame grabber where progress is milliseconds, since it is multiplied by 1000 into
     * the microseconds getFrameAtTime expects; at 0 or 1 it takes the default frame, otherwise the
     * nearest sync frame, e.g. 2500 becomes 2500000 µs. Any exception, such as a bad data source,
     * yields null.
     */
    private Bitmap getBitmapFromMediaMetaByTime(int progress) {
        try {
            Bitmap bitmap = null;
            if (mmr == null && mVideoPath != null) {
                mmr = new MediaMetadataRetriever();
                mmr.setDataSource(mVideoPath);
            }
            if (mmr != null) {
                if (progress <= 1) {
                    bitmap = mmr.getFrameAtTime();
                } else {
                    bitmap = mmr.getFrameAtTime(progress * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static and holding only a weak reference, so a queued thumbnail message does not keep a
     * destroyed fragment alive; the message is dropped if the fragment is already gone.
     */
    public static class MyHandler extends Handler {
        private WeakReference<VideoCoverSelectFragment> viewWeakReference;

        public MyHandler(VideoCoverSelectFragment view) {
            viewWeakReference = new WeakReference<VideoCoverSelectFragment>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_GET_COVER_BITMAP) {
                // Passes the extracted bitmaps into setCoverList, which runs here on the handler's
                // thread rather than the background one.
                if (viewWeakReference != null && viewWeakReference.get() != null) {
                    Bundle bundle = msg.getData();
                    ArrayList<Bitmap> thumbs = bundle.getParcelableArrayList(COVER_THUMBS);
                    viewWeakReference.get().setCoverList(thumbs);
                }
            }

        }
    }

    /**
     * Border drawable created once and shared by every thumb built afterwards.
     */
    private Drawable coverDrawable;
    private Drawable[] arrayDrawable = new Drawable[2];

    /**
     * 获取封面的seekbar所对应的图片
     */
    private Drawable getSeekBarDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (coverDrawable == null) {
            // Transparent fill with a 4dp stroke, white for the international SDK and blue
            // otherwise.
            coverDrawable = CTMediaToolsDrawableUtil.createRectangleDrawableWithStroke(0, Color.TRANSPARENT, (CTMediaToolsExternalApiProvider.isInternationalSDK() ? getResources().getColor(R.color.cmt_white) : getResources().getColor(R.color.cmt_blue)), DeviceUtil.getPixelFromDip(4));
        }

        arrayDrawable[0] = new BitmapDrawable(getResources(), bitmap);
        arrayDrawable[1] = coverDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(arrayDrawable);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Must run after the views are bound and after mHandler exists, because it sizes views and
     * starts the thumbnail work whose callback posts to mHandler.
     */
    private void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            //从入参的data中获取原始视频
            videoEditConfig = (VideoEditConfig) bundle.getSerializable("video_edit_config_key");
            mVideoPath = videoEditConfig.getVideoPath();
        }

        showSelectAlbum = videoEditConfig.isCoverSelectImage();
        if (showSelectAlbum) {
            mSelectAlbumLayout.setVisibility(View.VISIBLE);
        } else {
            mSelectAlbumLayout.setVisibility(View.GONE);
        }
        //根据是否显示自定义选择封面的按钮来调整当前展示的视频帧个数
        frameImageSize = videoEditConfig.isCoverSelectImage() ? 6 : 7;
        // Cover-only editing uses the top bar (back/complete) and other modes use the bottom bar
        // (cancel/confirm).
        if (videoEditConfig.getEditType() == VideoEditConfig.EditType.COVER) {
            mTopMenuView.setVisibility(View.VISIBLE);
            mBottomMenuView.setVisibility(View.GONE);
        } else {
            mTopMenuView.setVisibility(View.GONE);
            mBottomMenuView.setVisibility(View.VISIBLE);
        }

        initViewSize();

        initVideoThumbs();

    }

    private void initVideoThumbs() {
        // Assumes the host is a CTVideoEditorActivity; its video info supplies the first frame and
        // later the video length used as SeekBar max.
        mVideoEditVideoInfo = getActivity() != null ? ((CTVideoEditorActivity) getActivity()).initVideoEditVideoInfo() : null;
        firstFrameBitmap = mVideoEditVideoInfo != null ? mVideoEditVideoInfo.firstFrameBitmap : null;
        // Shows the first frame right away so the preview and thumb are filled before the
        // thumbnail strip arrives.
        updateSeekBarImage(firstFrameBitmap);

        //启动线程处理
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Asks for frameImageSize bitmaps scaled to coverItemWidth; the callback bundles
                // them and sends them through mHandler so setCoverList touches views only on the
                // main thread.
                VideoEditUtil.getFrameBitmapsWithWidth(coverItemWidth, mVideoPath, frameImageSize, new VideoEditUtil.BitmapCallback() {

                    @Override
                    public void callback(ArrayList<Bitmap> arrayList) {
                        //call back里面要发消息给主线程用
                        Bundle b = new Bundle();
                        b.putParcelableArrayList(COVER_THUMBS, arrayList);
                        Message message = Message.obtain();
                        message.what = WHAT_GET_COVER_BITMAP;
                        message.setData(b);
                        mHandler.sendMessage(message);

                    }
                });

            }
        });

        // Player setup is posted to the UI thread separately from the background extraction, so
        // the two do not wait on each other.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPlayerView.setVideoUrl(mVideoPath);
                mPlayerView.startPrepare();
            }
        });
    }

    private void initView(View view) {
        mPlayerView = view.findViewById(R.id.select_cover_player_view);
        mFrameIv = (ImageView) view.findViewById(R.id.select_cover_frame_iv);
        mSelectAlbumIv = (ImageView) view.findViewById(R.id.select_cover_album_iv);
        mAddAlbumIv = (ImageView) view.findViewById(R.id.select_cover_add_iv);
        mCoverBottomLayout = (ViewGroup) view.findViewById(R.id.select_cover_bottom_layout);
        mFrameIv = (ImageView) view.findViewById(R.id.select_cover_frame_iv);
        mSelectAlbumLayout = (ViewGroup) view.findViewById(R.id.select_album_layout);
        mRecyclerView = view.findViewById(R.id.select_cover_list_rv);
        mCoverListContainer = view.findViewById(R.id.select_cover_image_list_container);
        albumForegroundBg = view.findViewById(R.id.select_cover_album_foreground_view);
        // Same white/blue 4dp border as the SeekBar thumb, marking the album tile as the selected
        // cover.
        Drawable coverDrawable = CTMediaToolsDrawableUtil.createRectangleDrawableWithStroke(0, Color.TRANSPARENT, (CTMediaToolsExternalApiProvider.isInternationalSDK() ? getResources().getColor(R.color.cmt_white) : getResources().getColor(R.color.cmt_blue)), DeviceUtil.getPixelFromDip(4));
        albumForegroundBg.setBackground(coverDrawable);
        mBottomMenuView = view.findViewById(R.id.select_cover_bottom_menu_view);
        mTopMenuView = view.findViewById(R.id.select_cover_top_menu_view);
        mSeekBar = view.findViewById(R.id.select_cover_seekBar);
        bottomTipsTv = view.findViewById(R.id.select_cover_bottomtips_tv);
        bottomTipsTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoEditSliderTextData()));
        // The SeekBar stays disabled until setCoverList receives at least one thumbnail.
        mSeekBar.setProgress(0);
        mSeekBar.setEnabled(false);
        albumForegroundBg.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CoverAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSelectAlbumIv.setImageResource(R.drawable.common_video_edit_add_image);
        mAddAlbumIv.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the strip's space reserved while the thumbnails load;
        // setCoverList makes it and the tips visible.
        mCoverBottomLayout.setVisibility(View.INVISIBLE);
        bottomTipsTv.setVisibility(View.INVISIBLE);
        // Created before initData because the background extraction started there reports back
        // through this handler.
        mHandler = new MyHandler(this);
        initData();
        setListener();
        //封面无障碍适配
        CTMediaToolsAccessibilityUtil.setViewContentDescription(mPlayerView, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getPicTitleData()));
        CTMediaToolsAccessibilityUtil.setViewsAccessibilityButton(mSelectAlbumLayout);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(mSelectAlbumLayout, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAlbumCoverSelectTextData()));

    }

    private void initViewSize() {
        // / 7 是展示7帧
        coverItemWidth = showSelectAlbum ? (DeviceUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.videoeditor_video_cover_bottom_margin) * 2 - getResources().getDimensionPixelSize(R.dimen.videoeditor_video_cover_bottom_margin_left)) / 7 : (DeviceUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.videoeditor_video_cover_bottom_margin) * 2) / 7;

        ViewGroup.LayoutParams params = mCoverBottomLayout.getLayoutParams();
        // Strip height equals one thumbnail width so items are square; the album tile is the same
        // square and the plus icon half its side.
        params.height = coverItemWidth;
        mCoverBottomLayout.setLayoutParams(params);
        ViewGroup.LayoutParams albumLayoutParams = mSelectAlbumLayout.getLayoutParams();
        albumLayoutParams.height = albumLayoutParams.width = coverItemWidth;
        mSelectAlbumLayout.setLayoutParams(albumLayoutParams);
        ViewGroup.LayoutParams addLayoutParams = mAddAlbumIv.getLayoutParams();
        addLayoutParams.height = addLayoutParams.width = coverItemWidth / 2;
        mAddAlbumIv.setLayoutParams(addLayoutParams);
    }


    private void setListener() {
        mSelectAlbumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores a rapid second tap so the album picker is not opened twice.
                if (VideoEditCheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                slelectFromAlbum();
            }
        });
        mTopMenuView.setTopMenuClickListener(new VideoEditorTopMenuView.OnTopMenuBtnClickListener() {
            @Override
            public void onTopBackBtnClick() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onTopCompleteBtnClick() {
                if (getActivity() != null) {
                    ((CTVideoEditorActivity) getActivity()).completeVideoAndCallBack();
                }
            }
        });

        mBottomMenuView.setBottomMenuClickListener(new VideoEditorBottomMenuView.OnBottomMenuBtnClickListener() {
            @Override
            public void onBottomCancleBtnClick() {
                if (getActivity() != null) {
                    ((CTVideoEditorActivity) getActivity()).showVideoPreviewFragment();
                }
            }

            @Override
            public void onBottomConfirmBtnClick() {
                // Only a Bitmap or String is saved; when nothing is shown (null) the previous
                // confirmed choice is kept. An album image clears the confirmed progress so
                // restoring later resets the SeekBar to 0.
                if (currentShowImage instanceof Bitmap) {
                    lastConfimImage = Bitmap.createBitmap((Bitmap) currentShowImage);
                    lastConfimProgress = currentShowProgress;
                } else if (currentShowImage instanceof String) {
                    lastConfimImage = new String((String) currentShowImage);
                    lastConfimProgress = null;
                }
                if (getActivity() != null) {
                    ((CTVideoEditorActivity) getActivity()).showVideoPreviewFragment();
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //只在用户拖动的时候才设置
                if (fromUser) {
                    updateFrameWhenProgressChange(progress);
                    currentShowProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //拖动的时候隐藏掉用户自己选择的封面
                if (albumForegroundBg.getVisibility() != View.GONE) {
                    albumForegroundBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Grabs once more at the final position so the shown frame matches where the drag
                // ended.
                updateFrameWhenProgressChange(seekBar.getProgress());
            }
        });
    }

    /**
     * Reverts the visible choice to the last confirmed one when the fragment is shown again; it
     * returns early only when the very same object is already shown, and does nothing when nothing
     * has been confirmed.
     */
    private void resetConfimPosition() {
        if (lastConfimImage == currentShowImage) {
            return;
        }
        if (lastConfimImage instanceof String) {
            onSelectAlbumSuccess((String) lastConfimImage);
        } else if (lastConfimImage instanceof Bitmap) {
            mFrameIv.setImageBitmap((Bitmap) lastConfimImage);
            updateSeekBarImage((Bitmap) lastConfimImage);
            setSeekBarProgress();
        }
    }

    /**
     * Moves the SeekBar back to the confirmed progress, or to 0 when none is stored.
     */
    private void setSeekBarProgress() {
        if (lastConfimProgress == currentShowProgress) {
            return;
        }
        int progress = lastConfimProgress != null ? lastConfimProgress.intValue() : 0;
        mSeekBar.setProgress(progress);
    }

    //调整进度事mFrameIv的内容
    private void updateFrameWhenProgressChange(int progress) {
        // No thumbnails means the SeekBar should still be disabled, so nothing is seeked.
        if (mCoverList.size() == 0) {
            //异常处理
            return;
        }
        //先seek再抓帧
        mPlayerView.seekTo(progress);
        mPlayerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = progress <= 1 ? firstFrameBitmap : null;
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = mPlayerView.getCurrentBitmap();
                }
                if (bitmap == null || bitmap.isRecycled()) {
                    //兜底的mediaMetaData抓图帧
                    bitmap = getBitmapFromMediaMetaByTime(progress);
                }
                updateSeekBarImage(bitmap);
            }
        }, 10);


    }

    /**
     * Makes an album image the current choice: progress resets to 0, the thumb is removed, the
     * album tile gets its border and plus icon, and the image is loaded center-cropped with 4dp
     * corners into the tile and fit-centered into the preview.
     */
    private void onSelectAlbumSuccess(String imagePath) {
        currentShowProgress = 0;
        this.currentShowImage = imagePath;
        albumForegroundBg.setVisibility(View.VISIBLE);
        mSeekBar.setThumb(null);
        mAddAlbumIv.setVisibility(View.VISIBLE);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(null)
                .showImageOnFail(null)
                .showImageOnLoading(null)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(4), 0, Color.TRANSPARENT))
                .build();


        CtripImageLoader.getInstance().displayImage(CTMediaToolsUtil.getLocalImgUrl(imagePath), mSelectAlbumIv, options);

        DisplayImageOptions frameOption = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(null)
                .showImageOnFail(null)
                .showImageOnLoading(null)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .setScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
        CtripImageLoader.getInstance().displayImage(CTMediaToolsUtil.getLocalImgUrl(imagePath), mFrameIv, frameOption);
    }

    //封面列表展示
    public class CoverAdapter extends RecyclerView.Adapter {
        CoverAdapter() {
        }

        @Override
        public int getItemCount() {
            // Item count is the number of extracted thumbnails held in mCoverList.
            return mCoverList != null ? mCoverList.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mCoverList.size() == 0) {
                return;
            }
            CoverViewHolder tempHolder = (CoverViewHolder) holder;
            FrameImageModel frameImageModel = mCoverList.get(position);

            // Each item is forced to a coverItemWidth square so the strip lines up with the
            // SeekBar padding set in refreshCoverList.
            ViewGroup.LayoutParams params = tempHolder.itemView.getLayoutParams();
            params.width = coverItemWidth;
            params.height = coverItemWidth; // 等宽高适配

            tempHolder.itemView.setLayoutParams(params);
            tempHolder.getCoverIv().setImageBitmap(frameImageModel.getBitmap());
            //调整蒙层颜色
            int shadowColor = CTMediaToolsExternalApiProvider.isInternationalSDK() ? getResources().getColor(R.color.trip_videoeditor_seekbar_shadow_color) : getResources().getColor(R.color.videoeditor_seekbar_shadow_color);
            tempHolder.getForegroundView().setBackgroundColor(shadowColor);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCoverViewHolder(parent, viewType);
        }

        public CoverViewHolder createCoverViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_select_videocover_view, parent, false);
            return new CoverViewHolder(view);
        }
    }

    //封面列表展示的ViewHolder
    public class CoverViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverIv;
        private View foregroundView;

        public CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.video_cover_item_iv);
            foregroundView = itemView.findViewById(R.id.video_cover_foreground_view);
        }

        public ImageView getCoverIv() {
            return coverIv;
        }

        public View getForegroundView() {
            return foregroundView;
        }
    }

    /**
     * Opens an image-only picker limited to one selection; only imageSelected acts, taking the
     * first item's original path, while cancel and the video callbacks leave the current choice
     * unchanged.
     */
    private void slelectFromAlbum() {
        AlbumConfig config = new AlbumConfig();
        config.showViewMode(AlbumConfig.ViewMode.IMG)
                .setMaxCount(1)
                .canClickSelect();
        AlbumCore.create(config).start((Activity) getContext(), new AlbumCallback() {
            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                ImagePickerImageInfo imageInfo = list.get(0);
                onSelectAlbumSuccess(imageInfo.originImagePath);
            }

            @Override
            public void imageFilterSelected(ImagePickerImageInfo originalImage, ImagePickerImageInfo filterImage) {

            }

            @Override
            public void imageSelectedCancel() {
            }

            @Override
            public void videoSelected(VideoInfo videoInfo) {

            }

            @Override
            public void videoSelectedRecord() {

            }

            @Override
            public void videoSelectedCancel() {

            }

        });

    }

    //刷新封面列表
    private void refreshCoverList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mSeekBar.post(new Runnable() {
            @Override
            public void run() {

                int extraPadding = mSeekBar.getWidth() - mCoverList.size() * coverItemWidth;
                mSeekBar.setPaddingRelative(coverItemWidth / 2, 0, coverItemWidth / 2 + extraPadding, 0);

            }
        });
    }

    /**
     * 初始化首帧列表展示（底部封面列表和SeekBar的背景滑块）
     *
     * @param coverThumbs：首帧截图
     */
    private void setCoverList(ArrayList<Bitmap> coverThumbs) {
        // Runs on the main thread via MyHandler; the previous list is cleared so a repeated
        // delivery replaces rather than appends.
        mCoverBottomLayout.setVisibility(View.VISIBLE);
        bottomTipsTv.setVisibility(View.VISIBLE);
        mCoverList.clear();

        for (int i = 0; i < coverThumbs.size(); i++) {
            Bitmap temp = coverThumbs.get(i);
            FrameImageModel frameImageModel = new FrameImageModel();
            frameImageModel.setBitmap(temp);
            mCoverList.add(frameImageModel);
        }

        // The SeekBar range equals the video length, matching the milliseconds used when seeking
        // and grabbing frames; with no video info it is 0.
        mSeekBar.setMax(mVideoEditVideoInfo != null ? (int) mVideoEditVideoInfo.videoLength : 0);

        refreshCoverList();

        // Dragging is enabled only once there is at least one thumbnail to match against.
        if (mCoverList.size() > 0) {
            mSeekBar.setEnabled(true);
        }

    }

    /**
     * Sets currentShowImage to this bitmap even when null, shows it in the preview and rebuilds
     * the thumb from a copy resized to coverItemWidth; a null bitmap leaves no thumb.
     */
    private void updateSeekBarImage(Bitmap bitmap) {
        this.currentShowImage = bitmap;
        mFrameIv.setImageBitmap(bitmap);
        Bitmap coverBitmap = VideoEditUtil.resizeAndCropCenter(bitmap, coverItemWidth);
        mSeekBar.setThumb(getSeekBarDrawable(coverBitmap));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //延迟一些刷新
        mCoverListContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViewSize();
                mSeekBar.setProgress(currentShowProgress != null ? currentShowProgress.intValue() : 0);
                if (currentShowImage instanceof Bitmap) {
                    updateSeekBarImage((Bitmap) currentShowImage);
                }
                refreshCoverList();
            }
        }, 100);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_fragment_select_video_cover, null);
        initView(view);
        return view;
    }

    /**
     * Removing queued messages stops a late thumbnail delivery from reaching views that are being
     * destroyed; the player is released here as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        //释放播放器
        mPlayerView.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mPlayerView.reset();
        } else {
            mPlayerView.startPrepare();
            resetConfimPosition();
        }
    }

    /**
     * Returns a Bitmap for a frame cover, a String path for an album cover, or null if nothing was
     * confirmed, so callers must check the type.
     */
    public Object getLastConfimImage() {
        return lastConfimImage;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    @Override
    public String getPageCode() {
        return "widget_video_cover_edit";
    }

}
