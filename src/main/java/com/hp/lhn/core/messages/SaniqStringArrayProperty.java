package com.hp.lhn.core.messages;

/**
 * A 4-byte count, then that many strings.
 */
public class SaniqStringArrayProperty {

	private String[] strings;

	public SaniqStringArrayProperty(String[] strings) {
		this.strings = strings;
	}

	public String[] getStrings() {
		return strings;
	}
}
