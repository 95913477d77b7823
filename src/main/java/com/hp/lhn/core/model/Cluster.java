/*
 * Holds one cluster's values as plain fields with get/set pairs, plus two nested record types kept
 * in lists. The message parser finds each setter by name through reflection and passes it the
 * value it read. The setter's name and parameter type therefore decide which schema entries can
 * fill a field and how many bytes each one takes. Both list fields start empty, so their getters
 * give a usable list before anything is set.
 */
package com.hp.lhn.core.model;

import com.hp.lhn.core.messages.SaniqStringArrayProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A cluster of the management group. autoTieringCapable is read from version 11.0, the last three fields from 11.5.
 */
public class Cluster extends ModelObject {

	/**
	 * The getter hands back this same list, not a copy, so adding to it changes the cluster, while
	 * the setter replaces the whole reference.
	 */
	private List<StoreReferences> storeReferences = new ArrayList<StoreReferences>();
	private long spareTime;
	private String description;
	private long hotSpareTimeOut;
	private boolean disableVip;
	private List<IscsiVip> iscsiVips = new ArrayList<IscsiVip>();
	/**
	 * A SaniqStringArrayProperty entry fills this from a 4-byte count, then each string as a
	 * 4-byte length and its UTF-8 bytes: two strings "a" and "bc" take 4 + (4+1) + (4+2) = 15
	 * bytes.
	 */
	private SaniqStringArrayProperty iSerialNumbers;
	private long totalPages;
	private long totalAvailablePages;
	private long allVolumesLength;
	private long hardQuota;
	private long softQuota;
	private long reserevdPages;
	private long scratchPages;
	private boolean multiSite;
	private boolean unknownBoolean;
	/**
	 * A Boolean entry fills this from one byte, where any nonzero byte is true. When it is not
	 * read, it keeps Java's default of false.
	 */
	private boolean autoTieringCapable;
	/**
	 * Separate from ManagementGroup's own unmapEnabled field, so setting one leaves the other
	 * unchanged.
	 */
	private boolean unmapEnabled;
	/**
	 * The setters for both thresholds take int, so their entries must be read as Integer (4
	 * bytes). Method.invoke rejects a Long value for an int parameter with
	 * IllegalArgumentException.
	 */
	private int softThresholdPercent;
	private int hardThresholdPercent;

	public List<StoreReferences> getStoreReferences() {
		return storeReferences;
	}

	public void setStoreReferences(List<StoreReferences> storeReferences) {
		this.storeReferences = storeReferences;
	}

	public long getSpareTime() {
		return spareTime;
	}

	public void setSpareTime(long spareTime) {
		this.spareTime = spareTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getHotSpareTimeOut() {
		return hotSpareTimeOut;
	}

	public void setHotSpareTimeOut(long hotSpareTimeOut) {
		this.hotSpareTimeOut = hotSpareTimeOut;
	}

	public boolean isDisableVip() {
		return disableVip;
	}

	public void setDisableVip(boolean disableVip) {
		this.disableVip = disableVip;
	}

	public List<IscsiVip> getIscsiVips() {
		return iscsiVips;
	}

	public void setIscsiVips(List<IscsiVip> iscsiVips) {
		this.iscsiVips = iscsiVips;
	}

	public SaniqStringArrayProperty getISerialNumbers() {
		return iSerialNumbers;
	}

	/**
	 * The setter lookup builds this method's name from the property name, so renaming it makes an
	 * entry named iSerialNumbers fail with NoSuchMethodException.
	 */
	public void setISerialNumbers(SaniqStringArrayProperty iSerialNumbers) {
		this.iSerialNumbers = iSerialNumbers;
	}

	public long getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(long totalPages) {
		this.totalPages = totalPages;
	}

	public long getTotalAvailablePages() {
		return totalAvailablePages;
	}

	public void setTotalAvailablePages(long totalAvailablePages) {
		this.totalAvailablePages = totalAvailablePages;
	}

	public long getAllVolumesLength() {
		return allVolumesLength;
	}

	public void setAllVolumesLength(long allVolumesLength) {
		this.allVolumesLength = allVolumesLength;
	}

	public long getHardQuota() {
		return hardQuota;
	}

	public void setHardQuota(long hardQuota) {
		this.hardQuota = hardQuota;
	}

	public long getSoftQuota() {
		return softQuota;
	}

	public void setSoftQuota(long softQuota) {
		this.softQuota = softQuota;
	}

	public long getReserevdPages() {
		return reserevdPages;
	}

	public void setReserevdPages(long reserevdPages) {
		this.reserevdPages = reserevdPages;
	}

	public long getScratchPages() {
		return scratchPages;
	}

	public void setScratchPages(long scratchPages) {
		this.scratchPages = scratchPages;
	}

	public boolean isMultiSite() {
		return multiSite;
	}

	public void setMultiSite(boolean multiSite) {
		this.multiSite = multiSite;
	}

	public boolean isUnknownBoolean() {
		return unknownBoolean;
	}

	public void setUnknownBoolean(boolean unknownBoolean) {
		this.unknownBoolean = unknownBoolean;
	}

	public boolean isAutoTieringCapable() {
		return autoTieringCapable;
	}

	public void setAutoTieringCapable(boolean autoTieringCapable) {
		this.autoTieringCapable = autoTieringCapable;
	}

	public boolean isUnmapEnabled() {
		return unmapEnabled;
	}

	public void setUnmapEnabled(boolean unmapEnabled) {
		this.unmapEnabled = unmapEnabled;
	}

	public int getSoftThresholdPercent() {
		return softThresholdPercent;
	}

	public void setSoftThresholdPercent(int softThresholdPercent) {
		this.softThresholdPercent = softThresholdPercent;
	}

	public int getHardThresholdPercent() {
		return hardThresholdPercent;
	}

	public void setHardThresholdPercent(int hardThresholdPercent) {
		this.hardThresholdPercent = hardThresholdPercent;
	}

	/**
	 * A store of the cluster and the device group it is on.
	 */
	public static class StoreReferences extends ModelObject {

		/**
		 * Both fields are primitives, so a store reference that was never parsed reports device
		 * group 0 and not spare.
		 */
		private long deviceGroupId;
		private boolean spare;

		public long getDeviceGroupId() {
			return deviceGroupId;
		}

		public void setDeviceGroupId(long deviceGroupId) {
			this.deviceGroupId = deviceGroupId;
		}

		public boolean isSpare() {
			return spare;
		}

		public void setSpare(boolean spare) {
			this.spare = spare;
		}
	}

	/**
	 * A virtual IP address of the cluster.
	 */
	public static class IscsiVip extends ModelObject {

		/**
		 * Both values are kept as text exactly as they were read, with no check that they form a
		 * valid address or mask.
		 */
		private String ipAddress;
		private String subnetMask;

		public String getIpAddress() {
			return ipAddress;
		}

		public void setIpAddress(String ipAddress) {
			this.ipAddress = ipAddress;
		}

		public String getSubnetMask() {
			return subnetMask;
		}

		public void setSubnetMask(String subnetMask) {
			this.subnetMask = subnetMask;
		}
	}
}
