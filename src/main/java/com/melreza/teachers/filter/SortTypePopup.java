/*
 * Shows a list of sort options in a popup placed just under an anchor view and reports the option
 * the user taps. Callers pass the options with setData, which builds a fresh SortAdapter, and then
 * call show with the anchor. A tap stores the row in the adapter's selectedPosition, redraws the
 * list so that row is highlighted, hands the matching OrderTypeItemBean to the listener if one is
 * set, and then closes the popup. The selection lives in the adapter, so it survives repeated show
 * calls but is reset by the next setData.
 */
package com.melreza.teachers.filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.BasicApp;
import com.melreza.model.OrderTypeItemBean;
import com.melreza.model.StatusList;
import com.melreza.student.R;

/**
 * 排序方式的弹出窗
 */
public class SortTypePopup extends PopupWindow implements OnItemClickListener {

    private Context context;
    private SortAdapter adapter;
    private OnSortSelectedListener listener;
    private ListView listView;

    public SortTypePopup(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_sort_type, null);
        setContentView(view);

        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        // The fully transparent background keeps the popup window itself invisible, so only the
        // inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowFactor);

    }

    /**
     * The width is reset to the screen's short side on each call. The top-left corner is placed at
     * the anchor's left edge, directly below it: an anchor at window position (0, 200) with height
     * 48 puts the popup at (0, 248).
     */
    public void show(View view) {      
        setWidth(BasicApp.screenShortSide);
        setHeight(LayoutParams.WRAP_CONTENT);

        int[] location = new int[2];
        view.getLocationInWindow(location);
        showAtLocation(view, Gravity.TOP | Gravity.LEFT, location[0], location[1] + view.getHeight());
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A new adapter replaces the old one, so any earlier highlight is lost and selectedPosition
     * starts again at -1.
     */
    public void setData(StatusList statusList) {
        adapter = new SortAdapter(context, statusList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before notifyDataSetChanged so that the redraw already highlights
        // the tapped row. The listener then reads the entry back through that same index.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSelected(adapter.getEntry(adapter.selectedPosition));
        }
        dismiss();
    }

    public interface OnSortSelectedListener {

        public void onSelected(OrderTypeItemBean orderType);
    }

    private static class SortAdapter extends DataAdapter {

        private LayoutInflater inflater;
        /**
         * -1 matches no row position, so no row is highlighted until the user taps one.
         */
        private int selectedPosition = -1;

        public SortAdapter(Context context, StatusList statusList) {
            inflater = LayoutInflater.from(context);
            data = statusList;
        }

        @Override
        public int getCount() {
            // Returns 0 when no StatusList is set or its list is null, so the ListView shows no
            // rows in either case.
            return data != null && ((StatusList) data).getList() != null ? ((StatusList) data).getList().size() : 0;
        }

        public OrderTypeItemBean getEntry(int position) {
            // Casts the list element to OrderTypeItemBean. It expects a non-null data list and a
            // position below getCount.
            return (OrderTypeItemBean) ((StatusList) data).getList().get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = ViewHolder.create(inflater, convertView);

            OrderTypeItemBean sortType = getEntry(position);
            holder.titleView.setText(sortType.getTitle());

            // Both branches set the state explicitly because recycled row views keep the selected
            // flag from whatever row they showed before.
            if (selectedPosition == position) {
                holder.titleView.setSelected(true);
            }
            else {
                holder.titleView.setSelected(false);
            }

            return holder.rootView;
        }

        protected void bindData(StatusList statusList) {
        }

        private static class ViewHolder {

            View rootView;
            TextView titleView;

            /**
             * A new row is inflated only when there is no view to recycle, and its holder is
             * stored as the view's tag. A recycled view gets its holder back from that tag, and
             * rootView is assigned in both cases.
             */
            static ViewHolder create(LayoutInflater inflater, View convertView) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_factor_sort_list, null);

                    holder = new ViewHolder();
                    holder.titleView = (TextView) convertView.findViewById(R.id.title);

                    convertView.setTag(holder);
                }
                else {
                    holder = (SortAdapter.ViewHolder) convertView.getTag();
                }

                holder.rootView = convertView;
                return holder;
            }
        }

        @Override
        public Object getItem(int pos) {
            return getEntry(pos);
        }

        @Override
        protected void merge(Object object) {
            // bindData has an empty body, so a merge through the base adapter leaves the shown
            // list unchanged.
            bindData((StatusList) object);
        }
    }
}
