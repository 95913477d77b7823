package com.hp.lhn.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes test messages in the wire format, each value by its Java type: a byte[] goes out raw (md5,
 * world wide name, IPv4 address), a String or array with its 4-byte length first.
 */
public class MessageBytes {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	private final DataOutputStream out = new DataOutputStream(bytes);

	public MessageBytes write(Object... values) throws IOException {
		for (Object value : values) {
			if (value instanceof Long) {
				out.writeLong((Long) value);
			} else if (value instanceof Integer) {
				out.writeInt((Integer) value);
			} else if (value instanceof Short) {
				out.writeShort((Short) value);
			} else if (value instanceof Byte) {
				out.writeByte((Byte) value);
			} else if (value instanceof Boolean) {
				out.writeBoolean((Boolean) value);
			} else if (value instanceof String) {
				byte[] utf8 = ((String) value).getBytes(StandardCharsets.UTF_8);
				out.writeInt(utf8.length);
				out.write(utf8);
			} else if (value instanceof byte[]) {
				out.write((byte[]) value);
			} else if (value instanceof String[]) {
				out.writeInt(((String[]) value).length);
				write((Object[]) value);
			} else if (value instanceof int[]) {
				out.writeInt(((int[]) value).length);
				for (int i : (int[]) value) {
					out.writeInt(i);
				}
			} else {
				throw new IllegalArgumentException("No wire form for " + value);
			}
		}
		return this;
	}

	public byte[] toByteArray() {
		return bytes.toByteArray();
	}
}
