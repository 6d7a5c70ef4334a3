/*
 * Keeps one flag so that registering and unregistering each take effect only once, however often
 * lifecycle callbacks repeat. The flag is always set or cleared together with the EventCenter
 * call.
 */
package net.mirerex.afanti.event;

import in.srain.cube.app.lifecycle.LifeCycleComponent;

/**
 * 绑定在页面生命周期上的事件处理者: 页面可见时注册到EventCenter, 完全不可见或销毁时注销.
 * 子类声明 public void onEvent(X) 接收事件.
 */
public class SimpleEventHandler implements LifeCycleComponent {

    /**
     * Prevents a double register or unregister with EventCenter.
     */
    private boolean registered;

    /**
     * Returns this so a caller can build and register in one expression.
     */
    public SimpleEventHandler tryToRegisterIfNot() {
        if (!registered) {
            EventCenter.getInstance().register(this);
            registered = true;
        }
        return this;
    }

    public void tryToUnregister() {
        if (registered) {
            EventCenter.getInstance().unregister(this);
            registered = false;
        }
    }

    @Override
    public void onBecomesPartiallyInvisible() {
    }

    @Override
    public void onBecomesVisible() {
        tryToRegisterIfNot();
    }

    @Override
    public void onBecomesTotallyInvisible() {
        tryToUnregister();
    }

    @Override
    public void onBecomesVisibleFromTotallyInvisible() {
        tryToRegisterIfNot();
    }

    @Override
    public void onDestroy() {
        tryToUnregister();
    }
}
