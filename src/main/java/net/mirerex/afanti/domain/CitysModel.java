/*
 * Holds one city record with an id, a name, two length fields, two flag fields and another name.
 * All seven are strings and are set together through a single seven-argument constructor.
 */
package net.mirerex.afanti.domain;

public class CitysModel {
	
	private String ID;
	private String NAME;
	private String EGN_LEN;
	private String FRM_LEN;
	private String IS_FRM;
	private String O_NAME;
	private String IS_AGN;
	/**
	 * The arguments are positional and all strings, so swapping two, such as EGN_LEN and FRM_LEN,
	 * still compiles. There is no no-argument constructor.
	 */
	public CitysModel(String iD, String nAME, String eGN_LEN, String fRM_LEN,
			String iS_FRM, String o_NAME, String iS_AGN) {
		super();
		ID = iD;
		NAME = nAME;
		EGN_LEN = eGN_LEN;
		FRM_LEN = fRM_LEN;
		IS_FRM = iS_FRM;
		O_NAME = o_NAME;
		IS_AGN = iS_AGN;
	}
	/**
	 * Lengths are returned as the raw strings given; callers must parse them.
	 */
	public String getEGN_LEN() {
		return EGN_LEN;
	}
	public String getFRM_LEN() {
		return FRM_LEN;
	}
	public String getID() {
		return ID;
	}
	public String getIS_AGN() {
		return IS_AGN;
	}
	public String getIS_FRM() {
		return IS_FRM;
	}
	public String getNAME() {
		return NAME;
	}
	public String getO_NAME() {
		return O_NAME;
	}
	public void setEGN_LEN(String eGN_LEN) {
		EGN_LEN = eGN_LEN;
	}
	public void setFRM_LEN(String fRM_LEN) {
		FRM_LEN = fRM_LEN;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setIS_AGN(String iS_AGN) {
		IS_AGN = iS_AGN;
	}
	public void setIS_FRM(String iS_FRM) {
		IS_FRM = iS_FRM;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public void setO_NAME(String o_NAME) {
		O_NAME = o_NAME;
	}

	
	
	
}
