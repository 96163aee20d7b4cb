package com.talmetra.ceexport;

import org.corebounce.caf.I18Ncaf;

/**
 * Terrain export is a set of options that must be supported by different export formats.
 * 
 */
public interface ITerrainExportSupport {

	enum ETerrainMode {
		TERRAIN_ALL_VISIBLE(I18N.EXPORT_ALL_VISIBLE_TERRAIN_LAYERS),
		TERRAIN_ALL_SELECTED (I18N.EXPORT_ALL_SELECTED_TERRAIN_LAYERS), 
		TERRAIN_ALL(I18N.EXPORT_ALL_TERRAIN_LAYERS),
		TERRAIN_NONE(I18N.DO_NOT_EXPORT_ANY_TERRAIN_LAYERS), 
		;

		private final String desc;
		private final String ldesc;
		
		/**
		 * @param label language specific label
		 */
		ETerrainMode(I18N label) {
			// Two texts are kept and both are fixed when the enum loads: toString returns the
			// I18Ncaf one, toLocalizedString the bundle lookup.
			desc = I18Ncaf.value(label);
			ldesc = label.value();
		}

		/**
		 * toString does not return the constant name; use name() where the constant name is
		 * needed.
		 */
		@Override
		public String toString() {
			return desc;
		}
		
		/**
		 * return a localized string for this enum
		 * @return string 
		 */
		public String toLocalizedString() {
			return ldesc;
		}
	}

	/**
	 * 
	 * selects what terrain layer to export.
	 * @return mode
	 */
	public ETerrainMode getTerrainMode();

	/**
	 * Use the terrain simplification algorithm.
	 * @return export flag
	 */
	public boolean doSimplifyTerrain();

	/**
	 * Maximum terrain resolution (U).
	 * @return resolution
	 */
	public int getTerrainResolutionU();

	/**
	 * Maximum terrain resulution (V).
	 * @return resolution
	 */
	public int getTerrainResolutionV();
}
