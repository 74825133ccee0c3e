package ctrip.base.ui.gallery.adapter;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the image loads of the gallery pager that are under way, by URL, so that all of them can
 * be stopped when the pages go away. A load is removed again when it ends.
 */
public class PageViewAdapterImageLoaderManager {

    private final Map<String, DataSource<CloseableReference<CloseableImage>>> dataSources = new HashMap<>();

    public synchronized void addDataSource(String url, DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (url == null || dataSource == null) {
            return;
        }
        dataSources.put(url, dataSource);
    }

    public synchronized void removeDataSource(String url) {
        if (url == null) {
            return;
        }
        dataSources.remove(url);
    }

    /**
     * Closes every load still under way.
     */
    public synchronized void stopAllImageLoader() {
        Iterator<DataSource<CloseableReference<CloseableImage>>> iterator = dataSources.values().iterator();
        while (iterator.hasNext()) {
            DataSource<CloseableReference<CloseableImage>> dataSource = iterator.next();
            if (dataSource != null && !dataSource.isClosed()) {
                dataSource.close();
            }
            iterator.remove();
        }
    }
}
