/*
 * Supplies each page-load task for the filter menu's area list by asking the menu's callback, so
 * FilterMenu.bind must run before that list refreshes.
 */
package com.melreza.teachers.filter;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;

class AreaPageLoader implements RefreshListView2.TaskProvider {
    final FilterMenu menu;

    AreaPageLoader(FilterMenu menu) {
        this.menu = menu;
    }

    @Override
    public AsyncTask<?, ?, ?> createTask(int page) {
        return menu.callback.createAreaTask(page);
    }
}
