/*
 * Runs a full-screen photo capture screen: a filtered camera preview with a selectable filter
 * strip and strength slider, flash, front/rear switch, aspect-ratio toggle, an optional overlay
 * mask, and an optional jump to an album picker. onCreate reads the launch config from the intent,
 * builds the views and the CameraDisplayDoubleInput preview, and wires listeners in that order,
 * because each step reads fields the previous one set. Capture results come back as messages on
 * mHandler, which runs on the main thread. A pixel buffer is written to a JPEG, tagged with
 * location and copied to the system album. Then MSG_SAVED_IMG packs a TakePhotoResultInfo and
 * either opens a preview screen or returns the result through the intent-id callback and setResult
 * before finishing. The last filter index and strength persist in SharedPreferences, and
 * accelerometer readings rotate the top icons to match how the device is held.
 */
package ctrip.business.pic.album.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.ctmediatools.R;
import ctrip.business.pic.album.filter.FilterModel;
import ctrip.base.ui.imageeditor.filter.FilterModelUtils;
import ctrip.business.pic.album.filter.STLicenseUtils;
import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.styleimpl.resource.type.FlashType;
import ctrip.base.ui.mediatools.styleimpl.resource.type.RatioType;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.base.ui.mediatools.util.CTMediaToolsScreenUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.view.CtripImageInfo;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.CameraStartManager;
import ctrip.business.pic.album.camera.CameraPhotoUtil;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.filter.Accelerometer;
import ctrip.business.pic.album.filter.CameraDisplayDoubleInput;
import ctrip.business.pic.album.filter.CameraProxy;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.ui.adapter.FilterItemAdapter;
import ctrip.business.pic.album.utils.AIbumImageUtils;
import ctrip.business.pic.album.utils.CameraAnimaUtil;
import ctrip.business.pic.album.utils.PicCompPermissionsUtil;
import ctrip.business.pic.album.utils.SavePhotoToSystemAlbum;
import ctrip.business.pic.album.utils.SpaceItemDecoration;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 滤镜拍照主界面
 */

@UIWatchIgnore
public class CameraFilterActivity extends CTMediaToolsBaseActivity implements View.OnClickListener, SensorEventListener {

    /**
     * Checked at the top of most methods: when set, PatchProxy is asked first and, if it reports
     * the call as supported, the method returns its result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //预览类型
    private String currentPreview;

    /**
     * Preview dimensions last reported by the display; their ratio sets the preview height in
     * changePreviewLayoutSize.
     */
    private int currentPreviewWidth, currentPreviewHeight;
    private View         camera_filter_header;
    private View         cameraIconView;
    private View         camera_filter_camera;
    private LinearLayout camera_filter_footer;
    private View         camera_filter_back;
    private ImageView    camera_filter_flash;
    private ImageView    camera_filter_change;
    private ImageView    camera_filter_ratio;
    private View         camera_filter_flash_btn;
    private View         camera_filter_ratio_btn;
    private View         camera_filter_change_btn;
    private IconFontView  camera_filter_close;
    private LinearLayout camera_filter_strength;
    private TextView     camera_filter_strength_text;
    private SeekBar      camera_filter_strength_sb;
    private GLSurfaceView glSurfaceView;
    private SurfaceView   surfaceView;
    private FrameLayout camera_preview_layout;
    /**
     * Stroke paint set up in initEvents as a 10 px red outline; initEvents replaces this initial
     * instance.
     */
    private Paint       mPaint = new Paint();
    private RecyclerView mFilterRecycleView;
    /**
     * Owns the camera and GL rendering; created in initView through initCameraDisplay and used
     * unguarded in onResume, onStop and onDestroy, so it must exist before those run.
     */
    private CameraDisplayDoubleInput mCameraDisplay;
    private Accelerometer mAccelerometer = null;
    private FilterItemAdapter  mFilterAdapter = null;
    /**
     * Filter entries shown in the strip; index 0 means "no filter" everywhere in this class, since
     * showFilterByPosition disables the filter for it.
     */
    private List<FilterModel>  mFilterList    = null;
    /**
     * Index into mFilterList of the active filter, -1 until one is chosen; read by getFilterName,
     * fling navigation and the result builder.
     */
    private int                mCurrentFilterIndex = -1;
    private CameraFocusImageView camera_filter_focus_view;
    private TextView             camera_filter_toast_name;
    private LinearLayout         camera_filter_show;
    private TextView             camera_filter_show_text;
    /**
     * True while the filter strip is open; showFilter and closeFilter flip it.
     */
    private boolean              isFilterShow        = false;
    private GestureDetector gestureDetector;
    //保存图片后存放的文件
    private String cameraImagePath;
    //原图文件路径
    private String originalImagePath;
    private String intentId;
    //下面扩展字段信息
    private String biztype;
    private String source;
    private String ext;
    private View   camera_select_pic_btn;
    private static final String TAG         = "CameraFilterActivity";
    /**
     * Last non-zero filter position tapped or restored, used to tell a repeat tap from a tap on a
     * different item.
     */
    private              int    itemLastPosition    = -1;
    //滤镜项的点击计数
    private              int    itemClickCount = 1;
    /**
     * Filter strength as a 0–100 slider value; divided by 100 before it reaches the display, so 65
     * becomes 0.65f.
     */
    private              int    strengthProcess      = 100;
    private CameraCustomMaskHelper mCustomMaskHelper;
    private MaskResizableImageView maskImaegView;

    // 合成照片成功回调
    public static final int MSG_SAVED_IMG = 2;
    /**
     * These two are declared here but never read by any code in this class.
     */
    private static final int ST_LICENSE_SUCCESS = 3;
    private static final int ST_LICENSE_FAIL    = 4;
    private Sensor       mRotation;
    /**
     * Cached copy of the display's flash mode, refreshed from mCameraDisplay before each use
     * rather than trusted on its own.
     */
    private CameraProxy.FlashMode mFlashMode;
    //拍照返回的信息
    public static final String TAKE_PHOTO_RESULT_INFO_KEY = "TakePhotoResultInfo_key";
    private boolean isOriginImage;

    /**
     * KEY_FILTER_SAVE names the private SharedPreferences file; the other two keys hold the last
     * filter position and last strength inside it.
     */
    private static final String KEY_FILTER_SAVE          = "KEY_FILTER_SAVE";
    private static final String KEY_FILTER_LAST_POSITION = "KEY_FILTER_LAST_POSITION";
    private static final String KEY_FILTER_LAST_PROCESS  = "KEY_FILTER_LAST_PROCESS";

    //图片选择输入参数
    private AlbumConfig imageSelectedConfigs;
    private AlbumFilterConfig mFlterConfig;
    /**
     * Whether filter features are usable at all; closeFilter, showFilter, fling navigation and the
     * result's filter fields all check it first.
     */
    private boolean showFilter;
    private SensorManager  mSensorManager;

