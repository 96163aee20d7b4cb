// Stand-in for the host's class of the same name: what an import or export codec carries.
package com.esri.cgac;

public abstract class AbstractCodecInfo {

	public enum ContentType {
		CT_GEOMETRY,
		CT_MATERIAL,
	}
}
