/*
 * Fills in missing location coordinates for a list of image-edit models by reading them from each
 * image file off the main thread. attachCoordinates collects the paths of models whose coordinate
 * is null. fillCoordinates then looks each path up through ImageEditPicExifUtil on a background
 * thread. A UI-thread task afterwards copies each coordinate that was found onto the models with
 * that path. The path map is the state shared by the three stages: it is written on the background
 * thread and read only after that work has returned.
 */
package ctrip.base.ui.imageeditor.multipleedit.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.base.ui.imageeditor.multipleedit.utils.ImageEditPicExifUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCoordinateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void attachCoordinates(List<CTMultipleImagesEditImageModel> models) {
        if (PatchProxy.proxy(new Object[]{models}, null, changeQuickRedirect, true, 31617, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(10113);
        // Keys are image paths, so several models pointing at the same file share one lookup;
        // values stay null until a coordinate is found.
        Map<String, Coordinate> coordinateMap = new HashMap<>();
        for (CTMultipleImagesEditImageModel model : models) {
            if (model.getCoordinate() == null) {
                coordinateMap.put(model.getImagePath(), null);
            }
        }
        // When every model already has a coordinate there is nothing to look up, and no thread is
        // started.
        if (coordinateMap.size() == 0) {
            AppMethodBeat.o(10113);
            return;
        }

        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31620, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(10109);
                fillCoordinates(coordinateMap);
                // This is posted only after fillCoordinates has returned, so the UI task sees the
                // finished map, and the model setters run on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31621, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(10104);
                        // The whole list is walked again, so any model whose path got a coordinate
                        // receives it, including one that shares that path with a model that
                        // lacked a coordinate.
                        for (CTMultipleImagesEditImageModel model : models) {
                            Coordinate coordinate = coordinateMap.get(model.getImagePath());
                            if (coordinate != null) {
                                model.setCoordinate(coordinate);
                            }
                        }
                        AppMethodBeat.o(10104);
                    }
                });
                AppMethodBeat.o(10109);
            }
        });
        AppMethodBeat.o(10113);
    }

    private static void fillCoordinates(Map<String, Coordinate> coordinateMap) {
        if (PatchProxy.proxy(new Object[]{coordinateMap}, null, changeQuickRedirect, true, 31618, new Class[]{Map.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(10115);
        // Only values of keys already present are replaced, so the key set does not change during
        // iteration and no ConcurrentModificationException arises; paths without a coordinate keep
        // null.
        for (String path : coordinateMap.keySet()) {
            Coordinate coordinate = ImageEditPicExifUtil.getCoordinate(path);
            if (coordinate != null) {
                coordinateMap.put(path, coordinate);
            }
        }
        AppMethodBeat.o(10115);
    }
}
