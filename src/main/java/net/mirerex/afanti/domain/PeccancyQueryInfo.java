/*
 * Plain holder of seven string fields filled through setters and read back unchanged. fine and
 * point are text even when numeric, and handled is a string rather than a boolean, so callers
 * decide how to read it.
 */
package net.mirerex.afanti.domain;

/**
 * This class is not Serializable. PeccancyQueryModel.PeccancyQueryInfos wraps one instance per
 * list entry.
 */
public class PeccancyQueryInfo {
	private String agency;
	private String fine;
	private String handled;
	private String point;
	private String time;
	private String address;
	private String violation_type;

	public String getAddress() {
		return address;
	}

	public String getAgency() {
		return agency;
	}

	public String getFine() {
		return fine;
	}

	public String getHandled() {
		return handled;
	}

	public String getPoint() {
		return point;
	}

	public String getTime() {
		return time;
	}

	public String getViolation_type() {
		return violation_type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public void setFine(String fine) {
		this.fine = fine;
	}

	public void setHandled(String handled) {
		this.handled = handled;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setViolation_type(String violation_type) {
		this.violation_type = violation_type;
	}

}
