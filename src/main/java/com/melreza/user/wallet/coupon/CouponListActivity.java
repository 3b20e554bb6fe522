/*
 * Shows the user's coupons in a paged refreshable list, with an optional selection mode in which
 * tapping a coupon returns it to the caller. onLoadData reads the "isSelect" and "orderPrice"
 * extras. createTask then builds each page request and, in selection mode, adds the order filter.
 * Task callbacks pass each page or the end of loading back to the list view. The title-bar add
 * icon opens AddCouponActivity, and a RESULT_OK from it triggers performRefresh again.
 */
package com.melreza.user.wallet.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.ClassListPage;
import com.melreza.model.CouponItem;
import com.melreza.student.R;

public class CouponListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        RefreshListView2.TaskProvider {

    private RefreshListView2 listView;
    /**
     * This stays null unless the "orderPrice" extra was passed.
     */
    private String orderPrice;
    /**
     * When false, the list is only for browsing and item taps are ignored.
     */
    private boolean isSelect = false;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_coupon_list);
        setTitle(R.string.coupon);
        setLeftBack();
        setRightImage(R.drawable.ic_add, this);
        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstance) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.isSelect = bundle.getBoolean("isSelect", false);
            this.orderPrice = bundle.getString("orderPrice");
        }
        // The adapter is attached before performRefresh, so the first page has an adapter to fill.
        listView.setAdapter(new CouponAdapter(this));
        listView.performRefresh();
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(this, AddCouponActivity.class);
        // Request code 1 is the value onActivityResult checks before reloading.
        startActivityForResult(intent, 1);
    }

    @Override
    public AsyncTask<?, ?, ?> createTask(int position) {
        HttpParams params = new HttpParams();
        // The list position is sent as the page number, and the page size is fixed at 20 and sent
        // as a string.
        params.put("page", position);
        params.put("pagesize", "20");

        // 只显示可使用的优惠券
        if (isSelect) {
            params.put("is_use_order", "1");
            // Sent only in selection mode, alongside is_use_order, so the server filters against
            // the order's price.
            params.put("min_order_price", orderPrice);
        }

        return get("http://api.tutorapp.example/coupon/my", params, ClassListPage.class);
    }

    @Override
    public void onTaskStart(int requestCode) {
        listView.hasMoreData();
    }

    @Override
    public void onTaskEnd(int requestCode) {
        listView.hasMoreItems();
    }

    @Override
    public void onTaskSuccess(int requestCode, Object result) {
        listView.appendItems(result);
    }

    @Override
    public void onTaskEmpty(int requestCode, Object result) {
        super.onTaskEmpty(requestCode, result);
        listView.refreshData();
    }

    @Override
    public void onTaskError(int requestCode, Throwable throwable) {
        super.onTaskError(requestCode, throwable);
        listView.refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id) {
        if (isSelect) {
            // The coupon is put in the result under "couponItemBean". putExtra only accepts it
            // because CouponItem is Serializable or Parcelable.
            CouponItem couponItemBean = (CouponItem) listView.getItemAtPosition(position);
            Intent data = new Intent();
            data.putExtra("couponItemBean", couponItemBean);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from AddCouponActivity (request code 1) that report success reload the
        // list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            listView.performRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
