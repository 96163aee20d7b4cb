/*
 * A report row gives one value per column and a key. ExportResult collects lists of rows under a
 * string key. ReportColumn fixes each column's value type, its two header texts and its display
 * width. Its header texts are resolved through I18N once, when the enum initializes, so a later
 * locale change does not alter them.
 */
package com.talmetra.ceexport;

import org.corebounce.util.ClassUtilities;

public interface IReportRow {

	/**
	 * Columns we offer for our standard report.
	 * 
	 */
	public static enum ReportColumn {
		Report 			(ClassUtilities.CLS_String, I18N.REPORT.value(), I18N.REPORT.value()),
		N				(ClassUtilities.CLS_Integer, I18N.NUMBER_SHORT.value(), I18N.NUMBER_SHORT.value()),
		/** Percentage of total, i.e. [0..1] */
		PercentTotal	(ClassUtilities.CLS_Double,  I18N.PERCENT_SHORT.value(), I18N.PERCENT_SHORT.value()),
		Sum				(ClassUtilities.CLS_Double,  I18N.SUM.value(), I18N.SUM.value()),
		Percent			(ClassUtilities.CLS_Double,  I18N.PERCENT_SHORT.value(), I18N.PERCENT_SHORT.value()),
		Avg				(ClassUtilities.CLS_Double,  I18N.AVERAGE_SHORT.value(), I18N.AVERAGE_PER_MODEL_SHORT.value()),
		Min				(ClassUtilities.CLS_Double,  I18N.MINIMUM_SHORT.value(), I18N.MINIMUM_PER_MODEL_SHORT.value()),
		Max				(ClassUtilities.CLS_Double,  I18N.MAXIMUM_SHORT.value(), I18N.MAXIMUM_PER_MODEL_SHORT.value()),
		NaNs			(ClassUtilities.CLS_Integer, I18N.NOT_A_NUMBERS_SHORT.value(), I18N.NOT_A_NUMBERS_SHORT.value());

		private Class<?> type;
		private String single;
		private String multi;

		/**
		 * single is the header text when this is the only column, and multi is used otherwise.
		 * Avg, Min and Max switch to their per-model texts for multi.
		 */
		ReportColumn(Class<?> type, String single, String multi) {
			this.type = type;
			this.single = single;
			this.multi = multi;
		}

		/**
		 * @return the header text when this is the only column
		 */
		public String getSingle() {
			return single;
		}

		/**
		 * @return the header
		 */
		public String getMulti() {
			return multi;
		}

		/**
		 * @return the width
		 */
		public int getWidth() {
			// The header check runs before the type checks. A column whose single header equals
			// "%" gets 45 whatever its type. Otherwise Integer columns get 45 and Double columns
			// get 75, so Avg gets 75, and the String column Report gets 150.
			if ("%".equals(single)) return 45;
			if (type == ClassUtilities.CLS_Integer) return 45;
			if (type == ClassUtilities.CLS_Double) 	return 75;
			return 150;

		}
		/**
		 * @return the type of the field
		 */
		public Class<?> getType() {			
			return type;
		}

		private static ReportColumn[] cache;
		/**
		 * @return the values without new actions.
		 */
		public final static ReportColumn[] valuesro() {
			// values() returns a new array on each call, while this returns one shared array.
			// Callers must not modify it.
			if (cache == null) {
				cache = ReportColumn.values();
			}
			return cache;
		}
	};


	public Object getField(ReportColumn column);

	String getKey();
}
