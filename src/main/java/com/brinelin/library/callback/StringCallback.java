/*
 * Single-method callback that receives one string result.
 */
package com.brinelin.library.callback;

public interface StringCallback {
    public void accept(String result);
}
