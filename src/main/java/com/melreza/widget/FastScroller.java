/*
 * Draws an alphabetic section index along the right edge of a ListView and turns touches on it
 * into jumps to section positions. The host view must forward setSize, draw and onTouchEvent;
 * barRect stays null until setSize runs, and both drawing and hit-testing read it. setState drives
 * a fade state machine whose frames FastScrollerHandler runs on the shared handler. Progress eases
 * up in FADE_IN, SHOWN becomes FADE_OUT when no drag is flagged, and progress then eases down to
 * HIDDEN.
 */
package com.melreza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class FastScroller {

    static final int STATE_HIDDEN   = 0;

    static final int STATE_FADE_IN  = 1;

    static final int STATE_SHOWN    = 2;

    static final int STATE_FADE_OUT = 3;

    /**
     * Position of the last ACTION_DOWN, or -1 if none has been recorded; it is stored even when
     * the touch is then ignored.
     */
    private float touchX = -1, touchY = -1;
    // 为true时松手后自动隐藏滑块
    boolean inDrag = false;
    // 画笔
    private Paint trackPaint = new Paint();
    // 画笔
    private Paint textPaint = new Paint();
    // ListView滑块背景
    private RectF barRect;
    // 是否显示滑块背景
    private boolean showTrack = false;
    // 滑块背景颜色
    private int trackColor = Color.WHITE;
    // 主题颜色
    private int themeColor = Color.parseColor("#1FBDB6");

    /**
     * Fade amount from 0 to 1, reset by setState and stepped by FastScrollerHandler on each 10 ms
     * frame.
     */
    float progress;

    /**
     * Current fade state, read by FastScrollerHandler to pick each frame's step; only setState
     * assigns it.
     */
    int state = STATE_HIDDEN;

    private int viewWidth;

    private int viewHeight;

    /**
     * Section under the finger while touching, or -1; drawHint draws only when it is non-negative.
     */
    private int sectionIndex = -1;

    private float density;

    private float scaledDensity;

    private float indexWidth;

    private float padding;

    private float hintPadding;

    /**
     * True from an ACTION_DOWN that lands on the visible bar until the next ACTION_UP; MOVE events
     * are consumed only while it is set.
     */
    private boolean touching = false;

    ListView listView   = null;

    private SectionIndexer indexer   = null;

    private String[] sections  = null;

    /**
     * Created together with the field, so the constructing thread must have a Looper; every frame
     * uses message code 0.
     */
    private Handler handler   = new FastScrollerHandler(this);

    /**
     * 字母索引构造函数
     * @param context 上下文
     * @param listView 列表滑动控件
     */
    public FastScroller(Context context, ListView listView) {
        super();

        // 获取像素密度
        this.density       = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView      = listView;
        this.setAdapter(this.listView.getAdapter());
        // With density 3 the index column is 90 px wide; a padding of 0 lets the bar span the
        // view's full height.
        this.indexWidth    = 30 * this.density;
        this.padding       = 0  * this.density;
        this.hintPadding   = 5  * this.density;
        this.trackPaint.setAntiAlias(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(12 * this.scaledDensity);
    }

    /**
     * 字母索引构造函数
     * @param context 上下文
     * @param listView 列表滑动控件
     * @param indexer 索引
     */
    public FastScroller(Context context, ListView listView, SectionIndexer indexer) {
        this(context, listView);
        // Replaces any indexer taken from the adapter, but sections still come only from
        // setAdapter, so without a SectionIndexer adapter no letters are drawn.
        this.indexer = indexer;
    }

    /**
     * 绘制滑块背景
     * @param canvas 画布
     */
    public void drawTrack(Canvas canvas) {
        trackPaint.setColor(trackColor);
        // Set after setColor because setColor also replaces the alpha; 127 draws the track at
        // about half opacity.
        trackPaint.setAlpha(127);
        canvas.drawRoundRect(barRect, 0, 0, trackPaint);
    }

    /**
     * 绘制字母索引
     * @param canvas 画布
     */
    public void drawLetters(Canvas canvas) {
        // 设置画笔颜色
        textPaint.setColor(themeColor);
        // 计算每个字母占的高度
        float sectionHeight = (barRect.height() - 2 * padding) / sections.length;
        // 计算字母描画基线相对于y轴的距离
        float paddingTop = (sectionHeight - (textPaint.descent() - textPaint.ascent())) / 2;
        // 循环绘制字母索引
        for (int i = 0; i < sections.length; i++) {
            // 计算字母绘制起点
            float paddingLeft = (indexWidth - textPaint.measureText(sections[i])) / 2;
            // 绘制字母
            canvas.drawText(sections[i], barRect.left + paddingLeft,
                    barRect.top + padding + i * sectionHeight + paddingTop - textPaint.ascent(), textPaint);
        }
    }

    /**
     * 绘制点击字母索引时，中间出现大写的字母
     * @param canvas 画布
     */
    public void drawHint(Canvas canvas) {
        // 仅在触摸字母索引时绘制
        if (sectionIndex >= 0) {
            // New paints are built on every call. The hint is a rounded square centred in the
            // view, with a side equal to the 50 sp text height plus hintPadding on each side.
            Paint ovalPaint = new Paint();
            ovalPaint.setColor(Color.BLACK);
            ovalPaint.setAlpha(96);
            ovalPaint.setAntiAlias(true);
            ovalPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(50 * scaledDensity);
            float textWidth = textPaint.measureText(sections[sectionIndex]);
            float rectSize = 2 * hintPadding + textPaint.descent() - textPaint.ascent();
            // 计算出需要绘制矩形的位置
            RectF rect = new RectF((viewWidth - rectSize) / 2, (viewHeight - rectSize) / 2,
                    (viewWidth - rectSize) / 2 + rectSize, (viewHeight - rectSize) / 2 + rectSize);
            canvas.drawRoundRect(rect, 5 * density, 5 * density, ovalPaint);
            float paddingLeft = (rectSize - textWidth) / 2;
            canvas.drawText(sections[sectionIndex], rect.left + paddingLeft - 1, rect.top + hintPadding - textPaint.ascent() + 1, textPaint);
        }
    }

    /**
     * 绘制ListView背景和字母索引
     * @param canvas 画布
     */
    public void draw(Canvas canvas) {
        if (state != STATE_HIDDEN) {
            // 绘制ListView滑块背景
            if (showTrack) {
                drawTrack(canvas);
            }
            if (sections != null && sections.length > 0) {
                // 绘制点击字母索引时，中间出现大写的字母
                drawHint(canvas);
                // 绘制字母索引
                drawLetters(canvas);
            }
        }
    }

    /**
     * ListView触摸事件触发
     */
    public boolean onTouchEvent(MotionEvent event) {
        // 如果ListView或者索引为空
        if (listView == null || indexer == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 触摸时的横坐标
                touchX = event.getX();
                // 触摸时的纵坐标
                touchY = event.getY();
                // 如果滑块隐藏或者不在滑块背景内，不处理
                if (state == STATE_HIDDEN || !contains(event.getX(), event.getY())) return false;
                // 设置显示滑块
                setState(STATE_SHOWN);
                // From here on, MOVE and UP events belong to the index until the finger lifts;
                // setting SHOWN above cancels any pending fade frame.
                touching = true;
                // 获取当前索引
                sectionIndex = getSectionAt(event.getY());
                // Jumps the list straight to the first row of the touched section, as reported by
                // the indexer.
                listView.setSelection(indexer.getPositionForSection(sectionIndex));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // 如果在范围内
                    if(contains(event.getX(), event.getY())){
                        // 获取当前索引
                        sectionIndex = getSectionAt(event.getY());
                        listView.setSelection(indexer.getPositionForSection(sectionIndex));
                    }
                    // Moves outside the bar are still consumed while touching, which leaves the
                    // last section selected.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touching) {
                    touching = false;
                    sectionIndex = -1;
                }
                // 处理slider的消失
                if(inDrag && state == STATE_SHOWN) {
                    setState(STATE_FADE_OUT);
                }
                break;
        }
        return false;
    }

    /**
     * if the listview size changed, set some properties.
     *
     * @param w view width
     * @param h view height
     * @param oldw last width
     * @param oldh last height
     */
    public void setSize(int w, int h, int oldw, int oldh) {
        // 设置控件宽度
        this.viewWidth = w;
        // 设置控件高度
        this.viewHeight = h;
        // 设置ListView滑块背景位置
        this.barRect = new RectF(w - padding - indexWidth, padding, w - padding, h - padding);
    }

    /**
     * Fades in from HIDDEN. In FADE_OUT it re-enters that state, which resets progress to 1 and
     * restarts the 3 s wait; FADE_IN and SHOWN are left as they are.
     */
    public void show() {
        // 如果滑块是隐藏
        if (state == STATE_HIDDEN) {
            setState(STATE_FADE_IN);
            // 如果是消失过程
        } else if (state == STATE_FADE_OUT) {
            setState(STATE_FADE_OUT);
        }
    }

    /**
     * 隐藏滑块
     */
    public void hide() {
        // 如果滑块是显示
        if (state == STATE_SHOWN) {
            setState(STATE_FADE_OUT);
        }
    }

    public void setAdapter(Adapter adapter) {
        // An adapter that is not a SectionIndexer leaves the current indexer and sections
        // unchanged; the cast needs getSections to return an actual String[] array.
        if (adapter instanceof SectionIndexer) {
            this.indexer  = (SectionIndexer) adapter;
            this.sections = (String[]) indexer.getSections();
        }
    }

    void setState(int state) {
        if(state < STATE_HIDDEN || state > STATE_FADE_OUT) {
            return;
        }
        this.state = state;
        switch (this.state) {
            // Removing pending frames does not end the loop by itself: FastScrollerHandler
            // schedules one more frame after reaching HIDDEN. That frame matches no state case, so
            // nothing further is queued.
            case STATE_HIDDEN:
                handler.removeMessages(0);
                break;
            case STATE_FADE_IN:
                // Fade-in starts at once. FastScrollerHandler adds 20% of the remaining gap per 10
                // ms frame, giving 0.2, 0.36, 0.488 and so on; progress passes 0.9 on the 11th
                // frame (1 - 0.8^11 ≈ 0.914) and then snaps to 1.
                progress = 0.0f;
                scheduleNextFrame(0L);
                break;
            // Cancels the pending fade so the scroller stays visible, for example when a touch
            // starts during fade-out.
            case STATE_SHOWN:
                handler.removeMessages(0);
                break;
            case STATE_FADE_OUT:
                // Fade-out starts after 3 s. Each later frame keeps 80% of progress, so it drops
                // below 0.1 on the 11th frame (0.8^11 ≈ 0.086) and the state becomes HIDDEN.
                progress = 1.0f;
                scheduleNextFrame(3000L);
                break;
        }
    }

    private boolean contains(float x, float y) {
        // Compares x only with the bar's left edge, and y with the bar's top and bottom inclusive.
        return (x >= barRect.left) && y >= barRect.top && y <= barRect.top + barRect.height();
    }

    private int getSectionAt(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        }
        if (y < barRect.top + padding) {
            return 0;
        }
        if (y >= barRect.top + barRect.height() - padding) {
            return sections.length - 1;
        }
        // Divides by the height of one section. With top 0, height 520, padding 0 and 26 sections,
        // each section is 20 px, so y = 105 gives (int)5.25 = 5.
        return (int)((y - barRect.top - padding) / ((barRect.height() - 2 * padding) / sections.length));
    }

    /**
     * At most one frame is pending at a time: any queued message 0 is dropped before the new one
     * is posted at now plus delay on the uptime clock.
     */
    void scheduleNextFrame(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }

    public float getTouchX() {
        return touchX;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public boolean isInDrag() {
        return inDrag;
    }

    /**
     * While true, a SHOWN scroller stays visible until a touch release or hide() starts the
     * fade-out.
     */
    public void setInDrag(boolean inDrag) {
        this.inDrag = inDrag;
    }

    public boolean isShowTrack() {
        return showTrack;
    }

    public void setShowTrack(boolean showTrack) {
        this.showTrack = showTrack;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;

    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }
}
