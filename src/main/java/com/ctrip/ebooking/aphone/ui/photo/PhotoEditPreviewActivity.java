/*
 * Shows a swipeable preview of photos and lets the user delete the current one or make it the
 * first picture. The intent supplies parallel lists of URLs, IDs, online flags, offline flags and
 * first-picture flags, all indexed by the shared pos field, which the pager listener keeps in step
 * with the visible page. Each page change refreshes the title and the bottom buttons. Both server
 * actions run in MinoTroLoader tasks that, on success, mark photos as changed in
 * HotelSettingsStore and leave through onBackPressed, which reports through EXTRA_PIC_DELETED
 * whether a deletion happened.
 */
package com.ctrip.ebooking.aphone.ui.photo;


import com.ctrip.minotro.aphone.ui.photo.PhotoEditPreviewFragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.dialog.MyAlertDialog;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.FixedViewPager;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

@EbkAddTitleBar
@EbkTitle(R.string.title_photo_edit_preview)
@EbkContentViewRes(R.layout.photo_edit_preview_activity)
public class PhotoEditPreviewActivity extends EbkBaseActivity {

    /**
     * Intent keys for the incoming lists and the outgoing result; EXTRA_PIC_FIRST_PICTURE and
     * EXTRA_PIC_DOWNLINE_ARRAY hold strings that differ from their constant names, so callers must
     * use the constants.
     */
    public static final String EXTRA_PIC_POSITION = "EXTRA_PIC_POSITION";
    public static final String EXTRA_PIC_URL_ARRAY = "EXTRA_PIC_URL_ARRAY";
    public static final String EXTRA_PIC_ID_ARRAY = "EXTRA_PIC_ID_ARRAY";
    public static final String EXTRA_PIC_DELETED = "EXTRA_PIC_DELETED";
    public static final String EXTRA_PIC_DISPLAY_ARRAY = "EXTRA_PIC_DISPLAY_ARRAY";
    public static final String EXTRA_PIC_FIRST_PICTURE = "Extra_First_Picture";
    public static final String EXTRA_PIC_DOWNLINE_ARRAY = "EXTRA_PIC_DOWNLNE_ARRAY";

