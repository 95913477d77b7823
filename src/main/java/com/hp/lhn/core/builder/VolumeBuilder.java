package com.hp.lhn.core.builder;

import com.hp.lhn.core.model.Volume;
import com.hp.lhn.core.model.VolumePropertiesImpl;

/**
 * Reads one volume: a properties record, then the volume stack record that those properties
 * describe. After parse the model object is that VolumeStack.
 */
public class VolumeBuilder extends AbstractBuilder<Volume> {

	private VolumePropertiesBuilder propertiesBuilder;

	public VolumeBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes,byteIndex);
		propertiesBuilder = new VolumePropertiesBuilder(msgBytes, byteIndex);
		setModelObject(new Volume(propertiesBuilder.getModelObject()));
	}

	@Override
	public void parse() throws Exception {
		VolumePropertiesImpl properties = propertiesBuilder.getModelObject();
		properties.setManagementGroup(modelObject.getManagementGroup());
		propertiesBuilder.parse();

		// The stack's version checks need the group, so it is set before its parse.
		VolumeStackBuilder stackBuilder = new VolumeStackBuilder(msgBytes, propertiesBuilder.getNextByteIndex(), properties);
		stackBuilder.getModelObject().setManagementGroup(modelObject.getManagementGroup());
		stackBuilder.parse();

		setModelObject(stackBuilder.getModelObject());
		byteIndex = stackBuilder.getNextByteIndex();
	}
}
