package ctrip.base.ui.videoeditorv2.acitons.sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ctrip.base.ui.videoeditorv2.acitons.CTMultipleVideoEditorDynamicActionsContainer;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerController;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorUtil;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.business.pic.edit.stickerv2.action.ICTImageEditStickerV2EventProvider;
import ctrip.business.pic.edit.stickerv2.action.pop.StickerV2PopupWindowOptionsView;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;
import ctrip.business.pic.edit.stickerv2.model.StickerLogFrom;
import ctrip.business.pic.edit.stickerv2.templates.StickerSupportTemplateTypeManager;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The sticker panel: the stickers put on the video (a list at the bottom) and, for the selected
 * one, the time range (ms of the cut video) it shows in. The stickers themselves stand on the
 * player's edit view, where they are moved, scaled and deleted; the "set time" option of a
 * sticker opens this panel on it.
 */
public class CTMultipleVideoEditorStickerRangeWidget extends LinearLayout implements
        VideoStickerRangeSelectedListView.EventListener, ICTImageEditStickerV2EventProvider, SeekBar.OnSeekBarChangeListener {

    /**
     * What the panel needs from the editor's screen.
     */
    public interface DataEventTransfer {
        /**
         * Its player controller must be reachable from the first call that touches the video,
         * since the edit view and the cut length are read through it.
         */
        EditorPlayerController getPlayerController();

        Map getBaseLogMap();

        /**
         * Hidden while the panel is open for a sticker's time and shown again by close().
         */
        void setTopMenuViewShow(boolean show);

        /**
         * Called on every user change to the stickers (add, remove, range move) but not when
         * earlier stickers are restored, so only new edits mark the edit as changed.
         */
        void hasEditAction();
    }

    private final VideoStickerRangeSelectedListView mListView;
    private final SeekBar mStartSb;
    private final SeekBar mEndSb;
    private final TextView mRangeTv;
    private DataEventTransfer mDataEventTransfer;
    private CTMultipleVideoEditorDynamicActionsContainer mActionsContainer;
    private String mTab;
    /**
     * The sticker whose range the bars show, or null. It is matched by reference in
     * findPropertyModel.
     */
    private StickerItemModel mSelectedItem;

    public CTMultipleVideoEditorStickerRangeWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E6000000"));
        int padding = DeviceUtil.getPixelFromDip(12.0f);
        setPadding(padding, padding, padding, padding);
        mRangeTv = new TextView(context);
        mRangeTv.setTextColor(Color.WHITE);
        mRangeTv.setGravity(Gravity.CENTER);
        addView(mRangeTv);
        mStartSb = new SeekBar(context);
        mStartSb.setOnSeekBarChangeListener(this);
        addView(mStartSb);
        mEndSb = new SeekBar(context);
        mEndSb.setOnSeekBarChangeListener(this);
        addView(mEndSb);
        mListView = new VideoStickerRangeSelectedListView(context);
        mListView.setEventListener(this);
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button doneBtn = new Button(context);
        doneBtn.setText(android.R.string.ok);
        doneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                close();
            }
        });
        addView(doneBtn, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with disabled bars and no text. showRange(null) returns before it reads
        // mDataEventTransfer, which is not set yet at this point.
        showRange(null);
    }

    public void setActionsContainer(CTMultipleVideoEditorDynamicActionsContainer actionsContainer, String tab) {
        mActionsContainer = actionsContainer;
        mTab = tab;
    }

    public void setDataEventTransfer(DataEventTransfer dataEventTransfer) {
        mDataEventTransfer = dataEventTransfer;
    }

    public void setLayoutParamsHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * A panel collapsed to height 0 counts as hidden even while its visibility is VISIBLE.
     */
    public boolean isShowing() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return getVisibility() == VISIBLE && params != null && params.height != 0;
    }

    /**
     * setDataEventTransfer must have been called first; otherwise this throws a
     * NullPointerException.
     */
    private CTImageEditView getVideoEditView() {
        return mDataEventTransfer.getPlayerController().getVideoEditView();
    }

    /**
     * Puts the stickers of an earlier edit back on the video and in the list.
     */
    public void initAndAllStickersViews(ArrayList<StickerItemPropertyModel> stickerItemPropertyModels) {
        // Null entries and entries without an item model are skipped both on the video and in the
        // list, so the two hold the same stickers. The argument itself must not be null.
        List<StickerItemModel> items = new ArrayList<>();
        for (StickerItemPropertyModel propertyModel : stickerItemPropertyModels) {
            if (propertyModel == null || propertyModel.getStickerItemModel() == null) {
                continue;
            }
            addToEditView(propertyModel.getStickerItemModel(), propertyModel);
            items.add(propertyModel.getStickerItemModel());
        }
        // No hasEditAction here: putting back an earlier edit is not a new change.
        mListView.initData(items);
    }

    /**
     * Adds a picked sticker: on the video for its whole length (unless propertyModel says else),
     * selected in the list.
     */
    public void addStickerItem(StickerItemModel stickerItemModel, StickerItemPropertyModel propertyModel) {
        // With no range given, the sticker shows over the whole cut video. For example, a 15 s cut
        // gives 0..15000.
        if (propertyModel == null) {
            propertyModel = new StickerItemPropertyModel();
            propertyModel.setStartTime(0);
            propertyModel.setEndTime(mDataEventTransfer.getPlayerController().getVideoDurationAfterCut());
        }
        addToEditView(stickerItemModel, propertyModel);
        mListView.addStickerItem(stickerItemModel, true);
        mDataEventTransfer.hasEditAction();
        // select comes after addToEditView because the range it shows is looked up among the edit
        // view's sticker data.
        select(stickerItemModel);
    }

    private void addToEditView(StickerItemModel itemModel, StickerItemPropertyModel propertyModel) {
        CTImageEditView editView = getVideoEditView();
        editView.addStickerV2(StickerSupportTemplateTypeManager.getStickerTemplateViewByType(editView.getContext(), itemModel), itemModel, propertyModel, this);
    }

    private StickerItemPropertyModel findPropertyModel(StickerItemModel itemModel) {
        if (itemModel == null) {
            return null;
        }
        for (StickerItemPropertyModel propertyModel : getVideoEditView().getStickersV2PropertyData()) {
            // Matched by reference, not equals, so two equal items still stand for separate
            // stickers.
            if (propertyModel.getStickerItemModel() == itemModel) {
                return propertyModel;
            }
        }
        return null;
    }

    /**
     * A null item clears the list selection and disables the bars.
     */
    private void select(StickerItemModel itemModel) {
        mSelectedItem = itemModel;
        if (itemModel != null) {
            mListView.setSelectedStateItem(itemModel);
        } else {
            mListView.setAllUnSelectedState();
        }
        showRange(findPropertyModel(itemModel));
    }

    private void showRange(StickerItemPropertyModel propertyModel) {
        boolean enabled = propertyModel != null;
        mStartSb.setEnabled(enabled);
        mEndSb.setEnabled(enabled);
        if (!enabled) {
            mRangeTv.setText(null);
            return;
        }
        // The bars count in milliseconds, one step per ms; for example, a 10 s cut gives max
        // 10000. The int cast holds for any length under about 24 days.
        int duration = (int) mDataEventTransfer.getPlayerController().getVideoDurationAfterCut();
        mStartSb.setMax(duration);
        mEndSb.setMax(duration);
        mStartSb.setProgress((int) propertyModel.getStartTime());
        // A stored end may lie beyond the current cut length, so the bar is pinned to max while
        // the text still shows the stored end.
        mEndSb.setProgress((int) Math.min(propertyModel.getEndTime(), duration));
        mRangeTv.setText(MultipleVideoEditorUtil.formatTime(propertyModel.getStartTime()) + " - " + MultipleVideoEditorUtil.formatTime(propertyModel.getEndTime()));
    }

    /**
     * Undoes what SET_TIME in onDoOtherOption did: ends sticker editing, collapses the panel and
     * shows the top menu.
     */
    private void close() {
        getVideoEditView().setAllStickersV2Dismiss();
        if (mActionsContainer != null) {
            mActionsContainer.startViewPopAnimal(mTab, false);
        }
        mDataEventTransfer.setTopMenuViewShow(true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls, both in showRange and below, come back here with fromUser false.
        // Without this check they would write the range again and mark an edit.
        if (!fromUser) {
            return;
        }
        StickerItemPropertyModel propertyModel = findPropertyModel(mSelectedItem);
        if (propertyModel == null) {
            return;
        }
        // The range never turns over: the start stays at or before the end.
        if (seekBar == mStartSb) {
            // With the end at 8000, dragging the start to 9000 pins it at 8000.
            int start = Math.min(progress, mEndSb.getProgress());
            seekBar.setProgress(start);
            propertyModel.setStartTime(start);
        } else {
            int end = Math.max(progress, mStartSb.getProgress());
            seekBar.setProgress(end);
            propertyModel.setEndTime(end);
        }
        // Every user move of either bar marks the edit as changed.
        mDataEventTransfer.hasEditAction();
        mRangeTv.setText(MultipleVideoEditorUtil.formatTime(propertyModel.getStartTime()) + " - " + MultipleVideoEditorUtil.formatTime(propertyModel.getEndTime()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStickerItemSelectedFromBottomList(StickerItemModel stickerItemModel) {
        // Logs a null name when the selection is cleared.
        MultipleVideoEditorLogUtil.videoStickerLengthClickLog(mDataEventTransfer.getBaseLogMap(), stickerItemModel != null ? stickerItemModel.getCn_name() : null);
        select(stickerItemModel);
    }

    @Override
    public void onRemoveStickerItem(StickerItemModel stickerItemModel) {
        mListView.removeStickerItem(stickerItemModel);
        mDataEventTransfer.hasEditAction();
        // Only a removal of the selected sticker clears the bars; other removals leave them as
        // they are.
        if (mSelectedItem == stickerItemModel) {
            select(null);
        }
    }

    @Override
    public void onStickerEditStateChange(CTImageEditEditStickerV2View stickerView, boolean isEdit) {
        // Only entering edit state selects a sticker; leaving it keeps the current selection.
        if (isEdit && stickerView != null) {
            select(stickerView.getItemModel());
        }
    }

    @Override
    public void onDoOtherOption(StickerV2PopupWindowOptionsView.Option option, CTImageEditEditStickerV2View stickerView) {
        // The sticker is selected before the panel opens, so the bars already show its range.
        if (option == StickerV2PopupWindowOptionsView.Option.SET_TIME && stickerView != null) {
            select(stickerView.getItemModel());
            if (mActionsContainer != null) {
                mActionsContainer.startViewPopAnimal(mTab, true);
            }
            mDataEventTransfer.setTopMenuViewShow(false);
        }
    }

    @Override
    public boolean isPopOutsideTouchDismiss() {
        return true;
    }

    @Override
    public List<StickerV2PopupWindowOptionsView.Option> getPopOptions() {
        // The options a sticker offers here, in this order: delete, then set time.
        return Arrays.asList(StickerV2PopupWindowOptionsView.Option.DELETE, StickerV2PopupWindowOptionsView.Option.SET_TIME);
    }

    @Override
    public StickerLogFrom logFrom() {
        return StickerLogFrom.VIDEO_EDITOR;
    }

    @Override
    public Map logMap() {
        // Sticker logs share the editor's base log map.
        return mDataEventTransfer.getBaseLogMap();
    }
}
