/*
 * Parses one manager record into a Manager by reading the schema below in a single pass. It is the
 * builder used for the managers entry of ManagementGroupBuilder's schema and has no
 * version-dependent fields.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.SaniqIntegerArrayProperty;
import com.hp.lhn.core.messages.SaniqIpAddressPortPairProperty;
import com.hp.lhn.core.messages.SaniqMd5Property;
import com.hp.lhn.core.model.Manager;

public class ManagerBuilder extends AbstractBuilder<Manager> {
	
	private Manager manager = new Manager();
	
	/**
	 * Besides plain values, the record holds two SaniqMd5Property fields, an IP address and port
	 * pair, and an integer array, each decoded by its own property type in this order.
	 */
	PropertyMetaInfo[] schema = {new PropertyMetaInfo("id", Long.class),
			new PropertyMetaInfo("name", String.class),
			new PropertyMetaInfo("version", String.class),
			new PropertyMetaInfo("md5", SaniqMd5Property.class),
			new PropertyMetaInfo("serialId", String.class),
			new PropertyMetaInfo("virtual", Boolean.class),
			new PropertyMetaInfo("failoverManager", Boolean.class),
			new PropertyMetaInfo("virtualMd5", SaniqMd5Property.class),
			new PropertyMetaInfo("ipAddressPortPair", SaniqIpAddressPortPairProperty.class),
			new PropertyMetaInfo("upgradeVersions", SaniqIntegerArrayProperty.class) };
	
	public ManagerBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		setModelObject(manager);
	}

	@Override
	public void parse() throws Exception {
		byteIndex = super.parseSchema(byteIndex, schema);
	}

}
