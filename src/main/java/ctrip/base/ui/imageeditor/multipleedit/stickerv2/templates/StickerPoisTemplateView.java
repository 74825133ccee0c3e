/*
 * Draws a POI sticker template: it picks one image/text slot group from the sticker model, fills
 * the text slots with POI names, and places a marker image with a name tag beneath it for each
 * POI. setData reads the saved POI list from the sticker's edit tag JSON, or falls back to
 * preselected POIs from the config, then calls refreshPois. refreshPois chooses the slot group via
 * initTargetImageTexts, caps the list at maxPoiLimit, writes it back into the sticker, and
 * rebuilds the child views. onLayout later positions every recorded marker and tag from the image
 * model's fractional centre. initConfig and init must run before setData, since both the config
 * and the container are read there.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.templates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.base.ui.imageeditor.externalapi.ImageEditorLogApiProvider;
import ctrip.base.ui.imageeditor.multipleedit.config.CTImageTemplateConfig;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditConfig;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerImageModeModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemEditedModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerTextModeModel;
import ctrip.base.ui.imageeditor.multipleedit.tags.CTAddTagModel;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditLogUtil;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 贴纸POI模板View
 */
public class StickerPoisTemplateView extends StickerTemplateBaseView {
    /**
     * POI容器
     */
    @Nullable
    private FrameLayout poiInfoContainer;
    /**
     * POI集合
     */
    @Nullable
    private JSONArray poiList;
    /**
     * POI支持的最大数量
     */
    private int maxPoiLimit = 0;
    /**
     * Image items and text items of the chosen slot group, trimmed to the same length so index i
     * pairs marker i with label i.
     */
    @Nullable
    private Pair<List<StickerItemEditedModel>, List<StickerItemEditedModel>> targetImageTexts;
    /**
     * POI控件List
     */
    @Nullable
    private List<Pair<StickerItemEditedModel, Pair<FrameLayout, SingImageView>>> poiWidgetRecordList;
    /**
     * 用于获取POI配置的相关信息
     */
    private CTMultipleImagesEditConfig imageEditConfig = null;

    public StickerPoisTemplateView(@NonNull Context context) {
        super(context);
    }

    /**
     * 上报base信息
     */
    private void devTraceDataRefresh() {
        // Any failure while building or sending the trace is swallowed, so logging never
        // interrupts a refresh.
        try {
            Map<String, Object> logBase = MultipleImagesEditLogUtil.getLogBase(imageEditConfig, 0);
            logBase.put("stickerModel", JSON.toJSONString(mItemModel));
            logBase.put("poiList", JSON.toJSONString(poiList));
            ImageEditorLogApiProvider.logDevTrace("dev_platform_img_edit_itinerary_picTemplate_refresh", logBase);
        } catch (Exception e) {
        }
    }

    /**
     * 获取条目对应的图片model
     */
    @Nullable
    private StickerImageModeModel getCorrespondImageModel(@Nullable StickerItemEditedModel itemModel) {
        // Only the first image of an item is used; items without one yield null and are treated as
        // unusable slots.
        if (itemModel == null || itemModel.getImages() == null || itemModel.getImages().isEmpty())
            return null;
        return itemModel.getImages().get(0);
    }

    /**
     * 获取条目对应的文本model
     */
    @Nullable
    private StickerTextModeModel getCorrespondTextModel(@Nullable StickerItemEditedModel itemModel) {
        if (itemModel == null || itemModel.getTexts() == null || itemModel.getTexts().isEmpty()) return null;
        return itemModel.getTexts().get(0);
    }

    /**
     * 刷新poi数据，移除后再添加
     */
    private void refreshPoiViews(boolean isNeedToNotify) {
        // The record list is cleared before the views are removed, so a layout pass in between
        // finds nothing stale to position.
        this.poiWidgetRecordList = null;
        if (poiInfoContainer != null) poiInfoContainer.removeAllViews();
        setDataInner();
        // The listener is told about the edit only when the caller asks for it and a listener is
        // set.
        if (!isNeedToNotify || mListener == null) return;
        mListener.onEditInnerContent();
    }

