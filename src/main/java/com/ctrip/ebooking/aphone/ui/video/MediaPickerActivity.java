/*
 * Shows the device's pictures and videos in a four-column grid, lets the user pick from them,
 * uploads the picks and hands the result back. onCreate reads the intent extras that set the media
 * type, edit mode, single-cover mode and pick limit, then loads the first tab. The flag videoMode
 * decides what a tap in onMediaClicked does. Picked pictures go through uploadSelected and are
 * broadcast as CRN_SELECT_MEDIA_EVENT. A video is either opened in VideoClipActivity or clipped
 * and uploaded on an IO thread, with the outcome sent to the stored RN plugin callback. Every
 * upload path closes this activity on the UI thread once it ends.
 */
package com.ctrip.ebooking.aphone.ui.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.android.app.trace.DebugTrace;
import com.android.common.app.EbkBaseActivity;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.chat.widget.EbkChatLoadingProgressDialog;
import com.ctrip.ebooking.aphone.ui.video.model.EBKUploadResult;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.ctrip.minotro.crn.plugin.RNPluginCallbackStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TripShoot用的图片、视频选择页面，选择结果回传给RN
 */
public class MediaPickerActivity extends EbkBaseActivity {

    public static final String EXTRA_EDIT = "EXTRA_EDIT";
    public static final String EXTRA_MAX_COUNT = "EXTRA_MAX_COUNT";
    public static final String EXTRA_COVER4 = "EXTRA_TRIPSHOOT_COVER4";
    public static final int PERMISSION_REQUEST_CODE_CAMER = 101;
    public static final String CRN_SELECT_MEDIA_EVENT = "CRN_SELECT_MEDIA_EVENT";
    public static final int TYPE_PICTURES = 0;
    public static final int TYPE_VIDEOS = 1;
    public static final int TYPE_ALL = 2;
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    /**
     * Passed to every PatchProxy.proxy guard in this class; when a guard reports isSupported, the
     * method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    View backButton;
    View tabLayout;
    View pictureTab;
    View videoTab;
    TextView pictureTabText;
    View pictureTabLine;
    TextView videoTabText;
    View videoTabLine;
    RecyclerView recyclerView;
    Adapter adapter;
    TextView nextStepButton;
    /**
     * One of TYPE_PICTURES, TYPE_VIDEOS or TYPE_ALL, read in onCreate with TYPE_PICTURES as
     * default; only TYPE_ALL shows the tab bar.
     */
    int mediaType;
    /**
     * Read in onCreate with a default of 1; a value above 1 turns picture taps into multi-select,
     * while 1 makes a tap upload or return at once.
     */
    int maxCount;

    /**
     * Filled by the first load of each tab and kept, so switching tabs again reuses the list and
     * does not query the device again.
     */
    ArrayList<MediaProvider.Media> videoMedia;
    ArrayList<MediaProvider.Media> pictureMedia;
    /**
     * Set by the tab handlers and the load methods; onMediaClicked branches on it for checks,
     * editing and the next-step button.
     */
    boolean videoMode = false;
    Serializable cachedData = null;

    private boolean editMode = true;  // true 进入视频剪辑页， false 直接上传

    /**
     * Replaced in onCreate by the intent extra, whose default is false, so this initial value
     * matters only before onCreate runs.
     */
    private boolean cover4Mode = true;

    /**
     * 400,000,000 bytes; a video of 400,000,001 bytes is refused with a toast, one of exactly this
     * size is accepted.
     */
    private static final long maxVideoSizeBytes = 400000000L;

    /**
     * Holds picture picks in tap order; a second tap on the same item removes it, and the whole
     * list is uploaded by the next-step button or a single-pick tap.
     */
    ArrayList<MediaProvider.Media> selectedMedia = new ArrayList<>();

