package com.hp.lhn.core.model;

/**
 * A volume of the management group. Its id is the id of its properties.
 */
public class Volume extends ModelObject {

	private VolumeProperties volumeProperties;

	public Volume(VolumeProperties volumeProperties) {
		this.volumeProperties = volumeProperties;
	}

	public VolumeProperties getVolumeProperties() {
		return volumeProperties;
	}

	@Override
	public long getId() {
		return volumeProperties.getId();
	}
}