    private void setDataInner() {
        try {
            // Nothing is drawn unless there is at least one POI, the sticker has slot groups, a
            // target group was chosen and init has created the container.
            if (this.mItemModel == null || mItemModel.getPoisList() == null || this.poiList == null || this.poiList.isEmpty())
                return;
            if (this.targetImageTexts == null || poiInfoContainer == null) return;

            List<StickerItemEditedModel> targetImages = targetImageTexts.first;
            List<StickerItemEditedModel> targetTexts = targetImageTexts.second;
            this.poiWidgetRecordList = new ArrayList<>();
            // Iteration is bounded by the image list; the text list has the same length because
            // initTargetImageTexts trimmed both to their minimum.
            for (int i = 0; i < targetImages.size(); i++) {
                StickerItemEditedModel imageItemModel = targetImages.get(i);
                StickerItemEditedModel textItemModel = targetTexts.get(i);

                StickerTextModeModel textModel = getCorrespondTextModel(textItemModel);
                if (textModel == null) continue;
                // Slots beyond the number of POIs stay empty, for example 3 slots with 2 POIs draw
                // only two markers.
                if (i >= this.poiList.size()) continue;

                // picture tag layout define
                StickerImageModeModel imageModel = imageItemModel.getImages().get(0);
                SingImageView picPoiView = new SingImageView(getContext());
                picPoiView.setImageStyleModel(imageModel);
                // Adding 0.5 before the int cast rounds the converted size to the nearest pixel,
                // e.g. 20.6 becomes 21.
                int picWidthPX = (int) (MultipleImagesEditUtil.toPX(imageModel.getWidth()) + 0.5f);
                int picHeightPX = (int) (MultipleImagesEditUtil.toPX(imageModel.getHeight()) + 0.5f);
                FrameLayout.LayoutParams sv2LayoutParams = new FrameLayout.LayoutParams(picWidthPX, picHeightPX);
                poiInfoContainer.addView(picPoiView, sv2LayoutParams);

                // text tag layout define
                String poiName = this.poiList.getJSONObject(i).getString("poiName");
                textModel.setText(poiName);

                // This is the same text model whose text was just set, so setUpTextExtras may
                // shorten the POI name stored in the sticker itself.
                StickerTextModeModel templateTextModel = targetTexts.get(i).getTexts().get(0);
                SingleTextView infoPoiView = new SingleTextView(getContext());
                FrameLayout tagLayout = new FrameLayout(getContext());
                FrameLayout.LayoutParams textPart = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagLayout.addView(infoPoiView, textPart);
                // Padding and background go on the wrapping container rather than the text view,
                // so the label sits inside a padded, rounded box.
                setUpTextExtras(templateTextModel, tagLayout);
                infoPoiView.setTextStyleModel(templateTextModel);
                FrameLayout.LayoutParams tagPart = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                poiInfoContainer.addView(tagLayout, tagPart);

                // save the references
                this.poiWidgetRecordList.add(new Pair<>(imageItemModel, new Pair<>(tagLayout, picPoiView)));
            }

            devTraceDataRefresh();
        } catch (Exception e) {
        }
    }

