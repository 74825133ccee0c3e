/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the app's fix handler and the keyboard's finish text for the engine's views.
 */
package ctrip.crn.image;

public class CRNResourceUriHelper {
    private static CRNFixedHandler sCRNFixedHandler;
    private static String sKeyboardEditTextContent;

    public static void setmCRNFixedHandler(CRNFixedHandler handler) {
        sCRNFixedHandler = handler;
    }

    public static void setKeyboardEditTextContent(String content) {
        sKeyboardEditTextContent = content;
    }
}
