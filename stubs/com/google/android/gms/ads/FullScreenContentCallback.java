/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.ads;

/**
 * Empty, unlike the public class with its show and dismiss callbacks.
 */
public abstract class FullScreenContentCallback {
}
