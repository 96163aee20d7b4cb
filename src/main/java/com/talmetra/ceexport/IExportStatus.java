package com.talmetra.ceexport;

/**
 * Defines the return status of the export
 */
public interface IExportStatus {

	/**
	 * ExportResult treats any other value as unsuccessful.
	 */
	public static final int STATUS_OK = 0; 
	
	public static final int STATUS_ERROR = 1;    
}
