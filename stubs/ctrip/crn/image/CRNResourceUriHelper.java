/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the app's fix handler and the keyboard's finish text.
 */
package ctrip.crn.image;

public class CRNResourceUriHelper {
    private static CRNFixedHandler sCRNFixedHandler;
    private static String sKeyboardEditTextContent;

    public static void setmCRNFixedHandler(CRNFixedHandler handler) {
        sCRNFixedHandler = handler;
    }

    public static CRNFixedHandler getmCRNFixedHandler() {
        return sCRNFixedHandler;
    }

    public static void setKeyboardEditTextContent(String content) {
        sKeyboardEditTextContent = content;
    }

    public static String getKeyboardEditTextContent() {
        return sKeyboardEditTextContent;
    }
}
