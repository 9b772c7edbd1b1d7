/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.brinelin.library;

public final class Resources2 {
	
}
