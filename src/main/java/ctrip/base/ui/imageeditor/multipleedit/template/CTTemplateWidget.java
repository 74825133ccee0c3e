/*
 * A horizontal template picker panel that lists templates in a RecyclerView under a row of
 * category tabs, and keeps the highlighted tab, the list's scroll position and the reset button in
 * step with each other. setTemplateListData supplies the data: the tabs, the adapter contents and
 * a category-to-first-position map. Tapping a tab uses that map to scroll the list to the start of
 * the category, and dragging the list moves the tab highlight to follow the first visible item.
 * The adapter reports item clicks and selections back to this panel, which may ask for
 * confirmation first and then forwards them to OnTemplateWidgetEventListener. The hasSelectTemp
 * flag, set only through setRestoreBtnEnabledStatus, decides whether closing the panel first asks
 * to clear the template.
 */
package ctrip.base.ui.imageeditor.multipleedit.template;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctimageeditor.R;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageData;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageManager;
import ctrip.base.ui.imageeditor.multipleedit.ICTMultipleImagesEdit;
import ctrip.base.ui.imageeditor.multipleedit.editview.CTMulImageEditMode;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditLogUtil;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.DialogBoxConfig;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.DialogBoxInstance;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.IDialogBox;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.OnDialogBoxClickCallback;
import ctrip.base.ui.imageeditor.util.CTImageEditorAccessibilityUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CTTemplateWidget extends FrameLayout {
    private TemplateLinearLayoutManger mLinearLayoutManager;

    private TemplateListAdapter mAdapter;

    /**
     * Holds the last scroll state, except that it stays DRAGGING through the settling phase that
     * follows a drag. Scrolls started by code go from idle straight to settling and never read as
     * DRAGGING.
     */
    private int mLastScrollState = 0;
    private CTTemplateTabLayout mTabLayout;
    //顶部分类tab名与列表位置的map
    private LinkedHashMap<String, Integer> mCategoryPositionMap = new LinkedHashMap<>();
    private View mRestoreBtn;
    private FrameLayout mCloseLayout;
    private FrameLayout mConfirmLayout;
    /**
     * Set when the data arrives with an item already selected. The first item click then shows a
     * "cover template" dialog, and this flag is cleared at that click whatever the user answers.
     */
    protected boolean mSelectFirstTag;//列表中是否选中模版
    /**
     * Mirrors whether the reset button is enabled. The close button reads it to decide whether to
     * offer clearing the template before it closes.
     */
    private boolean hasSelectTemp;//点击重置后设置为false

    private OnTemplateWidgetEventListener mEventListener;
    private RecyclerView mRecyclerView;
    private final ICTMultipleImagesEdit mMultipleImagesEdit;

    public CTTemplateWidget(@NonNull Context context, ICTMultipleImagesEdit multipleImagesEdit) {
        super(context);
        mMultipleImagesEdit = multipleImagesEdit;
        init();
    }

    /**
     * Runs from the constructor. Every view lookup below depends on the inflate call, so the
     * inflate must come first.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_multiple_edit_images_template_widget, this, true);

        mRecyclerView = findViewById(R.id.select_template_widget_list);
        mRestoreBtn = findViewById(R.id.select_template_widget_tabs_restore_btn);
        mTabLayout = findViewById(R.id.select_template_widget_tabs_layout);
        mCloseLayout = findViewById(R.id.mult_images_template_close);
        mConfirmLayout = findViewById(R.id.mult_images_template_confirm);

        // A custom layout manager is used so that smooth scrolls can switch between start-aligned
        // and centered targets.
        mLinearLayoutManager = new TemplateLinearLayoutManger(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Puts an 8dp gap, converted to pixels, between list items.
        mRecyclerView.addItemDecoration(new TemplateSpaceItemDecoration(DeviceUtil.getPixelFromDip(8.0f)));

        mAdapter = new TemplateListAdapter(mMultipleImagesEdit);
        mRecyclerView.setAdapter(mAdapter);
        initListeners();

        // Marks the reset control as a button for accessibility services and gives it the
        // localized reset label.
        CTImageEditorAccessibilityUtil.setViewsAccessibilityButton(mRestoreBtn);
        CTImageEditorAccessibilityUtil.setViewContentDescription(mRestoreBtn, CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getResetTextData()));
    }

    private void initListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: the user drags, then lets go and the list settles. The state goes
                // DRAGGING then SETTLING, and the stored value stays DRAGGING until the list is
                // IDLE, so the fling still updates the tabs.
                if (mLastScrollState == RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    mLastScrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                } else {
                    mLastScrollState = newState;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls driven by the user move the tab highlight. Code-driven scrolls
                // leave the tab that the caller already set.
                if (mLastScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    int firstVisiblePostion = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // The category of the leftmost visible item decides which tab is highlighted.
                    String tabName = mAdapter.getCategoryNameByPosition(firstVisiblePostion);
                    setTabStatusByTabName(tabName);
                }
            }
        });

        mAdapter.setOnTemplateListEventListener(new TemplateListAdapter.OnTemplateListEventListener() {
            @Override
            public Integer getPositionByCategory(String category) {
                // A null category short-circuits to null. An unknown category also yields null,
                // because the map has no entry for it.
                if (category == null) {
                    return null;
                }
                return mCategoryPositionMap.get(category);
            }

            @Override
            public void onItemClick(int position, CTTemplateWrapModel model, TemplateListAdapter.OnItemClickConfirmListener confirmListener) {
                onItemClickAction(position, model, confirmListener);
            }

            @Override
            public void onItemSelected(int pos, CTTemplateWrapModel modelDict) {
                onItemTemplateSelected(pos, modelDict);
            }
        });

        mRestoreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog(false);
            }
        });

        mTabLayout.setOnTabClickListener(new CTTemplateTabLayout.OnTabClickListener() {
            @Override
            public void onTabSelected(String tabName) {
                // The tab name maps to the first list position of that category. A name missing
                // from the map does nothing, and the list scrolls with start alignment at the fast
                // speed.
                final Integer targetPosition = mCategoryPositionMap.get(tabName);
                if (targetPosition != null) {
                    smoothToPosition(targetPosition.intValue(), true);
                }
            }
        });

        mCloseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a template is applied, closing asks to clear it first. Confirming clears the
                // template and then closes (needClose is true), while cancelling keeps the panel
                // open. With no template applied, close behaves the same as confirm.
                if (hasSelectTemp) {
                    showClearDialog(true);
                } else {
                    if (mEventListener != null) {
                        mEventListener.onConfirmClick();
                    }
                }
                // These log calls run every time, whether or not a dialog is shown or accepted.
                MultipleImagesEditLogUtil.onFunctionFloatSwitchClick(false, "template");
                MultipleImagesEditLogUtil.logFloatingLayerClose(CTMulImageEditMode.TEMPLATE);
            }
        });

        mConfirmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onConfirmClick();
                }
                MultipleImagesEditLogUtil.onFunctionFloatSwitchClick(true, "template");
                MultipleImagesEditLogUtil.logFloatingLayerConfirm(CTMulImageEditMode.TEMPLATE);
            }
        });
    }

    public void setTemplateListData(CTTemplateDataHandle.TemplateMetaData metaData) {
        String selectTabName = null;
        int selectPosition = -1;
        // With no selected model, selectTabName stays null and selectPosition stays -1, which
        // means nothing is selected.
        if (metaData.getSelectedModel() != null && metaData.getSelectedModel() != null) {
            selectTabName = metaData.currentSelectedData.selectedModel.getCategory();
            selectPosition = metaData.currentSelectedData.selectedPosition;
        }

        // The tab order follows the map's insertion order, because a LinkedHashMap's keySet
        // iterates in that order.
        mCategoryPositionMap = metaData.categoryPositionMap;
        ArrayList<String> tabItems = new ArrayList<>(mCategoryPositionMap.keySet());

        mTabLayout.setTabItems(tabItems, selectTabName);

        mAdapter.setDataList(metaData.list, selectPosition);
        mAdapter.notifyDataSetChanged();

        // The reset button and mSelectFirstTag both depend only on whether the incoming data has a
        // selection.
        setRestoreBtnEnabledStatus(selectPosition >= 0);

        mSelectFirstTag = (selectPosition >= 0);

        //列表选中item居中显示
        final int finalSelectedPosition = selectPosition;//使position的定义是final修饰的
        // The scroll is posted so it runs after the new data is laid out. scrollToCenterPosition
        // does nothing until the list has child views, and it does nothing for a position of -1.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToCenterPosition(finalSelectedPosition, false);
            }
        }, 0);
    }

    private void onItemClickAction(int position, CTTemplateWrapModel model, TemplateListAdapter.OnItemClickConfirmListener onItemClickConfirmListener) {
        // This branch runs only on the first click after preselected data arrives. Only the
        // positive button applies the clicked template. Cancelling applies nothing, but the flag
        // is already cleared, so the next click applies directly.
        if (mSelectFirstTag) {
            mSelectFirstTag = false;

            DialogBoxConfig config = new DialogBoxConfig();
            config.title = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getCoverTemplateData());
            config.btnNegativeText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getCancelTextData());
            config.btnPositiveText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getConfirmTextData());
            config.callback = new OnDialogBoxClickCallback() {
                @Override
                public void onClickPositiveBtn() {
                    if (null != onItemClickConfirmListener) {
                        onItemClickConfirmListener.onClickConfirm();
                    }
                }

                @Override
                public void onClickNegativeBtn() {

                }
            };
            // When no dialog implementation is returned, nothing is shown and the clicked template
            // is not applied.
            IDialogBox iDialogBox = DialogBoxInstance.create();
            if (iDialogBox != null) {
                // The widget's context must be an Activity for this cast.
                iDialogBox.show((Activity) getContext(), config);
            }

        } else {
            if (null != onItemClickConfirmListener) {
                onItemClickConfirmListener.onClickConfirm();
            }
        }
    }

    /**
     * Runs when the adapter reports a new selection. It centers the item with a fast smooth
     * scroll, moves the tab highlight to the item's category, enables reset and notifies the
     * listener.
     */
    private void onItemTemplateSelected(int pos, CTTemplateWrapModel modelDict) {
        scrollToCenterPosition(pos, true);

        //模版改变后需要设置TAB指向
        String tabName = modelDict.getCategory();
        setTabStatusByTabName(tabName);
        setRestoreBtnEnabledStatus(true);
        if (mEventListener != null) {
            mEventListener.onItemSelected(modelDict);
        }
    }

    private void setRestoreBtnEnabledStatus(boolean enabled) {
        ImageView iconIV = findViewById(R.id.select_template_widget_tabs_restore_iv);

        // When disabled, the button ignores taps and its icon is dimmed to 60% opacity. The
        // hasSelectTemp flag changes together with the button.
        if (enabled) {
            mRestoreBtn.setClickable(true);
            iconIV.setAlpha(1f);
            hasSelectTemp = true;
        } else {
            mRestoreBtn.setClickable(false);
            iconIV.setAlpha(0.6f);
            hasSelectTemp = false;
        }
    }

    private void setTabStatusByTabName(String tabName) {
        mTabLayout.updateSelectTab(tabName);
    }

    /**
     * 滑动到指定index，放到最左边
     */
    private void smoothToPosition(final int position, boolean isFromClick) {
        // Negative positions are ignored. isFromClick chooses the faster scroll speed.
        if (position >= 0) {
            mLinearLayoutManager.setIsScrollCenter(false, isFromClick);
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * 滚动到对应index并居中显示
     */
    private void scrollToCenterPosition(int position, boolean isFromClick) {
        // At least one laid-out child is required, because the non-click path measures the width
        // of child 0. Before the first layout, the call does nothing.
        if (position >= 0 && mRecyclerView.getChildCount() > 0) {
            if (isFromClick) {
                mLinearLayoutManager.setIsScrollCenter(true, true);
                mRecyclerView.smoothScrollToPosition(position);
            } else {
                mLinearLayoutManager.setIsScrollCenter(false, false);
                int itemWidth = mRecyclerView.getChildAt(0).getWidth();
                // The offset is half the space left after one item. For example, a 1080 px list
                // with 200 px items gives 440 px from the left edge, which centers the item when
                // it is as wide as the first child.
                int x = (mRecyclerView.getWidth() - itemWidth) / 2;
                mLinearLayoutManager.scrollToPositionWithOffset(position, x);
            }
        }
    }

    public void setOnTemplateWidgetEventListener(OnTemplateWidgetEventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * The positive button disables reset, clears the tab highlight, deselects every adapter item
     * (-1) and reports a null selection, and it also calls onConfirmClick when needClose is true.
     * The negative button does nothing.
     */
    private void showClearDialog(boolean needClose) {
        DialogBoxConfig config = new DialogBoxConfig();
        config.title = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getClearTemplateData());
        config.btnNegativeText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getCancelTextData());
        config.btnPositiveText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getConfirmTextData());
        config.callback = new OnDialogBoxClickCallback() {
            @Override
            public void onClickPositiveBtn() {
                setRestoreBtnEnabledStatus(false);
                setTabStatusByTabName(null);
                mAdapter.refreshSelectedByPosition(-1);
                if (mEventListener != null) {
                    mEventListener.onItemSelected(null);
                    if (needClose) {
                        mEventListener.onConfirmClick();
                    }
                }
            }

            @Override
            public void onClickNegativeBtn() {

            }
        };
        IDialogBox iDialogBox = DialogBoxInstance.create();
        if (iDialogBox != null) {
            iDialogBox.show((Activity) getContext(), config);
        }
    }

    /**
     * onItemSelected receives null when the template has been cleared through the reset dialog.
     */
    public interface OnTemplateWidgetEventListener {
        void onItemSelected(CTTemplateWrapModel modelDict);

        void onConfirmClick();
    }
}
