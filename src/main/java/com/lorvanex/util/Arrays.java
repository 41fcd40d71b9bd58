/*
 * Static helpers for sorting, copying, filling, converting and printing arrays, plus conversion
 * between Strings and zero-terminated char arrays. All methods work in place on the caller's
 * arrays or build new ones. They rely on Java's own bounds and null checks, except for the
 * initializeArray overloads that check explicitly for a null array. The print methods write their
 * output through Log.
 */
package com.lorvanex.util;

import com.lorvanex.j2se.Log;
import com.lorvanex.polygonintersection.Vector3D;

/** Array utilities similar to java.util.Arrays. */
public class Arrays {

   String[] array;

   /**
    * Sorts in place by selection with swaps: for each position it scans the rest of the array and
    * swaps any smaller string into that position. For {c,a,b}, the first pass gives {a,c,b} and
    * the second gives {a,b,c}. It logs a debug message once per outer pass, and a null element
    * throws on compareTo.
    */
   public static void sort(String[] i) {
      if (i.length <= 1) {
         return;
      }
      for (int index=0;index < i.length;index++) {
         String t1=i[index];
         Log.printDebugMsg("k should start from i+1, this is just  TODO reminder");
         for (int k=index;k < i.length;k++) {
            if (i[k].compareTo(t1) < 0) {
               i[index]=i[k];
               i[k]=t1;
               t1=i[index];
            }
         }
      }
   }

   /**
    * Uses the same selection-with-swap scheme as the String sort, but the scan starts one past the
    * current position.
    */
   public static void sort(float[] i) {
      if (i.length <= 1) {
         return;
      }
      final int size=i.length;
      for (int index=0;index < size;index++) {
         float t1=i[index];
         for (int k=index + 1;k < size;k++) {
            if (i[k] < t1) {
               i[index]=i[k];
               i[k]=t1;
               t1=i[index];
            }
         }
      }
   }

   /**
    * Formats the array as "{a,b}", with commas and no spaces; an empty array gives "{}".
    */
   public static String arrayToString(String[] s) {
      final StringBuffer sb=new StringBuffer();
      sb.append("{");
      boolean first=true;
      for (int i=0;i < s.length;i++) {
         if (first) {
            first=false;
         } else {
            sb.append(',');
         }
         sb.append(s[i]);
      }
      sb.append("}");
      return sb.toString();
   }

   /**
    * Requires the string length to be strictly less than the array length, to leave room for the
    * trailing '\0'. For example, "abc" needs at least 4 slots. Characters after the terminator
    * keep their old values.
    */
   public static void copyStrToArray(String s,char[] cArray) throws Exception {
      // the terminating '\0' needs one extra slot
      if (s.length() >= cArray.length) {
         throw new Exception("String length=" + s.length() + " too big for array length=" + cArray.length);
      }
      int i=0;
      for (i=0;i < s.length();i++) {
         cArray[i]=s.charAt(i);
      }
      cArray[i]='\0';
   }

   /**
    * The returned array is one longer than s, and its last element is '\0'.
    */
   public static char[] toCharArray(String s) {
      final StringBuilder sb=new StringBuilder();
      sb.append(s);
      sb.append('\0');
      return sb.toString().toCharArray();
   }

   /**
    * Stops at the first '\0' or at the end of the array, whichever comes first.
    */
   public static String arrayToString(char[] c) {
      final StringBuffer sb=new StringBuffer();
      for (int i=0;i < c.length;i++) {
         if (c[i] == '\0') {
            break;
         }
         sb.append(c[i]);
      }
      return sb.toString();
   }

