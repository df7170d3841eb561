/*
 * Gives the shadowed telephony service a fixed device id and subscriber id, with the phone-state
 * permission granted. It then checks that the record returned for the app carries the value read
 * through c.a(app) and those ids. It also checks that its checksum equals an Adler-32 over them
 * and that a second call returns the same object.
 */
package com.ta.utdid2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.zip.Adler32;

/** The UTDID fragment: the device record with its Adler-32 checksum, built once and cached. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordTest {

    @Test
    public void recordCarriesChecksumAndIsCached() {
        Application app = RuntimeEnvironment.getApplication();
        // On Android, reading the device and subscriber ids needs this permission, so it is
        // granted before the record is first built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSubscriberId("460001234567890");

        a record = b.b(app);
        String utdid = c.a(app).getValue();
        assertEquals(utdid, record.getUtdid());
        assertEquals("356938035643809", record.getImei());
        assertEquals("356938035643809", record.getDeviceId());
        assertEquals("460001234567890", record.getImsi());
        Adler32 adler = new Adler32();
        // The expected checksum is recomputed over the five strings joined in exactly this order,
        // in the platform default charset. Any other order gives a different Adler-32 value.
        adler.update((utdid + record.getDeviceId() + record.a() + record.getImsi() + record.getImei()).getBytes());
        assertEquals(adler.getValue(), record.checkSum);
        // This must be the very same object, not an equal one.
        assertSame(record, b.b(app));
    }
}
