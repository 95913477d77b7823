/*
 * Parses one storage node record into an Nsm. The base schema contains three nested lists (device
 * points, devices and device groups), each read by a small builder in this file. Depending on the
 * versions the management group supports, a transport server id and then the version 11 fields
 * follow. The group comes from the parent builder, which sets it on this object before calling
 * parse.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.SaniqIpAddressPortPairProperty;
import com.hp.lhn.core.model.Device;
import com.hp.lhn.core.model.Nsm;

public class NsmBuilder extends AbstractBuilder<Nsm> {
	
	private Nsm nsm = new Nsm();
	
	/**
	 * Wire order. The four address pairs and the three nested lists are read in exactly this
	 * sequence, and later offsets depend on it.
	 */
	PropertyMetaInfo[] schema = { 
			new PropertyMetaInfo("id", Long.class), 
			new PropertyMetaInfo("name", String.class), 
			new PropertyMetaInfo("version", String.class), 
			new PropertyMetaInfo("newFieldFor90",String.class),
			new PropertyMetaInfo("statusUp", Boolean.class), 
			new PropertyMetaInfo("startCount", Long.class),
			new PropertyMetaInfo("condiction", Byte.class),
			new PropertyMetaInfo("initializing", Boolean.class),
			new PropertyMetaInfo("incarnation", Integer.class),
			new PropertyMetaInfo("targetIncarnation",Integer.class), 
			new PropertyMetaInfo("endpoint", Integer.class), 
			new PropertyMetaInfo("ipAddressPortPair", SaniqIpAddressPortPairProperty.class), 
			new PropertyMetaInfo("udpGossipIpAddressPortPair",SaniqIpAddressPortPairProperty.class), 
			new PropertyMetaInfo("tcpIpAddressPortPair", SaniqIpAddressPortPairProperty.class),
			new PropertyMetaInfo("tcpNotUsedIpAddressPortPair",SaniqIpAddressPortPairProperty.class), 
			new PropertyMetaInfo("timeCreated", Long.class),
			new PropertyMetaInfo("lastUpTime", Long.class), 
			new PropertyMetaInfo("lastDownTime", Long.class),
			new PropertyMetaInfo("serialNumber", String.class),
			new PropertyMetaInfo("devicePoints", DevicePointBuilder.class), 
			new PropertyMetaInfo("devices", DeviceBuilder.class), 
			new PropertyMetaInfo("deviceGroups", DeviceGroupBuilder.class), 
			new PropertyMetaInfo("featureBitMask", Integer.class), 
			new PropertyMetaInfo("featureKey", String.class),
			new PropertyMetaInfo("hostName", String.class) };
	
	/**
	 * Read last, and only when the group supports version 11.
	 */
	PropertyMetaInfo[] schema11_0 = { 
			//11.0 fields
			new PropertyMetaInfo("volsDone", Byte.class),
			new PropertyMetaInfo("numTiers", Integer.class) };
	
	public NsmBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		setModelObject(nsm);
	}

	@Override
	public void parse() throws Exception {
		// The base schema comes first because the version-dependent fields follow it in the
		// stream.
		byteIndex = super.parseSchema(byteIndex,schema);

		// This relies on parseCollectionProperty having assigned the group before parse. The
		// version checks below need it.
		assert(nsm.getManagementGroup() != null);
		if (nsm.getManagementGroup().supportsVersion10()) {
			// Version 10 adds a single long, read by name rather than through a schema array.
			byteIndex = super.parseLong(byteIndex, "transportServerId");
		}
		
		if (nsm.getManagementGroup().supportsVersion11()) {
			byteIndex = super.parseSchema(byteIndex,schema11_0);
		}
	}

	/**
	 * Reads one device point record: id and name.
	 */
	public static class DevicePointBuilder extends AbstractBuilder<Nsm.DevicePoint> {

		private Nsm.DevicePoint devicePoint = new Nsm.DevicePoint();

		/**
		 * Each nested entry is two fields, an id then a name, so one entry consumes exactly what
		 * parseProperty reads for a Long and a String.
		 */
		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		public DevicePointBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(devicePoint);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one device record: id and name.
	 */
	public static class DeviceBuilder extends AbstractBuilder<Device> {

		/**
		 * Unlike the other nested models here, Device is a top-level model class rather than a
		 * member type of Nsm.
		 */
		private Device device = new Device();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		public DeviceBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(device);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one device group record: id and name.
	 */
	public static class DeviceGroupBuilder extends AbstractBuilder<Nsm.DeviceGroup> {

		private Nsm.DeviceGroup deviceGroup = new Nsm.DeviceGroup();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		/**
		 * Constructed by parseCollectionProperty once for each entry counted in the deviceGroups
		 * list.
		 */
		public DeviceGroupBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(deviceGroup);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}
}
