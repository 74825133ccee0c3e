package ctrip.android.view.scan.manager;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Locale;

import ctrip.android.view.myctrip.views.passenger.LibScanIDCard;
import ctrip.android.view.myctrip.views.passenger.LibScanPassport;
import ctrip.android.view.scan.CTScanIDCardResultData;
import ctrip.android.view.scan.CTScanPassportResultData;

/**
 * Owns the scan camera: opens and closes it, runs the preview, hands single preview frames to the
 * decode handler, takes the picture and switches the torch. It also gives the scan frame in screen
 * and in preview coordinates, and turns the strings the OCR libraries read into result data.
 */
public final class ScanCameraManager {

    private final CameraConfigurationManager configManager;
    private final PreviewCallback previewCallback;
    private Camera camera;
    private SurfaceView surfaceView;
    private boolean previewing;

    public ScanCameraManager(Context context) {
        configManager = new CameraConfigurationManager(context);
        previewCallback = new PreviewCallback(configManager);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A camera that is already open is reused; only the display and the parameters are set
        // again.
        Camera theCamera = camera;
        if (theCamera == null) {
            // Opens the first back-facing camera; null when the device has none.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera could not be opened");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // Parameters are recomputed on each open, so a changed screen size is picked up.
        configManager.initFromCameraParameters(theCamera);
        configManager.setDesiredCameraParameters(theCamera);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Reset so that startPreview works after the camera is reopened.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        // The previewing flag makes repeated start and stop calls do nothing.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            // Clears the callback's target along with the preview.
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message "message" (see PreviewCallback).
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Requests made while not previewing are dropped, so no frame arrives for them.
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            // One-shot: one frame per request. The decode loop asks again after each failed frame.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized void doTakePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, callback);
            // takePicture stops the preview, so startPreview is needed to resume.
            previewing = false;
        }
    }

