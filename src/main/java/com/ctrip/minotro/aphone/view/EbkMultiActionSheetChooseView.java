/*
 * A two-column multi-choice filter sheet: the left list shows categories and the right list shows
 * the choice group of the highlighted category. Callers supply the categories with setFirstActions
 * and a parallel list of groups with setSecondActions, where group i belongs to category i.
 * Tapping a category rebinds both lists. Tapping a choice toggles it and clears the rest of its
 * group; the flag is kept on the shared entity objects, so picks survive switching categories.
 * Submit hands the highlighted category and the first selected choice of every group to the submit
 * listener; clear unselects every choice and calls the clear listener.
 */
package com.ctrip.minotro.aphone.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderListFilterEntity;
import com.android.common.dialog.ActionSheet.ActionSheetChooseViewHolder;
import com.android.common.dialog.ActionSheet.ActionSheetDecoration;
import com.android.common.dialog.ActionSheet.MultiFirstActionSheetChooseViewHolder;
import com.android.common.model.ActionSheetChooseEntity;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 多选筛选
 */
public class EbkMultiActionSheetChooseView extends FrameLayout {
    /**
     * Hook passed to PatchProxy by each guarded method; when the proxy reports a call as
     * supported, that method returns early and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<EbkOrderListFilterEntity> firstActions;
    /**
     * Index into firstActions of the highlighted category; -1 means none. The second adapter also
     * uses it to pick which group of secondActions to show, so it must be a valid index there
     * before that list is counted or bound.
     */
    private int firstSelectedPosition = -1;
    /**
     * One choice group per category, matched to firstActions by index.
     */
    private List<List<ActionSheetChooseEntity>> secondActions;
    private int secondSelectedPosition = -1;
    //对外提供接口
    private EbkOrderListFilterEntity selectedFirstAction; // 第一项选中的
    /**
     * This set is cleared and refilled on each submit, so the submit listener receives the same
     * set instance every time. LinkedHashSet keeps the groups' order.
     */
    private Set<ActionSheetChooseEntity> selectedSecondEntities; // 第二项对应选中的entity

    private final LinearLayout operateLayout;
    private final EBKButton clearButton;
    private final EBKButton submitButton;
    private final RecyclerView firstRecyclerView;
    private final RecyclerView secondRecyclerView;
    private final FirstActionSheetChooseAdapter firstAdapter;
    private final SecondActionSheetChooseAdapter secondAdapter;
    private OnClickSubmit submitListener;
    private OnClickClear clearListener;

    public interface OnClickSubmit {
        void onClick(EbkOrderListFilterEntity selectedFirstAction, Set<ActionSheetChooseEntity> selectedSecondEntities);
    }

    public interface OnClickClear {
        void onClick();
    }

    public EbkMultiActionSheetChooseView(@NonNull Context context) {
        this(context, null);
    }

    public EbkMultiActionSheetChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EbkMultiActionSheetChooseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view; the findViewById calls below depend on it having run
        // first.
        inflate(context, R.layout.multi_action_sheet_layout, this);

        firstRecyclerView = findViewById(R.id.first_rv);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        firstAdapter = new FirstActionSheetChooseAdapter();
        firstRecyclerView.setAdapter(firstAdapter);

        secondRecyclerView = findViewById(R.id.second_rv);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        secondRecyclerView.addItemDecoration(new ActionSheetDecoration(context, Color.WHITE));
        secondAdapter = new SecondActionSheetChooseAdapter();
        secondRecyclerView.setAdapter(secondAdapter);

        this.selectedSecondEntities = new LinkedHashSet<>();

        operateLayout = findViewById(R.id.operate_ll);
        clearButton = findViewById(R.id.clear_bt);
        submitButton = findViewById(R.id.submit_bt);

        // Giving the bar a listener makes it clickable, so taps on the gaps between the buttons
        // stop here.
        operateLayout.setOnClickListener(v -> {
            // consume clicks on the operate area
        });

        submitButton.setOnClickListener(this::onSubmitClick);

