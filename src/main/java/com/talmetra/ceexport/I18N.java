/*
 * Each constant is a message key looked up by its exact name. The bundle is loaded once when the
 * class initializes. If the bundle fails to load or lacks a key, both value methods fall back to
 * I18Ncaf.flagText of the constant name.
 */
package com.talmetra.ceexport;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.corebounce.caf.I18Ncaf;

/**
 * I18N support for common file export messages
 */
public enum I18N {

	//ExportSetting.js
	EXPORT_ALL_VISIBLE_TERRAIN_LAYERS,
	EXPORT_ALL_TERRAIN_LAYERS,
	DO_NOT_EXPORT_ANY_TERRAIN_LAYERS,
	EXPORT_ALL_SELECTED_TERRAIN_LAYERS, 
	
	//ExportPreset
	GRAPH_EXPORT,
	SHAPE_EXPORT,
	TERRAIN_EXPORT,
	MODEL_EXPORT,
	SHAPE_AND_GRAPH_EXPORT,
	
	//ExportSelection
	size_size_1_OBJECT_OBJECTS,
	_OBJECT,
	_OBJECTS,
	
	//Report Columns
	REPORT,
	NUMBER_SHORT,
	SUM,
	PERCENT_SHORT,
	AVERAGE_SHORT,
	MINIMUM_SHORT,
	MAXIMUM_SHORT,	
	NOT_A_NUMBERS_SHORT,
	AVERAGE_PER_MODEL_SHORT,
	MINIMUM_PER_MODEL_SHORT,
	MAXIMUM_PER_MODEL_SHORT,
	
	/**
	 * Renaming a constant changes its lookup key, because value() looks entries up by the constant
	 * name.
	 */
	;
	
	private static final ResourceBundle RESOURCE_BUNDLE;
	static {
		RESOURCE_BUNDLE = getBundle();
	}

	static ResourceBundle getBundle() {
		try {
			// The custom Control only prefixes the standard bundle name. For locale de it turns
			// I18N_de into /OSGI-INF/l10n/I18N_de.
			return ResourceBundle.getBundle("I18N", Locale.getDefault(), new ResourceBundle.Control()
			{
				@Override
				public String toBundleName(String baseName, Locale locale) {
					String b = super.toBundleName(baseName, locale);
					return "/OSGI-INF/l10n/" + b;
				}
			});
		} catch (Throwable e) 
		{
			e.printStackTrace();
			// ignore, will use default values
		}
		// A null bundle is the signal that value() checks before each lookup.
		return null;
	}

	public String value() {
		if (RESOURCE_BUNDLE != null &&  RESOURCE_BUNDLE.containsKey(this.toString()))
			return RESOURCE_BUNDLE.getString(this.toString());
		return I18Ncaf.flagText(this.toString());
	}

	/**
	 * get localized message
	 * @param parameters
	 * @return localized message with parameters  
	 */
	public String value(Object ...parameters) {
		// The parameters are applied only to a bundle pattern. The fallback text never includes
		// them.
		if (RESOURCE_BUNDLE != null &&  RESOURCE_BUNDLE.containsKey(this.toString()))
			return MessageFormat.format(RESOURCE_BUNDLE.getString(this.toString()), parameters);
		return I18Ncaf.flagText(this.toString());
	}
}
