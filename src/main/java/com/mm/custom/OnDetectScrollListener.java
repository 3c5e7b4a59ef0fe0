/*
 * Callback contract with one method per scroll direction.
 */
package com.mm.custom;

public interface OnDetectScrollListener {
    public void onUpScrolling();

    public void onDownScrolling();
}