        clearButton.setOnClickListener(this::onClearClick);
    }

    public List<EbkOrderListFilterEntity> getFirstActions() {
        return firstActions;
    }

    public List<List<ActionSheetChooseEntity>> getSecondActions() {
        return secondActions;
    }

    /**
     * Only the first list is refreshed here. The second adapter reads firstSelectedPosition, so
     * that position should be valid before setSecondActions triggers its refresh.
     */
    public void setFirstActions(List<EbkOrderListFilterEntity> firstActions, int firstSelectedPosition) {
        if (PatchProxy.proxy(new Object[]{firstActions, new Integer(firstSelectedPosition)}, this, changeQuickRedirect, false, 13978, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.firstActions = firstActions;
        setFirstSelectedPosition(firstSelectedPosition);
    }

    public void setFirstSelectedPosition(int firstSelectedPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(firstSelectedPosition)}, this, changeQuickRedirect, false, 13979, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.firstSelectedPosition = firstSelectedPosition;
        firstAdapter.notifyDataSetChanged();
    }

    public void setOnClickClear(OnClickClear clearListener) {
        this.clearListener = clearListener;
    }

    public void setOnClickSubmit(OnClickSubmit submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Stores the groups, with index i paired to category i, and refreshes the choice list for the
     * highlighted category.
     */
    public void setSecondActions(List<List<ActionSheetChooseEntity>> secondActions, int secondSelectedPosition) {
        if (PatchProxy.proxy(new Object[]{secondActions, new Integer(secondSelectedPosition)}, this, changeQuickRedirect, false, 13980, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.secondActions = secondActions;
        setSecondSelectedPosition(secondSelectedPosition);
    }

    public void setSecondSelectedPosition(int secondSelectedPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(secondSelectedPosition)}, this, changeQuickRedirect, false, 13981, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.secondSelectedPosition = secondSelectedPosition;
        secondAdapter.notifyDataSetChanged();
    }

    private void onSubmitClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13983, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rebuilds the result on every submit. For each group only the first entry flagged
        // selected is kept, because the break skips the rest, and a group with no selection adds
        // nothing. Example: groups [[A selected, B], [C, D], [E, F selected]] yield {A, F}.
        // secondActions must already be set, since it is iterated without a check.
        selectedSecondEntities.clear();
        Iterator<List<ActionSheetChooseEntity>> iterator = secondActions.iterator();
        while (iterator.hasNext()) {
            List<ActionSheetChooseEntity> receiptChooseList = iterator.next();
            for (ActionSheetChooseEntity receiptChooseEntity : receiptChooseList) {
                if (receiptChooseEntity.isSelected) {
                    selectedSecondEntities.add(receiptChooseEntity);
                    break;
                }
            }
        }
        // selectedFirstAction holds whatever the last bind or category tap stored, and stays null
        // if neither has happened. submitListener must be set before a submit click.
        submitListener.onClick(selectedFirstAction, selectedSecondEntities);
    }

    private void onClearClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13982, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unselects choices in every group, not only the one on screen, and leaves the highlighted
        // category unchanged, so only the second list needs a refresh.
        for (List<ActionSheetChooseEntity> secondChooseList : secondActions) {
            for (ActionSheetChooseEntity secondChooseEntity : secondChooseList) {
                secondChooseEntity.isSelected = false;
            }
        }
        secondAdapter.notifyDataSetChanged();
        // clearListener must be set before a clear click, as it is called without a check.
        clearListener.onClick();
    }

    /**
     * Left-column adapter; each row shows one category's text and is highlighted when its position
     * equals firstSelectedPosition.
     */
    public class FirstActionSheetChooseAdapter extends RecyclerView.Adapter<MultiFirstActionSheetChooseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        FirstActionSheetChooseAdapter() {
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13986, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null category list shows no rows.
            return firstActions != null ? firstActions.size() : 0;
        }

        @Override
        public void onBindViewHolder(MultiFirstActionSheetChooseViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13985, new Class[]{MultiFirstActionSheetChooseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            EbkOrderListFilterEntity entity = firstActions.get(position);
            // A null entry passes null text to StringUtils.changeNullOrWhiteSpace, so no field is
            // read from it.
            String text = StringUtils.changeNullOrWhiteSpace(entity == null ? null : entity.text);
            ViewUtils.setText(holder.itemTextView, text);
            holder.itemTextView.setMaxLines(1);
            // Both the row and its text get the selected state, and the background choice below
            // reads it back from the row.
            ViewUtils.setSelected(holder.itemView, position == firstSelectedPosition);
            ViewUtils.setSelected(holder.itemTextView, position == firstSelectedPosition);

            if (holder.itemView.isSelected()) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundColor(0xf4f4f4);
            }

            // Every bind keeps the submitted category in step with the highlighted entry, falling
            // back to the first entry while no valid position is selected.
            selectedFirstAction = firstActions.get(firstSelectedPosition >= 0 && firstSelectedPosition < firstActions.size() ? firstSelectedPosition : 0);

            // The handler captures this bind's position and holder. Each tap calls
            // notifyDataSetChanged, so every row is rebound and its captured values are renewed.
            holder.itemView.setOnClickListener(v -> onFirstItemClick(position, holder, v));
        }

        /**
         * Highlights the tapped category and records it as the one to submit. It then rebinds the
         * left list, which clears the old highlight, and the right list, so it shows the tapped
         * category's group. Example: tapping row 2 sets firstSelectedPosition to 2, and the right
         * list then shows secondActions.get(2).
         */
        private void onFirstItemClick(final int position, MultiFirstActionSheetChooseViewHolder holder, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), holder, view}, this, changeQuickRedirect, false, 13989, new Class[]{Integer.TYPE, MultiFirstActionSheetChooseViewHolder.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            firstSelectedPosition = position;
            holder.itemTextView.setSelected(true);
            selectedFirstAction = firstActions.get(position);
            notifyDataSetChanged();
            secondAdapter.notifyDataSetChanged();
        }

        @Override
        public MultiFirstActionSheetChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13984, new Class[]{ViewGroup.class, Integer.TYPE}, MultiFirstActionSheetChooseViewHolder.class);
            if (result.isSupported) {
                return (MultiFirstActionSheetChooseViewHolder) result.result;
            }
            View itemView = LayoutInflater.from(EbkMultiActionSheetChooseView.this.getContext()).inflate(R.layout.multi_action_sheet_choose_item, parent, false);
            return new MultiFirstActionSheetChooseViewHolder(itemView);
        }

    }

    /**
     * Right-column adapter; it lists the group at secondActions.get(firstSelectedPosition) and
     * shows the check image on entries whose isSelected flag is set.
     */
    public class SecondActionSheetChooseAdapter extends RecyclerView.Adapter<ActionSheetChooseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        SecondActionSheetChooseAdapter() {
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13992, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Requires secondActions to be set and firstSelectedPosition to lie within it; a null
            // group shows no rows.
            return secondActions.get(firstSelectedPosition) != null ? secondActions.get(firstSelectedPosition).size() : 0;
        }

        @Override
        public void onBindViewHolder(final ActionSheetChooseViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13991, new Class[]{ActionSheetChooseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            List<ActionSheetChooseEntity> secondChooseList = secondActions.get(firstSelectedPosition);
            if (secondChooseList != null) {
                ActionSheetChooseEntity entity = secondChooseList.get(position);
                String text = StringUtils.changeNullOrWhiteSpace(entity == null ? null : entity.text);
                ViewUtils.setText(holder.itemTextView, text);
                // The entity is read without a null check here, so entries inside a group must be
                // non-null.
                if (entity.isSelected) {
                    ViewUtils.setSelected(holder.itemTextView, true);
                    ViewUtils.setVisibility(holder.itemCheckedImg, View.VISIBLE);
                } else {
                    ViewUtils.setSelected(holder.itemTextView, false);
                    // INVISIBLE rather than GONE keeps the check image's space, so the row layout
                    // does not shift when selection changes.
                    ViewUtils.setVisibility(holder.itemCheckedImg, View.INVISIBLE);
                }
            }

            // A null group still gets a click listener. The group captured here is the one the tap
            // will change.
            holder.itemView.setOnClickListener(v -> onSecondItemClick(position, secondChooseList, v));
        }

        /**
         * Makes each group single-choice with deselect: tapping an unselected entry selects it and
         * clears the others, and tapping the selected one clears the whole group. Example: in [A
         * selected, B], tapping B gives [A, B selected]; tapping B again gives [A, B] with nothing
         * selected.
         */
        private void onSecondItemClick(final int position, List secondChooseList, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), secondChooseList, view}, this, changeQuickRedirect, false, 13995, new Class[]{Integer.TYPE, List.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            secondSelectedPosition = position;
            Iterator<ActionSheetChooseEntity> iterator = secondChooseList.iterator();

            while (iterator.hasNext()) {
                ActionSheetChooseEntity entity = iterator.next();

                // Matching uses equals, so every entry equal to the tapped one is treated as the
                // tapped entry.
                if (entity.equals(secondChooseList.get(position)) && !entity.isSelected) {
                    entity.isSelected = true;
                } else {
                    entity.isSelected = false;
                }
            }
            // Only this list is rebound; the submit result is built from the flags when submit is
            // pressed.
            notifyDataSetChanged();
        }

        @Override
        public ActionSheetChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13990, new Class[]{ViewGroup.class, Integer.TYPE}, ActionSheetChooseViewHolder.class);
            if (result.isSupported) {
                return (ActionSheetChooseViewHolder) result.result;
            }
            View itemView = LayoutInflater.from(EbkMultiActionSheetChooseView.this.getContext()).inflate(R.layout.action_sheet_choose_item, parent, false);
            ActionSheetChooseViewHolder holder = new ActionSheetChooseViewHolder(itemView);
            // New rows start unchecked; onBindViewHolder then applies each entry's actual flag.
            ViewUtils.setSelected(holder.itemTextView, false);
            ViewUtils.setVisibility(holder.itemCheckedImg, View.INVISIBLE);

            return holder;
        }

    }
}