   /**
    * Copies forward one element at a time, in the same argument order as System.arraycopy. When
    * howMany is 0 or negative, nothing is copied. If the source and destination are the same array
    * and their ranges overlap with the destination starting later, reads pick up values that were
    * already copied. Indices out of range throw ArrayIndexOutOfBoundsException partway through,
    * leaving the elements before that point already copied.
    */
   public static void arraycopy(double[] srcArray,int srcStartingIndex,double[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   public static void arraycopy(char[] srcArray,int srcStartingIndex,char[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   /**
    * Reads characters with charAt, so a source range beyond the string throws
    * StringIndexOutOfBoundsException.
    */
   public static void arraycopy(String srcArray,int srcStartingIndex,char[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray.charAt(sourceIndex++);
         numCopied++;
      }
   }

   public static void arraycopy(byte[] srcArray,int srcStartingIndex,byte[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   public static void arraycopy(int[] srcArray,int srcStartingIndex,int[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   public static void arraycopy(float[] srcArray,int srcStartingIndex,float[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   public static void arraycopy(long[] srcArray,int srcStartingIndex,long[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   public static void arraycopy(boolean[] srcArray,int srcStartingIndex,boolean[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   public static void arraycopy(short[] srcArray,int srcStartingIndex,short[] destArray,
      int destStartingIndex,int howMany) {
      int destIndex=destStartingIndex;
      int numCopied=0;
      int sourceIndex=srcStartingIndex;
      while (numCopied < howMany) {
         destArray[destIndex++]=srcArray[sourceIndex++];
         numCopied++;
      }
   }

   /**
    * Widens each float to a double; it gives the same result as arrayToDouble.
    */
   public static double[] getDoubleArray(float[] f) {
      final double[] d=new double[f.length];
      final int length=f.length;
      for (int i=0;i < length;i++) {
         d[i]=f[i];
      }
      return d;
   }

   /**
    * Widening keeps the sign, so a byte of -1 becomes the int -1, not 255.
    */
   public static int[] getIntArray(byte[] f) {
      final int[] ii=new int[f.length];
      final int length=f.length;
      for (int i=0;i < length;i++) {
         ii[i]=f[i];
      }
      return ii;

   }

   public static void printArray(byte[] b) throws Exception {
      final int length=b.length;
      for (int i=0;i < length;i++) {
         // The cast prints each byte as a signed number.
         Log.printMsg("index=" + i + ", byte=" + (int)b[i]);
      }

   }

   public static void printArray(float[] f) throws Exception {
      final int length=f.length;
      for (int i=0;i < length;i++) {
         Log.printMsg("index=" + i + ", float=" + f[i]);
      }

   }

   public static double[] arrayToDouble(float[] f) throws Exception {
      final double[] d=new double[f.length];
      final int length=f.length;
      for (int i=0;i < length;i++) {
         d[i]=f[i];
      }
      return d;
   }

   public static int[] arrayToInt(short[] b) throws Exception {
      final int[] ii=new int[b.length];
      final int length=b.length;
      for (int i=0;i < length;i++) {
         ii[i]=b[i];
      }
      return ii;
   }

   /**
    * Unlike the overloads below, this one has no explicit null check; a null array fails at
    * arr.length.
    */
   public static void initializeArray(float[] arr,float value) {
      final int length=arr.length;
      for (int i=0;i < length;i++) {
         arr[i]=value;
      }
   }

   public static void initializeArray(int[] arr,int value) throws Exception {
      if (arr == null) {
         throw new Exception("array cannot be null.");
      }
      final int length=arr.length;
      for (int i=0;i < length;i++) {
         arr[i]=value;
      }
   }

   public static void initializeArray(double[] arr,double value) throws Exception {
      if (arr == null) {
         throw new Exception("array cannot be null.");
      }
      final int length=arr.length;
      for (int i=0;i < length;i++) {
         arr[i]=value;
      }
   }

   /**
    * Fills indices position through position+length-1 with value widened to a double. For example,
    * position 2 and length 3 fill indices 2, 3 and 4.
    */
   public static void initializeArray(double[] arr,int position,int length,int value)
      throws Exception {
      if (arr == null) {
         throw new Exception("array cannot be null.");
      }
      for (int i=position;i < position + length;i++) {
         arr[i]=value;
      }
   }

   /**
    * Fills from startingPosition to the end of the array. A start at or beyond the length changes
    * nothing, and a negative start throws.
    */
   public static void initializeArray(double[] arr,int startingPosition,double value)
      throws Exception {
      if (arr == null) {
         throw new Exception("array cannot be null.");
      }
      final int length=arr.length;
      for (int i=startingPosition;i < length;i++) {
         arr[i]=value;
      }
   }

   public static void initializeArray(int[] arr,int startingPosition,int value) throws Exception {
      if (arr == null) {
         throw new Exception("array cannot be null.");
      }
      final int length=arr.length;
      for (int i=startingPosition;i < length;i++) {
         arr[i]=value;
      }
   }

   /**
    * Puts rows on separate lines, with the elements of a row separated by ", ".
    */
   public static void printArray(int[][] strs) {
      final StringBuffer sb=new StringBuffer();
      boolean firstRow=true;
      for (int i=0;i < strs.length;i++) {
         if (firstRow) {
            firstRow=false;
         } else {
            sb.append('\n');
         }
         boolean first=true;
         for (int k=0;k < strs[i].length;k++) {
            if (first) {
               first=false;
            } else {
               sb.append(", ");
            }
            sb.append(strs[i][k]);
         }
      }
      Log.printMsg(sb.toString());
   }

   /**
    * Prints in initializer style: {{1,2},{3}} comes out as "{", then "{1, 2}," and "{3}" on their
    * own lines, then "}".
    */
   public static void printArray2(int[][] strs) {
      final StringBuffer sb=new StringBuffer();
      boolean firstRow=true;
      sb.append('{');
      sb.append('\n');
      for (int i=0;i < strs.length;i++) {
         if (firstRow) {
            firstRow=false;
         } else {
            sb.append(",\n");
         }
         boolean first=true;
         sb.append('{');
         for (int k=0;k < strs[i].length;k++) {
            if (first) {
               first=false;
            } else {
               sb.append(", ");
            }
            sb.append(strs[i][k]);
         }
         sb.append('}');
      }
      sb.append('\n');
      sb.append('}');
      Log.printMsg(sb.toString());
   }

   public static String arrayToString(Object[] obj) {
      final StringBuffer sb=new StringBuffer();
      arrayToString(sb,obj);
      return sb.toString();
   }

   /**
    * Appends "[Array ", then each element's string form separated by a newline and ", ", then "]".
    * A null element is written as "null".
    */
   public static void arrayToString(StringBuffer sb,Object[] obj) {
      final int length=obj.length;
      sb.append("[Array ");
      boolean isFirst=true;
      for (int i=0;i < length;i++) {
         if (isFirst) {
            isFirst=false;
         } else {
            sb.append("\n, ");
         }
         sb.append(obj[i]);
      }
      sb.append("]");
   }

   /**
    * Uses the same layout as the Object overload; TriangleOriented.toString uses it for its vertex
    * arrays.
    */
   public static void arrayToString(StringBuffer sb,Vector3D[] obj) {
      final int length=obj.length;
      sb.append("[Array ");
      boolean isFirst=true;
      for (int i=0;i < length;i++) {
         if (isFirst) {
            isFirst=false;
         } else {
            sb.append("\n, ");
         }
         sb.append(obj[i]);
      }
      sb.append("]");
   }

}
