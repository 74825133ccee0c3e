package ctrip.business.file.fileupload;

import com.ctrip.minotro.aphone.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;

import ctrip.business.file.fileupload.model.FileModel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A file sent to the upload service: what the request carries and what the upload's log keeps of it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FileUploadTest {

    @Test
    public void anUploadSendsTheUsersAuthorizationButLogsItsHeadersWithoutIt() throws Exception {
        Screens.start();
        File photo = File.createTempFile("lobby", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        FileModel file = new FileModel();
        file.filePath = photo.getPath();
        file.channel = "ebooking";
        FileUploadTask task = new FileUploadTask(file, null, () -> { });
        task.run();
        assertTrue(Screens.request("/file/v2/api/upload").getHttpHeaders().get("Authorization").startsWith("Nephele "));
        Screens.answer("/file/v2/api/upload", "{\"url\":\"https://images.example/lobby.jpg\",\"file_name\":\"lobby.jpg\"}");
        String logged = (String) task.getCommonLogMap().get("requestHeader");
        assertTrue(logged.contains("Crc"));
        assertFalse(logged.contains("Authorization"));
    }
}
