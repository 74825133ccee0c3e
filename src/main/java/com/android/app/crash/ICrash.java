/*
 * Callback that receives each crash's stack-trace writer and its timestamped report text.
 */
package com.android.app.crash;

import java.io.StringWriter;

public interface ICrash {
    void crash(StringWriter writer,String content);
}
