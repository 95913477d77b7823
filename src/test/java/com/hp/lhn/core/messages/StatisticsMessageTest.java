/*
 * Writes statistics messages and checks that StatisticsMessage reads them into device and volume
 * statistics, consuming every byte. Each message has a header, a device column list, device rows,
 * a volume column list and volume rows, and each cell is written in the wire form of its column's
 * type code. The tests cover full rows, rows with fewer columns that must take defaults, a message
 * with no device columns, and a tier count larger than the row.
 */
package com.hp.lhn.core.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.lhn.core.MessageBytes;
import com.hp.lhn.core.model.Device;
import com.hp.lhn.core.model.ManagementGroup;
import com.hp.lhn.core.model.VolumeChain;

import java.io.IOException;

import org.junit.Test;

public class StatisticsMessageTest {

	/**
	 * A message header, then the device column list of the given type codes.
	 */
	private static MessageBytes header(int... deviceTypes) throws IOException {
		// The header holds a byte, the sequence number 5, the version 2 and the time 6, in that
		// order.
		return columns(new MessageBytes().write((byte) 1, 5L, 2, 6L), deviceTypes);
	}

	/**
	 * A count, then for each column its name "column" plus its index and its type code as one
	 * byte.
	 */
	private static MessageBytes columns(MessageBytes m, int... types) throws IOException {
		m.write(types.length);
		for (int i = 0; i < types.length; i++) {
			m.write("column" + i, (byte) types[i]);
		}
		return m;
	}

	private static StatisticsMessage.Statistics parse(MessageBytes m) throws Exception {
		byte[] bytes = m.toByteArray();
		StatisticsMessage message = new StatisticsMessage(bytes);
		message.getModelObject().setManagementGroup(new ManagementGroup());
		message.parse();
		assertEquals(bytes.length, message.getNextByteIndex());
		return message.getModelObject();
	}

	@Test
	public void parsesDeviceAndVolumeRows() throws Exception {
		// The rows pair the codes with wire forms: 4 with a long, 0 with a string, 1 with a byte,
		// 2 with a short and 3 with an int. The test expects the device id from the 2nd cell, the
		// pages used from the 5th, and tier, ops and migrations from the last three.
		MessageBytes m = header(4, 4, 4, 4, 4, 0, 1, 2, 3, 4, 4, 4, 4, 4);
		m.write(1, 1L, 2L, 3L, 4L, 5L, "unused", (byte) 0, (short) 0, 0, 0L, 0L, 7L, 8L, 9L);
		// The volume columns follow the device rows; the byte column at index 4 holds the
		// valid-resync flag.
		columns(m, 4, 4, 4, 4, 1, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4);
		// After the tier count 2 come 2 × 4 longs, one group per tier, and then 99, the total of
		// non-physical pages.
		m.write(1, 1L, 40L, 100L, 10L, (byte) 1, 2L, 11L, 12L, 13L, 14L, 21L, 22L, 23L, 24L, 99L);
		StatisticsMessage.Statistics statistics = parse(m);

		assertEquals(5L, statistics.getSequenceNumber());
		assertEquals(2, statistics.getVersionNumber());
		assertEquals(6L, statistics.getTime());
		assertEquals("column13", statistics.getStoreDeviceStatTableColumns().get(13).getName());
		assertEquals("unused", statistics.getStoreDeviceStatTableRows().get(0).getCellData(5));
		Device.StoreDeviceStatistics device = statistics.getStoreDeviceStatistics().get(0);
		assertEquals(2L, device.getDeviceId());
		assertEquals(5L, device.getPagesUsed());
		assertEquals(7L, device.getTierNum());
		assertEquals(8L, device.getAutoTieringOps());
		assertEquals(9L, device.getAutoTieringMigrations());

		VolumeChain.StoreVolumeStatistics volume = statistics.getStoreVolumeStatistics().get(0);
		assertEquals(40L, volume.getVolumeId());
		assertEquals(10L, volume.getPagesToResync());
		assertTrue(volume.isValidResyncData());
		assertEquals(2L, volume.getNumTiers());
		// tiers are filled from the last index down
		assertEquals(11L, volume.getStoreVolumeStatisticsTierInfos()[1].getPages());
		assertEquals(24L, volume.getStoreVolumeStatisticsTierInfos()[0].getMigrations());
		assertEquals(99L, volume.getTotalNonPhysPages());
	}

	@Test
	public void shortRowsTakeTheDefaults() throws Exception {
		// With only 11 device columns, the three tier cells are missing, and the test expects -1,
		// 1 and 0 for them.
		MessageBytes m = header(4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4);
		m.write(1, 1L, 2L, 3L, 4L, 5L, 0L, 0L, 0L, 0L, 0L, 0L);
		columns(m, 4, 4, 4, 4, 1);
		// This row stops after the flag, so it has no tier count; the test expects 0 tiers and a
		// null tier array.
		m.write(1, 1L, 40L, 100L, 10L, (byte) 0);
		StatisticsMessage.Statistics statistics = parse(m);

		Device.StoreDeviceStatistics device = statistics.getStoreDeviceStatistics().get(0);
		assertEquals(-1L, device.getTierNum());
		assertEquals(1L, device.getAutoTieringOps());
		assertEquals(0L, device.getAutoTieringMigrations());
		VolumeChain.StoreVolumeStatistics volume = statistics.getStoreVolumeStatistics().get(0);
		assertEquals(0L, volume.getNumTiers());
		assertNull(volume.getStoreVolumeStatisticsTierInfos());
	}

	@Test
	public void noDeviceColumnsReadNoDeviceRowCount() throws Exception {
		// With no device columns, the volume column list comes straight after the header, and no
		// device row count is written.
		MessageBytes m = columns(header(), 4, 4, 4, 4, 1);
		m.write(1, 1L, 40L, 100L, 10L, (byte) 1);
		StatisticsMessage.Statistics statistics = parse(m);

		assertTrue(statistics.getStoreDeviceStatistics().isEmpty());
		assertEquals(40L, statistics.getStoreVolumeStatistics().get(0).getVolumeId());
	}

	@Test(expected = IllegalArgumentException.class)
	public void aTierCountBeyondTheColumnsFails() throws Exception {
		// The tier count 2 needs 8 more longs but only 4 follow, and the test expects an
		// IllegalArgumentException.
		MessageBytes m = columns(header(), 4, 4, 4, 4, 1, 4, 4, 4, 4, 4);
		m.write(1, 1L, 40L, 100L, 10L, (byte) 1, 2L, 11L, 12L, 13L, 14L);
		parse(m);
	}
}
