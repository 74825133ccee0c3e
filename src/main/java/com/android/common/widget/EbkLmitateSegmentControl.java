/*
 * A row of text segments built from a list of strings, with one segment selected at a time. The
 * texts come from the texts attribute split on '|' or from setText and setTextList. Each of these
 * ends in rebuildItems, which inflates one child per text, picks a left, center or right
 * background by position, then reapplies the selection. setSelectedIndex stores the index, updates
 * the selected state of every child and notifies the listener, so both a rebuild and a tap report
 * the current index. The view is its own container, since ebkSegmentControlLayout is this.
 */
package com.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.common.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class EbkLmitateSegmentControl extends LinearLayoutCompat {

	/**
	 * Always the view itself. Children are added to this layout and looked up on it by index.
	 */
	public final LinearLayoutCompat ebkSegmentControlLayout;
	/**
	 * Set to -1 by a rebuild with no texts.
	 */
	private int selectedIndex;
	/**
	 * Pixel size from android:textSize. A value of 0 leaves the size set by the item layout.
	 */
	private int textSize;
	private OnSegmentControlClickListener clickListener;
	/**
	 * Its length sets how many children rebuildItems inflates.
	 */
	private String[] texts;
	
	public interface OnSegmentControlClickListener {
		void onSegmentControlClick(int position);
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;

	public EbkLmitateSegmentControl(Context context) {
		this(context, null);
	}

	public EbkLmitateSegmentControl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EbkLmitateSegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.ebkSegmentControlLayout = this;
		boolean showSeparator = false;
		// Padding of 4 px on all sides when no attributes are given, matching the attribute
		// default below.
		int boundWidth = 4;
		this.ebkSegmentControlLayout.setBackgroundResource(R.drawable.ebk_lmitate_segmentcontrol_bg);
		this.ebkSegmentControlLayout.setMinimumHeight(UnitConverterUtils.dip2px(getContext(), 28.0f));
		this.ebkSegmentControlLayout.setDividerDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.divider_line));
		ViewUtils.removeAllViews(this.ebkSegmentControlLayout);
		// attrs is null when the view is built from code with the one-argument constructor, and
		// the defaults then stand.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EbkLmitateSegmentControl);
		if (ta != null) {
			this.textSize = ta.getDimensionPixelSize(R.styleable.EbkLmitateSegmentControl_android_textSize, 0);
			showSeparator = ta.getBoolean(R.styleable.EbkLmitateSegmentControl_showSeparator, false);
			boundWidth = ta.getDimensionPixelSize(R.styleable.EbkLmitateSegmentControl_boundWidth, 4);
			String textsStr = ta.getString(R.styleable.EbkLmitateSegmentControl_texts);
			if (textsStr != null) {
				// The pipe is escaped because split takes a regex. "Day|Week|Month" gives three
				// segments, while "Day|Week|" gives two because split drops trailing empty
				// strings.
				this.texts = textsStr.split("\\|");
			}
			ta.recycle();
		}
		this.ebkSegmentControlLayout.setPadding(boundWidth, boundWidth, boundWidth, boundWidth);
		if (showSeparator) {
			// Dividers go only between segments.
			this.ebkSegmentControlLayout.setShowDividers(SHOW_DIVIDER_MIDDLE);
		}
		// Runs before any listener can be set, so the first selection is applied without a
		// callback.
		rebuildItems();
	}

	/**
	 * Removes all children first, so repeated calls never duplicate segments.
	 */
	private void rebuildItems() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7251, new Class[0], Void.TYPE).isSupported) {
			ViewUtils.removeAllViews(this.ebkSegmentControlLayout);
			int childCount;
			if (this.texts == null || this.texts.length <= 0) {
				this.selectedIndex = -1;
				return;
			}
			childCount = this.texts.length;
			LayoutInflater inf = LayoutInflater.from(getContext());
			// A single segment uses the center background, and its click handler always selects 0.
			if (childCount == 1) {
				View childView = ViewUtils.inflate(inf, R.layout.ebk_lmitate_segment_control_fill_view_item, this.ebkSegmentControlLayout, false);
				if (childView != null) {
					TextView textView = (TextView) childView.findViewById(R.id.ebkSegmentControlItem_tv);
					childView.setBackgroundResource(R.drawable.ebk_lmitate_segmentcontrol_item_center_bg);
					ViewUtils.setText(textView, this.texts[0]);
					if (this.textSize > 0) {
						// The pixel size from the attribute is applied as a pixel unit, so the
						// text is not scaled again by density.
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.textSize);
					}
					ViewUtils.addView(this.ebkSegmentControlLayout, childView);
					ViewUtils.setOnClickListener(textView, v -> onFirstItemClick(v));
				}
				setSelectedIndex(0);
				return;
			}
			for (int i = 0; i < childCount; i++) {
				View childView = ViewUtils.inflate(inf, R.layout.ebk_lmitate_segment_control_fill_view_item, this.ebkSegmentControlLayout, false);
				if (childView != null) {
					// Backgrounds depend on position. With three texts the children get left,
					// center and right. With two texts they get left and right.
					if (i == 0) {
						childView.setBackgroundResource(R.drawable.ebk_lmitate_segmentcontrol_item_left_bg);
					} else if (i == childCount - 1) {
						childView.setBackgroundResource(R.drawable.ebk_lmitate_segmentcontrol_item_right_bg);
					} else {
						childView.setBackgroundResource(R.drawable.ebk_lmitate_segmentcontrol_item_center_bg);
					}
					TextView textView = (TextView) childView.findViewById(R.id.ebkSegmentControlItem_tv);
					ViewUtils.setText(textView, this.texts[i]);
					if (this.textSize > 0) {
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.textSize);
					}
					ViewUtils.addView(this.ebkSegmentControlLayout, childView);
					// Copied into a final local so each lambda selects its own segment. The
					// listener is placed on the TextView, not on the child.
					final int index = i;
					ViewUtils.setOnClickListener(textView, v -> onItemClick(index, v));
				}
			}
			// Keeps the old selection when it is still in range. It falls back to 0 when it is out
			// of range. A selectedIndex of -1 becomes 0 after a rebuild from empty.
			int index = 0;
			if (this.selectedIndex >= 0 && this.selectedIndex < childCount) {
				index = this.selectedIndex;
			}
			setSelectedIndex(index);
		}
	}

	private boolean isSelectedItem(Integer index) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 7254, new Class[]{Integer.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Used by getSelectedTextView to find the child at the stored index.
		return index.intValue() == this.selectedIndex;
	}

	private void updateItemSelected(Integer index) {
		if (!PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 7255, new Class[]{Integer.class}, Void.TYPE).isSupported) {
			// The flag is set on the child view itself, so every child is cleared except the one
			// matching selectedIndex.
			ViewUtils.setSelected(getChildAt(index.intValue()), index.intValue() == this.selectedIndex);
		}
	}

	private void onFirstItemClick(View childView) {
		if (!PatchProxy.proxy(new Object[]{childView}, this, changeQuickRedirect, false, 7253, new Class[]{View.class}, Void.TYPE).isSupported) {
			setSelectedIndex(0);
		}
	}

	private void onItemClick(int index, View childView) {
		if (!PatchProxy.proxy(new Object[]{new Integer(index), childView}, this, changeQuickRedirect, false, 7252, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
			setSelectedIndex(index);
		}
	}

	/**
	 * Scans the children for the index equal to selectedIndex and returns that child's label.
	 * Returns null when selectedIndex is -1 or beyond the last child.
	 */
	public final TextView getSelectedTextView() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7249, new Class[0], TextView.class);
		if (result.isSupported) {
			return (TextView) result.result;
		}
		Optional<Integer> selected = Stream.range(0, getChildCount()).filter(i -> isSelectedItem(i)).findFirst();
		View view = selected.isPresent() ? getChildAt(selected.get().intValue()) : null;
		if (view != null) {
			return (TextView) view.findViewById(R.id.ebkSegmentControlItem_tv);
		}
		return null;
	}

	/**
	 * Also writes into texts, so a later rebuild keeps the new label. An index with no child
	 * changes nothing.
	 */
	public final void setItemText(int index, String text) {
		if (!PatchProxy.proxy(new Object[]{new Integer(index), text}, this, changeQuickRedirect, false, 7250, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			View childView = getChildAt(index);
			if (childView != null) {
				this.texts[index] = text;
				ViewUtils.setText((TextView) childView.findViewById(R.id.ebkSegmentControlItem_tv), text);
			}
		}
	}

	public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * There is no range check and no check for a repeated index. setSelectedIndex(5) with three
	 * segments clears every child and still reports 5. A tap on the selected segment reports it
	 * again.
	 */
	public final void setSelectedIndex(int index) {
		if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7248, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			this.selectedIndex = index;
			Stream.range(0, getChildCount()).forEach(i -> updateItemSelected(i));
			OnSegmentControlClickListener listener = this.clickListener;
			if (listener != null) {
				listener.onSegmentControlClick(index);
			}
		}
	}

	public void setText(String... strings) {
		if (!PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 7246, new Class[]{String[].class}, Void.TYPE).isSupported) {
			this.texts = strings;
			rebuildItems();
		}
	}

	/**
	 * A null or empty list clears texts, so rebuildItems removes every segment and sets
	 * selectedIndex to -1.
	 */
	public void setTextList(List<String> textList) {
		if (!PatchProxy.proxy(new Object[]{textList}, this, changeQuickRedirect, false, 7247, new Class[]{List.class}, Void.TYPE).isSupported) {
			if (textList == null || textList.isEmpty()) {
				this.texts = null;
			} else {
				this.texts = textList.toArray(new String[textList.size()]);
			}
			rebuildItems();
		}
	}
}
