/*
 * Abstract hook that binds one item value to a view at its position.
 */
package com.brinelin.library.callback;

import android.view.View;

public abstract class ItemViewCallback<T> {
    public abstract void bindItem(View view, int position, T value);
}
