/*
 * Holds process-wide settings that other code reads to choose translation and runtime behaviour,
 * plus two shared Vectors. The final fields are compile-time constants. The non-final statics can
 * be reassigned at run time, and every reader in the process sees the change. A static initializer
 * checks, when the class loads, that CALCULATE_LINE_COLUMN_POS starts out false.
 */
package com.lorvanex.javatoobjectivec;

import com.lorvanex.j2se.Vector;

/**
 * This class holds global boolean type flags which change the specifics of how JavaToObjectiveC translates java code.
 *
 * Notice certain high level and mundane global constants are also set here too which are useful for maintenance of
 * specific global values throughout the project.
 *
 */
public class JavaToObjectiveCGlobalFlags {
	public static final boolean DISABLE_ALL_LOG_MESSAGES = false;
	public static final boolean PRINT_DEBUG_MESSAGES = true;

	public static final boolean INFINITE_CIRCUIT4_ZOOM_LEVELS_ENABLED = true;  

	/**
	 * Holds one of the MM_ codes declared below; 3 is the value of MM_AUTORELEASE_ALL_RETURNS2.
	 */
	public static final int MEMORY_MANAGEMENT_TYPE = 3;

	public static final int MM_AUTORELEASE_ALL_RETURNS = 1;
	public static final int MM_AUTORELEASE_RETURN_ONLY_IF_LOCAL = 2;
	public static final int MM_AUTORELEASE_ALL_RETURNS2 = 3;
	public static final int MM_AUTORELEASE_ALL_RETURNS3 = 4;

	public static final boolean USE_EVALUATE_NUMERIC = false;
	public static boolean USE_SUPERFAST_PARSER_EVALUATE_SYMBOLIC = false;
	public static boolean USE_SUPERFAST_PARSER_WITH_EVALUATE2 = false;
	public static boolean REPLACE_MINUS_AND_DIVISION_WITH_NEGATIVE_AND_INVERSE = true;
	public static boolean CACHE_MATH_CODE = false;
	public static boolean FACTOR_ALL_EXPRESSIONS_WHEN_SIMPLIFYING = false;
	public static boolean CACHE_SIMPLIFIED_AND_SORTED_SCALAR_SYMBOL_PAIRS = false;
	public static final boolean ENABLE_PATTERN_TYPE_DUPLICATE_PROTECTION = true;


	public static final int MAX_PIXEL_SIZE = 10;
	public static int PIXEL_SIZE = 2;

	public static boolean USE_LARGE_PIXES = true;
	public static boolean CIRCUIT4_WORKER_THREAD_ENABLED = true;
	public static boolean GENERATE_AUXILIARY_FILES_IN_THE_FLY = false;
	/**
	 * Only the reference is final, so the Vector's contents can still grow and shrink; it starts
	 * empty.
	 */
	public static final Vector skeletonAuxiliaryClassesGeneratedOnTheFly = new Vector();

	public static boolean USE_STACK_ARRAYS_FOR_POINTERS_IN_C_TO_JAVA = false;

	public static boolean CALCULATE_LINE_COLUMN_POS = false;

	public static final boolean ADD_RETAIN_RELEASE_METHODS = true;
	public static boolean LAZY_LOAD_LINE_CALCULATIONS = true;

	/**
	 * Not initialised here, so it stays null until other code assigns it.
	 */
	public static Vector javaClassDefinitions_;
	public static final boolean BUILD_FULL_CHILDREN = true;

	static{
		// Runs once at class load; throwing an Error here makes initialisation of this class fail,
		// so every later use of the class fails as well.
		if (JavaToObjectiveCGlobalFlags.CALCULATE_LINE_COLUMN_POS){
			throw new Error("CALCULATE_LINE_COLUMN_POS must be set to false by default.");
		}
	}
}
