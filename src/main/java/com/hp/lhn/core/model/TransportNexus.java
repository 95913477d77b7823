/*
 * Records one initiator port seen through a transport server: its port identifier, port name,
 * initiator name, a status byte and the server volume list it maps to. It also carries
 * ModelObject's group, id and name, and each field has a plain getter and setter.
 */
package com.hp.lhn.core.model;

/**
 * One initiator port connected through a transport server.
 */
public class TransportNexus extends ModelObject {

	private String initiatorPortIdent;
	private String initiatorPortName;
	private String initiatorName;
	/**
	 * A signed byte, so status codes above 127 read back negative.
	 */
	private byte status;
	private long serverVolumeListId;

	public String getInitiatorPortIdent() {
		return initiatorPortIdent;
	}

	public void setInitiatorPortIdent(String initiatorPortIdent) {
		this.initiatorPortIdent = initiatorPortIdent;
	}

	public String getInitiatorPortName() {
		return initiatorPortName;
	}

	public void setInitiatorPortName(String initiatorPortName) {
		this.initiatorPortName = initiatorPortName;
	}

	public String getInitiatorName() {
		return initiatorName;
	}

	public void setInitiatorName(String initiatorName) {
		this.initiatorName = initiatorName;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public long getServerVolumeListId() {
		return serverVolumeListId;
	}

	public void setServerVolumeListId(long serverVolumeListId) {
		this.serverVolumeListId = serverVolumeListId;
	}
}
