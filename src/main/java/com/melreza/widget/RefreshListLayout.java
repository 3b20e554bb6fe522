/*
 * Extends RefreshLayout for a list screen with a white background, a header whose hint text and
 * spinning icon follow the refresh callbacks, and a status view that swaps between loading, empty
 * and failure panels. The status callbacks read the adapter of the RefreshListView content, so
 * that content and its adapter must be set before they fire. The empty panel can show the status
 * text of a BaseResponse held by a DataAdapter, and its search button opens TeacherListActivity.
 */
package com.melreza.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.basic.loadmore.LoadMoreView;
import com.belvebex.library.basic.loadmore.RefreshHeader;
import com.belvebex.library.basic.loadmore.RefreshLayout;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;
import com.melreza.teachers.TeacherListActivity;

public class RefreshListLayout extends RefreshLayout {

    private RefreshStateView stateView;

    public RefreshListLayout(Context context) {
        this(context, null);
    }

    public RefreshListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Narrows the base content to RefreshListView; the cast fails if any other view is used as
     * content.
     */
    @Override
    public RefreshListView getRefreshContent() {
        return (RefreshListView)super.getRefreshContent();
    }

    @Override
    protected RefreshHeader createHeader(Context context) {
        return new RefreshHeaderView(context);
    }

    /**
     * Keeps the created view so ensureChildren can reach its search button.
     */
    @Override
    protected LoadMoreView createStatus(Context context) {
        stateView = new RefreshStateView(context);
        return stateView;
    }

    /**
     * Depends on createStatus having run, because stateView is null until then.
     */
    public void ensureChildren() {
        stateView.searchButton.setVisibility(View.VISIBLE);
    }

    private class RefreshStateView extends LoadMoreView implements View.OnClickListener {

        /**
         * Three centred panels stacked in the same frame; each callback shows at most one of them
         * and hides the rest.
         */
        private View loadingView, failureView, emptyView;

        private TextView emptyText;
        private Button searchButton;

        public RefreshStateView(Context context) {
            this(context, null);
        }

        public RefreshStateView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RefreshStateView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView(context);
            setBackgroundResource(R.drawable.bg_background);
        }

        @Override
        protected void initView(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);

            loadingView = inflater.inflate(R.layout.view_refresh_loading, this, false);
            addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Every panel starts GONE, so nothing shows until a status callback runs.
            loadingView.setVisibility(View.GONE);
            emptyView = inflater.inflate(R.layout.view_refresh_empty, this, false);
            emptyText = (TextView)emptyView.findViewById(R.id.tv_empty);
            searchButton = (Button)emptyView.findViewById(R.id.btn_search);
            searchButton.setOnClickListener(this);
            addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            emptyView.setVisibility(View.GONE);
            failureView = inflater.inflate(R.layout.view_refresh_failure, this, false);
            addView(failureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            failureView.setVisibility(View.GONE);
        }

        /**
         * Load start, finish and error leave the panels as they are.
         */
        @Override
        public void onLoadStart() {

        }

        @Override
        public void onLoadFinish() {

        }

        @Override
        public void onLoadError() {

        }

        @Override
        public void onNoMoreData() {
            // Acts only when the adapter has no rows: it calls showLoading and makes the loading
            // panel the visible one. With rows present, nothing changes.
            if (RefreshListLayout.this.getRefreshContent().getAdapter().getCount() == 0) {
                showLoading();
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                failureView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRefreshStart() {
            // With no rows, calls showLoading and shows the empty panel; otherwise calls
            // hideLoading and hides every panel.
            if (RefreshListLayout.this.getRefreshContent().getAdapter().getCount() == 0) {
                showLoading();
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                failureView.setVisibility(View.GONE);
                // The empty text is replaced only when the adapter is a DataAdapter whose data is
                // a BaseResponse; otherwise the text already set stays.
                if (RefreshListLayout.this.getRefreshContent().getAdapter() instanceof DataAdapter) {
                    DataAdapter adapter = (DataAdapter)RefreshListLayout.this.getRefreshContent().getAdapter();
                    if (adapter.getData() instanceof BaseResponse) {
                        BaseResponse response = (BaseResponse)adapter.getData();
                        emptyText.setText(response.getStatusInfo());
                    }
                }
            } else {
                hideLoading();
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                failureView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRefreshFinish() {
            // Runs regardless of the row count and always ends on the failure panel.
            showLoading();
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            failureView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Starts TeacherListActivity from this view's context, which is the search button's
            // only action.
            Intent intent = new Intent(getContext(), TeacherListActivity.class);
            getContext().startActivity(intent);
        }

    }

    private static class RefreshHeaderView extends RefreshHeader {

        /**
         * Shared linear interpolator so the icon turns at constant speed.
         */
        final static Interpolator INTERPOLATOR = new LinearInterpolator();

        private ImageView iconView;
        private TextView hintText;
        private Animation rotation;

        public RefreshHeaderView(Context context) {
            super(context);
        }

        public RefreshHeaderView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void initViews(Context context) {
            // Inflates into this header itself, so the icon and hint are looked up among its new
            // children.
            View view = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this);
            iconView = (ImageView)view.findViewById(R.id.iv_circle);
            hintText = (TextView)view.findViewById(R.id.tv_hint);
        }

        @Override
        protected void initAnimations() {
            // Two full turns around the centre every 2 s, that is one turn per second, repeated
            // without end while refreshing.
            rotation = new RotateAnimation(0f, 360f * 2, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            rotation.setInterpolator(INTERPOLATOR);
            rotation.setDuration(2 * 1000);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setRepeatMode(Animation.RESTART);
        }

        /**
         * Every callback except onRefreshing stops the icon and sets a fixed hint;
         * onRefreshComplete and onUpdateComplete set the same string.
         */
        @Override
        public void onRefreshComplete() {
            iconView.clearAnimation();
            hintText.setText("\u52a0\u8f7d\u6210\u529f");
        }

        @Override
        public void onPullToRefresh() {
            iconView.clearAnimation();
            hintText.setText("\u4e0b\u62c9\u5237\u65b0");
        }

        @Override
        public void onReleaseToRefresh() {
            iconView.clearAnimation();
            hintText.setText("\u91ca\u653e\u5237\u65b0");
        }

        @Override
        public void onRefreshing() {
            // The only callback that spins the icon; the animation runs until a later callback
            // clears it.
            iconView.startAnimation(rotation);
            hintText.setText("\u52aa\u529b\u52a0\u8f7d\u4e2d...");
        }

        @Override
        public void onUpdateComplete() {
            iconView.clearAnimation();
            hintText.setText("\u52a0\u8f7d\u6210\u529f");
        }

        @Override
        public void onUpdateFailed() {
            iconView.clearAnimation();
            hintText.setText("\u52a0\u8f7d\u5931\u8d25");
        }

    }

}
