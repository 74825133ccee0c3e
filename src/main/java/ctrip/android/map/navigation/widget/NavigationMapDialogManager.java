/*
 * Builds and shows a bottom-sheet dialog listing navigation map choices. showDialog rejects a
 * missing or empty list, creates the Dialog and wraps the caller's listener so the dialog is
 * dismissed before the click is forwarded. createDialogContentView inflates the content, shows
 * either a disclaimer naming the current app or a top spacer, and attaches a vertical RecyclerView
 * backed by MapListAdapter. Each row is bound by the adapter and styled through applyTextViewStyle
 * and setTextViewStyle. Its text colour and ripple background depend on dark mode, the
 * international SDK flag and whether the row is the cancel entry.
 */
package ctrip.android.map.navigation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctrip.minotro.crn.plugin.navigation.widget.NavigationMapItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;
import ctrip.android.map.navigation.language.CTNavigationLanguageData;
import ctrip.android.map.navigation.language.CTNavigationLanguageManager;
import ctrip.android.map.navigation.model.NavigationDialogDataModel;
import ctrip.android.map.navigation.type.NavigationMapType;
import ctrip.android.mapnavigation.R;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;

import java.util.List;

public class NavigationMapDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds a row's name TextView, looked up once when the holder is created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameTv;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            this.nameTv = (TextView) view.findViewById(R.id.name_tv);
        }

        /**
         * Static accessor that the adapter uses to reach the private nameTv.
         */
        static TextView getNameTextView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.nameTv;
        }
    }

    /**
     * Uses a raw RecyclerView.Adapter; the generic overrides forward to typed ItemViewHolder
     * versions further down.
     */
    public static class MapListAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final List<NavigationMapItemModel> mData;
        private final OnItemClickListener mOnItemClickListener;

        public MapListAdapter(List<NavigationMapItemModel> list, OnItemClickListener onItemClickListener) {
            this.mData = list;
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23026, new Class[0]);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            List<NavigationMapItemModel> list = this.mData;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 23027, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
                return;
            }
            // onCreateViewHolder below builds ItemViewHolder instances, so this cast succeeds for
            // holders this adapter created.
            onBindViewHolder((ItemViewHolder) viewHolder, position);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 23028, new Class[]{ViewGroup.class, Integer.TYPE});
            return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : onCreateItemViewHolder(viewGroup, viewType);
        }

        @NonNull
        public ItemViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 23024, new Class[]{ViewGroup.class, Integer.TYPE});
            // Inflates against the parent for its LayoutParams but does not attach, since
            // RecyclerView adds the row itself.
            return proxy.isSupported ? (ItemViewHolder) proxy.result : new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_map_navigation_map_item_layout, viewGroup, false));
        }

        /**
         * Builds the row text from the item. For example, showRecommend true with display name N
         * and recommend text R gives "N（R）" with full-width parentheses.
         */
        public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
            String itemText;
            if (PatchProxy.proxy(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 23025, new Class[]{ItemViewHolder.class, Integer.TYPE}).isSupported) {
                return;
            }
            // mData is non-null here because getItemCount returned a positive count for this
            // position.
            final NavigationMapItemModel navigationMapItemModel = this.mData.get(position);
            NavigationMapType navigationMapType = navigationMapItemModel.mapType;
            if (navigationMapType != null) {
                String displayName = navigationMapType.getDisplayName();
                if (navigationMapItemModel.showRecommend) {
                    String languageText = CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getRecommendTextData());
                    itemText = displayName + "（" + languageText + "）";
                } else {
                    itemText = displayName;
                }
                ItemViewHolder.getNameTextView(itemViewHolder).setText(itemText);
                NavigationMapDialogManager.applyTextViewStyle(ItemViewHolder.getNameTextView(itemViewHolder), false);
            } else {
                // an item without a map type is the cancel entry
                ItemViewHolder.getNameTextView(itemViewHolder).setText(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getCancelTextData()));
                NavigationMapDialogManager.applyTextViewStyle(ItemViewHolder.getNameTextView(itemViewHolder), true);
            }
            // Runs after applyTextViewStyle, whose setTextAppearance call comes first, so 18 is
            // the last text size applied.
            CTMapNavigationViewEAA.setTextSizeNum(ItemViewHolder.getNameTextView(itemViewHolder), 18.0f);
            CTMapNavigationViewEAA.setViewAccessibilityButton(itemViewHolder.itemView);
            // A fresh listener is set on every bind and captures this position's model, so a
            // recycled row reports the item it currently shows.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Clicks do nothing when no listener was supplied.
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23029, new Class[]{View.class}).isSupported || MapListAdapter.this.mOnItemClickListener == null) {
                        return;
                    }
                    // Passes the full list along with the clicked item.
                    MapListAdapter.this.mOnItemClickListener.onItemClick(navigationMapItemModel, MapListAdapter.this.mData);
                }
            });
        }
    }

    /**
     * Receives the clicked item and the whole list shown in the dialog.
     */
    public interface OnItemClickListener {
        void onItemClick(NavigationMapItemModel navigationMapItemModel, List<NavigationMapItemModel> list);
    }

    /**
     * Gives MapListAdapter a non-private way to call setTextViewStyle.
     */
    static void applyTextViewStyle(TextView textView, boolean isCancel) {
        setTextViewStyle(textView, isCancel);
    }

    /**
     * showDisclaimers shows the tips text and hides the top spacer; without it the spacer
     * keeps the list from touching the top edge.
     */
    private static View createDialogContentView(Activity activity, List<NavigationMapItemModel> list, boolean showDisclaimers, OnItemClickListener onItemClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, list, new Byte(showDisclaimers ? (byte) 1 : (byte) 0), onItemClickListener}, null, changeQuickRedirect, true, 23018, new Class[]{Activity.class, List.class, Boolean.TYPE, OnItemClickListener.class});
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated with a null root, so the root's own layout params are dropped; showDialog
        // supplies MATCH_PARENT by WRAP_CONTENT when setting the content view.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.common_map_navigation_content_layout, (ViewGroup) null);
        TextView textView = (TextView) contentView.findViewById(R.id.map_top_tips_tv);
        View topSpaceView = contentView.findViewById(R.id.map_top_space_view);
        if (showDisclaimers) {
            textView.setVisibility(View.VISIBLE);
            topSpaceView.setVisibility(View.GONE);
            // Fills the tips template with the app label. When the label can't be read,
            // getCurrentAppName yields an empty string, and the placeholder is filled with
            // nothing.
            textView.setText(String.format(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getMapTipsTexData()), getCurrentAppName()));
            CTNavigationExternalApiProvider.setTextAppearance(textView, null);
            CTMapNavigationViewEAA.setTextSizeNum(textView, 12.0f);
        } else {
            textView.setVisibility(View.GONE);
            topSpaceView.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.map_list_rv);
        // Vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Converts 10dp to pixels once, and the decoration below captures that value.
        final int pixelFromDip = DeviceUtil.getPixelFromDip(10.0f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the bottom offset is set, so each row, the last one included, gets a 10dp
                // gap below it, while the other sides keep the zero RecyclerView passes in.
                rect.bottom = pixelFromDip;
            }
        });
        recyclerView.setAdapter(new MapListAdapter(list, onItemClickListener));
        // The background is chosen once at creation; a theme change while the dialog is open does
        // not repaint it.
        if (CTNavigationExternalApiProvider.isDarkMode()) {
            contentView.setBackgroundColor(ContextCompat.getColor(contentView.getContext(), R.color.t_common_map_navigation_dialog_bg_color_dark));
        } else {
            contentView.setBackgroundColor(ContextCompat.getColor(contentView.getContext(), R.color.ct_common_map_navigation_dialog_bg_color));
        }
        return contentView;
    }

    /**
     * strokeColor is the 0.5dp stroke color, fillColor the fill, cornerRadius the radius in pixels.
     */
    private static Drawable createDrawable(int strokeColor, int fillColor, int cornerRadius) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(strokeColor), new Integer(fillColor), new Integer(cornerRadius)}, null, changeQuickRedirect, true, 23021, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE});
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // With a single fill colour, the gradient type has no visible effect.
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The stroke width is fixed at 0.5dp, converted to pixels.
        gradientDrawable.setStroke(DeviceUtil.getPixelFromDip(0.5f), strokeColor);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    /**
     * The ripple uses a transparent-filled shape as content and a ripple-colored shape as the
     * mask; both share strokeColor, so the border stays visible while the ripple is confined to
     * the shape.
     */
    private static RippleDrawable createTripRippleTextBg(int strokeColor) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, null, changeQuickRedirect, true, 23020, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (RippleDrawable) proxy.result;
        }
        // The ripple colour is read through the context held by FoundationContextHolder rather
        // than the row's own context.
        int color = ContextCompat.getColor(FoundationContextHolder.context, R.color.ct_common_map_navigation_item_btn_bg_ripple_color);
        // The content has fill 0 (transparent) and the mask is filled with the ripple colour; both
        // have corner radius 0, so the row's ripple and border are square.
        return new RippleDrawable(ColorStateList.valueOf(color), createDrawable(strokeColor, 0, 0), createDrawable(strokeColor, color, 0));
    }

    private static String getCurrentAppName() {
        // Returns the app's label, or an empty string when it can't be read; it never returns
        // null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23022, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String appName = null;
        try {
            // GET_META_DATA also loads the application meta-data, which the label lookup does not need.
            CharSequence loadLabel = FoundationContextHolder.context.getPackageManager().getApplicationInfo(FoundationContextHolder.context.getPackageName(), PackageManager.GET_META_DATA).loadLabel(FoundationContextHolder.context.getPackageManager());
            if (loadLabel != null) {
                appName = loadLabel.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName == null ? "" : appName;
    }

    /**
     * isCancel marks the cancel row. Dark mode picks the dark palette for both SDKs; otherwise the
     * international SDK swaps each color for its t_ variant.
     */
    private static void setTextViewStyle(TextView textView, boolean isCancel) {
        int color;
        RippleDrawable background;
        if (PatchProxy.proxy(new Object[]{textView, new Byte(isCancel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23019, new Class[]{TextView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Applies the text appearance first, so the colour set at the end overrides any colour it
        // brings.
        CTNavigationExternalApiProvider.setTextAppearance(textView, null);
        boolean isInternationalSDK = CTNavigationExternalApiProvider.isInternationalSDK();
        // The dark branch reads only t_ dark resources and never consults isInternationalSDK.
        if (CTNavigationExternalApiProvider.isDarkMode()) {
            if (isCancel) {
                color = ContextCompat.getColor(textView.getContext(), R.color.t_common_map_navigation_item_cancel_text_color_dark);
                background = createTripRippleTextBg(ContextCompat.getColor(textView.getContext(), R.color.t_common_map_navigation_item_cancel_bg_stroke_color_dark));
            } else {
                color = ContextCompat.getColor(textView.getContext(), R.color.t_common_map_navigation_item_text_color_dark);
                background = createTripRippleTextBg(ContextCompat.getColor(textView.getContext(), R.color.t_common_map_navigation_item_bg_stroke_color_dark));
            }
        } else if (isCancel) {
            Context context = textView.getContext();
            int textColorRes = R.color.common_map_navigation_item_cancel_text_color;
            if (isInternationalSDK) {
                textColorRes = R.color.t_common_map_navigation_item_cancel_text_color;
            }
            color = ContextCompat.getColor(context, textColorRes);
            Context context2 = textView.getContext();
            int strokeColorRes = R.color.common_map_navigation_item_cancel_bg_stroke_color;
            if (isInternationalSDK) {
                strokeColorRes = R.color.t_common_map_navigation_item_cancel_bg_stroke_color;
            }
            background = createTripRippleTextBg(ContextCompat.getColor(context2, strokeColorRes));
        } else {
            Context context3 = textView.getContext();
            int textColorRes = R.color.common_map_navigation_item_text_color;
            if (isInternationalSDK) {
                textColorRes = R.color.t_common_map_navigation_item_text_color;
            }
            color = ContextCompat.getColor(context3, textColorRes);
            Context context4 = textView.getContext();
            int strokeColorRes = R.color.common_map_navigation_item_bg_stroke_color;
            if (isInternationalSDK) {
                strokeColorRes = R.color.t_common_map_navigation_item_bg_stroke_color;
            }
            background = createTripRippleTextBg(ContextCompat.getColor(context4, strokeColorRes));
        }
        // Colour and background are applied together at the end, whichever branch chose them.
        textView.setTextColor(color);
        textView.setBackground(background);
    }

    public static void showDialog(Activity activity, NavigationDialogDataModel navigationDialogDataModel, OnItemClickListener onItemClickListener) {
        // Returns without showing anything for a null model or a null or empty mapList; the
        // activity itself is not checked.
        if (PatchProxy.proxy(new Object[]{activity, navigationDialogDataModel, onItemClickListener}, null, changeQuickRedirect, true, 23017, new Class[]{Activity.class, NavigationDialogDataModel.class, OnItemClickListener.class}).isSupported || navigationDialogDataModel == null || navigationDialogDataModel.mapList == null || navigationDialogDataModel.mapList.isEmpty()) {
            return;
        }
        // Declared final so the wrapper listener below can dismiss this dialog.
        final Dialog dialog = new Dialog(activity, R.style.CTMapNavigationDialogStyle);
        dialog.setContentView(createDialogContentView(activity, navigationDialogDataModel.mapList, navigationDialogDataModel.showDisclaimers, new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.navigation.widget.NavigationMapDialogManager.OnItemClickListener
            public void onItemClick(NavigationMapItemModel navigationMapItemModel, List<NavigationMapItemModel> list) {
                if (PatchProxy.proxy(new Object[]{navigationMapItemModel, list}, this, changeQuickRedirect, false, 23023, new Class[]{NavigationMapItemModel.class, List.class}).isSupported) {
                    return;
                }
                // Dismissal failures are printed and do not stop the click from being forwarded.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The wrapper runs even when no outer listener is supplied, so a row tap still
                // closes the dialog.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(navigationMapItemModel, list);
                }
            }
        }), new ViewGroup.LayoutParams(-1, -2));
        // Outside taps and the back key close the dialog without any onItemClick call, so the
        // caller is not told of the dismissal.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // With no window, the dialog is neither positioned nor shown.
        if (window != null) {
            // At the bottom, the -1, -2 layout is full width, wrap-content height, which gives
            // the sheet its shape.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.CTMapNavigationDialogAnimation);
            window.setLayout(-1, -2);
            try {
                // Show failures, such as a bad token from a finishing activity, are printed rather
                // than thrown to the caller.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
