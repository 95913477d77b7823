/*
 * Extends Volume with a volume stack's full record: size and quota figures, provisioning flags,
 * descriptions, server associations, iSCSI connections and reservations, remote-copy progress,
 * watermark, auto-grow, PBNR, transport and tiering values. Its id always comes from the
 * VolumeProperties given to the constructor, because Volume overrides getId. The schedule and
 * server lists grow only through addSchedule and addServer or by editing the live list. The
 * association, connection and reservation lists have setters that replace them. The three nested
 * types each inherit group, id and name from ModelObject.
 */
package com.hp.lhn.core.model;

import com.hp.lhn.core.messages.SaniqMd5Property;

import java.util.ArrayList;
import java.util.List;

/**
 * A volume as its stack record describes it. The transport fields are read from version 10.0, the
 * last three from 11.0. schedules and servers are joined in after the whole management group is
 * parsed.
 */
public class VolumeStack extends Volume {

	/**
	 * Starts empty and has no setter. addSchedule is the only method here that changes it, though
	 * the live list returned by getSchedules can also be edited directly.
	 */
	private List<Schedule> schedules = new ArrayList<Schedule>();
	/**
	 * Follows the same rule as schedules: it is empty at start, grows through addServer, and is
	 * returned live by getServers.
	 */
	private List<Server> servers = new ArrayList<Server>();

