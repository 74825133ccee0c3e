/*
 * An Activity that shows thumbnails, received in the "gallery_images" extra, in a grid under a
 * category bar whose first entry "全部" means all images. Tapping a cell opens
 * Gallery.showStorageImages with the position, the bar's scroll offset and the category index. The
 * list and category that come back in onActivityResult replace the current view. The back button
 * and the back key both return the current list with RESULT_OK. currentCategory is static and
 * shared by every instance. onDestroy clears Gallery's static storage fields.
 */
package ctrip.base.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.gallery.util.GalleryUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class StorageGalleryActivity extends Activity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageAdapter imageAdapter;

    private TextView totalText;
    private GridView gridView;
    private ArrayList<ImageItem> imageItems;
    private HashMap<String, ArrayList<ImageItem>> categoryImageItems;
    private ArrayList<String> categoryNames;
    private CategoryContainer categoryContainer;
    /**
     * Static, so the value outlives this instance; onActivityResult reads it to decide which list
     * to show again.
     */
    private static String currentCategory;
    /**
     * Index 0 is the "全部" entry; other indices select a list from categoryImageItems by name.
     */
    private int categoryIndex;
    /**
     * One reusable result Intent for both exit paths (button and back key).
     */
    private Intent resultIntent = new Intent();

    /**
     * Caches the thumbnail ImageView in each cell's tag so recycled cells skip findViewById.
     */
    public static class ViewHolder {
        ImageView imageView;

        ViewHolder() {
        }
    }

    /**
     * Grid adapter over a list of ImageItem. It keeps the caller's list reference rather than a
     * copy, and reloads thumbnails in getView.
     */
    public static class ImageAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ArrayList<ImageItem> items;
        private LayoutInflater inflater;
        DisplayImageOptions displayOptions;

        ImageAdapter(Context context, ArrayList<ImageItem> list) {
            // One placeholder serves for loading, empty URI and failure. RGB_565 uses 2 bytes per
            // pixel instead of 4, and CENTER_CROP fills the square cell.
            displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_pic_loading_s)
                    .showImageForEmptyUri(R.drawable.common_pic_loading_s)
                    .showImageOnFail(R.drawable.common_pic_loading_s)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .setBitmapConfig(Bitmap.Config.RGB_565)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            inflater = LayoutInflater.from(context);
            items = list;
        }

        /**
         * Swaps the backing list and asks the grid to redraw with the new count and images.
         */
        public void setItems(ArrayList<ImageItem> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32839, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            items = list;
            notifyDataSetChanged();
        }


        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32838, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return items.size();
        }

        /**
         * Returns null; getView reads items directly instead of through getItem.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 32840, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ViewHolder viewHolder;
            // Inflates only when the grid offers no recycled view; otherwise it reuses the holder
            // stored in the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.common_item_grid_image, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Each bind requests the image again, using the item's smallUrl mapped through
            // GalleryUtil.getDestImgUrl.
            CtripImageLoader.getInstance()
                    .displayImage(GalleryUtil.getDestImgUrl(items.get(position).smallUrl), viewHolder.imageView,
                            displayOptions);
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32832, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Gallery.logTrace("C_PhotoBrowser_multi");
        Intent intent = getIntent();
        // The screen closes at once if it has no intent or no images to show.
        if (intent == null) {
            finish();
            return;
        }
        imageItems = intent.getParcelableArrayListExtra("gallery_images");

        if (imageItems == null || imageItems.size() == 0) {
            finish();
            return;
        }

        setContentView(R.layout.common_activity_storage_gallery);
        totalText = (TextView) findViewById(R.id.total);
        gridView = (GridView) findViewById(R.id.grid);
        imageAdapter = new ImageAdapter(StorageGalleryActivity.this, imageItems);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 32836, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                StorageGalleryActivity.this.overridePendingTransition(0, 0);
                // The scroll offset and category index go to the viewer so they can come back
                // through onActivityResult and restore the bar.
                Gallery.showStorageImages(StorageGalleryActivity.this, imageItems, position, categoryContainer.getScrollX(), categoryIndex);
                if (categoryIndex == 0)
                    currentCategory = "全部";
                Gallery.storageGalleryFlag = false;
            }
        });

        categoryContainer = (CategoryContainer) findViewById(R.id.categoryContainer);
        // The bar starts with only "全部". Nothing in this class adds entries to categoryImageItems,
        // so a lookup for any other category name returns null and its count shows as 0.
        categoryNames = new ArrayList<String>();
        categoryNames.add("全部");
        categoryImageItems = new HashMap<String, ArrayList<ImageItem>>();
        // Index 0 is selected at start.
        categoryContainer.setCategorys(categoryNames, 0);
        categoryContainer.setOnCategoryChangeListener(new CategoryContainer.OnCategoryChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCategoryChange(String category, int index) {
                if (PatchProxy.proxy(new Object[]{category, new Integer(index)}, this, changeQuickRedirect, false, 32837, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                currentCategory = category;
                categoryIndex = index;
                // Index 0 shows the full list; any other index looks its list up by category name.
                if (index == 0) {
                    totalText.setText("共" + imageItems.size() + "张图片");
                    imageAdapter.setItems(imageItems);
                } else {
                    ArrayList<ImageItem> items = categoryImageItems.get(category);
                    totalText.setText("共" + (items == null ? 0 : items.size()) + "张图片");
                    imageAdapter.setItems(items);
                }

            }
        });

        // After setAdapter, getCount equals imageItems.size(), so this label matches the one the
        // listener sets for index 0.
        totalText.setText("共" + gridView.getCount() + "张图片");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops the image list and category data held in Gallery's static fields once this screen
        // is gone.
        Gallery.storageImageItems = null;
        Gallery.storageCategoryNames = null;
        Gallery.storageCategoryImageItems = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 32834, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. An empty returned list closes the screen; otherwise
        // the returned list becomes the new full list.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<ImageItem> list = data.getParcelableArrayListExtra("gallery_images");
            if (list != null && list.size() == 0) {
                finish();
            } else {
                imageItems = list;
            }
            // The presence of an "index" extra selects the branch. Without it, the view is rebuilt
            // from the remembered currentCategory and categoryIndex. With it, the extras supply
            // the index, category name and scroll offset.
            Bundle bundle = data.getExtras();
            String index = null;
            if (bundle != null) {
                index = bundle.getString("index");
            }
            if (index == null) {
                // A null, empty or "全部" category all mean the full list.
                if ("".equals(currentCategory) || currentCategory == null || "全部".equals(currentCategory)) {
                    totalText.setText("共" + imageItems.size() + "张图片");
                    imageAdapter.setItems(imageItems);
                } else {
                    ArrayList<ImageItem> items = categoryImageItems.get(currentCategory);
                    totalText.setText("共" + (items == null ? 0 : items.size()) + "张图片");
                    imageAdapter.setItems(items);
                }
                categoryContainer.setCategorys(categoryNames, categoryIndex);
            } else {
                Bundle extras = data.getExtras();
                String scrollX = null;
                String categoryName = "全部";
                index = extras.getString("index");
                // The index arrives as a String and is parsed here and again below. Index 0 forces
                // scroll "0" and the "全部" category without reading the other extras.
                if (Integer.parseInt(index) == 0) {
                    scrollX = "0";
                    totalText.setText("共" + imageItems.size() + "张图片");
                    imageAdapter.setItems(imageItems);
                } else {
                    // For any other index, the category name and scroll offset are read from the
                    // same extras.
                    categoryName = extras.getString("categoryName");
                    scrollX = extras.getString("scrollX");

                    ArrayList<ImageItem> items = categoryImageItems.get(categoryName);
                    totalText.setText("共" + (items == null ? 0 : items.size()) + "张图片");
                    imageAdapter.setItems(items);
                }
                // The bar's scroll is restored before the category is selected, and the state is
                // then stored so a later result without "index" reopens the same category.
                categoryContainer.setScrollX(Integer.parseInt(scrollX));
                categoryContainer.setCategorys(categoryNames, Integer.parseInt(index));
                currentCategory = categoryName;
                categoryIndex = Integer.parseInt(index);
            }
        }
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32833, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The back button hands the current list back to the caller as RESULT_OK and closes.
        if (id == R.id.back_btn) {// 返回
            resultIntent.putParcelableArrayListExtra("gallery_images", imageItems);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    //按返回键时，保存选择的图片
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 32835, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the first back event (repeat count 0) returns the list and closes; repeated and
        // other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            resultIntent.putParcelableArrayListExtra("gallery_images", imageItems);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
