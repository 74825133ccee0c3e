/*
 * Translates between IM message content objects and their string bodies and numeric type codes.
 * getIMMessageContent parses a body and a type string into the matching content class.
 * getXmppMessageBody, getXmppMessageType and stringVaueOfMsgType go the other way, and the private
 * assemble helpers write the same keys the parser reads back. Audio URLs get a ".aac" extension
 * when a body is built for sending and an ".amr" extension when it is parsed, both through
 * assembleAudioUrl. The revoke and receipt predicates classify a message by its direction,
 * statuses or type string, and the only shared state is the static changeQuickRedirect.
 */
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

public class MessageUtil {
    /**
     * Passed as the redirect argument of every PatchProxy.proxy call in this class. Each call here
     * pairs it with a distinct numeric id and a Class array matching the method's parameters, so a
     * changed signature must change that array too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Replaces the file extension of the given url with the given suffix.
    private static String assembleAudioUrl(String url, String suffix) {
        int lastIndexOf;
        // When the proxy result reports isSupported, its result is cast and returned in place of
        // everything below. This check runs before AppMethodBeat.i, so that early return needs no
        // matching o call. The same prologue opens every method in the class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, suffix}, null, changeQuickRedirect, true, 21310, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the method with the same id. Every return
        // after i is preceded by o with that id, and any new exit path has to do the same to keep
        // the pair balanced.
        AppMethodBeat.i(16047);
        // TextUtils.isEmpty covers both null and "", and either one is handed back unchanged, so
        // callers can get null back.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(16047);
            return url;
        }
        lastIndexOf = url.lastIndexOf(".");
        // Requiring an index above zero leaves a url unchanged when it has no dot, or when its
        // only dot is the first character. Example: "voice/a.amr" with ".aac" is cut at index 7 to
        // "voice/a" and comes back as "voice/a.aac", while "voice/a" is returned as is.
        if (lastIndexOf > 0) {
            url = url.substring(0, lastIndexOf) + suffix;
        }
        AppMethodBeat.o(16047);
        return url;
    }

    /**
     * Wraps the raw body and its numeric type without parsing either. getIMMessageContent uses it
     * for type -1, for codes it does not handle and for known codes whose body fails to parse.
     * getXmppMessageBody returns the wrapper's getContent() as its body.
     */
    private static IMUnSupportMessage assembleUnSupportMessageContent(String content, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content, new Integer(type)}, null, changeQuickRedirect, true, 21312, new Class[]{String.class, Integer.TYPE});
        if (proxy.isSupported) {
            return (IMUnSupportMessage) proxy.result;
        }
        AppMethodBeat.i(16055);
        IMUnSupportMessage obtain = IMUnSupportMessage.obtain(content, type);
        AppMethodBeat.o(16055);
        return obtain;
    }

    /**
     * When isSend is true the URL extension becomes ".aac". Otherwise the stored URL is written as is.
     * A JSON failure is logged and whatever fields were set so far are returned.
     */
    public static String assembleXmppAudioMessageBody(IMAudioMessage iMAudioMessage, boolean isSend) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMAudioMessage, new Byte(isSend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21309, new Class[]{IMAudioMessage.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16045);
        // Builds the layout that case 4 of getIMMessageContent reads back. title and ext sit at
        // the top level, with ext written as a plain string rather than a nested object. filename,
        // url, duration, size, secret and path go inside the nested "audio" object.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", iMAudioMessage.getTitle());
            jSONObject.put("ext", iMAudioMessage.getExt());
            JSONObject audioJson = new JSONObject();
            audioJson.put("filename", iMAudioMessage.getFileName());
            if (!isSend) {
                audioJson.put("url", iMAudioMessage.getUrl());
            } else {
                // Example: a stored url "voice/a.amr" is written as "voice/a.aac". An empty url
                // passes through assembleAudioUrl unchanged.
                audioJson.put("url", assembleAudioUrl(iMAudioMessage.getUrl(), ".aac"));
            }
            audioJson.put("duration", iMAudioMessage.getDuration());
            audioJson.put("size", iMAudioMessage.getSize());
            audioJson.put("secret", iMAudioMessage.getSecret());
            audioJson.put("path", iMAudioMessage.getPath());
            jSONObject.put("audio", audioJson);
        } catch (JSONException e) {
            LogUtils.e("assembleXmppAudioMessageBody error; message = " + e.getMessage() + "& isSend = " + isSend);
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppAudioMessageBody");
        }
        // The catch does not return, so a failed put still yields a string holding the keys
        // written before it, never null.
        String body = jSONObject.toString();
        AppMethodBeat.o(16045);
        return body;
    }

    private static String assembleXmppCardMessageBody(String avatarUrl, String title, String desc, String cardType, String clickUrl, String ext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avatarUrl, title, desc, cardType, clickUrl, ext}, null, changeQuickRedirect, true, 21301, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16012);
        JSONObject jSONObject = new JSONObject();
        try {
            // A non-empty ext is nested as a JSON object. If it is not valid object text, the
            // inner catch drops it and the card's other fields are still written. Case 2 of
            // getIMMessageContent reads ext back with optString, which gives the nested object's
            // text.
            if (!TextUtils.isEmpty(ext)) {
                try {
                    jSONObject.put("ext", new JSONObject(ext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The body carries its own btype, MIXED's value, next to the card fields. Case 2 of
            // the parser does not read it, since it selects the card branch from the separate type
            // code.
            jSONObject.put("btype", MessageType.MIXED.getValue());
            jSONObject.put("title", title);
            jSONObject.put("desc", desc);
            jSONObject.put("avatar", avatarUrl);
            jSONObject.put("url", clickUrl);
            // cardType receives the fixed literal that getXmppMessageBody passes in. Case 2 of the
            // parser reads no "type" key.
            jSONObject.put("type", cardType);
        } catch (JSONException e) {
            LogUtils.e("assembleXmppCardMessageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppCardMessageBody");
        }
        String body = jSONObject.toString();
        AppMethodBeat.o(16012);
        return body;
    }

    /**
     * For sending (isSend true) with action "CBZ09", ext.url gets ".aac", mirroring convertSpeechBody,
     * which applies ".amr" on receive. A body that is not JSON, or a CBZ09 body without an "ext"
     * object, is logged and sent unchanged. A null message or null content gives "".
     */
    private static String assembleXmppCustomMessageBody(IMCustomMessage iMCustomMessage, boolean isSend) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMCustomMessage, new Byte(isSend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21306, new Class[]{IMCustomMessage.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16026);
        // A null message leaves content null, skips the rewrite and ends as "", so this method
        // does not return null for it.
        String content = iMCustomMessage != null ? iMCustomMessage.getContent() : null;
        if (iMCustomMessage != null && isSend) {
            try {
                JSONObject jSONObject = new JSONObject(content);
                // optString defaults to "", so a body without an action never matches and is
                // returned as it was stored.
                if (TextUtils.equals("CBZ09", jSONObject.optString("action", ""))) {
                    JSONObject extJson = jSONObject.getJSONObject("ext");
                    extJson.put("url", assembleAudioUrl(extJson.optString("url"), ".aac"));
                    // Example: {"action":"CBZ09","ext":{"url":"v/a.amr"}} comes out with ext.url
                    // "v/a.aac". An ext without a url gains url "". content is replaced only after
                    // the put succeeds, so any failure keeps the original text.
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

    private static String assembleXmppCustomSysMessageBody(IMCustomSysMessage iMCustomSysMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMCustomSysMessage}, null, changeQuickRedirect, true, 21308, new Class[]{IMCustomSysMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16038);
        // Every step, the final toString included, sits inside the try, and the catch returns "".
        // Any JSON failure therefore discards the whole body instead of returning the keys written
        // so far, which differs from the other builders.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("title", iMCustomSysMessage.getTitle());
            if (!TextUtils.isEmpty(iMCustomSysMessage.getExt())) {
                // ext must be JSON object text here. Anything else throws, and the catch below
                // turns the whole body into "". Case 1007 of getIMMessageContent turns the nested
                // object back into text.
                jSONObject.put("ext", new JSONObject(iMCustomSysMessage.getExt()));
            }
            jSONObject.put("isPresent", iMCustomSysMessage.isPresent());
            jSONObject.put("action", iMCustomSysMessage.getAction());
            String see = iMCustomSysMessage.getSee();
            // see and sid are written only when non-empty. The parser reads both with optString,
            // so an omitted key comes back as "".
            if (!TextUtils.isEmpty(see)) {
                jSONObject.put("see", see);
            }
            String sid = iMCustomSysMessage.getSid();
            if (!TextUtils.isEmpty(sid)) {
                jSONObject.put("sid", sid);
            }
            String body = jSONObject.toString();
            AppMethodBeat.o(16038);
            return body;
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
        // Builds the layout that case 5 of getIMMessageContent reads back: title and ext at the
        // top level, and filename, filePath, url and size inside "file". On parse, a missing size
        // becomes -1.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", iMFileMessage.getFileTitle());
            jSONObject.put("ext", iMFileMessage.getExt());
            JSONObject fileJson = new JSONObject();
            fileJson.put("filename", iMFileMessage.getFileName());
            fileJson.put("filePath", iMFileMessage.getFilePath());
            fileJson.put("url", iMFileMessage.getFileUrl());
            fileJson.put("size", iMFileMessage.getFileSize());
            jSONObject.put("file", fileJson);
        } catch (JSONException e) {
            LogUtils.e("assembleXmppFileMEssageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppFileMEssageBody");
        }
        String body = jSONObject.toString();
        AppMethodBeat.o(16014);
        return body;
    }

    /**
     * width and height hold the image's thumb dimensions. The parser falls back to 240 for either
     * one when its key is missing. ext is handled as in the card body and nested only when it
     * parses as an object.
     */
    private static String assembleXmppImageMessageBody(String url, String thumbUrl, String thumbPath, String imagePath, int width, int height, String ext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, thumbUrl, thumbPath, imagePath, new Integer(width), new Integer(height), ext}, null, changeQuickRedirect, true, 21302, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16013);
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(ext)) {
                try {
                    jSONObject.put("ext", new JSONObject(ext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // btype carries IMAGE's value. Case 1 of the parser does not read it.
            jSONObject.put("btype", MessageType.IMAGE.getValue());
            jSONObject.put("url", url);
            jSONObject.put("thumbPath", thumbPath);
            jSONObject.put("imagePath", imagePath);
            jSONObject.put("thumbUrl", thumbUrl);
            jSONObject.put("width", width);
            jSONObject.put("height", height);
        } catch (JSONException e) {
            LogUtils.e("assembleXmppImageMessageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppImageMessageBody");
        }
        String body = jSONObject.toString();
        AppMethodBeat.o(16013);
        return body;
    }

    private static String assembleXmppLocationMessageBody(IMLocationMessage iMLocationMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMLocationMessage}, null, changeQuickRedirect, true, 21305, new Class[]{IMLocationMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16022);
        JSONObject jSONObject = new JSONObject();
        try {
            // Builds the layout that case 6 of getIMMessageContent reads back. title and ext sit
            // at the top level, with ext as a plain string. Coordinates, coordinate type,
            // thumbnail url, address, poi name, city and country go inside "location".
            jSONObject.put("title", iMLocationMessage.getTitle());
            jSONObject.put("ext", iMLocationMessage.getExt());
            JSONObject locationJson = new JSONObject();
            locationJson.put("lng", iMLocationMessage.getLng());
            locationJson.put("lat", iMLocationMessage.getLat());
            locationJson.put("cooType", iMLocationMessage.getCooType());
            locationJson.put("thumburl", iMLocationMessage.getThumburl());
            locationJson.put("address", iMLocationMessage.getAddress());
            locationJson.put("poiname", iMLocationMessage.getPoiname());
            locationJson.put("city", iMLocationMessage.getCity());
            locationJson.put("country", iMLocationMessage.getCountry());
            jSONObject.put("location", locationJson);
        } catch (JSONException e) {
            LogUtils.e("locationBodyStruct error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "remindBodyStruct");
        }
        String body = jSONObject.toString();
        AppMethodBeat.o(16022);
        return body;
    }

    /**
     * remindUserList must be a JSON array string. A null or malformed list aborts the remaining puts, so
     * "from" is missing from the logged, partial result.
     */
    private static String assembleXmppRemindMessageBody(String content, String senderNickName, String remindUserList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content, senderNickName, remindUserList}, null, changeQuickRedirect, true, 21304, new Class[]{String.class, String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16018);
        JSONObject jSONObject = new JSONObject();
        try {
            // Example: a remindUserList of ["u1","u2"] is stored as a real JSON array under "uid".
            // Case 9 of getIMMessageContent turns that array back into text with
            // JSONArray.toString.
            jSONObject.put("btype", MessageType.REMIND.getValue());
            jSONObject.put("body", content);
            jSONObject.put("uid", new JSONArray(remindUserList));
            jSONObject.put("from", senderNickName);
        } catch (JSONException e) {
            LogUtils.e("assembleXmppRemindMessageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppRemindMessageBody");
        }
        String body = jSONObject.toString();
        AppMethodBeat.o(16018);
        return body;
    }

    private static String assembleXmppVideoMessageBody(IMVideoMessage iMVideoMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMVideoMessage}, null, changeQuickRedirect, true, 21299, new Class[]{IMVideoMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16010);
        JSONObject jSONObject = new JSONObject();
        // This catch takes any Exception, not only JSONException. A getter that throws therefore
        // also leaves a partial body holding the keys put so far. ext is nested only when it
        // parses as an object, as in the card body.
        try {
            jSONObject.put("title", iMVideoMessage.getTitle());
            if (!TextUtils.isEmpty(iMVideoMessage.getExt())) {
                try {
                    jSONObject.put("ext", new JSONObject(iMVideoMessage.getExt()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            JSONObject videoJson = new JSONObject();
            videoJson.put("filename", iMVideoMessage.getFileName());
            videoJson.put("duration", iMVideoMessage.getDuration());
            videoJson.put("cover", iMVideoMessage.getCover());
            videoJson.put("secret", iMVideoMessage.getSecret());
            videoJson.put("url", iMVideoMessage.getUrl());
            videoJson.put("size", iMVideoMessage.getSize());
            videoJson.put("width", iMVideoMessage.getVideoWidth());
            videoJson.put("height", iMVideoMessage.getVideoHeight());
            // filePath and coverPath are the local paths that case 3 of the parser passes into
            // IMVideoMessage.obtain, together with title, duration and ext.
            videoJson.put("filePath", iMVideoMessage.getPath());
            videoJson.put("coverPath", iMVideoMessage.getCoverPath());
            jSONObject.put("video", videoJson);
        } catch (Exception e) {
            LogUtils.e("assembleXmppVideoMEssageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppVideoMEssageBody");
        }
        String body = jSONObject.toString();
        AppMethodBeat.o(16010);
        return body;
    }

    /**
     * Receive-side counterpart of the send rewrite in assembleXmppCustomMessageBody. Only a body
     * whose action is "CBZ09" and that has an "ext" object gets its ext.url extension changed, for
     * example "v/a.aac" to "v/a.amr". Any other body, non-JSON text, or a CBZ09 body without ext
     * comes back unchanged.
     */
    private static String convertSpeechBody(String body) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{body}, null, changeQuickRedirect, true, 21307, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16029);
        try {
            JSONObject jSONObject = new JSONObject(body);
            if (TextUtils.equals("CBZ09", jSONObject.optString("action", ""))) {
                JSONObject extJson = jSONObject.getJSONObject("ext");
                extJson.put("url", assembleAudioUrl(extJson.optString("url"), ".amr"));
                String convertedBody = jSONObject.toString();
                AppMethodBeat.o(16029);
                return convertedBody;
            }
            AppMethodBeat.o(16029);
            return body;
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(16029);
            return body;
        }
    }

    /**
     * An empty or null type gives null, and so does a non-numeric type such as "abc", after it is
     * logged. Otherwise the code chooses the class. Type -1 and unknown codes become an
     * unsupported wrapper, 9 a remind message and 1007 a custom system message. Codes 0 to 7 give
     * text, image, card, video, audio, file, location and custom messages, and 1001 to 1008 and
     * 1021 to 1023 give system messages. A known code other than 1007 whose body fails to parse
     * falls back to the unsupported wrapper.
     */
    public static IMMessageContent getIMMessageContent(String body, String type) {
        String remindUserList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{body, type}, null, changeQuickRedirect, true, 21311, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (IMMessageContent) proxy.result;
        }
        AppMethodBeat.i(16053);
        String fallbackBody = body;
        if (TextUtils.isEmpty(type)) {
            AppMethodBeat.o(16053);
            return null;
        }
        IMMessageContent iMMessageContent = null;
        try {
            // Integer.valueOf throws NumberFormatException for text such as "1.0", "abc" or a
            // number beyond int range. That exception is caught below and gives null.
            int intValue = Integer.valueOf(type).intValue();
            if (intValue != -1) {
                if (intValue != 9) {
                    // str4 is the "" default for the optString calls below. In the 1007 branch it
                    // is reassigned to hold the ext text.
                    String str4 = "";
                    if (intValue != 1007) {
                        switch (intValue) {
                            case 0:
                                // Text bodies are stored whole, with no JSON parsing.
                                iMMessageContent = IMTextMessage.obtain(body);
                                break;
                            case 1:
                                // A missing width or height defaults to 240, so an image body
                                // without size still gets a 240 by 240 thumb. ext is read with
                                // optString, which gives the nested object's text when the builder
                                // stored an object.
                                JSONObject imageBodyJson = new JSONObject(body);
                                iMMessageContent = new IMImageMessage();
                                ((IMImageMessage) iMMessageContent).setImageUrl(imageBodyJson.optString("url", str4));
                                ((IMImageMessage) iMMessageContent).setThumbUrl(imageBodyJson.optString("thumbUrl", str4));
                                ((IMImageMessage) iMMessageContent).setThumbPath(imageBodyJson.optString("thumbPath", str4));
                                ((IMImageMessage) iMMessageContent).setImagePath(imageBodyJson.optString("imagePath", str4));
                                ((IMImageMessage) iMMessageContent).setThumbWidth(imageBodyJson.optInt("width", 240));
                                ((IMImageMessage) iMMessageContent).setThumbHeight(imageBodyJson.optInt("height", 240));
                                ((IMImageMessage) iMMessageContent).setExt(imageBodyJson.optString("ext"));
                                break;
                            case 2:
                                // Card fields are read from title, desc, avatar, url and ext, each
                                // defaulting to "". btype and type are not read.
                                JSONObject cardBodyJson = new JSONObject(body);
                                iMMessageContent = IMCardMessage.obtain(cardBodyJson.optString("title", str4), cardBodyJson.optString("desc", str4), cardBodyJson.optString("avatar", str4), cardBodyJson.optString("url", str4), "", cardBodyJson.optString("ext", str4));
                                break;
                            case 3:
                                JSONObject videoBodyJson = new JSONObject(body);
                                // A body without a "video" key returns null rather than a content
                                // object. A "video" value that is not an object makes
                                // getJSONObject throw, and the final catch turns that into an
                                // unsupported wrapper.
                                if (videoBodyJson.has("video")) {
                                    JSONObject videoJson = videoBodyJson.getJSONObject("video");
                                    if (videoJson != null) {
                                        IMVideoMessage videoMessage = IMVideoMessage.obtain(videoBodyJson.optString("title", str4), videoJson.optString("filePath", str4), videoJson.optString("coverPath", str4), videoJson.optInt("duration", 0), videoBodyJson.optString("ext", str4));
                                        // url defaults to "", and size, width, height and duration
                                        // default to 0 when absent.
                                        videoMessage.setUrl(videoJson.optString("url"));
                                        videoMessage.setSize(videoJson.optLong("size", 0));
                                        videoMessage.setVideoWidth(videoJson.optInt("width", 0));
                                        videoMessage.setVideoHeight(videoJson.optInt("height", 0));
                                        videoMessage.setFileName(videoJson.optString("filename", str4));
                                        videoMessage.setCover(videoJson.optString("cover", str4));
                                        iMMessageContent = videoMessage;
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
                                // Same shape as video. A missing "audio" key gives null, and a
                                // non-object value throws into the unsupported fallback.
                                JSONObject audioBodyJson = new JSONObject(body);
                                if (audioBodyJson.has("audio")) {
                                    JSONObject audioJson = audioBodyJson.getJSONObject("audio");
                                    if (audioJson != null) {
                                        IMAudioMessage audioMessage = IMAudioMessage.obtain(audioBodyJson.optString("title", str4), audioJson.optString("path", str4), audioJson.optInt("duration", 0), audioJson.optString("secret", str4), audioBodyJson.optString("ext", str4));
                                        // The url's extension is swapped for ".amr": "voice/a.aac"
                                        // becomes "voice/a.amr". This reverses the ".aac" change
                                        // made when an audio body is built for sending.
                                        audioMessage.setUrl(assembleAudioUrl(audioJson.optString("url"), ".amr"));
                                        audioMessage.setSize(audioJson.optLong("size", 0));
                                        audioMessage.setFileName(audioJson.optString("filename", str4));
                                        iMMessageContent = audioMessage;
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
                                JSONObject fileBodyJson = new JSONObject(body);
                                if (fileBodyJson.has("file")) {
                                    // optJSONObject is used here, not getJSONObject as in video,
                                    // audio and location. A "file" value that is not an object
                                    // therefore yields null, and the method returns null instead
                                    // of an unsupported wrapper.
                                    JSONObject fileJson = fileBodyJson.optJSONObject("file");
                                    if (fileJson != null) {
                                        // A missing size becomes -1 rather than the 0 used for
                                        // video and audio sizes.
                                        iMMessageContent = new IMFileMessage();
                                        ((IMFileMessage) iMMessageContent).setFileName(fileJson.optString("filename", str4));
                                        ((IMFileMessage) iMMessageContent).setFilePath(fileJson.optString("filePath", str4));
                                        ((IMFileMessage) iMMessageContent).setFileSize(fileJson.optLong("size", -1));
                                        ((IMFileMessage) iMMessageContent).setFileUrl(fileJson.optString("url", str4));
                                        ((IMFileMessage) iMMessageContent).setFileTitle(fileBodyJson.optString("title"));
                                        ((IMFileMessage) iMMessageContent).setExt(fileBodyJson.optString("ext"));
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
                                JSONObject locationBodyJson = new JSONObject(body);
                                if (locationBodyJson.has("location")) {
                                    // Same as video: a missing "location" key returns null, and a
                                    // non-object value throws into the unsupported fallback.
                                    JSONObject locationJson = locationBodyJson.getJSONObject("location");
                                    if (locationJson != null) {
                                        // Older bodies may carry the coordinate type under "coolType".
                                        String cooType = locationJson.optString("cooType", "0");
                                        // Example: {"cooType":"0","coolType":"2"} yields "2". With
                                        // neither key present, the first read gives "0" and the
                                        // fallback read gives "", so cooType ends as "". A cooType
                                        // other than "0" or "" is kept even when coolType is also
                                        // present.
                                        if (TextUtils.isEmpty(cooType) || "0".equals(cooType)) {
                                            cooType = locationJson.optString("coolType");
                                        }
                                        // lng and lat default to 0.0, and address defaults to ""
                                        // when missing.
                                        iMMessageContent = IMLocationMessage.obtain(locationJson.optDouble("lng", 0.0d), locationJson.optDouble("lat", 0.0d), cooType, locationJson.optString("address", ""), locationJson.optString("country", str4));
                                        ((IMLocationMessage) iMMessageContent).setExt(locationBodyJson.optString("ext", str4));
                                        ((IMLocationMessage) iMMessageContent).setTitle(locationBodyJson.optString("title", str4));
                                        ((IMLocationMessage) iMMessageContent).setThumburl(locationJson.optString("thumburl", str4));
                                        ((IMLocationMessage) iMMessageContent).setPoiname(locationJson.optString("poiname", str4));
                                        ((IMLocationMessage) iMMessageContent).setCity(locationJson.optString("city", str4));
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
                                // The custom body passes through convertSpeechBody first. A CBZ09
                                // body's ext.url therefore ends in ".amr" in the resulting
                                // message.
                                fallbackBody = convertSpeechBody(body);
                                iMMessageContent = IMCustomMessage.obtain(fallbackBody);
                                break;
                            default:
                                // Codes beyond 7 fall into nested switches, first 1001 to 1006 and
                                // 1008, then 1021 to 1023. Each wraps the untouched body in a
                                // system message tagged with the matching MessageType. Anything
                                // left, such as 8 or 1010, becomes an unsupported wrapper.
                                switch (intValue) {
                                    case 1001:
                                        iMMessageContent = IMSystemMessage.obtain(body, MessageType.MUC_INVITE);
                                        break;
                                    case 1002:
                                        iMMessageContent = IMSystemMessage.obtain(body, MessageType.MUC_QUIT);
                                        break;
                                    case 1003:
                                        iMMessageContent = IMSystemMessage.obtain(body, MessageType.MUC_KICK);
                                        break;
                                    case 1004:
                                        iMMessageContent = IMSystemMessage.obtain(body, MessageType.MUC_CONFIG);
                                        break;
                                    case 1005:
                                        iMMessageContent = IMSystemMessage.obtain(body, MessageType.MUC_USER_CONFIG);
                                        break;
                                    case 1006:
                                        iMMessageContent = IMSystemMessage.obtain(body, MessageType.MUC_DIMISS);
                                        break;
                                    case 1008:
                                        iMMessageContent = IMSystemMessage.obtain(body, MessageType.OFFSITE_LOGIN);
                                        break;
                                    default:
                                        switch (intValue) {
                                            case 1021:
                                                iMMessageContent = IMSystemMessage.obtain(body, MessageType.MAM_READ);
                                                break;
                                            case 1022:
                                                iMMessageContent = IMSystemMessage.obtain(body, MessageType.MUC_READ);
                                                break;
                                            case 1023:
                                                iMMessageContent = IMSystemMessage.obtain(body, MessageType.MAM_RECEIPT);
                                                break;
                                            default:
                                                iMMessageContent = assembleUnSupportMessageContent(body, intValue);
                                                break;
                                        }
                                }
                        }
                    } else {
                        // A custom system message that fails to parse yields no content.
                        try {
                            // ext may arrive as a nested object or as a string. An object is
                            // turned back into its text, so the message always receives ext as a
                            // string, with "" when absent.
                            JSONObject customSysBodyJson = new JSONObject(body);
                            JSONObject extJson = customSysBodyJson.optJSONObject("ext");
                            if (extJson != null) {
                                str4 = extJson.toString();
                            } else {
                                str4 = customSysBodyJson.optString("ext", "");
                            }
                            iMMessageContent = IMCustomSysMessage.obtain(customSysBodyJson.optString("title", ""), customSysBodyJson.optString("action", ""), str4, customSysBodyJson.optBoolean("isPresent", false), customSysBodyJson.optString("see"), customSysBodyJson.optString("sid"));
                        } catch (Exception unused) {
                            iMMessageContent = null;
                        }
                    }
                } else {
                    // A remind body needs a "uid" array. Without one, getJSONArray throws, and the
                    // final catch wraps the body as an unsupported message of type 9.
                    JSONObject remindBodyJson = new JSONObject(body);
                    JSONArray uidArray = remindBodyJson.getJSONArray("uid");
                    if (uidArray != null) {
                        remindUserList = uidArray.toString();
                    } else {
                        remindUserList = null;
                    }
                    // body and from default to "" when absent.
                    iMMessageContent = IMRemindMessage.obtain(remindBodyJson.optString("body", ""), remindBodyJson.optString("from", ""), remindUserList);
                }
            } else {
                // Type -1 is wrapped straight away, without touching the body.
                iMMessageContent = assembleUnSupportMessageContent(body, intValue);
            }
        } catch (NumberFormatException e) {
            // A non-numeric type ends here and gives null. JSON failures in a known type go to the
            // next catch instead.
            CTChatLogWriteUtil.logExceptionMessage(e, "toCTChatMessageBody");
            iMMessageContent = null;
        } catch (Exception e) {
            // Any failure other than a bad type string, such as malformed JSON in a known type,
            // falls back to an unsupported-message wrapper around the body. fallbackBody is used instead
            // of body so that a type-7 body already rewritten by convertSpeechBody is kept.
            // Integer.valueOf is safe to repeat here because a bad type would already have been
            // caught as NumberFormatException.
            iMMessageContent = assembleUnSupportMessageContent(fallbackBody, Integer.valueOf(type).intValue());
            CTChatLogWriteUtil.logExceptionMessage(e, "toCTChatMessageBody");
        }
        AppMethodBeat.o(16053);
        return iMMessageContent;
    }

    /**
     * Returns null for a null message or an unrecognized content class. For text, isSend selects
     * getText() over getContent(). Any exception is logged and also gives null.
     */
    public static String getXmppMessageBody(IMMessage iMMessage, boolean isSend) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage, new Byte(isSend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21298, new Class[]{IMMessage.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16009);
        // body starts as null. It stays null for a null message, a null content, or a content
        // class that matches none of the branches below.
        String body = null;
        try {
            if (iMMessage != null) {
                IMMessageContent content = iMMessage.getContent();
                // The instanceof chain is tested in order, so if one content class extends
                // another, the earlier branch wins. IMCustomSysMessage is tested ahead of
                // IMSystemMessage here and in stringVaueOfMsgType.
                if (content instanceof IMTextMessage) {
                    if (isSend) {
                        body = ((IMTextMessage) content).getText();
                    } else {
                        body = ((IMTextMessage) content).getContent();
                    }
                } else if (content instanceof IMImageMessage) {
                    // The width and height passed in are the thumb dimensions, the same fields
                    // that case 1 of the parser fills.
                    body = assembleXmppImageMessageBody(((IMImageMessage) content).getImageUrl(), ((IMImageMessage) content).getThumbUrl(), ((IMImageMessage) content).getThumbPath(), ((IMImageMessage) content).getImagePath(), ((IMImageMessage) content).getThumbWidth(), ((IMImageMessage) content).getThumbHeight(), ((IMImageMessage) content).getExt());
                } else if (content instanceof IMCardMessage) {
                    // The card's image url becomes the avatar, its content becomes the
                    // description, and the card type is a fixed literal.
                    body = assembleXmppCardMessageBody(((IMCardMessage) content).getImageUrl(), ((IMCardMessage) content).getTitle(), ((IMCardMessage) content).getContent(), "推荐", ((IMCardMessage) content).getClickUrl(), ((IMCardMessage) content).getExt());
                } else if (content instanceof IMRemindMessage) {
                    body = assembleXmppRemindMessageBody(((IMRemindMessage) content).getContent(), ((IMRemindMessage) content).getSenderNickName(), ((IMRemindMessage) content).getRemindUserList());
                } else if (content instanceof IMCustomMessage) {
                    body = assembleXmppCustomMessageBody((IMCustomMessage) content, isSend);
                } else if (content instanceof IMLocationMessage) {
                    body = assembleXmppLocationMessageBody((IMLocationMessage) content);
                } else if (content instanceof IMAudioMessage) {
                    body = assembleXmppAudioMessageBody((IMAudioMessage) content, isSend);
                } else if (content instanceof IMCustomSysMessage) {
                    body = assembleXmppCustomSysMessageBody((IMCustomSysMessage) content);
                } else if (content instanceof IMSystemMessage) {
                    // System and unsupported contents already hold their body as text, so it is
                    // returned without any JSON work.
                    body = ((IMSystemMessage) content).getContent();
                } else if (content instanceof IMUnSupportMessage) {
                    body = ((IMUnSupportMessage) content).getContent();
                } else if (content instanceof IMFileMessage) {
                    body = assembleXmppFileMessageBody((IMFileMessage) content);
                } else if (content instanceof IMVideoMessage) {
                    body = assembleXmppVideoMessageBody((IMVideoMessage) content);
                }
            }
        } catch (Exception e) {
            LogUtils.e("getXmppMessageBody error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "getXmppMessageBody");
        }
        AppMethodBeat.o(16009);
        return body;
    }

    public static String getXmppMessageType(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21300, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16011);
        // Starts empty and stays empty for a null message and for content matching none of the ten
        // branches below, which include no system or unsupported class. Prefixing "" turns the
        // MessageType value into its string form.
        String type = "";
        if (iMMessage != null) {
            IMMessageContent content = iMMessage.getContent();
            if (content instanceof IMTextMessage) {
                type = type + MessageType.TEXT.getValue();
            } else if (content instanceof IMImageMessage) {
                type = type + MessageType.IMAGE.getValue();
            } else if (content instanceof IMCardMessage) {
                type = type + MessageType.MIXED.getValue();
            } else if (content instanceof IMRemindMessage) {
                type = type + MessageType.REMIND.getValue();
            } else if (content instanceof IMCustomMessage) {
                type = type + MessageType.CUSTOM.getValue();
            } else if (content instanceof IMLocationMessage) {
                type = type + MessageType.LOCATION.getValue();
            } else if (content instanceof IMAudioMessage) {
                type = type + MessageType.AUDIO.getValue();
            } else if (content instanceof IMCustomSysMessage) {
                type = type + MessageType.SYS_CUSTOM.getValue();
            } else if (content instanceof IMFileMessage) {
                type = type + MessageType.FILE.getValue();
            } else if (content instanceof IMVideoMessage) {
                type = type + MessageType.VIDEO.getValue();
            }
        }
        AppMethodBeat.o(16011);
        return type;
    }

    public static boolean isOtherRevokeMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21317, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16075);
        // The message must be non-null, since it is read without a test. The result is true only
        // for a received message whose received status is OTHER_REVOKE.
        if (iMMessage.getMessageDirection() != MessageDirection.RECEIVE || iMMessage.getReceivedStatus() != MessageReceivedStatus.OTHER_REVOKE) {
            AppMethodBeat.o(16075);
            return false;
        }
        AppMethodBeat.o(16075);
        return true;
    }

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
        // Example: content whose getXmppMessageType string is "1023" gives true. Any other number,
        // or the "" returned for unmatched content, gives false. TextUtils.isEmpty is tested first
        // so that Integer.valueOf never receives "".
        String xmppMessageType = getXmppMessageType(iMMessage);
        if (TextUtils.isEmpty(xmppMessageType) || Integer.valueOf(xmppMessageType).intValue() != 1023) {
            AppMethodBeat.o(16069);
            return false;
        }
        AppMethodBeat.o(16069);
        return true;
    }

    public static boolean isRevokeMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21315, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16071);
        // The null test must come first because the three checks below read the message without
        // one. A message counts as revoked when any of them holds, tried in the order other, self,
        // system.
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
        // The message must be non-null. The result is true only for a message in the SEND
        // direction whose send status is SELF_REVOKE.
        if (iMMessage.getMessageDirection() != MessageDirection.SEND || iMMessage.getSendStatus() != MessageSendStatus.SELF_REVOKE) {
            AppMethodBeat.o(16072);
            return false;
        }
        AppMethodBeat.o(16072);
        return true;
    }

    public static boolean isSystemRevokeMessage(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21318, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16078);
        // Only the received status is checked, so a message with SYSTEM_REVOKE counts whatever its
        // direction. The message must be non-null.
        if (iMMessage.getReceivedStatus() != MessageReceivedStatus.SYSTEM_REVOKE) {
            AppMethodBeat.o(16078);
            return false;
        }
        AppMethodBeat.o(16078);
        return true;
    }

    public static String stringVaueOfMsgType(IMMessage iMMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, null, changeQuickRedirect, true, 21313, new Class[]{IMMessage.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16067);
        // A null message, null content, or a class with no branch below gives "-1". For the
        // non-system classes, each code is the one getIMMessageContent switches on to rebuild that
        // class. For example, an IMVideoMessage gives "3", which case 3 parses back into a video
        // message.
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
            // The default is UNKNOW's value as a string. Only the system types 1001 to 1008, 1021
            // and 1022 replace it with their own digits, and any other value keeps the default.
            String type = "" + MessageType.UNKNOW.getValue();
            int value = ((IMSystemMessage) content).getType().getValue();
            if (value != 1021) {
                if (value != 1022) {
                    switch (value) {
                        case 1001:
                            type = "1001";
                            break;
                        case 1002:
                            type = "1002";
                            break;
                        case 1003:
                            type = "1003";
                            break;
                        case 1004:
                            type = "1004";
                            break;
                        case 1005:
                            type = "1005";
                            break;
                        case 1006:
                            type = "1006";
                            break;
                        case 1007:
                            type = "1007";
                            break;
                        case 1008:
                            type = "1008";
                            break;
                    }
                } else {
                    type = "1022";
                }
            } else {
                type = "1021";
            }
            AppMethodBeat.o(16067);
            return type;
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

    public static boolean isRevokeMessage(int status) {
        // isRevoke starts true and is cleared only when status equals none of MINEREVOKE,
        // OTHERREVOKE or SYSTEMREVOKE. This overload works on a raw status number rather than on a
        // message's direction and statuses.
        boolean isRevoke = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(status)}, null, changeQuickRedirect, true, 21319, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(16080);
        if (status != MessageStatus.MINEREVOKE.getValue() && status != MessageStatus.OTHERREVOKE.getValue() && status != MessageStatus.SYSTEMREVOKE.getValue()) {
            isRevoke = false;
        }
        AppMethodBeat.o(16080);
        return isRevoke;
    }
}
