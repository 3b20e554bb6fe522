/*
 * Lists selectable identity types for the filter menu and highlights at most one, mirroring
 * FactorSortAdapter but with GenderOptionList pages. The selection is held as a row index.
 * selectType maps an IdentityType to that index by list equality, and setSelectedIndex redraws so
 * getView can mark the matching row selected. Each row's label comes from the type's toString, the
 * same text FilterMenu puts in its identity label.
 */
package com.melreza.teachers.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.GenderOptionList;
import com.melreza.model.IdentityType;
import com.melreza.student.R;

public class IdentityAdapter extends DataAdapter {
    private LayoutInflater inflater;
    /**
     * -1 highlights nothing, because no row position ever equals it.
     */
    private int selectedIndex = -1;

    @Override
    protected void merge(Object result) {
        // The result is cast to GenderOptionList, so a result of any other type throws
        // ClassCastException here.
        appendItems((GenderOptionList) result);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public IdentityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected void appendItems(GenderOptionList options) {

    }

    public void selectType(IdentityType type) {
        if (type != null) {
            // indexOf uses equals over every loaded item and returns -1 when the type is absent,
            // which clears the highlight. A null type leaves the current index unchanged. data
            // must be non-null here.
            setSelectedIndex(((GenderOptionList) data).getList().indexOf(type));
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns zero until a page with a non-null list is held; FilterMenu uses that zero to
        // decide on the first fetch.
        return data != null && ((GenderOptionList) data).getList() != null ? ((GenderOptionList) data).getList().size() : 0;
    }

    public IdentityType getItemAt(int position) {
        // There is no bounds check, so position must be below getCount().
        return (IdentityType) ((GenderOptionList) data).getList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IdentityHolder holder = IdentityHolder.obtain(inflater, convertView);
        IdentityType sort = getItemAt(position);
        holder.title.setText(sort.toString());
        // The selected state lets the row's state-list drawables and colours show the highlight.
        if (selectedIndex == position) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }
        return holder.itemView;
    }

    private static class IdentityHolder {
        static IdentityHolder obtain(LayoutInflater inflater, View convertView) {
            IdentityHolder holder;
            if (convertView == null) {
                // Inflates the same row layout as FactorSortAdapter, and cached holders are
                // recovered from the tag on reuse.
                convertView = inflater.inflate(R.layout.item_factor_sort_list, null);
                holder = new IdentityHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (IdentityHolder) convertView.getTag();
            }
            holder.itemView = convertView;
            return holder;
        }

        View itemView;
        TextView title;
    }
}
