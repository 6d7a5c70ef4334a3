/*
 * Holds an ID, NAME and N_NAME plus a list of CitysModel children. getChildren returns the stored
 * list itself, so changes made through it affect this object.
 */
package net.mirerex.afanti.domain;

import java.util.List;

public class ProvinceModel {
	private String ID;
	private String NAME;
	private String N_NAME;
	private List<CitysModel> children;
	public List<CitysModel> getChildren() {
		return children;
	}
	public String getID() {
		return ID;
	}
	public String getNAME() {
		return NAME;
	}
	public String getN_NAME() {
		return N_NAME;
	}
	public void setChildren(List<CitysModel> children) {
		this.children = children;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public void setN_NAME(String n_NAME) {
		N_NAME = n_NAME;
	}
	
	
}
