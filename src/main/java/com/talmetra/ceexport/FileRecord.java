package com.talmetra.ceexport;

import org.corebounce.lib3d2.C3DBoundingBox;
import org.corebounce.math.Vector3D;
import org.corebounce.math.Vector3Df;

public class FileRecord {
	public String         baseName;
	public String         path;
	public String         ext;
	public FileStatus     status = FileStatus.OK;
	public ShapeRecord[]  shapes;
	
	/**
	 * @return true in case the status is <code>OK</code>
	 */
	public final boolean isSuccessful() {
		return (status == FileStatus.OK);
	}

	/**
	 * @return the full file name of the describes record
	 */
	public final String getFileName() {
		// No separator is inserted, so ext carries its own dot when one is wanted, e.g. "scene" +
		// ".obj".
		return baseName + ext;
	}

	/**
	 * Simple holder for shape data.
	 */
	public static class ShapeRecord {	
		public static enum ShapeStatus {
			SS_OK,			//!< No error.
			SS_EMPTY,		//!< Empty triangle list.
			SS_FAILED,		//!< General error. Most likely caused by invalid shape data.
			SS_POINT,		//!< Flat Point
			SS_EDGE			//!< Flat Edge
		};
		public int            key;
		public Vector3D		  wcLocalOffset;
        public Vector3Df      shapeTranslation;
        public Vector3Df      shapeRotation;
        public Vector3Df      shapeScale;
        public C3DBoundingBox bounds;
        public String         shapeName;
		public String         materialNames[];
		public String         OID;
        public int            status;
	};
		
	/**
	 * Order matters: NativeFileRecordWrapper maps the native status by ordinal, 0 to OK and 1 to
	 * ERROR.
	 */
	enum FileStatus {
		OK, 
		ERROR, 
	}	
}
