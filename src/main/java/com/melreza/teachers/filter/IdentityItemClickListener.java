/*
 * Handles a tap in the filter menu's identity list. It highlights the row, records the type on the
 * menu with its toString as the label, and closes the identity panel. The callback sees the choice
 * only when the menu is confirmed.
 */
package com.melreza.teachers.filter;

import android.view.View;
import android.widget.AdapterView;

class IdentityItemClickListener implements AdapterView.OnItemClickListener {
    final FilterMenu menu;

    IdentityItemClickListener(FilterMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IdentityAdapter adapter = (IdentityAdapter) menu.identityList.getAdapter();
        adapter.setSelectedIndex(position);
        menu.selectedIdentity = adapter.getItemAt(position);
        menu.identityText.setText(menu.selectedIdentity.toString());
        menu.hideIdentityMenu();
    }
}
