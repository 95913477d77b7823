package com.hp.lhn.core.model;

/**
 * A volume list; servers name theirs by its id.
 */
public class VolumeList extends ModelObject {

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
