/*
 * Draws the pull-to-refresh header and supplies the geometry RefreshLayout relies on: the trigger
 * offset (stored header height times 1.2), the drag resistance, the scroll durations, and hooks
 * that place or move the header, status and content views. RefreshLayout measures the header,
 * stores its height here, and, as its state changes, calls one of the on* methods. Each of those
 * methods resets the arrow and spinner animations and sets the status text. Subclasses can
 * override the rect and offset hooks to change where the children sit and how they follow the
 * pull.
 */
package com.belvebex.library.basic.loadmore;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.BasicResource;

/**
 * 下拉刷新头部部件
 */
public class RefreshHeader extends FrameLayout {
    /** 刷新部件组 */
    protected RefreshLayout refreshLayout;
    private ImageView arrowView, loadingView;
    private TextView statusText;

    /**
     * Measured height plus vertical margins, set by RefreshLayout on every measure pass.
     */
    private int headerHeight;
    private RotateAnimation releaseAnimation, pullAnimation, loadingAnimation;

    /**
     * Multiplier for the refresh offset, e.g. a 100px header must be pulled 120px before releasing
     * triggers a refresh.
     */
    private float offsetRatio = 1.2f;
    /**
     * RefreshLayout divides each finger move by this value, so 17px of finger travel moves the
     * views 10px.
     */
    private float resistance = 1.7f;
    /**
     * Durations in milliseconds for RefreshLayout's scrolls: loadingDuration settles a loading
     * header back to its height, and resetDuration returns the views to zero and also runs the
     * opening scroll of startRefresh.
     */
    protected int loadingDuration = 200;
    protected int resetDuration = 1000;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

        initAnimations();
    }

    protected void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(BasicResource.Layout.include_basic_header, this);
        arrowView = (ImageView) view.findViewById(BasicResource.Id.iv_arrow);
        loadingView = (ImageView) view.findViewById(BasicResource.Id.iv_loading);
        statusText = (TextView) view.findViewById(BasicResource.Id.tv_status);
    }

    /**
     * The arrow turns to -180 degrees about its centre in 100 ms and back again, with fillAfter
     * holding the end angle between state changes; the spinner turns two full circles every 1.2
     * seconds and repeats until it is cleared.
     */
    protected void initAnimations() {
        releaseAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setInterpolator(new LinearInterpolator());
        releaseAnimation.setDuration(100);
        releaseAnimation.setFillAfter(true);

        pullAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pullAnimation.setInterpolator(new LinearInterpolator());
        pullAnimation.setDuration(100);
        pullAnimation.setFillAfter(true);

        loadingAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setDuration(1200);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setRepeatMode(Animation.RESTART);
    }

    void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Identity hooks applied to each rect computed during layout; a subclass overrides them to
     * re-place the header, status or content.
     */
    public Rect adjustHeaderRect(Rect rect) {
        return rect;
    }

    public Rect adjustStatusRect(Rect rect) {
        return rect;
    }

    public Rect adjustContentRect(Rect rect) {
        return rect;
    }

    void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    int getHeaderHeight() {
        return headerHeight;
    }

    public float getResistance() {
        return resistance;
    }

    public int getRefreshOffset() {
        return (int) (headerHeight * offsetRatio);
    }

    /**
     * Move hooks that RefreshLayout calls with the same delta for all three views on every step;
     * overriding one changes how that view follows the pull.
     */
    public void offsetHeader(RefreshHeader header, int offset) {
        header.offsetTopAndBottom(offset);
    }

    public void offsetStatus(LoadMoreView status, int offset) {
        status.offsetTopAndBottom(offset);
    }

    public void offsetView(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }

    //　下拉进度：偏移量与刷新偏移量之比
    public void onPullProgress(float percent) {

    }

    /**
     * Each state method clears both animations before starting a new one, so a repeated call
     * restarts an animation instead of stacking it, and then sets the status text for that state.
     */
    public void onRefreshComplete() {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        statusText.setText("刷新完成");
    }

    public void onPullToRefresh() {
        arrowView.setVisibility(View.VISIBLE);
        arrowView.clearAnimation();
        arrowView.startAnimation(pullAnimation);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        statusText.setText("下拉刷新");
    }

    public void onReleaseToRefresh() {
        arrowView.setVisibility(View.VISIBLE);
        arrowView.clearAnimation();
        arrowView.startAnimation(releaseAnimation);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        statusText.setText("释放刷新");
    }

    public void onRefreshing() {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
        statusText.setText("加载中...");
    }

    public void onUpdateComplete() {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        statusText.setText("更新完成");
    }

    public void onUpdateFailed() {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        statusText.setText("更新失败");
    }

}
