/*
 * Parses one volume properties record into a VolumePropertiesImpl in a single pass over the schema
 * below. There are no nested lists and no version-dependent fields, so the layout is the same for
 * every group version.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.SaniqMd5Property;
import com.hp.lhn.core.model.VolumePropertiesImpl;

public class VolumePropertiesBuilder extends AbstractBuilder<VolumePropertiesImpl> {
	
	private VolumePropertiesImpl properties = new VolumePropertiesImpl();
	
	/**
	 * Order is wire order: ids and times first, then the lock state, a SaniqMd5Property, the
	 * client string and four flags. Inserting a field anywhere shifts every later offset.
	 */
	PropertyMetaInfo[] schema = { 
			new PropertyMetaInfo("id", Long.class), 
			new PropertyMetaInfo("childId", Long.class), 
			new PropertyMetaInfo("time", Long.class), 
			new PropertyMetaInfo("lastAvailableTime", Long.class), 
			new PropertyMetaInfo("lastUnavailableTime", Long.class),
			new PropertyMetaInfo("totalUnavailable", Integer.class),
			new PropertyMetaInfo("logicalTime", Long.class), 
			new PropertyMetaInfo("volumeLockTime", Long.class),
			new PropertyMetaInfo("volumeLockMode", Byte.class),
			new PropertyMetaInfo("md5", SaniqMd5Property.class),
			new PropertyMetaInfo("client", String.class),
			new PropertyMetaInfo("ignoreLockTime", Long.class),
			new PropertyMetaInfo("readOnly", Boolean.class),
			new PropertyMetaInfo("deleting", Boolean.class),
			new PropertyMetaInfo("scratch", Boolean.class),
			new PropertyMetaInfo("automatic", Boolean.class)
			};

	public VolumePropertiesBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		setModelObject(properties);
	}

	@Override
	public void parse() throws Exception {
		byteIndex = super.parseSchema(byteIndex, schema);
	}
}
