package com.melreza.order.details.place.base;

import com.melreza.basic.BaseActivity;

/**
 * <p>Title:PlaceBaseActivity<／p>
 */
public class PlaceBaseActivity extends BaseActivity {
}