    /**
     * Holds one preview fragment per URL, built once in onCreate; its size is the page count and
     * the second number in the title.
     */
    private ArrayList<PhotoEditPreviewFragment> fragList = new ArrayList<>();
    /**
     * Index into every parallel list below, so it must stay below the size of each of them.
     */
    private int pos; //当前位置
    private ArrayList<String> picUrlArray;
    private ArrayList<Integer> picIdArray;
    private ArrayList<String> picDisplayArray;  //图片是否上线，为"T"时才可设为首图
    private ArrayList<String> picDownlineArray;  //图片是否下线
    private ArrayList<Boolean> picFirstPictureArr;  //对应的位置是否是首图
    private boolean isDeleted; //是否删除了图片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pos = getIntent().getIntExtra(EXTRA_PIC_POSITION, 0);
        picIdArray = (ArrayList<Integer>) getIntent().getSerializableExtra(EXTRA_PIC_ID_ARRAY);
        picUrlArray = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_URL_ARRAY);
        picDisplayArray = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_DISPLAY_ARRAY);
        picDownlineArray = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PIC_DOWNLINE_ARRAY);
        picFirstPictureArr = (ArrayList<Boolean>) getIntent().getSerializableExtra(EXTRA_PIC_FIRST_PICTURE);
        // Pairs each URL with the first-picture flag at the same index, so picFirstPictureArr must
        // have at least as many entries as picUrlArray.
        fragList.addAll(Stream.of(picUrlArray).mapIndexed((i, picUrl) -> PhotoEditPreviewFragment.newInstance(picUrl, picFirstPictureArr.get(i))).toList());

        FixedViewPager viewPager = (FixedViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments built up front rather than creating new ones per position.
                return fragList.get(position);
            }

            @Override
            public int getCount() {
                return fragList.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // pos is updated first because updateBottomOperationLayout and both button
                // handlers read it.
                pos = position;
                updateBottomOperationLayout();
                // The title is 1-based: selecting index 2 of 5 pages shows "3 of 5".
                setTitle((pos + 1) + " of " + fragList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(pos);
        // Sets the title and buttons for the starting page by hand, covering starts where
        // setCurrentItem fires no selection callback, such as page 0.
        updateBottomOperationLayout();
        setTitle((pos + 1) + " of " + fragList.size());

        // Deleting asks for confirmation first; only the confirm button starts DeletePicTask, and
        // cancel does nothing.
        findViewById(R.id.tv_delete).setOnClickListener(v ->
                MyAlertDialog.show(this, "", getString(R.string.confirm_delete_pic),
                        getString(R.string.cancel), null, getString(R.string.confirm), view -> {
                            new DeletePicTask(this).execute();
                        }));
        findViewById(R.id.setFirstPicture_tv).setOnClickListener(v -> {
            //设置首图
            new MinoTroLoader(getActivity(), false, true, R.string.log_SetHomePicture) {
                @Override
                protected ApiResult doInBackground(Object... params) {
                    // Sends the ID at pos as it stands when the background work runs.
                    return MinoTroApi.setHomePicture(PhotoEditPreviewActivity.this.getActivity(), picIdArray.get(pos));
                }

                @Override
                protected boolean onPostExecute(ApiResult result) {
                    // A true return from the base handling counts as failure and shows only the
                    // failure toast; otherwise the result's own success flag decides.
                    if (super.onPostExecute(result)) {
                        ToastUtils.show(PhotoEditPreviewActivity.this, R.string.set_first_picture_failed);
                    } else {
                        if (result.isSuccess()) {
                            HotelSettingsStore.setPhotosChanged(PhotoEditPreviewActivity.this, true);
                            ToastUtils.show(PhotoEditPreviewActivity.this, R.string.set_first_picture_successful);
                            // Leaving through onBackPressed returns RESULT_CANCELED unless a
                            // deletion already happened, so the caller learns of the new first
                            // picture only through the photos-changed flag.
                            onBackPressed();
                        } else {
                            ToastUtils.show(PhotoEditPreviewActivity.this, R.string.set_first_picture_failed);
                        }
                    }
                    return true;
                }
            }.execute();
        });

    }

    /**
     * 更新底部操作布局
     */
    private void updateBottomOperationLayout() {
        // The current first picture can be neither deleted nor re-chosen, so both buttons give way
        // to a disabled-delete hint.
        if (picFirstPictureArr.get(pos)) {
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
            findViewById(R.id.setFirstPicture_tv).setVisibility(View.GONE);
            findViewById(R.id.firstPictureDelDisable_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.firstPictureDelDisable_tv).setVisibility(View.GONE);
            // is online
            if ("T".equals(picDisplayArray.get(pos))) {
                findViewById(R.id.setFirstPicture_tv).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.setFirstPicture_tv).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletes the picture at pos on the server and, on success, closes the preview with a positive
     * result.
     */
    private class DeletePicTask extends MinoTroLoader {

        public DeletePicTask(Activity activity) {
            super(activity, R.string.log_image_delete);
        }

        @Override
        protected ApiResult doInBackground(Object... params) {
            ApiResult apiResult = null;
            try {
                // The API takes lists, so the single current picture is wrapped in one-element
                // lists, all read from the same index.
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> displays = new ArrayList<>();
                ArrayList<String> downline = new ArrayList<>();
                ids.add(picIdArray.get(pos));
                displays.add(picDisplayArray.get(pos));
                downline.add(picDownlineArray.get(pos));
                apiResult = MinoTroApi.deleteImages(PhotoEditPreviewActivity.this, ids, displays,downline);

            } catch (Exception e) {
                // Any exception is only logged and leaves apiResult null, which is then passed on
                // to onPostExecute.
                Logger.d(e);
            }
            return apiResult;

        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            // The result is read only when the base handling returns false; isDeleted is set
            // before onBackPressed so that the returned intent carries true.
            if (!super.onPostExecute(result)) {
                if (result.isSuccess()) {
                    isDeleted = true; //标记删除了图片
                    HotelSettingsStore.setPhotosChanged(PhotoEditPreviewActivity.this, true);
                    ToastUtils.show(PhotoEditPreviewActivity.this, R.string.delete_pic_success);
                    onBackPressed();
                }
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PIC_DELETED, isDeleted);
        // RESULT_OK is returned only after a successful delete; EXTRA_PIC_DELETED is sent with
        // either code.
        setResult(isDeleted ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

}
