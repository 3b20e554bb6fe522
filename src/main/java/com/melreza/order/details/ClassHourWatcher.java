/*
 * Keeps the class-hour field of a PriceHourEditor between MIN_CLASS_HOUR and MAX_CLASS_HOUR and
 * refreshes the total after each edit. Out-of-range or unparsable text is rewritten, and because
 * setText fires this watcher again, the nested pass sees an in-range value and calls
 * updateTotalPrice.
 */
package com.melreza.order.details;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监听器:课时数量
 */
class ClassHourWatcher implements TextWatcher
{
	private final PriceHourEditor owner;

	ClassHourWatcher(PriceHourEditor editor)
	{
		this.owner = editor;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		int classHour = 0;
		try
		{
			// Empty or non-numeric text leaves 0, which the minimum check rewrites; with
			// MIN_CLASS_HOUR at 1, clearing the field makes it "1".
			classHour = Integer.parseInt(owner.classHourEdit.getText().toString());
		}
		catch (Exception ignored)
		{
		}
		//校验:最大值
		if (classHour > PriceHourEditor.MAX_CLASS_HOUR)
		{
			owner.classHourEdit.setText(String.valueOf(PriceHourEditor.MAX_CLASS_HOUR));
		} //校验:最小值
		else if (classHour < PriceHourEditor.MIN_CLASS_HOUR)
		{
			owner.classHourEdit.setText(String.valueOf(PriceHourEditor.MIN_CLASS_HOUR));
		}
		else
		{
			owner.updateTotalPrice();
		}
		//设置光标到结尾
		owner.classHourEdit.setSelection(owner.classHourEdit.length());
	}
}
