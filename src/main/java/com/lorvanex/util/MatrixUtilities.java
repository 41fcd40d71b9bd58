/*
 * Builds and combines 4x4 transforms in flat float arrays: helpers fill identity, translation,
 * scale and rotation matrices into arrays the caller owns, multiplyMatrix chains them, and the
 * bind builders compose scale, rotation and translation, or their inverse, from fresh temporary
 * arrays. Every routine writes into the array it is given and throws a plain Exception on a size
 * mismatch, an aliased output, or a zero axis or scale. Rotations given as an axis and as Euler
 * angles both end in the same private builders, so both public forms give matching bind and
 * inverse matrices.
 */
package com.lorvanex.util;

import com.lorvanex.j2se.Log;

/**
 * Matrices are float arrays in row-major order; a 4x4 matrix is float[16]. Points are row vectors
 * multiplied on the left (p' = p * M), so a transform M then N is M * N and a translation sits in
 * elements 12, 13 and 14. Angles are in degrees and rotations turn counter-clockwise about their
 * axis, as glRotatef does.
 */
public class MatrixUtilities {

	/**
	 * result = a * b, with a of aRows x aCols and b of bRows x bCols; result gets aRows x bCols.
	 * result must not be a or b.
	 */
	public static void multiplyMatrix(float[] a, int aRows, int aCols, float[] b, int bRows, int bCols,
			float[] result) throws Exception
	{
		// Inner dimensions must agree: a 1x4 row vector times a 4x4 matrix is fine and gives a 1x4
		// result, while a 4x4 times a 3x3 throws before anything is written.
		if (aCols != bRows) {
			throw new Exception("Incompatible sizes: aCols=" + aCols + ", bRows=" + bRows);
		}
		// Arrays may be longer than their matrices; only the leading rows * cols entries are read
		// or written.
		if (a.length < aRows * aCols || b.length < bRows * bCols || result.length < aRows * bCols) {
			throw new Exception("Array too small");
		}
		// Each output cell is written while later cells still read their inputs, so a shared array
		// would mix already-written values into the sums.
		if (result == a || result == b) {
			throw new Exception("result cannot be an input");
		}

		for (int r = 0; r < aRows; r++) {
			for (int c = 0; c < bCols; c++) {
				float sum = 0;
				for (int k = 0; k < aCols; k++) {
					// Row r of a dotted with column c of b; with the 4x4 identity as a, the result
					// equals b entry for entry.
					sum += a[r * aCols + k] * b[k * bCols + c];
				}
				result[r * bCols + c] = sum;
			}
		}
	}

	public static void getIdentityMatrix(float[] matrix, int size) throws Exception {
		if (matrix.length < size * size) {
			throw new Exception("Array too small");
		}
		for (int r = 0; r < size; r++) {
			for (int c = 0; c < size; c++) {
				// Only the leading size * size entries are set; any further entries of a larger
				// array keep their old values.
				matrix[r * size + c] = r == c ? 1 : 0;
			}
		}
	}

	public static void copyArrays(float[] source, float[] destination) throws Exception {
		if (destination.length < source.length) {
			throw new Exception("Array too small");
		}
		// Copies source.length values; a longer destination keeps its tail.
		System.arraycopy(source, 0, destination, 0, source.length);
	}

	public static void getTranslateMatrix(float[] matrix, float x, float y, float z) throws Exception {
		getIdentityMatrix(matrix, 4);
		// Row 3 adds the translation: the point (1, 2, 3, 1) times a translation by (10, 0, 0)
		// gives (11, 2, 3, 1).
		matrix[12] = x;
		matrix[13] = y;
		matrix[14] = z;
	}

	public static void getScaleMatrix(float[] matrix, float x, float y, float z) throws Exception {
		getIdentityMatrix(matrix, 4);
		// The diagonal elements 0, 5 and 10 scale x, y and z; element 15 stays 1.
		matrix[0] = x;
		matrix[5] = y;
		matrix[10] = z;
	}

