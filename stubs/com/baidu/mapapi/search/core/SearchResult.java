// Stand-in for the Baidu Map SDK's SearchResult: the base of search answers, with their error state.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }

    public enum ERRORNO {
        NO_ERROR
    }
}
