package com.talmetra.ceexport;

import com.esri.cgac.AbstractCodecInfo;

import org.corebounce.util.ClassUtilities;
import org.eclipse.jface.wizard.Wizard;

public interface IExportFormatsPage extends IExportSettingsBasePage {
	public enum Type {
		/**
		 * Descriptions are resolved once when Type loads, using the locale in effect at that time.
		 */
		GRAPH("graph", I18N.GRAPH_EXPORT.value(), "com.talmetra.cestreet.wizards.GraphExportWizard"),	
		INITIAL_SHAPES("shape", I18N.SHAPE_EXPORT.value(), "com.talmetra.ceshape.wizards.ShapeExportWizard"),
		TERRAIN("terrain", I18N.TERRAIN_EXPORT.value(), "com.talmetra.ceattribute.wizards.TerrainExportWizard"),
		/**
		 * Shares the export name "shape" with INITIAL_SHAPES, so an export name alone does not
		 * identify a type.
		 */
		MODELS("shape", I18N.MODEL_EXPORT.value(), "com.talmetra.ceui.wizards.ModelExportWizard"),
		SHAPE_GRAPH("shape graph", I18N.SHAPE_AND_GRAPH_EXPORT.value(),"com.talmetra.cestreet.wizards.ShapeAndGraphExportWizard"),
		UNKNOWN("unknown", "", ""),
		;

		private String exportName;
		private String desc;
		private String wizardClass;

		Type(String exportName, String desc, String wizardClass) {
			this.exportName = exportName;
			this.desc = desc;
			this.wizardClass = wizardClass;
		}
		/**
		 * @return a readable description of the export
		 */
		public String getDescription() {
			return this.desc;
		}
		/**
		 * @return a machine string for the export
		 */
		public String getExportName() {
			return this.exportName;
		}

		/**
		 * @return a new instance of the wizard class of this type
		 * @throws InstantiationException
		 * @throws IllegalAccessException
		 * @throws ClassNotFoundException
		 */
		public Wizard newWizardInstance() throws InstantiationException, IllegalAccessException, ClassNotFoundException {
			// The class is loaded by name through the global class loader, so the wizard needs an
			// accessible no-argument constructor.
			return  (Wizard) ClassUtilities.getGlobalClassloader().loadClass(wizardClass).newInstance();
		}

		/**
		 * @param contentType to match type
		 * @return true in case of a match
		 */
		public boolean matches(AbstractCodecInfo.ContentType contentType) {
			// Only MODELS matches, and only for geometry or material content. UNKNOWN matches any
			// content type; all other types never match.
			if ((this == MODELS) && ((contentType == AbstractCodecInfo.ContentType.CT_GEOMETRY) || (contentType == AbstractCodecInfo.ContentType.CT_MATERIAL)))
				return true;
			
			if (this == UNKNOWN)
				return true;
			
			return false;
		}
	}
	/**
	 * @return the export type
	 */
	Type getType();
}
