// Stand-in for the instant-run hotfix patch dispatcher: not the vendor's code; the table of loaded patch dispatchers, by class index.
package com.hotfix.patchdispatcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ASMUtils {

    public static final Map<Integer, IChangeDispatcher> mInterface = new ConcurrentHashMap<>();
}
