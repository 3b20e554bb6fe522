/*
 * Plugs this app's footer and status views into the library RefreshListView through its factory
 * methods, and passes a non-null refresh result on to the status view's empty message.
 */
package com.melreza.student.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.belvebex.library.basis.widget.RefreshFooter;
import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.basis.widget.RefreshStatusView;
import com.melreza.student.bean.BasisBean;

public class CustomRefreshListView extends RefreshListView {

	@TargetApi(9)
	public CustomRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected RefreshFooter createFooterView() {
		return new CustomRefreshFooter(getContext());
	}

	@Override
	protected RefreshStatusView createStatusView() {
		return new CustomRefreshStatusView(getContext());
	}
	
	@Override
	public void onRefreshResult(Object obj) {
		super.onRefreshResult(obj);
		
		// The casts require statusView to be a CustomRefreshStatusView and obj a BasisBean;
		// anything else throws ClassCastException.
		if(obj != null) {
			((CustomRefreshStatusView) statusView).setStatus((BasisBean) obj);
		}
	}
}