	/**
	 * Held as an id only; nothing here links it to a cluster object.
	 */
	private long clusterId;
	private int replica;
	/**
	 * length, actualProvisionedAmount and the five quota fields are independent longs. No method
	 * compares them, so, for example, a quotaSoft larger than quotaHard is stored as given.
	 */
	private long length;
	private long actualProvisionedAmount;
	private long quotaSoft;
	private long quotaHard;
	private long initialQuota;
	private long reserveQuota;
	private long scratchQuota;
	private boolean thinProvision;
	private boolean checksum;
	private String targetDescription;
	private String description;
	/**
	 * Starts empty, but setVolumeServerAssociations replaces the reference as given. After a null
	 * argument, the getter returns null instead of an empty list.
	 */
	private List<VolumeServerAssociation> volumeServerAssociations = new ArrayList<VolumeServerAssociation>();
	/**
	 * Works like volumeServerAssociations: it starts as an empty list and its setter replaces it
	 * wholesale.
	 */
	private List<IscsiConnection> iscsiConnections = new ArrayList<IscsiConnection>();
	private long scheduleId;
	private boolean backupCopyRemoteCopy;
	/**
	 * A single object, not a list. It is null until set, so callers must check it before reading
	 * primaryId or remoteId.
	 */
	private PrimaryRemoteIdPair primaryRemoteIdPair;
	/**
	 * The watermark is held as an MD5 group property plus a volume id and two names. The four
	 * fields are set separately, and nothing keeps them consistent.
	 */
	private SaniqMd5Property watermarkGroupMd5;
	private long watermarkVolumeId;
	private String watermarkGroupName;
	private String watermarkVolumeName;
	private long remoteCopyStartTime;
	/**
	 * A Java byte is signed: a status code stored as (byte) 200 reads back as -56, so a reader
	 * that wants 0 to 255 uses getRemoteCopyStatus() & 0xFF. The same holds for every other byte
	 * field here.
	 */
	private byte remoteCopyStatus;
	/**
	 * currentSyncRemoteCopyOffset and currentSyncRemoteCopyLength form a pair but are set
	 * separately. A reader can therefore see a new offset with the old length between the two
	 * setter calls.
	 */
	private int currentSyncRemoteCopyOffset;
	private int currentSyncRemoteCopyLength;
	private long copyUpdate;
	private long copyPages;
	private long copyWorkingMgrId;
	/**
	 * workingWindowCopyOffset and workingWindowCopyLength follow the same pair rule as the current
	 * sync fields above.
	 */
	private int workingWindowCopyOffset;
	private int workingWindowCopyLength;
	private long copyWorkingCursor;
	private long copyWorkingUpdate;
	private long copyWorkingPages;
	/**
	 * A string kept beside the remoteCopyStatus byte. The two are set independently, and either
	 * can change without the other.
	 */
	private String remoteCopyStatusString;
	private long copyErrorTime;
	private String reservationOwner;
	/**
	 * reservationIsSet, reservationOwner and reservationChangeTime are separate fields. Setting
	 * the flag neither sets nor clears the owner string.
	 */
	private boolean reservationIsSet;
	private long reservationChangeTime;
	/**
	 * reservationChangeTime and pgrTime are separate longs. Replacing the pgr list or setting the
	 * reservation flag updates neither of them.
	 */
	private long pgrTime;
	private int pgrUpdateGen;
	/**
	 * Starts empty. setPgrs replaces the list and does not touch pgrUpdateGen, so any generation
	 * counting is up to the caller.
	 */
	private List<Pgr> pgrs = new ArrayList<Pgr>();
	private int numberAvailability;
	private String iscsiTargetSecret;
	private String iscsiIqnName;
	/**
	 * A single long, unlike Server, which keeps world wide names as WorldWideNameProperty objects
	 * in a list.
	 */
	private long worldWideNodeName;
	private long autoGrow;
	private long autoGrowSeconds;
	private byte unknown;
	private int featureUsage;
	private byte primaryStatus;
	private boolean userIo;
	private boolean vipRebalance;
	private boolean multiPortalCapable;
	/**
	 * attributeTime, like tmfTime and transportTime, is a plain long stored as given, with no unit
	 * conversion here.
	 */
	private long attributeTime;
	/**
	 * stride and shift are plain ints stored as given; no method here combines them.
	 */
	private int stride;
	private int shift;
	private byte scsiLuStatus;
	/**
	 * pbnrEnabled is a byte, not a boolean, so any of 256 values can be stored, not only 0 or 1.
	 */
	private byte pbnrEnabled;
	/**
	 * prnrN and pbnrK are separate ints, and no relation between them is checked here.
	 */
	private int prnrN;
	private int pbnrK;
	private boolean managedBySaniq;
	private byte quiesced;
	/**
	 * Held as an id only. Nothing here resolves it to a snapshot object, and it reads 0 before it
	 * is set.
	 */
	private long associatedSnapshotId;
	private long pbnrAutoSnapTriggerPageCount;
	/**
	 * Stored as an int with no range check on set.
	 */
	private int pbnrAutoSnapTriggerPercent;
	private long tmfTime;
	/**
	 * iserverId and the four transport values below read 0 until set, as do all numeric fields
	 * here, so an unset value cannot be told apart from a stored 0.
	 */
	private long iserverId;
	private byte transportStatus;
	private long transportTime;
	private long transportModified;
	private byte transportType;
	private boolean autoTieringEnabled;
	private byte mpioStatus;
	/**
	 * sharedSnapshot is independent of associatedSnapshotId; setting one leaves the other
	 * unchanged.
	 */
	private boolean sharedSnapshot;

	/**
	 * Passes the properties to Volume, which keeps them and derives getId from them. A null
	 * argument is accepted here but makes every later getId call throw NullPointerException. The
	 * setId inherited from ModelObject still stores a value, but getId returns the properties' id
	 * and never that stored value.
	 */
	public VolumeStack(VolumeProperties volumeProperties) {
		super(volumeProperties);
	}

	public List<Schedule> getSchedules() {
		return schedules;
	}

	/**
	 * Appends without checking for duplicates or whether schedule.getVolumeId() matches this
	 * stack's getId(). For example, adding a schedule with volumeId 7 to a stack whose id is 9
	 * succeeds.
	 */
	public void addSchedule(Schedule schedule) {
		schedules.add(schedule);
	}

	public List<Server> getServers() {
		return servers;
	}