    public synchronized void setFlashOn(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the light on while the preview runs, not just for a shot.
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * The scan frame on screen: frameRatio of the view's width, cardRatio of that as its height,
     * centred in the view.
     */
    public synchronized Rect getPassportFramingRect(float frameRatio, float cardRatio) {
        Point view = getViewSize();
        if (view == null) {
            return null;
        }
        // e.g. view 1080x1920, frameRatio 0.8, cardRatio 0.64: width 864, height 552, left 108,
        // top 684.
        int width = (int) (view.x * frameRatio);
        int height = (int) (width * cardRatio);
        int left = (view.x - width) / 2;
        int top = (view.y - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The area the scan line runs over: for the ID card (0) the number band in the lower part of
     * the card frame, for the passport (1) the two machine-readable lines at the bottom.
     */
    public synchronized Rect getFramingRect(int cardType) {
        // The passport frame uses ratio 0.7, any other card 0.64; every cardType other than 1 is
        // treated as the ID card.
        Rect frame = getPassportFramingRect(0.8f, cardType == 1 ? 0.7f : 0.64f);
        if (frame == null) {
            return null;
        }
        // With the ID frame above (bottom 1236, height 552): band 110, bottom 1181, top 1071. The
        // passport takes the bottom quarter of its frame.
        int bandHeight = cardType == 1 ? frame.height() / 4 : frame.height() / 5;
        int bottom = cardType == 1 ? frame.bottom : frame.bottom - frame.height() / 10;
        return new Rect(frame.left, bottom - bandHeight, frame.right, bottom);
    }

    /**
     * getFramingRect scaled from screen to preview-frame coordinates.
     */
    public synchronized Rect getFramingRectInPreview(int cardType) {
        Rect rect = getFramingRect(cardType);
        Point cameraResolution = configManager.getCameraResolution();
        Point view = getViewSize();
        if (rect == null || cameraResolution == null || view == null) {
            return null;
        }
        // Each axis is scaled separately; multiplying before dividing keeps integer precision.
        return new Rect(rect.left * cameraResolution.x / view.x,
                rect.top * cameraResolution.y / view.y,
                rect.right * cameraResolution.x / view.x,
                rect.bottom * cameraResolution.y / view.y);
    }

    /**
     * Result data of an 18-character ID card number: the box of the whole number from the
     * character boxes LibScanIDCard reported, and the birthday (yyyy-MM-dd, characters 7 to 14).
     */
    public CTScanIDCardResultData scanICResultProcess(String resultStr) {
        CTScanIDCardResultData data = new CTScanIDCardResultData();
        LibScanIDCard.IC first = LibScanIDCard.getCharPosition(0);
        // resultStr must have at least 14 characters, or the substring below throws. The box spans
        // the first and the last reported characters.
        LibScanIDCard.IC last = LibScanIDCard.getCharPosition(resultStr.length() - 1);
        data.cardNoFPosition = first;
        data.cardNoLPosition = last;
        LibScanIDCard.IC box = new LibScanIDCard.IC();
        box.left = first.left;
        box.top = Math.min(first.top, last.top);
        box.right = last.right;
        box.bottom = Math.max(first.bottom, last.bottom);
        data.cardNoPosition = box;
        String birth = resultStr.substring(6, 14);
        if (birth.matches("\\d{8}")) {
            // e.g. characters 7 to 14 "20010203" give "2001-02-03".
            data.birthday = birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8);
        } else {
            // A birthday that is not all digits only clears ok; birthday stays unset.
            data.ok = false;
        }
        return data;
    }

    /**
     * Result data of the two 44-character machine-readable lines of a passport (ICAO 9303 TD3).
     * Line one: document type, issuing state, then surname and given names split by "<<". Line
     * two: number, its check digit, nationality, birth date, sex, expiry date. The boxes of the
     * first and last name character and of the number come from LibScanPassport.
     */
    public CTScanPassportResultData scanResultProcess(String resultStr) {
        CTScanPassportResultData data = new CTScanPassportResultData();
        // Needs at least 71 characters (44, plus 27 for the expiry field), or a substring throws.
        String firstLine = resultStr.substring(0, 44);
        String secondLine = resultStr.substring(44);

        data.isPP = firstLine.charAt(0) == 'P';
        data.certs_type = firstLine.substring(0, 1);
        // Positions 3 to 5 of line one, fillers removed. E.g. "D<<" becomes "D" and finds no
        // country below.
        String issuing = firstLine.substring(2, 5).replace("<", "");
        String names = firstLine.substring(5);
        int split = names.indexOf("<<");
        // e.g. names "ZHANG<<SAN<<<" give "ZHANG" and "SAN", so cvName is "ZHANG/SAN"; a single
        // filler inside a part becomes a space.
        String surname = (split < 0 ? names : names.substring(0, split)).replace('<', ' ').trim();
        String givenName = split < 0 ? "" : names.substring(split + 2).replace('<', ' ').trim();
        data.cvName = surname + "/" + givenName;
        data.name = data.cvName;
        data.firstPosition = LibScanPassport.getCharPosition(5);
        // Box of the last name character that is not a filler. Trailing "<" are cut:
        // "ZHANG<<SAN<<<" leaves 10 characters, so the index is 5 + 9 = 14. All fillers give index
        // 5.
        data.lastPosition = LibScanPassport.getCharPosition(5 + Math.max(names.replaceAll("<+$", "").length() - 1, 0));

        data.certs_number = secondLine.substring(0, 9).replace("<", "");
        data.checkC = secondLine.substring(9, 10);
        // Index 44 is the first character of line two, the start of the number.
        data.cardNoPosition = LibScanPassport.getCharPosition(44);
        data.country3Code = secondLine.substring(10, 13).replace("<", "");
        String birth = secondLine.substring(13, 19);
        // Index 19, the birth date's check digit, is skipped; 20 is sex, 21 to 26 the expiry.
        String sex = secondLine.substring(20, 21);
        // The expiry is read with past false, so it always falls in the 2000s.
        data.certs_invalidday = toDate(secondLine.substring(21, 27), false);
        data.birthday = toDate(birth, true);
        // Any other character, e.g. "<", gives null.
        data.gender = "M".equals(sex) || "F".equals(sex) ? sex : null;

        Locale nationality = localeOf(data.country3Code);
        if (nationality != null) {
            data.nationality2Code = nationality.getCountry();
            data.nationalityName = nationality.getDisplayCountry(Locale.CHINESE);
        }
        Locale issuingLocale = localeOf(issuing);
        if (issuingLocale != null) {
            data.certs_cardlssuePlace2Code = issuingLocale.getCountry();
            data.certs_cardlssuePlaceName = issuingLocale.getDisplayCountry(Locale.CHINESE);
        }
        // Null when the nationality code matches no country.
        data.certs_name = data.nationalityName;
        if (data.birthday != null) {
            // Years only: someone born 18 years back counts as an adult for that whole year,
            // whatever the month.
            int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
                    - Integer.parseInt(data.birthday.substring(0, 4));
            data.isChild = age < 18 ? "1" : "0";
        }
        return data;
    }

    /** A YYMMDD field as yyyy-MM-dd; a birth year after this year's two digits is of the 1900s. */
    private static String toDate(String yymmdd, boolean past) {
        if (!yymmdd.matches("\\d{6}")) {
            return null;
        }
        int yy = Integer.parseInt(yymmdd.substring(0, 2));
        int thisYY = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) % 100;
        // e.g. with this year's digits at 30, birth "45" gives 1945 and "12" gives 2012.
        int century = past && yy > thisYY ? 1900 : 2000;
        return (century + yy) + "-" + yymmdd.substring(2, 4) + "-" + yymmdd.substring(4, 6);
    }

    private static Locale localeOf(String iso3) {
        if (iso3 == null || iso3.length() != 3) {
            return null;
        }
        // Linear scan over all ISO countries; some have no three-letter code and throw.
        for (String country : Locale.getISOCountries()) {
            Locale locale = new Locale("", country);
            try {
                if (iso3.equalsIgnoreCase(locale.getISO3Country())) {
                    return locale;
                }
            } catch (java.util.MissingResourceException e) {
                // no three-letter code for this country
            }
        }
        return null;
    }

    private Point getViewSize() {
        // Before layout the view is 0x0, so the screen resolution is used instead.
        if (surfaceView != null && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
            return new Point(surfaceView.getWidth(), surfaceView.getHeight());
        }
        return configManager.getScreenResolution();
    }
}
