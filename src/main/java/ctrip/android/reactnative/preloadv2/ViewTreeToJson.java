/*
 * Produces debug text about Android views. convertViewToJson walks a view tree recursively and
 * returns indented JSON holding each view's toString, depth, resource id name and visibility, with
 * children down to maxDepth. recordViewParent lists the chain of ancestor views of one view.
 */
package ctrip.android.reactnative.preloadv2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewTreeToJson {


    /**
     * The root is at depth 0, and children are added only while depth < maxDepth. With maxDepth 0
     * the result is the root alone with no "children" key. With maxDepth 1 its direct children are
     * listed without their own "children".
     */
    private static JSONObject buildViewJson(View view, int depth, int maxDepth) throws JSONException {
        JSONObject result = new JSONObject();
        if (view == null) {
            return result; // 如果 view 为空，返回空的 JSONObject
        }
        result.put("class", view.toString()); // 设置 View 的描述
        result.put("depth", depth); // 设置 View 的深度
        result.put("id", getViewId(view)); // 设置 View 的 id
        result.put("visibility", getVisibilityString(view)); // 设置 View 的可见性
        // 递归处理子 View
        if (depth < maxDepth && view instanceof ViewGroup) {
            JSONArray childrenArray = new JSONArray();
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                JSONObject childJson = buildViewJson(childView, depth + 1, maxDepth);
                childrenArray.put(childJson); // 将子 View 的 JSON 存入 children 数组
            }
            result.put("children", childrenArray); // 设置 children 数组
        }
        return result;
    }

    public static String convertViewToJson(View view, int maxDepth) {
        try {
            JSONObject jsonObject = buildViewJson(view, 0, maxDepth);
            // Any failure while building or formatting yields "{}" instead of throwing.
            return jsonObject.toString(2); // 使用 2 个空格的缩进格式化 JSON 输出
        } catch (Exception e) {
            return "{}";
        }
    }

    private static String getViewId(View view) {
        try {
            // An id with no resource entry, such as one made by View.generateViewId, makes
            // getResourceEntryName throw, and the catch turns it into "INVALID_ID".
            return view.getId() == View.NO_ID ? "NO_ID" : view.getResources().getResourceEntryName(view.getId()); // 获取 View 的 id 名称，如果没有则返回 "NO_ID"
        } catch (Exception e) {
            return "INVALID_ID";
        }
    }

    private static String getVisibilityString(View view) {
        // 获取 View 的可见性，并返回相应的字符串
        int visibility = view.getVisibility();
        switch (visibility) {
            case View.VISIBLE:
                return "VISIBLE";
            case View.INVISIBLE:
                return "INVISIBLE";
            case View.GONE:
                return "GONE";
            default:
                return "UNKNOWN";
        }
    }
    /**
     * The walk starts at the parent, so the view itself is not listed, and every ancestor is
     * followed by " -> ". A view with no parent gives an empty string, and the view must be
     * non-null.
     */
    public static String recordViewParent(View view) {
        StringBuilder sb = new StringBuilder();
        // 根 View 的父节点（如 ViewRootImpl）不是 View，遇到即停止
        ViewParent currentView = view.getParent();

        while (currentView instanceof View) {
            sb.append(currentView);
            sb.append(" -> ");
            currentView = currentView.getParent();
        }

        return sb.toString();
    }
}
