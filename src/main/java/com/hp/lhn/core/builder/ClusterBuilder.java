/*
 * Parses one cluster record into a Cluster. It reads a fixed base schema holding two nested lists,
 * store references and iSCSI virtual IPs, then extra fields whose presence depends on the versions
 * the cluster's management group supports. parse reads the group from the cluster itself, so the
 * parent's parseCollectionProperty must assign it before parse runs.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.SaniqStringArrayProperty;
import com.hp.lhn.core.model.Cluster;

public class ClusterBuilder extends AbstractBuilder<Cluster> {
	
	/**
	 * Created together with the builder and handed to the base class in the constructor, so parse
	 * fills this same instance in place.
	 */
	private Cluster cluster = new Cluster();
	
	/**
	 * Entry order is wire order. Moving, adding or removing an entry shifts every later field,
	 * including the version-dependent tail.
	 */
	PropertyMetaInfo[] schema = { new PropertyMetaInfo("id", Long.class), 
			new PropertyMetaInfo("name", String.class), 
			new PropertyMetaInfo("storeReferences", ClusterBuilder.StoreReferenceBuilder.class), 
			new PropertyMetaInfo("spareTime", Long.class), 
			new PropertyMetaInfo("description", String.class), 
			new PropertyMetaInfo("hotSpareTimeOut", Long.class), 
			new PropertyMetaInfo("disableVip", Boolean.class), 
			new PropertyMetaInfo("iscsiVips", IscsiVipBuilder.class), 
			new PropertyMetaInfo("iSerialNumbers", SaniqStringArrayProperty.class), 
			new PropertyMetaInfo("totalPages", Long.class), 
			new PropertyMetaInfo("totalAvailablePages", Long.class), 
			new PropertyMetaInfo("allVolumesLength", Long.class), 
			new PropertyMetaInfo("hardQuota", Long.class), 
			new PropertyMetaInfo("softQuota", Long.class), 
			new PropertyMetaInfo("reserevdPages", Long.class), 
			new PropertyMetaInfo("scratchPages", Long.class), 
			new PropertyMetaInfo("multiSite", Boolean.class),
			new PropertyMetaInfo("unknownBoolean", Boolean.class)
	};
	
	/**
	 * Read only when the group supports 11.5, and only after the version 11 boolean.
	 */
	PropertyMetaInfo[] schema11_5 = {
			// 11.5 fields
			new PropertyMetaInfo("unmapEnabled", Boolean.class),
			new PropertyMetaInfo("softThresholdPercent", Integer.class),
			new PropertyMetaInfo("hardThresholdPercent", Integer.class) };
	
	public ClusterBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		setModelObject(cluster);
	}

	@Override
	public void parse() throws Exception {
		byteIndex = super.parseSchema(byteIndex, schema);

		// The tail has a fixed order: base schema, then the boolean autoTieringCapable for version
		// 11, then the 11.5 fields. A group that supports 11.5 but not 11 skips the boolean and
		// goes straight to the 11.5 fields.
		if (cluster.getManagementGroup().supportsVersion11()) {
			byteIndex = super.parseBoolean(byteIndex,"autoTieringCapable");
		}

		if (cluster.getManagementGroup().supportsVersion11dot5()) {
			byteIndex = super.parseSchema(byteIndex, schema11_5);
		}
	}
	

	/**
	 * Reads one store reference entry (id, device group id and a spare flag) for the
	 * storeReferences list of the base schema.
	 */
	public static class StoreReferenceBuilder extends AbstractBuilder<Cluster.StoreReferences> {

		private Cluster.StoreReferences storeReference = new Cluster.StoreReferences();
		
		private PropertyMetaInfo[] schema = { 
				new PropertyMetaInfo("id", Long.class), 
				new PropertyMetaInfo("deviceGroupId", Long.class), 
				new PropertyMetaInfo("spare", Boolean.class) };

		
		public StoreReferenceBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(storeReference);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);			
		}

	}

	/**
	 * Reads one iSCSI virtual IP record: ipAddress and subnetMask.
	 */
	public static class IscsiVipBuilder extends AbstractBuilder<Cluster.IscsiVip> {

		private Cluster.IscsiVip iscsiVip = new Cluster.IscsiVip();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("ipAddress", String.class),
				new PropertyMetaInfo("subnetMask", String.class) };

		public IscsiVipBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(iscsiVip);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}
}
