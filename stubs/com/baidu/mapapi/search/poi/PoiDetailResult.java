/*
 * Baidu search SDK: working replacement (searches stubs' PoiTable). Details of one place (the app
 * asks for none).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
