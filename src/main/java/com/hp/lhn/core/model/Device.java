/*
 * Holds device data; the outer type adds nothing to ModelObject itself and nests
 * StoreDeviceStatistics, a bean whose eight long fields take one statistics row through their
 * setters.
 */
package com.hp.lhn.core.model;

/**
 * A device of a storage node.
 */
public class Device extends ModelObject {

	/**
	 * One device row of a statistics message.
	 */
	public static class StoreDeviceStatistics {

		/**
		 * Every field here is a long, so each matching schema entry must be a Long and consumes 8
		 * big-endian bytes. If a whole row is read that way, it spans 8 × 8 = 64 bytes.
		 */
		private long storeId;
		private long deviceId;
		private long len;
		private long pagesTotal;
		private long pagesUsed;
		private long tierNum;
		private long autoTieringOps;
		private long autoTieringMigrations;

		public long getStoreId() {
			return storeId;
		}

		public void setStoreId(long storeId) {
			this.storeId = storeId;
		}

		public long getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(long deviceId) {
			this.deviceId = deviceId;
		}

		public long getLen() {
			return len;
		}

		public void setLen(long len) {
			this.len = len;
		}

		public long getPagesTotal() {
			return pagesTotal;
		}

		public void setPagesTotal(long pagesTotal) {
			this.pagesTotal = pagesTotal;
		}

		public long getPagesUsed() {
			return pagesUsed;
		}

		public void setPagesUsed(long pagesUsed) {
			this.pagesUsed = pagesUsed;
		}

		public long getTierNum() {
			return tierNum;
		}

		public void setTierNum(long tierNum) {
			this.tierNum = tierNum;
		}

		public long getAutoTieringOps() {
			return autoTieringOps;
		}

		public void setAutoTieringOps(long autoTieringOps) {
			this.autoTieringOps = autoTieringOps;
		}

		public long getAutoTieringMigrations() {
			return autoTieringMigrations;
		}

		public void setAutoTieringMigrations(long autoTieringMigrations) {
			this.autoTieringMigrations = autoTieringMigrations;
		}
	}
}
