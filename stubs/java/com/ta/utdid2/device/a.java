// Stand-in for the UTDID SDK's device record (obfuscated com.ta.utdid2.device.a) that the fragment
// com.ta.utdid2.device.b builds: utdid, device id, IMEI, IMSI, creation time and checksum.
package com.ta.utdid2.device;

public class a {
    String utdid;
    String deviceId;
    String imei;
    String imsi;
    long createTimestamp;
    long checkSum;

    public String getUtdid() {
        return utdid;
    }

    /** Sets the utdid. */
    public void c(String utdid) {
        this.utdid = utdid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** Sets the device id. */
    public void b(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    /** The creation time in ms. */
    public long a() {
        return createTimestamp;
    }

    /** Sets the creation time in ms. */
    public void b(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    /** Sets the checksum. */
    public void a(long checkSum) {
        this.checkSum = checkSum;
    }
}
