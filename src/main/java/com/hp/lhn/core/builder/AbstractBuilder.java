/*
 * Base for builders that turn one record of a message byte array into a model object by reading
 * fields in the order a PropertyMetaInfo schema lists them. Each builder keeps a cursor into the
 * shared array. parseSchema passes plain fields to the inherited parseProperty and nested builder
 * types to parseCollectionProperty. That method constructs a child builder at the cursor, parses
 * it and resumes after it. Children inherit the parent's management group before they parse.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.ByteConverter;
import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.SaniqMessage;
import com.hp.lhn.core.model.ManagementGroup;
import com.hp.lhn.core.model.ModelObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBuilder<T extends ModelObject> extends SaniqMessage {
	
	/**
	 * Cursor into msgBytes. Subclasses store each parse result back here, and a parent reads it
	 * through getNextByteIndex to continue after this record.
	 */
	protected int byteIndex;
	
	protected T modelObject;

	public AbstractBuilder(byte[] msgBytes, int byteIndex) {
		super(msgBytes);
		this.byteIndex = byteIndex;
	}

	public T getModelObject() {
		return modelObject;
	}

	public void setModelObject(T modelObject) {
		this.modelObject = modelObject;
	}

	public int getNextByteIndex() {
		return byteIndex;
	}

	@Override
	final protected Object getTargetObject() {
		return getModelObject();
	}

	@Override
	protected int parseSchema(int byteIndex, PropertyMetaInfo[] schema) throws Exception {
		// Fields are read strictly in schema order, and each call returns the offset just past
		// what it consumed, which becomes the start of the next field.
		for (PropertyMetaInfo pmi : schema) {
			// A type marker that is itself a builder class marks a nested record, or a list of
			// them, rather than a single value.
			if (AbstractBuilder.class.isAssignableFrom(pmi.propertyTypeMarker)) {
				byteIndex = parseCollectionProperty(byteIndex,pmi);
			} else {
				byteIndex = super.parseProperty(byteIndex, pmi);
			}
		}
		return byteIndex;
	}
	
	protected int parseCollectionProperty(int byteIndex, PropertyMetaInfo pmi) throws Exception {
		ManagementGroup currentManagementGroup = getModelObject().getManagementGroup();
		assert currentManagementGroup != null : "The current management group must be set on the container object to process contained model objects";

		// The setter is looked up by property name and invoked on the model object only after
		// every child has been read.
		Method meth = getSetterForProperty(pmi.propertyName);
		
		// Each nested builder class needs a public (byte[], int) constructor, because
		// getConstructor finds only public constructors.
		Class<?>[] ctorTypes = {msgBytes.getClass(), int.class};
		Constructor<?> ctor = pmi.propertyTypeMarker.getConstructor(ctorTypes);
		
		// If isObjectReferenceASingleton is set on the PropertyMetaInfo object, then
		// there will only ever be one contained object and no instance count in the stream
		int numInstances;
		// Example: with a count of 2 at byteIndex 100, bytes 100 to 103 hold the count and the
		// first child starts at 104.
		if(!pmi.isObjectReferenceASingleton){
		byte[] numInstancesAsBytes = new byte[4];
		System.arraycopy(msgBytes, byteIndex, numInstancesAsBytes, 0, 4);
		 numInstances = ByteConverter.convertBytesToInt(numInstancesAsBytes);
		byteIndex += 4;
		}
		else{
		 numInstances = 1;
		}
		List<ModelObject> instances = new ArrayList<ModelObject>();

		// A count of zero skips the loop, and the setter then receives an empty list.
		for (int i = 0; i < numInstances; i++) {
			Object[] ctorArgs = {msgBytes, byteIndex};
			// Exceptions thrown inside the child constructor surface here wrapped in
			// InvocationTargetException.
			AbstractBuilder<?> builder = (AbstractBuilder<?>) ctor.newInstance(ctorArgs);
			
			ModelObject containedModelObject = builder.getModelObject();
			assert containedModelObject != null : "MG model objects should be constructed in the associated builder's constructor";
			// The group is set before parse() because child parsers such as ClusterBuilder and
			// NsmBuilder ask it which version-dependent fields follow.
			containedModelObject.setManagementGroup(currentManagementGroup);

			builder.parse();
			instances.add(builder.getModelObject());
			// The next child, or the parent's next field, starts where this child stopped.
			byteIndex = builder.getNextByteIndex();
		}
		//Incase of singleton reference do not add the ModelObject into a list instead use setter to 
		//directly set the model object
		if(!pmi.isObjectReferenceASingleton){
		meth.invoke(getTargetObject(), instances);
		}
		else {
			assert instances.size() == 1;
			meth.invoke(getTargetObject(), instances.get(0));
		}

		return byteIndex;
	}


}
