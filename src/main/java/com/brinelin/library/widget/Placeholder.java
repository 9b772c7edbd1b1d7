/*
 * Empty package-private class that declares no fields or methods.
 */
package com.brinelin.library.widget;

class Placeholder {
}