	/**
	 * Appends the server as given. Adding the same server twice leaves two entries, kept in
	 * insertion order.
	 */
	public void addServer(Server server) {
		servers.add(server);
	}

	public long getClusterId() {
		return clusterId;
	}

	public void setClusterId(long clusterId) {
		this.clusterId = clusterId;
	}

	public int getReplica() {
		return replica;
	}

	public void setReplica(int replica) {
		this.replica = replica;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public long getActualProvisionedAmount() {
		return actualProvisionedAmount;
	}

	public void setActualProvisionedAmount(long actualProvisionedAmount) {
		this.actualProvisionedAmount = actualProvisionedAmount;
	}

	public long getQuotaSoft() {
		return quotaSoft;
	}

	public void setQuotaSoft(long quotaSoft) {
		this.quotaSoft = quotaSoft;
	}

	public long getQuotaHard() {
		return quotaHard;
	}

	public void setQuotaHard(long quotaHard) {
		this.quotaHard = quotaHard;
	}

	public long getInitialQuota() {
		return initialQuota;
	}

	public void setInitialQuota(long initialQuota) {
		this.initialQuota = initialQuota;
	}

	public long getReserveQuota() {
		return reserveQuota;
	}

	public void setReserveQuota(long reserveQuota) {
		this.reserveQuota = reserveQuota;
	}

	public long getScratchQuota() {
		return scratchQuota;
	}

	public void setScratchQuota(long scratchQuota) {
		this.scratchQuota = scratchQuota;
	}

	public boolean isThinProvision() {
		return thinProvision;
	}

	public void setThinProvision(boolean thinProvision) {
		this.thinProvision = thinProvision;
	}

	public boolean isChecksum() {
		return checksum;
	}

	public void setChecksum(boolean checksum) {
		this.checksum = checksum;
	}

	public String getTargetDescription() {
		return targetDescription;
	}

	public void setTargetDescription(String targetDescription) {
		this.targetDescription = targetDescription;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<VolumeServerAssociation> getVolumeServerAssociations() {
		return volumeServerAssociations;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setVolumeServerAssociations(List<VolumeServerAssociation> volumeServerAssociations) {
		this.volumeServerAssociations = volumeServerAssociations;
	}

	public List<IscsiConnection> getIscsiConnections() {
		return iscsiConnections;
	}

	public void setIscsiConnections(List<IscsiConnection> iscsiConnections) {
		this.iscsiConnections = iscsiConnections;
	}

	public long getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public boolean isBackupCopyRemoteCopy() {
		return backupCopyRemoteCopy;
	}

	public void setBackupCopyRemoteCopy(boolean backupCopyRemoteCopy) {
		this.backupCopyRemoteCopy = backupCopyRemoteCopy;
	}

	public PrimaryRemoteIdPair getPrimaryRemoteIdPair() {
		return primaryRemoteIdPair;
	}

	/**
	 * Accepts null, which returns the stack to the state it had before any pair was set.
	 */
	public void setPrimaryRemoteIdPair(PrimaryRemoteIdPair primaryRemoteIdPair) {
		this.primaryRemoteIdPair = primaryRemoteIdPair;
	}

	public SaniqMd5Property getWatermarkGroupMd5() {
		return watermarkGroupMd5;
	}

	public void setWatermarkGroupMd5(SaniqMd5Property watermarkGroupMd5) {
		this.watermarkGroupMd5 = watermarkGroupMd5;
	}

	public long getWatermarkVolumeId() {
		return watermarkVolumeId;
	}

	public void setWatermarkVolumeId(long watermarkVolumeId) {
		this.watermarkVolumeId = watermarkVolumeId;
	}

	public String getWatermarkGroupName() {
		return watermarkGroupName;
	}

	public void setWatermarkGroupName(String watermarkGroupName) {
		this.watermarkGroupName = watermarkGroupName;
	}

	public String getWatermarkVolumeName() {
		return watermarkVolumeName;
	}

	public void setWatermarkVolumeName(String watermarkVolumeName) {
		this.watermarkVolumeName = watermarkVolumeName;
	}

	public long getRemoteCopyStartTime() {
		return remoteCopyStartTime;
	}

	public void setRemoteCopyStartTime(long remoteCopyStartTime) {
		this.remoteCopyStartTime = remoteCopyStartTime;
	}

	public byte getRemoteCopyStatus() {
		return remoteCopyStatus;
	}

	public void setRemoteCopyStatus(byte remoteCopyStatus) {
		this.remoteCopyStatus = remoteCopyStatus;
	}

	public int getCurrentSyncRemoteCopyOffset() {
		return currentSyncRemoteCopyOffset;
	}

	public void setCurrentSyncRemoteCopyOffset(int currentSyncRemoteCopyOffset) {
		this.currentSyncRemoteCopyOffset = currentSyncRemoteCopyOffset;
	}

	public int getCurrentSyncRemoteCopyLength() {
		return currentSyncRemoteCopyLength;
	}

	public void setCurrentSyncRemoteCopyLength(int currentSyncRemoteCopyLength) {
		this.currentSyncRemoteCopyLength = currentSyncRemoteCopyLength;
	}

	public long getCopyUpdate() {
		return copyUpdate;
	}

	public void setCopyUpdate(long copyUpdate) {
		this.copyUpdate = copyUpdate;
	}

	public long getCopyPages() {
		return copyPages;
	}

	public void setCopyPages(long copyPages) {
		this.copyPages = copyPages;
	}

	public long getCopyWorkingMgrId() {
		return copyWorkingMgrId;
	}

	public void setCopyWorkingMgrId(long copyWorkingMgrId) {
		this.copyWorkingMgrId = copyWorkingMgrId;
	}

	public int getWorkingWindowCopyOffset() {
		return workingWindowCopyOffset;
	}

	public void setWorkingWindowCopyOffset(int workingWindowCopyOffset) {
		this.workingWindowCopyOffset = workingWindowCopyOffset;
	}

	public int getWorkingWindowCopyLength() {
		return workingWindowCopyLength;
	}

	public void setWorkingWindowCopyLength(int workingWindowCopyLength) {
		this.workingWindowCopyLength = workingWindowCopyLength;
	}

	public long getCopyWorkingCursor() {
		return copyWorkingCursor;
	}

	public void setCopyWorkingCursor(long copyWorkingCursor) {
		this.copyWorkingCursor = copyWorkingCursor;
	}

	public long getCopyWorkingUpdate() {
		return copyWorkingUpdate;
	}

	public void setCopyWorkingUpdate(long copyWorkingUpdate) {
		this.copyWorkingUpdate = copyWorkingUpdate;
	}

	public long getCopyWorkingPages() {
		return copyWorkingPages;
	}

	public void setCopyWorkingPages(long copyWorkingPages) {
		this.copyWorkingPages = copyWorkingPages;
	}

	public String getRemoteCopyStatusString() {
		return remoteCopyStatusString;
	}

	public void setRemoteCopyStatusString(String remoteCopyStatusString) {
		this.remoteCopyStatusString = remoteCopyStatusString;
	}

	public long getCopyErrorTime() {
		return copyErrorTime;
	}

	public void setCopyErrorTime(long copyErrorTime) {
		this.copyErrorTime = copyErrorTime;
	}

	public String getReservationOwner() {
		return reservationOwner;
	}

	public void setReservationOwner(String reservationOwner) {
		this.reservationOwner = reservationOwner;
	}

	public boolean isReservationIsSet() {
		return reservationIsSet;
	}

	public void setReservationIsSet(boolean reservationIsSet) {
		this.reservationIsSet = reservationIsSet;
	}

	public long getReservationChangeTime() {
		return reservationChangeTime;
	}

	public void setReservationChangeTime(long reservationChangeTime) {
		this.reservationChangeTime = reservationChangeTime;
	}

	public long getPgrTime() {
		return pgrTime;
	}

	public void setPgrTime(long pgrTime) {
		this.pgrTime = pgrTime;
	}

	public int getPgrUpdateGen() {
		return pgrUpdateGen;
	}

	public void setPgrUpdateGen(int pgrUpdateGen) {
		this.pgrUpdateGen = pgrUpdateGen;
	}

	public List<Pgr> getPgrs() {
		return pgrs;
	}

	/**
	 * Replaces the list reference as given. null is accepted, after which getPgrs returns null.
	 */
	public void setPgrs(List<Pgr> pgrs) {
		this.pgrs = pgrs;
	}

	public int getNumberAvailability() {
		return numberAvailability;
	}

	public void setNumberAvailability(int numberAvailability) {
		this.numberAvailability = numberAvailability;
	}

	public String getIscsiTargetSecret() {
		return iscsiTargetSecret;
	}

	public void setIscsiTargetSecret(String iscsiTargetSecret) {
		this.iscsiTargetSecret = iscsiTargetSecret;
	}

	public String getIscsiIqnName() {
		return iscsiIqnName;
	}

	public void setIscsiIqnName(String iscsiIqnName) {
		this.iscsiIqnName = iscsiIqnName;
	}

	public long getWorldWideNodeName() {
		return worldWideNodeName;
	}

	public void setWorldWideNodeName(long worldWideNodeName) {
		this.worldWideNodeName = worldWideNodeName;
	}

	public long getAutoGrow() {
		return autoGrow;
	}

	public void setAutoGrow(long autoGrow) {
		this.autoGrow = autoGrow;
	}

	public long getAutoGrowSeconds() {
		return autoGrowSeconds;
	}

	public void setAutoGrowSeconds(long autoGrowSeconds) {
		this.autoGrowSeconds = autoGrowSeconds;
	}

	public byte getUnknown() {
		return unknown;
	}

	public void setUnknown(byte unknown) {
		this.unknown = unknown;
	}

	public int getFeatureUsage() {
		return featureUsage;
	}

	public void setFeatureUsage(int featureUsage) {
		this.featureUsage = featureUsage;
	}

	public byte getPrimaryStatus() {
		return primaryStatus;
	}

	public void setPrimaryStatus(byte primaryStatus) {
		this.primaryStatus = primaryStatus;
	}

	public boolean isUserIo() {
		return userIo;
	}

	public void setUserIo(boolean userIo) {
		this.userIo = userIo;
	}

	public boolean isVipRebalance() {
		return vipRebalance;
	}

	public void setVipRebalance(boolean vipRebalance) {
		this.vipRebalance = vipRebalance;
	}

	public boolean isMultiPortalCapable() {
		return multiPortalCapable;
	}

	public void setMultiPortalCapable(boolean multiPortalCapable) {
		this.multiPortalCapable = multiPortalCapable;
	}

	public long getAttributeTime() {
		return attributeTime;
	}

	public void setAttributeTime(long attributeTime) {
		this.attributeTime = attributeTime;
	}

	public int getStride() {
		return stride;
	}

	public void setStride(int stride) {
		this.stride = stride;
	}

	public int getShift() {
		return shift;
	}

	public void setShift(int shift) {
		this.shift = shift;
	}

	public byte getScsiLuStatus() {
		return scsiLuStatus;
	}

	public void setScsiLuStatus(byte scsiLuStatus) {
		this.scsiLuStatus = scsiLuStatus;
	}

	public byte getPbnrEnabled() {
		return pbnrEnabled;
	}

	public void setPbnrEnabled(byte pbnrEnabled) {
		this.pbnrEnabled = pbnrEnabled;
	}

	public int getPrnrN() {
		return prnrN;
	}

	public void setPrnrN(int prnrN) {
		this.prnrN = prnrN;
	}

	public int getPbnrK() {
		return pbnrK;
	}

	public void setPbnrK(int pbnrK) {
		this.pbnrK = pbnrK;
	}

	public boolean isManagedBySaniq() {
		return managedBySaniq;
	}

	public void setManagedBySaniq(boolean managedBySaniq) {
		this.managedBySaniq = managedBySaniq;
	}

	public byte getQuiesced() {
		return quiesced;
	}

	public void setQuiesced(byte quiesced) {
		this.quiesced = quiesced;
	}

	public long getAssociatedSnapshotId() {
		return associatedSnapshotId;
	}

	public void setAssociatedSnapshotId(long associatedSnapshotId) {
		this.associatedSnapshotId = associatedSnapshotId;
	}

	public long getPbnrAutoSnapTriggerPageCount() {
		return pbnrAutoSnapTriggerPageCount;
	}

	public void setPbnrAutoSnapTriggerPageCount(long pbnrAutoSnapTriggerPageCount) {
		this.pbnrAutoSnapTriggerPageCount = pbnrAutoSnapTriggerPageCount;
	}

	public int getPbnrAutoSnapTriggerPercent() {
		return pbnrAutoSnapTriggerPercent;
	}

	public void setPbnrAutoSnapTriggerPercent(int pbnrAutoSnapTriggerPercent) {
		this.pbnrAutoSnapTriggerPercent = pbnrAutoSnapTriggerPercent;
	}

	public long getTmfTime() {
		return tmfTime;
	}

	public void setTmfTime(long tmfTime) {
		this.tmfTime = tmfTime;
	}

	public long getIserverId() {
		return iserverId;
	}

	public void setIserverId(long iserverId) {
		this.iserverId = iserverId;
	}

	public byte getTransportStatus() {
		return transportStatus;
	}

	public void setTransportStatus(byte transportStatus) {
		this.transportStatus = transportStatus;
	}

	public long getTransportTime() {
		return transportTime;
	}

	public void setTransportTime(long transportTime) {
		this.transportTime = transportTime;
	}

	public long getTransportModified() {
		return transportModified;
	}

	public void setTransportModified(long transportModified) {
		this.transportModified = transportModified;
	}

	public byte getTransportType() {
		return transportType;
	}

	public void setTransportType(byte transportType) {
		this.transportType = transportType;
	}

	public boolean isAutoTieringEnabled() {
		return autoTieringEnabled;
	}

	public void setAutoTieringEnabled(boolean autoTieringEnabled) {
		this.autoTieringEnabled = autoTieringEnabled;
	}

	public byte getMpioStatus() {
		return mpioStatus;
	}

	public void setMpioStatus(byte mpioStatus) {
		this.mpioStatus = mpioStatus;
	}

	public boolean isSharedSnapshot() {
		return sharedSnapshot;
	}

	public void setSharedSnapshot(boolean sharedSnapshot) {
		this.sharedSnapshot = sharedSnapshot;
	}

	/**
	 * An iSCSI connection to the volume.
	 */
	public static class IscsiConnection extends ModelObject {
	}

	/**
	 * The primary volume and its remote copy; one record with no count before it.
	 */
	public static class PrimaryRemoteIdPair extends ModelObject {

		/**
		 * primaryId and remoteId are two ids set separately. Both read 0 until set, and both are
		 * distinct from the id this pair inherits from ModelObject.
		 */
		private long primaryId;
		private long remoteId;

		public long getPrimaryId() {
			return primaryId;
		}

		public void setPrimaryId(long primaryId) {
			this.primaryId = primaryId;
		}

		public long getRemoteId() {
			return remoteId;
		}

		public void setRemoteId(long remoteId) {
			this.remoteId = remoteId;
		}
	}

	/**
	 * A persistent group reservation on the volume.
	 */
	public static class Pgr extends ModelObject {
	}
}
