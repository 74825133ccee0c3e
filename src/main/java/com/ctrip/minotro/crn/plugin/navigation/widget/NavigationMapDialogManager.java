/*
 * Builds and shows a bottom sheet that lists navigation map choices in a vertical RecyclerView,
 * followed by a cancel row. showDialog copies the caller's models and appends a model with a null
 * map type. It also wraps the listener so that any row tap first dismisses the dialog and then
 * forwards the tapped model. createDialogContentView inflates the sheet and attaches
 * MapListAdapter, which binds each row's label and calls setTextViewStyle. Colours follow
 * CTNavigationExternalApiProvider: international builds use stroke-only ripple backgrounds in
 * light or dark colours, and other builds use pressed-state backgrounds from createCtripTextBg.
 */
package com.ctrip.minotro.crn.plugin.navigation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctrip.minotro.crn.plugin.navigation.externalapi.CTNavigationExternalApiProvider;
import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageData;
import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ai.R;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class NavigationMapDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inside this class the simple name OnItemClickListener resolves to this nested interface, not
     * to the top-level one in the same package, so callers of showDialog implement this one.
     */
    public interface OnItemClickListener {
        void onItemClick(NavigationMapItemModel navigationMapItemModel);
    }

    public static void showDialog(Activity activity, List<NavigationMapItemModel> modelList, final OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{activity, modelList, onItemClickListener}, null, changeQuickRedirect, true, 11984, new Class[]{Activity.class, List.class, OnItemClickListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5756);
        // Copying leaves the caller's list unchanged when the cancel entry is appended, and a null
        // modelList makes this constructor throw; with two maps passed in, the adapter receives
        // three models.
        List<NavigationMapItemModel> itemModelList = new ArrayList<>(modelList);
        // trailing item without a map type is rendered as the cancel entry
        itemModelList.add(new NavigationMapItemModel(null));
        // Declared final so the row click handler below can dismiss it.
        final Dialog dialog = new Dialog(activity, R.style.CTMapNavigationDialogStyle);
        dialog.setContentView(createDialogContentView(activity, itemModelList, new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Also runs for the cancel row, so the listener receives a model whose mapType is null
            // and must treat that as a cancel. A failed dismiss is only logged and does not stop
            // the listener call.
            public void onItemClick(NavigationMapItemModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 11991, new Class[]{NavigationMapItemModel.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5731);
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                OnItemClickListener listener = onItemClickListener;
                if (listener != null) {
                    listener.onItemClick(model);
                }
                AppMethodBeat.o(5731);
            }
        }), new ViewGroup.LayoutParams(-1, -2));
        // Tapping outside or pressing back cancels the dialog without any call to the listener,
        // unlike tapping the cancel row.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM, which anchors the sheet to the bottom edge; the layout call
            // repeats the full-width, wrap-height sizing at window level.
            window.setGravity(80);
            window.setWindowAnimations(R.style.CTMapNavigationDialogAnimation);
            window.setLayout(-1, -2);

            // The show sits inside the window check, so if getWindow returns null the dialog is
            // never shown and the caller is not told.
            try {
                dialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(5756);
    }

    /**
     * Inflated with a null parent, so layout attributes on the XML root are dropped; showDialog
     * supplies them through the LayoutParams given to setContentView. The sheet background has
     * dark and light variants in the international SDK and a single colour otherwise.
     */
    private static View createDialogContentView(Activity activity, List<NavigationMapItemModel> itemModelList,
                                                OnItemClickListener onItemClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, itemModelList, onItemClickListener}, null, changeQuickRedirect, true, 11985, new Class[]{Activity.class, List.class, OnItemClickListener.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(5763);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.common_map_navigation_content_layout,
                null);
        RecyclerView listRv = (RecyclerView) contentView.findViewById(R.id.map_list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        MapListAdapter adapter = new MapListAdapter(itemModelList, onItemClickListener);
        listRv.setAdapter(adapter);
        if (CTNavigationExternalApiProvider.isInternationalSDK()) {
            if (CTNavigationExternalApiProvider.isDarkMode()) {
                contentView.setBackgroundColor(ContextCompat.getColor(contentView.getContext(),
                        R.color.t_common_map_navigation_dialog_bg_color_dark));
            } else {
                contentView.setBackgroundColor(ContextCompat.getColor(contentView.getContext(),
                        R.color.t_common_map_navigation_dialog_bg_color));
            }
        } else {
            contentView.setBackgroundColor(ContextCompat.getColor(contentView.getContext(),
                    R.color.common_map_navigation_dialog_bg_color));
        }

        AppMethodBeat.o(5763);
        return contentView;
    }

    /**
     * Looks up the name TextView once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView nameTv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(5735);
            this.nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            AppMethodBeat.o(5735);
        }
    }

    public static class MapListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept by reference, not copied; showDialog hands over its own private list and does not
         * change it after building the adapter.
         */
        private final List<NavigationMapItemModel> mData;
        private final OnItemClickListener mOnItemClickListener;

        public MapListAdapter(List<NavigationMapItemModel> data, OnItemClickListener listener) {
            this.mData = data;
            this.mOnItemClickListener = listener;
        }

        /**
         * Returns 0 for a null list.
         */
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11994, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            AppMethodBeat.i(5762);
            int count = this.mData != null ? this.mData.size() : 0;
            AppMethodBeat.o(5762);
            return count;
        }

        @NonNull
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11992, new Class[]{ViewGroup.class, int.class});
            if (result.isSupported) {
                return (ItemViewHolder) result.result;
            }
            AppMethodBeat.i(5745);
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // the RecyclerView, while leaving attachment to the RecyclerView itself.
            ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_map_navigation_map_item_layout, parent,
                    false));
            AppMethodBeat.o(5745);
            return holder;
        }

        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11993, new Class[]{ItemViewHolder.class, int.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(5757);
            // A null mapType marks the cancel row, which shows the localized cancel text from
            // CTNavigationLanguageManager with the cancel style; map rows show the type's display
            // name.
            final NavigationMapItemModel itemModel = this.mData.get(position);

            if (itemModel.mapType != null) {
                holder.nameTv.setText(itemModel.mapType.getDisplayName());
                setTextViewStyle(holder.nameTv, false);
            } else {
                holder.nameTv.setText(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData
                        .getCancelTextData()));
                setTextViewStyle(holder.nameTv, true);
            }

            // A fresh click listener is set on every bind and captures this position's model, so a
            // recycled holder never reports the item it showed earlier.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11997, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(5726);
                    if (MapListAdapter.this.mOnItemClickListener != null) {
                        MapListAdapter.this.mOnItemClickListener.onItemClick(itemModel);
                    }
                    AppMethodBeat.o(5726);
                }
            });
            AppMethodBeat.o(5757);
        }
    }

    /**
     * Picks text colour and background from three switches: international SDK or not, dark mode
     * (checked only in international builds), and cancel row or not. This gives six combinations.
     * setTextAppearance runs first, so the text colour set at the end is the one that remains.
     */
    private static void setTextViewStyle(TextView textView, boolean isCancel) {
        if (PatchProxy.proxy(new Object[]{textView, new Byte(isCancel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11986, new Class[]{TextView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5788);
        int textColor;
        Drawable bgDrawable;
        CTNavigationExternalApiProvider.setTextAppearance(textView, null);
        if (CTNavigationExternalApiProvider.isInternationalSDK()) {
            if (CTNavigationExternalApiProvider.isDarkMode()) {
                if (isCancel) {
                    textColor = ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_cancel_text_color_dark);
                    bgDrawable = createTripRippleTextBg(ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_cancel_bg_stroke_color_dark));
                } else {
                    textColor = ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_text_color_dark);
                    bgDrawable = createTripRippleTextBg(ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_bg_stroke_color_dark));
                }
            } else {
                if (isCancel) {
                    textColor = ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_cancel_text_color);
                    bgDrawable = createTripRippleTextBg(ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_cancel_bg_stroke_color));
                } else {
                    textColor = ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_text_color);
                    bgDrawable = createTripRippleTextBg(ContextCompat.getColor(textView.getContext(),
                            R.color.t_common_map_navigation_item_bg_stroke_color));
                }
            }
        } else {
            if (isCancel) {
                textColor = ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_cancel_text_color);
                bgDrawable = createCtripTextBg(ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_cancel_bg_stroke_color),
                        ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_cancel_bg_solid_color),
                        ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_cancel_bg_solid_pressed_color));
            } else {
                textColor = ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_text_color);
                bgDrawable = createCtripTextBg(ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_bg_stroke_color),
                        ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_bg_solid_color),
                        ContextCompat.getColor(textView.getContext(),
                        R.color.common_map_navigation_item_bg_solid_pressed_color));
            }
        }
        textView.setTextColor(textColor);
        textView.setBackground(bgDrawable);
        AppMethodBeat.o(5788);
    }

    /**
     * The content layer is the stroke with a transparent fill (solid 0) and square corners. The
     * mask layer is the same shape filled with the ripple colour, which confines the ripple to the
     * row's rectangle. The ripple colour is read through FoundationContextHolder.context rather
     * than the view's context.
     */
    private static RippleDrawable createTripRippleTextBg(int strokeColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, null, changeQuickRedirect, true, 11988, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (RippleDrawable) result.result;
        }
        AppMethodBeat.i(5810);
        int rippleColor = ContextCompat.getColor(FoundationContextHolder.context,
                R.color.t_common_map_navigation_item_btn_bg_ripple_color);
        RippleDrawable rippleDrawable = new RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                createDrawable(strokeColor, 0, 0),
                createDrawable(strokeColor, rippleColor, 0));
        AppMethodBeat.o(5810);
        return rippleDrawable;
    }

    /**
     * Draws a 0.5dp stroke around a solid fill. cornerRadius is already in pixels, so callers
     * convert dp first, as createCtripTextBg does with 1dp. A solidColor of 0 is fully transparent
     * and leaves only the outline.
     */
    private static Drawable createDrawable(int strokeColor, int solidColor, int cornerRadius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(strokeColor), new Integer(solidColor), new Integer(cornerRadius)}, null, changeQuickRedirect, true, 11989, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        AppMethodBeat.i(5821);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(0);
        gradientDrawable.setStroke(DeviceUtil.getPixelFromDip(0.5f), strokeColor);
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setCornerRadius((float) cornerRadius);
        AppMethodBeat.o(5821);
        return gradientDrawable;
    }

    /**
     * The pressed state must be added before the empty state set: StateListDrawable uses the first
     * matching entry, and an empty set matches every state, so reversing the order would hide the
     * pressed colour.
     */
    private static StateListDrawable createCtripTextBg(int strokeColor, int normalColor, int pressColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(strokeColor), new Integer(normalColor), new Integer(pressColor)}, null, changeQuickRedirect, true, 11987, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE});
        if (result.isSupported) {
            return (StateListDrawable) result.result;
        }
        AppMethodBeat.i(5801);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createDrawable(strokeColor, pressColor, DeviceUtil.getPixelFromDip(1.0f)));
        stateListDrawable.addState(new int[0], createDrawable(strokeColor, normalColor, DeviceUtil.getPixelFromDip(1.0f)));
        AppMethodBeat.o(5801);
        return stateListDrawable;
    }
}
