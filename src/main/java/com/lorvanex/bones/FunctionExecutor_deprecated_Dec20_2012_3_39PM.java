/*
 * Declares an empty class with no fields or methods.
 */
package com.lorvanex.bones;

public class FunctionExecutor_deprecated_Dec20_2012_3_39PM {
}
