/*
 * Adapts the followed-teachers list. merge appends a page's items, and getItemBean is the typed
 * accessor used by the rows and by the delete listener. getView fills in the name, subject and
 * dividers and starts an avatar load. The avatar goes through the app's shared bitmap handler,
 * with loading and failure placeholders.
 */
package com.melreza.student.user.settings.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.CollectionItemBean;
import com.melreza.student.bean.CollectionListBean;

import image.ImageUrls;

/**
 * 关注的老师：头像、名字、科目（请求不分页，一次就是全部）
 */
class CollectionAdapter extends DataAdapter<CollectionListBean> {

    /**
     * Used as the context for inflating rows and creating placeholders.
     */
    final CollectionActivity activity;

    CollectionAdapter(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void merge(CollectionListBean page) {
        // A null page list leaves the existing data unchanged.
        if (page.getList() != null) {
            data.getList().addAll(page.getList());
        }
    }

    @Override
    public int getCount() {
        // Zero rows before any data arrives, or when the data has no list.
        return data == null || data.getList() == null ? 0 : data.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getItemBean(position);
    }

    CollectionItemBean getItemBean(int position) {
        // The position must lie inside the current list; beyond it, the list throws.
        return data.getList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_collection_list, parent, false);
        }
        CollectionItemBean teacher = getItemBean(position);
        // Top divider only on row 0, center on every row but the last, bottom only on the last
        // row.
        convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.name)).setText(teacher.getShowName());
        ((TextView) convertView.findViewById(R.id.subject)).setText(teacher.getTechSubjectName());

        // A new display request is built on each bind, pairing the avatar view with the full URL
        // from ImageUrls.buildUrl.
        DisplayView displayView = new DisplayView(convertView.findViewById(R.id.avatar), ImageUrls.buildUrl(teacher.getHeadUrl()));
        displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(activity));
        displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(activity));
        // The load starts inside getView, so every bind of a row, recycled or not, requests the
        // avatar of the teacher it now shows.
        BasisApp.bitmapHandler.loadBitmap(displayView);
        return convertView;
    }
}
