package com.talmetra.ceexport;

/**
 * Marker interface for preset buttons.
 * 
 */
public interface IPresetButtons {
}
