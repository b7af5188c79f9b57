/*
 * Tests DeviceProperty.fromJson against a full speaker status object, checking that string fields
 * are copied, numeric and hex strings are parsed, and derived flags such as internet, update and
 * backup are set. Variants of the same STATUS text, edited by replace or a regex, cover a
 * capability with the top bit set, absent optional keys with their defaults, and a renamed
 * required key after which later fields keep their defaults.
 */
package com.galsaza.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** DeviceProperty.fromJson, the reading of a speaker's status JSON (getStatus, GetControlDeviceInfo's Status). */
public class DevicePropertyTest {
    /**
     * Every value is a string, numbers and hex flags included; streams uses a 0x prefix,
     * capability an uppercase 0X, and plm_support bare hex digits.
     */
    private static final String STATUS = "{\"language\":\"en_us\",\"ssid\":\"SoundBox_0F54\",\"hardware\":\"WiiMu-A31\","
            + "\"firmware\":\"4.2.8020\",\"build\":\"backup\",\"Release\":\"20151223\",\"uuid\":\"c806c93b\","
            + "\"DeviceName\":\"Kitchen\",\"essid\":\"486f6d654e6574\",\"eth2\":\"0.0.0.0\",\"apcli0\":\"127.0.0.2\","
            + "\"expired\":\"0\",\"internet\":\"1\",\"netstat\":\"2\",\"WifiChannel\":\"6\",\"securemode\":\"1\","
            + "\"psk\":\"secret\",\"VersionUpdate\":\"1\",\"new_version\":\"4.2.1\",\"NewVer\":\"4.2.9000\","
            + "\"streams\":\"0x400\",\"plm_support\":\"1e\",\"capability\":\"0X20000000\",\"uart_pass_port\":\"8899\"}";

    @Test
    public void readsEveryFieldOfTheStatus() {
        DeviceProperty p = DeviceProperty.fromJson(STATUS);
        assertEquals("SoundBox_0F54", p.ssid);
        assertEquals("Kitchen", p.deviceName);
        assertEquals("HomeNet", p.essid); // hex on the wire
        assertEquals("127.0.0.2", p.apcli0);
        assertEquals(2, p.netstat);
        assertTrue(p.isInternetOn());
        assertEquals("secret", p.psk);
        assertTrue(p.isUpdateAvailable());
        assertEquals("4.2.9000", p.newVersion); // NewVer wins over new_version
        assertTrue(p.isBackup());
        assertEquals(0x400, p.streams);
        // plm_support has no prefix yet is read as hex: 1e gives 30.
        assertEquals(0x1e, p.plmSupport);
        assertEquals(0x20000000, p.capability);
        assertEquals(Integer.valueOf(8899), p.uartPassPort);
    }

    @Test
    public void aCapabilityWithTheTopBitSetIsRead() {
        // As a signed int, 0x80000000 is Integer.MIN_VALUE, so the expected value shows the top
        // bit is kept by wrapping into the sign rather than being rejected as out of range.
        DeviceProperty p = DeviceProperty.fromJson(STATUS.replace("0X20000000", "0x80000000"));
        assertEquals(0x80000000, p.capability);
    }

    @Test
    public void optionalKeysKeepTheirDefaultsAndAnOpenNetworkHasNoKey() {
        // securemode becomes 0, and the regex removes each optional key together with its leading
        // comma so the JSON stays valid.
        String open = STATUS.replace("\"securemode\":\"1\"", "\"securemode\":\"0\"")
                .replaceAll(",\"(streams|plm_support|capability|uart_pass_port|VersionUpdate|NewVer|new_version|build)\":\"[^\"]*\"", "");
        DeviceProperty p = DeviceProperty.fromJson(open);
        // With an open network the key field comes out empty.
        assertEquals("", p.psk);
        // Absent numeric flags default to -100, while the absent port defaults to 0.
        assertEquals(-100, p.streams);
        assertEquals(-100, p.capability);
        assertEquals(Integer.valueOf(0), p.uartPassPort);
        assertFalse(p.isGbDevice());
        assertFalse(p.isUpdateAvailable());
        // Without version keys, newVersion defaults to 0.0.0 and no update is flagged.
        assertEquals("0.0.0", p.newVersion);
    }

    @Test
    public void aMissingRequiredKeyLeavesTheRestAtDefaults() {
        // Renaming hardware removes a required key; ssid is still set, while firmware, the device
        // name and the internet flag keep their defaults.
        DeviceProperty p = DeviceProperty.fromJson(STATUS.replace("\"hardware\"", "\"hw\""));
        assertEquals("SoundBox_0F54", p.ssid); // read before the missing key
        assertEquals("", p.firmware);
        assertEquals("", p.deviceName);
        assertFalse(p.isInternetOn());
    }
}
