/*
 * Holds a whole management group as fields with get/set pairs, filled by the builders and by the
 * parser's reflective setter lookup. The int version drives three threshold checks. Builders hand
 * this group to nested objects before parsing them, so those objects can read the version. The
 * version must therefore be set before anything that branches on it is parsed. Lists start empty
 * and are handed out by reference; two lookups scan the volume and server lists, and toString sums
 * up the counts for printing.
 */
package com.hp.lhn.core.model;

import com.hp.lhn.core.messages.SaniqMd5Property;
import com.hp.lhn.core.messages.WorldWideNameProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A management group and everything its message holds. version counts tenths of a release: 95 is
 * 9.5, 115 is 11.5.
 */
public class ManagementGroup extends ModelObject {

	/**
	 * Set as a pair through setCredentials; both stay null until it is called.
	 */
	private String userName;
	private String password;

	/**
	 * Defaults to 0, and at 0 all three supportsVersion checks return false.
	 */
	private int version;
	private int internalVersion;
	private long sequenceNumber;
	private SaniqMd5Property md5;
	private long time;
	private long managerSequenceNumber;
	/**
	 * Every list field starts as an empty ArrayList, so its getter does not return null unless a
	 * setter was handed null. The getters return the live list, so adding to it changes this
	 * group.
	 */
	private List<Manager> managers = new ArrayList<Manager>();
	private List<Nsm> nsms = new ArrayList<Nsm>();
	private List<Cluster> clusters = new ArrayList<Cluster>();
	private List<Volume> volumes = new ArrayList<Volume>();
	private List<DbdClient> dbdClients = new ArrayList<DbdClient>();
	private List<Server> servers = new ArrayList<Server>();
	private List<Schedule> schedules = new ArrayList<Schedule>();
	private List<RemoteManagementGroup> remoteManagementGroups = new ArrayList<RemoteManagementGroup>();
	private List<DisplayRemoteCopyInfo> displayRemoteCopyInfos = new ArrayList<DisplayRemoteCopyInfo>();
	private List<Site> sites = new ArrayList<Site>();
	private boolean storeClusterShare;
	private long managerSyncBandwidth;
	private long storeSyncBandwidth;
	private boolean registeredForVMan;
	private long replyNumFromManager;
	private String userLatestDatabaseOperation;
	private String licenseData;
	private long timeBomb;
	/**
	 * A byte setter, so its entry must be read as Byte: one signed byte, so 0xFF arrives as -1.
	 */
	private byte timeBombStatus;
	/**
	 * Kept as a plain int; this class never tests its bits.
	 */
	private int scriptingEnabledMask;
	private String iscsiTargetPrefix;
	private List<VolumeList> volumeLists = new ArrayList<VolumeList>();
	private List<LiveEntry> liveEntries = new ArrayList<LiveEntry>();
	private byte availMode;
	/**
	 * A Short entry reads two big-endian bytes here, so the bytes 0x01 0x02 give 258.
	 */
	private short metaDataVersionGoal;
	private long versionGoalSeqNum;
	/**
	 * Kept apart from version; the supportsVersion checks never look at this value.
	 */
	private int versionGoal;
	private List<PropertyEntry> propertyEntries = new ArrayList<PropertyEntry>();
	private int windowSyncCount;
	private boolean windowSync;
	private boolean managersAreInAutoUpgradeMode;
	private List<UpgradeClient> upgradeClients = new ArrayList<UpgradeClient>();
	private long defaultAutoGrow;
	private long defaultAutoGrowSeconds;
	private long defaultInitialQuota;
	private long defaultReserveQuota;
	private long defaultScratchQuota;
	private int defaultStride;
	private long pbnrAutoSnapPageCount;
	private int pbnrAutoSnapPercent;
	private long numberOfForcedQuorums;
	private long mostRecentForcedQuorum;
	private int dsmTestVersion;
	private List<TransportServer> transportServers = new ArrayList<TransportServer>();
	private WorldWideNameProperty targetwwn;
	private int fiberChannleActivePaths;
	private long testCoordinatprManagerId;
	/**
	 * Distinct from Cluster's unmapEnabled; each object keeps its own flag.
	 */
	private boolean unmapEnabled;

