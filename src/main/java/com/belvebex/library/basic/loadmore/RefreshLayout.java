/*
 * Hosts a refresh header, one content view and a status view, and turns vertical drags into a
 * shared pixel offset that moves all three together. dispatchTouchEvent decides for each event
 * whether to forward it to the children or consume it through moveContent. moveContent clamps the
 * offset at zero, shifts the children by the change and advances the RefreshState machine that
 * drives the header and status callbacks. On release, onRelease either enters LOADING and notifies
 * the OnRefreshListener or starts ScrollerTask, which replays Scroller deltas through moveContent
 * on each animation frame. ensureChildren resolves the children lazily and must run before touch
 * handling; onMeasure, onLayout and the public refresh methods call it first.
 */
package com.belvebex.library.basic.loadmore;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Scroller;

/**
 * 刷新布局
 */
public class RefreshLayout extends ViewGroup {
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, refreshSuccess,
     * refreshFailure and onRelease do not start the return scroll and leave it to the release.
     */
    private boolean touching = false;
    /**
     * Set once per gesture, when the offset first moves away from its value at ACTION_DOWN and a
     * synthetic cancel has gone to the children; the release then sends another cancel instead of
     * forwarding ACTION_UP, so the children never complete a click.
     */
    private boolean longPressSent = false;
    private boolean ignoreTouch = true;
    /**
     * Pointer position of the previous down or move, so each move yields a per-event delta rather
     * than a running total.
     */
    private PointF lastPoint = new PointF();
    /**
     * Set by startRefresh and cleared at the start of every dispatched touch event; while it is
     * set, the end of a ScrollerTask animation calls onRelease(true).
     */
    private boolean refreshing = false;

    private RefreshHeader refreshHeader;
    private View refreshContent;
    private LoadMoreView refreshStatus;

    private OnRefreshListener refreshListener;
    /**
     * Twice the platform's scaled touch slop.
     */
    private int dragSlop;

    private ScrollerTask scroller = new ScrollerTask();

    /**
     * Null until the first pull or refresh call sets it; a null state passes the same checks as
     * any non-loading state, so the first drag enters PREPARE_RESET.
     */
    private RefreshState state;

    /**
     * Current downward displacement of all three children in pixels; moveContent never lets it
     * drop below zero, and layout adds it to every child's top.
     */
    private int offset;

    /**
     * Offset before the latest moveContent step, compared with offset to detect the first pixel of
     * a pull and the return to zero.
     */
    private int lastOffset;

    private float deltaX;
    /**
     * Vertical step for the next moveContent call, written either by a touch move after dividing
     * by the header's resistance or by ScrollerTask from the Scroller's progress.
     */
    private float deltaY;

    /**
     * Copy of the latest down or move event, recycled whenever it is replaced; it is the template
     * for the synthetic cancel and down events.
     */
    private MotionEvent lastEvent;

    /**
     * Offset at the moment the finger went down, so a synthetic cancel is sent only once the drag
     * has actually moved the views.
     */
    private int downOffset;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ViewConfiguration config = ViewConfiguration.get(context);
        dragSlop = config.getScaledTouchSlop() * 2;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public LoadMoreView getRefreshStatus() {
        return refreshStatus;
    }

    public View getRefreshContent() {
        return refreshContent;
    }

