package ctrip.base.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import ctrip.android.commoncomponent.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The gallery's page of small images (Gallery.showSmallImages): a grid of the images with a
 * strip of their categories ("全部" first, then each category in the order first seen). A tap
 * opens the large-image page at that image, within the category on show; coming back, the page
 * shows the category the large-image page ended on.
 */
public class GalleryActivity extends Activity implements View.OnClickListener {

    private static final String CATEGORY_ALL = "全部";

    private StorageGalleryActivity.ImageAdapter imageAdapter;
    private TextView totalText;
    private GridView gridView;
    private CategoryContainer categoryContainer;
    private ArrayList<ImageItem> imageItems;
    private final ArrayList<String> categoryNames = new ArrayList<>();
    private final HashMap<String, ArrayList<ImageItem>> categoryImageItems = new HashMap<>();
    private int categoryIndex;
    private String shareDataListString;
    private String rightCustomImageStrings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gallery.logTrace("C_PhotoBrowser_multi");
        Intent intent = getIntent();
        imageItems = intent == null ? null : intent.<ImageItem>getParcelableArrayListExtra(Gallery.GALLERY_IMAGES);
        if (imageItems == null || imageItems.size() == 0) {
            finish();
            return;
        }
        shareDataListString = intent.getStringExtra(Gallery.GALLERY_SHAREDATALIST);
        rightCustomImageStrings = intent.getStringExtra(Gallery.GALLERY_RIGHTCUSTOMIMAGEARRAY);

        setContentView(R.layout.common_activity_storage_gallery);
        totalText = (TextView) findViewById(R.id.total);
        gridView = (GridView) findViewById(R.id.grid);
        View backButton = findViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        categoryNames.add(CATEGORY_ALL);
        Gallery.parseModle(imageItems, categoryNames, categoryImageItems);

        imageAdapter = new StorageGalleryActivity.ImageAdapter(this, imageItems);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Gallery.showLargeImages(GalleryActivity.this, currentItems(), position, categoryContainer.getScrollX(), categoryIndex,
                        shareDataListString, rightCustomImageStrings);
            }
        });

        categoryContainer = (CategoryContainer) findViewById(R.id.categoryContainer);
        categoryContainer.setCategorys(categoryNames, 0);
        categoryContainer.setOnCategoryChangeListener(new CategoryContainer.OnCategoryChangeListener() {
            @Override
            public void onCategoryChange(String category, int index) {
                showCategory(index);
            }
        });
        showCategory(0);
    }

    private ArrayList<ImageItem> currentItems() {
        if (categoryIndex <= 0 || categoryIndex >= categoryNames.size()) {
            return imageItems;
        }
        ArrayList<ImageItem> items = categoryImageItems.get(categoryNames.get(categoryIndex));
        return items == null ? new ArrayList<ImageItem>() : items;
    }

    private void showCategory(int index) {
        categoryIndex = index;
        ArrayList<ImageItem> items = currentItems();
        totalText.setText("共" + items.size() + "张图片");
        imageAdapter.setItems(items);
    }

    /**
     * The large-image page hands back the category it ended on ("index", "categoryName" and the
     * strip's "scrollX", as text).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        String index = extras.getString("index");
        if (index == null) {
            return;
        }
        try {
            int newIndex = Integer.parseInt(index);
            String scrollX = extras.getString("scrollX");
            if (scrollX != null) {
                categoryContainer.setScrollX(Integer.parseInt(scrollX));
            }
            categoryContainer.setCategorys(categoryNames, newIndex);
            showCategory(newIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
