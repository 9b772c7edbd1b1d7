/*
 * Holds the one shared ImageLoaderManager, created when this class is first initialized.
 */
package com.brinelin.library.common;

class ImageLoaderHolder {
    static ImageLoaderManager instance = new ImageLoaderManager();
}
