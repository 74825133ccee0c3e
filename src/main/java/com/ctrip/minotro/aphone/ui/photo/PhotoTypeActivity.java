/*
 * Lets the user pick a picture type from the hotel picture JSON saved in Storage. Categories are
 * drawn as tabs, and the types of the selected tab are drawn as a list beneath them. The starting
 * selection comes from the Intent extras, where ids default to -1. Confirm returns the type id,
 * type name, catalog and category id; back returns RESULT_CANCELED with no data.
 */
package com.ctrip.minotro.aphone.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureCatDto;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureTypeDto;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetAllHotelPictureResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.storage.Storage;

import java.util.ArrayList;
import java.util.List;

@EbkTitle(R.string.title_photo_type)
public class PhotoTypeActivity extends EbkBaseActivity {
    public static final String EXTRA_TYPE_ID = "EXTRA_TYPE_ID";
    public static final String EXTRA_TYPE_NAME = "EXTRA_TYPE_NAME";
    public static final String EXTRA_CATALOG = "EXTRA_TYPE_CATALOG";
    public static final String EXTRA_CATAID = "EXTRA_CATAID";

    private LinearLayout tabsLayout;
    private LinearLayout itemsLayout;
    private int selectedTypeId;
    private String selectedTypeName;
    private String selectedCatalog;
    private int selectedCatId;
    /**
     * Index into catalogs, not a category id.
     */
    private int selectedTab;
    private ArrayList<HotelPictureCatDto> catalogs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_type_activity);

        tabsLayout = findViewById(R.id.layout_tabs);
        itemsLayout = findViewById(R.id.layout_items);

        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirm);

        selectedTypeId = getIntent().getIntExtra(EXTRA_TYPE_ID, -1);
        selectedTypeName = getIntent().getStringExtra(EXTRA_TYPE_NAME);
        selectedCatalog = getIntent().getStringExtra(EXTRA_CATALOG);
        selectedCatId = getIntent().getIntExtra(EXTRA_CATAID, -1);

        loadCatalogs();
    }

    /**
     * Returns whatever is selected at that moment; if the user never tapped a type, these are the
     * values that came in through the Intent.
     */
    private void onConfirm(View view) {
        Intent data = new Intent();
        data.putExtra(EXTRA_TYPE_ID, selectedTypeId);
        data.putExtra(EXTRA_TYPE_NAME, selectedTypeName);
        data.putExtra(EXTRA_CATALOG, selectedCatalog);
        data.putExtra(EXTRA_CATAID, selectedCatId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void loadCatalogs() {
        String json = Storage.getHotelPictureJson(this);
        // A blank JSON string, a failed parse or an empty category list returns early, leaving no
        // tabs and confirm not enabled.
        if (StringUtils.isNullOrWhiteSpace(json)) {
            return;
        }
        GetAllHotelPictureResponseType response = JSONUtils.fromJson(json, GetAllHotelPictureResponseType.class);
        if (response == null || response.hotelPictureCatList == null || response.hotelPictureCatList.size() <= 0) {
            return;
        }

        List<HotelPictureCatDto> filteredValues = Stream.of(response.hotelPictureCatList)
                .filter(it -> isValidCatalog(it))
                .toList();
        // If the filter leaves no catalogs, the screen stays empty and confirm is not enabled.
        if (filteredValues.isEmpty()) {
            return;
        }
        findViewById(R.id.tv_confirm).setEnabled(true);
        // Clearing first keeps a repeated load from duplicating tabs.
        if (!catalogs.isEmpty()) {
            catalogs.clear();
        }
        catalogs.addAll(filteredValues);

        // Opens the tab whose cateId matches the incoming one; for example, selectedCatId 4 found
        // at index 2 selects tab 2, while -1 or an unmatched id falls back to tab 0.
        for (int i = 0; i < catalogs.size(); i++) {
            if (catalogs.get(i).cateId == selectedCatId) {
                selectTab(i);
                return;
            }
        }

        selectTab(0);
    }


    private static boolean isValidCatalog(HotelPictureCatDto cat) {
        // Both bounds are exclusive, so only cateId values 2 through 7 are kept.
        return cat.cateId > 1 && cat.cateId < 8;
    }

    private void selectTab(int tab) {
        this.selectedTab = tab;
        // Rebuilds every tab on each selection; each tab's tag holds its index, and each tab is
        // followed by a 1-pixel divider.
        tabsLayout.removeAllViewsInLayout();
        int padding = UnitConverterUtils.dip2px(this, 15);
        int i = 0;
        for (HotelPictureCatDto cat : catalogs) {
            TextView tv = new TextView(this);
            tv.setTag(i);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(15);
            // Opaque white marks the selected tab; 0 is fully transparent.
            tv.setBackgroundColor(i == selectedTab ? 0xffffffff : 0);
            tv.setOnClickListener(this::onTabClick);
            ViewUtils.setText(tv, cat.cateTypeName);
            tabsLayout.addView(tv);

            View line = new View(this);
            line.setBackgroundColor(getResources().getColor(R.color.dividerColor));
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabsLayout.addView(line);

            i++;
        }

        showTypeItems();
    }

    private void onTabClick(View view) {
        // The tag holds the tab index set in selectTab; tapping the already selected tab does not
        // rebuild anything.
        int padding = (int) view.getTag();
        if (selectedTab != padding) {
            selectTab(padding);
        }
    }

    private void showTypeItems() {
        int padding = UnitConverterUtils.dip2px(this, 12);

        itemsLayout.removeAllViewsInLayout();
        HotelPictureCatDto catalog = catalogs.get(selectedTab);
        for (HotelPictureTypeDto type : catalog.catPictureList) {
            // A type is marked by id alone, with a visible check icon and blue text; the other
            // types keep an invisible icon and the primary text color.
            boolean selected = type.hotelPictureTypeId == selectedTypeId;
            View item = LayoutInflater.from(this).inflate(R.layout.photo_type_item, null);
            item.setTag(type);
            item.findViewById(R.id.iv).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            item.setOnClickListener(v -> onTypeClick(catalog, v));

            TextView tv = (TextView) item.findViewById(R.id.tv);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(14);
            tv.setText(type.hotelPictureTypeName);
            tv.setBackgroundColor(0xffffffff);
            tv.setTextColor(selected ? getResources().getColor(R.color.blue_sky)
                    : getResources().getColor(R.color.textColorPrimary));

            itemsLayout.addView(item);

            View line = new View(this);
            line.setBackgroundColor(getResources().getColor(R.color.dividerColor));
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            itemsLayout.addView(line);
        }
    }

    private void onTypeClick(HotelPictureCatDto catalog, View view) {
        // Takes the type from the row's tag and the category captured when the row was built,
        // updates all four result fields, then redraws the list so the check mark moves; the tabs
        // are not rebuilt.
        HotelPictureTypeDto type = (HotelPictureTypeDto) view.getTag();
        selectedTypeId = type.hotelPictureTypeId;
        selectedTypeName = type.hotelPictureTypeName;
        selectedCatalog = catalog.cateLog;
        selectedCatId = catalog.cateId;
        showTypeItems();
    }
}
