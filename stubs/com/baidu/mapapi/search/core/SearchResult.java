// Stand-in for Baidu Map SDK: not the vendor's code; a search result with its error code; this stand-in has no search server.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        /** Stand-in's answer: no search service on this machine. */
        NOT_SUPPORTED
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
