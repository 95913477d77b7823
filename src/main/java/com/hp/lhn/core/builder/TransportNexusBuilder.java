/*
 * Parses one transport nexus record into a TransportNexus: three initiator strings, a status byte
 * and a server volume list id. ManagementGroupBuilder.TransportServerBuilder reads these as its
 * transportNexuses list.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.model.TransportNexus;

public class TransportNexusBuilder extends AbstractBuilder<TransportNexus> {
	
	private TransportNexus transportNexus = new TransportNexus();
	
	private PropertyMetaInfo[] schema = { 
			new PropertyMetaInfo("initiatorPortIdent", String.class),
			new PropertyMetaInfo("initiatorPortName", String.class),
			new PropertyMetaInfo("initiatorName", String.class),
			new PropertyMetaInfo("status", Byte.class),
			new PropertyMetaInfo("serverVolumeListId", Long.class)
			};

	
	public TransportNexusBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		setModelObject(transportNexus);
	}


	@Override
	public void parse() throws Exception {
		byteIndex = super.parseSchema(byteIndex, schema);
	}
}
