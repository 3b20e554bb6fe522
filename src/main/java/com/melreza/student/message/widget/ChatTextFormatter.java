/*
 * Turns chat text into a SpannableString in which every occurrence of each expression code is
 * overlaid by its icon through an ImageSpan. The two public arrays are parallel and also feed the
 * expression panel.
 */
package com.melreza.student.message.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.melreza.student.R;

/**
 * 把聊天文字中的表情代码（如“[微笑]”）显示为表情图标
 */
public class ChatTextFormatter {

	/** 表情代码，各为4个字符 */
	public static final String[] EXPRESSION_TEXTS = { "[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]" };

	/** 与表情代码一一对应的图标 */
	public static final int[] EXPRESSION_ICONS = { R.drawable.ic_expression_1, R.drawable.ic_expression_2,
			R.drawable.ic_expression_3, R.drawable.ic_expression_4, R.drawable.ic_expression_5 };

	public static SpannableString format(Context context, String text) {
		SpannableString spannable = new SpannableString(text);
		for (int i = 0; i < EXPRESSION_TEXTS.length; i++) {
			// Each search restarts at the previous match's end, so every non-overlapping
			// occurrence is found; for example, in "a[微笑]b[微笑]" the spans cover 1 to 5 and 6 to
			// 10.
			int start = text.indexOf(EXPRESSION_TEXTS[i]);
			while (start >= 0) {
				int end = start + EXPRESSION_TEXTS[i].length();
				spannable.setSpan(new ImageSpan(context, EXPRESSION_ICONS[i]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = text.indexOf(EXPRESSION_TEXTS[i], end);
			}
		}
		return spannable;
	}
}
