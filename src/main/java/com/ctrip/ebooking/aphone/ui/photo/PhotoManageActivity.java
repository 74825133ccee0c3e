/*
 * Shows a hotel's photos grouped by image type, lets the user pick photos and delete them, and
 * opens an upload screen from the camera or gallery. LoadImageTypesTask fetches the type list and
 * flattens it into rows of four pictures for ImageTypeListAdapter, plus five index-aligned
 * per-picture lists that are passed to the preview screen. Edit mode is a flag on the adapter that
 * the activity toggles; selections live in checkedList, which DeleteImagesTask reads before it
 * sends the delete request and then reloads. The isLoading flag blocks every click handled by
 * onClick from the time a load task is built until its result is handled.
 */
package com.ctrip.ebooking.aphone.ui.photo;

import com.ctrip.minotro.aphone.ui.photo.PhotoEditUploadActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.permission.CoPermissionUtils;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.dialog.MyAlertDialog;
import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions;
import com.android.common.universalimageloader.AsyncImageView;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetImageTypeListResult;
import com.ctrip.minotro.common.model.GetImageTypeListResult.Data.ImageType;
import com.ctrip.minotro.common.model.GetImageTypeListResult.Data.ImageType.Picture;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.content.MinoTroLoader;

import java.util.ArrayList;

/**
 * 图片管理
 */

