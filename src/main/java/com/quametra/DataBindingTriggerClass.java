package com.quametra;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class for the data binding annotation processor.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
