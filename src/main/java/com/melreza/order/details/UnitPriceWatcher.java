/*
 * Clamps the unit-price field of a PriceHourEditor between MIN_UNIT_PRICE and MAX_UNIT_PRICE and
 * refreshes the total after each edit. A clamped rewrite fires this watcher again, and the nested
 * pass calls updateTotalPrice; the cursor is then moved to the end.
 */
package com.melreza.order.details;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监听器:课时单价
 */
class UnitPriceWatcher implements TextWatcher
{
	final PriceHourEditor owner;

	UnitPriceWatcher(PriceHourEditor editor)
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
		int unitPrice = 0;
		try
		{
			// Parsing as a double and truncating lets "12.9" pass as 12 without the text being
			// rewritten, while blank text reads as 0 and becomes "1".
			unitPrice = (int) Double.parseDouble(owner.unitPriceEdit.getText().toString());
		}
		catch (Exception ignored)
		{
		}
		//校验:最大值
		if (unitPrice > PriceHourEditor.MAX_UNIT_PRICE)
		{
			owner.unitPriceEdit.setText(String.valueOf(PriceHourEditor.MAX_UNIT_PRICE));
		} //校验:最小值
		else if (unitPrice < PriceHourEditor.MIN_UNIT_PRICE)
		{
			owner.unitPriceEdit.setText(String.valueOf(PriceHourEditor.MIN_UNIT_PRICE));
		}
		else
		{
			owner.updateTotalPrice();
		}
		//设置光标到结尾
		owner.unitPriceEdit.setSelection(owner.unitPriceEdit.length());
	}
}
