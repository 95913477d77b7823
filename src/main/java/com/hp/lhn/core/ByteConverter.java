package com.hp.lhn.core;

import java.nio.ByteBuffer;

/**
 * Turns message bytes into numbers. Messages are big-endian: the first byte is the most significant.
 */
public class ByteConverter {

	public static int convertBytesToInt(byte[] bytes) {
		return ByteBuffer.wrap(bytes).getInt();
	}
}
