/*
 * Shows a title-less dialog with a transparent window that asks the user to download the Minsuku
 * app, offering download, remind later or never again. Each button records the user's choice under
 * minsukuCacheKey through Storage and then closes the dialog. "Download" and "no more" both store
 * "-1". "Next time" stores an absolute time in milliseconds, three days from the click. The show
 * and dismiss overrides log any exception instead of letting it reach the caller.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.update.MinsukuDownloadHelper;
import com.ctrip.minotro.common.storage.Storage;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class DownloadMinsukuDialog extends Dialog {

    private TextView downloadTv, nextTimeTv, noMoreTv;

    public static final String minsukuCacheKey = "CACHE_KEY_MINSUKU_CLICKED";

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * features once content is added. bindViews must run before setClickListeners, which
     * dereferences the bound fields.
     */
    public DownloadMinsukuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.download_minsuku_dialog);
        bindViews();
        setClickListeners();
    }

    public void setClickListeners() {
        downloadTv.setOnClickListener(v -> {
            // The helper starts the download, and the choice is stored as -1 before the dialog
            // closes.
            new MinsukuDownloadHelper(getContext()).startDownload();
            saveClickTime(-1);
            dismiss();
        });

        nextTimeTv.setOnClickListener(v -> {
            // 60 * 60 * 24 * 3 = 259200 seconds. The int product fits easily and is widened to
            // long.
            long secondsOf3Day = 60 * 60 * 24 * 3;
            saveClickTime(secondsOf3Day);
            dismiss();
        });


        noMoreTv.setOnClickListener(v -> {
            saveClickTime(-1);
            dismiss();
        });
    }

    public void bindViews() {
        downloadTv = findViewById(R.id.download);
        nextTimeTv = findViewById(R.id.nexttime);
        noMoreTv = findViewById(R.id.no3Q);
    }


    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is logged at debug level and swallowed.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void show() {
        // As with dismiss, a failure to show is logged rather than thrown.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * The back key closes the dialog, but a touch outside it does not.
     */
    public static DownloadMinsukuDialog showDialog(@NonNull Activity context) {
        DownloadMinsukuDialog downloadMinsukuDialog = new DownloadMinsukuDialog(context);
        downloadMinsukuDialog.setCancelable(true);
        downloadMinsukuDialog.setCanceledOnTouchOutside(false);
        downloadMinsukuDialog.show();
        return downloadMinsukuDialog;
    }

    /**
     * 保存点击的时间
     * @param seconds -1代表点击了下载或不再提示，其他值代表点击了["下次提示"]选项后的间隔秒数
     */
    public void saveClickTime(long seconds) {
        // Only the entry under Storage.getCacheEntryKey() is overwritten; other entries already in
        // the map are saved back unchanged.
        HashMap<String, String> cacheMap = Storage.getCacheMap(getContext(), minsukuCacheKey);

        // For example, seconds 259200 and current time T give the stored string of 259200000 + T.
        if (seconds == -1) cacheMap.put(Storage.getCacheEntryKey(), "-1");
        else cacheMap.put(Storage.getCacheEntryKey(), String.valueOf(seconds * 1000 + System.currentTimeMillis()));

        Storage.saveCacheMap(getContext(), minsukuCacheKey, cacheMap);
    }
}
