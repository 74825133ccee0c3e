/*
 * Reads an identity card (mCardType 0) or a passport (mCardType 1) from a camera preview frame, or
 * from a result delivered back by another activity, and turns it into a scan result model. For a
 * camera frame, scanFromData saves the full frame and the framed area as JPEGs and runs the native
 * recognizer on the frame. The check methods then accept only a full-length string whose result
 * code is "2" or "3", crop the text boxes to more JPEGs, and build the model. completeAndFinish
 * reports that model to the CTScanner. For code "2" it first sends the images to the server OCR
 * services and finishes in the HTTP callback; for code "3" it finishes at once. The params map,
 * areaRect, idScaleX/idScaleY and lable are shared instance state, written while scanning and read
 * later when the request is built.
 */
package ctrip.android.view.scan.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.android.app.permission.PermissionsDispatcher;
import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.view.myctrip.views.passenger.LibScanIDCard;
import ctrip.android.view.myctrip.views.passenger.LibScanPassport;
import ctrip.android.view.scan.CTScanIDCardResultData;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanPassportResultData;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.android.view.scan.R;
import ctrip.android.view.scan.network.DoOCR;
import ctrip.android.view.scan.network.DoOCRPassport;
import ctrip.android.view.scan.util.BitmapUtil;
import ctrip.android.view.scan.util.ScanUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Builds on CaptureActivity, whose fields are used here without being declared: mCardType,
 * scanner, scanManagerID, resultStatus, mScanResultModel, cameraManager, startTime, mCount,
 * isShouldShowConfirm, bizCode and scannerUI.
 */
public class ScanNoFrameActivity extends CaptureActivity {
    private static final String TAG_SCAN_PROCESS_DIALOG = "scan_process_dialog";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TAG = "ScanNoFrameActivity";
    /**
     * Counter passed to both native scan calls. It goes up by one each time a check method gets an
     * isAllOK result, and onStop resets it to 0.
     */
    private int lable;
    /**
     * Values collected for the OCR request, such as image size, card rectangle, number position
     * and Base64 images. scanFromData replaces the map on each frame; onActivityResult creates it
     * only if it is still null.
     */
    private HashMap params;
    /**
     * Framing rectangle for the current card type, in preview-frame coordinates. Its left and top
     * are added to the scaled number position in checkICAndFinish.
     */
    private Rect areaRect;

