/*
 * Wraps a list of GasStationBean together with a separate int count.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 加油站的包装类
 */
public class GasStationBeanWrapper implements Serializable {

	private List<GasStationBean> info;

	public List<GasStationBean> getInfo() {
		return info;
	}

	public void setInfo(List<GasStationBean> info) {
		this.info = info;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Set independently of info; nothing here keeps it equal to info.size().
	 */
	private int num;

}
