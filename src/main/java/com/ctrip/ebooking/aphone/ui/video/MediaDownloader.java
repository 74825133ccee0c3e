/*
 * Fetches an image with a GET request, buffers the whole body in memory, and decodes it to a
 * Bitmap. It then re-encodes the Bitmap as PNG at the single path from getDownloadPath. Each call
 * overwrites that same file, so a path returned earlier ends up pointing at the most recent
 * download. Malformed URLs and I/O errors are printed and reported as an empty result.
 */
package com.ctrip.ebooking.aphone.ui.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MediaDownloader {
    //下载图片并存为PNG，返回文件路径，失败时返回空字符串
    public static String downloadToFile(String imageUrl) {
        AppMethodBeat.i(4143);
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Only the connect phase has a limit, 5000 ms.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");

            // The stream is opened before the status check; an IOException thrown here goes to the
            // catch below and gives an empty string.
            InputStream inputStream = connection.getInputStream();
            String oldPath="";
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                byteArrayOutputStream.close();
                inputStream.close();

                byte[] imageByteArray = byteArrayOutputStream.toByteArray();
                // decodeByteArray returns null when the bytes are not a decodable image, and that
                // case returns an empty string before any file is written.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                if (bitmap == null) {
                    AppMethodBeat.o(4143);
                    return "";
                }

                oldPath=getDownloadPath();
                // Opening the stream truncates any earlier download.png; the finally block closes
                // it even if compress throws.
                FileOutputStream fileOutputStream = new FileOutputStream(oldPath);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }

                AppMethodBeat.o(4143);
                return oldPath;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(4143);
        return "";
    }

    public static String getDownloadPath() {
        AppMethodBeat.i(4126);
        // Builds the path from the app-specific external Pictures directory plus the fixed name
        // download.png.
        String path=FoundationContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/download.png";
        AppMethodBeat.o(4126);
        return path;
    }

}
