/*
 * Parses a JSON array of rich-text nodes into a tree of EbkChatQADecorate objects ordered by each
 * node's idx, and flattens the text below each node into its text field. Nodes of type 1 are
 * elements: their children are parsed recursively and their link or image URL is read from attrs.
 * Every other type is a leaf holding plain text. compareTo supplies the idx order that the sort
 * uses.
 */
package ctrip.android.minotro.chat.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * chat-qa decorate node.
 */
public class EbkChatQADecorate implements Comparable{

    public static final String TYPE_HTML = "a";
    public static final String TYPE_IMG = "img";

    public int index;
    public int type;
    public String tag;
    public String clickUrl;
    public List<EbkChatQADecorate> decorates;
    /** Joined text of all children **/
    public String text = "";

    /**
     * Appends into the given model, or into a new one when it is null, so a reused model keeps its
     * earlier children and text. A null or empty array returns the model untouched and never
     * returns null.
     */
    public static EbkChatQADecorate parseJson(EbkChatQADecorate model, JSONArray decoratesArray){
        if (model == null) model = new EbkChatQADecorate();

        if (decoratesArray == null || decoratesArray.length() <= 0) {
            return model;
        }
        for (int i = 0; i < decoratesArray.length(); i++) {
            JSONObject decorateChild = decoratesArray.optJSONObject(i);

            if (decorateChild != null) {
                int index   = decorateChild.optInt("idx");
                int type    = decorateChild.optInt("type");
                String tag  = decorateChild.optString("tag");

                EbkChatQADecorate child;
                // An element's text is the joined text of its own sorted children, so text bubbles
                // up the tree level by level.
                if (type == 1) {
                    child = parseJson(null, decorateChild.optJSONArray("children"));

                    JSONObject attr = decorateChild.optJSONObject("attrs");
                    if (TextUtils.equals(TYPE_HTML, tag) && attr != null ) {
                        child.clickUrl = attr.optString("appjump");
                        // An a link prefers appjump and falls back to href. optString gives an
                        // empty string, not null, when both are missing.
                        if (TextUtils.isEmpty(child.clickUrl))
                            child.clickUrl = attr.optString("href");
                    } else if (TextUtils.equals(TYPE_IMG, tag) && attr != null) {
                        child.clickUrl = attr.optString("src");
                    }
                } else {
                    child = new EbkChatQADecorate();
                    child.text = decorateChild.optString("text", "");
                }

                child.index = index;
                child.type = type;
                child.tag = tag;

                if (model.decorates == null) {
                    model.decorates = new ArrayList<>();
                }

                model.decorates.add(child);
            }
        }

        // order children by their idx; decorates stays null when every element was a non-object
        if (model.decorates != null) {
            Collections.sort(model.decorates);
        }

        // Example: children with idx 2 "b" and idx 1 "a" sort to a, b and give text "ab".
        if ((model.decorates != null && model.decorates.size() > 0)) {
            for (EbkChatQADecorate decorate : model.decorates) {
                model.text += decorate.text;
            }
        }

        return model;
    }


    /**
     * Orders ascending by index, and objects of another type compare as equal. Collections.sort is
     * stable, so nodes with the same idx keep their array order.
     */
    @Override
    public int compareTo(Object o) {
        if (this == o) return 0;

        if (o == null || !(o instanceof EbkChatQADecorate)) return 0;

        EbkChatQADecorate preModel = (EbkChatQADecorate) o;
        if (preModel.index < index) {
            return 1;
        } else if (preModel.index > index) {
            return -1;
        }
        return 0;
    }
}
