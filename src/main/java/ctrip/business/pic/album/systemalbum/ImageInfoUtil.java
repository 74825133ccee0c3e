/*
 * Turns an image file returned by the system picker or camera into an ImagePickerImageInfo.
 * getImageInfo reads the file's metadata, renames it into a private temp folder with an extension
 * derived from its MIME type, writes a compressed copy next to it, and fills in both sizes, the
 * file name, the GPS coordinate and EXIF-based dates. The other helpers build timestamped names in
 * that folder, creating it on demand, compute an MD5 hex string and copy a stream to a file. Each
 * static method first lets an installed Robust patch replace its result.
 */
package ctrip.business.pic.album.systemalbum;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.base.ui.imageeditor.multipleedit.utils.ImageEditPicExifUtil;
import ctrip.business.pic.album.model.CoordinateInfo;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.ui.PicSelectActivity;
import ctrip.business.pic.album.utils.AIbumImageUtils;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.ImageGetMetadataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImageInfoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    ImageInfoUtil() {
    }

    /**
     * Parses the EXIF DateTime layout yyyy:MM:dd HH:mm:ss with the default locale and time zone
     * into epoch milliseconds. Null, empty or unparsable text yields 0, which getImageInfo treats
     * as missing.
     */
    private static long convertToTimestamp(String dateTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateTime}, null, changeQuickRedirect, true, 40026, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (dateTime == null || dateTime.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds folder/scaled_ followed by the current milliseconds and the suffix: the suffix
     * ".jpeg" gives scaled_<millis>.jpeg, while a null suffix gives a name with no extension.
     */
    static String createNewImagePath(String suffix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suffix}, null, changeQuickRedirect, true, 40029, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getPrivateImageDirPath() + File.separator + "scaled_" + System.currentTimeMillis() + (suffix == null ? "" : suffix);
    }

    /**
     * Same layout as createNewImagePath but with the original_ prefix; getImageInfo uses it as the
     * rename target for the untouched source file.
     */
    static String createOriginalImagePath(String suffix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suffix}, null, changeQuickRedirect, true, 40028, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getPrivateImageDirPath() + File.separator + "original_" + System.currentTimeMillis() + (suffix == null ? "" : suffix);
    }

    /**
     * Null or empty input returns "" without hashing, and any digest failure also returns "".
     */
    static String getFileMD5(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 40032, new Class[]{byte[].class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (bytes == null || bytes.length < 1) {
            return "";
        }
        try {
            String hex = "";
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // Masking with 255 removes sign extension, and the padding keeps two digits per
                // byte: byte -1 becomes "ff" and byte 10 becomes "0a", so a digest always yields
                // 32 lowercase hex characters.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                hex = hex + hexString;
            }
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static ImagePickerImageInfo getImageInfo(String localIdentifier, String originImagePath, boolean isFromCamera, long compressLimit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localIdentifier, originImagePath, new Byte(isFromCamera ? (byte) 1 : (byte) 0), new Long(compressLimit)}, null, changeQuickRedirect, true, 40025, new Class[]{String.class, String.class, Boolean.TYPE, Long.TYPE});
        if (proxy.isSupported) {
            return (ImagePickerImageInfo) proxy.result;
        }
        // An empty source path is treated as a caller error and thrown as a RuntimeException
        // rather than returned as null.
        if (TextUtils.isEmpty(originImagePath)) {
            throw new RuntimeException("originImagePath isEmpty");
        }
        ImagePickerImageInfo imagePickerImageInfo = new ImagePickerImageInfo();
        imagePickerImageInfo.localIdentifier = localIdentifier;
        ImageGetMetadataUtil.ImageData imageMetadata = ImageGetMetadataUtil.getImageMetadata(originImagePath);
        String suffix = "";
        String suffixByMimeType;
        // Without metadata there is no MIME type, so the suffix stays empty, no rename happens and
        // the original dimensions keep their defaults.
        if (imageMetadata != null) {
            imagePickerImageInfo.originalWidth = imageMetadata.width;
            imagePickerImageInfo.originalHeight = imageMetadata.height;
            suffixByMimeType = getSuffixByMimeType(imageMetadata.mimeType);
        } else {
            suffixByMimeType = suffix;
        }
        // The rename moves the source into the private folder under a timestamped name. If
        // renameTo fails, the old path is kept, but the suffix is still used for the compressed
        // copy.
        if (!TextUtils.isEmpty(suffixByMimeType)) {
            String originalPath = createOriginalImagePath(suffixByMimeType);
            if (new File(originImagePath).renameTo(new File(originalPath))) {
                originImagePath = originalPath;
            }
            suffix = suffixByMimeType;
        }
        // The returned path becomes imagePath, and its metadata gives width and height, while
        // originalWidth and originalHeight were read from the source before compression.
        String compressImageIfFailReturnOriginImage = AIbumImageUtils.compressImageIfFailReturnOriginImage(originImagePath, createNewImagePath(suffix), compressLimit);
        ImageGetMetadataUtil.ImageData compressedMetadata = ImageGetMetadataUtil.getImageMetadata(compressImageIfFailReturnOriginImage);
        if (compressedMetadata != null) {
            imagePickerImageInfo.width = compressedMetadata.width;
            imagePickerImageInfo.height = compressedMetadata.height;
        }
        imagePickerImageInfo.originImagePath = originImagePath;
        imagePickerImageInfo.imagePath = compressImageIfFailReturnOriginImage;
        imagePickerImageInfo.originalFileName = AlbumGalleryHelper.getFileName(originImagePath);
        imagePickerImageInfo.isFromCamera = isFromCamera;
        // Location and dates are read from originImagePath, the renamed source, because the
        // compressed copy is a different file.
        Coordinate photoLocation = ImageEditPicExifUtil.getPhotoLocation(originImagePath);
        if (photoLocation != null) {
            imagePickerImageInfo.coordinate = new CoordinateInfo(photoLocation.latitude, photoLocation.longitude);
        }
        try {
            ExifInterface exifInterface = new ExifInterface(originImagePath);
            // A zero timestamp means EXIF DateTime was missing or unparsable, so the file's
            // last-modified time is used instead; modificationDate then copies creationDate. Any
            // exception from ExifInterface leaves both dates at their defaults.
            imagePickerImageInfo.creationDate = convertToTimestamp(exifInterface.getAttribute("DateTime"));
            if (imagePickerImageInfo.creationDate == 0) {
                imagePickerImageInfo.creationDate = new File(originImagePath).lastModified();
            }
            imagePickerImageInfo.modificationDate = imagePickerImageInfo.creationDate;
        } catch (Exception unused) {
        }
        return imagePickerImageInfo;
    }

    /**
     * Returns the folder path without a trailing separator, so callers add File.separator
     * themselves; the folder and its parents are created when missing.
     */
    private static String getPrivateImageDirPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40030, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String dirPath = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH;
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }

    /**
     * Takes the part after image/ and prefixes a dot, so "image/jpeg" gives ".jpeg". A non-image
     * type such as "video/mp4", a bare "image/" or null gives null.
     */
    private static String getSuffixByMimeType(String mimeType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mimeType}, null, changeQuickRedirect, true, 40027, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (mimeType == null || !mimeType.startsWith("image/")) {
            return null;
        }
        String replace = mimeType.replace("image/", "");
        if (TextUtils.isEmpty(replace)) {
            return null;
        }
        return "." + replace;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, truncating any existing file at
     * filePath. The output is closed in finally even if reading throws, while the input stream is
     * left open for the caller.
     */
    static void writeToFile(InputStream inputStream, String filePath) throws IOException {
        if (!PatchProxy.proxy(new Object[]{inputStream, filePath}, null, changeQuickRedirect, true, 40031, new Class[]{InputStream.class, String.class}).isSupported) {
            File file = new File(filePath);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        fileOutputStream.flush();
                        return;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } finally {
                fileOutputStream.close();
            }
        }
    }
}
