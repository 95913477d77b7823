/*
 * Provides two nested row types for volume statistics. One is a per-volume row of page and resync
 * figures that can carry an array of per-tier entries; the other is a tier entry with page, read,
 * write and migration counts. The chain class itself adds nothing to ModelObject. Neither nested
 * type extends ModelObject, so rows have no id or name of their own beyond the store and volume
 * ids.
 */
package com.hp.lhn.core.model;

/**
 * A volume chain. It holds the volume rows that a statistics message reads.
 */
public class VolumeChain extends ModelObject {

	/**
	 * One volume row of a statistics message. The tier array is null when the row has no tier count.
	 */
	public static class StoreVolumeStatistics {

		private long storeId;
		private long volumeId;
		private long totalPages;
		private long pagesToResync;
		private boolean validResyncData;
		/**
		 * numTiers and the tier array are set separately, and nothing here checks that the array
		 * length equals numTiers. For example, numTiers 3 with a two-element array is accepted.
		 */
		private long numTiers;
		private StoreVolumeStatisticsTierInfo[] storeVolumeStatisticsTierInfos;
		private long totalNonPhysPages;

		public long getStoreId() {
			return storeId;
		}

		public void setStoreId(long storeId) {
			this.storeId = storeId;
		}

		public long getVolumeId() {
			return volumeId;
		}

		public void setVolumeId(long volumeId) {
			this.volumeId = volumeId;
		}

		public long getTotalPages() {
			return totalPages;
		}

		public void setTotalPages(long totalPages) {
			this.totalPages = totalPages;
		}

		public long getPagesToResync() {
			return pagesToResync;
		}

		public void setPagesToResync(long pagesToResync) {
			this.pagesToResync = pagesToResync;
		}

		public boolean isValidResyncData() {
			return validResyncData;
		}

		public void setValidResyncData(boolean validResyncData) {
			this.validResyncData = validResyncData;
		}

		public long getNumTiers() {
			return numTiers;
		}

		public void setNumTiers(long numTiers) {
			this.numTiers = numTiers;
		}

		/**
		 * Returns the stored array itself, not a copy, so writing into it changes this row.
		 */
		public StoreVolumeStatisticsTierInfo[] getStoreVolumeStatisticsTierInfos() {
			return storeVolumeStatisticsTierInfos;
		}

		public void setStoreVolumeStatisticsTierInfos(StoreVolumeStatisticsTierInfo[] storeVolumeStatisticsTierInfos) {
			this.storeVolumeStatisticsTierInfos = storeVolumeStatisticsTierInfos;
		}

		public long getTotalNonPhysPages() {
			return totalNonPhysPages;
		}

		public void setTotalNonPhysPages(long totalNonPhysPages) {
			this.totalNonPhysPages = totalNonPhysPages;
		}
	}

	/**
	 * The four columns of one tier in a volume row.
	 */
	public static class StoreVolumeStatisticsTierInfo {

		/**
		 * All four counts are longs that start at 0, so an entry that was created but never filled
		 * reads as all zeros.
		 */
		private long pages;
		private long reads;
		private long writes;
		private long migrations;

		public long getPages() {
			return pages;
		}

		public void setPages(long pages) {
			this.pages = pages;
		}

		public long getReads() {
			return reads;
		}

		public void setReads(long reads) {
			this.reads = reads;
		}

		public long getWrites() {
			return writes;
		}

		public void setWrites(long writes) {
			this.writes = writes;
		}

		public long getMigrations() {
			return migrations;
		}

		public void setMigrations(long migrations) {
			this.migrations = migrations;
		}
	}
}
