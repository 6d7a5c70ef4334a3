/*
 * Event that runs its own callback and names its load-more list.
 */
package net.mirerex.afanti.event;

import in.srain.cube.views.loadmore.LoadMoreContainer;

/**
 * 带回调的事件, 属于某个加载更多列表.
 */
public interface CallbackEvent {

    LoadMoreContainer getLoadMoreContainer();

    void callback();
}
