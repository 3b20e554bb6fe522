/*
 * Treats change and invalidation the same way: each asks the AlignLayout for a fresh measure and
 * layout pass.
 */
package com.melreza.student.widget;

import android.database.DataSetObserver;

/**
 * 适配器数据变化时重新测量布局（AlignLayout在onMeasure中按适配器重建子视图）
 */
class AlignLayoutDataObserver extends DataSetObserver {

	final AlignLayout layout;

	AlignLayoutDataObserver(AlignLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onChanged() {
		layout.requestLayout();
	}

	@Override
	public void onInvalidated() {
		layout.requestLayout();
	}
}
