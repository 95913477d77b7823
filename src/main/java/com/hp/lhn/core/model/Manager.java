/*
 * Holds one manager's values as get/set pairs that the message parser fills by reflective setter
 * lookup, so each setter's parameter type fixes how its bytes are read.
 */
package com.hp.lhn.core.model;

import com.hp.lhn.core.messages.SaniqIntegerArrayProperty;
import com.hp.lhn.core.messages.SaniqIpAddressPortPairProperty;
import com.hp.lhn.core.messages.SaniqMd5Property;

/**
 * A manager of the management group.
 */
public class Manager extends ModelObject {

	/**
	 * Kept as a String, unlike the group's int version. A String entry reads a 4-byte length then
	 * UTF-8 text, and the supportsVersion checks never look at it.
	 */
	private String version;
	private SaniqMd5Property md5;
	private String serialId;
	private boolean virtual;
	private boolean failoverManager;
	private SaniqMd5Property virtualMd5;
	private SaniqIpAddressPortPairProperty ipAddressPortPair;
	/**
	 * A count of 0 gives an empty int array, not null.
	 */
	private SaniqIntegerArrayProperty upgradeVersions;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public SaniqMd5Property getMd5() {
		return md5;
	}

	public void setMd5(SaniqMd5Property md5) {
		this.md5 = md5;
	}

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	public boolean isFailoverManager() {
		return failoverManager;
	}

	public void setFailoverManager(boolean failoverManager) {
		this.failoverManager = failoverManager;
	}

	public SaniqMd5Property getVirtualMd5() {
		return virtualMd5;
	}

	public void setVirtualMd5(SaniqMd5Property virtualMd5) {
		this.virtualMd5 = virtualMd5;
	}

	public SaniqIpAddressPortPairProperty getIpAddressPortPair() {
		return ipAddressPortPair;
	}

	public void setIpAddressPortPair(SaniqIpAddressPortPairProperty ipAddressPortPair) {
		this.ipAddressPortPair = ipAddressPortPair;
	}

	public SaniqIntegerArrayProperty getUpgradeVersions() {
		return upgradeVersions;
	}

	public void setUpgradeVersions(SaniqIntegerArrayProperty upgradeVersions) {
		this.upgradeVersions = upgradeVersions;
	}
}
