/*
 * Handles a tap in the filter menu's area list. It highlights the row, records the area on the
 * menu with its name as the label, and closes the area panel. The callback sees the choice only
 * when the menu is confirmed.
 */
package com.melreza.teachers.filter;

import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final FilterMenu menu;

    AreaItemClickListener(FilterMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FactorSortAdapter adapter = (FactorSortAdapter) menu.areaList.getAdapter();
        adapter.setSelectedIndex(position);
        menu.selectedArea = adapter.getItemAt(position);
        menu.areaText.setText(menu.selectedArea.getName());
        menu.hideAreaMenu();
    }
}
