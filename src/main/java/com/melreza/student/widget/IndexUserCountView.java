/*
 * Shows a non-negative integer as a row of digit images, one ImageView per decimal digit, padded
 * with leading zeros up to minNumberDigits. The ten digit drawables are loaded once in the
 * constructor and shared by every digit view that setUserNum creates. Each call removes the old
 * children and rebuilds them, and a new minimum takes effect on the next setUserNum call.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvebex.library.basic.gadget.DensityUtil;
import com.melreza.student.R;

public class IndexUserCountView extends LinearLayout{
	/**
	 * Chosen by digit value in createDigitView; one Drawable instance serves as background for
	 * every view showing that digit.
	 */
	private Drawable zeroDrawable, oneDrawable, twoDrawable,
		threeDrawable, fourDrawable, fiveDrawable, sixDrawable,
		sevenDrawable, eightDrawable, nineDrawable;
	public static final int DEFAULT_MIN_DIGITS = 4;
	private int minNumberDigits = DEFAULT_MIN_DIGITS;
	public IndexUserCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadDrawables(context);
	}
	
	private void loadDrawables(Context context){
		Resources res = context.getResources();
		zeroDrawable = res.getDrawable(R.drawable.img_num_zero);
		oneDrawable = res.getDrawable(R.drawable.img_num_one);
		twoDrawable = res.getDrawable(R.drawable.img_num_two);
		threeDrawable = res.getDrawable(R.drawable.img_num_three);
		fourDrawable = res.getDrawable(R.drawable.img_num_four);
		fiveDrawable = res.getDrawable(R.drawable.img_num_five);
		sixDrawable = res.getDrawable(R.drawable.img_num_six);
		sevenDrawable = res.getDrawable(R.drawable.img_num_seven);
		eightDrawable = res.getDrawable(R.drawable.img_num_eight);
		nineDrawable = res.getDrawable(R.drawable.img_num_nine);
	}
	
	public void setUserNum(int num){
		if (num < 0) {
			return;
		}
		removeAllViews();
		
		// Zero width with weight 1 splits the row evenly among the digit views; the same params
		// object, with 2.5 dp side margins, is reused for every child.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		params.leftMargin = (int) DensityUtil.dpToPx(getContext(), 2.5f);
		params.rightMargin = params.leftMargin;
		// 0 也占一位
		int digits = num == 0 ? 1 : (int) (Math.log10(num)+1);
		System.out.println("number digits->"+digits);
		if (digits < minNumberDigits) {
			// 前面补0
			for (int i=minNumberDigits-digits; i>0; i--) {
				addView(createDigitView(0),params);
			}
			for (;digits > 0;digits--) {
				// Most significant digit first: for 57, digits=2 gives 57/10%10 = 5, then digits=1
				// gives 57/1%10 = 7.
				addView(createDigitView((num/(int)Math.pow(10, digits-1))%10),params);
			}
		} else {
			// At or above the minimum nothing is padded, so 12345 with a minimum of 4 shows five
			// views.
			for (;digits > 0;digits--) {
				addView(createDigitView((num/(int)Math.pow(10, digits-1))%10),params);
			}
		}
	}

	public int getMinNumberDigits() {
		return minNumberDigits;
	}

	public void setMinNumberDigits(int minNumberDigits) {
		this.minNumberDigits = minNumberDigits;
	}
	
	/**
	 * 返回表示数字的ImageView
	 * @param num 要表示的数字
	 * @return
	 */
	private ImageView createDigitView(int num){
		ImageView imageView = null;
		// Callers here pass only 0..9, from the modulo or the literal 0; a negative value returns
		// null and a value above 9 gets a view with no background.
		if (num < 0) {
			return imageView;
		}
		imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		switch (num) {
		case 0:
			imageView.setBackgroundDrawable(zeroDrawable);
			break;
		case 1:
			imageView.setBackgroundDrawable(oneDrawable);
			break;
		case 2:
			imageView.setBackgroundDrawable(twoDrawable);
			break;
		case 3:
			imageView.setBackgroundDrawable(threeDrawable);
			break;
		case 4:
			imageView.setBackgroundDrawable(fourDrawable);
			break;
		case 5:
			imageView.setBackgroundDrawable(fiveDrawable);
			break;
		case 6:
			imageView.setBackgroundDrawable(sixDrawable);
			break;
		case 7:
			imageView.setBackgroundDrawable(sevenDrawable);
			break;
		case 8:
			imageView.setBackgroundDrawable(eightDrawable);
			break;
		case 9:
			imageView.setBackgroundDrawable(nineDrawable);
			break;	
		default:
			break;
		}
		return imageView;
	}
}
