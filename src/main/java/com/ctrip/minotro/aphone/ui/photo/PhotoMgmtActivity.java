/*
 * Shows a hotel's pictures in categories, with a horizontal category strip above a vertical list
 * of picture types for the chosen category. The list is fetched through EbkSender when the views
 * are set up, and again on resume whenever HotelSettingsStore flags a refresh. On success the
 * response is cached as JSON, category 1 and empty categories are dropped, and picture types
 * without pictures are stripped. When unaudited pictures are reported, an extra category holding
 * only the audit-failed pictures of category 8 is appended. Edit mode makes the item adapter
 * selectable; checkedList feeds the delete confirmation and DeleteImagesLoader, which reloads
 * after success. Uploading goes from a bottom chooser dialog, through permission request 100
 * (gallery) or 101 (camera), to PhotoEditUploadActivity.
 */
package com.ctrip.minotro.aphone.ui.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureCatDto;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureDto;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureTypeDto;
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetAllHotelPictureRequestType;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetAllHotelPictureResponseType;
import com.android.app.permission.CoPermissionUtils;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.view.photo.PhotoMgmtViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The title and content layout come from these annotations rather than from explicit calls in this
 * class.
 */
@EbkTitle(R.string.title_photo_manage)
@EbkContentViewRes(R.layout.photo_mgmt_activity)
public class PhotoMgmtActivity extends EbkBaseActivity<PhotoMgmtViewModel> implements View.OnClickListener {

    @BindView(R.id.content_box)
    View contentBox;
    @BindView(R.id.layout_empty)
    View layoutEmpty;

