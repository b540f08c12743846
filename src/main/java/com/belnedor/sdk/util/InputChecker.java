/*
 * Holds a format check run on an ID number before it is sent.
 */
package com.belnedor.sdk.util;

public class InputChecker {

	/** 17 digits, then a digit or X; the server judges the check digit. */
	public static boolean isInvalidIdNumber(String idNumber) {
		// matches must cover the whole string, so a lowercase x, a space or 16 digits is rejected.
		return idNumber == null || !idNumber.matches("\\d{17}[\\dX]");
	}
}
