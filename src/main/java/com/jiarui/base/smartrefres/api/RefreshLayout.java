/*
 * Layout contract with one method that sets the primary colors by resource ids and returns the
 * layout, so calls can be chained.
 */
package com.jiarui.base.smartrefres.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