    protected RefreshState getStatus() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        refreshListener = onRefreshListener;
    }

    /**
     * 附加刷新部件到指定的 view 上面
     *
     * @param refreshView 刷新部件
     */
    protected void attachView(View refreshView) {
        if (refreshView.getParent() == this) {
            return;
        }

        // Puts this layout into the view's parent at the view's index, using the view's own layout
        // params, e.g. parent children [A, list, B] become [A, RefreshLayout, B]; the view is then
        // added inside at index 1 if a header exists, otherwise at index 0, with MATCH_PARENT
        // params.
        ViewGroup viewParent = (ViewGroup) refreshView.getParent();

        for (int i = 0; i < viewParent.getChildCount(); i++) {
            if (viewParent.getChildAt(i) == refreshView) {
                viewParent.removeView(refreshView);
                viewParent.addView(this, i, refreshView.getLayoutParams());

                if (refreshHeader != null) {
                    addView(refreshView, 1, generateDefaultLayoutParams());
                } else {
                    addView(refreshView, 0, generateDefaultLayoutParams());
                }
                break;
            }
        }
    }

    /**
     * Resolves header, content and status once and fixes their order as header at index 0, content
     * at 1 and status at 2, creating defaults for any part that is missing.
     */
    private void ensureChildren() {
        // 已经初始化不需要执行
        if (refreshHeader != null && refreshContent != null && refreshStatus != null) {
            return;
        }

        // Roles come from the child count: one child is the content, two are header then content,
        // three are header, content then status; zero children or more than three are rejected.
        int childCount = getChildCount();
        if (childCount > 3) {
            throw new IllegalStateException("RefreshLayout最多只能添加刷新头部控件、刷新内容控件、刷新状态控件");
        }
        if (childCount == 0) {
            throw new IllegalStateException("RefreshLayout需要刷新内容控件");
        }

        if (childCount == 2) {
            View child1 = getChildAt(0);
            View child2 = getChildAt(1);

            if (child1 instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) child1;
                refreshContent = child2;
            } else {
                throw new IllegalStateException("RefreshLayout刷新头部控件必须继承RefreshHeader");
            }
        } else if (childCount == 3) {
            View child1 = getChildAt(0);
            View child2 = getChildAt(1);
            View child3 = getChildAt(2);

            if (child1 instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) child1;
            } else {
                throw new IllegalStateException("RefreshLayout刷新头部控件必须继承RefreshHeader");
            }

            if (child3 instanceof LoadMoreView) {
                refreshStatus = (LoadMoreView) child3;
            } else {
                throw new IllegalStateException("RefreshLayout刷新状态控件必须继承RefreshStatus");
            }

            refreshContent = child2;
        } else {
            refreshContent = getChildAt(0);
        }

        // Missing parts come from the createHeader and createStatus hooks; inserting the header at
        // index 0 pushes the content to index 1, so the status is added at index 2 after it.
        if (refreshHeader == null) {
            refreshHeader = createHeader(getContext());
            addView(refreshHeader, 0);
        }

        if (refreshStatus == null) {
            refreshStatus = createStatus(getContext());
            if (refreshContent != null) {
                addView(refreshStatus, 2);
            } else {
                addView(refreshStatus, 1);
            }
        }

        if (refreshHeader == null) {
            throw new NullPointerException("刷新头部控件不能为空");
        }

        if (refreshStatus == null) {
            throw new NullPointerException("刷新状态控件不能为空");
        }

        if (refreshContent == null) {
            throw new IllegalStateException("RefreshContent不能为空");
        }

        // Both parts get a back-reference to this layout, and hideLoading is called on the status
        // view when the roles are first resolved.
        refreshHeader.setRefreshLayout(this);
        refreshStatus.setRefreshLayout(this);
        refreshStatus.hideLoading();
    }

    /**
     * Factory hooks that a subclass overrides to supply its own header or status view when the
     * layout does not already contain one.
     */
    protected RefreshHeader createHeader(Context context) {
        return new RefreshHeader(context);
    }

    protected LoadMoreView createStatus(Context context) {
        return new LoadMoreView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch ends the auto-refresh mode set by startRefresh, so a scroll that finishes
        // afterwards no longer calls onRelease(true).
        refreshing = false;

        // A disabled layout forwards every event unchanged and never moves its children.
        if (!isEnabled()) {
            return super.dispatchTouchEvent(event);
        }

        // Stays true when moveContent consumes the event, so the layout keeps receiving the rest
        // of the gesture.
        boolean dispatchToSuper = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                longPressSent = false;
                ignoreTouch = false;
                if (lastEvent != null) {
                    lastEvent.recycle();
                }
                lastEvent = MotionEvent.obtain(event);
                downOffset = offset;
                lastPoint.set(event.getX(), event.getY());
                // Stopping the scroller lets the finger take over mid-animation; when the header
                // is already pulled out, the down is withheld from the children so they do not
                // react while shifted.
                scroller.stopScrolling();

                if (!isPulled()) {
                    super.dispatchTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                touching = true;
                if (lastEvent != null) {
                    lastEvent.recycle();
                }
                lastEvent = MotionEvent.obtain(event);

                // deltaY is then divided by the header's resistance, e.g. a 34px finger move with
                // resistance 1.7 gives a 20px step.
                deltaX = event.getX() - lastPoint.x;
                deltaY = event.getY() - lastPoint.y;
                deltaY /= refreshHeader.getResistance();
                lastPoint.set(event.getX(), event.getY());

                // pulledToTop means the finger moved down; a zero delta counts as moving up.
                boolean pulledToTop = deltaY > 0;
                boolean pulledToBottom = !pulledToTop;

                boolean pulled = isPulled();

                // 向下拉动但内容不能下拉，直接分发事件
                if (pulledToTop && !canPull()) {
                    dispatchToSuper = super.dispatchTouchEvent(event);
                    break;
                }

                // 内容向上移动，并且刷新头部控件被移动(或者)内容只向下移动
                if ((pulledToBottom && pulled) || pulledToTop) {
                    moveContent();
                }
                // 内容只向上移动，并且刷新头部控件未发生移动
                else {
                    dispatchToSuper = super.dispatchTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before onRelease so that onRelease is allowed to start the return
                // scroll.
                touching = false;
                if (isPulled()) {
                    onRelease(false);
                }

                // Children that already got a synthetic cancel receive another cancel instead of
                // the real up, so no click fires after a drag.
                if (longPressSent) {
                    sendCancelEvent();
                } else {
                    dispatchToSuper = super.dispatchTouchEvent(event);
                }
                break;

            default:
                dispatchToSuper = super.dispatchTouchEvent(event);
                break;
        }

        return dispatchToSuper;
    }

    /**
     * Builds an ACTION_CANCEL at the last event's position, with its event time moved forward by
     * the long-press timeout, and sends it to the children through super so this layout's own
     * handling is skipped.
     */
    private void sendCancelEvent() {
        MotionEvent last = lastEvent;
        MotionEvent e = MotionEvent.obtain(
                last.getDownTime(),
                last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL,
                last.getX(),
                last.getY(),
                last.getMetaState()
        );
        super.dispatchTouchEvent(e);
    }

    /**
     * Sends a synthetic ACTION_DOWN built the same way, letting the children start a fresh gesture
     * after the views return to zero mid-drag.
     */
    private void sendDownEvent() {
        MotionEvent last = lastEvent;
        MotionEvent e = MotionEvent.obtain(
                last.getDownTime(),
                last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_DOWN,
                last.getX(),
                last.getY(),
                last.getMetaState()
        );

        super.dispatchTouchEvent(e);
    }

    /**
     * 偏移头部
     */
    private void moveContent() {
        // 已经恢复到初始位置并且(deltaY小于零)向上滑动
        if (deltaY < 0 && isOffsetZero()) {
            return;
        }

        // The int cast truncates toward zero, so a step of -25.7 from offset 10 gives -15, which
        // the clamp below raises to 0.
        int offset = this.offset + (int) deltaY;

        // 视图永远不能通过顶部边界
        if (offset < 0) {
            offset = 0;
        }

        // 更新位置信息
        this.lastOffset = this.offset;
        this.offset = offset;

        // move is the real change after clamping, and every child is shifted by it, e.g. offset 10
        // with deltaY -25 gives a move of -10.
        int move = this.offset - this.lastOffset;

        // 无需偏移
        if (move == 0) {
            return;
        }

        // 如果偏移就发送取消事件
        if (touching && !longPressSent && downOffset != this.offset) {
            longPressSent = true;
            sendCancelEvent();
        }

        // After SUCCESS or FAILURE, a scroll with no finger down leaves the state unchanged, so
        // the header keeps its completion text while it retracts.
        if ((this.state == RefreshState.SUCCESS || this.state == RefreshState.FAILURE) && !touching) {
            System.out.println("success return");
        } else if ((justStartedPulling() || this.offset < refreshHeader.getRefreshOffset())
                && this.state != RefreshState.LOADING && this.state != RefreshState.PREPARE_RESET) {
            System.out.println("prepare reset return");
            // Entered when a pull first starts or the offset is below the refresh offset, e.g. 119
            // against the 120px threshold of a 100px header; the state checks make each transition
            // fire once, and dragging never leaves LOADING.
            this.state = RefreshState.PREPARE_RESET;
            refreshHeader.onPullToRefresh();
            refreshStatus.onLoadFinish();
        } else if (this.offset >= refreshHeader.getRefreshOffset() && this.state != RefreshState.LOADING
                && this.state != RefreshState.PREPARE_LOADING) {
            System.out.println("prepare loading return");
            // Entered once the offset reaches the refresh offset, e.g. 120 for a 100px header, so
            // that releasing now starts a refresh.
            this.state = RefreshState.PREPARE_LOADING;
            refreshHeader.onReleaseToRefresh();
            refreshStatus.onLoadError();
        }

        // Back at zero, the state resets unless a refresh is loading; during a drag the children
        // also get a synthetic down so they can take over the rest of the movement after their
        // cancelled gesture.
        if (justReturnedToZero()) {
            if (this.state != RefreshState.LOADING && isOffsetZero()) {
                this.state = RefreshState.RESET;
                refreshHeader.onRefreshComplete();
                refreshStatus.onLoadStart();
            }
            if (touching) {
                sendDownEvent();
            }
        }

        refreshHeader.offsetHeader(refreshHeader, move);
        refreshHeader.offsetStatus(refreshStatus, move);
        refreshHeader.offsetView(refreshContent, move);

        invalidate();

        // Progress is offset divided by refresh offset, e.g. 60 of 120 gives 0.5; it exceeds 1
        // once the pull passes the threshold.
        refreshHeader.onPullProgress((float) this.offset / refreshHeader.getRefreshOffset());
    }

    private boolean isOffsetZero() {
        return this.offset == 0;
    }

    private boolean isPulled() {
        return this.offset > 0;
    }

    private boolean justStartedPulling() {
        return this.lastOffset == 0 && this.offset > 0;
    }

    private boolean justReturnedToZero() {
        return this.lastOffset != 0 && this.offset == 0;
    }

    /**
     * 松开的时候需要处理的事情
     *
     * @param isAutoRefresh 是否自动刷新
     */
    private void onRelease(boolean isAutoRefresh) {
        // A pull released past the threshold becomes LOADING here and notifies the listener only
        // once, because later calls find LOADING rather than PREPARE_LOADING.
        if (this.state == RefreshState.PREPARE_LOADING) {
            this.state = RefreshState.LOADING;
            refreshHeader.onRefreshing();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }

        if (this.state == RefreshState.LOADING) {
            // While loading, a manual release beyond the refresh offset settles back to the header
            // height over loadingDuration, e.g. from 150 to 100 for a 100px header; at or below
            // the refresh offset the views stay where they are.
            if (this.offset > refreshHeader.getRefreshOffset() && !isAutoRefresh) {
                scroller.startScroll(refreshHeader.getHeaderHeight(), refreshHeader.loadingDuration);
            }
        } else if (!touching) {
            scroller.startScroll(0, refreshHeader.resetDuration);
        }
    }

    /**
     * Animates the offset by running a Scroller from 0 to the target distance and feeding each
     * frame's change into moveContent through the shared deltaY field, reposting itself with
     * postOnAnimation until the Scroller finishes.
     */
    class ScrollerTask implements Runnable {
        private boolean running = false;
        private int lastScrollY;
        private Scroller scroller;

        private int startOffset;
        private int targetOffset;

        public ScrollerTask() {
            this.scroller = new Scroller(RefreshLayout.this.getContext());
        }

        @Override
        public void run() {
            // Finished is read before moving, so the last frame's remaining delta is still
            // applied.
            boolean finished = !scroller.computeScrollOffset() || scroller.isFinished();
            int currY = scroller.getCurrY();
            int deltaY = scroller.getCurrY() - lastScrollY;
            lastScrollY = currY;
            RefreshLayout.this.deltaY = deltaY;
            moveContent();
            if (finished) {
                finishScrolling();
            } else {
                postOnAnimation(this);
            }
        }

        private void resetState() {
            running = false;
            lastScrollY = 0;
            removeCallbacks(this);
        }

        /**
         * In auto-refresh mode, the end of an animation calls onRelease(true), which leaves a
         * loading header in place and otherwise retracts it.
         */
        private void finishScrolling() {
            resetState();
            if (refreshing) {
                onRelease(true);
            }
        }

        private void stopScrolling() {
            // Acts only when a scroll is marked running.
            if (running) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                if (refreshing) {
                    onRelease(true);
                }
                resetState();
            }
        }

        /**
         * Does nothing when the offset is already at the target; otherwise any pending frame and
         * unfinished animation are cancelled so only one animation drives the offset, e.g. offset
         * 150 with target 0 runs the Scroller from 0 to -150.
         */
        private void startScroll(int targetOffset, int duration) {
            if (offset != targetOffset) {
                startOffset = offset;
                this.targetOffset = targetOffset;
                lastScrollY = 0;
                int distance = this.targetOffset - startOffset;
                removeCallbacks(this);

                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }

                scroller.startScroll(0, 0, 0, distance, duration);
                postOnAnimation(this);
                running = true;
            }
        }

    }

    /**
     * Pulling is allowed only when exactly one of status and content is visible and that view is
     * scrolled to its top; when both or neither are visible this returns false.
     */
    protected boolean canPull() {
        return (refreshStatus.getVisibility() == VISIBLE && refreshContent.getVisibility() != VISIBLE)
                ? isStatusAtTop() : (refreshStatus.getVisibility() != VISIBLE && refreshContent.getVisibility() == VISIBLE)
                ? isContentAtTop() : false;
    }

    /**
     * Below API 14 a positive scrollY means the view is not at the top; from API 14 on, the view's
     * ability to scroll upward (direction -1) decides.
     */
    protected boolean isStatusAtTop() {
        boolean atTop = true;
        if (Build.VERSION.SDK_INT < 14) {
            if (refreshStatus.getScrollY() > 0) {
                atTop = false;
            }
        } else if (refreshStatus.canScrollVertically(-1)) {
            atTop = false;
        }
        return atTop;
    }

    protected boolean isContentAtTop() {
        boolean atTop = true;
        if (Build.VERSION.SDK_INT < 14) {
            // Below API 14 a list counts as at top when it is empty, or when its first visible
            // position is 0 and its first child's top is not above the top padding, e.g. a child
            // top of 0 with 8px padding means it is scrolled.
            if (refreshContent instanceof AbsListView) {
                AbsListView absListView = (AbsListView) refreshContent;
                atTop = !(absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop()));
            } else if (refreshContent.getScrollY() > 0) {
                atTop = false;
            }
        } else if (refreshContent.canScrollVertically(-1)) {
            atTop = false;
        }
        return atTop;
    }

    /**
     * ensureChildren runs first because each measure step casts and measures a resolved child, and
     * the method is final so a subclass cannot change this order.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureChildren();
        measureHeader(widthMeasureSpec, heightMeasureSpec);
        measureStatus(widthMeasureSpec, heightMeasureSpec);
        measureContent(widthMeasureSpec, heightMeasureSpec);
    }

    protected void measureHeader(int widthMeasureSpec, int heightMeasureSpec) {
        final RefreshHeader header = this.refreshHeader;
        final MarginLayoutParams lp = (MarginLayoutParams) header.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        // The header's height spec is derived from an UNSPECIFIED parent spec, so a wrap-content
        // or match-parent header gets its natural height whatever the layout's height is.
        final int childHeightMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED),
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);

        header.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // The stored height includes vertical margins, e.g. 80px measured plus 10px top and bottom
        // margins gives 100, which makes the refresh offset 120.
        refreshHeader.setHeaderHeight(header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
    }

    protected void measureStatus(int widthMeasureSpec, int heightMeasureSpec) {
        final LoadMoreView status = this.refreshStatus;
        final MarginLayoutParams lp = (MarginLayoutParams) status.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        // Status and content are measured against the layout's own specs, minus padding and
        // margins.
        final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);

        status.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    protected void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        final View content = this.refreshContent;
        final MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);

        content.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every layout pass re-places the children from the current offset, so views moved by
        // offsetTopAndBottom stay where dragging left them.
        ensureChildren();
        layoutHeader();
        layoutStatus();
        layoutContent();
    }

    protected void layoutHeader() {
        Rect rect = new Rect();
        MarginLayoutParams lp = (MarginLayoutParams) refreshHeader.getLayoutParams();
        rect.left = getPaddingLeft() + lp.leftMargin;
        // The header sits above the top edge with its bottom bottomMargin above the padding, e.g.
        // height 80, bottomMargin 10 and no padding give top -90 and bottom -10 at offset 0; a
        // growing offset slides it into view.
        rect.top = getPaddingTop() + offset - lp.bottomMargin - refreshHeader.getMeasuredHeight();
        rect.right = rect.left + refreshHeader.getMeasuredWidth();
        rect.bottom = rect.top + refreshHeader.getMeasuredHeight();
        // Each computed rect passes through the header's adjust hook before it is used.
        rect = refreshHeader.adjustHeaderRect(rect);

        refreshHeader.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    protected void layoutStatus() {
        Rect rect = new Rect();
        MarginLayoutParams lp = (MarginLayoutParams) refreshStatus.getLayoutParams();
        rect.left = getPaddingLeft() + lp.leftMargin;
        // Status and content share the same top, so they overlap; canPull checks whichever of the
        // two is visible.
        rect.top = getPaddingTop() + offset + lp.topMargin;
        rect.right = rect.left + refreshStatus.getMeasuredWidth();
        rect.bottom = rect.top + refreshStatus.getMeasuredHeight();
        rect = refreshHeader.adjustStatusRect(rect);

        refreshStatus.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    protected void layoutContent() {
        Rect rect = new Rect();
        MarginLayoutParams lp = (MarginLayoutParams) refreshContent.getLayoutParams();
        rect.left = getPaddingLeft() + lp.leftMargin;
        rect.top = getPaddingTop() + offset + lp.topMargin;
        rect.right = rect.left + refreshContent.getMeasuredWidth();
        rect.bottom = rect.top + refreshContent.getMeasuredHeight();
        rect = refreshHeader.adjustContentRect(rect);

        refreshContent.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measurement and layout cast every child's params to MarginLayoutParams, so any other
        // params are converted by the generate methods.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // MATCH_PARENT in both directions; attachView gives these params to the wrapped view.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 附加并刷新
     *
     * @param refreshView 附加的视图
     */
    protected void attachAndRefresh(View refreshView) {
        // The view is wrapped first so that ensureChildren in startRefresh finds it as the
        // content.
        attachView(refreshView);
        startRefresh();
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // The state passes through PREPARE_LOADING only to show the release arrow and becomes
        // LOADING straight away; the listener is called synchronously, before the first animation
        // frame of the scroll to the refresh offset runs.
        ensureChildren();

        // Marks auto-refresh mode until the next touch event, so the end of the scroll calls
        // onRelease(true), which keeps the loading header in place.
        refreshing = true;

        state = RefreshState.PREPARE_LOADING;
        refreshHeader.onReleaseToRefresh();
        refreshStatus.onLoadError();
        scroller.startScroll(refreshHeader.getRefreshOffset(), refreshHeader.resetDuration);

        state = RefreshState.LOADING;
        refreshHeader.onRefreshing();
        refreshStatus.onNoMoreData();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 刷新成功
     */
    public void refreshSuccess() {
        ensureChildren();
        // With a finger down, the retraction is left to the release, where onRelease finds a
        // non-loading state and scrolls to zero; during that scroll moveContent keeps SUCCESS, and
        // reaching zero switches to RESET.
        state = RefreshState.SUCCESS;
        if (!touching) {
            scroller.startScroll(0, refreshHeader.resetDuration);
        }
        refreshHeader.onUpdateComplete();
        refreshStatus.onRefreshStart();
    }

    /**
     * 刷新失败
     */
    public void refreshFailure() {
        ensureChildren();
        // Mirrors refreshSuccess, using the FAILURE state and the failure callbacks.
        state = RefreshState.FAILURE;
        if (!touching) {
            scroller.startScroll(0, refreshHeader.resetDuration);
        }

        refreshHeader.onUpdateFailed();
        refreshStatus.onRefreshFinish();
    }

    /**
     * RESET at rest, PREPARE_RESET while pulled below the refresh offset, PREPARE_LOADING at or
     * beyond it, LOADING after a release or startRefresh, and SUCCESS or FAILURE from the
     * completion calls until the offset returns to zero.
     */
    static enum RefreshState {
        RESET, PREPARE_RESET, PREPARE_LOADING, LOADING, SUCCESS, FAILURE
    }
}
