/*
 * Callbacks for a paged view: the built Page list, each page change with its position, title and
 * first/last flags, and an error string.
 */
package com.renbevia.common.registration.listener;

import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public interface PageInfoListener {
    void onPagesCreated(List<Page> pageList);
    void onPageChanged(int position, String pageTitle, boolean isFirstPage, boolean isLastPage);
    void showError(String error);
}
