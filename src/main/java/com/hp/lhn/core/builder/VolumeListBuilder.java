/*
 * Parses one volume list record (id, name and description) into a VolumeList. The volumeLists
 * entry of ManagementGroupBuilder's schema reads these through parseCollectionProperty.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.model.VolumeList;

  public class VolumeListBuilder extends AbstractBuilder<VolumeList> {	
	
	private VolumeList volumeList = new VolumeList();
	
	private PropertyMetaInfo[] schema = {
			new PropertyMetaInfo("id", Long.class),
			new PropertyMetaInfo("name", String.class),
			new PropertyMetaInfo("description", String.class) };

	
	public VolumeListBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		setModelObject(volumeList);
	}



	@Override
	public void parse() throws Exception {
		byteIndex = super.parseSchema(byteIndex, schema);
	}
}
