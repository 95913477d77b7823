package com.hp.lhn.core.model;

/**
 * Base of every model object: the management group it belongs to, its id and its name.
 */
public class ModelObject {

	private ManagementGroup managementGroup;
	private long id;
	private String name;

	public ManagementGroup getManagementGroup() {
		return managementGroup;
	}

	public void setManagementGroup(ManagementGroup managementGroup) {
		this.managementGroup = managementGroup;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
