/*
 * Declares an interface with no methods, so implementing it adds only the type.
 */
package com.lorvanex.bones;

public interface IFunction_deprecated_Dec20_2012_3_36PM {

}
