/*
 * Builds a tree of answer fragments from a JSON array of nodes, each with idx, type, tag and
 * either text or child nodes with attrs. parseJson recurses into type-1 nodes, takes a click URL
 * from attrs for "a" and "img" tags, sorts each level by idx through compareTo, and joins the
 * children's text into the parent's text. ChatQAMessageModel shows the joined root text as the
 * answer and walks the same tree to place click spans. Each node's text must therefore sit at
 * exactly the offset where its siblings' text ends.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatQADecorate implements Comparable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child nodes, which stay null until parseJson adds the first one.
     */
    public List<ChatQADecorate> decorates;
    public String clickUrl;
    public String tag;
    /**
     * Starts empty so that the += joining in parseJson starts from "" rather than from "null".
     */
    public String text = "";
    /**
     * A value of 1 marks a container whose children are parsed recursively. Any other value is a
     * leaf that holds its own text.
     */
    public int type;
    /**
     * Copied from idx and used for ordering siblings.
     */
    public int index;

    private static final String TYPE_HTML = "a";
    private static final String TYPE_IMG = "img";

    /**
     * Fills the given decorate, or a fresh one when it is null, and returns it. Joined child text
     * is appended after any text the decorate already holds. A null or empty array returns the
     * decorate with its children and text untouched.
     */
    public static ChatQADecorate parseJson(ChatQADecorate decorate, JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decorate, jsonArray}, null, changeQuickRedirect, true, 19123, new Class[]{ChatQADecorate.class, JSONArray.class});
        if (result.isSupported){
            return (ChatQADecorate) result.result;
        }
        AppMethodBeat.i(15803);
        if (decorate == null) {
            decorate = new ChatQADecorate();
        }
        if (jsonArray == null || jsonArray.length() <= 0) {
            AppMethodBeat.o(15803);
            return decorate;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject fromDecorate = jsonArray.optJSONObject(i);
            if (fromDecorate != null) {
                int index = fromDecorate.optInt("idx");
                int type = fromDecorate.optInt("type");
                String tag = fromDecorate.optString("tag");
                ChatQADecorate toDecorate;
                // For a container, the children are parsed first so that its text is their joined
                // text, and then the URL is read. For "a", appjump wins and href is used only when
                // appjump is empty.
                if (type == 1) {
                    JSONArray children = fromDecorate.optJSONArray("children");
                    toDecorate = parseJson(null, children);
                    JSONObject attrs = fromDecorate.optJSONObject("attrs");
                    if (TextUtils.equals(TYPE_HTML, tag) && attrs != null) {
                        toDecorate.clickUrl = attrs.optString("appjump");
                        if (TextUtils.isEmpty(toDecorate.clickUrl)) {
                            toDecorate.clickUrl = attrs.optString("href");
                        }
                    } else if (TextUtils.equals(TYPE_IMG, tag) && attrs != null) {
                        toDecorate.clickUrl = attrs.optString("src");
                        // An image with no child text gets the placeholder text, so it still has
                        // characters to carry a click span.
                        if (TextUtils.isEmpty(toDecorate.text)) {
                            toDecorate.text = "点击查看图片";
                        }
                    }
                } else {
                    toDecorate = new ChatQADecorate();
                    // For a leaf, only its own text is kept, and optString falls back to "" when
                    // text is missing.
                    String content = fromDecorate.optString("text", "");
                    toDecorate.text = content;
                }
                toDecorate.index = index;
                toDecorate.type = type;
                toDecorate.tag = tag;
                if (decorate.decorates == null) {
                    decorate.decorates = new ArrayList<ChatQADecorate>();
                }
                decorate.decorates.add(toDecorate);
            }
        }

        // Nodes are ordered by idx before their texts are joined, so the text order follows idx
        // rather than array order; decorates stays null when every element was a non-object.
        if (decorate.decorates != null) {
            Collections.sort(decorate.decorates);
        }
        // Example: children with idx 2 "world" and idx 1 "Hello " sort to idx 1 then idx 2, which
        // gives "Hello world".
        if (decorate.decorates != null && decorate.decorates.size() > 0) {
            for (ChatQADecorate item : decorate.decorates) {
                decorate.text += item.text;
            }

        }
        AppMethodBeat.o(15803);
        return decorate;
    }

    @Override
    public int compareTo(Object another) {
        if (this == another) return 0;

        if (another == null || !(another instanceof ChatQADecorate))
            return 0;

        int compareValue = ((ChatQADecorate) another).index;
        int currentValue = this.index;
        if (compareValue < currentValue) {
            return 1;
        } else if (compareValue > currentValue) {
            return -1;
        }
        return 0;
    }
}