@EbkTitle(R.string.title_photo_manage)
public class PhotoManageActivity extends EbkBaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageTypeListAdapter adapter;
    private boolean isLoading;
    /**
     * Display rows: the first row of each image type has a title, and each later row holds the
     * next four pictures of that type.
     */
    private ArrayList<PictureRow> listData = new ArrayList<>();
    /**
     * Pictures ticked in edit mode. It is emptied on leaving edit mode and after each successful
     * reload, because a reload replaces the Picture objects it would point to.
     */
    private final ArrayList<Picture> checkedList = new ArrayList<>();
    /**
     * This list and the four below hold one entry per picture, in server order and with the same
     * index in each, so one position picks a picture in all of them for the preview screen.
     */
    private ArrayList<Integer> picIdArray = new ArrayList<>();
    private ArrayList<String> picUrlArray = new ArrayList<>();
    private ArrayList<String> picDisplayArray = new ArrayList<>();
    private ArrayList<String> picDownlineArray=new ArrayList<>();
    private final ArrayList<Boolean> picFirstArr = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_manage_activity);
        // Reset before the first load; building LoadImageTypesTask sets it to true again until the
        // result is handled.
        isLoading = false;

        tvTitle = (TextView) findViewById(R.id.tv_title);
        final ListView lv = (ListView) findViewById(R.id.lv);
        lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv.setAdapter(adapter = new ImageTypeListAdapter());
        findViewById(R.id.tv_edit).setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        findViewById(R.id.tv_cancel_edit).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        // The chooser must exist before any click reaches onClick, since the upload case calls
        // dialog.show().
        dialog = new ChooserDialog(this);
        // The first load always starts outside edit mode.
        new LoadImageTypesTask(getApplicationContext()).execute(false);
    }

    /**
     * 需要刷新时重新加载图片列表
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HotelSettingsStore.needRefreshPhotos(getApplicationContext())) {
            // Reloads with the current edit mode so the screen stays in edit mode if it was in it;
            // the flag is cleared right after the load starts.
            new LoadImageTypesTask(getApplicationContext()).execute(adapter.editMode);
            HotelSettingsStore.setNeedRefreshPhotos(getApplicationContext(), false);
        }
    }

    private ChooserDialog dialog;

    @Override
    public void onClick(View v) {
        // While a list load is running, every button routed here is ignored, including the chooser
        // dialog's buttons and the clicks made in code by onBackPressed and DeleteImagesTask.
        if (isLoading)
            return;
        switch (v.getId()) {
            // Entering edit mode swaps the header buttons, shows the delete footer and redraws
            // rows so checkboxes appear.
            case R.id.tv_edit:
                findViewById(R.id.layout_footer).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_edit).setVisibility(View.GONE);
                findViewById(R.id.tv_upload).setVisibility(View.GONE);
                findViewById(R.id.tv_cancel_edit).setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.title_photo_edit);
                adapter.editMode = true;
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel_edit:
                findViewById(R.id.layout_footer).setVisibility(View.GONE);
                findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_upload).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_cancel_edit).setVisibility(View.GONE);
                tvTitle.setText(R.string.title_photo_manage);
                // The delete button is disabled again because the selection is emptied below; the
                // checkbox listeners turn it back on once something is ticked.
                findViewById(R.id.tv_delete).setEnabled(false);
                adapter.editMode = false;
                checkedList.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_upload:
                dialog.show();
                break;
            case R.id.tv_delete:
                // A confirmation only appears when something is selected; its text is filled with
                // the number of selected pictures.
                if (checkedList.size() > 0)
                    MyAlertDialog.show(PhotoManageActivity.this, "",
                            String.format(getString(R.string.confirm_delete_x_pics), String.valueOf(checkedList.size())),
                            getString(R.string.cancel), null,
                            getString(R.string.confirm), confirmView -> {
                              new DeleteImagesTask(PhotoManageActivity.this).execute();
                            });
                break;
            // The camera, gallery and cancel cases come from the ChooserDialog buttons, which use
            // this activity as their listener.
            case R.id.tv_camera:
                dialog.dismiss();
                startUpCamera();
                break;
            case R.id.tv_gallery:
                dialog.dismiss();
                startUpGallery();
                break;
            case R.id.tv_cancel_choose:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Upload source picker shown as a sheet at the bottom of the screen with a dimmed background
     * and a slide-in animation, stretched to the full window width.
     */
    private class ChooserDialog extends Dialog {
		public ChooserDialog(Context context) {
			super(context, R.style.DIALOG_THEME);
	    	setCanceledOnTouchOutside(true);
	    	View cv = LayoutInflater.from(PhotoManageActivity.this).inflate(R.layout.photo_choose_dialog, null);
	    	cv.findViewById(R.id.tv_camera).setOnClickListener(PhotoManageActivity.this);
	    	cv.findViewById(R.id.tv_gallery).setOnClickListener(PhotoManageActivity.this);
	    	cv.findViewById(R.id.tv_cancel_choose).setOnClickListener(PhotoManageActivity.this);
	    	setContentView(cv);
	        Window dw = getWindow();
	        dw.setGravity(Gravity.BOTTOM);
	        dw.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        dw.setWindowAnimations(R.style.ANIMATIONS_SLIDE_FROM_BOTTOM);
	        WindowManager.LayoutParams lp = dw.getAttributes();
	        lp.alpha = 0.9876f;
	        lp.dimAmount = 0.6789f;
	        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
    }

    /**
     * On Android 6.0 and later, when requestPermissions returns true the launch is deferred: it
     * resumes in onPermissionsGranted2 under request code 101.
     */
    private void startUpCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (requestPermissions(101, false, CoPermissionUtils.getCameraPermissionList()))
                return;
        startCamera();
    }

    /**
     * Both launchers open PhotoEditUploadActivity; only the EXTRA_IS_CAMERA flag tells it whether
     * to use the camera or the gallery.
     */
    private void startCamera() {
        PermissionsDispatcher.dismissPermissionSettingDialog();
        Intent intent = new Intent(PhotoManageActivity.this, PhotoEditUploadActivity.class);
        intent.putExtra("EXTRA_IS_CAMERA", true);
        startActivity(intent);
    }

    /**
     * Same flow as startUpCamera, using request code 100 and the picture permission list.
     */
    private void startUpGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (requestPermissions(100, false, CoPermissionUtils.getPicturePermissionList()))
                return;
        startGallery();
    }

    private void startGallery() {
        PermissionsDispatcher.dismissPermissionSettingDialog();
        Intent intent = new Intent(PhotoManageActivity.this, PhotoEditUploadActivity.class);
        intent.putExtra("EXTRA_IS_CAMERA", false);
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted2(int requestCode, int[] grantResults, String... permissions) {
        super.onPermissionsGranted2(requestCode, grantResults, permissions);
        // Request codes match those passed in startUpGallery (100) and startUpCamera (101); the
        // launch only happens when all requested permissions were granted.
        switch (requestCode) {
            case 100:
                if (isAllPermissionGranted(requestCode)) {
                    startGallery();
                }
                break;
            case 101:
                if (isAllPermissionGranted(requestCode)) {
                    startCamera();
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode Back leaves edit mode instead of closing the screen. Because this goes
        // through onClick, Back does nothing while a load is running in edit mode.
        if (adapter.editMode)
            findViewById(R.id.tv_cancel_edit).performClick();
        else
            super.onBackPressed();
    }

    /**
     * One list row. pictures always has four slots, and unused trailing slots stay null.
     */
    private class PictureRow {
        Picture[] pictures;
        String title;  //for non-blank, it is only for *title* row
    }

    private class ImageTypeListAdapter extends BaseAdapter {
        /**
         * Images are cached in memory and on disk and decoded as RGB_565; the no_pic drawable is
         * shown while loading, for an empty URL and on failure.
         */
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).showStubImage(R.drawable.no_pic).showImageOnLoading(R.drawable.no_pic).showImageForEmptyUri(R.drawable.no_pic).showImageOnFail(R.drawable.no_pic).build();

        public Object getItem(int position) {
            return getRow(position);
        }

        /**
         * Written by the activity when entering or leaving edit mode and after each reload; read
         * in getView to decide whether checkboxes show.
         */
        boolean editMode = false;

        public ImageTypeListAdapter() {
        }

        @Override
        public int getCount() {
            // Reports zero rows when the list is null or empty, so the ListView draws nothing
            // before the first load finishes.
            return listData == null || listData.isEmpty() ? 0 : listData.size();
        }

        public PictureRow getRow(int index) {
            return listData == null || listData.isEmpty() ? null : listData.get(index);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Every visual property of all four slots is set on each call, because recycled views
         * still carry the state of the row they showed before.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
        	final PictureRow row = listData.get(position);
        	ViewHolder vh;
        	if (convertView == null) {
        		convertView = LayoutInflater.from(PhotoManageActivity.this).inflate(R.layout.photo_row, null);
        		vh = new ViewHolder();
        		vh.tvType = (TextView) convertView.findViewById(R.id.tv_type);
        		// Each thumbnail's height is a quarter of the screen width. For example, a
        		// 1080-pixel-wide screen gives 270 pixels. This runs only when a row view is
        		// inflated; recycled views keep their height.
        		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        		int picWidth = screenWidth/4;
    	        vh.pics[0] = (AsyncImageView) convertView.findViewById(R.id.pic0);
    	        vh.pics[0].getLayoutParams().height = picWidth;
    	        vh.pics[1] = (AsyncImageView) convertView.findViewById(R.id.pic1);
    	        vh.pics[1].getLayoutParams().height = picWidth;
    	        vh.pics[2] = (AsyncImageView) convertView.findViewById(R.id.pic2);
    	        vh.pics[2].getLayoutParams().height = picWidth;
    	        vh.pics[3] = (AsyncImageView) convertView.findViewById(R.id.pic3);
    	        vh.pics[3].getLayoutParams().height = picWidth;
    	        vh.descs[0] = (TextView) convertView.findViewById(R.id.tv_desc0);
    	        vh.descs[1] = (TextView) convertView.findViewById(R.id.tv_desc1);
    	        vh.descs[2] = (TextView) convertView.findViewById(R.id.tv_desc2);
    	        vh.descs[3] = (TextView) convertView.findViewById(R.id.tv_desc3);
                vh.tags[0] = (TextView) convertView.findViewById(R.id.tv_tag0);
                vh.tags[1] = (TextView) convertView.findViewById(R.id.tv_tag1);
                vh.tags[2] = (TextView) convertView.findViewById(R.id.tv_tag2);
                vh.tags[3] = (TextView) convertView.findViewById(R.id.tv_tag3);
    	        vh.checkBoxes[0] = (ImageView) convertView.findViewById(R.id.cb0);
    	        vh.checkBoxes[1] = (ImageView) convertView.findViewById(R.id.cb1);
    	        vh.checkBoxes[2] = (ImageView) convertView.findViewById(R.id.cb2);
    	        vh.checkBoxes[3] = (ImageView) convertView.findViewById(R.id.cb3);

    	        vh.homePicTags[0] = (TextView) convertView.findViewById(R.id.homePicTag0_tv);
    	        vh.homePicTags[1] = (TextView) convertView.findViewById(R.id.homePicTag1_tv);
    	        vh.homePicTags[2] = (TextView) convertView.findViewById(R.id.homePicTag2_tv);
    	        vh.homePicTags[3] = (TextView) convertView.findViewById(R.id.homePicTag3_tv);
    	        convertView.setTag(vh);
        	}else
        		vh = (ViewHolder) convertView.getTag();

            // Only the first row of a type has a title, so later rows hide the type header.
            if (TextUtils.isEmpty(row.title)) {
                vh.tvType.setVisibility(View.GONE);
            } else {
                vh.tvType.setVisibility(View.VISIBLE);
                vh.tvType.setText(row.title);
            }
            // row.pictures always has length 4 as built in handleResult, matching the four-element
            // ViewHolder arrays.
            for (int i = 0; i < row.pictures.length; ++i) {
                vh.pics[i].isNetListen = false;
                vh.pics[i].isLoadAtMobileNetwork = false;
                // An empty slot is made INVISIBLE rather than GONE so it keeps its width and the
                // other thumbnails stay aligned in the grid.
                if (row.pictures[i] == null) {
                    vh.descs[i].setText("");
                    vh.tags[i].setVisibility(View.GONE);
                    vh.pics[i].setVisibility(View.INVISIBLE);
                    vh.homePicTags[i].setVisibility(View.GONE);
                } else {
        	        vh.pics[i].setVisibility(View.VISIBLE);
        	        // The view's tag is set to the picture URL before loading starts; the next
        	        // line clears any old image left by a recycled view.
        	        vh.pics[i].setTag(row.pictures[i].PictureUrl);
                    vh.pics[i].setImageResource(R.drawable.no_pic);
                    if (row.pictures[i].PictureUrl.equals(vh.pics[i].getTag().toString()))
        	        	vh.pics[i].setImageUrl(imageOptions, row.pictures[i].PictureUrl, R.drawable.no_pic);
                    // The home-picture badge shows only for the picture the server marks as the
                    // home picture.
                    vh.homePicTags[i].setVisibility(row.pictures[i].IsHomePicture ? View.VISIBLE : View.GONE);
                    final Picture picture = row.pictures[i];
                    // The preview screen gets the full per-picture lists plus a start position.
                    // The position is the index of the first URL entry equal to this picture's
                    // URL, or -1 when none matches.
                    vh.pics[i].setOnClickListener(view -> {
                        Intent it = new Intent(PhotoManageActivity.this, PhotoEditPreviewActivity.class);
                        it.putExtra("EXTRA_PIC_ID_ARRAY", picIdArray);
                        it.putExtra("EXTRA_PIC_URL_ARRAY", picUrlArray);
                        it.putExtra("EXTRA_PIC_DISPLAY_ARRAY", picDisplayArray);
                        it.putExtra("EXTRA_PIC_DOWNLNE_ARRAY",picDownlineArray);
                        it.putExtra("Extra_First_Picture",picFirstArr);
                        int picId = picUrlArray.indexOf(picture.PictureUrl);
                        it.putExtra("EXTRA_PIC_POSITION", picId);
                        startActivity(it);
                    });
    
        	        vh.descs[i].setText(row.pictures[i].PictureTitle);
                    if (TextUtils.isEmpty(row.pictures[i].Tag))
                        vh.tags[i].setVisibility(View.GONE);
                    else {
                        vh.tags[i].setVisibility(View.VISIBLE);
                        vh.tags[i].setText(row.pictures[i].Tag);
                    }
        	        // In edit mode the home picture gets no checkbox, so it can never be added to
        	        // checkedList or deleted from this screen.
        	        final Picture checkPicture = row.pictures[i];
        	        if (editMode && !checkPicture.IsHomePicture) {
        	        	vh.checkBoxes[i].setVisibility(View.VISIBLE);
        	        	// The tick is restored from checkedList, so a selection survives when the
        	        	// row scrolls away and its view is reused.
        	        	vh.checkBoxes[i].setSelected(checkedList.contains(checkPicture));
        	        	vh.checkBoxes[i].setOnClickListener(v -> {
                          v.setSelected(!v.isSelected());
                          if (v.isSelected())
                              checkedList.add(checkPicture);
                          else
                              checkedList.remove(checkPicture);
                          // The title shows the selection count and the delete button is enabled
                          // only while at least one picture is selected; with none selected, both
                          // go back to the plain edit state.
                          if (checkedList.size() > 0) {
                              tvTitle.setText(String.format(getString(R.string.selected_x_pics), checkedList.size()));
                              findViewById(R.id.tv_delete).setEnabled(true);
                          } else {
                              tvTitle.setText(R.string.title_photo_edit);
                              findViewById(R.id.tv_delete).setEnabled(false);
                          }
                        });
        	        } else
        	        	vh.checkBoxes[i].setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView tvType;
            AsyncImageView[] pics = new AsyncImageView[4];
            TextView[]descs = new TextView[4];
            ImageView[] checkBoxes = new ImageView[4];
            TextView[] tags = new TextView[4];
            TextView[] homePicTags = new TextView[4];
        }
    }    

    /**
     * Fetches the image type list in the background and rebuilds the rows and the per-picture
     * lists on the main thread. The Boolean passed to execute chooses whether the reloaded screen
     * opens in edit mode.
     */
    private class LoadImageTypesTask extends MinoTroLoader {
        private boolean editable;

        public LoadImageTypesTask(Context ctx) {
            super(ctx, R.string.log_image_type_list_get);
            // Set at construction, so clicks are blocked from the moment a load is created, not
            // only once it starts running.
            isLoading = true;
            setLoadingContentViewsVisibility(true);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadImageTypes(params);
        }

        protected GetImageTypeListResult loadImageTypes(Object... params) {
            isLoading = true;
            // params[0] must be a Boolean. It is stored here and applied as the adapter's edit
            // mode in handleResult.
            editable = (Boolean) params[0];
            return MinoTroApi.getImageTypeList(PhotoManageActivity.this);
        }

        @Override
        protected boolean onPostExecute(final ApiResult apiResult) {
            return handleResult((GetImageTypeListResult) apiResult);
        }

        /**
         * Both result overloads cast to GetImageTypeListResult and share handleResult.
         */
        @Override
        public boolean onPostExecute(final Object apiResult) {
            return handleResult((GetImageTypeListResult) apiResult);
        }

        protected boolean handleResult(final GetImageTypeListResult result) {
            // Result handling is skipped if the activity is closing. Its views and lists are not
            // touched.
            if (isFinishingOrDestroyed())
                return true;
            isLoading = false;

            // When the base loader's handling returns true, nothing more is done and the current
            // list is kept.
            if (super.onPostExecute(result)) {
                isLoading = false;
                return true;
            }

            setLoadingContentViewsVisibility(false);
            ViewUtils.setVisibility(findViewById(R.id.layout_empty), View.GONE);
            // A failed call, or one with no data or no type list, leaves the previous rows on
            // screen. The empty view stays hidden because it was hidden just above.
            if (!result.isSuccess() || isFinishingOrDestroyed())
                return true;
            if (result.data == null || result.data.ImageTypeList == null)
                return true;
            if (isFinishingOrDestroyed())
                return true;
            if (!listData.isEmpty())
                listData.clear();
            if (!picIdArray.isEmpty())
                picIdArray.clear();
            if (!picUrlArray.isEmpty())
                picUrlArray.clear();
            if (!picDisplayArray.isEmpty())
                picDisplayArray.clear();
            if (!picDownlineArray.isEmpty())
                picDownlineArray.clear();
            picFirstArr.clear();
            // Worked example: a type with 10 pictures adds five entries to each per-picture list,
            // then a titled row "TypeName(10)" with pictures 0 to 3. Index 4 starts a new row,
            // which is added at index 7. Index 8 starts another row, which is added at index 9 as
            // the last picture, with slots 2 and 3 left null. Types with no pictures add no row.
            for (ImageType it : result.data.ImageTypeList) {
                if (it == null)
                    continue;
                if (it.PictureList != null && it.PictureList.size() > 0) {
                    for (Picture pic : it.PictureList) {
                        picIdArray.add(pic.PictureID);
                        picUrlArray.add(pic.getPictureUrl());
                        picDisplayArray.add(pic.DisplayStatus);
                        picDownlineArray.add(pic.IsDownline);
                        picFirstArr.add(pic.IsHomePicture);
                    }
                    PictureRow row = new PictureRow();
                    row.title = it.TypeName + "(" + it.PictureList.size() + ")";
                    row.pictures = new Picture[4];
                    // The titled first row takes up to four pictures; the loop below only runs
                    // when there are more than four.
                    for (int i = 0; i < 4 && i < it.PictureList.size(); ++i)
                        row.pictures[i] = it.PictureList.get(i);
                    listData.add(row);
                    if (it.PictureList.size() > 4) {
                        for (int i = 4; i < it.PictureList.size(); ++i) {
                            // A new untitled row starts at each multiple of four. A row is added
                            // when its fourth slot is filled or at the type's last picture, so a
                            // partial row is never lost.
                            if (i % 4 == 0) {
                                row = new PictureRow();
                                row.title = "";
                                row.pictures = new Picture[4];
                            }
                            row.pictures[i % 4] = it.PictureList.get(i);
                            if (i % 4 == 3 || i == it.PictureList.size() - 1)
                                listData.add(row);
                        }
                    }
                }
            }
            if (!listData.isEmpty()) {
                // After a reload into edit mode the Edit button stays hidden, matching the header
                // state that onClick sets when entering edit mode.
                findViewById(R.id.tv_edit).setVisibility(editable ? View.GONE : View.VISIBLE);
                adapter.editMode = editable;
                checkedList.clear();
                adapter.notifyDataSetChanged();
            } else {
            	// With no pictures at all, editing is not offered and the empty view is shown
            	// instead.
            	findViewById(R.id.tv_edit).setVisibility(View.GONE);
                findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
            }
            return true;
        }
    }

    /**
     * Sends a delete request for the pictures in checkedList. On success it leaves edit mode and
     * reloads the list.
     */
    private class DeleteImagesTask extends MinoTroLoader {

        public DeleteImagesTask(Activity act) {
            super(act, R.string.log_image_delete);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return deleteImages(params);
        }

        /**
         * The Object result is cast to ApiResult and sent to the typed overload below.
         */
        @Override
        public boolean onPostExecute(final Object apiResult) {
            return onPostExecute((ApiResult) apiResult);
        }

        protected ApiResult deleteImages(Object... params) {
        	final ArrayList<Integer> ids = new ArrayList<>();
            final ArrayList dispalArray=new ArrayList();
            final ArrayList disDownlnArray=new ArrayList();
            // Builds three lists with one entry per selected picture, skipping null entries. The
            // id, display status and downline flag of each picture share the same index.
            Stream.of(checkedList).filter(pic -> pic!=null).forEach(pic -> {
        		ids.add(pic.PictureID);
                dispalArray.add( pic.DisplayStatus);
                disDownlnArray.add(pic.IsDownline);
        	});
        	return MinoTroApi.deleteImages(PhotoManageActivity.this, ids,dispalArray,disDownlnArray);
        }
        @Override
        protected boolean onPostExecute(final ApiResult apiResult) {
            // When the base loader's handling returns true, the screen is left as it is and the
            // user stays in edit mode with the selection intact.
            if (super.onPostExecute(apiResult))
                return true;
            if (apiResult.isSuccess()) {
                tvTitle.setText(R.string.title_photo_edit);
                findViewById(R.id.tv_delete).setEnabled(false);
                // This click must come before the reload below: building LoadImageTypesTask sets
                // isLoading, and onClick would then ignore the click, leaving the screen in edit
                // mode. The click also empties checkedList and restores the header buttons.
                findViewById(R.id.tv_cancel_edit).performClick();
                // Reloads outside edit mode so the deleted pictures disappear from the grid and
                // from the per-picture lists.
                new LoadImageTypesTask(PhotoManageActivity.this).execute(false);
            }
            return true;
        }
    }

}
