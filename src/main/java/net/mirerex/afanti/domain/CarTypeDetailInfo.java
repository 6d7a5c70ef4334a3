/*
 * Holds one car model under a brand: maker, id, name and first letter, plus a list of PaiLiangInfo
 * entries.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 国产车进口车车型具体信息
 * 
 */
public class CarTypeDetailInfo implements Serializable {


	private static final long serialVersionUID = 1441320359988807568L;
	private String chanDi;// 厂商名字
	private String id;
	private String name;
    private String firstLetter;
	private List<PaiLiangInfo> pailiangList;

	public String getChanDi() {
		return chanDi;
	}

	/**
	 * The id is stored as a string but returned as an int through Integer.parseInt, e.g. "42"
	 * gives 42. A null or non-numeric id such as "A12" throws NumberFormatException.
	 */
	public int getId() {
		return Integer.parseInt(id);
	}

	public String getName() {
		return name;
	}

	public List<PaiLiangInfo> getPailiangList() {
		return pailiangList;
	}

	public void setChanDi(String chanDi) {
		this.chanDi = chanDi;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPailiangList(List<PaiLiangInfo> pailiangList) {
		this.pailiangList = pailiangList;
	}

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
    
}
