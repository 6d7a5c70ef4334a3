/*
 * Maps each key of a numeric keypad to an ActionEnum and a string value: the ten digit keys carry
 * add with their digit, del carries delete, and cancel carries cancel.
 */
package net.mirerex.afanti.domain;

public enum KeyboardEnum {

	/**
	 * Declaration order sets the ordinals: one is 0 through nine at 8, then zero is 9, del is 10
	 * and cancel is 11.
	 */
	one(ActionEnum.add, "1"), two(ActionEnum.add, "2"), three(
			ActionEnum.add, "3"), four(ActionEnum.add, "4"), five(
			ActionEnum.add, "5"), sex(ActionEnum.add, "6"), seven(
			ActionEnum.add, "7"), eight(ActionEnum.add, "8"), nine(
			ActionEnum.add, "9"), zero(ActionEnum.add, "0"), del(
			ActionEnum.delete, "del"), cancel(
			ActionEnum.cancel, "cancel");
	private ActionEnum type;
	private String value;

	private KeyboardEnum(ActionEnum type, String value) {
		this.type = type;
		this.value = value;
	}

	public ActionEnum getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The setters change the shared enum constant itself, so a change is seen by every user of
	 * that key for as long as the class stays loaded.
	 */
	public void setType(ActionEnum type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public enum ActionEnum {
		add, delete, longClick, cancel, sure;
	}

}
