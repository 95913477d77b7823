/*
 * Parses one server record into a Server with a single schema. The schema contains two nested
 * lists, IP address and mask pairs and Fibre Channel world wide node names, each read by a builder
 * in this file. HostSecretBuilder is not part of the server schema.
 * ManagementGroupBuilder.DbdClientBuilder uses it for host secrets.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.WorldWideNameProperty;
import com.hp.lhn.core.model.HostSecret;
import com.hp.lhn.core.model.Server;

public class ServerBuilder extends AbstractBuilder<Server> {

	private Server server = new Server();
	
	/**
	 * Field order is wire order, and there is no version-dependent tail. Records differ in length
	 * only through their strings and the two nested lists.
	 */
	private PropertyMetaInfo[] schema = { 
			new PropertyMetaInfo("id", Long.class),
			new PropertyMetaInfo("name", String.class),
			new PropertyMetaInfo("description", String.class),
			new PropertyMetaInfo("enabledAebs", Boolean.class),
			new PropertyMetaInfo("ipEnabledAebs", Boolean.class),
			new PropertyMetaInfo("ipAndMasks", IPAndMaskBuilder.class),
			new PropertyMetaInfo("iscsiEnabled", Boolean.class),
			new PropertyMetaInfo("chapRequired", Boolean.class),
			new PropertyMetaInfo("fibreChannelEnabled", Boolean.class),
			new PropertyMetaInfo("enabledFiberChannel", Boolean.class),
			new PropertyMetaInfo("fiberChannelWorldWideNodeNames", WorldWideNameBuilder.class),
			new PropertyMetaInfo("volumeListId", Long.class),
			new PropertyMetaInfo("volumeListName", String.class),
			new PropertyMetaInfo("iqnName", String.class),
			new PropertyMetaInfo("chapName", String.class),
			new PropertyMetaInfo("initiatorSecretName", String.class),
			new PropertyMetaInfo("targetSecretName", String.class),
			new PropertyMetaInfo("loadBalancing", Boolean.class),
			new PropertyMetaInfo("siteId", Long.class),
			new PropertyMetaInfo("controllingServerEnable", Boolean.class),
			new PropertyMetaInfo("controllingServerIpAddress", String.class),
			new PropertyMetaInfo("ltime", Long.class),
			new PropertyMetaInfo("iscsiUnitAttention", Boolean.class),
			new PropertyMetaInfo("hasFCUnitAttention", Boolean.class),
			new PropertyMetaInfo("deleting", Boolean.class),
			new PropertyMetaInfo("bootVolumeId", Long.class),
			new PropertyMetaInfo("bootVolumeLun", Long.class)
			};
	
	public ServerBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		setModelObject(server);
	}


	@Override
	public void parse() throws Exception {
		// A single pass. When it returns, byteIndex sits just past bootVolumeLun, where the parent
		// resumes.
		byteIndex = super.parseSchema(byteIndex, schema);
	}
	
	/**
	 * Reads one pair of strings, host then secret. parseCollectionProperty creates instances for
	 * the hostSecrets list of dbd client records.
	 */
	public static class HostSecretBuilder extends AbstractBuilder<HostSecret> {

		private HostSecret hostSecret = new HostSecret();
		
		private PropertyMetaInfo[] schema = { 
				new PropertyMetaInfo("host", String.class),
				new PropertyMetaInfo("secret", String.class)
				};
		
		public HostSecretBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(hostSecret);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one IP address record: ipAddress and mask.
	 */
	public static class IPAndMaskBuilder extends AbstractBuilder<Server.IPAndMask> {

		private Server.IPAndMask ipAndMask = new Server.IPAndMask();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("ipAddress", String.class),
				new PropertyMetaInfo("mask", String.class) };

		/**
		 * Called reflectively for each entry of the ipAndMasks list, starting at the parent's
		 * current cursor.
		 */
		public IPAndMaskBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(ipAndMask);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one world wide node name: 8 raw bytes.
	 */
	public static class WorldWideNameBuilder extends AbstractBuilder<Server.WorldWideName> {

		private Server.WorldWideName worldWideName = new Server.WorldWideName();

		/**
		 * Wrapping the single WorldWideNameProperty in its own builder lets a server's node names
		 * be read as a counted list of records.
		 */
		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("worldWideName", WorldWideNameProperty.class) };

		public WorldWideNameBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(worldWideName);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}
}
