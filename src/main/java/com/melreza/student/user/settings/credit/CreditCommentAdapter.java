/*
 * Adapts pages of comments into rows showing the commenter's name, rating text, content and time.
 * merge appends each page's items to the data held by DataAdapter. hasMore reads the page info
 * carried inside that data, so no separate setter is needed.
 */
package com.melreza.student.user.settings.credit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.student.R;
import com.melreza.student.bean.CreditItemBean;
import com.melreza.student.bean.CreditListBean;

/**
 * 评价列表（学生收到的或老师收到的）：评价人、好中差、内容、时间；每页追加，未满总页数时还有下一页
 */
public class CreditCommentAdapter extends DataAdapter<CreditListBean> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;

    public CreditCommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void merge(CreditListBean page) {
        // A page with a null list adds nothing to the data.
        if (page.getList() != null) {
            data.getList().addAll(page.getList());
        }
    }

    /**
     * Example: with 1 total page, after the first page the next page is 2, and 2 <= 1 fails, so
     * there are no more. With no data or no page info, none remain either.
     */
    @Override
    public boolean hasMore() {
        // The cache mode is the next page to load: 2 after the first page.
        return data != null && data.getPageInfo() != null && getCacheMode() <= data.getPageInfo().getTotalPage();
    }

    @Override
    public int getCount() {
        // Zero rows before any data arrives, or when the data has no list.
        return data == null || data.getList() == null ? 0 : data.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluation_list, parent, false);
        }
        // The cast requires the list items to be CreditItemBean.
        CreditItemBean credit = (CreditItemBean) getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(credit.getUserName());
        ((TextView) convertView.findViewById(R.id.judge)).setText(credit.getJudgeDesc());
        ((TextView) convertView.findViewById(R.id.content)).setText(credit.getContent());
        ((TextView) convertView.findViewById(R.id.date)).setText(credit.getTimeDesc());
        return convertView;
    }
}
