/*
 * Feeds an OptionList of GradeItem entries to ListSelectDialog, supplying the count and the row
 * titles. The starting selection is the index of the item passed in, and getValue returns
 * whichever item selectedIndex points to at that moment.
 */
package com.melreza.user;

import android.content.Context;

import com.melreza.model.GradeItem;
import com.melreza.model.OptionList;
import com.melreza.widget.ListSelectDialog;

/**
 * 可选列表的适配器
 */
public class SelectableListAdapter extends ListSelectDialog.SelectAdapter {

    private OptionList list;

    public SelectableListAdapter(Context context, OptionList list, GradeItem selectItem) {
        super(context);
        this.list = list;
        // indexOf compares with equals and returns -1 when selectItem is not in the list.
        selectedIndex = this.list.getList().indexOf(selectItem);
    }

    public GradeItem getSelected() {
        return list.getList().get(selectedIndex);
    }

    @Override
    public int getCount() {
        return list.getList().size();
    }

    @Override
    public String getTitle(int position) {
        return list.getList().get(position).getTitle();
    }

    @Override
    public Object getValue() {
        return getSelected();
    }
}
