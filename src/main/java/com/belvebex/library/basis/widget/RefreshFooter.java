/*
 * A footer row for a paged list holding a centred loading text that starts hidden. showLoading and
 * hideLoading switch the text between visible and gone.
 */
package com.belvebex.library.basis.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表底部视图：还有下一页时显示“正在加载”，滚到底部即加载下一页。
 */
public class RefreshFooter extends FrameLayout {

    protected TextView loadingText;

    public RefreshFooter(Context context) {
        super(context);
        loadingText = new TextView(context);
        loadingText.setText("正在加载…");
        loadingText.setGravity(Gravity.CENTER);
        // The padding is 12 dp converted to pixels and truncated: at density 2.75 it is 33.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        loadingText.setPadding(0, padding, 0, padding);
        // Hidden, the footer row keeps no height.
        loadingText.setVisibility(View.GONE);
        // The text fills the row's width, so its centring places it in the middle of the row.
        addView(loadingText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showLoading() {
        loadingText.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingText.setVisibility(View.GONE);
    }

}
