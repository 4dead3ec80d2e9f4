/*
 * Empty marker interface that declares no methods.
 */
package com.jiarui.base.bases;

public interface BaseModel {
}
