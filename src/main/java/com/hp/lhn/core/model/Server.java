/*
 * Describes one server as a mutable bean: access flags for iSCSI, fibre channel and CHAP, its
 * IP-and-mask entries and world wide node names, the volume list it is tied to, naming and
 * secret-name strings, and site, controlling-server and boot-volume values. Each field has its own
 * getter and setter, and none reads another, so setter order does not matter. The two entry lists
 * start empty. Both nested entry types inherit group, id and name from ModelObject, as the server
 * itself does.
 */
package com.hp.lhn.core.model;

import com.hp.lhn.core.messages.WorldWideNameProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A server that volumes are presented to.
 */
public class Server extends ModelObject {

	private String description;
	private boolean enabledAebs;
	private boolean ipEnabledAebs;
	/**
	 * Starts empty. The getter returns this live list, so adding an IPAndMask through it changes
	 * the server.
	 */
	private List<IPAndMask> ipAndMasks = new ArrayList<IPAndMask>();
	private boolean iscsiEnabled;
	private boolean chapRequired;
	/**
	 * fibreChannelEnabled and enabledFiberChannel are two separate fields with separate accessors.
	 * Setting one never changes the other, so code that reads fibre channel state must use the
	 * same field its writer set.
	 */
	private boolean fibreChannelEnabled;
	private boolean enabledFiberChannel;
	private List<WorldWideName> fiberChannelWorldWideNodeNames = new ArrayList<WorldWideName>();
	/**
	 * Only the numeric id of the volume list is kept, not a VolumeList object. volumeListName is a
	 * separate string, and nothing here keeps the two in step.
	 */
	private long volumeListId;
	private String volumeListName;
	private String iqnName;
	private String chapName;
	private String initiatorSecretName;
	private String targetSecretName;
	private boolean loadBalancing;
	private long siteId;
	private boolean controllingServerEnable;
	/**
	 * Stored as a string and not parsed. Its value is independent of controllingServerEnable.
	 */
	private String controllingServerIpAddress;
	private long ltime;
	private boolean iscsiUnitAttention;
	private boolean hasFCUnitAttention;
	private boolean deleting;
	/**
	 * The boot volume is held by id only. Nothing here links it to a volume object or checks it
	 * against volumeListId.
	 */
	private long bootVolumeId;
	private long bootVolumeLun;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isEnabledAebs() {
		return enabledAebs;
	}

	public void setEnabledAebs(boolean enabledAebs) {
		this.enabledAebs = enabledAebs;
	}

	public boolean isIpEnabledAebs() {
		return ipEnabledAebs;
	}

	public void setIpEnabledAebs(boolean ipEnabledAebs) {
		this.ipEnabledAebs = ipEnabledAebs;
	}

	public List<IPAndMask> getIpAndMasks() {
		return ipAndMasks;
	}

	/**
	 * Replaces the list reference without copying. Passing null makes getIpAndMasks return null
	 * from then on.
	 */
	public void setIpAndMasks(List<IPAndMask> ipAndMasks) {
		this.ipAndMasks = ipAndMasks;
	}

	public boolean isIscsiEnabled() {
		return iscsiEnabled;
	}

	public void setIscsiEnabled(boolean iscsiEnabled) {
		this.iscsiEnabled = iscsiEnabled;
	}

	public boolean isChapRequired() {
		return chapRequired;
	}

	public void setChapRequired(boolean chapRequired) {
		this.chapRequired = chapRequired;
	}

	public boolean isFibreChannelEnabled() {
		return fibreChannelEnabled;
	}

	public void setFibreChannelEnabled(boolean fibreChannelEnabled) {
		this.fibreChannelEnabled = fibreChannelEnabled;
	}

	public boolean isEnabledFiberChannel() {
		return enabledFiberChannel;
	}

	public void setEnabledFiberChannel(boolean enabledFiberChannel) {
		this.enabledFiberChannel = enabledFiberChannel;
	}

	public List<WorldWideName> getFiberChannelWorldWideNodeNames() {
		return fiberChannelWorldWideNodeNames;
	}

