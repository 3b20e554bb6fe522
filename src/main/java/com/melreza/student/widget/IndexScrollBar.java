/*
 * Draws a vertical strip of index labels, one per LETTERS entry in equal-height rows, and turns
 * touches on it into label selections. dispatchTouchEvent maps the touch's y coordinate to a row
 * index, stores it in selectedIndex, sets pressed, reports the label to the registered listener
 * and invalidates. onDraw then reads pressed and selectedIndex to paint the background and
 * highlight the chosen row. Releasing or cancelling the touch clears both fields.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melreza.student.R;

public class IndexScrollBar extends View {
	private OnTouchLetterChangeListener listener;
	private Paint paint = new Paint();
	private boolean pressed = false;
	private int selectedIndex = -1;

	/**
	 * Public, static and non-final: drawing and hit-testing both divide the view height by its
	 * length, so changing it changes the rows of every instance.
	 */
	public static String[] LETTERS = { "热门", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };

	int backgroundColor = Color.parseColor("#7Ffafafa");
	int textColor = Color.parseColor("#C8C8C8");
	int selectedTextColor = Color.BLACK;
	private static final float DEFAULT_TEXT_SIZE = 14;
	private float textSize = DEFAULT_TEXT_SIZE;

	public IndexScrollBar(Context context) {
		this(context, null);
	}

	public IndexScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			// Colors and size come from attribute indices 0 to 3 of the IndexScrollView styleable,
			// each falling back to the field default when unset; the TypedArray is recycled once
			// read.
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndexScrollView);
			backgroundColor = ta.getColor(0, Color.parseColor("#7Ffafafa"));
			textColor = ta.getColor(2, Color.parseColor("#C8C8C8"));
			selectedTextColor = ta.getColor(3, Color.BLACK);
			textSize = ta.getDimension(1, DEFAULT_TEXT_SIZE);
			ta.recycle();
		}
	}

	/**
	 * 设置文本尺寸，单位px
	 * 
	 * @param textSize
	 */
	public void setTextSize(float textSize) {
		// Neither text size setter calls invalidate, so a new size shows at the next redraw.
		this.textSize = textSize;
	}

	public void setTextSize(int resDimenId) {
		this.textSize = getResources().getDimension(resDimenId);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 获取焦点改变背景颜色.
		int width = getWidth(); // 获取对应宽度
		int height = getHeight(); // 获取对应高度
		// Integer division: a 540 px height with 27 entries gives 20 px rows; any leftover pixels
		// stay unused at the bottom.
		int singleHeight = height / LETTERS.length; // 获取每一个字母的高度
		if (pressed) {
			canvas.drawColor(backgroundColor);
		} // 如果被选择了 那么就改背景颜色

		for (int i = 0; i < LETTERS.length; i++) {
			// The paint is reset at the end of each pass, so color, typeface, anti-aliasing and
			// size are set again before the selected-row override.
			paint.setColor(textColor);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			// 选中的状态
			if (i == selectedIndex) {
				paint.setColor(selectedTextColor);
				paint.setFakeBoldText(true); // 加粗
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// The baseline sits at the bottom of row i: row 0 draws at singleHeight, row 26 at 27
			// * singleHeight.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			paint.reset();// 重置画笔
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldSelect = selectedIndex;
		// Example: y=300 on a 540 px view gives 300/540*27 = 15.0, index 15 ("O"). The cast
		// truncates toward zero, so a y just above the top such as -10 still gives 0; values
		// further out fall outside 0..length-1 and are filtered below.
		final int c = (int) (y / getHeight() * LETTERS.length);// 点击y坐标所占总高度的比例*LETTERS数组的长度就等于点击的字母下标.

		switch (action) {
		// Every action other than down and move, such as up or cancel, ends the press: the
		// highlight clears and the label under the final position is reported once more if in
		// range.
		default:
			pressed = false;
			selectedIndex = -1;
			if (listener != null && c >= 0 && c < LETTERS.length) {
				listener.onTouchLetterChanged(event, LETTERS[c]);
			}
			invalidate(); // 刷新视图
			break;
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			// The highlight and callback change only when the row differs from the current one and
			// a listener is set, so without a listener the selection never moves.
			if (oldSelect != c && listener != null && c >= 0
					&& c < LETTERS.length) {
				selectedIndex = c;
				listener.onTouchLetterChanged(event, LETTERS[c]);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldSelect != c && listener != null && c >= 0
					&& c < LETTERS.length) {
				selectedIndex = c;
				listener.onTouchLetterChanged(event, LETTERS[c]);
				invalidate();
			}
			break;
		}
		// Consuming every event, the default branch included, keeps the rest of the gesture coming
		// to this view.
		return true; // 注意返回true
		  
	}

	public void setOnTouchLetterChangeListenner(
			OnTouchLetterChangeListener listener) {
		this.listener = listener;
	}

	public interface OnTouchLetterChangeListener {
		void onTouchLetterChanged(MotionEvent event, String s);
	}

}
