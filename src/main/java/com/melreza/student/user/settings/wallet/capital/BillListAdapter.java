/*
 * Reuses CapitalAdapter unchanged for the wallet's bill list; the constructor only passes the
 * context up to it.
 */
package com.melreza.student.user.settings.wallet.capital;

import android.content.Context;

import com.melreza.student.user.settings.capital.CapitalAdapter;

/**
 * 钱包里的账单明细：与账户页的账单明细相同
 */
class BillListAdapter extends CapitalAdapter {

	BillListAdapter(Context activity) {
		super(activity);
	}
}
