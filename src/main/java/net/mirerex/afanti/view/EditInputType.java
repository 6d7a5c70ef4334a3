package net.mirerex.afanti.view;

/**
 * Keyboard type to show for an input field.
 */
public enum EditInputType {

	/**
	 * All numbic keyboard
	 */
	NUMBER,

	/**
	 * All text keyboard but password is hidden
	 */
	TEXT,

	/**
	 * All text keyboard but password is visible
	 */
	TEXTVISIBLE,

	/**
	 * A text keyboard customized for typing URLs with buttons for ".com" and
	 * ".org"
	 */
	TEXTWEB

}
