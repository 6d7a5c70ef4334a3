/*
 * Baidu map SDK: plain stand-in (a map engine). What an overlay is built from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
