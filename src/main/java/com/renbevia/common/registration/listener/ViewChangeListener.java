/*
 * Same shape as PageInfoListener: page list created, page change with position, name and
 * first/last flags, and an error string.
 */
package com.renbevia.common.registration.listener;

import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public interface ViewChangeListener {
    void onViewCreated(List<Page> pageList);
    void onPageChangeListener(int position,String pageName,boolean isFirstPage,boolean isLastPage);
    void showError(String error);
}
