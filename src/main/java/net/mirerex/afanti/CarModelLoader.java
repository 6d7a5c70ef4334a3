/*
 * Runnable that parses the cached brand list through loadCarBrandsFromCache, stores it in
 * AFanTiApplication.carBrandList, then requests garbage collection.
 */
package net.mirerex.afanti;

/**
 * 加载车型
 */
class CarModelLoader implements Runnable {

    final AFanTiApplication application;

    CarModelLoader(AFanTiApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        AFanTiApplication.carBrandList = application.loadCarBrandsFromCache();
        System.gc();
    }
}
