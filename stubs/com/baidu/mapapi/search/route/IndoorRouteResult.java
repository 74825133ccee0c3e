// Stand-in for Baidu Map SDK: not the vendor's code; a route result the code receives but does not read.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
