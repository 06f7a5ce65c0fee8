/*
 * Stand-in for the Baidu map SDK's SearchResult (not served by any registry): the error code every search result
 * carries.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