    /**
     * Returns true only when VideoUtils.clipVideo completes without throwing; any Throwable is
     * caught, shown as a toast, and turned into false so the caller can fall back to the source
     * file.
     */
    private boolean clipVideo(String inputPath, String outputPath, int startMs, Long endMs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputPath, outputPath, new Integer(startMs), endMs}, this, changeQuickRedirect, false, 9692, new Class[]{String.class, String.class, Integer.TYPE, Long.class});
        if (proxyResult.isSupported) return (Boolean) proxyResult.result;
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id for method
        // tracing.
        AppMethodBeat.i(4181);
        boolean result = false;
        try {
            VideoUtils.clipVideo(inputPath, outputPath, startMs, endMs);
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), getActivity().getString(R.string.ebk_video_clip_failure));
        }
        AppMethodBeat.o(4181);
        return result;
    }

    /**
     * Returns the uploaded URL, or an empty string when the chunked upload throws; the caller
     * still sends that empty URL on in its success answer.
     */
    private String uploadVideo(String clippedPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clippedPath}, this, changeQuickRedirect, false, 9693, new Class[]{String.class});
        if (proxyResult.isSupported) return (String) proxyResult.result;
        AppMethodBeat.i(4186);
        String url = "";
        try {
            url = MediaUploader.uploadVideoChunked(clippedPath);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), "视频上传失败");
        }
        AppMethodBeat.o(4186);
        return url;
    }

    /**
     * Chooses the batch uploader when Storage reports the V2 flag and otherwise the per-file
     * uploader; both refuse a selection longer than maxCount.
     */
    private void uploadSelected(ArrayList<MediaProvider.Media> selectMedia) {
        if (PatchProxy.proxy(new Object[]{selectMedia}, this, changeQuickRedirect, false, 9694, new Class[]{ArrayList.class}).isSupported)
            return;
        AppMethodBeat.i(4189);
        if (Storage.isImageUploadV2Enabled()) {
            uploadImagesV2(selectMedia);
        } else {
            uploadImagesV1(selectMedia);
        }
        AppMethodBeat.o(4189);
    }

    private void uploadImagesV1(ArrayList<MediaProvider.Media> selectMedia) {
        if (PatchProxy.proxy(new Object[]{selectMedia}, this, changeQuickRedirect, false, 9695, new Class[]{ArrayList.class}).isSupported)
            return;
        AppMethodBeat.i(4198);
        DebugTrace.traceMediaUpload("uploadImageV1");
        // With maxCount 3, four picks show the limit toast and nothing is uploaded; the tracing
        // exit is called on both branches.
        if (selectMedia.size() > maxCount) {
            ToastUtils.show(this, "至多选择" + maxCount + "张图片");
            AppMethodBeat.o(4198);
        } else {
            setLoadingContentViewsVisibility(true, false);
            // The uploads run one after another on a plain background thread, so the UI thread
            // only shows the loading view.
            new Thread(() -> uploadImagesAndReturn(selectMedia)).start();
            AppMethodBeat.o(4198);
        }
    }

    /**
     * Collects each pick's local path, passes them in one batch to the uploader, which checks
     * login first, and waits for its complete callback.
     */
    private void uploadImagesV2(ArrayList<MediaProvider.Media> selectMedia) {
        if (PatchProxy.proxy(new Object[]{selectMedia}, this, changeQuickRedirect, false, 9696, new Class[]{ArrayList.class}).isSupported)
            return;
        AppMethodBeat.i(4207);
        DebugTrace.traceMediaUpload("uploadImageV2");
        if (selectMedia.size() > maxCount) {
            ToastUtils.show(this, "至多选择" + maxCount + "张图片");
            AppMethodBeat.o(4207);
        } else {
            setLoadingContentViewsVisibility(true, false);
            try {
                List<String> paths = new ArrayList<>();
                for (MediaProvider.Media media : selectMedia) {
                    paths.add(media.data);
                }
                // Per-file progress is ignored; only the final result list is used.
                MediaUploader.uploadImagesAfterLoginCheck(paths, new EBKFileUploadCallback() {
                    @Override
                    public void process(EBKUploadResult result) {
                    }

                    @Override
                    public void complete(List<EBKUploadResult> resultList) {
                        if (PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 9710, new Class[]{List.class}).isSupported)
                            return;
                        AppMethodBeat.i(4159);
                        try {
                            // The full result list is turned into one JSON object and broadcast
                            // under the same event name that the V1 path uses.
                            JSONObject map = MediaUploader.toImagesJson(resultList);
                            CtripEventCenter.getInstance().sendMessage(CRN_SELECT_MEDIA_EVENT, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally, so the loading view is hidden and the activity
                            // closes even when building or sending the JSON throws.
                            MediaPickerActivity.this.runOnUiThread(() -> hideLoadingAndFinish());
                        }
                        AppMethodBeat.o(4159);
                    }

                    // Its PatchProxy guard belongs to the anonymous callback, while
                    // setLoadingContentViewsVisibility and finish act on the enclosing activity.
                    private void hideLoadingAndFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9711, new Class[0]).isSupported)
                            return;
                        setLoadingContentViewsVisibility(false);
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(4207);
        }
    }

    private void switchToVideoTab(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9708, new Class[]{View.class}).isSupported)
            return;
        // Set here as well as in loadVideos, so tap handling switches to video rules before the
        // list is swapped.
        videoMode = true;
        pictureTabText.setTextColor(getResources().getColor(R.color.color_4C5D75));
        pictureTabLine.setVisibility(View.GONE);
        videoTabText.setTextColor(getResources().getColor(R.color.color_1658DC));
        videoTabLine.setVisibility(View.VISIBLE);
        videoTabLine.setBackgroundColor(getResources().getColor(R.color.color_1658DC));
        //切换视频页面，不显示下一步，切换至图片，有选中，显示下一步
        nextStepButton.setVisibility(View.GONE);
        loadVideos();
    }

    /**
     * Closes the picker without sending anything back.
     */
    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9707, new Class[]{View.class}).isSupported)
            return;
        finish();
    }

    private void onNextClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9706, new Class[]{View.class}).isSupported)
            return;
        // Uploads whatever is in selectedMedia; this button is shown only on the picture tab with
        // at least one pick.
        uploadSelected(selectedMedia);
    }

    /**
     * Called on the UI thread once a direct video upload ends, whether it worked or failed.
     */
    private void dismissDialogAndFinish(EbkChatLoadingProgressDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 9705, new Class[]{EbkChatLoadingProgressDialog.class}).isSupported)
            return;
        dialog.dismiss();
        finish();
    }

    /**
     * 裁剪并上传视频，结果通过RN回调返回
     */
    private void clipAndUploadVideo(MediaProvider.Media media, EbkChatLoadingProgressDialog dialog) {
        // Runs on an IO thread with the progress dialog already shown; every exit reaches the
        // finally block, which closes the dialog and the activity.
        if (PatchProxy.proxy(new Object[]{media, dialog}, this, changeQuickRedirect, false, 9704, new Class[]{MediaProvider.Media.class, EbkChatLoadingProgressDialog.class}).isSupported)
            return;
        try {
            int lastDotIndex = media.data.lastIndexOf(".");
            // The clip copy sits next to the source, with the current millis inserted before the
            // extension: "a/b.mp4" at 1700000000000 becomes "a/b1700000000000.mp4". A path with no
            // dot makes lastIndexOf return -1, substring throws, and the catch below answers the
            // page with a failure.
            String clippedPath = media.data.substring(0, lastDotIndex) + System.currentTimeMillis() + media.data.substring(lastDotIndex);
            // Clips from 0 ms to the full media duration, so the copy is meant to span the whole
            // video.
            boolean clipped = clipVideo(media.data, clippedPath, 0, media.duration);
            // 上传
            if (!clipped) DebugTrace.traceMediaPickerError("videoclip failed");
            // If clipping failed, the original file is uploaded instead, and its thumbnail comes
            // from that same path further down.
            if (!clipped) clippedPath = media.data;
            String url = uploadVideo(clippedPath);
            try {
                // Traces the URL through StringUtils so that a null or blank value does not reach
                // the log as is.
                DebugTrace.traceMediaPickerError("url:" + StringUtils.changeNullOrWhiteSpace(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cover image is taken from whichever file was uploaded, the clip or the source.
            String cover = MediaUploader.uploadVideoThumbnail(clippedPath);
            JSONObject object = new JSONObject();
            object.put("url", url);
            object.put("coverUrl", cover);
            // Index 0 of OSInfo.getLocation is sent as longitude and index 1 as latitude.
            object.put("longitude", OSInfo.getLocation()[0]);
            object.put("latitude", OSInfo.getLocation()[1]);
            // Answers the RN callback stored in RNPluginCallbackStorage, using its stored function
            // name to build the success map, with the JSON object turned into a map.
            CRNPluginManager.gotoCallback(RNPluginCallbackStorage.getInstance().getCallback(), CRNPluginManager.buildSuccessMap(RNPluginCallbackStorage.getInstance().getFunction()), ReactNativeJson.convertJsonToMap(object));
        } catch (Exception e) {
            // The page still gets its answer, a failed one, before this page closes.
            CRNPluginManager.gotoCallback(RNPluginCallbackStorage.getInstance().getCallback(), CRNPluginManager.buildFailedMap(RNPluginCallbackStorage.getInstance().getFunction(), e.getMessage()));
        } finally {
            // Posted to the UI thread because this method runs on an IO thread, while the dialog
            // and the activity must be closed from the UI thread.
            ThreadUtils.runOnUiThread(() -> dismissDialogAndFinish(dialog));
        }
    }

    /**
     * Handles one grid tap. In video mode it first checks length and size, then opens the editor
     * or uploads directly. In picture mode it either toggles the pick, returns it to the caller,
     * or uploads it at once. A video of 4,999 ms or 300,001 ms is refused, while 5,000 ms and
     * 300,000 ms pass.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void onMediaClicked(MediaProvider.Media media) {
        if (PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 9703, new Class[]{MediaProvider.Media.class}).isSupported)
            return;
        try {
            // 视频校验
            if (videoMode) {
                //视频时长 小于5秒，大于5分钟的视频
                if (media.duration > 300 * 1000 || media.duration < 5 * 1000) {
                    // Returning here leaves isSelect and the next-step button as they were.
                    ToastUtils.show(this, "请选择时长大于5秒,小于5分钟的视频");
                    return;
                }
                //视频分支
                try {
                    if (videoMode) {
                        // The size check runs only after the length check has passed.
                        if (media.size > maxVideoSizeBytes) {
                            ToastUtils.show(this, "请选择小于400MB的视频");
                            DebugTrace.traceMediaPickerError("video size too large :" + media.size);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // 视频非编辑逻辑，单独走逻辑
            if (videoMode) {
                // In edit mode, the picked media is serialized to a JSON string in the
                // EXTRA_ANY_DATA extra, the clip page is started, and this picker closes.
                if (editMode) {
                    Intent intent = new Intent(MediaPickerActivity.this, VideoClipActivity.class);
                    try {
                        JSONObject mediaObj = media != null ? new JSONObject(JSONUtils.toJson(media)) : null;
                        intent.putExtra("EXTRA_ANY_DATA", mediaObj.toString());
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                    }
                } else {
                    // The dialog cannot be cancelled, so the user stays on this screen until the
                    // background upload's finally block dismisses it.
                    EbkChatLoadingProgressDialog dialog = new EbkChatLoadingProgressDialog(MediaPickerActivity.this);
                    dialog.setMessage("视频上传中...");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // Clipping and uploading happen off the UI thread; the dialog is handed over
                    // so that the worker can close it.
                    ThreadUtils.runOnIO(() -> clipAndUploadVideo(media, dialog));
                }
            } else {
                // Here isSelect still holds the state from before this tap, because it is flipped
                // at the end of the method. An unselected item is therefore added and a selected
                // one removed.
                if (maxCount > 1) {
                    if (!media.isSelect) {
                        selectedMedia.add(media);
                    } else {
                        selectedMedia.remove(media);
                    }
                } else {
                    // 只选一个
                    if (cover4Mode) {
                        // Single-cover mode returns the tapped item to the calling activity
                        // instead of uploading it. Because of the return, isSelect is not flipped.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("MEDIA_PROVIDER_DATA", media));
                        finish();
                        return;
                    }
                    // With a limit of one, the tap uploads straight away through the same path as
                    // the next-step button.
                    selectedMedia.add(media);
                    uploadSelected(selectedMedia);
                }

            }
            // The next-step button is shown only on the picture tab with at least one pick; video
            // taps always hide it.
            if (!videoMode && selectedMedia.size() > 0) {
                nextStepButton.setVisibility(View.VISIBLE);
            } else {
                nextStepButton.setVisibility(View.GONE);
            }
            // Flipped last, so the add and remove decision above reads the state from before this
            // tap.
            media.isSelect = !media.isSelect;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Used by the V1 upload thread through runOnUiThread to drop the loading view and close the
     * page.
     */
    private void hideLoadingAndFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9702, new Class[0]).isSupported)
            return;
        setLoadingContentViewsVisibility(false);
        finish();
    }

    /**
     * Uploads each image in turn on the calling thread and overwrites each Media.data with the
     * returned URL. Two picks give {"images":[url1,url2]}. An empty list sends an object without
     * an "images" key. If any upload throws, no event is sent, but the finally block still closes
     * the page.
     */
    private void uploadImagesAndReturn(ArrayList selectedImages) {
        if (PatchProxy.proxy(new Object[]{selectedImages}, this, changeQuickRedirect, false, 9701, new Class[]{ArrayList.class}).isSupported)
            return;
        try {
            JSONArray urls = new JSONArray();
            JSONObject output = new JSONObject();
            for (MediaProvider.Media media : (ArrayList<MediaProvider.Media>) selectedImages) {
                // The local path is replaced by the uploaded URL, so these Media objects no longer
                // point at files after this loop.
                media.data = MediaUploader.uploadFileToGallery(media.data, media.mimeType);
                urls.put(media.data);
                output.put("images", urls);
            }
            // Sent once, after every image has been uploaded, on the event name that the RN side
            // listens for.
            CtripEventCenter.getInstance().sendMessage(CRN_SELECT_MEDIA_EVENT, output);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            runOnUiThread(() -> hideLoadingAndFinish());
        }
    }

    /**
     * Queries the device pictures on first use and puts a take-photo tile at index 0, so that tile
     * always comes first in the grid.
     */
    private void loadPictures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9699, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(4223);
        // Cleared here too, so loading pictures from onCreate also sets picture rules for taps.
        videoMode = false;
        if (pictureMedia == null) {
            pictureMedia = MediaProvider.getPictures(this);
            pictureMedia.add(0, new MediaProvider.Media(R.mipmap.take_photo));
        }
        if (pictureMedia.size() > 0) {
            adapter.setMedia(pictureMedia, 0);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setMedia(new ArrayList<>(), 1);
            adapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(4223);
    }

    /**
     * Loads the device videos on first use and keeps the list for later tab switches; an empty
     * result shows an empty grid.
     */
    private void loadVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9698, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(4215);
        videoMode = true;
        if (videoMedia == null) {
            videoMedia = MediaProvider.getVideos(this);
        }
        if (videoMedia.size() > 0) {
            adapter.setMedia(videoMedia, 1);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setMedia(new ArrayList(), 1);
            adapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(4215);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9700, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}).isSupported)
            return;
        AppMethodBeat.i(4230);
        // Only a successful result is handled; every other result and request code goes straight
        // to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            // 拍照返回
            if (requestCode == 1067) {
                String photoPath = MediaPickerActivity.this.adapter.getPhotoPath();
                ArrayList media = new ArrayList();
                // The captured photo is wrapped as a single image/png Media and uploaded through
                // the same path as picked pictures, with the same maxCount check.
                MediaProvider.Media media2 = new MediaProvider.Media(photoPath, "image/png");
                media.add(media2);
                uploadSelected(media);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(4230);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9691, new Class[]{Bundle.class}).isSupported)
            return;
        AppMethodBeat.i(4175);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_picker);
        EBKTrace.tracePageLoad(this.getClass());
        backButton = findViewById(R.id.back);
        tabLayout = findViewById(R.id.tab);
        pictureTab = findViewById(R.id.tab_picture);
        videoTab = findViewById(R.id.tab_video);
        pictureTabText = findViewById(R.id.tab_picture_text);
        pictureTabLine = findViewById(R.id.tab_picture_line);
        videoTabText = findViewById(R.id.tab_video_text);
        videoTabLine = findViewById(R.id.tab_video_line);
        nextStepButton = findViewById(R.id.next_step);

        recyclerView = findViewById(R.id.recycler);
        // Four columns, with the dividers added below for both the row and the column direction.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.media_picker_divider_h)));
        recyclerView.addItemDecoration(itemDecoration);
        itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.media_picker_divider_v)));
        recyclerView.addItemDecoration(itemDecoration);

        // 设置 adapter
        adapter = new Adapter(this);
        // Picture tab handler: it sets picture rules, restyles the two tabs, shows the next-step
        // button if picks already exist, and reloads the picture grid.
        pictureTab.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9709, new Class[]{View.class}).isSupported)
                return;
            videoMode = false;
            pictureTabText.setTextColor(getResources().getColor(R.color.color_1658DC));
            pictureTabLine.setVisibility(View.VISIBLE);
            pictureTabLine.setBackgroundColor(getResources().getColor(R.color.color_1658DC));
            videoTabText.setTextColor(getResources().getColor(R.color.color_4C5D75));
            videoTabLine.setVisibility(View.GONE);
            //切换图片页面，选中显示下一步
            if (selectedMedia.size() > 0) {
                nextStepButton.setVisibility(View.VISIBLE);
            } else {
                nextStepButton.setVisibility(View.GONE);
            }
            loadPictures();
        });
        videoTab.setOnClickListener((View view) -> switchToVideoTab(view));
        backButton.setOnClickListener((View view) -> onBackClick(view));
        nextStepButton.setOnClickListener((View view) -> onNextClick(view));
        adapter.setOnItemClickListener((MediaProvider.Media media)
                -> onMediaClicked(media));
        recyclerView.setAdapter(adapter);

        // Without extras the page opens as a single-pick picture picker with edit mode on and
        // cover mode off.
        mediaType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PICTURES);
        editMode = getIntent().getBooleanExtra(EXTRA_EDIT, true);
        cover4Mode = getIntent().getBooleanExtra(EXTRA_COVER4, false);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);

        nextStepButton.setVisibility(View.GONE);
        // Only TYPE_ALL shows the tab bar; any value other than TYPE_VIDEOS starts on the picture
        // tab.
        if (mediaType == MediaPickerActivity.TYPE_VIDEOS) {
            tabLayout.setVisibility(View.GONE);
            loadVideos();
        } else if (mediaType == MediaPickerActivity.TYPE_PICTURES) {
            tabLayout.setVisibility(View.GONE);
            loadPictures();
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            loadPictures();
        }
        AppMethodBeat.o(4175);
    }

    /**
     * Adds nothing beyond the superclass apart from the patch guard and method tracing.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9697, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(4210);
        super.onDestroy();
        AppMethodBeat.o(4210);
    }
}
