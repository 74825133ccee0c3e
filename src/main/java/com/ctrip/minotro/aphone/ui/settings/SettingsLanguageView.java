/*
 * Vertical layout holding an optional title and a RecyclerView of language names, used by both the
 * bottom dialog and the full-screen fragment. On construction it builds the list, preselects the
 * row that matches the stored language code, and computes a height that fits every row, capped at
 * the usable screen height; the dialog reads that height through getAdjustHeight. When a row is
 * clicked it saves the chosen code and pushes it into chat storage, the app language and the
 * locale manager. It then sends two local broadcasts, and the second one makes the dialog or
 * fragment close.
 */
package com.ctrip.minotro.aphone.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.lang.ArrayUtils;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.util.EbkChatStorage;
import com.ctrip.ebk.ui.R;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SettingsLanguageView extends LinearLayout implements LanguageChooseRecyclerAdapter.OnClickItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int matchParent = LayoutParams.MATCH_PARENT;
    private final int wrapContent = LayoutParams.WRAP_CONTENT;

    private RecyclerView recyclerView;
    private LanguageChooseRecyclerAdapter adapter;
    private TextView titleView;
    private final boolean showTitle;
    /**
     * Height in pixels set by updateHeight and read by the dialog to size its window.
     */
    private int adjustHeight;

    public SettingsLanguageView(Context context, boolean showTitle) {
        super(context);

        this.showTitle = showTitle;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(getResources().getColor(R.color.windowBackground));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setText(com.Hotel.MinoTro.R.string.language_settings_title);
        titleView.setTextAppearance(context, R.style.TextPrimary_Basic);
        titleView.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        int padding = UnitConverterUtils.dip2px(context, 12);
        int paddingH = UnitConverterUtils.dip2px(context, 16);
        titleView.setPadding(paddingH, padding, paddingH, padding);
        this.addView(titleView, new LayoutParams(matchParent, wrapContent));
        // GONE removes the title from layout entirely, so it takes no space in the fragment
        // version.
        if (!showTitle) titleView.setVisibility(GONE);

        recyclerView = new RecyclerView(getContext());
        recyclerView.setFadingEdgeLength(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.addView(recyclerView, new LayoutParams(matchParent, wrapContent));

        // Must run before updateHeight, which reads the adapter's item count.
        initRecyclerView(context);

        updateHeight();
    }

    private void updateHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int count = adapter.getItemCount();
        // 每项高度之外再加1像素
        int recyclerViewItemHeight = getResources().getDimensionPixelSize(com.Hotel.MinoTro.R.dimen.language_item_h) * count + count;
        // The title is measured only when shown; a hidden title adds nothing.
        int titleHeight = showTitle ? ViewUtils.getViewMeasure(titleView)[1] : 0;
        int dialogHeight = recyclerViewItemHeight + titleHeight;
        // Caps the total at the screen height minus the status bar; for example, a 2000 px screen
        // with an 80 px bar allows at most 1920 px, and the list scrolls past that.
        int screenHeight = ScreenUtils.getScreenWH(getContext())[1] - ScreenUtils.getStatusBarHeight(getContext());
        if (dialogHeight > screenHeight) {
            dialogHeight = screenHeight;
        }
        // The height is applied to this view and also kept in adjustHeight for the dialog window.
        this.setLayoutParams(new LayoutParams(matchParent, dialogHeight));
        this.requestLayout();
        adjustHeight = dialogHeight;
    }

    private void initRecyclerView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13708, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(EbkAppGlobal.getApplicationContext());
        recyclerView.setLayoutManager(manager);

        // Code that onClickItem saved under the same key on an earlier choice.
        String languageCode = Storage.getStringOrEmpty(EbkAppGlobal.getApplicationContext(), "Language_Country_Code");
        final String[] languageCodesArray = getResources().getStringArray(com.Hotel.MinoTro.R.array.language_Country);
        // Position of the stored code within the full, unfiltered code array.
        int selectPosition = ArrayUtils.indexOf(languageCodesArray, languageCode);

        List<String> languageList = getLanguageList(context);
        String[] languageNamesArray = getResources().getStringArray(com.Hotel.MinoTro.R.array.language_select_arr);
        // Maps that position to the display name at the same index in language_select_arr, then to
        // that name's index in the possibly shortened list; for example, code index 3 gives name
        // 3, whose index is -1 if it was filtered out. A negative or too-large index skips the
        // mapping and is kept as is.
        if (selectPosition >= 0 && selectPosition < languageNamesArray.length) {
            selectPosition = languageList.indexOf(languageNamesArray[selectPosition]);
        }
        adapter = new LanguageChooseRecyclerAdapter(getContext(), this, languageList);
        // Set before setAdapter so the first bind already draws the check mark.
        adapter.setSelectedPosition(selectPosition);
        recyclerView.setAdapter(adapter);
    }

    public int getAdjustHeight() {
        return adjustHeight;
    }

    public List<String> getLanguageList(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13709, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            String[] languageArray = context.getResources().getStringArray(com.Hotel.MinoTro.R.array.language_select_arr);
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // remove on it would throw.
            List<String> languageList = new ArrayList<>(Arrays.asList(languageArray));
            if (!Storage.isShowTraditionalChinese()) {
                // remove(Object) deletes the first equal entry and leaves the list unchanged if
                // there is none.
                languageList.remove("繁體中文(台灣)");
                languageList.remove("繁體中文(香港)");
            }
            return languageList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void onClickItem(View clickView) {
        if (PatchProxy.proxy(new Object[]{clickView}, this, changeQuickRedirect, false, 13710, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing can be read before initRecyclerView has created the adapter.
        if (adapter == null) {
            return;
        }

        // The code for the clicked row, or an empty string when the stored position is out of
        // range; either is saved as is.
        String selectedLanguage = adapter.getSelectedLanguage();
        //保存所选语言代码
        Storage.putString(EbkAppGlobal.getApplicationContext(), "Language_Country_Code", selectedLanguage);
        //同步聊天模块的语言代码
        EbkChatStorage.setLanguageCode(selectedLanguage);
        // Applies the code to the application context first, because the locale read back just
        // below comes from EbkLanguage.
        EbkLanguage.wrapContextWithLanguage(EbkAppGlobal.getApplicationContext(), selectedLanguage);
        //更新保存语系
        IBULocale locale = IBULocaleManager.currentLocale;
        // Reuses the manager's current locale object, overwrites its locale string with the one
        // EbkLanguage now reports, and passes it back to the manager.
        locale.setLocale(EbkLanguage.getCurrentLocale().toString());
        IBULocaleManager.getInstance()
                .setLocale(locale);
        EbkLanguage.saveLanguageSetting(false);

        //通知语言已更新
        Intent intent = new Intent("Action_Update_Language");
        LocalBroadcastManager.getInstance(EbkAppGlobal.getApplicationContext()).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(EbkAppGlobal.getApplicationContext()).sendBroadcast(new Intent("Action_Update_Language_Selected"));
    }
}
