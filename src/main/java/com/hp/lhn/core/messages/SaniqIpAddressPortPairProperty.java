package com.hp.lhn.core.messages;

/**
 * The 4 bytes of an IPv4 address, then a 4-byte port.
 */
public class SaniqIpAddressPortPairProperty {

	private String ipAddress;

	private int port;

	public SaniqIpAddressPortPairProperty(String ipAddress, int port) {
		this.ipAddress = ipAddress;
		this.port = port;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public int getPort() {
		return port;
	}
}
