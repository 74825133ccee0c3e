/*
 * Turns a content Uri from the system photo picker into an image or video model backed by a
 * private copy of the file. Each entry point opens the Uri's stream and reads name and date
 * columns through the privacy-checked query. It then copies the bytes with writeToFile into the
 * picker's temp folder, under a timestamped name whose suffix comes from the MIME type. Images are
 * also compressed into a second file and measured before and after; videos are measured from the
 * Uri with MediaMetadataRetriever. The MD5 of the Uri string is the local identifier.
 */
package ctrip.business.pic.album.systemphotopicker;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.base.ui.imageeditor.multipleedit.utils.ImageEditPicExifUtil;
import ctrip.business.pic.album.model.CoordinateInfo;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.task.MediaBaseTask;
import ctrip.business.pic.album.ui.PicSelectActivity;
import ctrip.business.pic.album.utils.AIbumImageUtils;
import ctrip.business.pic.album.utils.ImageGetMetadataUtil;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * getColumnIndex can return -1, which this lint check flags. The reads that use it sit inside try
 * blocks that catch Exception.
 */
@SuppressLint("Range")
public class PhotoPickerUtil {


    /**
     * Hot-patch redirect passed to every PatchProxy.proxy call below; when a patch reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    PhotoPickerUtil() {
    }

    /**
     * Path for the compressed image: temp folder, then "scaled_", then the current millis, then
     * the suffix. For example, millis 12345 with ".jpg" gives .../scaled_12345.jpg, and a null
     * suffix gives no extension.
     */
    private static String createNewImagePath(String suffix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suffix}, null, changeQuickRedirect, true, 40123, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String path = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH + File.separator + "scaled_" + System.currentTimeMillis() + (suffix == null ? "" : suffix);
        createParentDirIfNeed(path);
        return path;
    }

    /**
     * Same pattern with the "original_" prefix, for the untouched copy. The parent folder is made
     * first so writeToFile can open the path.
     */
    private static String createOriginalImagePath(String suffix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suffix}, null, changeQuickRedirect, true, 40121, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String path = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH + File.separator + "original_"
                + System.currentTimeMillis() + (suffix == null ? "" : suffix);
        createParentDirIfNeed(path);
        return path;
    }

    /**
     * Builds the same "original_" name as the image version; images and videos differ only by
     * suffix.
     */
    private static String createOriginalVideoPath(String suffix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suffix}, null, changeQuickRedirect, true, 40122, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String path = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH + File.separator + "original_"
                + System.currentTimeMillis() + (suffix == null ? "" : suffix);
        createParentDirIfNeed(path);
        return path;
    }

    /**
     * Creates the missing parent folders of path; a path with no parent component is left alone.
     */
    private static void createParentDirIfNeed(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 40124, new Class[]{String.class}).isSupported) {
            return;
        }
        File file = new File(path);
        if (file.getParent() != null) {
            File parentFile = new File(file.getParent());
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
    }

    /**
     * Gives the MD5 of the bytes as 32 lowercase hex characters. Null or empty input, or a digest
     * failure, gives "".
     */
    private static String getFileMD5(byte[] bs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bs}, null, changeQuickRedirect, true, 40127, new Class[]{byte[].class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (bs == null || bs.length < 1) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(bs);
            String k = "";
            for (byte b : bytes) {
                // b & 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and prints
                // "ff". A one-digit result such as 10 ("a") is padded to "0a", so each byte takes
                // two characters.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                k += s;
            }
            return k;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String md5String(String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 40126, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty strings give "" without hashing; otherwise the UTF-8 bytes are hashed, so
        // equal Uri strings give equal identifiers.
        if (string == null || string.isEmpty()) {
            return "";
        }
        return getFileMD5(string.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Lower-cases and trims the MIME type first. " image/JPEG" gives ".jpg" and "video/mp4" gives
     * ".mp4". Anything outside image/ or video/, or with nothing after the slash, gives null,
     * which the path builders turn into no extension.
     */
    private static String mimeType2Suffix(String mimeType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mimeType}, null, changeQuickRedirect, true, 40128, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        String ret = mimeType.toLowerCase(Locale.US).trim();
        if (ret.startsWith("image/")) {
            ret = ret.substring("image/".length());
            if (ret.isEmpty()) {
                return null;
            }
            // jpeg is the only subtype renamed; other subtypes are used as they stand, so
            // image/png gives .png.
            if ("jpeg".equals(ret)) {
                return ".jpg";
            }
            return "." + ret;
        } else if (ret.startsWith("video/")) {
            ret = ret.substring("video/".length());
            if (ret.isEmpty()) {
                return null;
            }
            return "." + ret;
        }
        return null;
    }

    /**
     * Throws when uri is null or its stream cannot be opened. If the column query or getType
     * fails, the error is swallowed and those values stay null. limitSize is only passed on to the
     * compression step.
     */
    static ImagePickerImageInfo uri2ImageInfo(Uri uri, boolean isFromCamera, long limitSize) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, new Byte(isFromCamera ? (byte) 1 : (byte) 0), new Long(limitSize)}, null, changeQuickRedirect, true, 40119, new Class[]{Uri.class, Boolean.TYPE, Long.TYPE});
        if (proxyResult.isSupported) {
            return (ImagePickerImageInfo) proxyResult.result;
        }
        if (uri == null) {
            throw new NullPointerException("uri is null");
        }
        // Opened before anything else and closed in the outer finally, whether the method returns
        // or throws.
        InputStream inputStream = FoundationContextHolder.getContext().getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new NullPointerException("inputStream is null");
        }
        try {
        String fileName = null;
        String createTime = null;
        String dateTakenTime = null;
        String modifiedTime = null;
        try {
            Cursor cursor = PhotoPickerUtil$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(FoundationContextHolder.getContext().getContentResolver(), uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_MODIFIED,
                            MediaStore.Images.Media.DATE_TAKEN},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                // Creation time and taken time both come from the DATE_TAKEN column, and a missing
                // modified time falls back to the taken time.
                createTime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                dateTakenTime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                modifiedTime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                if (TextUtils.isEmpty(modifiedTime)) {
                    modifiedTime = dateTakenTime;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String type = null;
        try {
            type = FoundationContextHolder.getContext().getContentResolver().getType(uri);
        } catch (Exception e) {
        }
        // The suffix here comes from the provider's reported type; a null type gives a copy with
        // no extension.
        String origin = createOriginalImagePath(mimeType2Suffix(type));
        writeToFile(inputStream, origin);
        if (TextUtils.isEmpty(origin)) {
            throw new RuntimeException("originImagePath isEmpty");
        }
        ImagePickerImageInfo imageInfo = new ImagePickerImageInfo();
        imageInfo.localIdentifier = md5String(uri.toString());
        imageInfo.originalFileName = fileName;
        imageInfo.isFromCamera = isFromCamera;
        imageInfo.originImagePath = origin;
        // Size and MIME type are read from the copied file. When found, that MIME type replaces
        // the provider's and picks the compressed file's suffix.
        ImageGetMetadataUtil.ImageData data = ImageGetMetadataUtil.getImageMetadata(origin);
        if (data != null) {
            imageInfo.originalWidth = data.width;
            imageInfo.originalHeight = data.height;
            type = data.mimeType;
        }
        imageInfo.mimeType = type;
        // Whatever path the compression utility returns becomes imagePath and is measured again.
        // width and height then describe that file, while originalWidth and originalHeight
        // describe the copy.
        String imagePath = AIbumImageUtils.compressImageIfFailReturnOriginImage(origin, createNewImagePath(mimeType2Suffix(type)), limitSize);
        imageInfo.imagePath = imagePath;
        data = ImageGetMetadataUtil.getImageMetadata(imagePath);
        if (data != null) {
            imageInfo.width = data.width;
            imageInfo.height = data.height;
        }
        // Both timestamps are converted from the cursor strings, which stay null when the query
        // found no row.
        imageInfo.creationDate = MediaBaseTask.timeStrTotimestamp13(createTime);
        imageInfo.modificationDate = MediaBaseTask.timeStrTotimestamp13(modifiedTime);

        // Location is read from the original copy; coordinate stays unset when none is found.
        Coordinate coordinate = ImageEditPicExifUtil.getPhotoLocation(origin);
        if (coordinate != null) {
            imageInfo.coordinate = new CoordinateInfo(coordinate.latitude, coordinate.longitude);
        }
        return imageInfo;
        } finally {
            inputStream.close();
        }
    }

    /**
     * Follows the image flow, but MIME type, duration, size and rotation come from
     * MediaMetadataRetriever reading the Uri before the copy is made. Only number-format errors
     * are ignored there. Any other error, such as a failing setDataSource, leaves the method after
     * the retriever is released and the stream closed.
     */
    static VideoInfo uriToVideoInfo(Uri uri) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 40120, new Class[]{Uri.class});
        if (proxyResult.isSupported) {
            return (VideoInfo) proxyResult.result;
        }
        if (uri == null) {
            throw new NullPointerException("uri is null");
        }
        InputStream inputStream = FoundationContextHolder.getContext().getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new NullPointerException("inputStream is null");
        }
        try {
        String name = null;
        String createTime = null;
        String modifyTime = null;
        String dateTakenTime = null;
        try {
            Cursor cursor = PhotoPickerUtil$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(FoundationContextHolder.getContext().getContentResolver(), uri, new String[]{MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DATE_MODIFIED,
                            MediaStore.Video.Media.DATE_TAKEN},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                modifyTime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                dateTakenTime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Creation time is the taken time; unlike the image path, the modified time has no
        // fallback.
        createTime = dateTakenTime;
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setLocalIdentifier(md5String(uri.toString()));
        videoInfo.setVideoName(name);
        videoInfo.setCreateTime(createTime);
        videoInfo.setDateTakenTime(dateTakenTime);
        videoInfo.setModifiedTime(modifyTime);
        videoInfo.setCreationDate(MediaBaseTask.timeStrTotimestamp13(createTime));
        videoInfo.setModificationDate(MediaBaseTask.timeStrTotimestamp13(modifyTime));
        MediaMetadataRetriever retriever = null;
        String mimeType = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(FoundationContextHolder.getContext(), uri);
            mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            videoInfo.setMimeType(mimeType);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // A missing or non-numeric duration leaves duration unset.
            if(!TextUtils.isEmpty(durationStr)) {
                try {
                    Long duration = Long.parseLong(durationStr);
                    videoInfo.setDuration(duration);
                }
                catch (NumberFormatException ignored) {

                }

            }
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Width and height share one try, and Integer.parseInt(null) also throws
            // NumberFormatException. A missing width leaves both unset; a missing height keeps the
            // width already set.
            try {
                videoInfo.setWidth(Integer.parseInt(widthStr));
                videoInfo.setHeight(Integer.parseInt(heightStr));
            }catch (NumberFormatException ignored) {

            }
            String rotateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if(!TextUtils.isEmpty(rotateStr)) {
                try {
                    videoInfo.setRotate(Integer.parseInt(rotateStr));
                }catch (NumberFormatException ignored) {

                }
            }
        }finally {
            try {
                if(retriever != null) {
                    retriever.release();
                }
            }catch (Exception e) {

            }

        }

        // The suffix comes from the retriever's MIME type, so video/mp4 gives .mp4. With no type,
        // the copy has no extension.
        String origin = createOriginalVideoPath(mimeType2Suffix(mimeType));
        writeToFile(inputStream, origin);
        if (TextUtils.isEmpty(origin)) {
            throw new RuntimeException("originVideoPath isEmpty");
        }
        videoInfo.setVideoPath(origin);
        return videoInfo;
        } finally {
            inputStream.close();
        }
    }


    /**
     * Copies inputStream into path in 1024-byte chunks until read returns -1, overwriting any
     * existing file. Only the output stream is closed here; the caller closes the input.
     */
    private static void writeToFile(InputStream inputStream, String path) throws IOException {
        if (PatchProxy.proxy(new Object[]{inputStream, path}, null, changeQuickRedirect, true, 40125, new Class[]{InputStream.class, String.class}).isSupported) {
            return;
        }
        File file = new File(path);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            int index;
            byte[] bytes = new byte[1024];

            while ((index = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, index);
            }
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
    }
}