	/**
	 * Rotation of angle degrees about the axis (x, y, z) through the origin. The axis need not be
	 * unit length but must not be zero. Example: 90 about (0,0,1) takes (1,0,0) to (0,1,0).
	 */
	public static void getRotationMatrix(float angle, float x, float y, float z, float[] matrix) throws Exception {
		// The axis is normalised first, so (0, 0, 5) gives the same matrix as (0, 0, 1); a zero
		// axis would divide by zero and is refused.
		final double magnitude = Math.sqrt(x * x + y * y + z * z);
		if (magnitude == 0) {
			throw new Exception("Axis cannot be zero");
		}
		final double i = x / magnitude;
		final double j = y / magnitude;
		final double k = z / magnitude;
		final double radians = Math.toRadians(angle);
		final double c = Math.cos(radians);
		final double s = Math.sin(radians);
		// c, s and t are the terms of the axis-angle rotation formula; at 0 degrees c = 1 and s =
		// t = 0, which leaves the identity.
		final double t = 1 - c;

		// Identity first so the fourth row and column stay 0, 0, 0, 1, because only the upper 3x3
		// is set below.
		getIdentityMatrix(matrix, 4);
		// The transpose of the column-vector rotation, since points multiply on the left.
		matrix[0] = (float) (t * i * i + c);
		matrix[1] = (float) (t * i * j + s * k);
		matrix[2] = (float) (t * i * k - s * j);
		matrix[4] = (float) (t * i * j - s * k);
		matrix[5] = (float) (t * j * j + c);
		matrix[6] = (float) (t * j * k + s * i);
		matrix[8] = (float) (t * i * k + s * j);
		matrix[9] = (float) (t * j * k - s * i);
		matrix[10] = (float) (t * k * k + c);
	}

	public static void getRotatXMatrix(float[] matrix, float angle) throws Exception {
		// These take the matrix first and the angle second, the reverse of getRotationMatrix.
		getRotationMatrix(angle, 1, 0, 0, matrix);
	}

	public static void getRotatYMatrix(float[] matrix, float angle) throws Exception {
		getRotationMatrix(angle, 0, 1, 0, matrix);
	}

