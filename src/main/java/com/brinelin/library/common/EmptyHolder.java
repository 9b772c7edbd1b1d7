/*
 * Package-private class that declares no fields, methods or constructors.
 */
package com.brinelin.library.common;

class EmptyHolder {

}
