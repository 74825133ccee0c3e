/*
 * Orders files by last-modified time, newest first, for the folder pruning in UninitializedState.
 */
package com.ctrip.lib.speechrecognizer.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File>{
    @Override
    public int compare(File o1, File o2) {
        if (o1.lastModified() < o2.lastModified()) {
            return 1;
        } else {
            return -1;
        }
    }
}
