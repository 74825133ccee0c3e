/*
 * Screen showing the app version and a download QR code, open without login. onCreate formats the
 * version string into a text view. It then draws a QR code locally into the qr_img view. It also
 * asks the shared ImageLoader to load a remote QR image into the same view, so whichever bitmap is
 * set last is what shows. The empty loader callbacks take no action on start, failure or cancel.
 */
package com.ctrip.minotro.aphone.ui.about;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.android.common.imageloader.universalimageloader.core.listener.ImageLoadingListener;
import com.android.common.utils.AppUtils;
import com.android.common.utils.QRCodeUtils;
import com.android.common.utils.UnitConverterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 关于
 *
 */
@EbkContentViewRes(R.layout.about_activity)
@EbkAddTitleBar
public class AboutActivity extends EbkBaseActivity {

    /**
     * Remote image that ImageLoader puts into qrImg, over the locally generated code.
     */
    private static final String QR_CODE_URL = "https://pages.hotel-supplier.example/ebk/img/common/qrcode_ebk_app_download.png";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.qr_img)
    ImageView qrImg;

    /**
     * Overrides the base activity's login hook with false, and subclasses cannot change it.
     */
    @Override
    public final boolean needLogin() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9546, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);


        TextView tvApp = findViewById(R.id.app_tv);
        // The second argument, "1", is passed along with the application context to the version
        // lookup.
        String versionName = AppUtils.getVersionName(getApplicationContext(), "1");
        String appStr = getString(R.string.about_currVersion, versionName);
        tvApp.setText(appStr);

        // The side length is 170 dp converted to pixels for this device.
        Bitmap bitmap = QRCodeUtils.createQRCode(AboutActivity.this,
                "https://m.hotel-supplier.example/Hotel-Supplier-MinoTroAPP/Download/Download.aspx",
                UnitConverterUtils.dip2px(AboutActivity.this, 170), Color.WHITE);
        // Only non-null, unrecycled bitmaps are set. Otherwise the view keeps its layout content
        // until the remote load.
        if (bitmap != null && !bitmap.isRecycled()) {
            ((ImageView) findViewById(R.id.qr_img)).setImageBitmap(bitmap);
        }

        // Cached in memory only, not on disk. RGB_565 stores two bytes per pixel, with no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // qrImg is the same view that findViewById(R.id.qr_img) filled just above.
        ImageLoader.getInstance().displayImage(QR_CODE_URL, qrImg, options, new ImageLoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 9547, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (loadedImage != null) {
                    loadedImage.isRecycled();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}
