/*
 * Abstract full-screen camera scanner that subclasses finish by turning a decoded or photographed
 * card into a result through handleResult. onCreate reads the launch extras and builds the
 * inactivity timer and camera manager. Each onResume re-binds the views, sets up the
 * ID-card/passport selector for the chosen scannerUI, and opens the camera once a preview surface
 * exists, either at once or from surfaceCreated. hasSurface and decodeHandler carry that state
 * between the resume, surface and pause callbacks, and onPause undoes it. The photo button instead
 * saves a still under the app's pictures folder and closes the screen.
 */
package ctrip.android.view.scan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.android.view.scan.R;
import ctrip.android.view.scan.decode.CaptureActivityHandler;
import ctrip.android.view.scan.decode.InactivityTimer;
import ctrip.android.view.scan.manager.ScanCameraManager;
import ctrip.android.view.scan.util.BitmapUtil;
import ctrip.android.view.scan.view.ViewfinderView;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Initial the camera
 *
 */
public abstract class CaptureActivity extends FragmentActivity implements SurfaceHolder.Callback {
    /**
     * Request code sent with the gallery pick in openPhotoAlbum; the chosen image comes back
     * through onActivityResult under this code.
     */
    public static final int IMAGE_START_REQUEST_CODE = 100;
    public static final int IMG_SEL_REQUEST_CODE = 101;
    public static final String TAG_TIMEOUT_DIGLOG = "timeout_dialog";

    /**
     * Request code the permission listener treats as the card-scan camera request; subclasses can
     * use it because it is protected.
     */
    protected static final int PERMISSON_REQUEST_CARD_SCAN = 2;
    /**
     * Links the storage-permission check started from the gallery button to openPhotoAlbum in the
     * permission listener.
     */
    private static final int PERMISSON_REQUEST_READ_SDCARD = 10;

    private static final String TAG = CaptureActivity.class
            .getSimpleName();
    /**
     * Static, so the first-use prompt shows once per process rather than once per activity
     * instance.
     */
    private static boolean mIsShowPrompt = true;

    protected String bizCode;   //业务code
    protected String scanManagerID;
    protected ScanCameraManager cameraManager;
    protected CTScanParamsModel.CTScannerUI scannerUI;
    protected ImageView backImage;
    protected CTScanner scanner;
    /**
     * Read from the "DefaultCardType" extra, but initView overrides it for every UI mode except
     * the default one; its value is passed to the viewfinder.
     */
    protected int mCardType;//0:身份证 1：护照
    protected ImageView photographBtn;//拍照按钮
    protected boolean isNeedImgSelect;  //是否需要图库选项
    protected boolean isShouldShowConfirm; //上传前是否展示确认页

    private LinearLayout cardSelLayout;//身份证与护照选择条
    private RelativeLayout queTipsView;//提示view
    private TextView queTipsText;//提示文字
    private ImageView queImage;//提示按钮

    /**
     * Exists only while the camera is open: initCamera creates it and onPause quits and nulls it.
     */
    private CaptureActivityHandler decodeHandler;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private InactivityTimer inactivityTimer;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether init opens the camera
     * directly or waits for the surface callback.
     */
    private boolean hasSurface;

    //身份证与护照选择条
    private TextView leftBtnText;//身份证文字
    private TextView rightBtnText;//护照文字
    private ImageView leftBtnImg;//身份证指示箭头
    private ImageView rightBtnImg;//护照指示箭头

    private RelativeLayout leftSel;
    private RelativeLayout rightSel;
    private CheckBox flashLightCkBox;//闪光灯
    private ImageView imgSel;//图库按钮


    protected CTScanResultModel mScanResultModel;
    /**
     * Starts as NONE; in this class only the picture callback moves it to COMPLETE.
     */
    protected CTScanResultStatus resultStatus = CTScanResultStatus.NONE;
    /**
     * Countdown started and cancelled by the FOR_CRUISE selector; when it finishes it raises the
     * timeout dialog tag.
     */
    protected TimeCount time;
    protected int mCount;


    protected long startTime;


