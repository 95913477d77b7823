package com.hp.lhn.core.messages;

/**
 * An md5 digest: 16 raw bytes in the message.
 */
public class SaniqMd5Property {

	private byte[] md5;

	public SaniqMd5Property(byte[] md5) {
		this.md5 = md5;
	}

	public byte[] getMd5() {
		return md5;
	}
}
