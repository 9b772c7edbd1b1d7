package com.brinelin.library.widget;

import android.widget.Adapter;

/**
 * The adapter view a gallery listener is told about.
 */
public interface ItemAdapterView<T extends Adapter> {
}
