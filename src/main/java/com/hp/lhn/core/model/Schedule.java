package com.hp.lhn.core.model;

/**
 * A schedule of a volume. After the management group is parsed it stands in that volume stack's schedules.
 */
public class Schedule extends ModelObject {

	private long volumeId;

	public long getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(long volumeId) {
		this.volumeId = volumeId;
	}
}
