package com.hp.lhn.core.model;

/**
 * Joins a volume stack to a server. serverId holds the server's volume list id.
 */
public class VolumeServerAssociation extends ModelObject {

	private long serverId;

	public long getServerId() {
		return serverId;
	}

	public void setServerId(long serverId) {
		this.serverId = serverId;
	}
}
