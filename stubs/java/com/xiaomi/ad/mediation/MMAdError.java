// Stand-in for the Xiaomi ad mediation SDK's load/show error. The stand-in ads never fail, so none is made;
// the code only passes it on and prints it.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
