package ctrip.foundation.crouter.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Offers a request to the handlers, lowest priority number first, until one opens it.
 */
public class CTRouterHandlerCenter {

    private final List<Map.Entry<CtripUriHandler, Integer>> handlers = new ArrayList<>();

    public CTRouterHandlerCenter(Map<CtripUriHandler, Integer> handlerMap) {
        if (handlerMap != null) {
            handlers.addAll(handlerMap.entrySet());
        }
        // A null priority sorts last. Collections.sort is stable, so equal priorities keep the
        // map's entry order.
        Collections.sort(handlers, new Comparator<Map.Entry<CtripUriHandler, Integer>>() {
            @Override
            public int compare(Map.Entry<CtripUriHandler, Integer> a, Map.Entry<CtripUriHandler, Integer> b) {
                int pa = a.getValue() == null ? Integer.MAX_VALUE : a.getValue();
                int pb = b.getValue() == null ? Integer.MAX_VALUE : b.getValue();
                return Integer.compare(pa, pb);
            }
        });
    }

    public boolean process(CTUriRequest.Builder builder) {
        if (builder == null) {
            return false;
        }
        // One request is shared by all handlers, so a URL change made by one is seen by the next.
        CTUriRequest request = builder.build();
        for (Map.Entry<CtripUriHandler, Integer> entry : handlers) {
            // The first handler that returns true ends the loop; later ones are not asked.
            if (entry.getKey().handleUri(request)) {
                return true;
            }
        }
        return false;
    }
}
