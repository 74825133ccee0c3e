/*
 * Adds an "edit place" chip to stickers of type poi_template and connects it to an external
 * place-editing page. When the chip is tapped on a showing sticker, onClick registers an event
 * listener, caches the template's current parameters, opens the configured page with the POI
 * limit, and logs the tap. When the named event arrives, the listener copies up to maxPoiLimit
 * place entries into a fastjson array and passes them to the sticker's StickerPoisTemplateView on
 * the UI thread. The listener is removed before each new registration and when the sticker
 * detaches. The owning view must call onParentViewLayout so the chip is pinned to its top-right
 * corner. The static checks report POI stickers whose stored poiList is empty.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.action;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.ctimageeditor.R;
import ctrip.base.ui.imageeditor.externalapi.ImageEditorLogApiProvider;
import ctrip.base.ui.imageeditor.multipleedit.config.CTImageTemplateConfig;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemPropertyModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.templates.StickerPoisTemplateView;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.templates.StickerTemplateBaseView;
import ctrip.base.ui.imageeditor.multipleedit.utils.ImageEditCheckDoubleClick;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CTImageEditStickerV2PoiModifyHelper implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed height of the chip, 18 dp converted to pixels once when the class loads.
     */
    private static final int MODIFY_POI_HEIGHT = DeviceUtil.getPixelFromDip(18);
    @NonNull
    private final CTImageEditEditStickerV2View targetView;
    @Nullable
    private LinearLayout mModifyPoiView;

    public CTImageEditStickerV2PoiModifyHelper(@NonNull CTImageEditEditStickerV2View targetView) {
        this.targetView = targetView;
        init();
        // Unregistering on detach means a sticker that has left the window no longer receives
        // place results.
        targetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewAttachedToWindow(@NonNull View v) {

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32985,
                        new Class[]{View.class}).isSupported) {
                    return;
                }
                unRegisterEvent();
            }
        });
    }

    /**
     * True if any sticker in the list passes the single-sticker check; a null or empty list, or
     * any exception while iterating, gives false.
     */
    public static boolean hasEmptyPoiSticker(@Nullable ArrayList<StickerItemPropertyModel> selectedStickerItemPropertyList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedStickerItemPropertyList}, null, changeQuickRedirect, true, 32976,
                new Class[]{ArrayList.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            if (selectedStickerItemPropertyList == null || selectedStickerItemPropertyList.isEmpty()) {
                return false;
            }
            for (StickerItemPropertyModel stickerItemPropertyModel : selectedStickerItemPropertyList) {
                if (hasEmptyPoiSticker(stickerItemPropertyModel.getStickerItemModel())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean hasEmptyPoiSticker(@Nullable StickerItemModel stickerItemModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItemModel}, null, changeQuickRedirect, true, 32977,
                new Class[]{StickerItemModel.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Only poi_template stickers can count as empty. Stored info of {"poiList":[]} or {}
            // gives true; info that fails to parse, or parses to null, gives false.
            if (stickerItemModel == null || !"poi_template".equals(stickerItemModel.getType())) {
                return false;
            }
            String editTagJsonInfo = stickerItemModel.getEditTagJsonInfo();
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(editTagJsonInfo);
            if (jsonObject != null) {
                com.alibaba.fastjson.JSONArray poisArray = jsonObject.getJSONArray("poiList");
                return poisArray == null || poisArray.isEmpty();
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32978, new Class[0]).isSupported) {
            return;
        }
        String type = targetView.getStickerItemModel().getType();
        if ("poi_template".equals(type)) {
            // Builds a horizontal row of a 10 dp icon and 10 dp bold label, with 2 dp side padding
            // and gap, and adds it as a child of the sticker view itself.
            mModifyPoiView = new LinearLayout(targetView.getContext());
            ImageView imageView = new ImageView(targetView.getContext());
            imageView.setImageResource(R.drawable.common_mul_edit_images_sticker_edit_icon);
            TextView textView = new TextView(targetView.getContext());
            textView.setText("编辑地点");
            textView.setTextColor(Color.parseColor("#111111"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            mModifyPoiView.setBackgroundResource(R.drawable.common_mul_edit_images_sticker_edit_bg);
            mModifyPoiView.setPadding(DeviceUtil.getPixelFromDip(2),
                    0,
                    DeviceUtil.getPixelFromDip(2),
                    0);
            mModifyPoiView.setGravity(Gravity.CENTER_VERTICAL);
            mModifyPoiView.setOrientation(LinearLayout.HORIZONTAL);
            mModifyPoiView.addView(imageView,
                    new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(10), DeviceUtil.getPixelFromDip(10)));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DeviceUtil.getPixelFromDip(2);
            mModifyPoiView.addView(textView, layoutParams);
            mModifyPoiView.setOnClickListener(this);
            targetView.addView(mModifyPoiView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    MODIFY_POI_HEIGHT));
        }
    }

    private void registerEvent(int maxPoiLimit, @Nullable String poiStickerEditEventName) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxPoiLimit), poiStickerEditEventName}, this, changeQuickRedirect, false, 32982,
                new Class[]{int.class, String.class}).isSupported) {
            return;
        }
        // Registrations use the class, not the instance, as their key, so this call also drops a
        // listener left by any other helper instance; at most one place-edit listener is active at
        // a time.
        unRegisterEvent();
        if (TextUtils.isEmpty(poiStickerEditEventName)) {
            return;
        }
        CtripEventCenter.getInstance().register(CTImageEditStickerV2PoiModifyHelper.class, poiStickerEditEventName, (s, jsonObject) -> {
            if (PatchProxy.proxy(new Object[]{poiStickerEditEventName, new Integer(maxPoiLimit), s, jsonObject}, this, changeQuickRedirect, false, 32983,
                    new Class[]{String.class, int.class, String.class, JSONObject.class}).isSupported) {
                return;
            }
            try {
                JSONArray poisArray = new JSONArray();
                // Events with other names are ignored. A missing or empty "data" array leaves the
                // sticker untouched.
                if (poiStickerEditEventName.equals(s)) {
                    org.json.JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        int length = dataArray.length();
                        for (int i = 0; i < length; i++) {
                            // The limit is applied by index, so non-object entries still use up
                            // slots. With a limit of 3, five entries keep the first three, or two
                            // if one of those three is not an object. A limit of 0 or less sends
                            // an empty list.
                            if (i >= maxPoiLimit) {
                                break;
                            }
                            JSONObject poiJson = dataArray.optJSONObject(i);
                            if (poiJson != null) {
                                long poiId = poiJson.optLong("poiId");
                                String poiName = poiJson.optString("poiName");
                                int poiType = poiJson.optInt("poiType");
                                long districtId = poiJson.optLong("districtId");
                                com.alibaba.fastjson.JSONObject mapInfo = new com.alibaba.fastjson.JSONObject();
                                mapInfo.put("poiId", poiId);
                                mapInfo.put("poiName", poiName);
                                mapInfo.put("poiType", poiType);
                                mapInfo.put("districtId", districtId);
                                poisArray.add(mapInfo);
                            }
                        }
                        // The template view is refreshed on the UI thread. poisArray is built
                        // fully before this point and is not changed afterwards.
                        ThreadUtils.runOnUiThread(() -> {
                            if (PatchProxy.proxy(new Object[]{poisArray}, this, changeQuickRedirect, false, 32984,
                                    new Class[]{JSONArray.class}).isSupported) {
                                return;
                            }
                            StickerTemplateBaseView contentView = targetView.getContentView();
                            if (contentView instanceof StickerPoisTemplateView) {
                                ((StickerPoisTemplateView) contentView).refreshPois(poisArray, true);

                            }
                        });
                    }
                }
            } catch (Exception e) {
            }
        });
    }

    private void unRegisterEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32981, new Class[0]).isSupported) {
            return;
        }
        CtripEventCenter.getInstance().unregisterAll(CTImageEditStickerV2PoiModifyHelper.class);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32980, new Class[]{View.class}).isSupported) {
            return;
        }
        try {
            // Debounced, and acts only on the chip while the sticker is showing. The sticker is
            // dismissed first, so its selection state is cleared before leaving the page.
            if (ImageEditCheckDoubleClick.isFastDoubleClick()) return;
            if (v == mModifyPoiView && targetView.isShowing()) {
                targetView.dismiss();
                StickerTemplateBaseView contentView = targetView.getContentView();
                int maxPoisCount = 0;
                Map<String, Object> logMap = null;
                if (contentView instanceof StickerPoisTemplateView) {
                    maxPoisCount = ((StickerPoisTemplateView) contentView).getMaxPoiLimit();
                    logMap = ((StickerPoisTemplateView) contentView).getLogBaseMap();
                    CTImageTemplateConfig.ImagePoiStickerEditConfig editConfig = ((StickerPoisTemplateView) contentView).getPoiStickerEditConfig();
                    if (editConfig != null) {
                        String poiStickerEditUrl = editConfig.getPoiStickerEditUrl();
                        // Registered before the page opens so the result event can reach the
                        // listener. This runs even when the URL is empty, and then the listener
                        // stays idle until the next registration or detach.
                        registerEvent(maxPoisCount, editConfig.getPoiStickerEditEventName());
                        if (!TextUtils.isEmpty(poiStickerEditUrl)) {
                            // 当前缓存结果
                            JSON templateParam = ((StickerPoisTemplateView) contentView).getModifyParam();
                            // Stores the template's current parameters in shared storage under the
                            // tripshoot domain, where the opened page can read them; a null
                            // parameter stores null.
                            CTStorage.getInstance().set("tripshoot",
                                    "publish_title_content", templateParam != null ? templateParam.toJSONString() : null, 10L, false, true);
                            // The page URL gets a maxPoisCount query parameter appended, e.g.
                            // maxPoisCount=3. The same limit is used to trim the results in
                            // registerEvent.
                            Uri jumpUri = Uri.parse(poiStickerEditUrl).buildUpon()
                                    .appendQueryParameter("maxPoisCount", "" + maxPoisCount)
                                    .build();
                            CTRouter.openUri(FoundationContextHolder.getContext(), jumpUri.toString());
                        }
                    }
                }
                StickerItemModel stickerItemModel = targetView.getStickerItemModel();
                if (stickerItemModel != null) {
                    // The trace is logged even for non-POI content views; the map then holds only
                    // the sticker id and name, or is null if the sticker has no model.
                    if (logMap == null) {
                        logMap = new HashMap<>();
                    }
                    logMap.put("stickerId", stickerItemModel.getIdentifier());
                    logMap.put("stickerName", stickerItemModel.getCn_name());
                }
                ImageEditorLogApiProvider.logTrace("c_platform_img_edit_itinerary_picTemplate_edit_poi", logMap);
            }
        } catch (Exception e) {
        }
    }

    public void onParentViewLayout(int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 32979,
                new Class[]{int.class, int.class, int.class, int.class}).isSupported) {
            return;
        }
        if (mModifyPoiView != null) {
            int width = r - l;
            // Places the chip in the parent's own coordinates, flush top-right; a parent 300 px
            // wide with a chip measured 60×18 gives (240, 0, 300, 18). This relies on the chip
            // having been measured in the parent's measure pass.
            mModifyPoiView.layout(width - mModifyPoiView.getMeasuredWidth(), 0, width, mModifyPoiView.getMeasuredHeight());
        }
    }
}
