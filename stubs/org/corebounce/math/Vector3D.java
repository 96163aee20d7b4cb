// Stand-in for the host's class of the same name: a vector of three doubles.
package org.corebounce.math;

public class Vector3D {
	public final double x, y, z;

	public Vector3D(double[] xyz) {
		x = xyz[0];
		y = xyz[1];
		z = xyz[2];
	}
}
