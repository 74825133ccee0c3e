// Stand-in for AndroidGodEye: not the vendor's code; closes streams quietly (field and method names are the ones the callers use): a(closeable).
package cn.hikyson.godeye.core.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // closing quietly is the point
        }
    }
}
