/*
 * Turns an array of stack frames into text with one frame per line; the public getStackTraceString
 * delegates to the private formatter.
 */
package com.ctrip.apm.lib.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ThrowableUtil {
    /**
     * Null or empty arrays give "". Every frame, including the last, is followed by a newline, and
     * a null frame becomes "(empty)". Example: frames a.C.m(C.java:10) and null give
     * "a.C.m(C.java:10)\n(empty)\n".
     */
    private static String formatStackTrace(StackTraceElement[] elements) {
        AppMethodBeat.i(31516);
        if (elements == null || elements.length == 0) {
            AppMethodBeat.o(31516);
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : elements) {
            if (element == null) {
                builder
                        .append("(empty)")
                        .append("\n");
                continue;
            }
            builder
                    .append(element)
                    .append("\n");
        }
        String stackTrace = builder.toString();
        AppMethodBeat.o(31516);
        return stackTrace;
    }

    public static String getStackTraceString(StackTraceElement[] elements) {
        AppMethodBeat.i(31513);
        String stackTraceString = formatStackTrace(elements);
        AppMethodBeat.o(31513);
        return stackTraceString;
    }
}