	/**
	 * Copies a rows x cols row-major matrix into destination in column-major order, that is
	 * destination[c * rows + r] = source[r * cols + c].
	 */
	public static void copyRowMajorIntoColumnMajorArray(float[] source, int rows, int cols, float[] destination)
			throws Exception
	{
		if (source.length < rows * cols || destination.length < rows * cols) {
			throw new Exception("Array too small");
		}
		if (source == destination) {
			throw new Exception("destination cannot be source");
		}
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// For a square matrix this is the transpose, which the inverse builder uses to
				// undo a rotation; a 2x3 source [a b c; d e f] becomes a d b e c f.
				destination[c * rows + r] = source[r * cols + c];
			}
		}
	}

	/**
	 * Bind matrix of a bone: scale, then rotate by angle degrees about (i, j, k), then translate
	 * to (x, y, z). It maps the bone's local points into its parent's space.
	 */
	public static void buildBindMatrix(float[] matrix, float x, float y, float z, float angle, float i, float j,
			float k, float xScale, float yScale, float zScale) throws Exception
	{
		// The rotation gets its own temporary array because the shared builder multiplies it and
		// must not write into an input.
		final float[] rotation = new float[16];
		getRotationMatrix(angle, i, j, k, rotation);
		buildBindMatrix(matrix, x, y, z, rotation, xScale, yScale, zScale);
	}

	/**
	 * As above with the rotation given as Euler angles in degrees, applied about X, then Y, then
	 * Z.
	 */
	public static void buildBindMatrix(float[] matrix, float x, float y, float z, float xAngle, float yAngle,
			float zAngle, float xScale, float yScale, float zScale) throws Exception
	{
		buildBindMatrix(matrix, x, y, z, getEulerRotationMatrix(xAngle, yAngle, zAngle), xScale, yScale, zScale);
	}

	/**
	 * Inverse of buildBindMatrix: translate by (-x, -y, -z), rotate back, then scale by the
	 * reciprocal scales. No scale may be zero.
	 */
	public static void buildBindMatrixInverse(float[] matrix, float x, float y, float z, float angle, float i,
			float j, float k, float xScale, float yScale, float zScale) throws Exception
	{
		final float[] rotation = new float[16];
		getRotationMatrix(angle, i, j, k, rotation);
		buildBindMatrixInverse(matrix, x, y, z, rotation, xScale, yScale, zScale);
	}

	public static void buildBindMatrixInverse(float[] matrix, float x, float y, float z, float xAngle,
			float yAngle, float zAngle, float xScale, float yScale, float zScale) throws Exception
	{
		buildBindMatrixInverse(matrix, x, y, z, getEulerRotationMatrix(xAngle, yAngle, zAngle), xScale, yScale,
				zScale);
	}

	/**
	 * Rx * Ry * Rz, so a point turns about X first.
	 */
	private static float[] getEulerRotationMatrix(float xAngle, float yAngle, float zAngle) throws Exception {
		// Five separate arrays because multiplyMatrix refuses to write into either of its inputs.
		final float[] rx = new float[16];
		final float[] ry = new float[16];
		final float[] rz = new float[16];
		final float[] rxy = new float[16];
		final float[] rotation = new float[16];
		getRotationMatrix(xAngle, 1, 0, 0, rx);
		getRotationMatrix(yAngle, 0, 1, 0, ry);
		getRotationMatrix(zAngle, 0, 0, 1, rz);
		multiplyMatrix(rx, 4, 4, ry, 4, 4, rxy);
		multiplyMatrix(rxy, 4, 4, rz, 4, 4, rotation);
		return rotation;
	}

	/**
	 * S * R * T.
	 */
	private static void buildBindMatrix(float[] matrix, float x, float y, float z, float[] rotation, float xScale,
			float yScale, float zScale) throws Exception
	{
		final float[] scale = new float[16];
		final float[] translate = new float[16];
		final float[] scaleRotation = new float[16];
		getScaleMatrix(scale, xScale, yScale, zScale);
		getTranslateMatrix(translate, x, y, z);
		// Scale, then rotation, then translation: with a zero-angle rotation, a scale of 2 and a
		// translation of (5, 0, 0), the point (1, 0, 0) goes to (2, 0, 0) and then to (7, 0, 0).
		multiplyMatrix(scale, 4, 4, rotation, 4, 4, scaleRotation);
		multiplyMatrix(scaleRotation, 4, 4, translate, 4, 4, matrix);
	}

	/**
	 * T^-1 * R^-1 * S^-1, where R^-1 is the transpose of the rotation.
	 */
	private static void buildBindMatrixInverse(float[] matrix, float x, float y, float z, float[] rotation,
			float xScale, float yScale, float zScale) throws Exception
	{
		// Checked before any work, since each scale becomes its reciprocal below.
		if (xScale == 0 || yScale == 0 || zScale == 0) {
			throw new Exception("Scale cannot be zero");
		}
		final float[] inverseRotation = new float[16];
		final float[] scale = new float[16];
		final float[] translate = new float[16];
		final float[] translateRotation = new float[16];
		// The transpose inverts the rotation only because a rotation matrix is orthonormal, which
		// holds for both the axis-angle and the Euler product passed in here.
		copyRowMajorIntoColumnMajorArray(rotation, 4, 4, inverseRotation);
		getScaleMatrix(scale, 1 / xScale, 1 / yScale, 1 / zScale);
		getTranslateMatrix(translate, -x, -y, -z);
		multiplyMatrix(translate, 4, 4, inverseRotation, 4, 4, translateRotation);
		// Undoing the example above: (7, 0, 0) translated by (-5, 0, 0) gives (2, 0, 0), the
		// zero-angle rotation leaves it, and scaling by 1/2 gives back (1, 0, 0).
		multiplyMatrix(translateRotation, 4, 4, scale, 4, 4, matrix);
	}

	/**
	 * One line per row, values separated by ", ".
	 */
	public static String getMatrixString(float[] matrix, int rows, int cols) throws Exception {
		// Every row, the last included, ends with a newline: the 2x2 identity gives 1.0, 0.0 then
		// a newline, then 0.0, 1.0 then a newline.
		final StringBuffer buffer = new StringBuffer();
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (c > 0) {
					buffer.append(", ");
				}
				buffer.append(matrix[r * cols + c]);
			}
			buffer.append('\n');
		}
		return buffer.toString();
	}

	public static void printMatrix(float[] matrix, int rows, int cols) throws Exception {
		// Formats with getMatrixString and hands the text to Log.printDebugMsg.
		Log.printDebugMsg(getMatrixString(matrix, rows, cols));
	}
}
