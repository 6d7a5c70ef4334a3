/*
 * Baidu search SDK: working replacement (geocodes against stubs' PoiTable). The address of a
 * point (the app sends no reverse geocode, so none is made).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
