package ctrip.android.bundle.hotfix;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A patch applied through a Java class loader: the patch (patch.zip in its own dir) holds a dex and a
 * list (.txt) of "fixed.Class=patch.Class" lines. Each patch class is a ChangeQuickRedirect loaded from
 * the dex; applying the patch sets it as the fixed class's changeQuickRedirect, so the class's
 * PatchProxy blocks run the patched code. Results: 0 applied, 7 no dex in the patch, 8 no list, 9 not
 * every class could be fixed.
 */
public class JavaLoaderPatchItem implements IPatch {
    private static final String TAG = "JavaLoaderPatchItem";
    private static final String PATCH_FILE_NAME = "patch.zip";
    private static final String FIELD_NAME = "changeQuickRedirect";

    private final String mPatchName;
    private final File mPatchParentFile;
    private final File mPatchFile;

    /** A patch arriving now: the stream is saved into the patch's dir (parentFile). */
    public JavaLoaderPatchItem(String patchName, File parentFile, InputStream inputStream) throws IOException {
        mPatchName = patchName;
        mPatchParentFile = parentFile;
        // The dir is made even when no stream is given.
        if (!mPatchParentFile.exists()) {
            mPatchParentFile.mkdirs();
        }
        mPatchFile = new File(mPatchParentFile, PATCH_FILE_NAME);
        // A null stream, as at a start, keeps the patch.zip already stored. A stream overwrites
        // it.
        if (inputStream != null) {
            try (OutputStream out = new FileOutputStream(mPatchFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = inputStream.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    @Override
    public String getPatchName() {
        return mPatchName;
    }

    @Override
    public int patch() throws Exception {
        // A missing patch.zip gives the same result as a zip with no dex.
        if (!mPatchFile.isFile()) {
            return 7;
        }
        File dexFile = null;
        List<String[]> fixes = null;
        try (ZipFile zip = new ZipFile(mPatchFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Entries whose names hold ".." and dir entries are skipped. The dex is written
                // under its base name in the patch dir.
                if (name.contains("..") || entry.isDirectory()) {
                    continue;
                }
                // Only the first dex and the first .txt are used; later ones are ignored.
                if (name.endsWith(".dex") && dexFile == null) {
                    dexFile = new File(mPatchParentFile, new File(name).getName());
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(dexFile)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                } else if (name.endsWith(".txt") && fixes == null) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        fixes = readFixes(in);
                    }
                }
            }
        }
        if (dexFile == null) {
            return 7;
        }
        // A list with no usable lines gives 8, as does no list at all.
        if (fixes == null || fixes.isEmpty()) {
            return 8;
        }
        // The optimized dex goes inside the patch dir, so uninstall removes it too.
        File optimizedDir = new File(mPatchParentFile, "odex");
        optimizedDir.mkdirs();
        // The app's class loader is the parent, so patch classes resolve app classes. The classes
        // to fix are loaded from it as well.
        ClassLoader parent = FoundationContextHolder.getContext() != null ? FoundationContextHolder.getContext().getClassLoader()
                : JavaLoaderPatchItem.class.getClassLoader();
        DexClassLoader classLoader = new DexClassLoader(dexFile.getAbsolutePath(), optimizedDir.getAbsolutePath(), null, parent);
        int fixed = 0;
        for (String[] fix : fixes) {
            try {
                Class<?> fixedClass = parent.loadClass(fix[0]);
                Object redirect = classLoader.loadClass(fix[1]).newInstance();
                // A patch class that is not a ChangeQuickRedirect is skipped and counts as not
                // fixed.
                if (!(redirect instanceof ChangeQuickRedirect)) {
                    continue;
                }
                Field field = fixedClass.getDeclaredField(FIELD_NAME);
                // Only a static field can take the redirect, as it is set with a null target.
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(null, redirect);
                fixed++;
            } catch (Throwable e) {
                LogUtil.e(TAG, "patch " + mPatchName + ": can't fix " + fix[0], e);
            }
        }
        // Every line must take: 3 lines with 2 fixed give 9, and the 2 redirects already set stay
        // set.
        return fixed == fixes.size() ? 0 : 9;
    }

    private static List<String[]> readFixes(InputStream in) throws IOException {
        List<String[]> fixes = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            int eq = line.indexOf('=');
            // Empty lines, "#" lines and lines with no "=" or with "=" first or last are skipped.
            // "  a.B = c.D " gives {"a.B", "c.D"}.
            if (line.isEmpty() || line.startsWith("#") || eq <= 0 || eq == line.length() - 1) {
                continue;
            }
            String fixedClass = line.substring(0, eq).trim();
            String patchClass = line.substring(eq + 1).trim();
            if (!TextUtils.isEmpty(fixedClass) && !TextUtils.isEmpty(patchClass)) {
                fixes.add(new String[]{fixedClass, patchClass});
            }
        }
        return fixes;
    }

    @Override
    public boolean uninstall() {
        FileUtil.deleteFolderAndFile(mPatchParentFile);
        // True when the dir is gone.
        return !mPatchParentFile.exists();
    }
}
