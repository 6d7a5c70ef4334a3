/*
 * Serializable wrapper around a public list of MyOrderManager orders; Java serialization succeeds
 * only if the runtime list and each element are serializable too.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;
import java.util.List;

import net.mirerex.afanti.domain.orders.MyOrderManager;

/**
 * 待支付
 */
public class UnpayModel implements Serializable {
	public List<MyOrderManager> orders;

	public List<MyOrderManager> getOrders() {
		return orders;
	}

	public void setOrders(List<MyOrderManager> orders) {
		this.orders = orders;
	}
}
