package com.android.common.photo.utils;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Copying photos on disk: a copy that did not happen is reported as failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    @Before
    public void currentActivityThread() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void copyingAFileThatIsNotThereFailsAndLeavesNoCopy() {
        File dest = new File(disk.getRoot(), "copy/photo.jpg");
        assertFalse(FileUtil.copyFile(new File(disk.getRoot(), "photo.jpg").getPath(), dest.getPath()));
        assertFalse(dest.exists());
    }

    @Test
    public void copyingAFolderWhoseFileCannotBeWrittenFails() throws Exception {
        File album = disk.newFolder("album");
        new File(album, "photo.jpg").createNewFile();
        File copy = disk.newFolder("copy", "photo.jpg"); // a folder where the file's copy goes
        assertFalse(FileUtil.copyFiles(album.getPath(), copy.getParent()));
    }
}
