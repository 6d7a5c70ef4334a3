/*
 * Baidu map SDK: plain stand-in (a map engine). A labelled place of the base map; the stand-in's
 * base map has none.
 */
package com.baidu.mapapi.map;

/**
 * Empty here, whereas the SDK's MapPoi carries the place's name, position and uid.
 */
public class MapPoi {
}
