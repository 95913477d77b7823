/*
 * Parses a whole management group message into a ManagementGroup and then links its parts
 * together. The base schema mixes scalar settings with nested lists of managers, storage nodes,
 * clusters, volumes, servers and more. Each nested list is read by a child builder through
 * parseCollectionProperty. Extra fields for versions 10, 11 and 11.5 follow in that order, each
 * only when the group reports support. After parsing, credentials are stored, schedules are
 * attached to volume stacks, and servers are looked up for each stack's associations.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.SaniqMd5Property;
import com.hp.lhn.core.messages.WorldWideNameProperty;
import com.hp.lhn.core.model.ManagementGroup;
import com.hp.lhn.core.model.Schedule;
import com.hp.lhn.core.model.Volume;
import com.hp.lhn.core.model.VolumeServerAssociation;
import com.hp.lhn.core.model.VolumeStack;

/**
 * This builds a ManagementGroup covenient model object
 * from the management group message bytes.
 *
 */
public class ManagementGroupBuilder extends
		AbstractBuilder<ManagementGroup> {

	/**
	 * The root model object. It is made its own management group so that every nested builder can
	 * inherit a group from it.
	 */
	protected ManagementGroup managementGroup = new ManagementGroup();
	
	/**
	 * The user name and password are not read from the bytes. setCredentials hands them to the
	 * group once parsing has finished.
	 */
	private final String userName;
	private final String password;
	
	/**
	 * Wire order of the base record. Each builder-typed entry, such as managers or clusters, is
	 * read as a counted list unless its metadata marks it as a singleton. A change in position
	 * shifts every later offset.
	 */
	PropertyMetaInfo[] schema = { 
            new PropertyMetaInfo("version", Integer.class),
			new PropertyMetaInfo("internalVersion", Integer.class),
			new PropertyMetaInfo("sequenceNumber", Long.class),
			new PropertyMetaInfo("name", String.class),
			new PropertyMetaInfo("md5", SaniqMd5Property.class),
			new PropertyMetaInfo("time", Long.class),
			new PropertyMetaInfo("id", Long.class),
			new PropertyMetaInfo("managerSequenceNumber", Long.class),
			new PropertyMetaInfo("managers", ManagerBuilder.class),
			new PropertyMetaInfo("nsms", NsmBuilder.class),
			new PropertyMetaInfo("clusters", ClusterBuilder.class),
			new PropertyMetaInfo("volumes", VolumeBuilder.class),
			new PropertyMetaInfo("dbdClients", DbdClientBuilder.class),
			new PropertyMetaInfo("servers", ServerBuilder.class),
			new PropertyMetaInfo("schedules", ScheduleBuilder.class),
			new PropertyMetaInfo("remoteManagementGroups", RemoteManagementGroupBuilder.class),
			new PropertyMetaInfo("displayRemoteCopyInfos", DisplayRemoteCopyInfoBuilder.class),
			new PropertyMetaInfo("sites", SiteBuilder.class),
			new PropertyMetaInfo("storeClusterShare", Boolean.class),
			new PropertyMetaInfo("managerSyncBandwidth", Long.class),
			new PropertyMetaInfo("storeSyncBandwidth", Long.class),
			new PropertyMetaInfo("registeredForVMan", Boolean.class),
			new PropertyMetaInfo("replyNumFromManager", Long.class),
			new PropertyMetaInfo("userLatestDatabaseOperation", String.class),
			new PropertyMetaInfo("licenseData", String.class),
			new PropertyMetaInfo("timeBomb", Long.class),
			new PropertyMetaInfo("timeBombStatus", Byte.class),
			new PropertyMetaInfo("scriptingEnabledMask", Integer.class),
			new PropertyMetaInfo("iscsiTargetPrefix", String.class),
			new PropertyMetaInfo("volumeLists", VolumeListBuilder.class),
			new PropertyMetaInfo("liveEntries", LiveEntryBuilder.class),
			new PropertyMetaInfo("availMode", Byte.class),
            new PropertyMetaInfo("metaDataVersionGoal", Short.class),
			new PropertyMetaInfo("versionGoalSeqNum", Long.class),
			new PropertyMetaInfo("versionGoal", Integer.class),
			new PropertyMetaInfo("propertyEntries", PropertyEntryBuilder.class),
			new PropertyMetaInfo("windowSyncCount", Integer.class),
			new PropertyMetaInfo("windowSync", Boolean.class),
			new PropertyMetaInfo("managersAreInAutoUpgradeMode", Boolean.class),
			new PropertyMetaInfo("upgradeClients", UpgradeClientBuilder.class),
			new PropertyMetaInfo("defaultAutoGrow", Long.class),
			new PropertyMetaInfo("defaultAutoGrowSeconds", Long.class),
			new PropertyMetaInfo("defaultInitialQuota", Long.class),
			new PropertyMetaInfo("defaultReserveQuota", Long.class),
			new PropertyMetaInfo("defaultScratchQuota", Long.class),
			new PropertyMetaInfo("defaultStride", Integer.class),
			new PropertyMetaInfo("pbnrAutoSnapPageCount", Long.class),
			new PropertyMetaInfo("pbnrAutoSnapPercent", Integer.class),
			new PropertyMetaInfo("numberOfForcedQuorums", Long.class),
			new PropertyMetaInfo("mostRecentForcedQuorum", Long.class),
			new PropertyMetaInfo("dsmTestVersion", Integer.class) };

	/**
	 * Read after the base record only when the group supports version 10: a list of transport
	 * servers, then the target world wide name.
	 */
	PropertyMetaInfo[] schema10_0 = {
           // 10.0 fields
			new PropertyMetaInfo("transportServers", TransportServerBuilder.class),
			new PropertyMetaInfo("targetwwn", WorldWideNameProperty.class) };
	
	/**
	 * Version 11 additions, read directly after the version 10 fields.
	 */
	PropertyMetaInfo[] schema11_0 = {
			// 11.0 fields		
			new PropertyMetaInfo("fiberChannleActivePaths", Integer.class),
			new PropertyMetaInfo("testCoordinatprManagerId", Long.class) };
	
	/**
	 * Version 11.5 addition and the last field this builder reads.
	 */
	PropertyMetaInfo[] schema11_5 = {
			// 11.5 fields
			new PropertyMetaInfo("unmapEnabled", Boolean.class)};

	public ManagementGroupBuilder(byte[] msgBytes, String userName, String password) {
		// Reading begins at index 1 of msgBytes rather than 0.
		super(msgBytes, 1);
		this.userName = userName;
		this.password = password;
		setModelObject(managementGroup);
		// Without this, the top-level lists would fail the management group assertion in
		// parseCollectionProperty, and child builders would have no group to ask about version
		// support.
		managementGroup.setManagementGroup(managementGroup);
	}

	@Override
	public void parse() throws Exception {

		// The version checks below run only after the base schema has filled in the group.
		byteIndex = super.parseSchema(byteIndex, schema);

		// Each block is gated on its own but read in a fixed order, so the cursor after one block
		// is where the next one starts.
		if (managementGroup.supportsVersion10()) {
			byteIndex = super.parseSchema(byteIndex, schema10_0);
		}

		if (managementGroup.supportsVersion11()) {
			byteIndex = super.parseSchema(byteIndex, schema11_0);
		}

		if (managementGroup.supportsVersion11dot5()) {
			byteIndex = super.parseSchema(byteIndex, schema11_5);
		}

		// Credentials are attached only after parsing succeeds. An exception above leaves them
		// unset.
		managementGroup.setCredentials(userName, password);
		
		// at this point the model objects and schedules are parsed;
		// look for schedules, look for associated volume

		for (Schedule schedule : managementGroup.getSchedules()) {
			// Each schedule is matched to a volume by its volumeId. A schedule is left unattached
			// when no volume has that id or the volume is not a VolumeStack.
			Volume volume = managementGroup.getVolumeForId(schedule
					.getVolumeId());

			if (volume != null) {
				if (volume instanceof VolumeStack) {
					((VolumeStack) volume).addSchedule(schedule);
				}
			}
		}
		
		// look for VolumeStacks, if any, for associated Servers
		for (Volume volume : managementGroup.getVolumes()) {
			// Only VolumeStack volumes carry server associations. Other volume types are skipped.
			if (volume instanceof VolumeStack) {
				VolumeStack vol = (VolumeStack) volume;

				for (VolumeServerAssociation volServAsso : vol
						.getVolumeServerAssociations()) {
					// The id taken from each association is passed to getServerForVolumeListId,
					// and whatever that lookup returns is added to the stack.
					long volumeListId = volServAsso.getServerId();
					vol.addServer(managementGroup
							.getServerForVolumeListId(volumeListId));
				}
			}
		}
	}
	
	@Override
	public String toString(){
		// Delegates to the group so that printing the builder shows the parsed model.
		return managementGroup.toString();
	}

	/**
	 * Reads one dbd client record: id, name and its host secrets, in that order.
	 */
	public static class DbdClientBuilder extends AbstractBuilder<ManagementGroup.DbdClient> {

		private ManagementGroup.DbdClient dbdClient = new ManagementGroup.DbdClient();

		/**
		 * hostSecrets reuses ServerBuilder.HostSecretBuilder, so each dbd client record embeds a
		 * nested list of host and secret strings after its name.
		 */
		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class),
				new PropertyMetaInfo("hostSecrets", ServerBuilder.HostSecretBuilder.class) };

		/**
		 * Called reflectively by parseCollectionProperty with the shared message bytes and the
		 * current cursor, once for each dbd client in the list.
		 */
		public DbdClientBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(dbdClient);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one schedule record: id, name and the id of its volume, in that order.
	 */
	public static class ScheduleBuilder extends AbstractBuilder<Schedule> {

		private Schedule schedule = new Schedule();

		/**
		 * volumeId is the value the post-parse loop in ManagementGroupBuilder.parse uses to attach
		 * this schedule to a VolumeStack.
		 */
		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class),
				new PropertyMetaInfo("volumeId", Long.class) };

		public ScheduleBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(schedule);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one remote management group record: id and name.
	 */
	public static class RemoteManagementGroupBuilder extends AbstractBuilder<ManagementGroup.RemoteManagementGroup> {

		/**
		 * This builder fills the instance in place and returns it through getModelObject.
		 */
		private ManagementGroup.RemoteManagementGroup remoteManagementGroup = new ManagementGroup.RemoteManagementGroup();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		public RemoteManagementGroupBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(remoteManagementGroup);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one remote copy info record: id and name.
	 */
	public static class DisplayRemoteCopyInfoBuilder extends AbstractBuilder<ManagementGroup.DisplayRemoteCopyInfo> {

		private ManagementGroup.DisplayRemoteCopyInfo displayRemoteCopyInfo = new ManagementGroup.DisplayRemoteCopyInfo();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		public DisplayRemoteCopyInfoBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(displayRemoteCopyInfo);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one site record: id and name.
	 */
	public static class SiteBuilder extends AbstractBuilder<ManagementGroup.Site> {

		private ManagementGroup.Site site = new ManagementGroup.Site();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		public SiteBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(site);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one live entry record: id and name.
	 */
	public static class LiveEntryBuilder extends AbstractBuilder<ManagementGroup.LiveEntry> {

		private ManagementGroup.LiveEntry liveEntry = new ManagementGroup.LiveEntry();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		public LiveEntryBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(liveEntry);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one property entry record: name and value.
	 */
	public static class PropertyEntryBuilder extends AbstractBuilder<ManagementGroup.PropertyEntry> {

		private ManagementGroup.PropertyEntry propertyEntry = new ManagementGroup.PropertyEntry();

		/**
		 * Unlike the neighbouring records it has no id: the record is just two strings.
		 */
		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("name", String.class),
				new PropertyMetaInfo("value", String.class) };

		public PropertyEntryBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(propertyEntry);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one upgrade client record: id and name.
	 */
	public static class UpgradeClientBuilder extends AbstractBuilder<ManagementGroup.UpgradeClient> {

		private ManagementGroup.UpgradeClient upgradeClient = new ManagementGroup.UpgradeClient();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		public UpgradeClientBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(upgradeClient);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one transport server record: id, name and its nexuses, in that order.
	 */
	public static class TransportServerBuilder extends AbstractBuilder<ManagementGroup.TransportServer> {

		private ManagementGroup.TransportServer transportServer = new ManagementGroup.TransportServer();

		/**
		 * transportNexuses is a nested list read by TransportNexusBuilder. It is reached only when
		 * the version 10 fields are read.
		 */
		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class),
				new PropertyMetaInfo("transportNexuses", TransportNexusBuilder.class) };

		public TransportServerBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(transportServer);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}
}