	/**
	 * Compares the stored int with 100, so 110 and 115 also pass this check.
	 */
	public boolean supportsVersion10() {
		return version >= 100;
	}

	/**
	 * At version 100 this is false while supportsVersion10 is true; at 110 both are true.
	 */
	public boolean supportsVersion11() {
		return version >= 110;
	}

	/**
	 * Passes from 115 upward; 114 fails here but passes supportsVersion11.
	 */
	public boolean supportsVersion11dot5() {
		return version >= 115;
	}

	/**
	 * Stores both values as given, with no null check. Neither field has a setter of its own, so
	 * they always change together.
	 */
	public void setCredentials(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Scans in list order and returns the first volume whose id equals volumeId. Returns null when
	 * none match or the list is empty, and with duplicate ids the earlier volume wins.
	 */
	public Volume getVolumeForId(long volumeId) {
		for (Volume volume : volumes) {
			if (volume.getId() == volumeId) {
				return volume;
			}
		}
		return null;
	}

	/**
	 * Uses the same scan over servers, matched on each server's volume-list id rather than its own
	 * id. Returns null when no server's volume-list id matches.
	 */
	public Server getServerForVolumeListId(long volumeListId) {
		for (Server server : servers) {
			if (server.getVolumeListId() == volumeListId) {
				return server;
			}
		}
		return null;
	}

	/**
	 * Prints the raw version int, not a dotted release. A group named g at version 115 with 3
	 * managers and nothing else gives "ManagementGroup g version 115: 3 managers, 0 nsms, 0
	 * clusters, 0 volumes, 0 servers".
	 */
	@Override
	public String toString() {
		return "ManagementGroup " + getName() + " version " + version + ": " + managers.size() + " managers, "
				+ nsms.size() + " nsms, " + clusters.size() + " clusters, " + volumes.size() + " volumes, "
				+ servers.size() + " servers";
	}

	public int getVersion() {
		return version;
	}

	/**
	 * The supportsVersion methods read this field on each call, so a change here affects every
	 * later check at once.
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	public int getInternalVersion() {
		return internalVersion;
	}

	public void setInternalVersion(int internalVersion) {
		this.internalVersion = internalVersion;
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public SaniqMd5Property getMd5() {
		return md5;
	}

	public void setMd5(SaniqMd5Property md5) {
		this.md5 = md5;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getManagerSequenceNumber() {
		return managerSequenceNumber;
	}

	public void setManagerSequenceNumber(long managerSequenceNumber) {
		this.managerSequenceNumber = managerSequenceNumber;
	}

	public List<Manager> getManagers() {
		return managers;
	}

	/**
	 * Replaces the list reference. A list someone still holds from before is no longer part of
	 * this group.
	 */
	public void setManagers(List<Manager> managers) {
		this.managers = managers;
	}

	public List<Nsm> getNsms() {
		return nsms;
	}

	public void setNsms(List<Nsm> nsms) {
		this.nsms = nsms;
	}

	public List<Cluster> getClusters() {
		return clusters;
	}

	public void setClusters(List<Cluster> clusters) {
		this.clusters = clusters;
	}

	public List<Volume> getVolumes() {
		return volumes;
	}

	/**
	 * getVolumeForId walks whatever list is set here, so passing null makes that lookup throw
	 * NullPointerException.
	 */
	public void setVolumes(List<Volume> volumes) {
		this.volumes = volumes;
	}

	public List<DbdClient> getDbdClients() {
		return dbdClients;
	}

	public void setDbdClients(List<DbdClient> dbdClients) {
		this.dbdClients = dbdClients;
	}

	public List<Server> getServers() {
		return servers;
	}

	/**
	 * getServerForVolumeListId walks this list, so a null list makes it throw
	 * NullPointerException.
	 */
	public void setServers(List<Server> servers) {
		this.servers = servers;
	}

	public List<Schedule> getSchedules() {
		return schedules;
	}

	public void setSchedules(List<Schedule> schedules) {
		this.schedules = schedules;
	}

	public List<RemoteManagementGroup> getRemoteManagementGroups() {
		return remoteManagementGroups;
	}

	public void setRemoteManagementGroups(List<RemoteManagementGroup> remoteManagementGroups) {
		this.remoteManagementGroups = remoteManagementGroups;
	}

	public List<DisplayRemoteCopyInfo> getDisplayRemoteCopyInfos() {
		return displayRemoteCopyInfos;
	}

	public void setDisplayRemoteCopyInfos(List<DisplayRemoteCopyInfo> displayRemoteCopyInfos) {
		this.displayRemoteCopyInfos = displayRemoteCopyInfos;
	}

	public List<Site> getSites() {
		return sites;
	}

	public void setSites(List<Site> sites) {
		this.sites = sites;
	}

	public boolean isStoreClusterShare() {
		return storeClusterShare;
	}

	public void setStoreClusterShare(boolean storeClusterShare) {
		this.storeClusterShare = storeClusterShare;
	}

	public long getManagerSyncBandwidth() {
		return managerSyncBandwidth;
	}

	public void setManagerSyncBandwidth(long managerSyncBandwidth) {
		this.managerSyncBandwidth = managerSyncBandwidth;
	}

	public long getStoreSyncBandwidth() {
		return storeSyncBandwidth;
	}

	public void setStoreSyncBandwidth(long storeSyncBandwidth) {
		this.storeSyncBandwidth = storeSyncBandwidth;
	}

	public boolean isRegisteredForVMan() {
		return registeredForVMan;
	}

	public void setRegisteredForVMan(boolean registeredForVMan) {
		this.registeredForVMan = registeredForVMan;
	}

	public long getReplyNumFromManager() {
		return replyNumFromManager;
	}

	public void setReplyNumFromManager(long replyNumFromManager) {
		this.replyNumFromManager = replyNumFromManager;
	}

	public String getUserLatestDatabaseOperation() {
		return userLatestDatabaseOperation;
	}

	public void setUserLatestDatabaseOperation(String userLatestDatabaseOperation) {
		this.userLatestDatabaseOperation = userLatestDatabaseOperation;
	}

	public String getLicenseData() {
		return licenseData;
	}

	public void setLicenseData(String licenseData) {
		this.licenseData = licenseData;
	}

	public long getTimeBomb() {
		return timeBomb;
	}

	public void setTimeBomb(long timeBomb) {
		this.timeBomb = timeBomb;
	}

	public byte getTimeBombStatus() {
		return timeBombStatus;
	}

	public void setTimeBombStatus(byte timeBombStatus) {
		this.timeBombStatus = timeBombStatus;
	}

	public int getScriptingEnabledMask() {
		return scriptingEnabledMask;
	}

	public void setScriptingEnabledMask(int scriptingEnabledMask) {
		this.scriptingEnabledMask = scriptingEnabledMask;
	}

	public String getIscsiTargetPrefix() {
		return iscsiTargetPrefix;
	}

	public void setIscsiTargetPrefix(String iscsiTargetPrefix) {
		this.iscsiTargetPrefix = iscsiTargetPrefix;
	}

	public List<VolumeList> getVolumeLists() {
		return volumeLists;
	}

	public void setVolumeLists(List<VolumeList> volumeLists) {
		this.volumeLists = volumeLists;
	}

	public List<LiveEntry> getLiveEntries() {
		return liveEntries;
	}

	public void setLiveEntries(List<LiveEntry> liveEntries) {
		this.liveEntries = liveEntries;
	}

	public byte getAvailMode() {
		return availMode;
	}

	/**
	 * A byte setter like setTimeBombStatus, so a Byte entry fills it from one signed byte.
	 */
	public void setAvailMode(byte availMode) {
		this.availMode = availMode;
	}

	public short getMetaDataVersionGoal() {
		return metaDataVersionGoal;
	}

	public void setMetaDataVersionGoal(short metaDataVersionGoal) {
		this.metaDataVersionGoal = metaDataVersionGoal;
	}

	public long getVersionGoalSeqNum() {
		return versionGoalSeqNum;
	}

	public void setVersionGoalSeqNum(long versionGoalSeqNum) {
		this.versionGoalSeqNum = versionGoalSeqNum;
	}

	public int getVersionGoal() {
		return versionGoal;
	}

	public void setVersionGoal(int versionGoal) {
		this.versionGoal = versionGoal;
	}

	public List<PropertyEntry> getPropertyEntries() {
		return propertyEntries;
	}

	public void setPropertyEntries(List<PropertyEntry> propertyEntries) {
		this.propertyEntries = propertyEntries;
	}

	public int getWindowSyncCount() {
		return windowSyncCount;
	}

	/**
	 * An int setter, so a Long value handed to it is rejected by Method.invoke.
	 */
	public void setWindowSyncCount(int windowSyncCount) {
		this.windowSyncCount = windowSyncCount;
	}

	public boolean isWindowSync() {
		return windowSync;
	}

	public void setWindowSync(boolean windowSync) {
		this.windowSync = windowSync;
	}

	public boolean isManagersAreInAutoUpgradeMode() {
		return managersAreInAutoUpgradeMode;
	}

	public void setManagersAreInAutoUpgradeMode(boolean managersAreInAutoUpgradeMode) {
		this.managersAreInAutoUpgradeMode = managersAreInAutoUpgradeMode;
	}

	public List<UpgradeClient> getUpgradeClients() {
		return upgradeClients;
	}

	public void setUpgradeClients(List<UpgradeClient> upgradeClients) {
		this.upgradeClients = upgradeClients;
	}

	public long getDefaultAutoGrow() {
		return defaultAutoGrow;
	}

	public void setDefaultAutoGrow(long defaultAutoGrow) {
		this.defaultAutoGrow = defaultAutoGrow;
	}

	public long getDefaultAutoGrowSeconds() {
		return defaultAutoGrowSeconds;
	}

	public void setDefaultAutoGrowSeconds(long defaultAutoGrowSeconds) {
		this.defaultAutoGrowSeconds = defaultAutoGrowSeconds;
	}

	public long getDefaultInitialQuota() {
		return defaultInitialQuota;
	}

	public void setDefaultInitialQuota(long defaultInitialQuota) {
		this.defaultInitialQuota = defaultInitialQuota;
	}

	public long getDefaultReserveQuota() {
		return defaultReserveQuota;
	}

	public void setDefaultReserveQuota(long defaultReserveQuota) {
		this.defaultReserveQuota = defaultReserveQuota;
	}

	public long getDefaultScratchQuota() {
		return defaultScratchQuota;
	}

	public void setDefaultScratchQuota(long defaultScratchQuota) {
		this.defaultScratchQuota = defaultScratchQuota;
	}

	public int getDefaultStride() {
		return defaultStride;
	}

	public void setDefaultStride(int defaultStride) {
		this.defaultStride = defaultStride;
	}

	public long getPbnrAutoSnapPageCount() {
		return pbnrAutoSnapPageCount;
	}

	public void setPbnrAutoSnapPageCount(long pbnrAutoSnapPageCount) {
		this.pbnrAutoSnapPageCount = pbnrAutoSnapPageCount;
	}

	public int getPbnrAutoSnapPercent() {
		return pbnrAutoSnapPercent;
	}

	public void setPbnrAutoSnapPercent(int pbnrAutoSnapPercent) {
		this.pbnrAutoSnapPercent = pbnrAutoSnapPercent;
	}

	public long getNumberOfForcedQuorums() {
		return numberOfForcedQuorums;
	}

	public void setNumberOfForcedQuorums(long numberOfForcedQuorums) {
		this.numberOfForcedQuorums = numberOfForcedQuorums;
	}

	public long getMostRecentForcedQuorum() {
		return mostRecentForcedQuorum;
	}

	public void setMostRecentForcedQuorum(long mostRecentForcedQuorum) {
		this.mostRecentForcedQuorum = mostRecentForcedQuorum;
	}

	public int getDsmTestVersion() {
		return dsmTestVersion;
	}

	public void setDsmTestVersion(int dsmTestVersion) {
		this.dsmTestVersion = dsmTestVersion;
	}

	public List<TransportServer> getTransportServers() {
		return transportServers;
	}

	public void setTransportServers(List<TransportServer> transportServers) {
		this.transportServers = transportServers;
	}

	public WorldWideNameProperty getTargetwwn() {
		return targetwwn;
	}

	/**
	 * When filled from a WorldWideNameProperty entry, the 8 bytes it holds are a fresh array made
	 * by readBytes, so changing them does not alter the message bytes.
	 */
	public void setTargetwwn(WorldWideNameProperty targetwwn) {
		this.targetwwn = targetwwn;
	}

	public int getFiberChannleActivePaths() {
		return fiberChannleActivePaths;
	}

	public void setFiberChannleActivePaths(int fiberChannleActivePaths) {
		this.fiberChannleActivePaths = fiberChannleActivePaths;
	}

	public long getTestCoordinatprManagerId() {
		return testCoordinatprManagerId;
	}

	public void setTestCoordinatprManagerId(long testCoordinatprManagerId) {
		this.testCoordinatprManagerId = testCoordinatprManagerId;
	}

	public boolean isUnmapEnabled() {
		return unmapEnabled;
	}

	public void setUnmapEnabled(boolean unmapEnabled) {
		this.unmapEnabled = unmapEnabled;
	}

	/**
	 * A dbd client and the host secrets it holds.
	 */
	public static class DbdClient extends ModelObject {

		/**
		 * Returned by reference like the group's own lists; each HostSecret in it carries a host
		 * and a secret string.
		 */
		private List<HostSecret> hostSecrets = new ArrayList<HostSecret>();

		public List<HostSecret> getHostSecrets() {
			return hostSecrets;
		}

		public void setHostSecrets(List<HostSecret> hostSecrets) {
			this.hostSecrets = hostSecrets;
		}
	}

	/**
	 * A remote management group known to this one.
	 */
	public static class RemoteManagementGroup extends ModelObject {
	}

	/**
	 * A remote copy shown to the user.
	 */
	public static class DisplayRemoteCopyInfo extends ModelObject {
	}

	/**
	 * A site of the management group.
	 */
	public static class Site extends ModelObject {
	}

	/**
	 * A live entry of the management group.
	 */
	public static class LiveEntry extends ModelObject {
	}

	/**
	 * A named property value of the management group.
	 */
	public static class PropertyEntry extends ModelObject {

		/**
		 * Kept as text with no conversion. A String entry fills it from a 4-byte length and UTF-8
		 * bytes, so a length of 0 gives an empty string.
		 */
		private String value;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * A client taking part in an upgrade.
	 */
	public static class UpgradeClient extends ModelObject {
	}

	/**
	 * A transport server (version 10.0) and its nexuses.
	 */
	public static class TransportServer extends ModelObject {

		/**
		 * Returned by reference, so nexuses added through the getter belong to this server.
		 */
		private List<TransportNexus> transportNexuses = new ArrayList<TransportNexus>();

		public List<TransportNexus> getTransportNexuses() {
			return transportNexuses;
		}

		public void setTransportNexuses(List<TransportNexus> transportNexuses) {
			this.transportNexuses = transportNexuses;
		}
	}
}
