/*
 * View contract with two methods: show a loading indicator with a title, and hide it.
 */
package com.jiarui.base.bases;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();
}
