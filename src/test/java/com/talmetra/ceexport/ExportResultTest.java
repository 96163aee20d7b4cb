/*
 * Unit tests for ExportResult and for unwrapping native file records. They cover how statuses
 * accumulate, how a failed file record fails a result, and how report rows gather by key and merge
 * through append. They also check how the wrapper's flat per-shape arrays turn into FileRecord and
 * ShapeRecord values, and how its status maps to a file status.
 */
package com.talmetra.ceexport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.talmetra.ceexport.FileRecord.ShapeRecord;

public class ExportResultTest {

	/**
	 * Each call makes a distinct row that answers the given text for every column and as its key,
	 * so list comparisons can tell the rows apart.
	 */
	private static IReportRow row(String key) {
		return new IReportRow() {
			@Override
			public Object getField(ReportColumn column) {
				return key;
			}

			@Override
			public String getKey() {
				return key;
			}
		};
	}

	@Test
	public void firstProblemStatusIsKept() {
		ExportResult result = new ExportResult();
		result.updateStatus(IExportStatus.STATUS_OK);
		assertTrue(result.isSuccessful());
		// 7 is the first status other than OK, and it stays: neither the later ERROR nor the OK
		// replaces it.
		result.updateStatus(7);
		result.updateStatus(IExportStatus.STATUS_ERROR);
		result.updateStatus(IExportStatus.STATUS_OK);
		assertFalse(result.isSuccessful());
		assertEquals(7, result.accumulatedStatus);
	}

	@Test
	public void errorRecordFailsTheResult() {
		ExportResult result = new ExportResult();
		// A freshly made FileRecord counts as successful.
		result.add(new FileRecord[] { new FileRecord() });
		result.updateStatusFromFileRecords();
		assertTrue(result.isSuccessful());

		FileRecord failed = new FileRecord();
		failed.status = FileRecord.FileStatus.ERROR;
		// add appends, so the result then holds both records, and the one ERROR record among them
		// turns the result into STATUS_ERROR.
		result.add(new FileRecord[] { failed });
		result.updateStatusFromFileRecords();
		assertEquals(IExportStatus.STATUS_ERROR, result.accumulatedStatus);
		assertEquals(2, result.getFiles().size());
	}

	@Test
	public void reportsAreGatheredAndAppended() {
		IReportRow a = row("a"), b = row("b"), c = row("c");
		ExportResult result = new ExportResult();
		result.add("Shapes", List.of(a));
		// Rows added under an existing key are appended to that key's list.
		result.add("Shapes", List.of(b));
		assertEquals(List.of(a, b), result.findReportSummaries("Shapes"));
		assertNull(result.findReportSummaries("Other"));

		ExportResult other = new ExportResult(IExportStatus.STATUS_ERROR);
		other.add(new FileRecord[] { new FileRecord() });
		other.add("Other", List.of(c));
		other.add("Shapes", List.of(c));
		// append carries over the other result's error status, files and reports. It extends the
		// lists of shared keys and creates lists for new keys, and the other result's own lists
		// stay as they were.
		result.append(other);
		assertFalse(result.isSuccessful());
		assertEquals(1, result.getFiles().size());
		assertEquals(List.of(a, b, c), result.findReportSummaries("Shapes"));
		assertEquals(List.of(c), other.findReportSummaries("Shapes"));
		assertEquals(List.of(c), result.findReportSummaries("Other"));
	}

	@Test
	public void nativeRecordsUnwrapShapeByShape() {
		// Vectors take three floats per shape and bounds take six, so shape 1's vector slots are 3
		// to 5 and its bounds 6 to 11.
		NativeFileRecordWrapper wrapper = NativeFileRecordWrapper.createWrapper(2);
		wrapper.path = "/out";
		wrapper.baseName = "scene";
		wrapper.ext = ".obj";
		wrapper.shapeNames[0] = "Lot 0";
		wrapper.shapeNames[1] = "Lot 1";
		wrapper.materialNames[0] = "brick;glass";
		wrapper.materialNames[1] = "roof";
		wrapper.shapeOIDs[0] = "oid0";
		wrapper.shapeOIDs[1] = "oid1";
		wrapper.shapeKeys[1] = 11;
		// Index 5 is z of shape 1, just as 3 is its x and 4 its y in the next lines.
		wrapper.wcLocalOffsets[5] = 3;
		wrapper.shapeTranslations[3] = 4;
		wrapper.shapeRotations[4] = 90;
		wrapper.shapeScalings[5] = 2;
		for (int i = 0; i < 6; i++) {
			wrapper.shapeBounds[6 + i] = i;
		}
		// A shape status is stored as the enum's ordinal.
		wrapper.shapeStatuses[1] = ShapeRecord.ShapeStatus.SS_FAILED.ordinal();

		FileRecord[] records = NativeFileRecordWrapper.unwrap(new NativeFileRecordWrapper[] { wrapper });
		assertEquals(1, records.length);
		FileRecord file = records[0];
		assertEquals("scene.obj", file.getFileName());
		assertEquals("/out", file.path);
		// The file stays successful though shape 1 failed, so shape statuses do not decide the
		// file's status.
		assertTrue(file.isSuccessful());
		// Material names split at the semicolon. Shape 0, whose vectors and bounds were never set,
		// keeps zeros there.
		assertArrayEquals(new String[] { "brick", "glass" }, file.shapes[0].materialNames);
		assertEquals(0f, file.shapes[0].shapeTranslation.x, 0);
		assertArrayEquals(new float[6], file.shapes[0].bounds.ext, 0);

		ShapeRecord shape = file.shapes[1];
		assertEquals("Lot 1", shape.shapeName);
		assertArrayEquals(new String[] { "roof" }, shape.materialNames);
		assertEquals("oid1", shape.OID);
		assertEquals(11, shape.key);
		assertEquals(3, shape.wcLocalOffset.z, 0);
		assertEquals(4f, shape.shapeTranslation.x, 0);
		assertEquals(90f, shape.shapeRotation.y, 0);
		assertEquals(2f, shape.shapeScale.z, 0);
		assertArrayEquals(new float[] { 0, 1, 2, 3, 4, 5 }, shape.bounds.ext, 0);
		assertEquals(ShapeRecord.ShapeStatus.SS_FAILED.ordinal(), shape.status);
	}

	@Test
	public void nativeStatusMapsToFileStatus() {
		// Even a wrapper for zero shapes unwraps to one file record.
		NativeFileRecordWrapper wrapper = NativeFileRecordWrapper.createWrapper(0);
		wrapper.status = 1;
		assertFalse(NativeFileRecordWrapper.unwrap(new NativeFileRecordWrapper[] { wrapper })[0].isSuccessful());
		wrapper.status = 2;
		// Status 1 gives an unsuccessful file, while 2 has no file status in the mapping, and
		// unwrap throws.
		assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> NativeFileRecordWrapper.unwrap(new NativeFileRecordWrapper[] { wrapper }));
	}
}
