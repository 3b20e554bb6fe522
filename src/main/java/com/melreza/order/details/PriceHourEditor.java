/*
 * Wires a unit-price field, a class-hour field with plus and minus buttons, and a total label, all
 * found under one root view. Each field has its own watcher that clamps the text and then calls
 * updateTotalPrice. The buttons and setters only change the text and let those watchers do the
 * range checks and recompute the total. The watchers read and write the two package-private fields
 * directly.
 */
package com.melreza.order.details;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.basic.AppUtils;
import com.melreza.student.R;

/**
 * 可编辑价格和课时的视图管理器
 */
public class PriceHourEditor implements View.OnClickListener
{
	/** 监听器:价格 */
	private TextWatcher unitPriceWatcher;
	/** 监听器:课时 */
	private TextWatcher classHourWatcher;
	/** 控件:价格 */
	EditText unitPriceEdit;
	/** 按钮:递增 */
	private Button increaseButton;
	/** 控件:课时 */
	EditText classHourEdit;
	/** 按钮:递减 */
	private Button subtractButton;
	/** 控件:合计金额 */
	private TextView totalPriceView;

	public static final int MIN_UNIT_PRICE = 1;
	public static final int MAX_UNIT_PRICE = 9999;
	/**
	 * Unlike the price bounds, these are not final; the watchers and buttons read them at each
	 * check, so a new value applies to the next edit.
	 */
	public static int MAX_CLASS_HOUR = 100;
	public static int MIN_CLASS_HOUR = 1;

	public PriceHourEditor(View rootView)
	{
		unitPriceWatcher = new UnitPriceWatcher(this);
		classHourWatcher = new ClassHourWatcher(this);

		unitPriceEdit = (EditText) rootView.findViewById(R.id.edit_unit_price);
		unitPriceEdit.addTextChangedListener(unitPriceWatcher);
		if (AppUtils.isStudent())
		{
			unitPriceEdit.setEnabled(false);
		}
		increaseButton = (Button) rootView.findViewById(R.id.btn_increase);
		increaseButton.setOnClickListener(this);
		classHourEdit = (EditText) rootView.findViewById(R.id.edit_class_hour);
		classHourEdit.addTextChangedListener(classHourWatcher);
		subtractButton = (Button) rootView.findViewById(R.id.btn_subtract);
		subtractButton.setOnClickListener(this);
		totalPriceView = (TextView) rootView.findViewById(R.id.tv_total_price);

		// The last call decides the final state: the price field is editable only when
		// AppUtils.isTeacher() returns true, whatever the student check above set.
		unitPriceEdit.setEnabled(AppUtils.isTeacher());
	}

	public void setUnitPrice(String unitPrice)
	{
		// Drops the fraction before display, so "45.80" shows as "45"; text that
		// Double.parseDouble rejects throws. The new text goes through UnitPriceWatcher, which
		// clamps it and refreshes the total.
		unitPriceEdit.setText(String.valueOf((int) Double.parseDouble(unitPrice)));
	}

	public String getUnitPrice()
	{
		return unitPriceEdit.getText().toString();
	}

	public void setClassHour(String classHour)
	{
		classHourEdit.setText(String.valueOf((int) Double.parseDouble(classHour)));
	}

	public String getClassHour()
	{
		return classHourEdit.getText().toString();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_increase:
				increaseClassHour();
				break;

			case R.id.btn_subtract:
				decreaseClassHour();
				break;
		}
	}

	/**
	 * Blank or non-numeric text counts as 0, so a tap on plus then writes "1"; at MAX_CLASS_HOUR
	 * the tap does nothing. The written text triggers ClassHourWatcher, which updates the total.
	 */
	private void increaseClassHour()
	{
		int classHour = 0;
		try
		{
			classHour = Integer.parseInt(classHourEdit.getText().toString());
		}
		catch (Exception ignored)
		{
		}

		if (classHour < MAX_CLASS_HOUR)
		{
			classHourEdit.setText(String.valueOf(classHour + 1));
		}
	}

	/**
	 * At or below MIN_CLASS_HOUR the tap does nothing, and that includes blank text read as 0.
	 */
	private void decreaseClassHour()
	{
		int classHour = 0;
		try
		{
			classHour = Integer.parseInt(classHourEdit.getText().toString());
		}
		catch (Exception ignored)
		{
		}

		if (classHour > MIN_CLASS_HOUR)
		{
			classHourEdit.setText(String.valueOf(classHour - 1));
		}
	}

	/**
	 * 更新合计金额
	 */
	final void updateTotalPrice()
	{
		// Each unparsable field counts as 0, and the price is truncated the same way the watcher
		// does it; for example "120" and "3" give "￥360". With bounds of 9999 and 100, the int
		// product stays far below overflow.
		int unitPrice = 0;
		try
		{
			unitPrice = (int) Double.parseDouble(unitPriceEdit.getText().toString());
		}
		catch (Exception ignored)
		{
		}
		int classHour = 0;
		try
		{
			classHour = Integer.parseInt(classHourEdit.getText().toString());
		}
		catch (Exception ignored)
		{
		}

		totalPriceView.setText("￥" + String.valueOf(unitPrice * classHour));
	}
}
