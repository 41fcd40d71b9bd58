package com.lorvanex.j2se;

/**
 * The engine's raw list. It keeps the java.util.Vector calls (add, get, set, remove,
 * removeAllElements, lastElement ...) under the name that the code ported to other platforms uses.
 */
@SuppressWarnings({ "rawtypes", "serial" })
public class Vector extends java.util.Vector {
}
