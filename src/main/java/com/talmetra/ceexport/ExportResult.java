package com.talmetra.ceexport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use <code>accumulatedStatus</code> to indicate an error/warning, etc.
 *
 */
public class ExportResult {
	
	/**
	 * The first non-OK status sticks for the lifetime of this result.
	 */
	int accumulatedStatus = IExportStatus.STATUS_OK;
	List<FileRecord> fileRecords = new ArrayList<FileRecord>();	
	Map<String, List<IReportRow>> reports = new HashMap<String, List<IReportRow>>(); // stores summaries

	public ExportResult() {
		
	}

	/**
	 * @param status one of the states from {@link IExportStatus}
	 */
	public ExportResult(int status) {
		this.accumulatedStatus = status;
	}
	
	/**
	 * @return the collected data
	 */
	public final List<FileRecord> getFiles() {
		return fileRecords;
	}

	/**
	 * @param status one of IExportStatus.Status
	 */
	public void updateStatus(int status) {
		// Once the status is not OK, later statuses are ignored, so the first reported problem is
		// kept.
		if (accumulatedStatus == IExportStatus.STATUS_OK) {
			accumulatedStatus = status;
		}
	}

	/**
	 * Sets any error state present in fileRecords
	 */
	public void updateStatusFromFileRecords() {
		// Records are scanned only while the status is still OK. The first ERROR record sets
		// STATUS_ERROR.
		if (accumulatedStatus != IExportStatus.STATUS_OK) return;

		for (FileRecord fr : fileRecords) {
			if (fr.status == FileRecord.FileStatus.ERROR) {
				accumulatedStatus = IExportStatus.STATUS_ERROR;
				return;	
			} 
		}
	}
	
	/**
	 * @return true in case exporet was successful
	 */
	public boolean isSuccessful() {
		return (accumulatedStatus == IExportStatus.STATUS_OK);
	}
	
	/**
	 * @param fr the array of files to add to our file records.
	 */
	public void add (FileRecord []fr) {
		fileRecords.addAll(Arrays.asList(fr));
	}
	
	/**
	 * @param key used as header for the column
	 * @param reportRows
	 */
	public void add(String key, List<IReportRow> reportRows) {
		// Rows for a key that already exists are appended to its list.
		List<IReportRow> rows = reports.get(key);
		if (rows == null) {
			rows =  new ArrayList<IReportRow>();
			reports.put(key, rows);
		}
		rows.addAll(reportRows);
	}
	
	/**
	 * @param key the column header to search the rows for
	 * @return list of rows previously added under that key or null if nothing
	 */
	public List<IReportRow> findReportSummaries(String key) {
		return reports.get(key);
	}
	
	
	/**
	 * @param another Append to us an existing data set from another object. We will update the status accordingly.
	 */
	public void append(ExportResult another) {
		updateStatus(another.accumulatedStatus);
		fileRecords.addAll(another.fileRecords);
		// For a key present in both results, the other's rows are appended to this result's list.
		another.reports.forEach(this::add);
	}	
}
