/*
 * Lists selectable areas for the filter menu and highlights at most one of them. The selection is
 * held only as a row index. selectArea maps an AreaItem to that index by list equality, and
 * setSelectedIndex redraws so that getView marks the matching row as selected. Rows are recycled
 * through a holder kept in the view tag.
 */
package com.melreza.teachers.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.AreaItem;
import com.melreza.model.CityGroupResult;
import com.melreza.student.R;

public class FactorSortAdapter extends DataAdapter {
    private LayoutInflater inflater;
    /**
     * -1 highlights nothing, because no row position ever equals it.
     */
    private int selectedIndex = -1;

    @Override
    protected void merge(Object result) {
        appendItems((CityGroupResult) result);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public FactorSortAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected void appendItems(CityGroupResult sortItems) {

    }

    public void selectArea(AreaItem area) {
        if (area != null) {
            // indexOf uses equals over every loaded item and returns -1 when the area is not among
            // them, which clears the highlight. A null area leaves the current index as it is.
            // data must be non-null here.
            setSelectedIndex(((CityGroupResult) data).getList().indexOf(area));
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Redrawing is required because the highlight is only applied inside getView.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null && ((CityGroupResult) data).getList() != null ? ((CityGroupResult) data).getList().size() : 0;
    }

    public AreaItem getItemAt(int position) {
        return (AreaItem) ((CityGroupResult) data).getList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FactorSortHolder holder = FactorSortHolder.obtain(inflater, convertView);
        AreaItem sort = getItemAt(position);
        holder.title.setText(sort.getName());
        // The selected state lets the row's state-list drawables and colours show the highlight.
        if (selectedIndex == position) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }
        return holder.itemView;
    }

    private static class FactorSortHolder {
        static FactorSortHolder obtain(LayoutInflater inflater, View convertView) {
            FactorSortHolder holder;
            if (convertView == null) {
                // IdentityAdapter inflates the same row layout, so both pickers share one look.
                convertView = inflater.inflate(R.layout.item_factor_sort_list, null);
                holder = new FactorSortHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (FactorSortHolder) convertView.getTag();
            }
            holder.itemView = convertView;
            return holder;
        }

        View itemView;
        TextView title;
    }
}
