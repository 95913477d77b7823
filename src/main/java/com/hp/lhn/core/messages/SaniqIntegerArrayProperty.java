package com.hp.lhn.core.messages;

/**
 * A 4-byte count, then that many 4-byte ints.
 */
public class SaniqIntegerArrayProperty {

	private int[] integers;

	public SaniqIntegerArrayProperty(int[] integers) {
		this.integers = integers;
	}

	public int[] getIntegers() {
		return integers;
	}
}