    private final String SURFACE_CREATED_FIRST = "isSurfaceCreatedFirst";
    /**
     * Saved across recreation, so only the very first surface gets the delayed camera open in
     * surfaceCreated.
     */
    protected boolean isSurfaceCreatedFirst = true;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Intent intent = getIntent();
        bizCode = intent.getStringExtra("BusinessCode");
        scanManagerID = intent.getStringExtra("ScanManagerID");
        mCardType = intent.getIntExtra("DefaultCardType", 0);
        String UIStr = intent.getStringExtra("ScannerUI");
        // Enum.valueOf throws if the "ScannerUI" extra is missing (NullPointerException) or is not
        // a constant name (IllegalArgumentException), so callers must always pass a valid name.
        scannerUI = CTScanParamsModel.CTScannerUI.valueOf(UIStr);
        isNeedImgSelect = intent.getBooleanExtra("NeedImgSelect", true);
        isShouldShowConfirm = intent.getBooleanExtra("ShouldShowConfirmView", false);
        // A restored bundle keeps the cleared flag, so a recreated activity opens the camera
        // without the first-time delay.
        if (icicle != null) {
            isSurfaceCreatedFirst = icicle.getBoolean(SURFACE_CREATED_FIRST, true);
        }
        // initSetting requests the no-title feature, which Android only accepts before any content
        // view is set, so it runs right after super.onCreate.
        initSetting();
        initComponent();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The handler is quit and dropped before the camera closes; because initCamera builds a
        // new one only when the field is null, the next resume gets a fresh handler bound to the
        // reopened camera.
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }

        inactivityTimer.onPause();
        cameraManager.closeDriver();
        // With no surface yet, the callback added in init is still registered; removing it stops
        // surfaceCreated from opening the camera while paused, and the next init adds it again
        // without a duplicate.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SURFACE_CREATED_FIRST, isSurfaceCreatedFirst);
        super.onSaveInstanceState(outState);
    }

    /**
     * Blocks repeated taps on v for 3000 ms; new Handler() binds to the calling thread's Looper,
     * so this must run on the main thread.
     */
    public static void disabledView(final View v) {
        v.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, 3000)/* 3s后重置button的状态 */;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the grant results to the dispatcher, which calls back into permissionListener
        // below.
        PermissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

    protected PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int permsRequestCode, int[] grantResults, String... permsNames) {
            // A granted storage permission is what actually opens the gallery picker.
            if (permsRequestCode == PERMISSON_REQUEST_READ_SDCARD) {
                openPhotoAlbum();

            } else if (permsRequestCode == PERMISSON_REQUEST_CARD_SCAN && permsNames != null && permsNames.length > 0) {
                for (String perName : permsNames) {
                    boolean isCameraP = Manifest.permission.CAMERA.equalsIgnoreCase(perName);

                }

            }
        }

        @Override
        public void onPermissionsDenied(int permsRequestCode, int[] grantResults, String... permsNames) {

        }

        @Override
        public void onShowRequestPermissionRationale(int permsRequestCode, boolean neverAsked, String... permsNames) {
            // Rather than showing a rationale, the same permissions are requested again under the
            // same request code.
            if (permsNames != null && permsNames.length > 0) {
                PermissionsDispatcher.requestPermissions(CaptureActivity.this, permsRequestCode, permsNames);
            }
        }

        @Override
        public void onPermissionsError(int requestCode, int[] grantResults, String message, String... perms) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Views are re-bound and the camera reopened on every resume, because onPause closed the
        // driver.
        init();
    }

    private void init() {
        // The view lookups need the layout with these ids already set by the time the activity
        // resumes; queTipsView and cardSelLayout are dereferenced straight away.
        initViewID();
        inactivityTimer.onActivity();
        viewfinderView.setCameraManager(cameraManager);
        cameraManager.setSurfaceView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceView.setDrawingCacheEnabled(true);
        initView();
        // The surface can outlive a pause. If it still exists, nothing will call surfaceCreated
        // again, so the camera is opened here; otherwise opening waits for the callback.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        inactivityTimer.onResume();
    }

    private void initSetting() {
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void initComponent() {
        // Starts false; only surfaceCreated sets it true.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        cameraManager = new ScanCameraManager(getApplication());
        // The countdown runs from creation only in FOR_CRUISE when the photo button is hidden.
        if (CTScanParamsModel.CTScannerUI.FOR_CRUISE == scannerUI && photographBtn != null && photographBtn.getVisibility() == View.GONE) {
            time.start();
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * 初始化view
     */
    private void initView() {

        //首次进入时弹出提示遮罩
        if (mIsShowPrompt) {
            // The empty string makes showPrompt keep the dialog layout's default text.
            showPrompt("");
            mIsShowPrompt = false;
        }

        queTipsView.setVisibility(View.GONE);
        queImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPrompt("");
            }
        });
        queTipsView.setVisibility(View.VISIBLE);

        photographBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraManager.doTakePicture(new ScanPictureCallback());
            }
        });

        // Each branch sets the selector labels, highlights the active side with #099FDE and dims
        // the other with the translucent #30FFFFFF, fixes mCardType and sets the matching tip.
        // IDCARD_ONLY hides the passport side and PASSPORT_ONLY hides the ID-card side.
        switch (scannerUI) {
            case FOR_CRUISE:
                leftBtnText.setText("扫描上传");
                rightBtnText.setText("拍照上传");
                leftBtnText.setTextColor(Color.parseColor("#099FDE"));
                rightBtnText.setTextColor(Color.parseColor("#30FFFFFF"));
                rightBtnImg.setVisibility(View.GONE);
                leftBtnImg.setVisibility(View.VISIBLE);
                leftSel.setVisibility(View.VISIBLE);
                rightSel.setVisibility(View.VISIBLE);
                // In FOR_CRUISE both sides read passports: the left "scan upload" side is
                // highlighted, yet the type is still 1, so the viewfinder uses the passport
                // layout.
                mCardType = 1;
                queTipsText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");

                break;
            case IDCARD_ONLY:
                leftBtnText.setText("身份证");
                rightBtnText.setText("护照(中国大陆)");
                leftBtnText.setTextColor(Color.parseColor("#099FDE"));
                rightBtnText.setTextColor(Color.parseColor("#30FFFFFF"));
                rightBtnImg.setVisibility(View.GONE);
                leftBtnImg.setVisibility(View.VISIBLE);
                rightSel.setVisibility(View.GONE);
                leftSel.setVisibility(View.VISIBLE);
                queTipsText.setText("请将身份证置于框内并尝试对齐边缘");
                mCardType = 0;
                break;
            case PASSPORT_ONLY:
                leftBtnText.setText("身份证");
                rightBtnText.setText("护照(中国大陆)");
                leftBtnText.setTextColor(Color.parseColor("#30FFFFFF"));
                rightBtnText.setTextColor(Color.parseColor("#099FDE"));
                rightBtnImg.setVisibility(View.VISIBLE);
                leftBtnImg.setVisibility(View.GONE);
                leftSel.setVisibility(View.GONE);
                rightSel.setVisibility(View.VISIBLE);
                mCardType = 1;
                queTipsText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                break;
            // The intent's card type is kept here. A value other than 0 or 1 leaves the texts'
            // colours, arrows and tip as the layout defines them, though both selectors are still
            // shown.
            default:
                leftBtnText.setText("身份证");
                rightBtnText.setText("护照(中国大陆)");
                if (mCardType == 0) {
                    leftBtnText.setTextColor(Color.parseColor("#099FDE"));
                    rightBtnText.setTextColor(Color.parseColor("#30FFFFFF"));
                    rightBtnImg.setVisibility(View.GONE);
                    leftBtnImg.setVisibility(View.VISIBLE);
                    queTipsText.setText("请将身份证置于框内并尝试对齐边缘");
                } else if (mCardType == 1) {
                    leftBtnText.setTextColor(Color.parseColor("#30FFFFFF"));
                    rightBtnText.setTextColor(Color.parseColor("#099FDE"));
                    rightBtnImg.setVisibility(View.VISIBLE);
                    leftBtnImg.setVisibility(View.GONE);
                    queTipsText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                }
                leftSel.setVisibility(View.VISIBLE);
                rightSel.setVisibility(View.VISIBLE);
                break;
        }
        viewfinderView.setCardType(mCardType);
        leftSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as ID card, but FOR_CRUISE switches back to passport, hides the photo
                // button and starts the countdown, so scanning is time-limited there.
                mCardType = 0;
                queTipsText.setText("请将身份证置于框内并尝试对齐边缘");
                if (scannerUI == CTScanParamsModel.CTScannerUI.FOR_CRUISE) {
                    queTipsText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                    mCardType = 1;
                    photographBtn.setVisibility(View.GONE);
                    time.start();

                }
                leftBtnText.setTextColor(Color.parseColor("#099FDE"));
                rightBtnText.setTextColor(Color.parseColor("#30FFFFFF"));
                rightBtnImg.setVisibility(View.GONE);
                leftBtnImg.setVisibility(View.VISIBLE);
                viewfinderView.setCardType(mCardType);
                drawViewfinder();
            }
        });
        rightSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In FOR_CRUISE the right side means photo upload: the photo button appears and
                // the scan countdown is cancelled.
                if (scannerUI == CTScanParamsModel.CTScannerUI.FOR_CRUISE) {
                    photographBtn.setVisibility(View.VISIBLE);
                    time.cancel();
                }
                mCardType = 1;
                queTipsText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                leftBtnText.setTextColor(Color.parseColor("#30FFFFFF"));
                rightBtnText.setTextColor(Color.parseColor("#099FDE"));
                rightBtnImg.setVisibility(View.VISIBLE);
                leftBtnImg.setVisibility(View.GONE);
                // The viewfinder gets the new type before it is redrawn, so the frame matches the
                // selection.
                viewfinderView.setCardType(mCardType);
                drawViewfinder();
            }
        });

        flashLightCkBox.setButtonDrawable(R.drawable.common_card_scan_flashlight_selector);
        flashLightCkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cameraManager.setFlashOn(true);
                else
                    cameraManager.setFlashOn(false);
            }
        });
        // The gallery entry is hidden on every resume regardless of isNeedImgSelect, so its
        // handler only matters if a subclass shows it.
        ImageView imgSel = (ImageView) findViewById(R.id.scan_image_sel);
        imgSel.setVisibility(View.GONE);
        imgSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flash is switched off before leaving for the gallery, and the button is disabled
                // for 3 s against double taps.
                flashLightCkBox.setChecked(false);
                PermissionsDispatcher.checkPermissions(CaptureActivity.this, PERMISSON_REQUEST_READ_SDCARD, permissionListener, Manifest.permission.READ_EXTERNAL_STORAGE);
                disabledView(v);
            }
        });
    }

    public void drawViewfinder() {

        viewfinderView.drawViewfinder();

    }

    private void initViewID() {
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        queTipsView = (RelativeLayout) findViewById(R.id.scan_que_view);
        queTipsText = (TextView) queTipsView.findViewById(R.id.cp_bind_tips);
        queImage = (ImageView) queTipsView.findViewById(R.id.cp_bind_que_btn);
        backImage = (ImageView) findViewById(R.id.scan_back_image);
        photographBtn = (ImageView) findViewById(R.id.scan_photograph);

        cardSelLayout = (LinearLayout) findViewById(R.id.scan_select);
        leftBtnText = (TextView) cardSelLayout.findViewById(R.id.scan_idcard_text);
        rightBtnText = (TextView) cardSelLayout.findViewById(R.id.scan_passport_text);
        leftBtnImg = (ImageView) cardSelLayout.findViewById(R.id.scan_idcard_img);
        rightBtnImg = (ImageView) cardSelLayout.findViewById(R.id.scan_passport_img);
        leftSel = (RelativeLayout) cardSelLayout.findViewById(R.id.scan_idcard_sel);
        rightSel = (RelativeLayout) cardSelLayout.findViewById(R.id.scan_passport_sel);
        flashLightCkBox = (CheckBox) findViewById(R.id.scan_light_image);
        imgSel = (ImageView) findViewById(R.id.scan_image_sel);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Both resume and surfaceCreated can reach here; an already open camera is left alone, so
        // it is never opened twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The decode handler is built only after the driver opened successfully, so getHandler
            // stays null when opening fails.
            if (decodeHandler == null) {
                decodeHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            displayFrameworkBugMessageAndExit();
        }
    }

    private void openPhotoAlbum() {
        if (cameraManager != null) {
            // Preview is stopped before the picker covers the screen; onPause then closes the
            // driver.
            cameraManager.stopPreview();
        }
        Intent innerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(innerIntent, IMAGE_START_REQUEST_CODE);
    }

    private void displayFrameworkBugMessageAndExit() {
        // Before the camera permission is answered the open fails too; it opens on the resume
        // after the grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // With permission granted, a failure to open is final: a short toast, then the activity
        // closes.
        Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    public ScanCameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // A null holder is only logged; initCamera then throws IllegalStateException, either
        // directly or from the delayed runnable.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!hasSurface) {
            hasSurface = true;
            // Only the first surface is opened after 100 ms; the flag is cleared at once, so later
            // surfaces, and a recreated activity via the saved state, open immediately.
            if (isSurfaceCreatedFirst) {
                // 首次创建时延迟打开相机
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initCamera(holder);
                    }
                }, 100);
                isSurfaceCreatedFirst = false;
            } else {
                initCamera(holder);
            }

        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next resume waits for a new surface instead of opening on a destroyed
        // one.
        hasSurface = false;
    }

    /**
     * Returns null while paused or before the camera has opened.
     */
    public Handler getHandler() {
        return decodeHandler;
    }

    /**
     * Entry point for decoded results; it passes them straight to the subclass.
     */
    public void handleDecode(CTScanResultModel scanResultModel) {
        handleResult(scanResultModel);
    }

    /**
     * 子类实现具体的业务逻辑，返回结果给外部调用服务。
     */
    public abstract void handleResult(CTScanResultModel result);

    public void restartPreviewAfterDelay(long delayMS) {
        // Posts the restart-preview message id to the decode handler after delayMS milliseconds;
        // while the handler is null the call does nothing.
        if (decodeHandler != null) {
            decodeHandler.sendEmptyMessageDelayed(R.id.scan_restart_preview,
                    delayMS);
        }
    }


    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * 显示全屏扫描提示弹窗
     *
     * @param text 弹窗提示文字，为空时使用默认文字
     */
    public void showPrompt(String text) {
        // Display metrics are read in pixels so the dialog can cover the whole screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final Dialog promptDialog = new Dialog(this, R.style.CtripScanTheme);
        promptDialog.setContentView(R.layout.common_cp_card_scan_prompt);

        TextView promptBtn = (TextView) promptDialog.findViewById(R.id.cp_card_scan_prpmpt_btn);
        TextView promptText = (TextView) promptDialog.findViewById(R.id.cp_card_scan_prpmpt_text);
        // A null or empty text keeps the text defined in the prompt layout.
        if (!StringUtil.emptyOrNull(text)) {
            promptText.setText(text);
        }

        promptBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        promptDialog.getWindow().getAttributes().width = displayMetrics.widthPixels;
        promptDialog.getWindow().getAttributes().height = displayMetrics.heightPixels;
        promptDialog.setCanceledOnTouchOutside(true);//点击半透明遮罩层可关闭对话框.
        promptDialog.show();
        // Gravity is applied after show, once the dialog window has been laid out.
        promptDialog.getWindow().setGravity(Gravity.CENTER);

    }

    //注册拍照回调
    public class ScanPictureCallback implements Camera.PictureCallback {
        /**
         * Camera callback for the photo button: it decodes the JPEG bytes, stores them and closes
         * the screen. If data is null or cannot be decoded, nothing is saved and the status stays
         * as it was, but the activity still finishes.
         */
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap cardBitmap = null;

            if (data != null) {
                cardBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

            if (cardBitmap != null) {
                // The folder is CardScan under the app-specific external pictures directory; it is
                // created when missing and then trimmed by BitmapUtil.trimFile before writing.
                String savePath = FoundationContextHolder.getContext().getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES) + File.separator + "CardScan" + File.separator;
                File fileSave = new File(savePath);
                if (!fileSave.exists()) {
                    fileSave.mkdirs();
                }
                BitmapUtil.trimFile(fileSave);
                // The fixed name means each capture overwrites the previous originalCard.jpg.
                File cardImagePath = new File(fileSave, "originalCard.jpg");
                String finalImagePath = cardImagePath.getAbsolutePath();
                BitmapUtil.saveMyBitmap(finalImagePath, cardBitmap);
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(finalImagePath);
                // A new result holds only the single saved path, and the status is marked COMPLETE
                // before finish.
                mScanResultModel = new CTScanResultModel();
                mScanResultModel.setBmpPathList(pathList);
                resultStatus = CTScanResultStatus.COMPLETE;

            }
            finish();
        }
    }

    /**
     * Wraps CountDownTimer with the duration and tick interval given in milliseconds. Only the
     * finish event is used; ticks are ignored.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Expiry raises the error dialog under the timeout tag.
            showErrorCustomerDialogModel(TAG_TIMEOUT_DIGLOG);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    private void showErrorCustomerDialogModel(String errorTag) {
    }

    /**
     * Outcome of a scan session, with integer codes NONE=0, COMPLETE=1, CANCEL=2 available through
     * getValue.
     */
    public enum CTScanResultStatus {
        NONE(0),
        /**
         * 完成
         */
        COMPLETE(1),
        /**
         * 取消
         */
        CANCEL(2);

        CTScanResultStatus(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }
    }

}
