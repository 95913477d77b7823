package com.hp.lhn.core.messages;

/**
 * A world wide name: 8 raw bytes in the message.
 */
public class WorldWideNameProperty {

	private byte[] worldWideName;

	public WorldWideNameProperty(byte[] worldWideName) {
		this.worldWideName = worldWideName;
	}

	public byte[] getWorldWideName() {
		return worldWideName;
	}
}
