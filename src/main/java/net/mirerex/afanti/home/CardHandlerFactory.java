package net.mirerex.afanti.home;

import android.util.SparseArray;

/**
 * Creates each card fragment lazily and hands back the same instance for a type on later calls,
 * until clear.
 */
public class CardHandlerFactory {
	private static SparseArray<BaseListFragment> handlerCache;

	public static BaseListFragment getHandler(int cardType) {
		if (handlerCache == null) {
			handlerCache = new SparseArray<BaseListFragment>();
		}
		BaseListFragment handler = handlerCache.get(cardType);
		if (handler == null) {
			// Types 0, 1 and 2 map to fragments; any other type caches and returns null.
			switch (cardType) {
			case 0:
				handler = new ServiceFragment();
				break;
			case 1:
				handler = new HomeFragment();
				break;
			case 2:
				handler = new SelfCenterFragment();
				break;
			default:
				break;
			}
			handlerCache.put(cardType, handler);
		}
		return handlerCache.get(cardType);
	}

	/** Drops the cached fragments; the host activity calls it when it is destroyed. */
	public static void clear() {
		handlerCache = null;
	}
}