    /**
     * Ratios 407 / crop width and 100 / crop height. checkICAndFinish divides native box
     * coordinates by them to get crop pixels. They are set only in the identity-card branch of
     * scanFromData and in onActivityResult.
     */
    private float idScaleX;
    private float idScaleY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Robust hot-patch hook: if a patch is installed for this method, it runs instead and the
        // body is skipped. Every method here starts with the same guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29168,
                new Class[]{Bundle.class}).isSupported) {
            return;
        }
        // Matrix trace begin marker. Each return path below calls the matching AppMethodBeat.o
        // with the same id, so any new early return needs one too.
        AppMethodBeat.i(12033);
        super.onCreate(savedInstanceState);
        // Countdown of 30 000 ms with a 1 000 ms tick. onStop cancels it.
        time = new TimeCount(30 * 1000, 1000);
        setContentView(R.layout.myctrip_no_frame_scan_layout);
        // Finds the scanner registered under the ID held by the base class. A null here makes
        // completeAndFinish report nothing and only reset resultStatus.
        scanner = CTScanner.findInstance(scanManagerID);
        // Asks for camera and storage permissions with request code 2. What happens once they are
        // granted or denied is up to permissionListener.
        PermissionsDispatcher.checkPermissions(this, 2,
                permissionListener,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
        AppMethodBeat.o(12033);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29170, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12036);
        super.onDestroy();
        AppMethodBeat.o(12036);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29172, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12038);
        super.onPause();
        AppMethodBeat.o(12038);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29171, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12037);
        super.onResume();
        // The listener is attached again on every resume. Back sets CANCEL before
        // completeAndFinish, so the scanner receives finishCancel and the activity closes.
        backImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29188,
                        new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(12014);
                resultStatus = CTScanResultStatus.CANCEL;
                cameraManager.stopPreview();
                completeAndFinish();
                AppMethodBeat.o(12014);
            }
        });
        // Starts the preview again straight away, with no delay, each time the activity returns to
        // the foreground.
        restartPreviewAfterDelay(0L);
        AppMethodBeat.o(12037);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29173, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12039);
        super.onStop();
        // Resets the recognition counter and native passport state, so scanning after a restart
        // begins from zero.
        lable = 0;
        LibScanPassport.clear();
        time.cancel();
        AppMethodBeat.o(12039);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29174, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12040);
        super.onBackPressed();
        AppMethodBeat.o(12040);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 29175, new Class[]{int.class, KeyEvent.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(12041);
        // Every key press, not only Back, marks the scan as cancelled and finishes the activity
        // before the base class handles the key.
        resultStatus = CTScanResultStatus.CANCEL;
        completeAndFinish();
        boolean b = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(12041);
        return b;
    }

    /**
     * Handles one preview frame and returns a result model, or null when nothing was accepted. On
     * the way it saves original.jpg and scan_area.jpg, fills params, and leaves resultStatus as
     * COMPLETE (through the check methods) or NONE (after an exception). Any mCardType other than
     * 0 or 1 still saves the full frame and then returns null.
     */
    public CTScanResultModel scanFromData(byte[] data, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, new Integer(width), new Integer(height)},
                this, changeQuickRedirect, false, 29176, new Class[]{byte[].class, int.class, int.class});
        if (proxyResult.isSupported) {
            return (CTScanResultModel) proxyResult.result;
        }
        AppMethodBeat.i(12045);
        // Once a result has come from a picture, live frames are ignored. This keeps a later frame
        // from overwriting mScanResultModel while that result is being completed.
        if (mScanResultModel != null && "fromPic".equalsIgnoreCase(mScanResultModel.getScanSource())) {
            AppMethodBeat.o(12045);
            return null;
        }

        //进行ocr时运用
        params = new HashMap();

        // The full frame is written to CardScan/original.jpg under the app's external pictures
        // directory. completeAndFinish later reads it back by that file name as img_original and
        // as the request image.
        Bitmap bitmap = ScanUtil.getBitmapFromPreview(data, width, height);
        String dirPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "CardScan" + File.separator;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // trimFile runs on the folder before each file is written to it.
        BitmapUtil.trimFile(dir);
        File file = new File(dir, "original.jpg");
        String originalPic = file.getAbsolutePath();
        BitmapUtil.saveMyBitmap(originalPic, bitmap);
        // The path list always starts with the original image. The scan-area image and the text
        // crops are appended after it, and the list travels into the result model as bmpPathList.
        ArrayList bitmapPathList = new ArrayList();
        bitmapPathList.add(originalPic);
        params.put("imgWidth", width);
        params.put("imgHeight", height);

        // data.length is checked only after the bitmap is made and saved. Zero-length input still
        // returns null without touching areaRect.
        if (data.length == 0) {
            AppMethodBeat.o(12045);
            return null;
        }
        areaRect = null;
        // Identity card: the frame is cropped to the framing rectangle. The native recognizer gets
        // the raw frame bytes plus that rectangle, not the cropped bitmap.
        if (mCardType == 0) {
            //可能有异常
            areaRect = getCameraManager().getFramingRectInPreview(mCardType);
            String resultCode = "", resultStr;
            try {
                Bitmap srcBm = Bitmap.createBitmap(bitmap, areaRect.left, areaRect.top, areaRect.width(), areaRect.height());
                // Example: a crop 814 wide and 200 high gives idScaleX 0.5 and idScaleY 0.5, so
                // later coordinates are doubled when turned back into crop pixels.
                idScaleX = 407.0F / srcBm.getWidth();
                idScaleY = 100.0F / srcBm.getHeight();

                Bitmap resizedBitmap = ScanUtil.resizeBitmap(mCardType, srcBm);

                dirPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "CardScan" + File.separator;
                dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                BitmapUtil.trimFile(dir);
                file = new File(dir, "scan_area.jpg");
                String areaPic = file.getAbsolutePath();
                bitmap.getByteCount();
                BitmapUtil.saveMyBitmap(areaPic, resizedBitmap);
                bitmapPathList.add(areaPic);
                // The full-frame bitmap is recycled here. Only srcBm and resizedBitmap are used
                // after this point.
                bitmap.recycle();

                // The native result is either a bare string or "code\tvalue".
                resultStr = LibScanIDCard.scanByteIDCard(data, width, height, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), lable);

                LogUtil.d("scanResult:", lable + "||" + resultStr);
                // Example: "2\tABC" gives resultCode "2" and resultStr "ABC". With no tab,
                // resultCode stays "", and the check method will not accept it.
                if (resultStr != null && resultStr.contains("\t")) {
                    String[] resultArray = resultStr.split("\\t");
                    resultCode = resultArray[0];
                    resultStr = resultArray[1];
                }
                // The card rectangle is stored as Integer values, which completeAndFinish casts
                // back when it builds the request.
                params.put("cardX", areaRect.left);
                params.put("cardY", areaRect.top);
                params.put("cardW", areaRect.width());
                params.put("cardH", areaRect.height());
                LogUtil.d("cardscan idcard resultStr:" + resultStr);

                // A null return here means the frame was rejected, and scanning continues with the
                // next frame.
                CTScanResultModel resultModel = checkICAndFinish(resultCode, resultStr, resizedBitmap, bitmapPathList);
                AppMethodBeat.o(12045);
                return resultModel;
            } catch (Exception e) {
                resultStatus = CTScanResultStatus.NONE;
                AppMethodBeat.o(12045);
                return null;
            }
        } else if (mCardType == 1) {
            // Passport: same flow as the identity card, but a null framing rectangle returns
            // early, and idScaleX and idScaleY are not updated.
            areaRect = getCameraManager().getFramingRectInPreview(mCardType);
            if (areaRect == null) {
                AppMethodBeat.o(12045);
                return null;
            }
            String resultCode = "", resultStr;
            try {
                Bitmap srcBm = Bitmap.createBitmap(bitmap, areaRect.left, areaRect.top, areaRect.width(), areaRect.height());
                Bitmap resizedBitmap = ScanUtil.resizeBitmap(mCardType, srcBm);

                dirPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "CardScan" + File.separator;
                dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                BitmapUtil.trimFile(dir);
                file = new File(dir, "scan_area.jpg");
                String areaPic = file.getAbsolutePath();
                bitmap.getByteCount();
                BitmapUtil.saveMyBitmap(areaPic, resizedBitmap);
                bitmapPathList.add(areaPic);
                bitmap.recycle();

                // Native passport recognition over the raw frame and framing rectangle, with the
                // same "code\tvalue" format handled below.
                resultStr = LibScanPassport.scanByte(data, width, height, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), lable);
                LogUtil.d("scanResult:", lable + "||" + resultStr);
                if (resultStr != null && resultStr.contains("\t")) {
                    String[] resultArray = resultStr.split("\\t");
                    resultCode = resultArray[0];
                    resultStr = resultArray[1];
                }
                params.put("cardX", areaRect.left);
                params.put("cardY", areaRect.top);
                params.put("cardW", areaRect.width());
                params.put("cardH", areaRect.height());
                LogUtil.d("cardscan passport resultStr:" + resultStr);

                // The resized crop is passed on so the check method can cut the name and number
                // boxes out of it.
                CTScanResultModel resultModel = checkPPAndFinish(resultCode, resultStr, resizedBitmap, bitmapPathList);
                AppMethodBeat.o(12045);
                return resultModel;
            } catch (Exception e) {
                resultStatus = CTScanResultStatus.NONE;
                AppMethodBeat.o(12045);
                return null;
            }
        }
        // Reached only for card types other than 0 and 1.
        AppMethodBeat.o(12045);
        return null;
    }


    /**
     * Accepts an identity-card result only when resultStr has 18 characters, the parsed data is
     * all OK, and resultCode is "2" or "3". On acceptance it crops the number, records its
     * position in params, sets resultStatus to COMPLETE and returns the model. Otherwise it
     * returns null and leaves resultStatus unchanged.
     */
    private CTScanResultModel checkICAndFinish(String resultCode, String resultStr, Bitmap bitmap, ArrayList bitmapPathList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultCode, resultStr, bitmap, bitmapPathList}, this,
                changeQuickRedirect, false, 29177,
                new Class[]{String.class, String.class, Bitmap.class, ArrayList.class});
        if (proxyResult.isSupported) {
            return (CTScanResultModel) proxyResult.result;
        }
        AppMethodBeat.i(12048);
        // A null string or any length other than 18 is rejected before any parsing.
        if (resultStr != null && resultStr.length() == 18) {
            CTScanIDCardResultData resultData = getCameraManager().scanICResultProcess(resultStr);
            resultData.scanResultStr = resultStr;
            resultData.resultCode = resultCode;

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            LogUtil.d("scan left : ", resultData.cardNoPosition.left + "");
            LogUtil.d("scan top : ", resultData.cardNoPosition.top + "");
            LogUtil.d("scan right : ", resultData.cardNoPosition.right + "");
            LogUtil.d("scan bottom : ", resultData.cardNoPosition.bottom + "");
            LogUtil.d("scan width :", bitmapWidth + "");
            LogUtil.d("scan height :", bitmapHeight + "");

            // lable is increased for every all-OK parse, even when the result code later turns out
            // to be neither "2" nor "3".
            if (resultData.isAllOK()) {
                lable++;
                // mCount is reset only when the result is accepted.
                if ("2".equals(resultCode)
                        || "3".equals(resultCode)) {
                    mCount = 0;

                    LibScanIDCard.IC idCardCharBox = resultData.cardNoPosition;
                    int left, top, right, bottom;
                    // The number box is widened by 12 px on each side and 8 px on top and bottom,
                    // then clamped to the bitmap. Example: left 5 becomes 0; right 400 in a
                    // 407-wide bitmap becomes 407.
                    left = idCardCharBox.left - 12 < 0 ? 0 : idCardCharBox.left - 12;
                    top = idCardCharBox.top - 8 < 0 ? 0 : idCardCharBox.top - 8;
                    right = (idCardCharBox.right + 12) <= bitmapWidth ? (idCardCharBox.right + 12) : bitmapWidth;
                    bottom = (idCardCharBox.bottom + 8) <= bitmapHeight ? (idCardCharBox.bottom + 8) : bitmapHeight;
                    LibScanIDCard.IC idCardCharBoxFirst = LibScanIDCard.getCharPosition(0);
                    LibScanIDCard.IC idCardCharBoxLast = LibScanIDCard.getCharPosition(resultStr.length() - 1);
                    // upper and lower edge of the number, taken from its first and last character
                    float offsetY = (idCardCharBoxFirst.top > idCardCharBoxLast.top ? idCardCharBoxLast : idCardCharBoxFirst).top;
                    float bottomY = (idCardCharBoxFirst.bottom > idCardCharBoxLast.bottom ? idCardCharBoxFirst : idCardCharBoxLast).bottom;
                    LibScanIDCard.IC cardNoPosition = resultData.cardNoPosition;
                    // Box coordinates are turned into crop pixels by dividing by the scale, then
                    // moved into frame coordinates by adding areaRect.left and top. Example:
                    // idScaleX 0.5 and left 100 give offsetX2 200, so position_id_x =
                    // areaRect.left + 200. The height runs from the higher top to the lower bottom
                    // of the first and last characters.
                    float offsetX2 = cardNoPosition.left / idScaleX;
                    float offsetY2 = offsetY / idScaleY;
                    float width2 = cardNoPosition.right / idScaleX;
                    params.put("position_id_x", areaRect.left + offsetX2);
                    params.put("position_id_y", areaRect.top + offsetY2);
                    params.put("position_id_width", width2 - offsetX2);
                    params.put("position_id_height", bottomY / idScaleY - offsetY2);

                    // The crop width and height include both edges, so right minus left plus 1.
                    // The file name idcard_no.jpg is what completeAndFinish later reads back as
                    // img_idcardno.
                    String path = ScanUtil.getHandleBitmapPath(bitmap, "idcard_no.jpg", left, top, right - left + 1, bottom - top + 1);
                    if (bitmapPathList != null) {
                        bitmapPathList.add(path);
                    }
                    resultData.bmpPathList = bitmapPathList;
                    // Time since the base class's startTime. It is only logged; the data map built
                    // here is not used further.
                    long upLoadTime = System.currentTimeMillis();
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("take_time", (upLoadTime - startTime) + "毫秒");
                    LogUtil.d("card_scan", "耗费:" + (upLoadTime - startTime) + "毫秒");
                    // Copying into a model happens before the status is set. A failure inside
                    // processICData would leave resultStatus unchanged.
                    CTScanIDCardResultModel idCardResultModel = processICData(resultData);
                    resultStatus = CTScanResultStatus.COMPLETE;
                    AppMethodBeat.o(12048);
                    return idCardResultModel;
                }
            }

        }
        AppMethodBeat.o(12048);
        return null;
    }


    /**
     * Accepts a passport result of exactly 88 characters with code "2" or "3". The parsed data
     * must be all OK, or the UI must be FOR_CRUISE. On acceptance it crops three boxes, sets
     * resultStatus to COMPLETE and returns the model; otherwise it returns null.
     */
    private CTScanResultModel checkPPAndFinish(String resultCode, String resultStr, Bitmap bitmap, ArrayList bitmapPathList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultCode, resultStr, bitmap, bitmapPathList}, this,
                changeQuickRedirect, false, 29179,
                new Class[]{String.class, String.class, Bitmap.class, ArrayList.class});
        if (proxyResult.isSupported) {
            return (CTScanResultModel) proxyResult.result;
        }
        AppMethodBeat.i(12052);
        // The length is checked here, and processPPData relies on it when it splits the string at
        // position 44 and reads fixed character ranges.
        if (resultStr != null && resultStr.length() == 88) {
            CTScanPassportResultData resultData = getCameraManager().scanResultProcess(resultStr);
            resultData.scanResultStr = resultStr;
            resultData.resultCode = resultCode;

            // With the FOR_CRUISE UI, a result is accepted even when isAllOK is false.
            if (resultData.isAllOK() || scannerUI == CTScanParamsModel.CTScannerUI.FOR_CRUISE) {
                lable++;
                if ("2".equals(resultCode)
                        || "3".equals(resultCode)) {
                    mCount = 0;

                    // Unlike the identity card, the three boxes are cropped with no padding or
                    // clamping. Their file names match those that completeAndFinish reads as
                    // img_surname, img_givenname and img_passportNo.
                    LibScanPassport.PP idCardCharBox = resultData.firstPosition;
                    String path = null;
                    int left, top, right, bottom;
                    left = idCardCharBox.left;
                    top = idCardCharBox.top;
                    right = idCardCharBox.right;
                    bottom = idCardCharBox.bottom;
                    path = ScanUtil.getHandleBitmapPath(bitmap, "surname.jpg", left, top, right - left + 1, bottom - top + 1);

                    idCardCharBox = resultData.lastPosition;
                    String path2 = null;
                    left = idCardCharBox.left;
                    top = idCardCharBox.top;
                    right = idCardCharBox.right;
                    bottom = idCardCharBox.bottom;
                    path2 = ScanUtil.getHandleBitmapPath(bitmap, "given_name.jpg", left, top, right - left + 1, bottom - top + 1);


                    idCardCharBox = resultData.cardNoPosition;
                    String path3 = null;
                    left = idCardCharBox.left;
                    top = idCardCharBox.top;
                    right = idCardCharBox.right;
                    bottom = idCardCharBox.bottom;
                    path3 = ScanUtil.getHandleBitmapPath(bitmap, "passport_no.jpg", left, top, right - left + 1, bottom - top + 1);

                    // The three crops are added in a fixed order after the original and area
                    // paths: surname, given name, passport number.
                    if (bitmapPathList != null) {
                        bitmapPathList.add(path);
                        bitmapPathList.add(path2);
                        bitmapPathList.add(path3);
                    }
                    resultData.bmpPathList = bitmapPathList;
                    long upLoadTime = System.currentTimeMillis();
                    LogUtil.d("card_scan", "耗费:" + (upLoadTime - startTime) + "毫秒");
                    CTScanPassportResultModel passportResultModel = processPPData(resultData);
                    resultStatus = CTScanResultStatus.COMPLETE;
                    AppMethodBeat.o(12052);
                    return passportResultModel;
                }
            }

        }
        AppMethodBeat.o(12052);
        return null;
    }

    /**
     * Stores the model it is given and completes at once, using whatever resultStatus is current
     * at that moment.
     */
    @Override
    public void handleResult(CTScanResultModel resultModel) {
        if (PatchProxy.proxy(new Object[]{resultModel}, this, changeQuickRedirect, false, 29169,
                new Class[]{CTScanResultModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12034);
        this.mScanResultModel = resultModel;
        completeAndFinish();
        AppMethodBeat.o(12034);
    }

    /**
     * Copies the parsed identity-card data into a new model. The recognized string fills
     * scanResultStr, idCardNo and originalIDCardNo alike. A null input gives an empty model rather
     * than null.
     */
    private CTScanIDCardResultModel processICData(CTScanIDCardResultData resultData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 29178,
                new Class[]{CTScanIDCardResultData.class});
        if (proxyResult.isSupported) {
            return (CTScanIDCardResultModel) proxyResult.result;
        }
        AppMethodBeat.i(12049);
        CTScanIDCardResultModel resultModel = new CTScanIDCardResultModel();
        if (resultData != null) {
            resultModel.setScanResultStr(resultData.scanResultStr);
            resultModel.setBmpPathList(resultData.bmpPathList);
            resultModel.setCardType(CTScanParamsModel.CTScanCardType.IDCARD);
            resultModel.setBirthday(resultData.birthday);
            resultModel.setIdCardNo(resultData.scanResultStr);
            resultModel.setOriginalIDCardNo(resultData.scanResultStr);
            resultModel.setResultCode(resultData.resultCode);
        }
        AppMethodBeat.o(12049);
        return resultModel;
    }

    /**
     * Copies passport data into a new model. Path list, type, raw string and code are always
     * copied. Gender, birthday, names, number and expiry are filled only when country3Code equals
     * "CHN", ignoring case; other countries get none of these.
     */
    private CTScanPassportResultModel processPPData(CTScanPassportResultData resultData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 29180,
                new Class[]{CTScanPassportResultData.class});
        if (proxyResult.isSupported) {
            return (CTScanPassportResultModel) proxyResult.result;
        }
        AppMethodBeat.i(12056);
        CTScanPassportResultModel resultModel = new CTScanPassportResultModel();
        if (resultData != null) {
            resultModel.setBmpPathList(resultData.bmpPathList);
            resultModel.setCardType(CTScanParamsModel.CTScanCardType.PASSPORT);
            resultModel.setScanResultStr(resultData.scanResultStr);
            resultModel.setResultCode(resultData.resultCode);
            String name = null;
            if (!StringUtil.emptyOrNull(resultData.country3Code)) {
                if ("CHN".equalsIgnoreCase(resultData.country3Code)) {
                    resultModel.setGender(resultData.gender);
                    resultModel.setBirthday(resultData.birthday);
                    name = resultData.name;
                    if (!StringUtil.emptyOrNull(name)) {
                        // Example: "ZHANG/SAN" gives surname "ZHANG" and given name "SAN". A name
                        // with no slash leaves the given name "".
                        String[] nameArray = name.split("/");
                        String surname = "";
                        String givenname = "";
                        if (nameArray.length > 0) {
                            surname = nameArray[0];
                            if (nameArray.length > 1) {
                                givenname = nameArray[1];
                            }
                        }
                        resultModel.setSurname(surname);
                        resultModel.setGivenname(givenname);
                    }
                    resultModel.setPassportNO(resultData.certs_number);
                    resultModel.setCountry3Code(resultData.country3Code);
                    // The 88-character string is split into two 44-character lines. The first line
                    // is split on "<<": its first part minus the first five characters is the raw
                    // surname, and the next part is the raw given name. Example:
                    // "P<CHNZHANG<<SAN<<<..." gives "ZHANG" and "SAN".
                    String firstLine = resultData.scanResultStr.substring(0, 44);
                    String secondLine = resultData.scanResultStr.substring(44);
                    String[] nameLine = firstLine.split("<<");
                    String surname = nameLine[0].substring(5);
                    String givenname = nameLine[1];
                    // Characters 0 to 8 of the second line become the original passport number,
                    // and characters 21 to 26 become the invalid day, six characters long.
                    String safeNo = secondLine.substring(0, 9);
                    String invalidDay = secondLine.substring(21, 27);
                    resultModel.setInvalidDay(invalidDay);
                    resultModel.setOriginalSN(surname);
                    resultModel.setOriginalGN(givenname);
                    resultModel.setOriginalPNo(safeNo);
                }
            }
        }
        AppMethodBeat.o(12056);
        return resultModel;
    }

    /**
     * Handles a result for request 101 with RESULT_OK and a non-null intent. The picture and
     * recognition values come in the extras. They are put through the same check methods as camera
     * frames, then the model is marked as coming from a picture and completed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this,
                changeQuickRedirect, false, 29181, new Class[]{int.class, int.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12057);
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request, a cancelled result or a null intent is handed only to the base class.
        if (requestCode == 101 && resultCode == RESULT_OK && intent != null) {
            // 从相册返回的数据
            Bundle bundle = null;
            bundle = intent.getExtras();
            String resultCode2 = "";
            try {
                // 拿到传递过来的图片
                String resultStr = bundle.getString("ResultStr");
                String localOriginalUrl = bundle.getString("LocalOriginalUrl");
                String localUrl = bundle.getString("LocalUrl");
                resultCode2 = bundle.getString("ResultCode");

                // The card type and framing rectangle from the extras replace the current ones, so
                // later steps use the sender's values.
                mCardType = bundle.getInt("CardType");
                areaRect = bundle.getParcelable("AreaRect");
                int imgWidth = bundle.getInt("ImgWidth");
                int imgHeight = bundle.getInt("ImgHeight");
                if (null == params) {
                    params = new HashMap();
                }
                params.put("imgWidth", imgWidth);
                params.put("imgHeight", imgHeight);
                params.put("cardX", areaRect.left);
                params.put("cardY", areaRect.top);
                params.put("cardW", areaRect.width());
                params.put("cardH", areaRect.height());
                ArrayList bitmapPathList = new ArrayList();
                bitmapPathList.add(localOriginalUrl);
                bitmapPathList.add(localUrl);
                Bitmap bitmap = BitmapFactory.decodeFile(localUrl);
                // The scale is taken from the decoded LocalUrl image before it is resized,
                // matching how scanFromData measures the crop before resizing.
                idScaleX = 407.0F / bitmap.getWidth();
                idScaleY = 100.0F / bitmap.getHeight();
                bitmap = ScanUtil.resizeBitmap(mCardType, bitmap);
                // Only types 0 and 1 are checked. For any other type, mScanResultModel keeps its
                // previous value.
                if (mCardType == 0) {
                    mScanResultModel = checkICAndFinish(resultCode2, resultStr, bitmap, bitmapPathList);
                } else if (mCardType == 1) {
                    mScanResultModel = checkPPAndFinish(resultCode2, resultStr, bitmap, bitmapPathList);
                }
                // Setting the source to "fromPic" makes scanFromData ignore further frames. It
                // also makes getPassportLetterPosition rescale the native positions.
                mScanResultModel.setPhotoOriginalPath(localOriginalUrl);
                mScanResultModel.setScanSource("fromPic");
                completeAndFinish();
            } catch (Exception e) {
                // Any exception, such as missing extras or a rejected result, is only printed. The
                // activity stays open and does not finish.
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(12057);
    }

    /**
     * Reports the outcome in resultStatus to the scanner and usually closes the activity. COMPLETE
     * with result code "2" sends an OCR request and finishes in its callback instead. COMPLETE
     * with code "3" finishes straight away, through the confirm page or finishComplete. CANCEL
     * calls finishCancel and NONE calls finishError. resultStatus is always reset to NONE at the
     * end.
     */
    public void completeAndFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29182, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12060);
        // With no scanner registered, nothing is reported and the activity is not finished here.
        if (scanner != null) {
            switch (resultStatus) {
                case COMPLETE:
                    // A fresh random UUID is set on the model and added to params, and the same
                    // UUID goes into the OCR request.
                    String uuid = UUID.randomUUID().toString();
                    if (mScanResultModel != null) {
                        mScanResultModel.setUuid(uuid);
                        String cardStr = "original.jpg";
                        // Saved images are looked up by the same file names that scanFromData and
                        // the check methods wrote.
                        String originalBmpBase64 = mScanResultModel.getBase64FromPath(cardStr);

                        params.put("UUID", mScanResultModel.getUuid());
                        params.put("scanSource", mScanResultModel.getScanSource());
                        params.put("img_area", mScanResultModel.getBase64FromPath("scan_area.jpg"));
                        params.put("img_original", originalBmpBase64);

                        // The model's runtime type chooses which params and which OCR service are
                        // used.
                        if (mScanResultModel instanceof CTScanIDCardResultModel) {
                            CTScanIDCardResultModel idResultModel = (CTScanIDCardResultModel) mScanResultModel;

                            params.put("ID", idResultModel.getIdCardNo());
                            params.put("img_idcardno", idResultModel.getBase64FromPath("idcard_no.jpg"));

                            // Code "2" finishes only after the server OCR callback returns (a
                            // scan cancelled meanwhile has finished, and the callback then reports
                            // nothing). Code "3" marks the result as rejected and finishes at once,
                            // with no request.
                            if ("2".equalsIgnoreCase(mScanResultModel.getResultCode())) {
                                params.put("isRejected", false);
                                // The request reuses the rectangle and size values stored in
                                // params while scanning. The four position_id values were stored
                                // as floats only by checkICAndFinish when it accepted the result.
                                DoOCR.RequestParamModel requestModel = new DoOCR.RequestParamModel();
                                ArrayList<DoOCR.ParameterItem> parameterList = new ArrayList<>();
                                DoOCR.ParameterItem itemScanSource = new DoOCR.ParameterItem();
                                itemScanSource.key = "ScanSource";
                                itemScanSource.value = mScanResultModel.getScanSource();
                                parameterList.add(itemScanSource);
                                requestModel.parameterList = parameterList;
                                requestModel.uuid = mScanResultModel.getUuid();
                                requestModel.image = originalBmpBase64;
                                requestModel.cardX = (Integer) params.get("cardX");
                                requestModel.cardY = (Integer) params.get("cardY");
                                requestModel.cardWidth = (Integer) params.get("cardW");
                                requestModel.cardHeight = (Integer) params.get("cardH");
                                requestModel.width = (Integer) params.get("imgWidth");
                                requestModel.height = (Integer) params.get("imgHeight");
                                requestModel.positionIdX = (float) params.get("position_id_x");
                                requestModel.positionIdY = (float) params.get("position_id_y");
                                requestModel.positionIdWidth = (float) params.get("position_id_width");
                                requestModel.positionIdHeight = (float) params.get("position_id_height");
                                requestModel.cardNo = ((CTScanIDCardResultModel) mScanResultModel).getIdCardNo();
                                saveScanBase64(requestModel);
                            } else if ("3".equalsIgnoreCase(mScanResultModel.getResultCode())) {
                                //show confirm page
                                params.put("isRejected", true);
                                if (isShouldShowConfirm) {

                                    goToConfirmPage(mScanResultModel);
                                } else {
                                    scanner.finishComplete(mScanResultModel);
                                }
                                finish();
                            }
                        } else if (mScanResultModel instanceof CTScanPassportResultModel) {
                            CTScanPassportResultModel idResultModel = (CTScanPassportResultModel) mScanResultModel;

                            params.put("familyName", idResultModel.getSurname());
                            params.put("givenName", idResultModel.getGivenname());
                            params.put("ID", idResultModel.getPassportNO());
                            params.put("birthday", idResultModel.getBirthday());
                            params.put("country", idResultModel.getCountry3Code());
                            params.put("expDate", idResultModel.getInvalidDay());
                            params.put("gender", idResultModel.getGender());
                            params.put("img_surname", idResultModel.getBase64FromPath("surname.jpg"));
                            params.put("img_givenname", idResultModel.getBase64FromPath("given_name.jpg"));
                            params.put("img_passportNo", idResultModel.getBase64FromPath("passport_no.jpg"));

                            // Native letter positions for passports, rescaled when the result came
                            // from a picture. An empty string is used when none are available.
                            params.put("letterPosition", getPassportLetterPosition());
                            if ("2".equalsIgnoreCase(mScanResultModel.getResultCode())) {
                                params.put("isRejected", false);
                                ArrayList<DoOCRPassport.ParameterItem> parameterList = new ArrayList<>();
                                DoOCRPassport.ParameterItem itemScanSource = new DoOCRPassport.ParameterItem();
                                itemScanSource.key = "ScanSource";
                                itemScanSource.value = mScanResultModel.getScanSource();
                                parameterList.add(itemScanSource);

                                DoOCRPassport.ParameterItem itemBizType = new DoOCRPassport.ParameterItem();
                                itemBizType.key = "BizType";
                                // BizType carries bizCode from the base class and is sent only in
                                // the passport request.
                                itemBizType.value = bizCode;
                                parameterList.add(itemBizType);

                                DoOCRPassport.RequestParamModel paramModel = new DoOCRPassport.RequestParamModel();
                                paramModel.parameterList = parameterList;
                                paramModel.uuid = mScanResultModel.getUuid();
                                paramModel.image = originalBmpBase64;
                                // The full 88-character recognized string is sent as fullCardNo.
                                paramModel.fullCardNo = mScanResultModel.getScanResultStr();
                                paramModel.cardX = (Integer) params.get("cardX");
                                paramModel.cardY = (Integer) params.get("cardY");
                                paramModel.cardWidth = (Integer) params.get("cardW");
                                paramModel.cardHeight = (Integer) params.get("cardH");
                                paramModel.width = (Integer) params.get("imgWidth");
                                paramModel.height = (Integer) params.get("imgHeight");
                                paramModel.letterPosition = (String) params.get("letterPosition");
                                saveScanBase64(paramModel);
                            } else if ("3".equalsIgnoreCase(mScanResultModel.getResultCode())) {
                                //show confirm page
                                params.put("isRejected", true);
                                if (isShouldShowConfirm) {
                                    goToConfirmPage(mScanResultModel);
                                } else {
                                    scanner.finishComplete(mScanResultModel);
                                }
                                finish();
                            }
                        }
                    } else {
                        // COMPLETE with no model still reports completion, with null, and closes
                        // the activity.
                        scanner.finishComplete(mScanResultModel);
                        finish();
                    }
                    break;
                // Cancel and error are reported without any request and close the activity at
                // once.
                case CANCEL:
                    scanner.finishCancel();
                    finish();
                    break;
                case NONE:
                    scanner.finishError();
                    finish();
                    break;
                default:
                    break;
            }
        }

        // Runs even when the scanner is null or the request is still pending, so a later call does
        // not report the same outcome twice.
        resultStatus = CTScanResultStatus.NONE;
        AppMethodBeat.o(12060);
    }

    /**
     * Returns the native passport positions as a string. Only for a "fromPic" result, every value
     * at an even index within an entry is divided by 4. A null or empty result becomes "".
     */
    private String getPassportLetterPosition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29183, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(12066);
        String positionsStr = LibScanPassport.getPositionsStr();

        // mScanResultModel is expected to be non-null here; completeAndFinish calls this only
        // inside its non-null branch.
        if (!StringUtil.emptyOrNull(positionsStr) && "fromPic".equalsIgnoreCase(mScanResultModel.getScanSource())) {
            StringBuilder sb = new StringBuilder();
            String[] tempEntry = positionsStr.split(";");
            for (String t : tempEntry) {
                String[] tempArray = t.split(",");
                int index = 0;
                for (String i : tempArray) {
                    double value = StringUtil.toDouble(i);
                    if (index % 2 == 0) {
                        value = value / 4;
                        sb.append(value);
                    } else {
                        sb.append(value);
                    }
                    if (index == 3) {
                        sb.append(";");
                    } else {
                        sb.append(",");
                    }
                    index++;
                }
            }
            // Example: "8,20,16,40" becomes "2.0,20.0,4.0,40.0". The values are appended as
            // doubles, and ";" follows the fourth value of each entry. The final separator is then
            // removed.
            positionsStr = sb.substring(0, sb.length() - 1);
        }
        // Turns a null result from the native call into "".
        if (StringUtil.emptyOrNull(positionsStr)) {
            positionsStr = "";
        }
        AppMethodBeat.o(12066);
        return positionsStr;
    }

    /**
     * Opens the confirm screen with the model and the scanner ID, so that screen can find the same
     * CTScanner. Each caller calls finish right after.
     */
    private void goToConfirmPage(CTScanResultModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 29186,
                new Class[]{CTScanResultModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12072);
        Intent intent = new Intent(getApplicationContext(), ScanConfirmActivity.class);
        intent.putExtra("ResultModel", model);
        intent.putExtra("ScanManagerID", scanManagerID);
        startActivity(intent);
        AppMethodBeat.o(12072);

    }

    /**
     * Sends the identity-card OCR request. Both callbacks end by showing the confirm page or
     * calling finishComplete, then finish. A request failure still completes with the result read
     * on the device.
     */
    private void saveScanBase64(DoOCR.RequestParamModel paramModel) {
        if (PatchProxy.proxy(new Object[]{paramModel}, this, changeQuickRedirect, false, 29184,
                new Class[]{DoOCR.RequestParamModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12069);
        SOAHTTPHelperV2.getInstance().sendRequest(new DoOCR.DoOCRRequest(paramModel), DoOCR.DoOCRResponse.class, new SOAHTTPHelperV2.HttpCallback<DoOCR.DoOCRResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(DoOCR.DoOCRResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29190,
                        new Class[]{DoOCR.DoOCRResponse.class}).isSupported || isFinishing()) {
                    return;
                }
                AppMethodBeat.i(12019);
                ((CTScanIDCardResultModel) mScanResultModel).setOriginalFullName(response.name);
                ((CTScanIDCardResultModel) mScanResultModel).setFullName(response.name);
                // The server name is stored both as the current and the original full name, and in
                // params.
                params.put("fullName", response.name);
                // The device-read ID number is replaced only when the server returns a non-empty
                // one.
                if (!StringUtil.emptyOrNull(response.idCardNo)) {
                    ((CTScanIDCardResultModel) mScanResultModel).setIdCardNo(response.idCardNo);
                }
                ArrayList<String> arr = mScanResultModel.getBmpPathList();
                // A crop is made only when namePosition has exactly four comma-separated parts and
                // the model has saved paths.
                if (!StringUtil.emptyOrNull(response.namePosition) && arr != null && arr.size() > 0) {
                    String[] positionArrays = response.namePosition.split(",");
                    if (positionArrays.length == 4) {
                        // The crop is taken from the saved full frame. Its four parts are passed
                        // as left, top, width and height. The break right after arr.add is needed,
                        // because going on with the for-each after changing the list would throw
                        // ConcurrentModificationException.
                        for (String path : arr) {
                            // crop the name area out of the first saved full camera image
                            if (path.endsWith("original.jpg")) {
                                Bitmap idCardNameSrcBitmap = BitmapFactory.decodeFile(path);
                                String idCardNamePath = ScanUtil.getHandleBitmapPath(idCardNameSrcBitmap, "idcard_name.jpg",
                                        StringUtil.toInt(positionArrays[0]), StringUtil.toInt(positionArrays[1]), StringUtil.toInt(positionArrays[2]), StringUtil.toInt(positionArrays[3]));
                                arr.add(idCardNamePath);
                                break;
                            }
                        }
                    }
                }


                // Success and failure end the same way, whichever of the confirm page or
                // finishComplete isShouldShowConfirm selects.
                if (isShouldShowConfirm) {
                    goToConfirmPage(mScanResultModel);
                } else {
                    scanner.finishComplete(mScanResultModel);
                }
                finish();
                AppMethodBeat.o(12019);
            }

            @Override
            public void onFailed(BaseHTTPRequest request, Exception e) {
                if (PatchProxy.proxy(new Object[]{request, e}, this, changeQuickRedirect, false, 29189,
                        new Class[]{BaseHTTPRequest.class, Exception.class}).isSupported || isFinishing()) {
                    return;
                }
                AppMethodBeat.i(12016);
                if (isShouldShowConfirm) {
                    goToConfirmPage(mScanResultModel);
                } else {
                    scanner.finishComplete(mScanResultModel);
                }
                finish();
                AppMethodBeat.o(12016);
            }
        });
        AppMethodBeat.o(12069);
    }

    /**
     * Sends the passport OCR request. On success, the returned last and first names are joined, in
     * that order, into both name fields and also stored in params. Both callbacks then finish the
     * activity the same way as the identity-card request.
     */
    private void saveScanBase64(DoOCRPassport.RequestParamModel paramModel) {
        if (PatchProxy.proxy(new Object[]{paramModel}, this, changeQuickRedirect, false, 29185,
                new Class[]{DoOCRPassport.RequestParamModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12070);
        SOAHTTPHelperV2.getInstance().sendRequest(new DoOCRPassport.DoOCRPassportRequest(paramModel), DoOCRPassport.DoOCRPassportResponse.class, new SOAHTTPHelperV2.HttpCallback<DoOCRPassport.DoOCRPassportResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(DoOCRPassport.DoOCRPassportResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29193,
                        new Class[]{DoOCRPassport.DoOCRPassportResponse.class}).isSupported || isFinishing()) {
                    return;
                }
                AppMethodBeat.i(12025);
                ((CTScanPassportResultModel) mScanResultModel).setOriginalName(response.cnLastName + response.cnFirstName);
                ((CTScanPassportResultModel) mScanResultModel).setName(response.cnLastName + response.cnFirstName);
                params.put("cnFirstName", response.cnFirstName);
                params.put("cnLastName", response.cnLastName);
                // The confirm page, when shown, receives the model with the server names already
                // set.
                if (isShouldShowConfirm) {
                    goToConfirmPage(mScanResultModel);
                } else {
                    scanner.finishComplete(mScanResultModel);
                }
                finish();
                AppMethodBeat.o(12025);
            }

            @Override
            public void onFailed(BaseHTTPRequest request, Exception e) {
                if (PatchProxy.proxy(new Object[]{request, e}, this, changeQuickRedirect, false, 29192,
                        new Class[]{BaseHTTPRequest.class, Exception.class}).isSupported || isFinishing()) {
                    return;
                }
                AppMethodBeat.i(12022);
                // A failed passport request still completes with the device-read passport fields,
                // but without a name.
                if (isShouldShowConfirm) {
                    goToConfirmPage(mScanResultModel);
                } else {
                    scanner.finishComplete(mScanResultModel);
                }
                finish();
                AppMethodBeat.o(12022);
            }
        });
        AppMethodBeat.o(12070);
    }

}
