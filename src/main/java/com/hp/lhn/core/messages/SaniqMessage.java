package com.hp.lhn.core.messages;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Base of every message parser. Values are read big-endian from msgBytes; each read starts at the
 * index it is given, hands the value to the target object's setter and returns the index just
 * after the value.
 */
public abstract class SaniqMessage {

	protected byte[] msgBytes;

	public SaniqMessage(byte[] msgBytes) {
		this.msgBytes = msgBytes;
	}

	public abstract void parse() throws Exception;

	/**
	 * The object whose setters receive the values read.
	 */
	protected abstract Object getTargetObject();

	protected int parseSchema(int byteIndex, PropertyMetaInfo[] schema) throws Exception {
		for (PropertyMetaInfo pmi : schema) {
			byteIndex = parseProperty(byteIndex, pmi);
		}
		return byteIndex;
	}

	protected int parseProperty(int byteIndex, PropertyMetaInfo pmi) throws Exception {
		ByteBuffer buffer = ByteBuffer.wrap(msgBytes);
		buffer.position(byteIndex);
		Object value = readValue(buffer, pmi.propertyTypeMarker);
		getSetterForProperty(pmi.propertyName).invoke(getTargetObject(), value);
		return buffer.position();
	}

	protected int parseBoolean(int byteIndex, String propertyName) throws Exception {
		return parseProperty(byteIndex, new PropertyMetaInfo(propertyName, Boolean.class));
	}

	protected int parseLong(int byteIndex, String propertyName) throws Exception {
		return parseProperty(byteIndex, new PropertyMetaInfo(propertyName, Long.class));
	}

	/**
	 * The target's public one-argument method named set followed by the property name with its
	 * first letter upper-cased: "iSerialNumbers" gives setISerialNumbers.
	 */
	protected Method getSetterForProperty(String propertyName) throws NoSuchMethodException {
		String setterName = "set" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		for (Method method : getTargetObject().getClass().getMethods()) {
			if (method.getName().equals(setterName) && method.getParameterCount() == 1) {
				return method;
			}
		}
		throw new NoSuchMethodException(getTargetObject().getClass().getName() + "." + setterName);
	}

	private static Object readValue(ByteBuffer buffer, Class<?> type) throws Exception {
		if (type == Long.class) {
			return buffer.getLong();
		} else if (type == Integer.class) {
			return buffer.getInt();
		} else if (type == Short.class) {
			return buffer.getShort();
		} else if (type == Byte.class) {
			return buffer.get();
		} else if (type == Boolean.class) {
			return buffer.get() != 0;
		} else if (type == String.class) {
			return readString(buffer);
		} else if (type == SaniqMd5Property.class) {
			return new SaniqMd5Property(readBytes(buffer, 16));
		} else if (type == WorldWideNameProperty.class) {
			return new WorldWideNameProperty(readBytes(buffer, 8));
		} else if (type == SaniqStringArrayProperty.class) {
			String[] strings = new String[buffer.getInt()];
			for (int i = 0; i < strings.length; i++) {
				strings[i] = readString(buffer);
			}
			return new SaniqStringArrayProperty(strings);
		} else if (type == SaniqIntegerArrayProperty.class) {
			int[] integers = new int[buffer.getInt()];
			for (int i = 0; i < integers.length; i++) {
				integers[i] = buffer.getInt();
			}
			return new SaniqIntegerArrayProperty(integers);
		} else if (type == SaniqIpAddressPortPairProperty.class) {
			String ipAddress = InetAddress.getByAddress(readBytes(buffer, 4)).getHostAddress();
			return new SaniqIpAddressPortPairProperty(ipAddress, buffer.getInt());
		}
		throw new IllegalArgumentException("Unsupported property type: " + type);
	}

	/**
	 * A 4-byte length n, then n bytes of UTF-8.
	 */
	private static String readString(ByteBuffer buffer) {
		return new String(readBytes(buffer, buffer.getInt()), StandardCharsets.UTF_8);
	}

	private static byte[] readBytes(ByteBuffer buffer, int length) {
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return bytes;
	}
}
