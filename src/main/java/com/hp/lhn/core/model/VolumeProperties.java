package com.hp.lhn.core.model;

/**
 * What a Volume reads from its properties record.
 */
public interface VolumeProperties {

	long getId();
}
