/*
 * Reads a video's location metadata and turns it into a {longitude, latitude} pair.
 * getVideoLocation fetches the raw string with MediaMetadataRetriever, and conver splits it at the
 * first sign character after the start. An unreadable file, missing metadata or an unparsable
 * number yields null.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoLocationMetaUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * double[0] 经度
     * double[1] 纬度
     */
    private static double[] conver(String location) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{location}, (Object) null, changeQuickRedirect, true, 35779, new Class[]{String.class});
        if (result.isSupported) {
            return (double[]) result.result;
        } else if (!TextUtils.isEmpty(location)) {
            location = location.replace("/", "");
            char[] chars = location.toCharArray();
            int firstCharIndex = 0;
            String latitude = null;
            String longitude = null;
            char[] charArray = chars;
            int length = chars.length;

            // Splits at the first '+' or '-' past index 0, so the leading sign stays with the
            // latitude: "+31.2304+121.4737/" loses its slash, splits at index 8 into "+31.2304"
            // and "+121.4737", and returns {121.4737, 31.2304}.
            for (int index = 0; index < length; ++index) {
                char aChar = charArray[index];
                if ((aChar == '+' || aChar == '-') && firstCharIndex > 0) {
                    latitude = location.substring(0, firstCharIndex);
                    longitude = location.substring(firstCharIndex, chars.length);
                    break;
                }

                ++firstCharIndex;
            }

            // With no sign after the first character, both parts stay null and null is returned; a
            // third signed component stays attached to the longitude and makes parseDouble throw
            // NumberFormatException, which getVideoLocation catches.
            return latitude != null && longitude != null ? new double[]{Double.parseDouble(longitude), Double.parseDouble(latitude)} : null;
        } else {
            return null;
        }
    }

    public static double[] getVideoLocation(String videoPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoPath}, (Object) null, changeQuickRedirect, true, 35778, new Class[]{String.class});
        if (result.isSupported) {
            return (double[]) result.result;
        } else {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                // The value for metadata key 23 comes back as a string and may be null, which
                // conver maps to null.
                String location = retriever.extractMetadata(23);
                retriever.release();
                return conver(location);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
