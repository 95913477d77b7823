package com.hp.lhn.core.model;

/**
 * A host and its secret, held by a dbd client.
 */
public class HostSecret extends ModelObject {

	private String host;
	private String secret;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}
}
