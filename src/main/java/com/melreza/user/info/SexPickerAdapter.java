/*
 * Adapter for the sex selection dialog with two fixed SexItem entries, ids "1" and "2"; getValue
 * returns the entry at selectedIndex, which the constructor sets from the item passed in.
 */
package com.melreza.user.info;

import android.content.Context;

import com.melreza.model.SexItem;
import com.melreza.widget.ListSelectDialog;

import java.util.ArrayList;

public class SexPickerAdapter extends ListSelectDialog.SelectAdapter {

    private ArrayList<SexItem> items = new ArrayList<SexItem>();

    public SexPickerAdapter(Context context, SexItem selectedItem) {
        super(context);
        items.add(new SexItem("1", "男"));
        items.add(new SexItem("2", "女"));

        // indexOf matches with SexItem.equals; a null selectedItem matches no entry and gives -1.
        selectedIndex = items.indexOf(selectedItem);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getValue() {
        return items.get(selectedIndex);
    }

    @Override
    public String getTitle(int position) {
        return items.get(position).getTitle();
    }

}
