/*
 * Decodes a volume stack record from a message byte array into a VolumeStack model object, reading
 * fields in the exact order a schema array lists them. parse reads the base schema first. It then
 * adds the version 10 and version 11 field blocks only when the volume stack's management group
 * reports support for those versions, so the byte layout depends on that group. Nested records
 * named in the schema (server associations, iSCSI connections, the primary/remote id pair and
 * reservations) are decoded by the small static builders at the end, each filling its own model
 * object from the same byte array.
 */
package com.hp.lhn.core.builder;

import com.hp.lhn.core.messages.PropertyMetaInfo;
import com.hp.lhn.core.messages.SaniqMd5Property;
import com.hp.lhn.core.model.VolumeProperties;
import com.hp.lhn.core.model.VolumeServerAssociation;
import com.hp.lhn.core.model.VolumeStack;

public class VolumeStackBuilder extends AbstractBuilder<VolumeStack> {

    /**
     * The model object that parse fills. It is created in the constructor from the supplied
     * VolumeProperties and registered through setModelObject as this builder's result.
     */
    private VolumeStack volumeStack;

    /**
     * Base field layout, read in array order. Inserting, removing or reordering an entry shifts
     * every later field and misreads the rest of the message. Entries whose class is a builder
     * name a nested record that the builder decodes. Only the primaryRemoteIdPair entry passes the
     * extra true flag.
     */
    PropertyMetaInfo[] schema = {
        new PropertyMetaInfo("name", String.class),
        new PropertyMetaInfo("clusterId", Long.class),
        new PropertyMetaInfo("replica", Integer.class),
        new PropertyMetaInfo("length", Long.class),
        new PropertyMetaInfo("actualProvisionedAmount", Long.class),
        new PropertyMetaInfo("quotaSoft", Long.class),
        new PropertyMetaInfo("quotaHard", Long.class),
        new PropertyMetaInfo("initialQuota", Long.class),
        new PropertyMetaInfo("reserveQuota", Long.class),
        new PropertyMetaInfo("scratchQuota", Long.class),
        new PropertyMetaInfo("thinProvision", Boolean.class),
        new PropertyMetaInfo("checksum", Boolean.class),
        new PropertyMetaInfo("targetDescription", String.class),
        new PropertyMetaInfo("description", String.class),
        
        new PropertyMetaInfo("volumeServerAssociations", VolumeServerAssociationBuilder.class),
        new PropertyMetaInfo("iscsiConnections", IscsiConnectionBuilder.class),
        new PropertyMetaInfo("scheduleId", Long.class),
        new PropertyMetaInfo("backupCopyRemoteCopy", Boolean.class),
        new PropertyMetaInfo("primaryRemoteIdPair", PrimaryRemoteIdPairBuilder.class, true),
        new PropertyMetaInfo("watermarkGroupMd5", SaniqMd5Property.class),
        new PropertyMetaInfo("watermarkVolumeId", Long.class),
        new PropertyMetaInfo("watermarkGroupName", String.class),
        new PropertyMetaInfo("watermarkVolumeName", String.class),
        new PropertyMetaInfo("remoteCopyStartTime", Long.class),
        new PropertyMetaInfo("remoteCopyStatus", Byte.class),
        new PropertyMetaInfo("currentSyncRemoteCopyOffset", Integer.class),
        new PropertyMetaInfo("currentSyncRemoteCopyLength", Integer.class),
        new PropertyMetaInfo("copyUpdate", Long.class), 
        new PropertyMetaInfo("copyPages", Long.class), 
        new PropertyMetaInfo("copyWorkingMgrId", Long.class), 
        new PropertyMetaInfo("workingWindowCopyOffset", Integer.class),
        new PropertyMetaInfo("workingWindowCopyLength", Integer.class),
        new PropertyMetaInfo("copyWorkingCursor", Long.class),
        new PropertyMetaInfo("copyWorkingUpdate", Long.class),
        new PropertyMetaInfo("copyWorkingPages", Long.class),
        new PropertyMetaInfo("remoteCopyStatusString", String.class),
        new PropertyMetaInfo("copyErrorTime", Long.class),
        new PropertyMetaInfo("reservationOwner", String.class),
        new PropertyMetaInfo("reservationIsSet", Boolean.class),
        new PropertyMetaInfo("reservationChangeTime", Long.class),
        new PropertyMetaInfo("pgrTime", Long.class),
        new PropertyMetaInfo("pgrUpdateGen", Integer.class),
        new PropertyMetaInfo("pgrs", PgrBuilder.class),
        new PropertyMetaInfo("numberAvailability", Integer.class),
        new PropertyMetaInfo("iscsiTargetSecret", String.class), 
        new PropertyMetaInfo("iscsiIqnName", String.class),
        new PropertyMetaInfo("worldWideNodeName", Long.class),
        new PropertyMetaInfo("autoGrow", Long.class),
        new PropertyMetaInfo("autoGrowSeconds", Long.class),
        new PropertyMetaInfo("unknown", Byte.class), new PropertyMetaInfo("featureUsage", Integer.class),
        new PropertyMetaInfo("primaryStatus", Byte.class),
        new PropertyMetaInfo("userIo", Boolean.class),
        new PropertyMetaInfo("vipRebalance", Boolean.class),
        new PropertyMetaInfo("multiPortalCapable", Boolean.class),
        new PropertyMetaInfo("attributeTime", Long.class),
        new PropertyMetaInfo("stride", Integer.class), 
        new PropertyMetaInfo("shift", Integer.class),
        new PropertyMetaInfo("scsiLuStatus", Byte.class),
        new PropertyMetaInfo("pbnrEnabled", Byte.class),
        new PropertyMetaInfo("prnrN", Integer.class),
        new PropertyMetaInfo("pbnrK", Integer.class),
        new PropertyMetaInfo("managedBySaniq", Boolean.class),
        new PropertyMetaInfo("quiesced", Byte.class),
        new PropertyMetaInfo("associatedSnapshotId", Long.class),
        new PropertyMetaInfo("pbnrAutoSnapTriggerPageCount", Long.class),
        new PropertyMetaInfo("pbnrAutoSnapTriggerPercent", Integer.class),
        new PropertyMetaInfo("tmfTime", Long.class)
    };  // VolumeStack message
    

