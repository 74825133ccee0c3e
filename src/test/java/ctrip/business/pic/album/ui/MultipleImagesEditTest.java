package ctrip.business.pic.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ctrip.minotro.aphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.edit.imagesedit.CTMultipleImagesEditActivity;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;
import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker's multiple images editor: opened from the picker with the chosen pictures; Done and Cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultipleImagesEditTest {

    private final ArrayList<Object> results = new ArrayList<>();
    private PicSelectActivity picker;
    private CTMultipleImagesEditActivity editor;
    private File picture;

    /** A page opens the picker with a multiple edit config; the picker opens the editor on one chosen picture. */
    @Before
    public void openEditorFromPicker() throws Exception {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumConfig config = new AlbumConfig();
        config.setMultipleImagesEditConfig(new CTMultipleImagesEditConfig());
        AlbumCore.create(config).start(page, new AlbumSelectedCallback() {
            @Override
            public void imagesMultiEditCallback(CTMultipleImagesEditResult editResult) {
                results.add(editResult);
            }

            public void imageSelected(ArrayList<ImagePickerImageInfo> imageList) {
                results.add(imageList);
            }

            public void imageFilterSelected(ImagePickerImageInfo originalImage, ImagePickerImageInfo filterImage) {
            }

            public void imageSelectedCancel() {
                results.add("cancel");
            }

            public void videoSelected(VideoInfo videoInfo) {
            }

            public void videoSelectedCancel() {
            }

            public void videoSelectedRecord() {
            }
        });
        picker = Robolectric.buildActivity(PicSelectActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        picture = new File(page.getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageInfo chosen = new ImageInfo();
        chosen.id = 7;
        chosen.allPath = picture.getPath();
        chosen.displayName = "room.png";
        picker.openMultipleImagesEditPage(Collections.singletonList(chosen));
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(CTMultipleImagesEditActivity.class.getName(), edit.getComponent().getClassName());
        editor = Robolectric.buildActivity(CTMultipleImagesEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneHandsTheSavedPicturesToThePickersCallback() throws Exception {
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(editor, "mController"), "onDoneClick");
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, results.size());
        ArrayList<CTMultipleImagesEditImageModel> images = ((CTMultipleImagesEditResult) results.get(0)).getImages();
        assertEquals(1, images.size()); // the blank "add" page is not handed back
        assertEquals("7", images.get(0).getImageID());
        assertEquals(picture.getPath(), images.get(0).getImagePath());
        assertTrue(new File(images.get(0).getEditPath()).isFile());
        assertFalse(images.get(0).getEditPath().equals(picture.getPath()));
        assertTrue(editor.isFinishing());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void deletingTheOnlyPictureEndsEditingWithNoPictures() throws Exception {
        ReflectionHelpers.<View>getField(editor, "mDeleteView").performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, results.size());
        assertTrue(((CTMultipleImagesEditResult) results.get(0)).getImages().isEmpty());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelWithoutEditsClosesTheEditorAndHandsNothingBack() {
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertTrue(results.isEmpty());
        assertFalse(picker.isFinishing());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** A sticker on a page of the editor, shown (framed) as after a tap. */
    private CTImageEditEditStickerV2View shownSticker() {
        FrameLayout page = new FrameLayout(editor);
        CTImageEditEditStickerV2View sticker = new CTImageEditEditStickerV2View(editor, null, null, null, null);
        page.addView(sticker);
        sticker.show();
        return sticker;
    }

    @Test
    public void aQuickDragOfAStickerIsNoTap() {
        CTImageEditEditStickerV2View sticker = shownSticker();
        sticker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        sticker.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 160, 100, 0));
        sticker.onTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 160, 100, 0));
        assertFalse(sticker.isShowing()); // the drag hid the frame; a tap would show it again
    }

    @Test
    public void aTwoFingerTwistTurnsTheStickerByTheFingersAngle() {
        CTImageEditEditStickerV2View sticker = shownSticker();
        sticker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        sticker.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0));
        for (int degrees = 10; degrees <= 30; degrees += 10) {
            sticker.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, degrees));
        }
        assertEquals(30f, sticker.getRotation(), 0.01f);
    }

    /** The first finger at (100, 100), the second 100 px from it, turned by degrees. */
    private static MotionEvent twoFingers(int action, int degrees) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = (float) (100 - 100 * Math.cos(Math.toRadians(degrees)));
        coords[1].y = (float) (100 - 100 * Math.sin(Math.toRadians(degrees)));
        return MotionEvent.obtain(0, 100, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
