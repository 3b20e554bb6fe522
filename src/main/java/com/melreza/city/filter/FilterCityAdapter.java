/*
 * Renders each city row and chooses its decorations by comparing letters with its neighbours: a
 * header opens each run of equal letters, a center divider separates rows within a run, and a
 * bottom divider marks the last row. Rows are recycled through a view holder stored as the row's
 * tag, inflated from the filter item layout. The CityIndexResult passed to the constructor is read
 * directly for the count, items and section lookups, with no copy.
 */
package com.melreza.city.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.CityIndexResult;
import com.melreza.model.CityInfo;
import com.melreza.student.R;

/**
 * Shows a CityIndexResult city list with a letter header on each group; section lookups are passed on
 * to CityIndexResult.
 */
public class FilterCityAdapter extends DataAdapter implements SectionIndexer {

    /**
     * Created from the constructor's context and used to inflate every new row.
     */
    private LayoutInflater inflater;

    /**
     * Casts the merged data and forwards it to onDataChanged, which is empty unless a subclass
     * overrides it.
     */
    @Override
    protected void merge(Object data) {
        onDataChanged((CityIndexResult) data);
    }

    @Override
    public Object getItem(int position) {
        return getCityItem(position);
    }

    /**
     * Keeps the data in the inherited data field; every other method casts it back to
     * CityIndexResult.
     */
    public FilterCityAdapter(Context context, CityIndexResult data) {
        super();
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Empty hook reached only from merge.
     */
    protected void onDataChanged(CityIndexResult data) {

    }

    @Override
    public int getCount() {
        // Yields 0 when the data or its list is null, so an adapter without data shows no rows.
        return data != null && ((CityIndexResult) data).getCityList() != null ? ((CityIndexResult) data)
                .getCityList().size() : 0;
    }

    public CityInfo getCityItem(int position) {
        // No range check; position must lie between 0 and getCount() - 1.
        return ((CityIndexResult) data).getCityList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(inflater, convertView);
        CityInfo preBean = null;
        CityInfo bean = getCityItem(position);
        CityInfo nextBean = null;
        if (position > 0) {
            preBean = getCityItem(position - 1);
        }
        if (position + 1 < getCount()) {
            nextBean = getCityItem(position + 1);
        }
        // With letters A, A, B the header shows on rows 0 and 2 and hides on row 1.
        if (preBean == null || !preBean.getLetter().equals(bean.getLetter())) {
            holder.letterView.setVisibility(View.VISIBLE);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        // For A, A, B the center divider shows only on row 0, the only row whose next row shares
        // its letter.
        if (nextBean == null || !nextBean.getLetter().equals(bean.getLetter())) {
            holder.centerDivider.setVisibility(View.GONE);
        } else {
            holder.centerDivider.setVisibility(View.VISIBLE);
        }
        // Only the last row gets the bottom divider, whatever its letter.
        if (position == (getCount() - 1)) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        holder.letterView.setText(bean.getLetter());
        holder.nameView.setText(bean.getCityName());
        return holder.rootView;
    }

    private static class ViewHolder {

        View rootView;

        TextView letterView;

        TextView nameView;

        ImageView centerDivider;

        ImageView bottomDivider;

        /**
         * The parameter named position is the recycled row view; when null a row is inflated and
         * its holder stored as the tag, otherwise the tag's holder is reused.
         */
        static ViewHolder obtain(LayoutInflater inflater, View position) {
            ViewHolder holder;
            if (position == null) {
                position = inflater.inflate(R.layout.item_filter_city_list, null);
                holder = new ViewHolder();
                holder.letterView = (TextView) position.findViewById(R.id.letter);
                holder.nameView = (TextView) position.findViewById(R.id.name);
                holder.centerDivider = (ImageView) position.findViewById(R.id.divider_center);
                holder.bottomDivider = (ImageView) position.findViewById(R.id.divider_bottom);
                position.setTag(holder);
            } else {
                holder = (ViewHolder) position.getTag();
            }
            // Set on every call so the holder returns the view it was obtained for.
            holder.rootView = position;
            return holder;
        }
    }

    /**
     * The section methods cast data without the null check that getCount makes.
     */
    @Override
    public Object[] getSections() {
        return ((CityIndexResult) data).getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return ((CityIndexResult) data).getPosition(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return ((CityIndexResult) data).getSection(position);
    }
}
