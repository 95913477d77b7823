package com.hp.lhn.core.messages;

/**
 * One schema entry: the property's name, the type its value is read as, and, for a builder type,
 * whether it is a single record with no count before it.
 */
public class PropertyMetaInfo {

	public String propertyName;

	public Class<?> propertyTypeMarker;

	public boolean isObjectReferenceASingleton;

	public PropertyMetaInfo(String propertyName, Class<?> propertyTypeMarker) {
		this(propertyName, propertyTypeMarker, false);
	}

	public PropertyMetaInfo(String propertyName, Class<?> propertyTypeMarker, boolean isObjectReferenceASingleton) {
		this.propertyName = propertyName;
		this.propertyTypeMarker = propertyTypeMarker;
		this.isObjectReferenceASingleton = isObjectReferenceASingleton;
	}
}
