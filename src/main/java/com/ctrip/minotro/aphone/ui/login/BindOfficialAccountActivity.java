/*
 * Saves a bundled image to the phone gallery and then opens WeChat. A click on the bind button
 * checks storage write permission. If it is missing, a request goes out with code 104 and the flow
 * resumes in onPermissionsGranted2; otherwise goToWechat runs at once. goToWechat saves the image,
 * shows a toast and, one second later on the main thread, launches WeChat when the WeChat SDK
 * reports it installed, or shows an install hint when it does not.
 */
package com.ctrip.minotro.aphone.ui.login;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Hotel.MinoTro.R;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.AppUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@EbkAddTitleBar(true)
@EbkContentViewRes(R.layout.activity_bind_official_account)
@EbkTitle(R.string.bind_official_account)
public class BindOfficialAccountActivity extends EbkBaseActivity {
    /**
     * Robust patch hook: when PatchProxy.proxy reports isSupported, a patch has handled the call
     * and the method returns before its own body runs. The anonymous classes below carry their own
     * copy of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    TextView bindButton;


    ImageView qrImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9088, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o mark entry and exit for Matrix method tracing and
        // are paired with the same id on every exit path.
        AppMethodBeat.i(4007);
        super.onCreate(savedInstanceState);

        qrImage = (ImageView) findViewById(security.lib.R.id.image);
        bindButton = (TextView) findViewById(R.id.bind);

        bindButton.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9091, new Class[]{View.class}).isSupported) {
                return;
            }
            // Only WRITE_EXTERNAL_STORAGE is checked here, while the request below asks for each
            // permission in EbkAppGlobal.getStoragePermissionList().
            if (ContextCompat.checkSelfPermission(BindOfficialAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 104 must match the check in onPermissionsGranted2, otherwise a
                // grant never leads to the save-and-open step.
                requestPermissions(104,
                        false,
                        EbkAppGlobal.getStoragePermissionList());
            } else {
                goToWechat();
            }
        });
        EBKTrace.tracePageLoad(this.getClass());
        AppMethodBeat.o(4007);
    }

    /**
     * Decodes the bind_official_account image, passes it to AppUtils.saveImageToGallery with
     * "ebk", confirms the save with a toast, then schedules the WeChat launch.
     */
    public void goToWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9090, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4024);
        AppUtils.saveImageToGallery(this, "ebk", BitmapFactory.decodeResource(getResources(), R.mipmap.bind_official_account));
        ToastUtils.show(this,"已成功保存到手机相册");
        // The launch is posted to the main looper with a 1000 ms delay, so WeChat opens about one
        // second after the toast appears.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9092, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(3994);
                // 创建IWXAPI对象，并传入参数appID
                IWXAPI api = WXAPIFactory.createWXAPI(BindOfficialAccountActivity.this.getActivity(), "YOUR_WECHAT_APP_ID");
                // 检查手机或者模拟器是否安装了微信
                boolean isWXAppInstalled = api.isWXAppInstalled();
                // When the SDK reports WeChat missing, the user only gets a toast asking them to
                // install it, and nothing is launched.
                if (!isWXAppInstalled) {
                    ToastUtils.show(BindOfficialAccountActivity.this.getActivity(), "请先安装微信");
                } else {
                    // Only the component of WeChat's launch intent is reused: a fresh
                    // MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK starts WeChat's launcher
                    // activity in its own task.
                    Intent intent = BindOfficialAccountActivity.this.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent resultIntent = new Intent(Intent.ACTION_MAIN);
                    resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = intent.getComponent();
                    resultIntent.setComponent(cn);
                    BindOfficialAccountActivity.this.startActivity(resultIntent);
                }
                AppMethodBeat.o(3994);
            }

        }, 1000);
        AppMethodBeat.o(4024);
    }

    @Override
    public void onPermissionsGranted2(int requestCode, int[] grantResults, String... permissions) {
        if (PatchProxy.proxy(new Object[]{requestCode, grantResults, permissions}, this, changeQuickRedirect, false, 9089, new Class[]{int.class, int[].class, String[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4016);
        // goToWechat runs only for request 104 and only when isAllPermissionGranted(104) is true;
        // the permission settings dialog is dismissed afterwards.
        if (requestCode == 104 && isAllPermissionGranted(requestCode)) {
            goToWechat();
            PermissionsDispatcher.dismissPermissionSettingDialog();
        }
        AppMethodBeat.o(4016);
    }
}
