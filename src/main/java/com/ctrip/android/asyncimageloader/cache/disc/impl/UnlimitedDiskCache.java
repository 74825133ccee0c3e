package com.ctrip.android.asyncimageloader.cache.disc.impl;

import com.ctrip.android.asyncimageloader.cache.disc.DiskCache;
import com.ctrip.android.asyncimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A disk cache in one directory with no size limit. Files are named by the URI's hash code
 * unless a name generator is set.
 */
public class UnlimitedDiskCache implements DiskCache {

    private final File cacheDir;
    private FileNameGenerator fileNameGenerator;

    public UnlimitedDiskCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    @Override
    public void setFileNameGenerator(FileNameGenerator generator) {
        this.fileNameGenerator = generator;
    }

    private File fileFor(String imageUri) {
        String name = fileNameGenerator != null ? fileNameGenerator.generate(imageUri) : String.valueOf(imageUri.hashCode());
        return new File(cacheDir, name);
    }

    @Override
    public File get(String imageUri) {
        if (imageUri == null) {
            return null;
        }
        File file = fileFor(imageUri);
        return file.exists() ? file : null;
    }

    @Override
    public int save(String imageUri, InputStream stream) throws IOException {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File file = fileFor(imageUri);
        File tmp = new File(file.getPath() + ".tmp");
        int total = 0;
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot store " + file);
        }
        return total;
    }
}
