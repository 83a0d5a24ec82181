/*
 * Replaces only getCaptureSizeRange, reporting 128 to 1024; in tests that use this shadow, every
 * other Visualizer call keeps ShadowVisualizer's behaviour.
 */
package com.quametra;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The host's Visualizer, to which Robolectric gives no capture sizes: here those of a device.
 */
@Implements(Visualizer.class)
public class DeviceVisualizer extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[] {128, 1024};
    }
}
