/*
 * Maps a language tag to a localized network-error message for display when a connection fails.
 * Like the other methods here, it first asks the Robust PatchProxy hook through
 * changeQuickRedirect. When an installed patch reports isSupported, the patch's result is returned
 * instead of the built-in body.
 */
package ctrip.android.view.slideviewlib.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MultUtil {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tags must match exactly, with region and case, so "zh-CN" finds the simplified Chinese text,
     * while "zh-cn", "en-US" or "en" fall through to the default English message.
     */
    public static String getNetworkErrorMsgByLanguage(String lang) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lang}, null, changeQuickRedirect, true, 29875, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A switch on a String throws NullPointerException when lang is null, so callers must pass
        // a tag.
        switch (lang) {
            case "zh-HK":
                return "抱歉，網絡連線有問題，請重試。";
            case "zh-CN":
                return "网络异常，请检查后重新尝试!";
            case "de-DE":
                return "Ups! Es gibt ein Problem mit Ihrer Internetverbindung. Bitte versuchen Sie es erneut.";
            case "en-AU":
                return "Oops! There is a problem with your internet connection. Please try again.";
            case "es-ES":
                return "¡Vaya! Parece que hay un problema con tu conexión a internet. Por favor, inténtalo otra vez.";
            case "fr-FR":
                return "Oups ! Il y a un problème avec votre connexion internet. Veuillez réessayer.";
            case "id-ID":
                return "Ups! Ada masalah dengan koneksi internet Anda. Silakan coba lagi.";
            case "it-IT":
                return "Ops! Si è verificato un problema con la tua connessione internet. Riprova .";
            case "ja-JP":
                return "申し訳ありません、インターネット接続に問題があります。再度お試しください。";
            case "ko-KR":
                return "인터넷 연결에 문제가 발생했습니다. 다시 시도하세요";
            case "ms-MY":
                return "Oop! Terdapat masalah dengan sambungan internet anda. Sila cuba lagi.";
            case "ru-RU":
                return "Проблема с подключением к интернету. Проверьте настройки сети и повторите попытку.";
            case "th-TH":
                return "ขออภัย! อินเทอร์เน็ตของคุณมีปัญหา โปรดลองอีกครั้ง";
            case "tl-PH":
                return "Hala! May problema sa iyong koneksyon sa internet. Pakisubukang muli.";
            case "vi-VN":
                return "Rất tiếc! Rất tiếc, kết nối Internet có vấn đề. Vui lòng thử lại.";
            // Any tag outside the fifteen listed gets this English text, which differs slightly
            // from the en-AU wording.
            default:
                return "Whoops! There is a problem with your internet connection. Please try again.";
        }

    }
}
