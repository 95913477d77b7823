/*
 * Holds one storage node's state as a mutable bean: version strings, up/down status and counters,
 * four address-and-port properties, timestamps, three device collections, feature values and host
 * and transport identifiers, on top of the group, id and name inherited from ModelObject. Every
 * field is private and is reached only through its own getter and setter. No method reads another
 * field or checks a value, so any order of setter calls gives the same result. Primitive fields
 * read 0 or false, and String and property fields read null, until they are set.
 */
package com.hp.lhn.core.model;

import com.hp.lhn.core.messages.SaniqIpAddressPortPairProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A storage node. transportServerId is read from version 10.0, volsDone and numTiers from 11.0.
 */
public class Nsm extends ModelObject {

	private String version;
	private String newFieldFor90;
	/**
	 * Defaults to false, so a node whose status was never set reads as not up.
	 */
	private boolean statusUp;
	private long startCount;
	/**
	 * A Java byte is signed: a value such as (byte) 200 stored here reads back as -56, so a caller
	 * that needs the range 0 to 255 reads it as getCondiction() & 0xFF.
	 */
	private byte condiction;
	private boolean initializing;
	private int incarnation;
	private int targetIncarnation;
	private int endpoint;
	/**
	 * The four address-and-port fields are independent references. Setting one leaves the others
	 * unchanged, and each stays null until its own setter runs.
	 */
	private SaniqIpAddressPortPairProperty ipAddressPortPair;
	private SaniqIpAddressPortPairProperty udpGossipIpAddressPortPair;
	private SaniqIpAddressPortPairProperty tcpIpAddressPortPair;
	private SaniqIpAddressPortPairProperty tcpNotUsedIpAddressPortPair;
	private long timeCreated;
	private long lastUpTime;
	private long lastDownTime;
	private String serialNumber;
	/**
	 * The three device lists start empty rather than null, so a node built without them can still
	 * be iterated.
	 */
	private List<DevicePoint> devicePoints = new ArrayList<DevicePoint>();
	private List<Device> devices = new ArrayList<Device>();
	private List<DeviceGroup> deviceGroups = new ArrayList<DeviceGroup>();
	private int featureBitMask;
	private String featureKey;
	private String hostName;
	/**
	 * transportServerId, volsDone and numTiers read 0 until set, so an unset value cannot be told
	 * apart from a stored 0.
	 */
	private long transportServerId;
	/**
	 * A signed byte like condiction, so counts above 127 read back negative.
	 */
	private byte volsDone;
	private int numTiers;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNewFieldFor90() {
		return newFieldFor90;
	}

	public void setNewFieldFor90(String newFieldFor90) {
		this.newFieldFor90 = newFieldFor90;
	}

	public boolean isStatusUp() {
		return statusUp;
	}

	public void setStatusUp(boolean statusUp) {
		this.statusUp = statusUp;
	}

	public long getStartCount() {
		return startCount;
	}

	public void setStartCount(long startCount) {
		this.startCount = startCount;
	}

	public byte getCondiction() {
		return condiction;
	}

	public void setCondiction(byte condiction) {
		this.condiction = condiction;
	}

	public boolean isInitializing() {
		return initializing;
	}

	public void setInitializing(boolean initializing) {
		this.initializing = initializing;
	}

	public int getIncarnation() {
		return incarnation;
	}

	public void setIncarnation(int incarnation) {
		this.incarnation = incarnation;
	}

	public int getTargetIncarnation() {
		return targetIncarnation;
	}

	public void setTargetIncarnation(int targetIncarnation) {
		this.targetIncarnation = targetIncarnation;
	}

	public int getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(int endpoint) {
		this.endpoint = endpoint;
	}

	public SaniqIpAddressPortPairProperty getIpAddressPortPair() {
		return ipAddressPortPair;
	}

	public void setIpAddressPortPair(SaniqIpAddressPortPairProperty ipAddressPortPair) {
		this.ipAddressPortPair = ipAddressPortPair;
	}

	public SaniqIpAddressPortPairProperty getUdpGossipIpAddressPortPair() {
		return udpGossipIpAddressPortPair;
	}

	public void setUdpGossipIpAddressPortPair(SaniqIpAddressPortPairProperty udpGossipIpAddressPortPair) {
		this.udpGossipIpAddressPortPair = udpGossipIpAddressPortPair;
	}

	public SaniqIpAddressPortPairProperty getTcpIpAddressPortPair() {
		return tcpIpAddressPortPair;
	}

	public void setTcpIpAddressPortPair(SaniqIpAddressPortPairProperty tcpIpAddressPortPair) {
		this.tcpIpAddressPortPair = tcpIpAddressPortPair;
	}

	public SaniqIpAddressPortPairProperty getTcpNotUsedIpAddressPortPair() {
		return tcpNotUsedIpAddressPortPair;
	}

	public void setTcpNotUsedIpAddressPortPair(SaniqIpAddressPortPairProperty tcpNotUsedIpAddressPortPair) {
		this.tcpNotUsedIpAddressPortPair = tcpNotUsedIpAddressPortPair;
	}

	public long getTimeCreated() {
		return timeCreated;
	}

	public void setTimeCreated(long timeCreated) {
		this.timeCreated = timeCreated;
	}

	public long getLastUpTime() {
		return lastUpTime;
	}

	public void setLastUpTime(long lastUpTime) {
		this.lastUpTime = lastUpTime;
	}

	public long getLastDownTime() {
		return lastDownTime;
	}

	public void setLastDownTime(long lastDownTime) {
		this.lastDownTime = lastDownTime;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Returns the live list, not a copy, as the other two list getters also do, so adding to the
	 * result changes this node.
	 */
	public List<DevicePoint> getDevicePoints() {
		return devicePoints;
	}

	/**
	 * Stores the given list itself without copying. It also accepts null, after which the getter
	 * returns null instead of an empty list.
	 */
	public void setDevicePoints(List<DevicePoint> devicePoints) {
		this.devicePoints = devicePoints;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public List<DeviceGroup> getDeviceGroups() {
		return deviceGroups;
	}

	public void setDeviceGroups(List<DeviceGroup> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}

	public int getFeatureBitMask() {
		return featureBitMask;
	}

	public void setFeatureBitMask(int featureBitMask) {
		this.featureBitMask = featureBitMask;
	}

	public String getFeatureKey() {
		return featureKey;
	}

	public void setFeatureKey(String featureKey) {
		this.featureKey = featureKey;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public long getTransportServerId() {
		return transportServerId;
	}

	public void setTransportServerId(long transportServerId) {
		this.transportServerId = transportServerId;
	}

	public byte getVolsDone() {
		return volsDone;
	}

	public void setVolsDone(byte volsDone) {
		this.volsDone = volsDone;
	}

	public int getNumTiers() {
		return numTiers;
	}

	public void setNumTiers(int numTiers) {
		this.numTiers = numTiers;
	}

	/**
	 * A device point of the storage node.
	 */
	public static class DevicePoint extends ModelObject {
	}

	/**
	 * A device group of the storage node.
	 */
	public static class DeviceGroup extends ModelObject {
	}
}
