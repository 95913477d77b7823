/*
 * Builds management group messages field by field with MessageBytes and checks that
 * ManagementGroupBuilder and its nested builders turn them into the model. groupMessage writes one
 * record of each kind and adds the blocks gated at versions 100, 110 and 115, so one writer serves
 * the tests at 115, 100 and 95. Every full parse goes through parse(), which requires the builder
 * to stop exactly at the end of the buffer, so a field read too many or too few fails there even
 * when no value assert would notice. Ids written in several records (volume 40, volume list 60)
 * let the tests check with assertSame that records are joined as shared objects.
 */
package com.hp.lhn.core.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.lhn.core.MessageBytes;
import com.hp.lhn.core.model.Cluster;
import com.hp.lhn.core.model.ManagementGroup;
import com.hp.lhn.core.model.Manager;
import com.hp.lhn.core.model.Nsm;
import com.hp.lhn.core.model.Server;
import com.hp.lhn.core.model.VolumePropertiesImpl;
import com.hp.lhn.core.model.VolumeStack;

import java.io.IOException;

import org.junit.Test;

public class ManagementGroupBuilderTest {

	/**
	 * Sixteen bytes written raw with no length prefix; the last value is above 127 and so needs
	 * the byte cast.
	 */
	static final byte[] MD5 = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, (byte) 0xF5 };
	/**
	 * Eight raw bytes, used for the group's target name and for the server's fibre channel node
	 * name.
	 */
	static final byte[] WWN = { 0x50, 0x01, 0x43, (byte) 0x80, 0, 0, 0, (byte) 0xEE };
	static final byte[] IP = { 10, 0, 0, (byte) 200 };

	/**
	 * A management group message at the given version with one record of each kind. The schedule
	 * names volume 40, and the volume's association names volume list 60, which is the server's.
	 */
	static byte[] groupMessage(int version) throws IOException {
		// The sequence number has a distinct value in each byte, so reading them in the wrong
		// order fails the assert; "grüppe" is 6 chars but 7 UTF-8 bytes, so a length taken from
		// the char count would be off by one.
		MessageBytes m = new MessageBytes().write((byte) 0, version, 7, 0x0102030405060708L, "grüppe", MD5, 0L, 1L, 0L);
		// A count of 1 and then one manager; the int[] goes out as its length 2 followed by 100
		// and 115, and 16022 is the port the test expects in the address pair.
		m.write(1, 10L, "manager", "11.5", MD5, "serial", false, true, MD5, IP, 16022, new int[] { 100, 115 });
		// One NSM whose nested lists each hold a single entry ("disk" with id 22 and a device
		// group with id 23); each empty string is only a zero length.
		m.write(1, 20L, "nsm", "11.5", "", true, 0L, (byte) 0, false, 0, 0, 0, IP, 0, IP, 0, IP, 0, IP, 0,
				0L, 0L, 0L, "serial", 1, 21L, "point", 1, 22L, "disk", 1, 23L, "group", 0, "", "host");
		// The transport server id is read only from version 100, so the test at 95 expects 0.
		if (version >= 100) m.write(24L);
		// The int 3 is the value the test expects from getNumTiers at 115.
		if (version >= 110) m.write((byte) 1, 3);
		// The count of clusters; writeCluster then writes that single record.
		m.write(1);
		writeCluster(m, version);
		// a volume: its properties, then its stack
		m.write(1, 40L, 0L, 0L, 0L, 0L, 0, 0L, 0L, (byte) 0, MD5, "client", 0L, false, false, false, false);
		// The stack's association list holds volume list 60, the list the server also names, which
		// is how the test expects the volume to reach the server; 43 is the primary remote id, 44
		// is the pgr and the last long, 45, is the tmf time.
		m.write("volume", 30L, 2, 0L, 0L, 0L, 0L, 0L, 0L, 0L, true, false, "", "",
				1, 60L, 1, 41L, "connection", 0L, false, 42L, 43L, MD5, 0L, "", "", 0L, (byte) 0, 0, 0,
				0L, 0L, 0L, 0, 0, 0L, 0L, 0L, "", 0L, "", false, 0L, 0L, 0, 1, 44L, "pgr", 0, "", "",
				0L, 0L, 0L, (byte) 0, 0, (byte) 0, false, false, false, 0L, 0, 0, (byte) 0, (byte) 0,
				0, 0, false, (byte) 0, 0L, 0L, 0, 45L);
		// The last byte, 2, is the transport type the test expects at 115; at 95 this block is
		// absent and the expected value is 0.
		if (version >= 100) m.write(0L, (byte) 0, 0L, 0L, (byte) 2);
		if (version >= 110) m.write(true, (byte) 0, true);
		// One DBD client with one host secret pair; its "secret" is the value the test reads back.
		m.write(1, 50L, "dbd", 1, "host", "secret");
		// Server 61 with one IP and mask pair and one fibre channel entry that holds WWN and
		// volume list 60.
		m.write(1, 61L, "server", "", false, false, 1, "10.0.0.9", "255.0.0.0", false, false, false, false,
				1, WWN, 60L, "list", "", "", "", "", false, 0L, false, "", 0L, false, false, false, 0L, 0L);
		// Schedule 70 names volume 40; the remote copy and site lists that follow hold one entry
		// each.
		m.write(1, 70L, "schedule", 40L, 1, 71L, "remote", 1, 72L, "copy", 1, 73L, "site");
		// The negative byte -3 and short -2 check that the sign is kept for the time bomb status
		// and the metadata version goal.
		m.write(true, 0L, 0L, false, 0L, "", "", 0L, (byte) -3, 0, "iqn", 1, 60L, "list", "", 1, 74L, "live",
				(byte) 0, (short) -2, 0L, 0, 1, "key", "value", 0, false, false, 1, 75L, "upgrade",
				0L, 0L, 0L, 0L, 0L, 0, 0L, 0, 0L, 0L, 0);
		// The nexus carries volume list id 60; since this block is written only from version 100,
		// the test at 95 expects no transport servers.
		if (version >= 100) m.write(1, 76L, "transport", 1, "ident", "port", "initiator", (byte) 1, 60L, WWN);
		// The 4 is the fibre channel path count; at version 100 the test expects 0.
		if (version >= 110) m.write(4, 10L);
		if (version >= 115) m.write(true);
		return m.toByteArray();
	}

	/**
	 * The String[] goes out as the count 2, then each string with its own length; 32 is the store
	 * reference's device group id, and the block read only at 115 ends with the thresholds 80 and
	 * 95.
	 */
	static void writeCluster(MessageBytes m, int version) throws IOException {
		m.write(30L, "cluster", 1, 31L, 32L, true, 0L, "", 0L, false, 1, "10.0.0.5", "255.255.255.0",
				new String[] { "sn-1", "sn-2" }, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, false);
		if (version >= 110) m.write(true);
		if (version >= 115) m.write(true, 80, 95);
	}

	/**
	 * Besides the field values, the assert on the next byte index catches reads that stop short as
	 * well as reads that run on.
	 */
	private static ManagementGroupBuilder parse(byte[] message) throws Exception {
		ManagementGroupBuilder builder = new ManagementGroupBuilder(message, "admin", "secret");
		builder.parse();
		assertEquals(message.length, builder.getNextByteIndex());
		return builder;
	}

	@Test
	public void parsesAWholeVersion11dot5Message() throws Exception {
		ManagementGroupBuilder builder = parse(groupMessage(115));
		ManagementGroup group = builder.getModelObject();

		assertEquals("grüppe", group.getName());
		assertEquals(0x0102030405060708L, group.getSequenceNumber());
		assertArrayEquals(MD5, group.getMd5().getMd5());
		assertEquals((short) -2, group.getMetaDataVersionGoal());
		assertEquals((byte) -3, group.getTimeBombStatus());
		assertTrue(group.isStoreClusterShare());
		assertEquals("value", group.getPropertyEntries().get(0).getValue());
		assertEquals("secret", group.getDbdClients().get(0).getHostSecrets().get(0).getSecret());
		assertEquals(60L, group.getTransportServers().get(0).getTransportNexuses().get(0).getServerVolumeListId());
		assertArrayEquals(WWN, group.getTargetwwn().getWorldWideName());
		assertEquals(4, group.getFiberChannleActivePaths());
		assertTrue(group.isUnmapEnabled());
		assertEquals("site", group.getSites().get(0).getName());
		assertEquals(60L, group.getVolumeLists().get(0).getId());

		Manager manager = group.getManagers().get(0);
		assertEquals("10.0.0.200", manager.getIpAddressPortPair().getIpAddress());
		assertEquals(16022, manager.getIpAddressPortPair().getPort());
		assertArrayEquals(new int[] { 100, 115 }, manager.getUpgradeVersions().getIntegers());
		// The manager must point back at the same group object that holds it.
		assertSame(group, manager.getManagementGroup());

		Nsm nsm = group.getNsms().get(0);
		assertEquals("disk", nsm.getDevices().get(0).getName());
		assertEquals(23L, nsm.getDeviceGroups().get(0).getId());
		assertEquals(24L, nsm.getTransportServerId());
		assertEquals(3, nsm.getNumTiers());

		Cluster cluster = group.getClusters().get(0);
		assertEquals(32L, cluster.getStoreReferences().get(0).getDeviceGroupId());
		assertEquals("255.255.255.0", cluster.getIscsiVips().get(0).getSubnetMask());
		assertArrayEquals(new String[] { "sn-1", "sn-2" }, cluster.getISerialNumbers().getStrings());
		assertTrue(cluster.isAutoTieringCapable());
		assertEquals(95, cluster.getHardThresholdPercent());

		VolumeStack volume = (VolumeStack) group.getVolumeForId(40L);
		assertEquals("volume", volume.getName());
		assertEquals("client", ((VolumePropertiesImpl) volume.getVolumeProperties()).getClient());
		assertEquals(43L, volume.getPrimaryRemoteIdPair().getRemoteId());
		assertEquals("pgr", volume.getPgrs().get(0).getName());
		assertEquals(45L, volume.getTmfTime());
		assertEquals(2, volume.getTransportType());
		assertTrue(volume.isSharedSnapshot());

		Server server = group.getServers().get(0);
		assertArrayEquals(WWN, server.getFiberChannelWorldWideNodeNames().get(0).getWorldWideName().getWorldWideName());
		assertEquals("10.0.0.9", server.getIpAndMasks().get(0).getIpAddress());
		// the joins
		assertSame(group.getSchedules().get(0), volume.getSchedules().get(0));
		assertSame(server, volume.getServers().get(0));

		assertEquals("admin", group.getUserName());
		assertEquals("secret", group.getPassword());
		assertEquals("ManagementGroup grüppe version 115: 1 managers, 1 nsms, 1 clusters, 1 volumes, 1 servers",
				builder.toString());
	}

	@Test
	public void olderVersionsReadOnlyTheirBlocks() throws Exception {
		// At 100 the 100 block is read but the 110 and 115 blocks are not, so the path count and
		// the autotiering flag keep their defaults.
		ManagementGroup group10 = parse(groupMessage(100)).getModelObject();
		assertEquals(24L, group10.getNsms().get(0).getTransportServerId());
		assertEquals(1, group10.getTransportServers().size());
		assertEquals(0, group10.getFiberChannleActivePaths());
		assertFalse(group10.getClusters().get(0).isAutoTieringCapable());

		// At 95 none of the gated blocks are written; the full-length check in parse() would fail
		// if any of them were read.
		ManagementGroup group95 = parse(groupMessage(95)).getModelObject();
		assertEquals(0L, group95.getNsms().get(0).getTransportServerId());
		assertTrue(group95.getTransportServers().isEmpty());
		assertEquals(0, ((VolumeStack) group95.getVolumes().get(0)).getTransportType());
	}

	@Test
	public void readsOneRecordAtAnIndex() throws Exception {
		// The long and the byte fill 8 + 1 = 9 bytes, so the cluster record starts at index 9, the
		// offset given to ClusterBuilder.
		MessageBytes m = new MessageBytes().write(99L, (byte) 9);
		writeCluster(m, 115);
		byte[] bytes = m.toByteArray();
		ManagementGroup group = new ManagementGroup();
		// The group given to the builder before parse carries version 115, and the test expects
		// the soft threshold from the block read only at 115.
		group.setVersion(115);

		ClusterBuilder builder = new ClusterBuilder(bytes, 9);
		builder.getModelObject().setManagementGroup(group);
		builder.parse();

		assertEquals("cluster", builder.getModelObject().getName());
		assertEquals(80, builder.getModelObject().getSoftThresholdPercent());
		// The next index must be 9 plus the cluster record's length, so the builder starts at the
		// offset and stops at the record's end.
		assertEquals(bytes.length, builder.getNextByteIndex());
	}

	@Test
	public void aZeroCountSetsAnEmptyList() throws Exception {
		byte[] bytes = new MessageBytes().write(76L, "transport", 0).toByteArray();
		ManagementGroupBuilder.TransportServerBuilder builder = new ManagementGroupBuilder.TransportServerBuilder(bytes, 0);
		builder.getModelObject().setManagementGroup(new ManagementGroup());
		// Clearing the list first means the isEmpty assert only passes if a zero count sets a new
		// empty list.
		builder.getModelObject().setTransportNexuses(null);
		builder.parse();

		assertTrue(builder.getModelObject().getTransportNexuses().isEmpty());
		assertEquals(bytes.length, builder.getNextByteIndex());
	}
}