	/**
	 * Works like setIpAndMasks: the list is stored as given, so a caller that keeps its reference
	 * shares the list with this server.
	 */
	public void setFiberChannelWorldWideNodeNames(List<WorldWideName> fiberChannelWorldWideNodeNames) {
		this.fiberChannelWorldWideNodeNames = fiberChannelWorldWideNodeNames;
	}

	public long getVolumeListId() {
		return volumeListId;
	}

	public void setVolumeListId(long volumeListId) {
		this.volumeListId = volumeListId;
	}

	public String getVolumeListName() {
		return volumeListName;
	}

	public void setVolumeListName(String volumeListName) {
		this.volumeListName = volumeListName;
	}

	public String getIqnName() {
		return iqnName;
	}

	public void setIqnName(String iqnName) {
		this.iqnName = iqnName;
	}

	public String getChapName() {
		return chapName;
	}

	public void setChapName(String chapName) {
		this.chapName = chapName;
	}

	public String getInitiatorSecretName() {
		return initiatorSecretName;
	}

	public void setInitiatorSecretName(String initiatorSecretName) {
		this.initiatorSecretName = initiatorSecretName;
	}

	public String getTargetSecretName() {
		return targetSecretName;
	}

	public void setTargetSecretName(String targetSecretName) {
		this.targetSecretName = targetSecretName;
	}

	public boolean isLoadBalancing() {
		return loadBalancing;
	}

	public void setLoadBalancing(boolean loadBalancing) {
		this.loadBalancing = loadBalancing;
	}

	public long getSiteId() {
		return siteId;
	}

	public void setSiteId(long siteId) {
		this.siteId = siteId;
	}

	public boolean isControllingServerEnable() {
		return controllingServerEnable;
	}

	public void setControllingServerEnable(boolean controllingServerEnable) {
		this.controllingServerEnable = controllingServerEnable;
	}

	public String getControllingServerIpAddress() {
		return controllingServerIpAddress;
	}

	public void setControllingServerIpAddress(String controllingServerIpAddress) {
		this.controllingServerIpAddress = controllingServerIpAddress;
	}

	public long getLtime() {
		return ltime;
	}

	public void setLtime(long ltime) {
		this.ltime = ltime;
	}

	public boolean isIscsiUnitAttention() {
		return iscsiUnitAttention;
	}

	public void setIscsiUnitAttention(boolean iscsiUnitAttention) {
		this.iscsiUnitAttention = iscsiUnitAttention;
	}

	public boolean isHasFCUnitAttention() {
		return hasFCUnitAttention;
	}

	public void setHasFCUnitAttention(boolean hasFCUnitAttention) {
		this.hasFCUnitAttention = hasFCUnitAttention;
	}

	public boolean isDeleting() {
		return deleting;
	}

	public void setDeleting(boolean deleting) {
		this.deleting = deleting;
	}

	public long getBootVolumeId() {
		return bootVolumeId;
	}

	public void setBootVolumeId(long bootVolumeId) {
		this.bootVolumeId = bootVolumeId;
	}

	public long getBootVolumeLun() {
		return bootVolumeLun;
	}

	public void setBootVolumeLun(long bootVolumeLun) {
		this.bootVolumeLun = bootVolumeLun;
	}

	/**
	 * An IP address of the server and its mask.
	 */
	public static class IPAndMask extends ModelObject {

		/**
		 * Address and mask are kept as the strings they were given. No parsing or format check
		 * happens here, so an invalid address is stored unchanged.
		 */
		private String ipAddress;
		private String mask;

		public String getIpAddress() {
			return ipAddress;
		}

		public void setIpAddress(String ipAddress) {
			this.ipAddress = ipAddress;
		}

		public String getMask() {
			return mask;
		}

		public void setMask(String mask) {
			this.mask = mask;
		}
	}

	/**
	 * A fibre channel world wide node name of the server.
	 */
	public static class WorldWideName extends ModelObject {

		/**
		 * Wraps one WorldWideNameProperty, which is null until set. The getter hands back that
		 * same reference.
		 */
		private WorldWideNameProperty worldWideName;

		public WorldWideNameProperty getWorldWideName() {
			return worldWideName;
		}

		public void setWorldWideName(WorldWideNameProperty worldWideName) {
			this.worldWideName = worldWideName;
		}
	}
}
