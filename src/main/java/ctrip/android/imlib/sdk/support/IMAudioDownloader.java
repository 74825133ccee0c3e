package ctrip.android.imlib.sdk.support;

import android.text.TextUtils;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMDownloadCallback;
import ctrip.android.imbridge.helper.CTIMFileDownloadHelper;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.Constants;
import ctrip.android.imlib.sdk.utils.FileUtil;

/**
 * Downloads voice messages ahead, so they play at once: the local file is kept in the message
 * and in Constants.preLoadAudios.
 */
public class IMAudioDownloader {

    public static void preLoadAudioFile(final IMMessage message, boolean cacheFile, final IMAudioMessage audioMessage) {
        if (message == null || audioMessage == null || TextUtils.isEmpty(audioMessage.getUrl())) {
            return;
        }
        // The file is already on disk: nothing to fetch.
        if (FileUtil.isFileExist(audioMessage.getPath())) {
            return;
        }
        final String url = audioMessage.getUrl();
        String cached = Constants.preLoadAudios.get(url);
        // Another message with the same url already fetched it.
        if (FileUtil.isFileExist(cached)) {
            return;
        }
        CTIMFileDownloadHelper helper = CTIMHelperHolder.getFileDownloadHelper();
        // No helper registered, or this url is already in flight: skipped so one url is never
        // fetched twice at once.
        if (helper == null || helper.isFileDownloading(url)) {
            return;
        }
        // The message's own file name, else the last part of the url, e.g. ".../v/b.amr" gives
        // "b.amr".
        String fileName = TextUtils.isEmpty(audioMessage.getFileName()) ? FileUtil.getFileNameWithSuffix(url) : audioMessage.getFileName();
        helper.downloadFile(url, fileName, audioMessage.getSize(), cacheFile, new CTIMDownloadCallback() {
            @Override
            public void onProgress(long loaded, long total) {
            }

            @Override
            public void onSuccess(String filePath) {
                // Cached by url first, so other messages with the same url find the file.
                Constants.preLoadAudios.put(url, filePath);
                audioMessage.setPath(filePath);
                CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(message.getPartnerJId(), message.getMessageId(), audioMessage);
            }

            // Nothing is cached on failure, so a later call tries again.
            @Override
            public void onError(Exception ex) {
            }
        });
    }
}
