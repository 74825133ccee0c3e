package com.ctrip.minotro.aphone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelDeductionInfoRequest;
import com.ctrip.ebooking.aphone.ui.photo.PhotoManageActivity;
import com.ctrip.minotro.aphone.ui.gallery.CameraActivity;
import com.ctrip.minotro.aphone.ui.gallery.ImageSelectorActivity;
import com.ctrip.minotro.aphone.ui.photo.PhotoEditUploadActivity;
import com.ctrip.minotro.aphone.ui.photo.PhotoMgmtActivity;
import com.ctrip.minotro.aphone.ui.photo.PhotoTypeActivity;
import com.ctrip.minotro.aphone.ui.statistics.StatisticsServiceScoreActivity;
import com.ctrip.minotro.aphone.ui.statistics.StatisticsServiceScoreDeductionDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hotel's photo management (both screens) with its upload, and the service score with its deductions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhotoAndStatisticsScreensTest {

    private Application app;

    @Before
    public void start() {
        Screens.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void photoManagementShowsTheHotelsPhotosAndUploadsAPickedOneOnlyUnderAType() throws Exception {
        Activity photos = ScreenRoutes.start(new Intent(app, PhotoMgmtActivity.class));
        Screens.answer("getAllHotelPicture", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"unAuditedPictureQuantity\":0,"
                + "\"hotelPictureCatList\":[{\"cateId\":8,\"cateTypeName\":\"全部\",\"catPictureQuantity\":5,\"catPictureList\":["
                + "{\"hotelPictureTypeId\":5,\"hotelPictureTypeName\":\"Lobby\",\"hotelPictureList\":["
                + "{\"pictureId\":1},{\"pictureId\":2},{\"pictureId\":3},{\"pictureId\":4},{\"pictureId\":5}]},"
                + "{\"hotelPictureTypeId\":6,\"hotelPictureTypeName\":\"Pool\",\"hotelPictureList\":[]}]}]}");
        // the type without pictures is dropped: Lobby's header and two rows of four
        RecyclerView items = photos.findViewById(R.id.photoMgmtItem_rv);
        assertEquals(3, items.getAdapter().getItemCount());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        photos.findViewById(R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent open = shadowOf(photos).getNextStartedActivity();
        assertFalse(open.getBooleanExtra("EXTRA_IS_CAMERA", true));

        // the upload screen asks the gallery for one picture first
        Activity upload = ScreenRoutes.start(open);
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(ImageSelectorActivity.MODE_SINGLE, gallery.getIntExtra(ImageSelectorActivity.EXTRA_SELECT_MODE, -1));
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList("/sdcard/lobby.jpg"))));

        // no type yet: asks for one and uploads nothing
        upload.findViewById(R.id.tv_upload_confirm).performClick();
        assertEquals(upload.getString(R.string.photo_upload_choose_type), ScreenRoutes.lastToast());
        assertFalse(upload.isFinishing());

        upload.findViewById(R.id.layout_upload_type).performClick();
        Intent type = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(PhotoTypeActivity.class.getName(), type.getComponent().getClassName());
        shadowOf(upload).receiveResult(type, Activity.RESULT_OK, new Intent()
                .putExtra(PhotoTypeActivity.EXTRA_TYPE_ID, 5).putExtra(PhotoTypeActivity.EXTRA_TYPE_NAME, "Lobby"));
        assertEquals("Lobby", text(upload.getWindow().getDecorView(), R.id.tv_upload_type));
    }

    @Test
    public void galleryUploadOpensOnceThePermissionAskedForIsGranted() {
        Activity photos = ScreenRoutes.start(new Intent(app, PhotoMgmtActivity.class));
        photos.findViewById(R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(photos).getNextStartedActivity().getAction());
        String[] asked = shadowOf(photos).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);
        // the user allows it in the system's prompt
        shadowOf(app).grantPermissions(asked);
        photos.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent open = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoEditUploadActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra("EXTRA_IS_CAMERA", true));
    }

    @Test
    public void photoTypesOpenEmptyWhenTheHotelsPhotosAreOnlyUnderAll() throws Exception {
        ScreenRoutes.start(new Intent(app, PhotoMgmtActivity.class));
        Screens.answer("getAllHotelPicture", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"unAuditedPictureQuantity\":0,\"hotelPictureCatList\":[{\"cateId\":8,"
                + "\"cateTypeName\":\"全部\",\"catPictureQuantity\":1,\"catPictureList\":[{\"hotelPictureTypeId\":5,\"hotelPictureList\":[{\"pictureId\":1}]}]}]}");
        // the type screen reads the pictures kept by the management screen: no catalog from 2 to 7, nothing to choose
        Activity types = ScreenRoutes.start(new Intent(app, PhotoTypeActivity.class));
        assertEquals(0, ((ViewGroup) types.findViewById(R.id.layout_tabs)).getChildCount());
    }

    @Test
    public void photoManagementWithPicturesInAuditButNoneListedUnderAllShowsTheirTab() throws Exception {
        Activity photos = ScreenRoutes.start(new Intent(app, PhotoMgmtActivity.class));
        Screens.answer("getAllHotelPicture", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"unAuditedPictureQuantity\":1,"
                + "\"hotelPictureCatList\":[{\"cateId\":8,\"cateTypeName\":\"全部\",\"catPictureQuantity\":0,\"catPictureList\":[]}]}");
        // the all-pictures category is empty and dropped; the in-audit one is still shown
        RecyclerView strip = photos.findViewById(R.id.photoMgmtSlide_rv);
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    @Test
    public void cameraSavesTheConfirmedPictureWhereItReportsIt() throws Exception {
        // no save path, as the upload screen opens it: the picture goes to the app's own DCIM folder
        Activity camera = ScreenRoutes.start(new Intent(app, CameraActivity.class));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ReflectionHelpers.setField(camera, "pictureData", jpeg.toByteArray()); // as the camera hands it over
        camera.findViewById(R.id.iv_yes).performClick();
        String saved = null;
        for (int i = 0; i < 100 && saved == null; i++) {
            Thread.sleep(50);
            saved = camera.getIntent().getStringExtra(CameraActivity.EXTRA_OUTPUT_FILE);
        }
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void olderPhotoManagementListsEachTypeInRowsOfFour() throws Exception {
        HttpServer server = Screens.apiServer("{\"Rcode\":\"0\",\"Data\":{\"ImageTypeList\":[{\"TypeName\":\"Lobby\",\"TypeID\":5,\"PictureList\":["
                + "{\"PictureID\":1,\"PictureUrl\":\"u1\"},{\"PictureID\":2,\"PictureUrl\":\"u2\"},{\"PictureID\":3,\"PictureUrl\":\"u3\"},"
                + "{\"PictureID\":4,\"PictureUrl\":\"u4\"},{\"PictureID\":5,\"PictureUrl\":\"u5\",\"IsHomePicture\":true}]}]}}", new ArrayList<>());
        try {
            Activity photos = ScreenRoutes.start(new Intent(app, PhotoManageActivity.class));
            for (int i = 0; i < 100 && (boolean) ReflectionHelpers.getField(photos, "isLoading"); i++) {
                Thread.sleep(50);
                Screens.idle();
            }
            ListView list = photos.findViewById(R.id.lv);
            assertEquals(2, list.getAdapter().getCount());
            View first = list.getAdapter().getView(0, null, list);
            assertEquals("Lobby(5)", text(first, R.id.tv_type));
            View second = list.getAdapter().getView(1, null, list);
            assertEquals(View.GONE, second.findViewById(R.id.tv_type).getVisibility());
            assertEquals(View.VISIBLE, second.findViewById(R.id.homePicTag0_tv).getVisibility());
            assertEquals(View.INVISIBLE, second.findViewById(R.id.pic1).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serviceScoreOpensTheDeductionsWhichLoadForTheChosenRange() throws Exception {
        Activity score = ScreenRoutes.start(new Intent(app, StatisticsServiceScoreActivity.class));
        Screens.answer("getHotelServiceScoreInfo", "{\"ResponseStatus\":{\"Ack\":\"Success\"},"
                + "\"hotelServiceScoreInfo\":{\"serviceLevel\":\"A+\",\"serviceScore\":9.5,\"passHotels\":-3}}");
        assertEquals("A", text(score.getWindow().getDecorView(), R.id.levelTv));
        assertEquals("3", text(score.getWindow().getDecorView(), R.id.rankTv));

        score.findViewById(R.id.detailsTv).performClick();
        Activity deductions = Screens.follow(score);
        assertEquals(StatisticsServiceScoreDeductionDetailsActivity.class, deductions.getClass());
        assertEquals(1, ((GetHotelDeductionInfoRequest) Screens.request("getHotelDeductionInfo").getBodyData()).daterange);
        Screens.answer("getHotelDeductionInfo", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"deductiondetails\":["
                + "{\"orderid\":88001,\"clientname\":\"Li Lei\",\"complainttype\":\"到店无房\"},{\"orderid\":88002}]}");
        ViewGroup rows = deductions.findViewById(R.id.ssdContentLayout);
        assertEquals(2, rows.getChildCount());
        assertEquals("到店无房", text(rows.getChildAt(0), R.id.ssdComplaintTypeTv));
        assertEquals(deductions.getString(R.string.stat_ssdOrderId, "88001"), text(rows.getChildAt(0), R.id.ssdOrderIdTv));

        // the last 90 days: asked again; nothing there shows the empty text
        deductions.findViewById(R.id.ssdDays90Rb).performClick();
        assertEquals(3, ((GetHotelDeductionInfoRequest) Screens.request("getHotelDeductionInfo").getBodyData()).daterange);
        Screens.answer("getHotelDeductionInfo", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"deductiondetails\":[]}");
        assertEquals(View.VISIBLE, deductions.findViewById(R.id.ssdEmptyTv).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
    }
}
