/*
 * Declares no methods.
 */
package com.brivovex.sdk.union.ui.iapi;

public interface IPageLoader {
}
