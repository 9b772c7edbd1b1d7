/*
 * Generic single-method callback that receives one value of type T.
 */
package com.brinelin.library.callback;

public interface ValueCallback<T> {
    public void accept(T t);
}