    @BindView(R.id.photoMgmtSlide_rv)
    RecyclerView photoMgmtSlideRv;
    @BindView(R.id.photoMgmtItem_rv)
    RecyclerView photoMgmtItemRv;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_cancel_edit)
    TextView tvCancelEdit;
    /**
     * Resolved from another package's resource class than the other views; its text switches
     * between the manage and edit titles.
     */
    @BindView(ctrip.android.map.R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initViews; the upload, camera, gallery and cancel branches of onClick all depend
     * on it existing.
     */
    private ChooserDialog chooserDialog;

    /**
     * Latest response, kept after its category list has been replaced by the filtered list that
     * the slide adapter shows.
     */
    private GetAllHotelPictureResponseType pictureResponse;

    private PhotoMgmtSlideAdapter slideAdapter;

    private PhotoMgmtItemAdapter itemAdapter;
    /**
     * Category whose list is picked when category 8 is absent; handleSuccess then also resets it
     * to 8.
     */
    public int currentSlideId = 8;

    /**
     * Pictures selected in edit mode. Its size drives the delete prompt, leaving edit mode clears
     * it, and DeleteImagesLoader reads it to build the request.
     */
    public List<HotelPictureDto> checkedList = new LinkedList<>();

    @Override
    public void onResume() {
        super.onResume();
        // 需要刷新时重新加载
        if (HotelSettingsStore.needRefreshPhotos(getApplicationContext())) {
            // The flag is cleared only after the reload starts, so later resumes do not fetch
            // again until something sets it.
            loadPictures();
            HotelSettingsStore.setNeedRefreshPhotos(getApplicationContext(), false);
        }
    }

    @Override
    public void initPrepare() {
        super.initPrepare();
    }

    @Override
    public void initViewModel() {
        super.initViewModel();

        // Gives the base activity a fresh, empty view model before the views are initialised.
        setData(new PhotoMgmtViewModel());
    }

    @Override
    public void initViews() {
        super.initViews();

        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        // The dialog must be built before any click can reach the chooser branches of onClick.
        chooserDialog = new ChooserDialog(this);
        // First load; the adapters are only created when this request succeeds.
        loadPictures();
    }

    @Override
    public void registerListener() {
        super.registerListener();

        // The chooser dialog registers its own three buttons in its constructor, so this one
        // onClick serves both header, footer and dialog buttons.
        findViewById(R.id.tv_edit).setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        findViewById(R.id.tv_cancel_edit).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera: {
                // Dismissed before the permission request so the dialog does not stay over the
                // prompt or the upload screen.
                chooserDialog.dismiss();
                requestCameraPermission();
                return;
            }

            case R.id.tv_cancel_choose: {
                chooserDialog.dismiss();
                return;
            }

            case R.id.tv_gallery: {
                chooserDialog.dismiss();
                requestGalleryPermission();
                return;
            }

            case R.id.tv_upload: {
                chooserDialog.show();
                return;
            }

            case R.id.tv_edit: {
                // Before the first successful load there is no list to make selectable, so edit
                // mode is not entered.
                if (itemAdapter == null) {
                    return;
                }

                // Entering edit mode swaps upload/edit for cancel and shows the footer that holds
                // the delete button.
                findViewById(R.id.layout_footer).setVisibility(View.VISIBLE);

                findViewById(R.id.tv_edit).setVisibility(View.GONE);
                findViewById(R.id.tv_upload).setVisibility(View.GONE);
                findViewById(R.id.tv_cancel_edit).setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.title_photo_edit);

                itemAdapter.setSelectable(true);
                itemAdapter.notifyDataSetChanged();

                return;
            }

            case R.id.tv_cancel_edit: {
                findViewById(R.id.layout_footer).setVisibility(View.GONE);
                findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_upload).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_cancel_edit).setVisibility(View.GONE);
                tvTitle.setText(R.string.title_photo_manage);

                // Delete is disabled again on leaving edit mode.
                findViewById(R.id.tv_delete).setEnabled(false);

                if (itemAdapter != null) {
                    // Selection is cleared only when the adapter exists, since nothing can have
                    // been checked without it.
                    itemAdapter.setSelectable(false);
                    // 清空已选
                    checkedList.clear();

                    itemAdapter.notifyDataSetChanged();
                }

                return;
            }

            case R.id.tv_delete: {
                // An empty selection shows no dialog. With 3 pictures checked, the prompt is
                // formatted with "3", and confirming starts startDeleteImages.
                if (checkedList.size() > 0) {
                    final PhotoMgmtActivity activity = this;

                    EbkAlertDialog.show(this, new EbkAlertDialogModel.Builder()
                            .setDialogContent(String.format(getString(R.string.confirm_delete_x_pics),
                                    String.valueOf(checkedList.size())))
                            .setPositiveText(getString(R.string.confirm))
                            .setNegativeText(getString(R.string.cancel))
                            .setPositiveClickListener(v1 -> activity.startDeleteImages(v1))
                            .create());
                }

                return;
            }
        }
    }

    private void startDeleteImages(View view) {
        // Sends the whole checkedList for deletion.
        new DeleteImagesLoader(this).execute();
    }

    private void cachePictures(GetAllHotelPictureResponseType response) {
        // Called before the category list is filtered, so the cached JSON holds the response as
        // received; a blank serialisation is not stored.
        final String json = JSONUtils.toJson(response);
        if (!StringUtils.isNullOrWhiteSpace(json)) {
            Storage.saveHotelPicturesJson(getApplicationContext(), json);
        }
    }

    // region load pictures
    private void loadPictures() {
        EbkSender.INSTANCE.getAllHotelPicture(this, new GetAllHotelPictureRequestType(), new EbkSenderCallback<GetAllHotelPictureResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetAllHotelPictureResponseType response) {
                return handleSuccess(context, response);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // On failure the empty layout is shown before the default failure handling runs.
                showEmpty();
                return super.onFail(context, e);
            }

            public boolean handleSuccess(Context context, @NonNull GetAllHotelPictureResponseType response) {
                // 缓存数据
                cachePictures(response);

                // Stored before the emptiness check, so even an empty response replaces the
                // earlier one.
                pictureResponse = response;

                // 无数据
                if (pictureResponse.hotelPictureCatList == null || pictureResponse.hotelPictureCatList.size() == 0) {
                    // The adapters are left untouched here; only the empty layout is shown.
                    showEmpty();
                    return false;
                }

                hideEmpty();

                // 记录待审核结果
                final HotelPictureCatDto unAuditCat = new HotelPictureCatDto();
                // One-element arrays let the map lambda below record categories, since lambdas may
                // only capture effectively final locals.
                final HotelPictureCatDto[] rid8 = new HotelPictureCatDto[1];
                // Starts as an empty DTO so temp[0] is never null when no category matches
                // currentSlideId.
                final HotelPictureCatDto[] temp = {new HotelPictureCatDto()};

                // 初始化待审核分类，并过滤分类数据
                unAuditCat.cateId = Integer.MAX_VALUE;
                // The quantity comes from the response total; the category is only appended when
                // it is above zero.
                unAuditCat.catPictureQuantity = pictureResponse.unAuditedPictureQuantity;
                unAuditCat.cateTypeName = getString(R.string.photo_mgmt_un_audit);

                // Filtering runs before mapping, so dropped categories never become rid8 or temp.
                // For example, ids 1, 8 and 5 with quantities 4, 2 and 0 leave only category 8.
                pictureResponse.hotelPictureCatList = Stream.of(pictureResponse.hotelPictureCatList)
                        .filter(dto -> isVisibleCat(dto))
                        .map(dto -> {
                            // Empty picture types are stripped first, so category 8's list is
                            // already trimmed when the unaudited category picks it up.
                            filterPictures(dto);

                            // 记录 Rid=8 的分类数据
                            if (dto.cateId == 8) {
                                rid8[0] = dto;
                                // The unaudited category shares category 8's list for now; below
                                // it is replaced by filtered copies.
                                unAuditCat.catPictureList = rid8[0].catPictureList;
                            }

                            // 记录当前选中的分类数据
                            if (dto.cateId == currentSlideId) {
                                temp[0] = dto;
                            }

                            return dto;
                        })
                        .toList();

                // 有待审核数据，添加未审核分类
                if (unAuditCat.catPictureQuantity > 0) {
                    // 只选择审核失败的图片
                    List<HotelPictureTypeDto> unAuditTypeList = new ArrayList<>();
                    // Each type is copied into a new DTO so category 8's own types keep all their
                    // pictures; a missing list is treated as empty.
                    for (HotelPictureTypeDto dto : unAuditCat.catPictureList != null ? unAuditCat.catPictureList : new ArrayList<HotelPictureTypeDto>()) {
                        HotelPictureTypeDto pictureTypeDto = new HotelPictureTypeDto();
                        pictureTypeDto.basicRoomTypeId = dto.basicRoomTypeId;
                        pictureTypeDto.hotelPictureTypeName = dto.hotelPictureTypeName;
                        pictureTypeDto.basicRoomTypeName = dto.basicRoomTypeName;
                        pictureTypeDto.hotelPictureTypeId = dto.hotelPictureTypeId;
                        // A type holding pictures A (failed) and B (not failed) becomes a copy
                        // holding only A; a copy left with no pictures is skipped.
                        pictureTypeDto.hotelPictureList = Stream.of(dto.hotelPictureList).filter(dto1 -> isAuditFailed(dto1)).toList();
                        if (pictureTypeDto.hotelPictureList.size() > 0) {
                            unAuditTypeList.add(pictureTypeDto);
                        }
                    }
                    unAuditCat.catPictureList = unAuditTypeList;
                    // Appended after the filtered categories.
                    pictureResponse.hotelPictureCatList.add(unAuditCat);
                }

                // Layout managers and adapters are built when itemAdapter is still null; later
                // loads reuse them in the else branch.
                if (itemAdapter == null || photoMgmtSlideRv == null) {
                    final LinearLayoutManager slideLayoutManager = new LinearLayoutManager(PhotoMgmtActivity.this);
                    photoMgmtSlideRv.setLayoutManager(slideLayoutManager);
                    slideLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    // The slide adapter gets the whole response and reports taps to
                    // onSlideSelected.
                    slideAdapter = new PhotoMgmtSlideAdapter(PhotoMgmtActivity.this, pictureResponse, (v, position, rid) -> onSlideSelected(v, position, rid));
                    photoMgmtSlideRv.setAdapter(slideAdapter);

                    final LinearLayoutManager itemLayoutManaer = new LinearLayoutManager(PhotoMgmtActivity.this);
                    photoMgmtItemRv.setLayoutManager(itemLayoutManaer);
                    itemLayoutManaer.setOrientation(RecyclerView.VERTICAL);
                    // Category 8 is shown when it survived filtering. Otherwise currentSlideId
                    // becomes 8 and temp's list is shown. With currentSlideId at its default of 8,
                    // nothing matched, so that is the empty placeholder's list.
                    if (rid8[0] == null) {
                        currentSlideId = 8;
                        itemAdapter = new PhotoMgmtItemAdapter(PhotoMgmtActivity.this, temp[0].catPictureList);
                    } else {
                        itemAdapter = new PhotoMgmtItemAdapter(PhotoMgmtActivity.this, rid8[0].catPictureList);
                    }
                    photoMgmtItemRv.setAdapter(itemAdapter);
                } else {
                    // A reload rebinds both existing adapters to the new data with the same
                    // category choice as the first load.
                    slideAdapter.setData(pictureResponse);
                    slideAdapter.notifyDataSetChanged();

                    if (rid8[0] == null) {
                        currentSlideId = 8;
                        itemAdapter.setPictureTypes(temp[0].catPictureList);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        itemAdapter.setPictureTypes(rid8[0].catPictureList);
                        itemAdapter.notifyDataSetChanged();
                    }
                }

                return false;
            }

            private boolean isVisibleCat(HotelPictureCatDto dto) {
                // Category 1 is always hidden; any other category needs a positive picture count.
                if (dto.cateId == 1) {
                    return false;
                }

                return dto.catPictureQuantity > 0;
            }

            private void filterPictures(HotelPictureCatDto parent) {
                // Replaces the category's list with one keeping only types that have at least one
                // picture.
                parent.catPictureList = Stream.of(parent.catPictureList)
                        .filter(dto -> hasPictures(dto))
                        .toList();
            }

            private boolean hasPictures(HotelPictureTypeDto dto) {
                return dto.hotelPictureList != null && dto.hotelPictureList.size() > 0;
            }

            private boolean isAuditFailed(HotelPictureDto dto) {
                // Delegates to the picture's own audit state.
                if (dto.isAuditFailed()) {
                    return true;
                }

                return false;
            }

            private void onSlideSelected(View v, int position, HotelPictureCatDto rid) {
                if (itemAdapter != null) {
                    // A null category clears the item list.
                    itemAdapter.setPictureTypes(rid != null ? rid.catPictureList : null);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void showEmpty() {
        // The empty layout and the content box are shown one at a time; hideEmpty is the reverse.
        ViewUtils.setVisibility(layoutEmpty, View.VISIBLE);
        ViewUtils.setVisibility(contentBox, View.GONE);
    }

    public void hideEmpty() {
        ViewUtils.setVisibility(layoutEmpty, View.GONE);
        ViewUtils.setVisibility(contentBox, View.VISIBLE);
    }

    // endregion load pictures

    // region request permissions

    private void requestCameraPermission() {
        // Below Android M there are no runtime permissions to request, so the upload screen opens
        // at once. When requestPermissions returns true the flow stops here and continues in
        // onPermissionsGranted2 under code 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestPermissions(101, false, CoPermissionUtils.getCameraPermissionList())) {
                return;
            }
        }
        startCameraUpload();
    }

    private void startCameraUpload() {
        // Any permission settings dialog still showing is closed before leaving for the upload
        // screen.
        PermissionsDispatcher.dismissPermissionSettingDialog();
        Intent intent = new Intent(this, PhotoEditUploadActivity.class);
        // True marks the camera path; startGalleryUpload passes false under the same key.
        intent.putExtra("EXTRA_IS_CAMERA", true);
        startActivity(intent);
    }

    private void requestGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code 100 ties this request to the gallery branch of onPermissionsGranted2.
            if (requestPermissions(100, false, CoPermissionUtils.getPicturePermissionList())) {
                return;
            }
        }
        startGalleryUpload();
    }

    private void startGalleryUpload() {
        PermissionsDispatcher.dismissPermissionSettingDialog();
        Intent intent = new Intent(this, PhotoEditUploadActivity.class);
        intent.putExtra("EXTRA_IS_CAMERA", false);
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted2(int requestCode, int[] grantResults, String... permissions) {
        // The codes checked here must stay equal to the 100 and 101 passed to requestPermissions
        // above.
        super.onPermissionsGranted2(requestCode, grantResults, permissions);
        // The upload screen opens once every permission of the pending request is granted.
        if (requestCode == 100 && isAllPermissionGranted(requestCode)) {
            startGalleryUpload();
        } else if (requestCode == 101 && isAllPermissionGranted(requestCode)) {
            startCameraUpload();
        }
    }

    // endregion request permissions

    private class ChooserDialog extends Dialog {

        /**
         * Bottom sheet whose three buttons are routed to the activity's onClick, so dismissing and
         * branching happen there.
         */
        public ChooserDialog(@NonNull Context context) {
            super(context, R.style.DIALOG_THEME);

            setCanceledOnTouchOutside(true);

            // Inflated with the activity as context, not with the constructor's context argument.
            View view = LayoutInflater.from(PhotoMgmtActivity.this).inflate(R.layout.photo_choose_dialog, null);
            view.findViewById(R.id.tv_camera).setOnClickListener(PhotoMgmtActivity.this);
            view.findViewById(R.id.tv_gallery).setOnClickListener(PhotoMgmtActivity.this);
            view.findViewById(R.id.tv_cancel_choose).setOnClickListener(PhotoMgmtActivity.this);
            setContentView(view);

            // Places the dialog at the bottom, sliding in, with the activity dimmed behind it and
            // the width set to match the parent.
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.ANIMATIONS_SLIDE_FROM_BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.9876f; // 背景不透明
            lp.dimAmount = 0.6789f; // 背景半透明
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Deletes the checked pictures through MinoTroApi, labelled with the image-delete string
     * resource.
     */
    private class DeleteImagesLoader extends MinoTroLoader {

        public DeleteImagesLoader(Activity activity) {
            super(activity, R.string.log_image_delete);
        }

        @Override
        protected ApiResult doInBackground(Object... args) {
            // Four parallel lists filled in the same order, so index i in each describes the same
            // picture.
            ArrayList pictureIds = new ArrayList<>();
            ArrayList isDownLines = new ArrayList<>();
            ArrayList supplierPictureIds = new ArrayList<>();
            ArrayList auditStatus = new ArrayList<>();
            // Null entries are skipped for all four lists together, keeping them aligned. For
            // example, [p1, null, p2] gives two entries in each.
            Stream.of(checkedList).filter(dto -> isValidPicture(dto)).forEach(dto -> {
                pictureIds.add(dto.pictureId);
                auditStatus.add(dto.auditStatus);
                isDownLines.add(dto.isDownline);
                supplierPictureIds.add(dto.supplierPictureId);
            });
            return MinoTroApi.deleteImages(PhotoMgmtActivity.this, pictureIds, auditStatus, isDownLines, supplierPictureIds);
        }

        private boolean isValidPicture(HotelPictureDto picture) {
            if (picture == null) {
                return false;
            }

            return true;
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            // When the base loader reports the result as handled, nothing more is done here.
            if (super.onPostExecute(result)) {
                return true;
            }

            if (result.isSuccess()) {
                // The title is set here, but the cancel click below sets it back to the manage
                // title.
                tvTitle.setText(R.string.title_photo_edit);

                findViewById(R.id.tv_delete).setEnabled(false);
                // Clicking cancel-edit hides the footer, restores the header buttons, disables
                // delete and clears checkedList before the reload.
                findViewById(R.id.tv_cancel_edit).performClick();

                // Reloads so the deleted pictures disappear from both lists.
                loadPictures();
            }

            return true;
        }

    }

}
