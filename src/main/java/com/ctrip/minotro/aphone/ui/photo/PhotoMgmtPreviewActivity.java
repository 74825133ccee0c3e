/*
 * Shows a swipeable preview of hotel pictures and lets the user delete the shown picture or make
 * it the first picture. The launching Intent passes parallel lists, one entry per picture, indexed
 * alike. onCreate builds one fragment per URL and wires the pager. The shared position field
 * tracks the shown page and is read by refreshPageState, the delete loader and the set-first
 * loader. A successful delete sets deleted; both successful actions mark photos as changed in
 * HotelSettingsStore and then call onBackPressed, which returns the deleted flag to the caller.
 */
package com.ctrip.minotro.aphone.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureDto;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.collection.CollectionUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.FixedViewPager;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

@EbkTitle(R.string.title_photo_edit_preview)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.photo_mgmt_preview_activity)
public class PhotoMgmtPreviewActivity extends EbkBaseActivity {

    /**
     * Keys for the launching Intent; every array extra is a list indexed by picture position, so
     * entry i of each list describes the same picture as urls[i].
     */
    public static final String EXTRA_PIC_POSITION = "EXTRA_PIC_POSITION";
    public static final String EXTRA_PIC_ID_ARRAY = "EXTRA_PIC_ID_ARRAY";
    public static final String EXTRA_PIC_TYPE_ID_ARRAY = "EXTRA_PIC_TYPE_ID_ARRAY";
    public static final String EXTRA_PIC_URL_ARRAY = "EXTRA_PIC_URL_ARRAY";
    public static final String EXTRA_PIC_TITLE_ARRAY = "EXTRA_PIC_TITLE_ARRAY";
    public static final String EXTRA_PIC_DISPLAY_ARRAY = "EXTRA_PIC_DISPLAY_ARRAY";
    public static final String EXTRA_PIC_DOWNLINE_ARRAY = "EXTRA_PIC_DOWNLNE_ARRAY";
    public static final String EXTRA_PIC_DELETED = "EXTRA_PIC_DELETED";
    public static final String EXTRA_PIC_FIRST_PICTURE = "Extra_First_Picture";
    public static final String EXTRA_PIC_UN_PASS_PICTURE = "EXTRA_PIC_UN_PASS_PICTURE";
    public static final String EXTRA_PIC_AUDIT_STATUS_PICTURE = "EXTRA_PIC_AUDIT_STATUS_PICTURE";
    public static final String EXTRA_PIC_SUPPLIER_ID_PICTURE = "EXTRA_PIC_SUPPLIER_ID_PICTURE";
    public static final String EXTRA_PIC_UN_PASS_REASON_PICTURE = "EXTRA_PIC_UN_PASS_REASON_PICTURE";
    public static final String EXTRA_PIC_ENABLE_SET_HOME_PICTURE_ARRAY = "EXTRA_PIC_Enable_Set_Home_Picture_ARRAY";

    /**
     * Index of the page being shown; starts from EXTRA_PIC_POSITION (default 0) and is overwritten
     * by onPageSelected, so the delete and set-first actions act on whatever page is visible.
     */
    private int position;
    /**
     * Holds one fragment per URL, built once in onCreate; the pager adapter hands out these same
     * instances and reports their count.
     */
    private ArrayList<PhotoEditPreviewFragment> fragments = new ArrayList<>();
    private ArrayList<Integer> pictureIds;
    private ArrayList<Integer> typeIds;
    private ArrayList<String> urls;
    private ArrayList<String> titles;
    private ArrayList<String> displayFlags;
    private ArrayList<String> downlineFlags;
    private ArrayList<Boolean> firstPictureFlags;
    private ArrayList<Boolean> unPassFlags;
    private ArrayList<String> auditStatuses;
    private ArrayList<String> supplierIds;
    private ArrayList<String> unPassReasons;
    private ArrayList<Boolean> enableSetHomePictureFlags;

