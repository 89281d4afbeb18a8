/*
 * Decodes a raw BLE scan record into iBeacon fields. The constructor runs four parsers that each
 * read fixed byte offsets of the same array and store the result in a public field. The record
 * must be at least 30 bytes long, since the last byte read is index 29, and a shorter array throws
 * ArrayIndexOutOfBoundsException from the constructor.
 */
package beacon.sightings;

import java.util.UUID;

import app.util.HashUtils;

/**
 * Advertisement data of a third-party iBeacon.
 *
 */
public final class IBeaconAdvertisementData {

    public UUID uuid;

    public int major;

    public int minor;

    public int measuredPower;

    /**
     * Instantiates a new Ibeacon advertisement data.
     *
     * @param scanRecord the scan record
     */
    public IBeaconAdvertisementData(byte[] scanRecord) {
        parseUuid(scanRecord);
        parseMajor(scanRecord);
        parseMinor(scanRecord);
        parseMeasuredPower(scanRecord);
    }

    public final void parseUuid(byte[] scanRecord) {
        byte[] uuidBytes = new byte[16];
        // Bytes 9 through 24 hold the 16 identifier bytes; their hex text must be 32 characters
        // long for the substring splits below.
        System.arraycopy(scanRecord, 9, uuidBytes, 0, 16);
        String uuidStr = HashUtils.toHex(uuidBytes);

        // Splits the 32 hex characters into the 8-4-4-4-12 groups that UUID.fromString expects.
        String uuidString = uuidStr.substring(0, 8) + "-" +
                uuidStr.substring(8, 12) + "-" +
                uuidStr.substring(12, 16) + "-" +
                uuidStr.substring(16, 20) + "-" +
                uuidStr.substring(20, 32);
        uuid = UUID.fromString(uuidString);
    }

    public final void parseMajor(byte[] scanRecord) {
        // Two bytes are read big-endian as hex text: 0x01, 0x02 gives "0102", which parses in base
        // 16 to 258, so the result ranges from 0 to 65535.
        byte[] majorBytes = new byte[]{scanRecord[25], scanRecord[26]};
        String majorString = HashUtils.toHex(majorBytes);
        this.major = Integer.parseInt(majorString, 16);
    }

    public final void parseMinor(byte[] scanRecord) {
        byte[] minorBytes = new byte[]{scanRecord[27], scanRecord[28]};
        String minorString = HashUtils.toHex(minorBytes);
        this.minor = Integer.parseInt(minorString, 16);
    }

    public final void parseMeasuredPower(byte[] scanRecord) {
        // A single byte parsed from hex is unsigned, so 0xC5 becomes 197 and the field ranges from
        // 0 to 255.
        byte[] measuredPowerBytes = new byte[]{scanRecord[29]};
        String measuredPowerString = HashUtils.toHex(measuredPowerBytes);
        this.measuredPower = Integer.parseInt(measuredPowerString, 16);
    }

    @Override
    public final String toString() {
        return "IBeaconAdvertisementData [uuid=" + this.uuid +
                ", major=" + this.major +
                ", minor=" + this.minor +
                ", measuredPower=" + this.measuredPower +
                "]";
    }
}
