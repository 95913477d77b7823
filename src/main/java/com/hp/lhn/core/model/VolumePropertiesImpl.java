/*
 * Carries one volume's properties record as a mutable bean: times and availability counts, lock
 * time and mode, an MD5 property, a client string and four flags. It satisfies VolumeProperties
 * through ModelObject's getId, so the id stored with setId is the one a Volume built from it
 * reports. For example, after setId(42), new Volume(props).getId() returns 42. Every other field
 * has its own getter and setter, and none depends on another.
 */
package com.hp.lhn.core.model;

import com.hp.lhn.core.messages.SaniqMd5Property;

/**
 * The properties record that comes before each volume stack in a management group message.
 */
public class VolumePropertiesImpl extends ModelObject implements VolumeProperties {

	/**
	 * childId is a separate long from the inherited id. Volume.getId reads only the inherited id.
	 */
	private long childId;
	private long time;
	private long lastAvailableTime;
	private long lastUnavailableTime;
	private int totalUnavailable;
	private long logicalTime;
	private long volumeLockTime;
	/**
	 * A signed byte, so a mode above 127 reads back negative.
	 */
	private byte volumeLockMode;
	/**
	 * Null until set. The getter returns the same SaniqMd5Property reference it was given.
	 */
	private SaniqMd5Property md5;
	private String client;
	private long ignoreLockTime;
	/**
	 * The four flags default to false, so a record that was never given them reads false for
	 * readOnly, deleting, scratch and automatic.
	 */
	private boolean readOnly;
	private boolean deleting;
	private boolean scratch;
	private boolean automatic;

	public long getChildId() {
		return childId;
	}

	public void setChildId(long childId) {
		this.childId = childId;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getLastAvailableTime() {
		return lastAvailableTime;
	}

	public void setLastAvailableTime(long lastAvailableTime) {
		this.lastAvailableTime = lastAvailableTime;
	}

	public long getLastUnavailableTime() {
		return lastUnavailableTime;
	}

	public void setLastUnavailableTime(long lastUnavailableTime) {
		this.lastUnavailableTime = lastUnavailableTime;
	}

	public int getTotalUnavailable() {
		return totalUnavailable;
	}

	public void setTotalUnavailable(int totalUnavailable) {
		this.totalUnavailable = totalUnavailable;
	}

	public long getLogicalTime() {
		return logicalTime;
	}

	public void setLogicalTime(long logicalTime) {
		this.logicalTime = logicalTime;
	}

	public long getVolumeLockTime() {
		return volumeLockTime;
	}

	public void setVolumeLockTime(long volumeLockTime) {
		this.volumeLockTime = volumeLockTime;
	}

	public byte getVolumeLockMode() {
		return volumeLockMode;
	}

	public void setVolumeLockMode(byte volumeLockMode) {
		this.volumeLockMode = volumeLockMode;
	}

	public SaniqMd5Property getMd5() {
		return md5;
	}

	public void setMd5(SaniqMd5Property md5) {
		this.md5 = md5;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public long getIgnoreLockTime() {
		return ignoreLockTime;
	}

	public void setIgnoreLockTime(long ignoreLockTime) {
		this.ignoreLockTime = ignoreLockTime;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isDeleting() {
		return deleting;
	}

	public void setDeleting(boolean deleting) {
		this.deleting = deleting;
	}

	public boolean isScratch() {
		return scratch;
	}

	public void setScratch(boolean scratch) {
		this.scratch = scratch;
	}

	public boolean isAutomatic() {
		return automatic;
	}

	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}
}
