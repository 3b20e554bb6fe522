/*
 * A concrete order details screen whose behaviour all comes from OrderDetailsBaseActivity.
 */
package com.melreza.order.details;

public class OrderDetailsActivity extends OrderDetailsBaseActivity {

}
