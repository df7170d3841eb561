package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.a.a.f;

import java.util.zip.Adler32;

public class b {
	/**
	 * Once non-null, this stays for the life of the process; b(Context) never replaces it.
	 */
	private static a a;
	static final Object d = new Object();

	// Adler-32 checksum over the concatenated device info fields; 0 when there is nothing to hash
	static long a(a deviceInfo) {
		if (deviceInfo != null) {
			// There are no separators, so different field values can join into the same string and
			// give the same checksum. A null field appears as "null".
			String joined = String.format("%s%s%s%s%s", new Object[]{deviceInfo.getUtdid(), deviceInfo.getDeviceId(), Long.valueOf(deviceInfo.a()), deviceInfo.getImsi(), deviceInfo.getImei()});
			if (!f.isEmpty(joined)) {
				Adler32 adler = new Adler32();
				adler.reset();
				// getBytes uses the platform default charset, so the checksum depends on it for
				// non-ASCII fields.
				adler.update(joined.getBytes());
				return adler.getValue();
			}
		}

		return 0L;
	}

	/**
	 * Builds a fresh device record under the d lock. Returns null when the context is null or
	 * c gives an empty value.
	 */
	private static a a(Context context) {
		a deviceInfo = null;
		if (context != null) {
			// b(Context) holds the class monitor and then takes d, always in that order.
			synchronized(d) {
				String value = c.a(context).getValue();
				if (!f.isEmpty(value)) {
					// Only one trailing newline is dropped, so "abc\n\n" becomes "abc\n".
					if (value.endsWith("\n")) {
						value = value.substring(0, value.length() - 1);
					}

					deviceInfo = new a();
					// The clock is read once, so the stored time and the time that is hashed are
					// the same value.
					long currentTimeMillis = System.currentTimeMillis();
					String imei = com.ta.utdid2.a.a.d.getImei(context);
					String imsi = com.ta.utdid2.a.a.d.getImsi(context);
					// The IMEI is stored through both b(String) and setImei.
					deviceInfo.b(imei);
					deviceInfo.setImei(imei);
					deviceInfo.b(currentTimeMillis);
					deviceInfo.setImsi(imsi);
					deviceInfo.c(value);
					// The checksum is taken last, once the IMEI, IMSI, time and value are all set,
					// because a(a) hashes those fields.
					deviceInfo.a(a(deviceInfo));
				}
			}
		}

		return deviceInfo;
	}

	/**
	 * The first non-null result is cached for the process. A null result is not cached, so a later
	 * call with a valid context tries again.
	 */
	public static synchronized a b(Context context) {
		// The method is synchronized on the class, so two threads never build the record at the
		// same time.
		if (a != null) {
			return a;
		} else {
			if (context != null) {
				a = a(context);
			}

			return a;
		}
	}
}
