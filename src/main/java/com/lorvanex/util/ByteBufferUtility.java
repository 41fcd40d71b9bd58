/*
 * Reads comma-separated numbers, either from a named asset fetched as text through
 * AndroidUtilities.getStringForAsset or from a string passed in, and turns them into Java arrays
 * or direct NIO buffers in native byte order. It also converts arrays to and from such buffers.
 * Each loader splits the text on commas, may check the element count against an expected number,
 * then parses every element. The short and float buffer loaders have one full-parameter method
 * that the shorter overloads call. Every buffer is returned with its position reset to 0, so the
 * caller reads from the first value.
 */
package com.lorvanex.util;

import com.lorvanex.j2seandroid.AndroidUtilities;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class ByteBufferUtility {
	boolean printDebugValues = false;
	
	/**
	 * Strict form: the asset must hold exactly numValuesInCSVFile values, or an exception is
	 * thrown.
	 */
	public static ShortBuffer loadShortCSVFile(String csvFileName, int numValuesInCSVFile) throws Exception {
		return loadShortCSVFile(csvFileName, numValuesInCSVFile, null, true);
	}
	
	/**
	 * Lenient form: the expected count of 0 is ignored because checking is off, and the actual
	 * count comes back in numValuesRecovered[0].
	 */
	public static ShortBuffer loadShortCSVFile(String csvFileName, int[] numValuesRecovered) throws Exception {
		return loadShortCSVFile(csvFileName, 0, numValuesRecovered, false);
	}
	
	/**
	 * numValuesRecovered may be null, but when given it needs at least one slot; it is written
	 * before the count check, so it is filled even when the check then throws.
	 */
	public static ShortBuffer loadShortCSVFile(String csvFileName, int numValuesInCSVFile, int[] numValuesRecovered, boolean throwExceptionIfValuesNotEqual) throws Exception {
		//Get the String from the file
		String dataString = AndroidUtilities.getStringForAsset(csvFileName);
		// split drops trailing empty strings, so "1,2," gives 2 elements. An empty asset gives one
		// empty element, which then fails to parse.
		String[] elements = dataString.split(",");

		int numValuesWithinCSVFile = elements.length;
		if(numValuesRecovered != null) {
			numValuesRecovered[0] = numValuesWithinCSVFile;
		}

		if(numValuesWithinCSVFile != numValuesInCSVFile && throwExceptionIfValuesNotEqual) {
			throw new Exception("1:Expected number of values not found. expected=" + numValuesInCSVFile + ", found=" + numValuesWithinCSVFile + ", csvFileName=" + csvFileName);
		}
		short[] tempData = new short[numValuesWithinCSVFile];

		// Each short takes 2 bytes, so 3 values need a 6-byte buffer.
		ByteBuffer buffer = ByteBuffer.allocateDirect(tempData.length * 2);
		buffer.order(ByteOrder.nativeOrder());
		ShortBuffer shortBuffer = buffer.asShortBuffer();

		for (int i = 0; i < numValuesWithinCSVFile; i++) {
			String element = elements[i];
			// Integer.parseInt rejects surrounding spaces. The cast keeps only the low 16 bits, so
			// "70000" is stored as 4464.
			tempData[i] = (short)Integer.parseInt(element);
		}
		shortBuffer.put(tempData);
		// put advanced the position to the end; resetting it lets the caller read from the start.
		shortBuffer.position(0);

		return shortBuffer;
	}

	
	public static FloatBuffer loadFloatCSVFile(String csvFileName, int[] numValuesRecovered) throws Exception {
		return loadFloatCSVFile(csvFileName, 0, numValuesRecovered, false, null);
	}
	
	public static FloatBuffer loadFloatCSVFile(String csvFileName, int numValuesInCSVFile) throws Exception {
		return loadFloatCSVFile(csvFileName, numValuesInCSVFile, null, true, null);
	}

	public static FloatBuffer loadFloatCSVFile(String csvFileName, int numValuesInCSVFile, float[] floatValues) throws Exception {
		return loadFloatCSVFile(csvFileName, numValuesInCSVFile, null, true, floatValues);
	}
	
	/**
	 * floatValues, when given, is filled in place and also copied into the returned buffer, so the
	 * caller ends up with both. Its length must equal numValuesInCSVFile.
	 */
	public static FloatBuffer loadFloatCSVFile(String csvFileName, int numValuesInCSVFile, int[] numValuesRecovered, boolean throwExceptionIfValuesNotEqual, float[] floatValues) throws Exception {
		//Get the String from the file
		String dataString = AndroidUtilities.getStringForAsset(csvFileName);
		String[] elements = dataString.split(",");
		
		int numValuesWithinCSVFile = elements.length;
		if(numValuesRecovered != null) {
			numValuesRecovered[0] = numValuesWithinCSVFile;
		}
		
		if(numValuesWithinCSVFile != numValuesInCSVFile && throwExceptionIfValuesNotEqual) {
			throw new Exception("2:Expected number of values not found.");
		}

		if(floatValues == null) {
			floatValues = new float[numValuesWithinCSVFile];
		} else {
			// This compares against the expected count, not the parsed count; the two only agree
			// when the count check above is active.
			if(floatValues.length != numValuesInCSVFile) {
				throw new Exception("Invalid");
			}
		}
		
		
		// Each float takes 4 bytes.
		ByteBuffer buffer = ByteBuffer.allocateDirect(floatValues.length * 4);
		buffer.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = buffer.asFloatBuffer();
		
		for (int i = 0; i < numValuesWithinCSVFile; i++) {
			String element = elements[i];
			// Each value is parsed as a double and then narrowed to the nearest float, so "0.1"
			// loses precision.
			floatValues[i] = (float)Double.parseDouble(element);
		}
		floatBuffer.put(floatValues);
		floatBuffer.position(0);
	
		return floatBuffer;
	}


	/**
	 * Returns a plain array with no buffer; the element count must match exactly.
	 */
	public static float[] loadFloatCSVFileIntoArray(String csvFileName, int numValuesInCSVFile) throws Exception {
	//Get the String from the file
		String dataString = AndroidUtilities.getStringForAsset(csvFileName);
		String[] elements = dataString.split(",");

		int numValuesWithinCSVFile = elements.length;
		if(numValuesWithinCSVFile != numValuesInCSVFile) {
			throw new Exception("3:Expected number of values not found. size=" + numValuesWithinCSVFile + ", numValuesInFile=" + numValuesInCSVFile);
		}

		float[] floatValues = new float[numValuesWithinCSVFile];
		for (int i = 0; i < numValuesWithinCSVFile; i++) {
			String element = elements[i];
			floatValues[i] = (float)Double.parseDouble(element);
		}
	
		return floatValues;
	}
	
	/**
	 * Returns the split pieces unparsed and untrimmed after the count check.
	 */
	public static String[] loadStringCSVFileIntoArray(String csvFileName, int numValuesInCSVFile) throws Exception {
		//Get the String from the file
		String dataString = AndroidUtilities.getStringForAsset(csvFileName);
		String[] elements = dataString.split(",");

		int numValuesWithinCSVFile = elements.length;
		if(numValuesWithinCSVFile != numValuesInCSVFile) {
			throw new Exception("3:Expected number of values not found. size=" + numValuesWithinCSVFile + ", numValuesInFile=" + numValuesInCSVFile);
		}

		return elements;
	}

	/**
	 * Same split with no count check.
	 */
	public static String[] loadStringCSVFileIntoArray(String csvFileName) throws Exception {
		//Get the String from the file
		String dataString = AndroidUtilities.getStringForAsset(csvFileName);
		String[] elements = dataString.split(",");

		return elements;
	}

	public static double[] loadDoubleCSVFileIntoArray(String csvFileName, int numValuesInCSVFile) throws Exception {
		//Get the String from the file
		String dataString = AndroidUtilities.getStringForAsset(csvFileName);
		String[] elements = dataString.split(",");

		int numValuesWithinCSVFile = elements.length;
		if(numValuesWithinCSVFile != numValuesInCSVFile) {
			throw new Exception("3:Expected number of values not found. size=" + numValuesWithinCSVFile + ", numValuesInFile=" + numValuesInCSVFile);
		}

		double[] floatValues = new double[numValuesWithinCSVFile];
		for (int i = 0; i < numValuesWithinCSVFile; i++) {
			String element = elements[i];
			floatValues[i] = Double.parseDouble(element);
		}

		return floatValues;
	}
	/**
	 * Takes the CSV text itself, not an asset name. Empty text returns null rather than failing to
	 * parse the single empty element that split would give.
	 */
	public static float[] loadFloatCSVFileIntoArray(String csvFileString) throws Exception {
		float[] floatValues = null;
		if(csvFileString.length() != 0) {
			String[] elements = csvFileString.split(",");

			int numValuesWithinCSVFile = elements.length;

			floatValues = new float[numValuesWithinCSVFile];
			for (int i = 0; i < numValuesWithinCSVFile; i++) {
				String element = elements[i];
				floatValues[i] = (float)Double.parseDouble(element);
			}
		}
		return floatValues;
	}

	/**
	 * Double counterpart of the method above; empty text also returns null.
	 */
	public static double[] loadDoubleCSVFileIntoArray(String csvFileString) throws Exception {
		double[] floatValues = null;
		if(csvFileString.length() != 0) {
			String[] elements = csvFileString.split(",");

			int numValuesWithinCSVFile = elements.length;

			floatValues = new double[numValuesWithinCSVFile];
			for (int i = 0; i < numValuesWithinCSVFile; i++) {
				String element = elements[i];
				floatValues[i] = Double.parseDouble(element);
			}
		}
		return floatValues;
	}
	
	/**
	 * Strict count check, then each element is parsed with Integer.parseInt, so spaces or decimal
	 * points throw.
	 */
	public static int[] loadIntCSVFileIntoArray(String csvFileName, int numValuesInFile) throws Exception {

		//Get the String from the file
			String dataString = AndroidUtilities.getStringForAsset(csvFileName);
			String[] elements = dataString.split(",");
	
			int numValuesWithinFile = elements.length;
			if(numValuesWithinFile != numValuesInFile) {
				throw new Exception("4:Expected number of values not found.");
			}
	
			int[] intValues = new int[numValuesWithinFile];
			for (int i = 0; i < numValuesWithinFile; i++) {
				String element = elements[i];
				intValues[i] = Integer.parseInt(element);
			}
		
		return intValues;
	}


	/**
	 * The buffer is one byte per value. The byte order set here only matters if a wider view is
	 * later taken of it.
	 */
	public static ByteBuffer loadByteCSVFile(String csvFileName, int numBytesInCSVFile) throws Exception {
		//Get the String from the file
		String dataString = AndroidUtilities.getStringForAsset(csvFileName);
		String[] elements = dataString.split(",");
		
		int numElements = elements.length;
		if(numElements != numBytesInCSVFile) {
			throw new Exception("5:Expected number of values not found.");
		}
		byte[] tempData = new byte[numElements];
		ByteBuffer buffer = ByteBuffer.allocateDirect(tempData.length);
		buffer.order(ByteOrder.nativeOrder());

		for (int i = 0; i < numElements; i++) {
			String element = elements[i];
			// The cast keeps the low 8 bits, so "200" becomes -56.
			tempData[i] = (byte)Integer.parseInt(element);
		}
		buffer.put(tempData);
		buffer.position(0);
		
		return buffer;
	}
	

	
	/**
	 * Narrows each double to float, then reuses the float overload for allocation and rewinding.
	 */
	public static FloatBuffer createFloatBuffer(double[] values) throws Exception {
		float[] floatArray = new float[values.length];
		int length = floatArray.length;
		for(int x=0;x<length;x++) {
			floatArray[x] = (float)values[x];
		}
		return createFloatBuffer(floatArray);
	}

	/**
	 * Rejects a null array with an explicit exception before any allocation.
	 */
	public static FloatBuffer createFloatBuffer(float[] values) throws Exception {
		if(values == null) {
			throw new Exception("Cannot be null");
		}
		ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4);
		buffer.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = buffer.asFloatBuffer();
		floatBuffer.put(values);
		floatBuffer.position(0);
		return floatBuffer;
	}
	
	
	
	
	/**
	 * Each value is cast and compared back to the original, so anything outside the short range
	 * throws. For example, 40000 becomes -25536 and fails the check.
	 */
	public static ShortBuffer createShortBuffer(int[] values) throws Exception {
		short[] shortArray = new short[values.length];
		int length = shortArray.length;
		for(int x=0;x<length;x++) {
			shortArray[x] = (short)values[x];
			if(shortArray[x] != values[x]) {
				throw new Exception("Invalid");
			}
		}
		return createShortBuffer(shortArray);
	}
	
	/**
	 * Copies capacity() values starting from position 0. The limit must still equal the capacity
	 * or get throws BufferUnderflowException. The position ends at the end of the buffer.
	 */
	public static float[] getFloatArray(FloatBuffer floatBuff) throws Exception {
		if(floatBuff == null) {
			throw new Exception("buffer cannot be null");
		}
		int numFrameFloats = floatBuff.capacity();
		float[] modelDataAsFloatArray = new float[numFrameFloats];
		floatBuff.rewind();
		floatBuff.get(modelDataAsFloatArray);
		
		return modelDataAsFloatArray;
	}
	
	/**
	 * Short counterpart of getFloatArray, without the null check; a null buffer fails with
	 * NullPointerException at capacity().
	 */
	public static short[] getShortArray(ShortBuffer failedFacesBuffer) throws Exception {
		int numFrameFloats = failedFacesBuffer.capacity();
		short[] modelDataAsFloatArray = new short[numFrameFloats];
		failedFacesBuffer.rewind();
		failedFacesBuffer.get(modelDataAsFloatArray);
		
		return modelDataAsFloatArray;
	}

	/**
	 * Each short takes 2 bytes; createShortBuffer(int[]) ends here after its range check.
	 */
	public static ShortBuffer createShortBuffer(short[] values) throws Exception {
		ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 2);
		buffer.order(ByteOrder.nativeOrder());
		ShortBuffer indexBuffer = buffer.asShortBuffer();
		indexBuffer.put(values);
		indexBuffer.position(0);
		return indexBuffer;
	}
	
	
	
}
