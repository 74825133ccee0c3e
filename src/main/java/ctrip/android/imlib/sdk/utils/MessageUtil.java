package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMUnSupportMessage;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between stored message content objects and the JSON or plain-text bodies sent over
 * XMPP, and classifies messages by type and revoke status. Every method first offers the call to
 * the PatchProxy hook and returns its result when the hook reports it handled the call, so the
 * body below only runs when no hot patch is present.
 */
public class MessageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Replaces the file extension of the given url with the given suffix.
    private static String assembleAudioUrl(String str, String str2) {
        int lastIndexOf;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 21310, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16047);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(16047);
            return str;
        }
        lastIndexOf = str.lastIndexOf(".");
        if (lastIndexOf > 0) {
            str = str.substring(0, lastIndexOf) + str2;
        }
        AppMethodBeat.o(16047);
        return str;
    }

    private static IMUnSupportMessage assembleUnSupportMessageContent(String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, 21312, new Class[]{String.class, Integer.TYPE});
        if (proxy.isSupported) {
            return (IMUnSupportMessage) proxy.result;
        }
        AppMethodBeat.i(16055);
        IMUnSupportMessage obtain = IMUnSupportMessage.obtain(str, i);
        AppMethodBeat.o(16055);
        return obtain;
    }

    /**
     * When z is true the URL extension becomes ".aac". Otherwise the stored URL is written as is.
     * A JSON failure is logged and whatever fields were set so far are returned.
     */
    public static String assembleXmppAudioMessageBody(IMAudioMessage iMAudioMessage, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMAudioMessage, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21309, new Class[]{IMAudioMessage.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16045);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", iMAudioMessage.getTitle());
            jSONObject.put("ext", iMAudioMessage.getExt());
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("filename", iMAudioMessage.getFileName());
            if (!z) {
                jSONObject2.put("url", iMAudioMessage.getUrl());
            } else {
                jSONObject2.put("url", assembleAudioUrl(iMAudioMessage.getUrl(), ".aac"));
            }
            jSONObject2.put("duration", iMAudioMessage.getDuration());
            jSONObject2.put("size", iMAudioMessage.getSize());
            jSONObject2.put("secret", iMAudioMessage.getSecret());
            jSONObject2.put("path", iMAudioMessage.getPath());
            jSONObject.put("audio", jSONObject2);
        } catch (JSONException e) {
            // The put calls here only throw for non-finite numbers, so this path is rarely taken.
            // The partial object is still serialized below.
            LogUtils.e("assembleXmppAudioMessageBody error; message = " + e.getMessage() + "& isSend = " + z);
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppAudioMessageBody");
        }
        String jSONObject3 = jSONObject.toString();
        AppMethodBeat.o(16045);
        return jSONObject3;
    }

    private static String assembleXmppCardMessageBody(String str, String str2, String str3, String str4, String str5, String str6) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6}, null, changeQuickRedirect, true, 21301, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16012);
        JSONObject jSONObject = new JSONObject();
        try {
            // An "ext" that does not parse as a JSON object is dropped silently, and the rest of
            // the card is still built.
            if (!TextUtils.isEmpty(str6)) {
                try {
                    jSONObject.put("ext", new JSONObject(str6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jSONObject.put("btype", MessageType.MIXED.getValue());
            jSONObject.put("title", str2);
            jSONObject.put("desc", str3);
            jSONObject.put("avatar", str);
            jSONObject.put("url", str5);
            jSONObject.put("type", str4);
        } catch (JSONException e2) {
            LogUtils.e("assembleXmppCardMessageBody error; message = " + e2.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e2, "assembleXmppCardMessageBody");
        }
        String jSONObject2 = jSONObject.toString();
        AppMethodBeat.o(16012);
        return jSONObject2;
    }

    /**
     * For sending (z true) with action "CBZ09", ext.url gets ".aac", mirroring convertSpeechBody,
     * which applies ".amr" on receive. A body that is not JSON, or a CBZ09 body without an "ext"
     * object, is logged and sent unchanged. A null message or null content gives "".
     */
    private static String assembleXmppCustomMessageBody(IMCustomMessage iMCustomMessage, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMCustomMessage, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21306, new Class[]{IMCustomMessage.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16026);
        String content = iMCustomMessage != null ? iMCustomMessage.getContent() : null;
        if (iMCustomMessage != null && z) {
            try {
                JSONObject jSONObject = new JSONObject(content);
                // Only the action value "CBZ09" is rewritten. All other custom bodies are sent
                // exactly as stored.
                if (TextUtils.equals("CBZ09", jSONObject.optString("action", ""))) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("ext");
                    jSONObject2.put("url", assembleAudioUrl(jSONObject2.optString("url"), ".aac"));
                    content = jSONObject.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (content == null) {
            content = "";
        }
        AppMethodBeat.o(16026);
        return content;
    }

    /**
     * Unlike the other builders, any JSON failure, including an "ext" that is not a valid JSON
     * object, returns "" instead of a partial body. "see" and "sid" are omitted when empty, so
     * they remain optional on parse.
     */
    private static String assembleXmppCustomSysMessageBody(IMCustomSysMessage iMCustomSysMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMCustomSysMessage}, null, changeQuickRedirect, true, 21308, new Class[]{IMCustomSysMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16038);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("title", iMCustomSysMessage.getTitle());
            if (!TextUtils.isEmpty(iMCustomSysMessage.getExt())) {
                jSONObject.put("ext", new JSONObject(iMCustomSysMessage.getExt()));
            }
            jSONObject.put("isPresent", iMCustomSysMessage.isPresent());
            jSONObject.put("action", iMCustomSysMessage.getAction());
            String see = iMCustomSysMessage.getSee();
            if (!TextUtils.isEmpty(see)) {
                jSONObject.put("see", see);
            }
            String sid = iMCustomSysMessage.getSid();
            if (!TextUtils.isEmpty(sid)) {
                jSONObject.put("sid", sid);
            }
            String jSONObject2 = jSONObject.toString();
            AppMethodBeat.o(16038);
            return jSONObject2;
        } catch (JSONException e) {
            LogUtils.e("throw exception; message = " + e.getMessage());
            AppMethodBeat.o(16038);
            return "";
        }
    }

    private static String assembleXmppFileMessageBody(IMFileMessage iMFileMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMFileMessage}, null, changeQuickRedirect, true, 21303, new Class[]{IMFileMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16014);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", iMFileMessage.getFileTitle());
            jSONObject.put("ext", iMFileMessage.getExt());
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("filename", iMFileMessage.getFileName());
            jSONObject2.put("filePath", iMFileMessage.getFilePath());
            jSONObject2.put("url", iMFileMessage.getFileUrl());
            jSONObject2.put("size", iMFileMessage.getFileSize());
            jSONObject.put("file", jSONObject2);
        } catch (JSONException e) {
            LogUtils.e("assembleXmppFileMEssageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppFileMEssageBody");
        }
        String jSONObject3 = jSONObject.toString();
        AppMethodBeat.o(16014);
        return jSONObject3;
    }

    private static String assembleXmppImageMessageBody(String str, String str2, String str3, String str4, int i, int i2, String str5) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, str4, new Integer(i), new Integer(i2), str5}, null, changeQuickRedirect, true, 21302, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16013);
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(str5)) {
                try {
                    jSONObject.put("ext", new JSONObject(str5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jSONObject.put("btype", MessageType.IMAGE.getValue());
            jSONObject.put("url", str);
            jSONObject.put("thumbPath", str3);
            jSONObject.put("imagePath", str4);
            jSONObject.put("thumbUrl", str2);
            jSONObject.put("width", i);
            jSONObject.put("height", i2);
        } catch (JSONException e2) {
            LogUtils.e("assembleXmppImageMessageBody error; message = " + e2.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e2, "assembleXmppImageMessageBody");
        }
        String jSONObject2 = jSONObject.toString();
        AppMethodBeat.o(16013);
        return jSONObject2;
    }

    /**
     * Location fields go under a nested "location" object to match the parser in
     * getIMMessageContent. The coordinate type is written only under "cooType".
     */
    private static String assembleXmppLocationMessageBody(IMLocationMessage iMLocationMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMLocationMessage}, null, changeQuickRedirect, true, 21305, new Class[]{IMLocationMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16022);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", iMLocationMessage.getTitle());
            jSONObject.put("ext", iMLocationMessage.getExt());
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("lng", iMLocationMessage.getLng());
            jSONObject2.put("lat", iMLocationMessage.getLat());
            jSONObject2.put("cooType", iMLocationMessage.getCooType());
            jSONObject2.put("thumburl", iMLocationMessage.getThumburl());
            jSONObject2.put("address", iMLocationMessage.getAddress());
            jSONObject2.put("poiname", iMLocationMessage.getPoiname());
            jSONObject2.put("city", iMLocationMessage.getCity());
            jSONObject2.put("country", iMLocationMessage.getCountry());
            jSONObject.put("location", jSONObject2);
        } catch (JSONException e) {
            LogUtils.e("locationBodyStruct error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "remindBodyStruct");
        }
        String jSONObject3 = jSONObject.toString();
        AppMethodBeat.o(16022);
        return jSONObject3;
    }

    /**
     * str3 must be a JSON array string. A null or malformed list aborts the remaining puts, so
     * "from" is missing from the logged, partial result.
     */
    private static String assembleXmppRemindMessageBody(String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 21304, new Class[]{String.class, String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16018);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("btype", MessageType.REMIND.getValue());
            jSONObject.put("body", str);
            // Keep "uid" as a real array, because the parser reads it with getJSONArray and fails
            // on a string.
            jSONObject.put("uid", new JSONArray(str3));
            jSONObject.put("from", str2);
        } catch (JSONException e) {
            LogUtils.e("assembleXmppRemindMessageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppRemindMessageBody");
        }
        String jSONObject2 = jSONObject.toString();
        AppMethodBeat.o(16018);
        return jSONObject2;
    }

    /**
     * "ext" is embedded as an object only when it parses. Any failure, including runtime
     * exceptions from getters, is logged and the partially filled object is returned.
     */
    private static String assembleXmppVideoMessageBody(IMVideoMessage iMVideoMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMVideoMessage}, null, changeQuickRedirect, true, 21299, new Class[]{IMVideoMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16010);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", iMVideoMessage.getTitle());
            if (!TextUtils.isEmpty(iMVideoMessage.getExt())) {
                try {
                    jSONObject.put("ext", new JSONObject(iMVideoMessage.getExt()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("filename", iMVideoMessage.getFileName());
            jSONObject2.put("duration", iMVideoMessage.getDuration());
            jSONObject2.put("cover", iMVideoMessage.getCover());
            jSONObject2.put("secret", iMVideoMessage.getSecret());
            jSONObject2.put("url", iMVideoMessage.getUrl());
            jSONObject2.put("size", iMVideoMessage.getSize());
            jSONObject2.put("width", iMVideoMessage.getVideoWidth());
            jSONObject2.put("height", iMVideoMessage.getVideoHeight());
            jSONObject2.put("filePath", iMVideoMessage.getPath());
            jSONObject2.put("coverPath", iMVideoMessage.getCoverPath());
            jSONObject.put("video", jSONObject2);
        } catch (Exception e2) {
            LogUtils.e("assembleXmppVideoMEssageBody error; message = " + e2.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e2, "assembleXmppVideoMEssageBody");
        }
        String jSONObject3 = jSONObject.toString();
        AppMethodBeat.o(16010);
        return jSONObject3;
    }

    /**
     * Receive-side counterpart of the custom-message rewrite. It switches the CBZ09 ext.url to
     * ".amr" and returns the input unchanged on any JSON error, including a missing "ext" object.
     */
    private static String convertSpeechBody(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21307, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16029);
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (TextUtils.equals("CBZ09", jSONObject.optString("action", ""))) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("ext");
                jSONObject2.put("url", assembleAudioUrl(jSONObject2.optString("url"), ".amr"));
                String jSONObject3 = jSONObject.toString();
                AppMethodBeat.o(16029);
                return jSONObject3;
            }
            AppMethodBeat.o(16029);
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(16029);
            return str;
        }
    }

    public static IMMessageContent getIMMessageContent(String str, String str2) {
        String remindUserList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 21311, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (IMMessageContent) proxy.result;
        }
        AppMethodBeat.i(16053);
        String str3 = str;
        // An empty or null type yields null content. An empty body is still parsed, and for the
        // JSON types it ends in the unsupported fallback below.
        if (TextUtils.isEmpty(str2)) {
            AppMethodBeat.o(16053);
            return null;
        }
        IMMessageContent iMMessageContent = null;
        try {
            // Types -1 and any unlisted code, for example 42 or 1010, become IMUnSupportMessage
            // carrying the raw body and the code. Known codes are 0 to 7, 9, 1001 to 1008 and 1021
            // to 1023.
            int intValue = Integer.valueOf(str2).intValue();
            if (intValue != -1) {
                if (intValue != 9) {
                    String str4 = "";
                    if (intValue != 1007) {
                        switch (intValue) {
                            case 0:
                                iMMessageContent = IMTextMessage.obtain(str);
                                break;
                            case 1:
                                JSONObject jSONObject = new JSONObject(str);
                                iMMessageContent = new IMImageMessage();
                                ((IMImageMessage) iMMessageContent).setImageUrl(jSONObject.optString("url", str4));
                                ((IMImageMessage) iMMessageContent).setThumbUrl(jSONObject.optString("thumbUrl", str4));
                                ((IMImageMessage) iMMessageContent).setThumbPath(jSONObject.optString("thumbPath", str4));
                                ((IMImageMessage) iMMessageContent).setImagePath(jSONObject.optString("imagePath", str4));
                                ((IMImageMessage) iMMessageContent).setThumbWidth(jSONObject.optInt("width", 240));
                                ((IMImageMessage) iMMessageContent).setThumbHeight(jSONObject.optInt("height", 240));
                                ((IMImageMessage) iMMessageContent).setExt(jSONObject.optString("ext"));
                                break;
                            case 2:
                                JSONObject jSONObject2 = new JSONObject(str);
                                // The card kind stored under "type" on send is not read back. An
                                // empty string is passed in its place.
                                iMMessageContent = IMCardMessage.obtain(jSONObject2.optString("title", str4), jSONObject2.optString("desc", str4), jSONObject2.optString("avatar", str4), jSONObject2.optString("url", str4), "", jSONObject2.optString("ext", str4));
                                break;
                            case 3:
                                JSONObject jSONObject3 = new JSONObject(str);
                                // A body without the expected nested object returns null instead
                                // of falling back to an unsupported message. getJSONObject throws
                                // rather than returning null, so a non-object "video" goes to the
                                // outer catch.
                                if (jSONObject3.has("video")) {
                                    JSONObject jSONObject4 = jSONObject3.getJSONObject("video");
                                    if (jSONObject4 != null) {
                                        IMVideoMessage obtain = IMVideoMessage.obtain(jSONObject3.optString("title", str4), jSONObject4.optString("filePath", str4), jSONObject4.optString("coverPath", str4), jSONObject4.optInt("duration", 0), jSONObject3.optString("ext", str4));
                                        obtain.setUrl(jSONObject4.optString("url"));
                                        obtain.setSize(jSONObject4.optLong("size", 0));
                                        obtain.setVideoWidth(jSONObject4.optInt("width", 0));
                                        obtain.setVideoHeight(jSONObject4.optInt("height", 0));
                                        obtain.setFileName(jSONObject4.optString("filename", str4));
                                        obtain.setCover(jSONObject4.optString("cover", str4));
                                        iMMessageContent = obtain;
                                        break;
                                    } else {
                                        AppMethodBeat.o(16053);
                                        return null;
                                    }
                                } else {
                                    AppMethodBeat.o(16053);
                                    return null;
                                }
                            case 4:
                                JSONObject jSONObject5 = new JSONObject(str);
                                if (jSONObject5.has("audio")) {
                                    JSONObject jSONObject6 = jSONObject5.getJSONObject("audio");
                                    if (jSONObject6 != null) {
                                        IMAudioMessage obtain2 = IMAudioMessage.obtain(jSONObject5.optString("title", str4), jSONObject6.optString("path", str4), jSONObject6.optInt("duration", 0), jSONObject6.optString("secret", str4), jSONObject5.optString("ext", str4));
                                        // Incoming audio URLs have their extension switched to
                                        // ".amr". For example, "a/b.aac" becomes "a/b.amr".
                                        obtain2.setUrl(assembleAudioUrl(jSONObject6.optString("url"), ".amr"));
                                        obtain2.setSize(jSONObject6.optLong("size", 0));
                                        obtain2.setFileName(jSONObject6.optString("filename", str4));
                                        iMMessageContent = obtain2;
                                        break;
                                    } else {
                                        AppMethodBeat.o(16053);
                                        return null;
                                    }
                                } else {
                                    AppMethodBeat.o(16053);
                                    return null;
                                }
                            case 5:
                                JSONObject jSONObject7 = new JSONObject(str);
                                if (jSONObject7.has("file")) {
                                    JSONObject optJSONObject = jSONObject7.optJSONObject("file");
                                    if (optJSONObject != null) {
                                        iMMessageContent = new IMFileMessage();
                                        ((IMFileMessage) iMMessageContent).setFileName(optJSONObject.optString("filename", str4));
                                        ((IMFileMessage) iMMessageContent).setFilePath(optJSONObject.optString("filePath", str4));
                                        ((IMFileMessage) iMMessageContent).setFileSize(optJSONObject.optLong("size", -1));
                                        ((IMFileMessage) iMMessageContent).setFileUrl(optJSONObject.optString("url", str4));
                                        ((IMFileMessage) iMMessageContent).setFileTitle(jSONObject7.optString("title"));
                                        ((IMFileMessage) iMMessageContent).setExt(jSONObject7.optString("ext"));
                                        break;
                                    } else {
                                        AppMethodBeat.o(16053);
                                        return null;
                                    }
                                } else {
                                    AppMethodBeat.o(16053);
                                    return null;
                                }
                            case 6:
                                JSONObject jSONObject8 = new JSONObject(str);
                                if (jSONObject8.has("location")) {
                                    JSONObject jSONObject9 = jSONObject8.getJSONObject("location");
                                    if (jSONObject9 != null) {
                                        // Older bodies may carry the coordinate type under "coolType".
                                        String optString = jSONObject9.optString("cooType", "0");
                                        if (TextUtils.isEmpty(optString) || "0".equals(optString)) {
                                            optString = jSONObject9.optString("coolType");
                                        }
                                        iMMessageContent = IMLocationMessage.obtain(jSONObject9.optDouble("lng", 0.0d), jSONObject9.optDouble("lat", 0.0d), optString, jSONObject9.optString("address", ""), jSONObject9.optString("country", str4));
                                        ((IMLocationMessage) iMMessageContent).setExt(jSONObject8.optString("ext", str4));
                                        ((IMLocationMessage) iMMessageContent).setTitle(jSONObject8.optString("title", str4));
                                        ((IMLocationMessage) iMMessageContent).setThumburl(jSONObject9.optString("thumburl", str4));
                                        ((IMLocationMessage) iMMessageContent).setPoiname(jSONObject9.optString("poiname", str4));
                                        ((IMLocationMessage) iMMessageContent).setCity(jSONObject9.optString("city", str4));
                                        break;
                                    } else {
                                        AppMethodBeat.o(16053);
                                        return null;
                                    }
                                } else {
                                    AppMethodBeat.o(16053);
                                    return null;
                                }
                            case 7:
                                str3 = convertSpeechBody(str);
                                iMMessageContent = IMCustomMessage.obtain(str3);
                                break;
                            default:
                                switch (intValue) {
                                    case 1001:
                                        iMMessageContent = IMSystemMessage.obtain(str, MessageType.MUC_INVITE);
                                        break;
                                    case 1002:
                                        iMMessageContent = IMSystemMessage.obtain(str, MessageType.MUC_QUIT);
                                        break;
                                    case 1003:
                                        iMMessageContent = IMSystemMessage.obtain(str, MessageType.MUC_KICK);
                                        break;
                                    case 1004:
                                        iMMessageContent = IMSystemMessage.obtain(str, MessageType.MUC_CONFIG);
                                        break;
                                    case 1005:
                                        iMMessageContent = IMSystemMessage.obtain(str, MessageType.MUC_USER_CONFIG);
                                        break;
                                    case 1006:
                                        iMMessageContent = IMSystemMessage.obtain(str, MessageType.MUC_DIMISS);
                                        break;
                                    case 1008:
                                        iMMessageContent = IMSystemMessage.obtain(str, MessageType.OFFSITE_LOGIN);
                                        break;
                                    default:
                                        switch (intValue) {
                                            case 1021:
                                                iMMessageContent = IMSystemMessage.obtain(str, MessageType.MAM_READ);
                                                break;
                                            case 1022:
                                                iMMessageContent = IMSystemMessage.obtain(str, MessageType.MUC_READ);
                                                break;
                                            case 1023:
                                                iMMessageContent = IMSystemMessage.obtain(str, MessageType.MAM_RECEIPT);
                                                break;
                                            default:
                                                iMMessageContent = assembleUnSupportMessageContent(str, intValue);
                                                break;
                                        }
                                }
                        }
                    } else {
                        // A custom system message that fails to parse yields no content.
                        try {
                            JSONObject jSONObject10 = new JSONObject(str);
                            JSONObject optJSONObject2 = jSONObject10.optJSONObject("ext");
                            if (optJSONObject2 != null) {
                                str4 = optJSONObject2.toString();
                            } else {
                                str4 = jSONObject10.optString("ext", "");
                            }
                            iMMessageContent = IMCustomSysMessage.obtain(jSONObject10.optString("title", ""), jSONObject10.optString("action", ""), str4, jSONObject10.optBoolean("isPresent", false), jSONObject10.optString("see"), jSONObject10.optString("sid"));
                        } catch (Exception unused) {
                            iMMessageContent = null;
                        }
                    }
                } else {
                    JSONObject jSONObject11 = new JSONObject(str);
                    // getJSONArray throws when "uid" is missing or not an array, so the null
                    // branch below is never taken. A remind body without "uid" drops into the
                    // outer catch and becomes an unsupported message.
                    JSONArray jSONArray2 = jSONObject11.getJSONArray("uid");
                    if (jSONArray2 != null) {
                        remindUserList = jSONArray2.toString();
                    } else {
                        remindUserList = null;
                    }
                    iMMessageContent = IMRemindMessage.obtain(jSONObject11.optString("body", ""), jSONObject11.optString("from", ""), remindUserList);
                }
            } else {
                iMMessageContent = assembleUnSupportMessageContent(str, intValue);
            }
        } catch (NumberFormatException e) {
            CTChatLogWriteUtil.logExceptionMessage(e, "toCTChatMessageBody");
            iMMessageContent = null;
        } catch (Exception e2) {
            // Any failure other than a bad type string, such as malformed JSON in a known type,
            // falls back to an unsupported-message wrapper around the body. str3 is used instead
            // of str so that a type-7 body already rewritten by convertSpeechBody is kept.
            // Integer.valueOf is safe to repeat here because a bad str2 would already have been
            // caught as NumberFormatException.
            iMMessageContent = assembleUnSupportMessageContent(str3, Integer.valueOf(str2).intValue());
            CTChatLogWriteUtil.logExceptionMessage(e2, "toCTChatMessageBody");
        }
        AppMethodBeat.o(16053);
        return iMMessageContent;
    }

    /**
     * Returns null for a null message or an unrecognized content class. For text, z selects
     * getText() over getContent(). Any exception is logged and also gives null.
     */
    public static String getXmppMessageBody(IMMessage iMMessage, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21298, new Class[]{IMMessage.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16009);
        String str = null;
        try {
            if (iMMessage != null) {
                IMMessageContent content = iMMessage.getContent();
                // The instanceof order matters if any of these classes subclass another, because
                // the first match wins. Keep getXmppMessageType and stringVaueOfMsgType in the
                // same order.
                if (content instanceof IMTextMessage) {
                    if (z) {
                        str = ((IMTextMessage) content).getText();
                    } else {
                        str = ((IMTextMessage) content).getContent();
                    }
                } else if (content instanceof IMImageMessage) {
                    str = assembleXmppImageMessageBody(((IMImageMessage) content).getImageUrl(), ((IMImageMessage) content).getThumbUrl(), ((IMImageMessage) content).getThumbPath(), ((IMImageMessage) content).getImagePath(), ((IMImageMessage) content).getThumbWidth(), ((IMImageMessage) content).getThumbHeight(), ((IMImageMessage) content).getExt());
                } else if (content instanceof IMCardMessage) {
                    // The card kind is always sent as the fixed label "推荐".
                    str = assembleXmppCardMessageBody(((IMCardMessage) content).getImageUrl(), ((IMCardMessage) content).getTitle(), ((IMCardMessage) content).getContent(), "推荐", ((IMCardMessage) content).getClickUrl(), ((IMCardMessage) content).getExt());
                } else if (content instanceof IMRemindMessage) {
                    str = assembleXmppRemindMessageBody(((IMRemindMessage) content).getContent(), ((IMRemindMessage) content).getSenderNickName(), ((IMRemindMessage) content).getRemindUserList());
                } else if (content instanceof IMCustomMessage) {
                    str = assembleXmppCustomMessageBody((IMCustomMessage) content, z);
                } else if (content instanceof IMLocationMessage) {
                    str = assembleXmppLocationMessageBody((IMLocationMessage) content);
                } else if (content instanceof IMAudioMessage) {
                    str = assembleXmppAudioMessageBody((IMAudioMessage) content, z);
                } else if (content instanceof IMCustomSysMessage) {
                    str = assembleXmppCustomSysMessageBody((IMCustomSysMessage) content);
                } else if (content instanceof IMSystemMessage) {
                    str = ((IMSystemMessage) content).getContent();
                } else if (content instanceof IMUnSupportMessage) {
                    str = ((IMUnSupportMessage) content).getContent();
                } else if (content instanceof IMFileMessage) {
                    str = assembleXmppFileMessageBody((IMFileMessage) content);
                } else if (content instanceof IMVideoMessage) {
                    str = assembleXmppVideoMessageBody((IMVideoMessage) content);
                }
            }
        } catch (Exception e) {
            LogUtils.e("getXmppMessageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "getXmppMessageBody");
        }
        AppMethodBeat.o(16009);
        return str;
    }

    /**
     * Returns "" for null or unmatched content. IMSystemMessage and IMUnSupportMessage are not
     * listed, so they also give "".
     */
    public static String getXmppMessageType(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21300, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16011);
        // The empty prefix turns the int type value into its decimal string, for example "" + 7
        // gives "7".
        String str = "";
        if (iMMessage != null) {
            IMMessageContent content = iMMessage.getContent();
            if (content instanceof IMTextMessage) {
                str = str + MessageType.TEXT.getValue();
            } else if (content instanceof IMImageMessage) {
                str = str + MessageType.IMAGE.getValue();
            } else if (content instanceof IMCardMessage) {
                str = str + MessageType.MIXED.getValue();
            } else if (content instanceof IMRemindMessage) {
                str = str + MessageType.REMIND.getValue();
            } else if (content instanceof IMCustomMessage) {
                str = str + MessageType.CUSTOM.getValue();
            } else if (content instanceof IMLocationMessage) {
                str = str + MessageType.LOCATION.getValue();
            } else if (content instanceof IMAudioMessage) {
                str = str + MessageType.AUDIO.getValue();
            } else if (content instanceof IMCustomSysMessage) {
                str = str + MessageType.SYS_CUSTOM.getValue();
            } else if (content instanceof IMFileMessage) {
                str = str + MessageType.FILE.getValue();
            } else if (content instanceof IMVideoMessage) {
                str = str + MessageType.VIDEO.getValue();
            }
        }
        AppMethodBeat.o(16011);
        return str;
    }

    public static boolean isOtherRevokeMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21317, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16075);
        // iMMessage must not be null. There is no null check here, unlike in isRevokeMessage.
        if (iMMessage.getMessageDirection() != MessageDirection.RECEIVE || iMMessage.getReceivedStatus() != MessageReceivedStatus.OTHER_REVOKE) {
            AppMethodBeat.o(16075);
            return false;
        }
        AppMethodBeat.o(16075);
        return true;
    }

    /**
     * getXmppMessageType never yields a system type, so this is true only if one of the listed
     * MessageType values is 1023. A non-numeric type value would throw NumberFormatException.
     */
    public static boolean isRecieptsMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21314, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16069);
        if (iMMessage == null) {
            AppMethodBeat.o(16069);
            return false;
        }
        String xmppMessageType = getXmppMessageType(iMMessage);
        if (TextUtils.isEmpty(xmppMessageType) || Integer.valueOf(xmppMessageType).intValue() != 1023) {
            AppMethodBeat.o(16069);
            return false;
        }
        AppMethodBeat.o(16069);
        return true;
    }

    /**
     * The three checks are tried in order and the first match wins. The null check here covers the
     * helpers, which do not check for null themselves.
     */
    public static boolean isRevokeMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21315, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16071);
        if (iMMessage == null) {
            AppMethodBeat.o(16071);
            return false;
        } else if (isOtherRevokeMessage(iMMessage)) {
            AppMethodBeat.o(16071);
            return true;
        } else if (isSelfRevokeMessage(iMMessage)) {
            AppMethodBeat.o(16071);
            return true;
        } else if (isSystemRevokeMessage(iMMessage)) {
            AppMethodBeat.o(16071);
            return true;
        } else {
            AppMethodBeat.o(16071);
            return false;
        }
    }

    public static boolean isSelfRevokeMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21316, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16072);
        if (iMMessage.getMessageDirection() != MessageDirection.SEND || iMMessage.getSendStatus() != MessageSendStatus.SELF_REVOKE) {
            AppMethodBeat.o(16072);
            return false;
        }
        AppMethodBeat.o(16072);
        return true;
    }

    /**
     * Ignores direction, so both sent and received messages can count as system-revoked.
     */
    public static boolean isSystemRevokeMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21318, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16078);
        if (iMMessage.getReceivedStatus() != MessageReceivedStatus.SYSTEM_REVOKE) {
            AppMethodBeat.o(16078);
            return false;
        }
        AppMethodBeat.o(16078);
        return true;
    }

    /**
     * Returns the wire type code for a message, the inverse of the switch in getIMMessageContent.
     * Null message, null content or an unknown class give "-1".
     */
    public static String stringVaueOfMsgType(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21313, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16067);
        if (iMMessage == null) {
            AppMethodBeat.o(16067);
            return "-1";
        }
        IMMessageContent content = iMMessage.getContent();
        if (content == null) {
            AppMethodBeat.o(16067);
            return "-1";
        } else if (content instanceof IMCustomSysMessage) {
            AppMethodBeat.o(16067);
            return "1007";
        } else if (content instanceof IMSystemMessage) {
            // System types outside the listed codes keep the UNKNOW value. 1023 is among them, so
            // a receipt does not map back to "1023" here.
            String str = "" + MessageType.UNKNOW.getValue();
            int value = ((IMSystemMessage) content).getType().getValue();
            if (value != 1021) {
                if (value != 1022) {
                    switch (value) {
                        case 1001:
                            str = "1001";
                            break;
                        case 1002:
                            str = "1002";
                            break;
                        case 1003:
                            str = "1003";
                            break;
                        case 1004:
                            str = "1004";
                            break;
                        case 1005:
                            str = "1005";
                            break;
                        case 1006:
                            str = "1006";
                            break;
                        case 1007:
                            str = "1007";
                            break;
                        case 1008:
                            str = "1008";
                            break;
                    }
                } else {
                    str = "1022";
                }
            } else {
                str = "1021";
            }
            AppMethodBeat.o(16067);
            return str;
        } else if (content instanceof IMTextMessage) {
            AppMethodBeat.o(16067);
            return "0";
        } else if (content instanceof IMImageMessage) {
            AppMethodBeat.o(16067);
            return "1";
        } else if (content instanceof IMCardMessage) {
            AppMethodBeat.o(16067);
            return "2";
        } else if (content instanceof IMAudioMessage) {
            AppMethodBeat.o(16067);
            return "4";
        } else if (content instanceof IMLocationMessage) {
            AppMethodBeat.o(16067);
            return "6";
        } else if (content instanceof IMCustomMessage) {
            AppMethodBeat.o(16067);
            return "7";
        } else if (content instanceof IMRemindMessage) {
            AppMethodBeat.o(16067);
            return "9";
        } else if (content instanceof IMFileMessage) {
            AppMethodBeat.o(16067);
            return "5";
        } else if (content instanceof IMVideoMessage) {
            AppMethodBeat.o(16067);
            return "3";
        } else {
            AppMethodBeat.o(16067);
            return "-1";
        }
    }

    /**
     * True only for the three revoke values of MessageStatus, and false for any other status
     * value.
     */
    public static boolean isRevokeMessage(int i) {
        boolean z = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 21319, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16080);
        if (i != MessageStatus.MINEREVOKE.getValue() && i != MessageStatus.OTHERREVOKE.getValue() && i != MessageStatus.SYSTEMREVOKE.getValue()) {
            z = false;
        }
        AppMethodBeat.o(16080);
        return z;
    }
}