    /**
     * Top margin applied to a 3:4 preview; nothing in this class assigns it, so it stays 0.
     */
    private int                                          showMenuTopheight;
    /**
     * Active aspect ratio from the config's first ratio state; null selects the full-screen
     * preview in initCameraDisplay.
     */
    private AlbumFilterConfig.RATIO_STATE currentFilterRatio = null;

    /**
     * Same object as this activity, set in onCreate; the result handler uses it to call setResult.
     */
    private Activity      mContext;

    /**
     * Maps the configured ratio to the display's preview key and creates the camera display with
     * the saved strength. RATIO_16_9 maps to "PREVIEW_9_16", RATIO_3_4 to "PREVIEW_3_4", and a
     * null or other ratio keeps "PREVIEW_FULL". For example, a stored strength of 80 is passed as
     * 0.8f. The handler is attached so capture messages reach mHandler.
     */
    private void initCameraDisplay() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40234, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        String defaultPreviewStr = "PREVIEW_FULL";
        if (currentFilterRatio != null) {
            if (currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_16_9) {
                defaultPreviewStr = "PREVIEW_9_16";
            }else if (currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_3_4) {
                defaultPreviewStr = "PREVIEW_3_4";
            }
        }
        mCameraDisplay = new CameraDisplayDoubleInput(getApplicationContext(),mDoubleInputChangePreviewSizeListener, glSurfaceView, defaultPreviewStr,isOriginImage);
        mCameraDisplay.setHandler(mHandler);
        float strength = strengthProcess / 100.0f;
        mCameraDisplay.setFilterStrength(strength);
    }

    /**
     * Called by the display when its preview size changes, possibly off the main thread, so the
     * layout change is posted with runOnUiThread before it touches views.
     */
    private CameraDisplayDoubleInput.ChangePreviewSizeListener mDoubleInputChangePreviewSizeListener = new CameraDisplayDoubleInput.ChangePreviewSizeListener(){
        @Override
        public void onChangePreviewSize(String previewSize, int width, int height) {
            if (changeQuickRedirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{previewSize, width, height}, this, changeQuickRedirect, false, 40264, new Class[]{String.class, Integer.TYPE, Integer.TYPE});
                if (result.isSupported) {
                    return;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40265, new Class[0]);
                        if (result.isSupported) {
                            return;
                        }
                    }
                    changePreviewLayoutSize(previewSize, width, height);
                }
            });
        }
    };

    /**
     * 根据拍照返回的宽和高，动态改变预览布局大小，重新布局
     */
    private void changePreviewLayoutSize(final String currentPreview, final int currentPreviewWidth, final int currentPreviewHeight){
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{currentPreview, new Integer(currentPreviewWidth), new Integer(currentPreviewHeight)}, this, changeQuickRedirect, false, 40237, new Class[]{String.class, Integer.TYPE, Integer.TYPE});
            if (result.isSupported) {
                return;
            }
        }
        this.currentPreview = currentPreview;
        this.currentPreviewWidth = currentPreviewWidth;
        this.currentPreviewHeight = currentPreviewHeight;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) camera_preview_layout.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        if (this.currentPreview == "PREVIEW_FULL") {
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.topMargin = 0;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (this.currentPreview == "PREVIEW_3_4") {
            lp.height = DeviceUtil.getScreenWidth() * currentPreviewHeight / currentPreviewWidth;
            lp.topMargin = showMenuTopheight;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (this.currentPreview == "PREVIEW_9_16") {
            lp.height = DeviceUtil.getScreenWidth() * currentPreviewHeight / currentPreviewWidth;
            lp.topMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        camera_preview_layout.setLayoutParams(lp);
        Map<String, Object> logBaseMap = getLogBaseMap();
        logBaseMap.put("size", currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_3_4 ? "3:4" : "9:16");
        UBTLogUtil.logTrace("c_camera_picture_size_show", logBaseMap);
    }

    /**
     * Pushes the header below the status bar by copying its layout params with a top margin equal
     * to the status bar height; the copy drops any layout rules the original params held.
     */
    private void initTopMenuHeight() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40236, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(camera_filter_header.getLayoutParams());
        //顶部菜单留出状态栏高度
        headParams.setMargins(0, CtripStatusBarUtil.getStatusBarHeight(this), 0, 0);
        camera_filter_header.setLayoutParams(headParams);
    }

    /**
     * Attaches the listeners that depend on views and the adapter built in initView, so it must
     * run after initView.
     */
    private void initEvents() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40241, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        camera_filter_strength_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40266, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE});
                    if (result.isSupported) {
                        return;
                    }
                }
                float vl = progress / 100.0f;
                mCameraDisplay.setFilterStrength(vl);
                camera_filter_strength_text.setText(progress + "");
                strengthProcess = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 40267, new Class[]{SeekBar.class});
                    if (result.isSupported) {
                        return;
                    }
                }
                camera_filter_strength_text.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 40268, new Class[]{SeekBar.class});
                    if (result.isSupported) {
                        return;
                    }
                }
                camera_filter_strength_text.setVisibility(View.INVISIBLE);
                saveFilterStrength(strengthProcess);
            }
        });
        // Places the transparent touch surface above the GL preview so it receives touches while
        // letting the preview show through.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        mPaint = new Paint();
        mPaint.setColor(Color.rgb(240, 100, 100));
        mPaint.setStrokeWidth(10); // 画笔粗
        mPaint.setStyle(Paint.Style.STROKE);//空心矩形
        mFilterAdapter.setClickFilterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40269, new Class[]{View.class});
                    if (result.isSupported) {
                        return;
                    }
                }
                //滤镜选择方式 1 滑动切换  2 初始化或取消滤镜  3 list选择
                final int way = 3;
                // The adapter stores each item's position as the view tag; tapping position 0
                // clears the filter with way 2 and hides the slider without updating
                // itemLastPosition.
                int position = Integer.parseInt(v.getTag().toString());
                if (position == 0) {
                    itemClickCount = 0;
                    camera_filter_strength.setVisibility(View.GONE);
                    showFilterByPosition(position, 2);
                } else {
                    //点击计数，切换到新的滤镜时重置
                    itemClickCount++;
                    if (itemLastPosition == position) {
                        LogUtil.e(TAG, "第二次==" + position);
                        LogUtil.e(TAG, "第二次==" + itemClickCount);
                        if (itemClickCount % 2 == 0) {
                            camera_filter_strength.setVisibility(View.VISIBLE);
                        } else {
                            camera_filter_strength.setVisibility(View.GONE);
                        }
                    } else {
                        LogUtil.e(TAG, "第一次==" + position);
                        LogUtil.e(TAG, "第一次==" + itemClickCount);
                        //第一次
                        itemLastPosition = position;
                        if (itemClickCount % 2 == 0) {
                            itemClickCount = 1;
                        } else {
                            itemClickCount = 0;
                        }
                    }
                    showFilterByPosition(position, way);
                }
            }
        });
        // Flings on the preview surface move through filters; see GestureListenter.onFling.
        gestureDetector = new GestureDetector(new GestureListenter());
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 40270, new Class[]{View.class, MotionEvent.class});
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                }
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so it can still reach other
                // handlers such as the activity's onTouchEvent.
                return false;
            }
        });
    }

    @Override
    public Map<String, Object> getPageCodeData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40217, new Class[0]);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        return getLogBaseMap();
    }

    @Override
    public String getPageCode() {
        return "widget_img_take";
    }

    /**
     * Returns a fresh map on every call holding the three config tracking fields, so callers can
     * add event-specific keys without affecting other logs.
     */
    public Map<String, Object> getLogBaseMap() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40218, new Class[0]);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", biztype);
        map.put("source", source);
        map.put("ext", ext);
        return map;
    }

    /**
     * Turns horizontal flings into filter steps when filters are enabled; when the list is null or
     * filters are off it just defers to the default.
     */
    public class GestureListenter extends GestureDetector.SimpleOnGestureListener {
        GestureListenter() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (changeQuickRedirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 40272, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE});
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
            }
            //滤镜选择方式 1 滑动切换  2 初始化或取消滤镜  3 list选择
            final int way = 1;
            if (mFilterList == null || !showFilter) {
                return super.onFling(e1, e2, velocityX, velocityY);
            } else {
                // A leftward fling of more than 50 px advances to the next filter and a rightward
                // one goes back; at either end a toast is shown instead. For example, with 8
                // filters and index 7, a left fling only toasts. Smaller movements do nothing.
                if (e1.getX() - e2.getX() > 50) {
                    if (mCurrentFilterIndex < mFilterList.size() - 1) {
                        mCurrentFilterIndex++;
                        showFilterByPosition(mCurrentFilterIndex, way);
                    } else if (mCurrentFilterIndex == mFilterList.size() - 1) {
                        CTMediaToolsExternalApiProvider.showToast("从左往右滑动,当前是最后一项");
                    }
                } else if (e2.getX() - e1.getX() > 50) {
                    if (mCurrentFilterIndex > 0) {
                        mCurrentFilterIndex--;
                        showFilterByPosition(mCurrentFilterIndex, way);
                    } else if (mCurrentFilterIndex == 0) {
                        CTMediaToolsExternalApiProvider.showToast("从右往左滑动,当前是第一项");
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }
    }

    /**
     * 滤镜索引切换
     */

    //滤镜选择方式 1 滑动切换  2 初始化或取消滤镜  3 list选择
    private void showFilterByPosition(int position, int way) {
        // Makes position the active filter: it selects it in the adapter, persists it, applies it
        // to the display or turns filtering off for 0, shows its name for two seconds and logs the
        // choice with the given way. It does nothing when the list is null.
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), new Integer(way)}, this, changeQuickRedirect, false, 40240, new Class[]{Integer.TYPE, Integer.TYPE});
            if (result.isSupported) {
                return;
            }
        }
        if (mFilterList == null) {
            return;
        }
        mFilterAdapter.setSelectedPosition(position);
        mCurrentFilterIndex = position;
        //保存滤镜
        saveFilterPosition(position);
        if (position == 0) {
            //关闭滤镜
            mCameraDisplay.enableFilter(false);
        } else {
            mCameraDisplay.setFilterStyle(mFilterList.get(position).path);
            mCameraDisplay.enableFilter(true);
            mCurrentFilterIndex = position;
        }

        camera_filter_toast_name.setVisibility(View.VISIBLE);
        // A position outside the list throws here.
        camera_filter_toast_name.setText(mFilterList.get(position).ctripName + "");
        // Each call queues another two-second hide of the name label; earlier queued hides are not
        // removed.
        mHandler.postDelayed(runnable, 2000);
        mFilterAdapter.notifyDataSetChanged();
        Map<String, Object> logBaseMap = getLogBaseMap();
        logBaseMap.put("filtername", getFilterName());
        logBaseMap.put("way", way);
        UBTLogUtil.logAction("c_camera_filter_choose", logBaseMap);
    }

    /**
     * 获取滤镜名
     */
    private String getFilterName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40247, new Class[0]);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (mFilterList == null || mFilterList.size() <= 0) {
            return "";
        }
        if (mCurrentFilterIndex < 0) {
            return "";
        }
        return mFilterList.get(mCurrentFilterIndex).senseName;
    }

    /**
     * 自动消失
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (changeQuickRedirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40262, new Class[0]);
                if (result.isSupported) {
                    return;
                }
            }
            try {
                camera_filter_toast_name.setVisibility(View.GONE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * Collapses the filter strip: it hides the strip, slider and close button, shows the filter
     * button again, restores the shutter to full scale and clears the footer tint. It is a no-op
     * when filters are disabled.
     */
    private void closeFilter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40250, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (!showFilter) {
            return;
        }
        isFilterShow = false;
        camera_filter_strength.setVisibility(View.GONE);
        mFilterRecycleView.setVisibility(View.GONE);
        camera_filter_show.setVisibility(View.VISIBLE);
        camera_filter_close.setVisibility(View.GONE);
        camera_filter_camera.setScaleX(1);
        camera_filter_camera.setScaleY(1);
        camera_filter_footer.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Binds views, restores the saved strength into the slider and label, and builds the filter
     * list and adapter before the camera display, ratio button, filter state and mask are set up.
     * It relies on initIntentData having filled mFlterConfig, showFilter and imageSelectedConfigs.
     */
    private void initView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40232, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        camera_filter_footer = findViewById(R.id.camera_filter_footer);
        camera_filter_strength = findViewById(R.id.camera_filter_strength);
        camera_filter_strength_text = findViewById(R.id.camera_filter_strength_text);
        camera_filter_strength_sb = findViewById(R.id.camera_filter_strength_sb);
        // Strength defaults to 100 when nothing is saved; the slider, label and strengthProcess
        // all start from the same value.
        int progress = loadFilterStrength();
        strengthProcess = progress;
        camera_filter_strength_sb.setProgress(progress);
        camera_filter_strength_text.setText(progress + "");
        camera_filter_strength_text.setVisibility(View.INVISIBLE);      //默认隐藏的

        camera_filter_focus_view = findViewById(R.id.camera_filter_focus_view);
        camera_filter_toast_name = findViewById(R.id.camera_filter_toast_name);
        camera_filter_back = findViewById(R.id.camera_filter_back);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(camera_filter_back, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCloseTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(camera_filter_back);
        camera_filter_flash = findViewById(R.id.camera_filter_flash);
        camera_filter_change = findViewById(R.id.camera_filter_change);
        camera_filter_ratio = findViewById(R.id.camera_filter_ratio);
        camera_filter_flash_btn = findViewById(R.id.camera_filter_flash_btn);
        camera_filter_ratio_btn = findViewById(R.id.camera_filter_ratio_btn);
        camera_filter_change_btn = findViewById(R.id.camera_filter_change_btn);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(camera_filter_flash_btn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCloseTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(camera_filter_flash_btn);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(camera_filter_ratio_btn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCloseTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(camera_filter_ratio_btn);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(camera_filter_change_btn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSwitchToFrontCameraTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(camera_filter_change_btn);
        camera_filter_camera = findViewById(R.id.camera_filter_camera);
        camera_filter_close = findViewById(R.id.camera_filter_close);
        camera_select_pic_btn = findViewById(R.id.camera_select_pic_btn);
        camera_filter_show = findViewById(R.id.camera_filter_show);
        camera_filter_show_text = findViewById(R.id.camera_filter_show_text);

        cameraIconView = findViewById(R.id.camera_filter_camera_icon);
        cameraIconView.setBackground(CTMediaToolsDrawableUtil.createOvalDrawable(Color.WHITE));
        // The shutter is drawn as a white oval inside a transparent ring with a half-transparent
        // white 10 dp stroke.
        findViewById(R.id.camera_filter_camera_outer).setBackground(CTMediaToolsDrawableUtil.createOvalDrawableWithStroke(Color.TRANSPARENT,CTMediaToolsUtil.getColorByColorStr("#80FFFFFF"), DeviceUtil.getPixelFromDip(10f)));
        ((ImageView)findViewById(R.id.camera_filter_close_icon)).setImageResource(MediaToolsResourceManager.getInstance().getWhiteCloseIconResId(this));
        camera_filter_flash.setImageResource(MediaToolsResourceManager.getInstance().getCameraFlashIconResId(this, FlashType.CLOSE));
        camera_filter_change.setImageResource(MediaToolsResourceManager.getInstance().getCameraPositionChangeIconResId(this));
        CTMediaToolsAccessibilityUtil.setViewContentDescription(camera_filter_camera, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getTakePhotoTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(camera_filter_camera);
        camera_filter_show_text.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFilterTextData()));
        CTMediaToolsAccessibilityUtil.setViewContentDescription(camera_filter_show, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFilterTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(camera_filter_show);

        camera_filter_back.setOnClickListener(this);
        camera_filter_flash_btn.setOnClickListener(this);
        camera_filter_change_btn.setOnClickListener(this);
        camera_filter_close.setOnClickListener(this);
        camera_select_pic_btn.setOnClickListener(this);
        camera_filter_show.setOnClickListener(this);
        cameraIconView.setOnClickListener(this);
        camera_filter_camera.setOnClickListener(this);

        mAccelerometer = new Accelerometer(getApplicationContext());

        glSurfaceView = findViewById(R.id.camera_gl_sv);
        surfaceView = findViewById(R.id.camera_sv);
        camera_preview_layout = findViewById(R.id.camera_preview_layout);
        //滤镜 start
        mFilterRecycleView = findViewById(R.id.camera_filter_icons);
        camera_filter_header = findViewById(R.id.camera_filter_header);
        maskImaegView = findViewById(R.id.camera_mask_iv);

        //配置的滤镜数据解析
        List<FilterModel> filterData = FilterModelUtils.getFilterData(this, mFlterConfig != null?mFlterConfig.getFilters():null);
        mFilterList = filterData;
        mFilterAdapter = new FilterItemAdapter(this, mFilterList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFilterRecycleView.setLayoutManager(linearLayoutManager);
        mFilterRecycleView.addItemDecoration(new SpaceItemDecoration(this, 0));
        mFilterRecycleView.setAdapter(mFilterAdapter);
        // The ratio button must run before initCameraDisplay, because it sets currentFilterRatio,
        // which chooses the starting preview.
        initFilterRatioBtnView();
        initCameraDisplay();
        new CameraAnimaUtil(cameraIconView);
        // initFilterView comes after initCameraDisplay, because restoring a filter calls into
        // mCameraDisplay.
        initFilterView();
        initMaskView();
        // The flash button is shown only when the device reports a camera flash; switching cameras
        // updates it again in onClick.
        camera_filter_flash_btn.setVisibility(CameraProxy.hasCameraFlash() ? View.VISIBLE : View.GONE); //验证是否有闪光灯
        // An album config swaps the filter button for an album button, so the two entry points are
        // never shown together here.
        if (imageSelectedConfigs != null) {
            camera_select_pic_btn.setVisibility(View.VISIBLE);
            camera_filter_show.setVisibility(View.GONE);
            TextView camera_select_pic_text = findViewById(R.id.camera_select_pic_text);
            camera_select_pic_text.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAlbumTextData()));
        } else {
            camera_select_pic_btn.setVisibility(View.GONE);
        }
    }

    //根据拍照比例，修改顶部ratio图标
    private void initFilterRatioBtnView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40235, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        ArrayList<AlbumFilterConfig.RATIO_STATE> ratioStates = mFlterConfig != null ? mFlterConfig.getRatioStates() : null;
        camera_filter_ratio_btn.setVisibility(View.GONE);
        if (ratioStates != null && ratioStates.size() > 0) {
            currentFilterRatio = ratioStates.get(0);
            if (ratioStates != null && ratioStates.size() >= 2 && ratioStates.get(0) != ratioStates.get(1)) {
                camera_filter_ratio_btn.setVisibility(View.VISIBLE);
                camera_filter_ratio.setImageResource(currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_3_4 ? MediaToolsResourceManager.getInstance().getCameraRatioIconResId(this, RatioType.RATIO_34) : MediaToolsResourceManager.getInstance().getCameraRatioIconResId(this, RatioType.RATIO_169));
                camera_filter_ratio_btn.setOnClickListener(this);
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(camera_filter_ratio_btn, String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCameraRatioTextData()), currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_3_4 ? "9:16" : "3："+"4"));
            }
        }
    }

    /**
     * When filters are enabled, shows the filter button and restores the saved filter position,
     * falling back to 0 if it no longer fits the list. A stored position of 5 with only 4 filters
     * becomes 0. A negative stored value leaves no filter applied. When filters are disabled, the
     * button is hidden.
     */
    private void initFilterView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40233, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (showFilter) {
            camera_filter_show.setVisibility(View.VISIBLE);
            mHandler.postDelayed(runnable, 2000);
            if (mFilterList != null && mFilterList.size() > 0) {
                int lastPosiiton = loadFilterPosition();
                if (lastPosiiton >= mFilterList.size()) {
                    lastPosiiton = 0;
                }
                mCurrentFilterIndex = lastPosiiton;
                if (lastPosiiton >= 0) {
                    itemLastPosition = lastPosiiton;
                    showFilterByPosition(mCurrentFilterIndex, 2);
                }
            }
            UBTLogUtil.logTrace("c_camera_filter_show", getLogBaseMap());
        } else {
            camera_filter_show.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up two independent optional overlays from the config: a CRN-backed custom mask view and
     * a static mask image. Either, both or neither may appear.
     */
    private void initMaskView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40253, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (mFlterConfig != null && !TextUtils.isEmpty(mFlterConfig.getCameraMaskCRNUrl())) {
            mCustomMaskHelper = new CameraCustomMaskHelper(this, (FrameLayout) findViewById(R.id.camera_custom_mask_container));
            mCustomMaskHelper.setMaskCrnViewUrl(mFlterConfig.getCameraMaskCRNUrl());
        }
        if (mFlterConfig != null && !TextUtils.isEmpty(mFlterConfig.getCameraMaskImageUrl())) {
            maskImaegView.setVisibility(View.VISIBLE);
            // The mask image starts fully transparent and is revealed only after a successful load
            // with real dimensions, so a failed or empty load leaves nothing visible.
            maskImaegView.setImageAlpha(0);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(new ColorDrawable(0));
            builder.showImageOnFail(new ColorDrawable(0));
            builder.showImageOnLoading(new ColorDrawable(0));
            builder.setTapToRetryEnabled(false);
            builder.setFadeDuration(0);
            //有时候遮罩比较大，传图的时候限制一下，避免可能出现的OOM.
            builder.setImageResizeOptions(new ImageResizeOptions(DeviceUtil.getScreenHeight() * 2, DeviceUtil.getScreenHeight() * 2));
            CtripImageLoader.getInstance().displayImage(mFlterConfig.getCameraMaskImageUrl(), maskImaegView, builder.build(), new DrawableInfoListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {
                }
                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable throwable) {

                }
                @Override
                public void onLoadingComplete(String loadedImageUrl, ImageView view, Drawable loadedImage) {
                }

                @Override
                public void onLoadingComplete(String loadedImageUrl, ImageView view, Drawable loadedImage, CtripImageInfo imageInfo) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{loadedImageUrl, view, loadedImage, imageInfo}, this, changeQuickRedirect, false, 40258, new Class[]{String.class, ImageView.class, Drawable.class, CtripImageInfo.class});
                        if (result.isSupported) {
                            return;
                        }
                    }
                    if (imageInfo != null && imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                        // The image size is handed to the view first, and the alpha is raised in a
                        // posted runnable, so the view can apply the new size before it becomes
                        // visible.
                        maskImaegView.setPicWidthHeight(imageInfo.getWidth(), imageInfo.getHeight());
                        maskImaegView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (changeQuickRedirect != null) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40259, new Class[0]);
                                    if (result.isSupported) {
                                        return;
                                    }
                                }
                                maskImaegView.setImageAlpha(255);
                            }
                        });
                    }
                }
            });
        } else {
            maskImaegView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the filter config and callback id from the intent and copies out tracking fields,
     * flags and the album config. Filters are enabled only when the config asks for them, the
     * license check passes and the filter feature is available. The international SDK forces both
     * filters and original-image return off, even if the config enabled them.
     */
    private void initIntentData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40221, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        mFlterConfig = (AlbumFilterConfig) getIntent().getSerializableExtra("mFlterConfig");
        intentId = getIntent().getStringExtra("intent_id_key");
        if (mFlterConfig != null) {
            biztype = mFlterConfig.getBizType();
            source = mFlterConfig.getSource();
            ext = mFlterConfig.getExt();
            showFilter = mFlterConfig.isShowFilter() && STLicenseUtils.checkLicense(this) && CTMediaToolsExternalApiProvider.hasSTFilterFeature();
            isOriginImage = mFlterConfig.isReturnOriginImage();
            imageSelectedConfigs = mFlterConfig.getImageSelectedConfigs();
        }
        if (CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            showFilter = false;
            isOriginImage = false;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40219, new Class[]{Bundle.class});
            if (result.isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        isSlideSwitch = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        setContentView(R.layout.common_pic_select_camera);
        // 初始化配置参数
        initIntentData();
        // 初始化页面控件
        initView();
        initTopMenuHeight();
        initEvents();
        if (!CTMediaToolsScreenUtil.isWidescreen(this)) {
            registerSensorListener();
        }

        // 页面被重建或没有相机权限时直接关闭
        if (savedInstanceState != null) {
            finish();
            return;
        }

        String[] permissions = CTMediaToolsPermissionsUtilV2.getOpenCameraPermissions();
        if (!PicCompPermissionsUtil.checkHasPermissions(permissions)) {
            finish();
        }
    }

    /**
     * Uses the first picked image as both the filtered and the original path, then reuses the
     * normal result path. An empty or null list still sends MSG_SAVED_IMG, with whatever
     * cameraImagePath already held.
     */
    private void callbackFromImageSelect(ArrayList<ImagePickerImageInfo> imageInfoList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{imageInfoList}, this, changeQuickRedirect, false, 40255, new Class[]{ArrayList.class});
            if (result.isSupported) {
                return;
            }
        }
        if (imageInfoList != null && imageInfoList.size() > 0) {
            cameraImagePath = imageInfoList.get(0).imagePath;
            originalImagePath = cameraImagePath;
        }
        mHandler.sendEmptyMessage(MSG_SAVED_IMG);
    }

    public boolean needDefaultKeyDown() {
        return true;
    }

    @Override
    public void finish() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40248, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        super.finish();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40257, new Class[0]);
                    if (result.isSupported) {
                        return;
                    }
                }
                // finish时隐藏头部和滤镜名称
                try {
                    camera_filter_header.setVisibility(View.INVISIBLE);
                    camera_filter_toast_name.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public boolean navigationBarTransparent() {
        return true;
    }

    @Override
    public Boolean isLightBars() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40220, new Class[0]);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(final View v) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40245, new Class[]{View.class});
            if (result.isSupported) {
                return;
            }
        }
        int viewId = v.getId();
        if (viewId == R.id.camera_filter_back) {
            UBTLogUtil.logAction("c_camera_back", getLogBaseMap());
            finish();
        } else if (viewId == R.id.camera_filter_flash_btn) {
            if (mCameraDisplay != null) {
                mFlashMode = mCameraDisplay.getFlashMode();
                LogUtil.e("camdev1", "mFlashMode==" + mFlashMode);
                // A tap moves the flash through OFF → ON → AUTO → OFF and toasts the new mode; the
                // icon and description are then re-read from the display.
                if (mFlashMode == CameraProxy.FlashMode.OFF) {
                    mCameraDisplay.setFlashMode(CameraProxy.FlashMode.ON);
                    CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFlashOpenData()));
                } else if (mFlashMode == CameraProxy.FlashMode.ON) {
                    mCameraDisplay.setFlashMode(CameraProxy.FlashMode.AUTO);
                    CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFlashAutoData()));
                } else if (mFlashMode == CameraProxy.FlashMode.AUTO) {
                    mCameraDisplay.setFlashMode(CameraProxy.FlashMode.OFF);
                    CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFlashCloseData()));
                }
                refreshFlashModeShowView();
            }
        } else if (viewId == R.id.camera_filter_change_btn) {
            if (mCameraDisplay != null) {
                mCameraDisplay.switchCamera(new CameraProxy.SwitchCameraCallback() {
                    @Override
                    public void callback(boolean hasFront) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40271, new Class[]{Boolean.TYPE});
                            if (result.isSupported) {
                                return;
                            }
                        }
                        // hasFront, as reported by the switch callback, decides whether the flash
                        // button is visible after switching; the spoken label offers the opposite
                        // camera to the one now active.
                        CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(camera_filter_change_btn, MediaToolsLanguageManager.getLanguageText(mCameraDisplay.isFrontCamera() ?MediaToolsLanguageData.getSwitchToRearCameraTextData():MediaToolsLanguageData.getSwitchToFrontCameraTextData()));
                        camera_filter_flash_btn.setVisibility(hasFront ? View.VISIBLE : View.GONE);
                        refreshFlashModeShowView();
                    }
                });
            }
        } else if (viewId == R.id.camera_filter_ratio_btn) {
            // Toggles between 3:4 and 9:16. The layout change arrives later through
            // mDoubleInputChangePreviewSizeListener when the display reports the new size. The
            // spoken description names the ratio the next tap would select.
            if (currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_3_4) {
                currentFilterRatio = AlbumFilterConfig.RATIO_STATE.RATIO_16_9;
                mCameraDisplay.changePreviewSize("PREVIEW_9_16");
                camera_filter_ratio.setImageResource(MediaToolsResourceManager.getInstance().getCameraRatioIconResId(this, RatioType.RATIO_169));
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(camera_filter_ratio_btn, String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCameraRatioTextData()), "3:4"));
            } else {
                currentFilterRatio = AlbumFilterConfig.RATIO_STATE.RATIO_3_4;
                mCameraDisplay.changePreviewSize("PREVIEW_3_4");
                camera_filter_ratio.setImageResource(MediaToolsResourceManager.getInstance().getCameraRatioIconResId(this, RatioType.RATIO_34));
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(camera_filter_ratio_btn, String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCameraRatioTextData()), "9:16"));
            }
            Map<String, Object> logBaseMap = getLogBaseMap();
            logBaseMap.put("size", currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_3_4 ? "3:4" : "9:16");
            UBTLogUtil.logAction("c_camera_picture_size_click", logBaseMap);
        } else if (v == cameraIconView || v == camera_filter_camera) {
            Map<String, Object> logBaseMap = getLogBaseMap();
            logBaseMap.put("size", currentFilterRatio == AlbumFilterConfig.RATIO_STATE.RATIO_3_4 ? "3:4" : "9:16");
            logBaseMap.put("filtername", getFilterName());
            UBTLogUtil.logAction("c_camera_take", logBaseMap);
            if (mCameraDisplay != null) {
                // The handler is re-attached before each capture; the photo arrives later as
                // message 10001 on mHandler rather than as a return value.
                mCameraDisplay.setHandler(mHandler);
                mCameraDisplay.setSaveImage();
            }
        } else if (viewId == R.id.camera_filter_show) {
            showFilter();
            UBTLogUtil.logAction("c_camera_filter_click", getLogBaseMap());
        } else if (viewId == R.id.camera_filter_close) {
            closeFilter();
        } else if (viewId == R.id.camera_select_pic_btn) {
            onClickSelectPicBtn();
        }
    }

    /**
     * Opens the album picker with the configured options; only imageSelected produces a result,
     * and the other callbacks are left empty.
     */
    private void onClickSelectPicBtn() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40254, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (imageSelectedConfigs == null) {
            return;
        }
        AlbumCore.create(imageSelectedConfigs).start(this, new AlbumSelectedCallback() {
            @Override
            public void imageSelectedCancel() {
            }

            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> imageInfoList) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{imageInfoList}, this, changeQuickRedirect, false, 40260, new Class[]{ArrayList.class});
                    if (result.isSupported) {
                        return;
                    }
                }
                callbackFromImageSelect(imageInfoList);
            }

            @Override
            public void imageFilterSelected(final ImagePickerImageInfo selectedImageInfo, ImagePickerImageInfo filterImageInfo) {

            }

            @Override
            public void videoSelectedRecord() {

            }

            @Override
            public void videoSelected(VideoInfo videoInfo) {

            }

            @Override
            public void videoSelectedCancel() {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 40238, new Class[]{Configuration.class});
            if (result.isSupported) {
                return;
            }
        }
        super.onConfigurationChanged(newConfig);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40263, new Class[0]);
                    if (result.isSupported) {
                        return;
                    }
                }
                resetPreviewSize();
            }
        });
    }

    /**
     * Any exception from the display, for example before a preview key has been recorded, is
     * printed and swallowed.
     */
    private void resetPreviewSize(){
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40239, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        try {
            mCameraDisplay.changePreviewSize(currentPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives capture events on the main looper. Message 10001 carries an RGBA ByteBuffer in obj,
     * with imageWidth and imageHeight in its data. Message 10002 carries originalImagePath in its
     * data. MSG_SAVED_IMG builds and delivers the final result.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (changeQuickRedirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40256, new Class[]{Message.class});
                if (result.isSupported) {
                    return;
                }
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 10001:
                    onPictureTaken((ByteBuffer) msg.obj, msg.getData().getInt("imageWidth"), msg.getData().getInt("imageHeight"));
                    break;

                case 10002: {
                    Bundle data = msg.getData();
                    // If this message is handled before MSG_SAVED_IMG, the path it stores is used
                    // as the original and is also tagged with location in saveToLocal.
                    originalImagePath = data.getString("originalImagePath");
                }
                break;

                case MSG_SAVED_IMG:
                    //创建TakePhotoResultInfo返回数据（拍照，从相册选照）
                    Intent data = new Intent();
                    long now = System.currentTimeMillis();
                    TakePhotoResultInfo takePhotoResultInfo = new TakePhotoResultInfo();
                    takePhotoResultInfo.setCameraImagePath(cameraImagePath);
                    // With no separate original, the saved image stands in as the original path,
                    // and the original file name is derived from whichever path was chosen.
                    takePhotoResultInfo.setOriginalImagePath(TextUtils.isEmpty(originalImagePath) ? cameraImagePath : originalImagePath);
                    takePhotoResultInfo.setCreationDate(now);
                    takePhotoResultInfo.setModificationDate(now);
                    takePhotoResultInfo.setCoordinate(AIbumImageUtils.getCurrentLocationCoordinateInfo());
                    takePhotoResultInfo.setOriginalFileName(AIbumImageUtils.getOriginalFileNameFromPath(takePhotoResultInfo.getOriginalImagePath()));
                    //有原图且开启滤镜时带上滤镜信息
                    if (!TextUtils.isEmpty(originalImagePath) && showFilter && mFilterList != null && mCurrentFilterIndex >= 0 && mFilterList.size() > mCurrentFilterIndex) {
                        takePhotoResultInfo.setFilterName(mFilterList.get(mCurrentFilterIndex).senseName);
                        takePhotoResultInfo.setFilterCategory(mFilterList.get(mCurrentFilterIndex).category);
                        takePhotoResultInfo.setFilterModelName(mFilterList.get(mCurrentFilterIndex).getModelName());
                        takePhotoResultInfo.setFilterStrength(strengthProcess);
                    }
                    //配置了拍照预览时跳转拍照预览界面
                    if (CameraFilterActivity.this.mFlterConfig != null && CameraFilterActivity.this.mFlterConfig.getImageTakePreConfig() != null) {
                        TakePhotoPreviewManager.toTakePhotoPreviewWithCameraIntentId(CameraFilterActivity.this, intentId, CameraFilterActivity.this.mFlterConfig, takePhotoResultInfo);
                    }else {
                        CameraFilterCallback callback = CameraStartManager.getCallbackByIntentId(intentId);
                        if (callback != null){
                            callback.onResult(takePhotoResultInfo);
                        }
                        //直接返回
                        if (CameraFilterActivity.this.mContext != null) {
                            data.putExtra(TAKE_PHOTO_RESULT_INFO_KEY, takePhotoResultInfo);
                            CameraFilterActivity.this.mContext.setResult(RESULT_OK, data);
                        }
                    }
                    CameraFilterActivity.this.finish();

                default:
                    break;
            }
        }
    };

    /**
     * take picture data to bitmap and save it
     */
    private void onPictureTaken(ByteBuffer data, int width, int height) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 40243, new Class[]{ByteBuffer.class, Integer.TYPE, Integer.TYPE});
            if (result.isSupported) {
                return;
            }
        }
        if (width <=0 || height <= 0) {
            return;
        }
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        ((Buffer) data).position(0);
        bm.copyPixelsFromBuffer(data);
        saveToLocal(bm);
        bm.recycle();
    }

    /**
     * camera图片保存到本地
     */
    private void saveToLocal(Bitmap bitmap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 40244, new Class[]{Bitmap.class});
            if (result.isSupported) {
                return;
            }
        }
        final String filePath;
        OutputStream bufferedOutputStream = null;
        File file = null;
        try {
            // 存入图片
            //文件保存路径、文件对象
            filePath = CameraPhotoUtil.createNewPrivateImagePath();
            file = new File(filePath);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭文件
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // MSG_SAVED_IMG is sent even when the write failed. If creating the path itself threw,
        // file stays null and cameraImagePath keeps its previous value; if only the write failed,
        // the path is still recorded.
        if (mHandler != null) {
            if (file != null) {
                cameraImagePath = file.getAbsolutePath();
                //照片添加经纬度
                SavePhotoToSystemAlbum.saveCurrentLocationToExif(cameraImagePath);
                SavePhotoToSystemAlbum.saveCurrentLocationToExif(originalImagePath);
                //照片存到系统相册
                //文件路径、文件保存路径、文件名称
                SavePhotoToSystemAlbum.insertToSystemAlbumBackgroundThread(cameraImagePath, CameraPhotoUtil.getPhotoSystemAlbumDirPath(), CameraPhotoUtil.createNewSystemAlbumPhotoName());
            }
            mHandler.sendEmptyMessage(MSG_SAVED_IMG);
        }
    }

    /**
     * 显示滤镜
     */
    private void showFilter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40249, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (!showFilter) {
            return;
        }
        isFilterShow = true;
        mFilterRecycleView.setVisibility(View.VISIBLE);
        mFilterRecycleView.scrollToPosition(mCurrentFilterIndex);
        camera_filter_show.setVisibility(View.GONE);
        camera_filter_close.setVisibility(View.VISIBLE);
        // Replaces the layout manager with a one-row horizontal staggered grid and re-attaches the
        // adapter. The list is scrolled both before and after the swap so it lands on the current
        // index.
        mFilterRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL));
        mFilterRecycleView.setAdapter(mFilterAdapter);
        mFilterRecycleView.scrollToPosition(mCurrentFilterIndex);
        camera_filter_camera.setScaleX(0.7f);
        camera_filter_camera.setScaleY(0.7f);
        camera_filter_footer.setBackgroundColor(mContext.getResources().getColor(R.color.cmt_black_a30));
    }

    /**
     * 从本地读取滤镜索引
     */
    private int loadFilterPosition() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40222, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        LogUtil.d("camdev,读取");
        SharedPreferences sp = this.getSharedPreferences(KEY_FILTER_SAVE, MODE_PRIVATE);
        int filterPostion = sp.getInt(KEY_FILTER_LAST_POSITION, 0);
        return filterPostion;
    }

    /**
     * 从本地读取滤镜强度
     */
    private int loadFilterStrength() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40224, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        LogUtil.d("camdev,读取");
        SharedPreferences sp = this.getSharedPreferences(KEY_FILTER_SAVE, MODE_PRIVATE);
        int progress = sp.getInt(KEY_FILTER_LAST_PROCESS, 100);
        return progress;
    }

    /**
     * 保存滤镜索引
     */
    private void saveFilterPosition(int postion) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 40223, new Class[]{Integer.TYPE});
            if (result.isSupported) {
                return;
            }
        }
        LogUtil.d("camdev,保存");
        SharedPreferences sp = this.getSharedPreferences(KEY_FILTER_SAVE, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_FILTER_LAST_POSITION, postion);
        editor.commit();
    }

    /**
     * 保存滤镜强度
     */
    private void saveFilterStrength(int strength) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(strength)}, this, changeQuickRedirect, false, 40225, new Class[]{Integer.TYPE});
            if (result.isSupported) {
                return;
            }
        }
        LogUtil.d("camdev,保存滤镜进度");
        SharedPreferences sp = this.getSharedPreferences(KEY_FILTER_SAVE, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_FILTER_LAST_PROCESS, strength);//存储进度
        editor.commit();
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40229, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        super.onResume();
        mAccelerometer.start();
        if (mSensorManager != null) {
            mSensorManager.registerListener(this, mRotation, SensorManager.SENSOR_DELAY_GAME);
        }
        mCameraDisplay.onResume();
        mCameraDisplay.setShowOriginal(false);
        refreshFlashModeShowView();
        mIsPaused = false;
    }

    /**
     * Sets the icon for the display's current flash mode. The spoken description names the mode a
     * tap would switch to: OFF is described as open, ON as auto, and AUTO as close.
     */
    private void refreshFlashModeShowView(){
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40246, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (mCameraDisplay != null) {
            mFlashMode = mCameraDisplay.getFlashMode();
            if (mFlashMode == CameraProxy.FlashMode.OFF) {
                camera_filter_flash.setImageResource(MediaToolsResourceManager.getInstance().getCameraFlashIconResId(this, FlashType.CLOSE));
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(camera_filter_flash_btn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFlashOpenData()));
            } else if (mFlashMode == CameraProxy.FlashMode.ON) {
                camera_filter_flash.setImageResource(MediaToolsResourceManager.getInstance().getCameraFlashIconResId(this, FlashType.OPEN));
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(camera_filter_flash_btn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFlashAutoData()));
            } else if (mFlashMode == CameraProxy.FlashMode.AUTO) {
                camera_filter_flash.setImageResource(MediaToolsResourceManager.getInstance().getCameraFlashIconResId(this, FlashType.AUTO));
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(camera_filter_flash_btn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFlashCloseData()));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40231, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        super.onDestroy();
        mCameraDisplay.onDestroy();
        unregisterSensorListener();
        CameraStartManager.removeCallbackByIntentId(intentId);
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40230, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        super.onStop();
        // The rotation listener is unregistered here and re-registered in onResume, so orientation
        // updates stop while the screen is not visible.
        if (mSensorManager != null) mSensorManager.unregisterListener(this);
        mIsPaused = true;
        mAccelerometer.stop();
        mCameraDisplay.onStop();
    }

    /**
     * Set in onResume and onStop; nothing in this class reads it.
     */
    private boolean mIsPaused = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 40228, new Class[]{Bundle.class});
            if (result.isSupported) {
                return;
            }
        }
        // Any saved state makes the next onCreate see a non-null bundle and finish, so this screen
        // is never restored after being recreated.
        outState.putBoolean("process_killed", true);
        super.onSaveInstanceState(outState);
    }


    /**
     * startX is where the current touch went down; isMove records whether its release moved more
     * than 50 px horizontally.
     */
    private float   startX    = 0;
    private boolean isMove    = false;
    /**
     * finalOrientation is the icon rotation chosen from the sensor; orientation is the last value
     * already logged.
     */
    int            finalOrientation = 0;
    int          orientation = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 40242, new Class[]{MotionEvent.class});
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (event.getX() - startX > 50 || startX - event.getX() > 50) {
                    isMove = true;
                } else {
                    //聚焦  自动聚焦也用到，所以逻辑封装到cameraDisplay中
                    //手动触摸聚焦自己消化手势，传递点击事件坐标
                    Point point = new Point((int) event.getX(), (int) event.getY());
                    mCameraDisplay.onFocus(point, autoFocusCallback);
                    //显示聚焦view
                    camera_filter_focus_view.startFocus(point);
                    isMove = false;
                    closeFilter();
                }
                break;
            default:
        }
        if (isMove) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }


    /**
     * 聚焦回调
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (changeQuickRedirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, false, 40261, new Class[]{Boolean.TYPE, Camera.class});
                if (result.isSupported) {
                    return;
                }
            }
            if (success) {
                //聚焦成功
                camera_filter_focus_view.onFocusSuccess();
            } else {
                //聚焦失败
                camera_filter_focus_view.onFocusFailed();
            }
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 40251, new Class[]{SensorEvent.class});
            if (result.isSupported) {
                return;
            }
        }
        mCameraDisplay.setSensorEvent(event);

        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        float magnitude = (x * x + y * y) * 4f;
        // 设备接近水平放置时不计算角度
        int oldOrientation = 1;
        if (magnitude >= z * z) {
            oldOrientation = 90 - Math.round((float) Math.atan2(-y, x) * 57.29578f);
            while (oldOrientation >= 360)
                oldOrientation -= 360;
            while (oldOrientation < 0)
                oldOrientation += 360;
        }
        // Bands are open intervals, so boundary values such as exactly 0, 20 or 90 ± 20 leave
        // finalOrientation at its previous value.
        if (oldOrientation > 70 && oldOrientation < 110) {
            finalOrientation = 270;
            LogUtil.d("camdev", "onSensorChanged: 横屏finalOrientation==" + finalOrientation);
        } else if (oldOrientation > 160 && oldOrientation < 200) {
            finalOrientation = 180;
            LogUtil.d("camdev", "onSensorChanged: 竖屏finalOrientation==" + finalOrientation);
        } else if (oldOrientation > 250 && oldOrientation < 290) {
            finalOrientation = 90;
            LogUtil.d("camdev", "onSensorChanged: 横屏finalOrientation==" + finalOrientation);
        } else if (oldOrientation > 350 && oldOrientation < 360 || oldOrientation > 0 && oldOrientation < 20) {
            finalOrientation = 0;
            LogUtil.d("camdev", "onSensorChanged: 竖屏finalOrientation==" + finalOrientation);
        }
        //旋转
        rotationImage(camera_filter_back);
        rotationImage(camera_filter_flash);
        rotationImage(camera_filter_change);
        rotationImage(camera_filter_ratio);
        rotationImage(camera_filter_show);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        return;
    }

    /**
     * Rotates view about its centre to finalOrientation. It logs a landscape event only when the
     * value changes to 90 or 270; orientation is updated on the first of the five calls per sensor
     * event, so each change is logged once.
     */
    private void rotationImage(View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40252, new Class[]{View.class});
            if (result.isSupported) {
                return;
            }
        }
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotation(finalOrientation);
        if (orientation != finalOrientation) {
            if (finalOrientation == 90 || finalOrientation == 270) {
                Map<String, Object> logBaseMap = getLogBaseMap();
                logBaseMap.put("biztype", biztype);
                UBTLogUtil.logAction("c_camera_landscape", logBaseMap);
            }
            orientation = finalOrientation;
        }
    }

    /**
     * Looks up the sensor manager and accelerometer once and registers at normal rate. With no
     * accelerometer nothing is registered, and onResume then registers with a null sensor.
     */
    private void registerSensorListener() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40226, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null && mRotation == null) {
            mRotation = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (mRotation != null) {
            mSensorManager.registerListener(this, mRotation, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterSensorListener() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40227, new Class[0]);
            if (result.isSupported) {
                return;
            }
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

}
