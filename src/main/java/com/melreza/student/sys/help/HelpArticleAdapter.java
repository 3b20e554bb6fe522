/*
 * Backs the help list with paged article data: merge appends later pages' articles, hasMore
 * compares the cache mode with the total page count, and each row shows one article title between
 * dividers.
 */
package com.melreza.student.sys.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.student.R;
import com.melreza.student.bean.ArticleBean;
import com.melreza.student.bean.HelpArticleListBean;

/**
 * 帮助文章列表：每页的文章追加到已有列表，页数未满总页数时还有下一页
 */
class HelpArticleAdapter extends DataAdapter<HelpArticleListBean> {

	private final LayoutInflater inflater;

	HelpArticleAdapter(HelpArticleListActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

	@Override
	protected void merge(HelpArticleListBean page) {
		// Null page lists add nothing; the held data's list must be non-null for addAll.
		if (page.getList() != null) {
			data.getList().addAll(page.getList());
		}
	}

	@Override
	public boolean hasMore() {
		// The cache mode is the next page to load: 2 after the first page.
		return data != null && data.getPageInfo() != null && getCacheMode() <= data.getPageInfo().getTotalPage();
	}

	@Override
	public int getCount() {
		return data == null || data.getList() == null ? 0 : data.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}

	/**
	 * Gives callers the typed article; there is no bounds or null check beyond the list's own.
	 */
	public ArticleBean getArticle(int position) {
		return data.getList().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_help_list, parent, false);
		}
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		// Only the last row gets the bottom divider, and every other row gets the center one.
		convertView.findViewById(R.id.divider_bottom).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(R.id.title)).setText(getArticle(position).getTitle());
		return convertView;
	}
}
