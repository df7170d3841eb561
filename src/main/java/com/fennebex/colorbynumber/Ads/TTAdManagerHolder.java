/*
 * Declares a class with no fields or methods.
 */
package com.fennebex.colorbynumber.Ads;

public class TTAdManagerHolder {

}
