/*
 * Popup with three side-by-side lists for picking a subject from a tree up to three levels deep.
 * setFirstLevel fills the first list; tapping an item highlights it, clears every deeper list, and
 * either opens its children in the next list or, when it has none, reports it through the
 * SubjectListener and closes. Items in the third list are always reported as final. The getters
 * read back the highlighted item at each level, so they still answer after the popup closes.
 */
package com.melreza.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.BasicApp;
import com.melreza.model.RecordItem;
import com.melreza.model.RecordList;
import com.melreza.student.R;

import java.util.ArrayList;

public class SubjectTypePopup extends PopupWindow implements AdapterView.OnItemClickListener{
    /**
     * Used as the inflation context for each new adapter.
     */
    private Activity activity;
    
    private ListView firstList;
    private SubjectAdapter firstAdapter;
    private ListView secondList;
    private SubjectAdapter secondAdapter;
    private ListView thirdList;
    private SubjectAdapter thirdAdapter;
    
    /**
     * May be null; leaf choices then just close the popup.
     */
    private SubjectListener listener;

    public SubjectTypePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_subject_type, null);
        setContentView(contentView);
        firstList = (ListView) contentView.findViewById(R.id.listview_first);
        firstList.setOnItemClickListener(this);
        secondList = (ListView) contentView.findViewById(R.id.listview_second);
        secondList.setOnItemClickListener(this);
        thirdList = (ListView) contentView.findViewById(R.id.listview_third);
        thirdList.setOnItemClickListener(this);

        // A fully transparent background, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowFactor);
    }
    
    /**
     * Places the popup's top-left corner just under the anchor, full short-side wide, with its
     * height capped at half the long side.
     */
    public void showAt(View anchor) {
        int[] locations = new int[2];
        anchor.getLocationInWindow(locations);
        int maxHeight = BasicApp.screenLongSide / 2;
        
        //弹窗可在区域为锚点到屏幕底端
        int showHeight = BasicApp.screenLongSide - locations[1] - anchor.getHeight();
        setWidth(BasicApp.screenShortSide);
        // E.g. long side 1920 and an anchor at y 300 that is 100 tall leave 1520 pixels, capped to
        // 960.
        setHeight(showHeight <= maxHeight ? showHeight : maxHeight);
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, locations[0], locations[1] + anchor.getHeight());
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(SubjectListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before any tap, since selectFirst reads firstAdapter; calling it again replaces
     * only the first list.
     */
    public void setFirstLevel(RecordList subjects) {
        firstAdapter = new SubjectAdapter(activity, subjects.getList());
        firstList.setAdapter(firstAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves all three lists, so the parent decides which level was tapped.
        if (parent == firstList) {
            selectFirst(position);
        } else if (parent == secondList) {
            selectSecond(position);
        } else if (parent == thirdList) {
            selectThird(position);
        }
    }
    
    private void selectFirst(int position) {
        firstAdapter.selectedPosition = position;
        firstAdapter.notifyDataSetChanged();
        
        // Clearing both deeper levels means getSecondSelected and getThirdSelected return null
        // until the user picks again.
        secondAdapter = null;
        secondList.setAdapter(null);

        thirdAdapter = null;
        thirdList.setAdapter(null);
        
        RecordItem subject = firstAdapter.getSubject(position);
        // An item with a null or empty child list is a leaf; it is reported and the popup closes
        // without filling the second list.
        if (subject.getList() == null || subject.getList().size() == 0) {
            if (listener != null) {
                listener.onSubjectChosen(subject);
            }
            dismiss();
            return;
        }
        
        secondAdapter = new SubjectAdapter(activity, subject.getList());
        secondList.setAdapter(secondAdapter);
    }
    
    /**
     * Returns null before setFirstLevel or until something is tapped; otherwise the highlighted
     * item, which survives dismissal.
     */
    public RecordItem getFirstSelected() {
        if (firstAdapter == null || firstAdapter.selectedPosition == -1){
            return null;
        }
        
        return firstAdapter.getSubject(firstAdapter.selectedPosition);
    }
    
    private void selectSecond(int position) {
        // Only reachable once selectFirst has set secondAdapter, since secondList has no adapter
        // before that.
        secondAdapter.selectedPosition = position;
        secondAdapter.notifyDataSetChanged();
        
        thirdAdapter = null;
        thirdList.setAdapter(null);

        RecordItem subject = secondAdapter.getSubject(position);
        if (subject.getList() == null || subject.getList().size() == 0) {
            if (listener != null) {
                listener.onSubjectChosen(subject);
            }
            dismiss();
            return;
        }
        
        thirdAdapter = new SubjectAdapter(activity, subject.getList());
        thirdList.setAdapter(thirdAdapter);
    }
    
    public RecordItem getSecondSelected() {
        if (secondAdapter == null || secondAdapter.selectedPosition == -1){
            return null;
        }
        
        return secondAdapter.getSubject(secondAdapter.selectedPosition);
    }

    /**
     * Third-level items are reported whether or not they have children of their own.
     */
    private void selectThird(int position) {
        thirdAdapter.selectedPosition = position;
        thirdAdapter.notifyDataSetChanged();
        
        if (listener != null) {
            listener.onSubjectChosen(thirdAdapter.getSubject(position));
        }
        dismiss();
    }
    
    public RecordItem getThirdSelected() {
        if (thirdAdapter == null || thirdAdapter.selectedPosition == -1){
            return null;
        }
        
        return thirdAdapter.getSubject(thirdAdapter.selectedPosition);
    }
    
    public interface SubjectListener {
        void onSubjectChosen(RecordItem subject);
    }
    
    /**
     * Adapter over a RecordItem list that remembers one highlighted position; -1 means none.
     */
    private static class SubjectAdapter extends DataAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        
        public SubjectAdapter(Context context, ArrayList<RecordItem> subjects) {
            this.inflater = LayoutInflater.from(context);
            // The list is held by reference in DataAdapter's data field; getCount and getSubject
            // cast it back.
            this.data = subjects;
        }

        protected void setItems(ArrayList<RecordItem> items) {
            
        }
        
        @Override
        protected void merge(Object items) {
            setItems((ArrayList<RecordItem>)items);
        }
        
        @Override
        public int getCount() {
            return ((ArrayList<RecordItem>)data).size();
        }

        @Override
        public Object getItem(int position) {
            return getSubject(position);
        }
        
        public RecordItem getSubject(int position) {
            return ((ArrayList<RecordItem>)data).get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = ItemHolder.bind(inflater, convertView);
            RecordItem item = getSubject(position);
            holder.titleView.setText(item.getName());
            // The highlighted row shows the selected arrow only if it has children, so a leaf
            // keeps the plain arrow.
            if (selectedPosition == position) {
                holder.titleView.setSelected(true);
                if (item.getList() != null && item.getList().size() > 0) {
                    holder.arrowView.setImageResource(R.drawable.ic_factor_arrow_right_selected);
                } else {
                    holder.arrowView.setImageResource(R.drawable.ic_factor_arrow_right_unselected);
                }
            } else {
                holder.titleView.setSelected(false);
                holder.arrowView.setImageResource(R.drawable.ic_factor_arrow_right_unselected);
            }
            return holder.rootView;
        }

        /**
         * View holder kept in each row's tag so the child lookups run once per inflated row.
         */
        private static class ItemHolder {
            View rootView;
            TextView titleView;
            ImageView arrowView;
            
            static ItemHolder bind(LayoutInflater inflater, View convertView) {
                ItemHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_factor_subject_list, null);
                    holder = new ItemHolder();
                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemHolder) convertView.getTag();
                }
                holder.rootView = convertView;
                return holder;
            }
        }
    }
}
