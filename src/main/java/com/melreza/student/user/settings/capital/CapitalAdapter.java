/*
 * Adapts pages of bill records into one list. merge appends each page's items to the accumulated
 * data, and getView draws one bill row with its dividers. hasMore compares the next page number
 * with the total page count set through setPageInfo. The caller must set the page info for each
 * page before handing that page over, and hasMore is false until it has been set.
 */
package com.melreza.student.user.settings.capital;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.student.R;
import com.melreza.student.bean.AccountBean;
import com.melreza.student.bean.BillItemBean;
import com.melreza.student.bean.PageInfoBean;

/**
 * 账单明细：来源和内容、时间、金额；每页追加，未满总页数时还有下一页
 */
public class CapitalAdapter extends DataAdapter<AccountBean> {

	/**
	 * Context used to inflate the rows.
	 */
	final Context activity;
	private PageInfoBean pageInfo;

	public CapitalAdapter(Context activity) {
		this.activity = activity;
	}

	/**
	 * 最近一页的分页信息，在该页交给列表之前设置
	 */
	public void setPageInfo(PageInfoBean pageInfo) {
		this.pageInfo = pageInfo;
	}

	@Override
	protected void merge(AccountBean page) {
		// A page with a null list adds nothing, and the accumulated list keeps its items.
		if (page.getList() != null) {
			data.getList().addAll(page.getList());
		}
	}

	/**
	 * Example: with 3 total pages, after page 2 the next page is 3, and 3 <= 3 means more remain;
	 * after page 3 the next page is 4, and loading stops.
	 */
	@Override
	public boolean hasMore() {
		// The cache mode is the next page to load: 2 after the first page.
		return pageInfo != null && getCacheMode() <= pageInfo.getTotalPage();
	}

	@Override
	public int getCount() {
		// Zero rows before any page has arrived, or when the data has no list.
		return data == null || data.getList() == null ? 0 : data.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return data.getList().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_bill_list, parent, false);
		}
		// The cast requires the list items to be BillItemBean.
		BillItemBean bill = (BillItemBean) getItem(position);
		// Dividers depend on position: top only on the first row, center on every row but the
		// last, bottom only on the last. With 3 rows, row 0 shows top and center, row 1 shows
		// center, and row 2 shows bottom; a single row shows top and bottom.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		// The content is appended after a colon only when present, so a bill without content shows
		// just its source.
		String title = bill.getFromDesc();
		if (!TextUtils.isEmpty(bill.getContent())) {
			title = title + ":" + bill.getContent();
		}
		((TextView) convertView.findViewById(R.id.title)).setText(title);
		((TextView) convertView.findViewById(R.id.date)).setText(bill.getTimeDesc());
		((TextView) convertView.findViewById(R.id.money)).setText(bill.getMoney());
		return convertView;
	}
}