    /**
     * 设置POI布局
     */
    private void setUpPoiWidgets() {
        try {
            if (this.poiWidgetRecordList == null) return;
            for (Pair<StickerItemEditedModel, Pair<FrameLayout, SingImageView>> itemRef : this.poiWidgetRecordList) {
                StickerItemEditedModel imageItemModel = itemRef.first;
                FrameLayout tagLayout = itemRef.second.first;
                SingImageView singImageView = itemRef.second.second;

                // Measured sizes are only valid after measurement, which is why this runs from
                // onLayout.
                int widgetWidth = singImageView.getMeasuredWidth();
                int widgetHeight = singImageView.getMeasuredHeight();

                float centerX = imageItemModel.getImages().get(0).getCenterX();
                float centerY = imageItemModel.getImages().get(0).getCenterY();
                // centerX and centerY are fractions of this view's size; the marker is centred on
                // that point, e.g. width 1000 and centerX 0.5 with a 40px marker gives x = 480.
                singImageView.setX(getMeasuredWidth() * centerX - widgetWidth / 2.0f);
                singImageView.setY(getMeasuredHeight() * centerY - widgetHeight / 2.0f);

                // The tag is centred on the same x and clamped into the view: width 1000, centerX
                // 0.95, tag 200 gives 850, then 850+200 exceeds 1000 so x becomes 800.
                float tagLayoutX = getMeasuredWidth() * centerX - tagLayout.getMeasuredWidth() / 2.0f;
                if (tagLayoutX < 0) {
                    tagLayoutX = 0;
                }
                if (tagLayoutX + tagLayout.getMeasuredWidth() > getMeasuredWidth()) {
                    tagLayoutX = getMeasuredWidth() - tagLayout.getMeasuredWidth();
                }
                tagLayout.setX(tagLayoutX);
                // The tag is placed directly below the marker, using the marker's already-set y.
                tagLayout.setY(singImageView.getY() + widgetHeight);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置文本框的一些额外样式
     */
    private void setUpTextExtras(StickerTextModeModel templateTextModel, FrameLayout textContainer) {
        try {
            String text = templateTextModel.getText();
            // Names longer than 8 characters keep their first 7 plus "...", so a 10-character name
            // becomes 10 characters long.
            if (!TextUtils.isEmpty(text) && text.length() > 8) {
                text = text.substring(0, 7) + "...";
                templateTextModel.setText(text);
            }

            int verticalMargin = MultipleImagesEditUtil.toPX(templateTextModel.getPaddingV());
            int horizontalMargin = MultipleImagesEditUtil.toPX(templateTextModel.getPaddingH());
            // Padding is only applied when at least one side is positive, leaving the container's
            // own padding otherwise.
            if (verticalMargin > 0 || horizontalMargin > 0)
                textContainer.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

            // Without a background colour no drawable is set, so the border settings are ignored
            // as well.
            if (!TextUtils.isEmpty(templateTextModel.getBgColor())) {
                int bgColorID = Color.parseColor(templateTextModel.getBgColor());
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(bgColorID);
                float cornerRadius = MultipleImagesEditUtil.toPX(templateTextModel.getBorderRadius());
                shape.setCornerRadius(cornerRadius);
                // The border has its own try block so an unparsable border colour still leaves the
                // filled, rounded background.
                try {
                    int borderWidth = MultipleImagesEditUtil.toPX(templateTextModel.getBorderWidth());
                    if (!TextUtils.isEmpty(templateTextModel.getBorderColor()) && borderWidth > 0) {
                        shape.setStroke(borderWidth, Color.parseColor(templateTextModel.getBorderColor()));
                    }
                } catch (Exception e1) {
                }
                textContainer.setBackground(shape);
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    public JSONArray getLimitPoiList(@Nullable JSONArray inputPoiSet) {
        try {
            if (inputPoiSet == null) return inputPoiSet;
            int size = inputPoiSet.size();
            // Returns the input itself when it fits or when no cap is set; otherwise a new array
            // holds the first maxPoiLimit entries, e.g. limit 3 with 5 POIs keeps indices 0 to 2.
            if (size <= maxPoiLimit || maxPoiLimit <= 0) return inputPoiSet;
            return new JSONArray(new ArrayList<>(inputPoiSet.subList(0, maxPoiLimit)));
        } catch (Exception e) {
        }
        return inputPoiSet;
    }

    public Map<String, Object> getLogBaseMap() {
        return MultipleImagesEditLogUtil.getLogBase(imageEditConfig, 0);
    }

    @Nullable
    public JSONObject getModifyParam() {
        try {
            // 构造修改参数
            JSONObject result = new JSONObject();
            // The POI list is capped again here, so the output never exceeds the chosen slot
            // group's size.
            result.put("selectedPois", getLimitPoiList(this.poiList));
            result.put("stickerId", mItemModel == null ? null : mItemModel.getIdentifier());
            CTImageTemplateConfig.ImagePoiStickerEditConfig poiStickerEditConfig = getPoiStickerEditConfig();
            if (poiStickerEditConfig != null) {
                List<?> geoPoints = poiStickerEditConfig.getGeoPoints();
                // geoPoints is added only when the config has a non-empty list; any exception
                // makes the whole method return null.
                if (geoPoints != null && !geoPoints.isEmpty()) result.put("geoPoints", geoPoints);
            }
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    @Nullable
    public CTImageTemplateConfig.ImagePoiStickerEditConfig getPoiStickerEditConfig() {
        if (imageEditConfig == null || imageEditConfig.getImageTemplateConfig() == null) return null;
        return imageEditConfig.getImageTemplateConfig().getImagePoiStickerEditConfig();
    }

    @Override
    public void init() {
        super.init();
        // The container fills this view and holds all marker and tag views, so removeAllViews on
        // it clears a rendering without touching the base view's children.
        this.poiInfoContainer = new FrameLayout(getContext());
        addView(this.poiInfoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initTargetImageTexts(int expectPoiCount) {
        // A zero count resets the target and limit, but the method still goes on and may pick a
        // group below if the sticker has slot groups.
        if (expectPoiCount == 0) {
            this.targetImageTexts = null;
            this.maxPoiLimit = 0;
        }

        try {
            if (this.mItemModel == null || this.mItemModel.getPoisList() == null || this.mItemModel.getPoisList().isEmpty())
                return;

            List<Pair<List<StickerItemEditedModel>, List<StickerItemEditedModel>>> candidates = null;
            for (List<StickerItemEditedModel> itemGroup : this.mItemModel.getPoisList()) {
                List<StickerItemEditedModel> images = null;
                List<StickerItemEditedModel> texts = null;

                // Each group is split by item type into usable image slots and text slots; groups
                // lacking either kind are skipped.
                if (itemGroup != null && !itemGroup.isEmpty()) {
                    for (StickerItemEditedModel itemModel : itemGroup) {
                        if (itemModel == null) continue;

                        if ("image".equals(itemModel.getType())) {
                            StickerImageModeModel imageModel = getCorrespondImageModel(itemModel);
                            if (imageModel == null) continue;

                            if (images == null) images = new ArrayList<>();
                            images.add(itemModel);
                        } else if ("text".equals(itemModel.getType())) {
                            StickerTextModeModel textModel = getCorrespondTextModel(itemModel);
                            if (textModel == null) continue;

                            // Template text is cleared so unfilled labels carry no placeholder;
                            // refreshPois writes the POI names in afterwards.
                            textModel.setText(null);
                            if (texts == null) texts = new ArrayList<>();
                            texts.add(itemModel);
                        }
                    }
                }

                if (images == null || images.isEmpty()) continue;
                if (texts == null || texts.isEmpty()) continue;
                // Both lists are cut to the shorter length, e.g. 4 images and 3 texts keep 3 of
                // each.
                int candidatesSize = Math.min(images.size(), texts.size());
                if (images.size() > candidatesSize) images = new ArrayList<>(images.subList(0, candidatesSize));
                if (texts.size() > candidatesSize) texts = new ArrayList<>(texts.subList(0, candidatesSize));
                if (candidates == null) candidates = new ArrayList<>();
                candidates.add(new Pair<>(images, texts));
            }

            if (candidates == null || candidates.isEmpty()) return;
            // Because both lists of every candidate have equal length, this orders candidates by
            // ascending slot count.
            Collections.sort(candidates, (o1, o2) -> {
                try {
                    return o1.first.size() - o2.second.size();
                } catch (Exception e1) {
                    return 0;
                }
            });

            // 设置最大支持的POI数量
            this.maxPoiLimit = candidates.get(candidates.size() - 1).first.size();

            // The smallest group that can hold all requested POIs wins, e.g. sizes 1, 2, 3 with 2
            // POIs picks 2, and with 0 POIs picks 1.
            for (Pair<List<StickerItemEditedModel>, List<StickerItemEditedModel>> candidate : candidates) {
                if (candidate.first.size() >= expectPoiCount) {
                    this.targetImageTexts = candidate;
                    return;
                }
            }

            // 如果没匹配上的话，就取最大的
            this.targetImageTexts = candidates.get(candidates.size() - 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Widgets are repositioned before the base layout on every pass, using sizes measured for
        // this pass.
        setUpPoiWidgets();
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 刷新poi数据
     */
    public void refreshPois(@Nullable JSONArray poiArray, boolean shouldNotify) {
        try {
            // The group must be chosen first, because getLimitPoiList on the next line depends on
            // the maxPoiLimit it sets.
            initTargetImageTexts(poiArray == null ? 0 : poiArray.size());
            this.poiList = getLimitPoiList(poiArray);

            // update stickerItem's edit tag info
            JSONObject taginfo = new JSONObject();
            taginfo.put("poiList", this.poiList);
            // The capped list is written into the sticker model so a later setData restores the
            // same POIs.
            mItemModel.setEditTagJsonInfo(taginfo.toJSONString());

            if (this.targetImageTexts != null && poiArray != null) {
                List<StickerItemEditedModel> targetTexts = this.targetImageTexts.second;
                // Names are written by index into the target text slots; POIs beyond the slot
                // count are skipped.
                for (int i = 0; i < poiArray.size(); i++) {
                    if (i >= targetTexts.size()) continue;
                    StickerItemEditedModel itemModel = targetTexts.get(i);
                    StickerTextModeModel textModel = getCorrespondTextModel(itemModel);
                    if (textModel == null) continue;
                    textModel.setText(poiArray.getJSONObject(i).getString("poiName"));
                }
            }

            refreshPoiViews(shouldNotify);
        } catch (Exception e) {
        }
    }

    @Override
    public void setData(StickerItemModel stickerItem) {
        super.setData(stickerItem);
        // Cleared so that if reading the stored tag info fails, no POIs from a previous sticker
        // remain.
        this.poiList = null;

        JSONObject tagInfo = null;
        JSONArray finalPois = null;
        try {
            tagInfo = JSON.parseObject(stickerItem.getEditTagJsonInfo());
            if (tagInfo != null) {
                finalPois = tagInfo.getJSONArray("poiList");
            }
        } catch (Exception e) {
        }

        // 当tagInfo为空且innerAppVer为空的时候才考虑使用预选的POI
        CTImageTemplateConfig imageTemplateConfig = imageEditConfig.getImageTemplateConfig();
        CTImageTemplateConfig.ImagePoiStickerEditConfig imagePoiStickerEditConfig =
                imageTemplateConfig == null ? null : imageTemplateConfig.getImagePoiStickerEditConfig();
        boolean needToRegenerateTag = false;
        // Preselected POIs are used only when nothing was stored and the sticker has no
        // innerAppVer.
        if ((finalPois == null || finalPois.isEmpty()) &&
                imagePoiStickerEditConfig != null &&
                TextUtils.isEmpty(stickerItem == null ? null : stickerItem.getInnerAppVer())) {
            List<CTAddTagModel> selectedPois = imagePoiStickerEditConfig.getSelectedPois();
            if (selectedPois != null && !selectedPois.isEmpty()) {
                finalPois = new JSONArray();
                for (CTAddTagModel itemModel : selectedPois) {
                    try {
                        // Each preselected POI is parsed from its JSON string; ones that fail to
                        // parse are left out while the rest are kept.
                        finalPois.add(JSON.parseObject(itemModel.getPoi()));
                    } catch (Exception e1) {
                    }
                }
                // Only a list built from preselected POIs asks refreshPois to notify the listener,
                // since it is a change the stored data does not yet hold.
                needToRegenerateTag = true;
            }
        }

        refreshPois(finalPois, needToRegenerateTag);
    }

    @Override
    public List<SingleTextView> getTextViews() {
        // Returns null, so callers get no text views from this template.
        return null;
    }

    @Override
    public void initConfig(CTMultipleImagesEditConfig imageEditConfig) {
        // Kept for reading the POI sticker config and for building log payloads.
        this.imageEditConfig = imageEditConfig;
    }

    /**
     * Reflects the slot count of the largest usable group found by the last initTargetImageTexts
     * call.
     */
    public int getMaxPoiLimit() {
        return maxPoiLimit;
    }
}