    /**
     * Fields read right after the base schema, and only when the management group supports version
     * 10.
     */
    PropertyMetaInfo[] schema10_0 = {
        new PropertyMetaInfo("iserverId", Long.class),
        new PropertyMetaInfo("transportStatus", Byte.class),
        new PropertyMetaInfo("transportTime", Long.class),
        new PropertyMetaInfo("transportModified", Long.class),
        new PropertyMetaInfo("transportType", Byte.class)
    };  // VolumeStack message    

    /**
     * Fields read last, and only when the management group supports version 11. When both versions
     * apply they follow the version 10 block, so they have no fixed offset from the start of the
     * record.
     */
    PropertyMetaInfo[] schema11_0 = {
		new PropertyMetaInfo("autoTieringEnabled", Boolean.class),
		new PropertyMetaInfo("mpioStatus", Byte.class),
		new PropertyMetaInfo("sharedSnapshot", Boolean.class)
	};
    /**
     * byteIndex is where the volume stack starts in msgBytes. props is handed to the VolumeStack
     * constructor, and parse later relies on that object reporting a management group.
     */
    public VolumeStackBuilder(byte[] msgBytes, int byteIndex, VolumeProperties props) {
        super(msgBytes, byteIndex);
        volumeStack = new VolumeStack(props);
        setModelObject(volumeStack);
    }

    /**
     * Parses the base volume stack fields, then the fields added by later management group versions.
     * 
     * @see com.hp.lhn.core.builder.AbstractBuilder#parse()
     */
    @Override
    public void parse() throws Exception  {
        
        // Base fields come first; the index this returns marks where any versioned fields begin.
        byteIndex = parseSchema(byteIndex, schema);

        // The version checks below need a management group. The assert runs only when assertions
        // are enabled; otherwise a null group fails at the next call with a NullPointerException.
        assert volumeStack.getManagementGroup() != null;
        
        // The two checks are independent. A group supporting versions 10 and 11 reads schema10_0
        // and then schema11_0, while a group supporting only version 11 reads schema11_0 straight
        // after the base fields.
        if (volumeStack.getManagementGroup().supportsVersion10()) {
            byteIndex = parseSchema(byteIndex, schema10_0);
        }

        // This must stay after the version 10 block, because the byteIndex it continues from
        // depends on whether that block was read.
        if (volumeStack.getManagementGroup().supportsVersion11()) {
			byteIndex = parseSchema(byteIndex, schema11_0);
		}
    }

	/**
	 * Reads one association record: serverId, which holds the server's volume list id.
	 */
	public static class VolumeServerAssociationBuilder extends AbstractBuilder<VolumeServerAssociation> {

		/**
		 * Created together with the builder, so each builder instance yields exactly one
		 * association.
		 */
		private VolumeServerAssociation volumeServerAssociation = new VolumeServerAssociation();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("serverId", Long.class) };

		/**
		 * byteIndex points at the start of this record, and parse moves it past the serverId.
		 */
		public VolumeServerAssociationBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(volumeServerAssociation);
		}

		@Override
		public void parse() throws Exception {
			// The updated index is what the enclosing parse continues from, so the schema must
			// describe the record's full length.
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one iSCSI connection record: id and name.
	 */
	public static class IscsiConnectionBuilder extends AbstractBuilder<VolumeStack.IscsiConnection> {

		private VolumeStack.IscsiConnection iscsiConnection = new VolumeStack.IscsiConnection();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		/**
		 * byteIndex points at this connection's id; parse leaves it just past the name.
		 */
		public IscsiConnectionBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(iscsiConnection);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads the primary/remote id pair: primaryId and remoteId. It is a singleton: no count before it.
	 */
	public static class PrimaryRemoteIdPairBuilder extends AbstractBuilder<VolumeStack.PrimaryRemoteIdPair> {

		private VolumeStack.PrimaryRemoteIdPair primaryRemoteIdPair = new VolumeStack.PrimaryRemoteIdPair();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("primaryId", Long.class),
				new PropertyMetaInfo("remoteId", Long.class) };

		/**
		 * byteIndex points at primaryId; parse leaves it past remoteId.
		 */
		public PrimaryRemoteIdPairBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(primaryRemoteIdPair);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}

	/**
	 * Reads one persistent group reservation record: id and name.
	 */
	public static class PgrBuilder extends AbstractBuilder<VolumeStack.Pgr> {

		private VolumeStack.Pgr pgr = new VolumeStack.Pgr();

		private PropertyMetaInfo[] schema = {
				new PropertyMetaInfo("id", Long.class),
				new PropertyMetaInfo("name", String.class) };

		/**
		 * byteIndex points at this reservation's id; parse leaves it just past the name.
		 */
		public PgrBuilder(byte[] msgBytes, int byteIndex) {
			super(msgBytes,byteIndex);
			setModelObject(pgr);
		}

		@Override
		public void parse() throws Exception {
			byteIndex = super.parseSchema(byteIndex, schema);
		}
	}
}