    /**
     * Becomes true only after a successful delete and decides the result code sent back in
     * onBackPressed.
     */
    private boolean deleted;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists come back from unchecked casts and are null when an extra is absent; urls,
        // titles, firstPictureFlags, unPassFlags, unPassReasons and auditStatuses are read with
        // plain get(), so they must be present and cover every URL index.
        position = getIntent().getIntExtra(EXTRA_PIC_POSITION, 0);
        pictureIds = (ArrayList<Integer>) getIntent().getSerializableExtra(EXTRA_PIC_ID_ARRAY);
        typeIds = (ArrayList<Integer>) getIntent().getSerializableExtra(EXTRA_PIC_TYPE_ID_ARRAY);
        urls = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_URL_ARRAY);
        titles = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_TITLE_ARRAY);
        displayFlags = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_DISPLAY_ARRAY);
        downlineFlags = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_DOWNLINE_ARRAY);
        firstPictureFlags = (ArrayList<Boolean>) getIntent().getSerializableExtra(EXTRA_PIC_FIRST_PICTURE);
        unPassFlags = (ArrayList<Boolean>) getIntent().getSerializableExtra(EXTRA_PIC_UN_PASS_PICTURE);
        auditStatuses = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_AUDIT_STATUS_PICTURE);
        supplierIds = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_SUPPLIER_ID_PICTURE);
        unPassReasons = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_UN_PASS_REASON_PICTURE);
        enableSetHomePictureFlags = (ArrayList<Boolean>) getIntent().getSerializableExtra(EXTRA_PIC_ENABLE_SET_HOME_PICTURE_ARRAY);


        // mapIndexed passes each URL with its index, so three URLs give three pages, with page i
        // built from urls[i] and firstPictureFlags[i].
        fragments.addAll(Stream.of(urls)
                .mapIndexed(this::createPreviewFragment)
                .toList());
        FixedViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                return fragments.get(index);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PhotoMgmtPreviewActivity.this.position = position;
                refreshPageState();
                // The title is the picture's title plus a 1-based counter over the total; for
                // example, selecting index 1 of 3 pictures shows "title 2/3".
                setTitle(titles.get(PhotoMgmtPreviewActivity.this.position) + " " +
                        (PhotoMgmtPreviewActivity.this.position + 1) + "/" + fragments.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // State and title are applied directly after choosing the start page rather than relying
        // on the listener, because the pager need not report a change when the requested page is
        // already current, as with page 0.
        pager.setCurrentItem(position);
        refreshPageState();
        setTitle(titles.get(position) + " " + (position + 1) + "/" + fragments.size());
        findViewById(R.id.tv_delete).setOnClickListener(this::confirmDelete);
        findViewById(R.id.setFirstPicture_tv).setOnClickListener(this::setFirstPicture);


    }

    /**
     * mapIndexed supplies the index first and the URL second; the index also selects the matching
     * first-picture flag passed to the fragment.
     */
    private PhotoEditPreviewFragment createPreviewFragment(int position, String url) {
        return PhotoEditPreviewFragment.newInstance(url, firstPictureFlags.get(position));
    }

    /**
     * Only the dialog's positive button starts the delete request; cancelling leaves everything
     * unchanged.
     */
    private void confirmDelete(View view) {
        EbkAlertDialog.show(this, new EbkAlertDialogModel.Builder()
                .setDialogContent(getString(R.string.confirm_delete_pic))
                .setPositiveText(getString(R.string.confirm))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveClickListener(this::deleteImage)
                .create());
    }

    private void deleteImage(View view) {
        new DeleteImageLoader(this).execute();
    }

    /**
     * Sends a delete request for the picture at the current position and handles its result.
     */
    private class DeleteImageLoader extends MinoTroLoader {

        public DeleteImageLoader(Activity context) {
            super(context, R.string.log_image_delete);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestDeleteImages(params);
        }

        @Override
        public boolean onPostExecute(Object result) {
            return onPostExecute((ApiResult) result);
        }

        /**
         * Builds single-element lists from the entries at the current position, so one request
         * removes exactly one picture. Any exception is logged and null is returned instead.
         */
        protected ApiResult requestDeleteImages(Object... params) {
            try {
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> auditStatuses = new ArrayList<>();
                ArrayList<String> downLineStatuses = new ArrayList<>();
                ArrayList<String> supplierIds = new ArrayList<>();

                ids.add(pictureIds.get(position));
                auditStatuses.add(PhotoMgmtPreviewActivity.this.auditStatuses.get(position));
                downLineStatuses.add(downlineFlags.get(position));
                supplierIds.add(PhotoMgmtPreviewActivity.this.supplierIds.get(position));

                return MinoTroApi.deleteImages(PhotoMgmtPreviewActivity.this, ids, auditStatuses, downLineStatuses, supplierIds);
            } catch (Exception e) {
                Logger.d(e);
            }
            return null;
        }

        protected boolean onPostExecute(ApiResult result) {
            // When the base loader reports the result as handled, nothing else is done here.
            if (super.onPostExecute(result)) {
                return true;
            }
            if (result.isSuccess()) {
                // deleted is set before onBackPressed so that the result sent back is RESULT_OK
                // with EXTRA_PIC_DELETED true.
                deleted = true;
                HotelSettingsStore.setPhotosChanged(PhotoMgmtPreviewActivity.this, true);
                ToastUtils.show(PhotoMgmtPreviewActivity.this, R.string.delete_pic_success);
                PhotoMgmtPreviewActivity.this.onBackPressed();
            }
            return true;
        }
    }

    ///选为首图
    private void setFirstPicture(View view) {
        new MinoTroLoader(this.getActivity(), false, true, R.string.log_SetHomePicture) {
            @Override
            protected Object doInBackground(Object[] params) {
                return requestSetHomePicture(params);
            }

            @Override
            public boolean onPostExecute(Object result) {
                return onPostExecute((ApiResult) result);
            }

            protected ApiResult requestSetHomePicture(Object... params) {
                // Uses the picture id and type id at the current position.
                return MinoTroApi.setHomePicture(PhotoMgmtPreviewActivity.this.getActivity(),
                        CollectionUtils.get(pictureIds, position), CollectionUtils.get(typeIds, position));
            }

            protected boolean onPostExecute(ApiResult result) {
                // Unlike the delete loader, a result handled by the base class still shows the
                // failure toast here.
                if (super.onPostExecute(result)) {
                    ToastUtils.show(PhotoMgmtPreviewActivity.this, R.string.set_first_picture_failed);
                    return true;
                }

                if (result.isSuccess()) {
                    HotelSettingsStore.setPhotosChanged(PhotoMgmtPreviewActivity.this, true);
                    ToastUtils.show(PhotoMgmtPreviewActivity.this, R.string.set_first_picture_successful);
                    // This path leaves deleted unchanged, so the activity still returns
                    // RESULT_CANCELED; the change is recorded only through HotelSettingsStore.
                    PhotoMgmtPreviewActivity.this.onBackPressed();

                } else {
                    ToastUtils.show(PhotoMgmtPreviewActivity.this, R.string.set_first_picture_failed);
                }

                return true;
            }
        }.execute();
    }

    /**
     * Updates the action buttons and the status banner for the current position. The first picture
     * hides delete and set-first and shows the disabled notice instead. Other pictures show
     * delete, and show set-first only when their enable flag is non-null and true.
     */
    private void refreshPageState() {
        if (firstPictureFlags.get(position)) {
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
            findViewById(R.id.setFirstPicture_tv).setVisibility(View.GONE);
            findViewById(R.id.firstPictureDelDisable_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.firstPictureDelDisable_tv).setVisibility(View.GONE);
            Boolean value = CollectionUtils.get(enableSetHomePictureFlags, position);
            if (value != null && value)
                findViewById(R.id.setFirstPicture_tv).setVisibility(View.VISIBLE);
            else findViewById(R.id.setFirstPicture_tv).setVisibility(View.GONE);
        }
        // The banner shows the failed state with its tag and reason first. Otherwise a picture
        // awaiting audit gets the banner without the tag and with the auditing text. Any other
        // picture makes the banner INVISIBLE, which keeps its space in the layout.
        if (unPassFlags.get(position)) {
            ViewUtils.setVisibility(findViewById(R.id.photo_preview_un_pass_view), View.VISIBLE);
            ViewUtils.setVisibility(findViewById(R.id.photo_preview_un_pass_tag), View.VISIBLE);
            ViewUtils.setText((TextView) findViewById(R.id.photo_preview_un_pass_reason), unPassReasons.get(position));
        } else if (HotelPictureDto.isToBeAudit(auditStatuses.get(position))) {
            ViewUtils.setVisibility(findViewById(R.id.photo_preview_un_pass_view), View.VISIBLE);
            ViewUtils.setVisibility(findViewById(R.id.photo_preview_un_pass_tag), View.GONE);
            ViewUtils.setText((TextView) findViewById(R.id.photo_preview_un_pass_reason), R.string.photo_mgmt_auditing);
        } else ViewUtils.setVisibility(findViewById(R.id.photo_preview_un_pass_view), View.INVISIBLE);
    }

    /// 获取可设为首图的标记列表
    public ArrayList<Boolean> getEnableSetHomePicturePicArray() {
        // Creates an empty list when none was passed, so callers never get null; refreshPageState
        // then reads this same list, and a missing entry keeps set-first hidden.
        if (enableSetHomePictureFlags == null) {
            enableSetHomePictureFlags = new ArrayList<>();
        }
        return enableSetHomePictureFlags;
    }

    @Override
    public void onBackPressed() {
        // The result always carries EXTRA_PIC_DELETED; RESULT_OK is used only after a successful
        // delete.
        Intent data = new Intent();
        data.putExtra(EXTRA_PIC_DELETED, deleted);
        setResult(deleted ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
