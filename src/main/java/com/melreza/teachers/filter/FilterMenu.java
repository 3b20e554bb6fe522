/*
 * Drives a side-drawer filter panel for a teacher list. bind must be called first to attach the
 * DrawerLayout and a FilterMenuCallback, because clicks, drawer events and both list loaders go
 * through them. The panel holds two toggles and two pending choices, area and identity. Each
 * choice is picked from a paged sub-list that slides in over the panel and fetches its first page
 * only when it opens empty. The callback receives the four values only on confirm and is told when
 * the drawer closes. Outside code drives each list's loading through the public refresh, finish
 * and set-data methods.
 */
package com.melreza.teachers.filter;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.melreza.model.AreaItem;
import com.melreza.model.IdentityType;
import com.melreza.student.R;

public class FilterMenu extends FrameLayout implements DrawerLayout.DrawerListener, View.OnClickListener {

    private LinearLayout allFactorLayout;
    private ImageView orderIcon;
    private ImageView classIcon;

    private LinearLayout areaLayout;
    /**
     * Package-private, like areaList, identityText, identityList and the two selections, so the
     * item-click listeners in this package can update them directly.
     */
    TextView areaText;
    private LinearLayout identityLayout;
    TextView identityText;

    private LinearLayout areaMenu;
    RefreshListView2 areaList;
    private LinearLayout identityMenu;
    RefreshListView2 identityList;

    private DrawerLayout drawer;
    /**
     * Null until bind runs; onClick, onDrawerClosed and both page loaders dereference it.
     */
    FilterMenuCallback callback;

    /**
     * These are the pending choices handed over on confirm; null means no area or identity is
     * chosen.
     */
    AreaItem selectedArea;
    IdentityType selectedIdentity;

    public FilterMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(DrawerLayout drawer, FilterMenuCallback callback) {
        this.drawer = drawer;
        this.callback = callback;
        // Locked closed, so the user cannot swipe the drawer open. Only the openDrawer call in
        // onClick opens it.
        this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Registered so that onDrawerClosed can notify the callback and reset the sub-panels.
        this.drawer.setDrawerListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 开关控制
        setOnClickListener(this);
        findViewById(R.id.tv_menu_cancel).setOnClickListener(this);
        findViewById(R.id.tv_menu_confirm).setOnClickListener(this);
        allFactorLayout = (LinearLayout) findViewById(R.id.ll_factor_all);
        allFactorLayout.setOnClickListener(this);
        orderIcon = (ImageView) findViewById(R.id.iv_factor_order);
        orderIcon.setOnClickListener(this);
        classIcon = (ImageView) findViewById(R.id.iv_factor_class);
        classIcon.setOnClickListener(this);
        areaLayout = (LinearLayout) findViewById(R.id.ll_factor_area);
        areaLayout.setOnClickListener(this);
        areaText = (TextView) findViewById(R.id.tv_factor_area);
        identityLayout = (LinearLayout) findViewById(R.id.ll_factor_identity);
        identityLayout.setOnClickListener(this);
        identityText = (TextView) findViewById(R.id.tv_factor_identity);
        // 配置区域选择器
        areaMenu = (LinearLayout) findViewById(R.id.ll_menu_area);
        // Giving the overlay a click listener makes it consume taps, so they do not fall through
        // to the panel beneath. Its id matches no case in onClick, so those taps do nothing.
        areaMenu.setOnClickListener(this);
        findViewById(R.id.tv_area_cancel).setOnClickListener(this);
        areaList = (RefreshListView2) findViewById(R.id.listview_area);
        // The loader forwards to callback.createAreaTask, so the callback alone decides what is
        // fetched for each page.
        areaList.setOnPtrTaskListener(new AreaPageLoader(this));
        areaList.setOnItemClickListener(new AreaItemClickListener(this));
        // The adapter starts empty; showAreaMenu relies on that zero count to trigger the first
        // fetch.
        areaList.setAdapter(new FactorSortAdapter(getContext()));
        // 配置身份选择器
        identityMenu = (LinearLayout) findViewById(R.id.ll_menu_identity);
        identityMenu.setOnClickListener(this);
        findViewById(R.id.tv_identity_cancel).setOnClickListener(this);
        identityList = (RefreshListView2) findViewById(R.id.listview_identity);
        identityList.setOnPtrTaskListener(new IdentityPageLoader(this));
        identityList.setOnItemClickListener(new IdentityItemClickListener(this));
        identityList.setAdapter(new IdentityAdapter(getContext()));
    }

    public void setIsAllOrder(boolean on) {
        orderIcon.setSelected(on);
    }

    public void setIsClassCourse(boolean on) {
        classIcon.setSelected(on);
    }

    /**
     * Updates only the label and its tag; the list highlight is left to the adapter calls in
     * onClick and setAreaData.
     */
    public void setAreaItemBean(AreaItem data) {
        selectedArea = data;
        if (selectedArea != null) {
            areaText.setText(selectedArea.getName());
            areaText.setTag(selectedArea);
        } else {
            areaText.setText("");
            areaText.setTag(null);
        }
    }

    public void setIdentityTypeItemBean(IdentityType type) {
        selectedIdentity = type;
        if (selectedIdentity != null) {
            identityText.setText(selectedIdentity.toString());
            identityText.setTag(selectedIdentity);
        } else {
            identityText.setText("");
            identityText.setTag(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_factor_filter:
                // The drawer is locked closed, so this call is the only way the panel opens.
                drawer.openDrawer(Gravity.END);
                break;
            case R.id.tv_menu_cancel:
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.tv_menu_confirm:
                // The callback receives the toggles' current selected states and both pending
                // choices, then the drawer closes; the drawer close in turn fires onMenuClosed.
                callback.onFilterConfirmed(orderIcon.isSelected(), classIcon.isSelected(), selectedArea, selectedIdentity);
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.ll_factor_all:
                // Resets both choices to none. The order and class toggles keep their state.
                setAreaItemBean(null);
                ((FactorSortAdapter) areaList.getAdapter()).selectArea(null);
                setIdentityTypeItemBean(null);
                ((IdentityAdapter) identityList.getAdapter()).selectType(null);
                break;
            case R.id.iv_factor_order:
                orderIcon.setSelected(!orderIcon.isSelected());
                break;
            case R.id.iv_factor_class:
                classIcon.setSelected(!classIcon.isSelected());
                break;
            case R.id.ll_factor_area:
                showAreaMenu();
                break;
            case R.id.ll_factor_identity:
                showIdentityMenu();
                break;
            case R.id.tv_area_cancel:
                hideAreaMenu();
                break;
            case R.id.tv_identity_cancel:
                hideIdentityMenu();
                break;
            default:
                break;
        }
    }

    /***************************************/
    /************* AreaList ****************/
    /***************************************/
    private void showAreaMenu() {
        areaMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_filter_menu_enter));
        areaMenu.setVisibility(VISIBLE);
        // Fetches only while the list is empty, so reopening the panel keeps the pages already
        // loaded.
        if (areaList.getAdapter().getCount() == 0) {
            areaList.performRefresh();
        }
    }

    final void hideAreaMenu() {
        // Package-visible so AreaItemClickListener can close the panel after a pick.
        areaMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_filter_menu_exit));
        areaMenu.setVisibility(GONE);
    }

    public void refreshAreaList() {
        areaList.hasMoreData();
    }

    public void finishAreaRefresh() {
        areaList.hasMoreItems();
    }

    public void setAreaData(Object data) {
        // The highlight is re-applied after each page because the chosen area may only now be
        // loaded. For example, if it sits at index 25, it is found once page two arrives.
        areaList.appendItems(data);
        ((FactorSortAdapter) areaList.getAdapter()).selectArea(selectedArea);
    }

    public void finishAreaLoadMore() {
        areaList.refreshData();
    }

    /***************************************/
    /************* IdentityList ****************/
    /***************************************/
    private void showIdentityMenu() {
        identityMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_filter_menu_enter));
        identityMenu.setVisibility(VISIBLE);
        // Like the area list, this list fetches only on its first, empty opening.
        if (identityList.getAdapter().getCount() == 0) {
            identityList.performRefresh();
        }
    }

    final void hideIdentityMenu() {
        identityMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_filter_menu_exit));
        identityMenu.setVisibility(GONE);
    }

    public void refreshIdentityList() {
        identityList.hasMoreData();
    }

    public void finishIdentityRefresh() {
        identityList.hasMoreItems();
    }

    public void setIdentityData(Object data) {
        identityList.appendItems(data);
        ((IdentityAdapter) identityList.getAdapter()).selectType(selectedIdentity);
    }

    public void finishIdentityLoadMore() {
        identityList.refreshData();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The callback runs first. Both sub-panels are then hidden, so the next opening shows the
        // main panel.
        callback.onMenuClosed(this);
        areaMenu.setVisibility(GONE);
        identityMenu.setVisibility(GONE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Implemented by the host: it supplies the page tasks for both lists and receives the
     * confirmed filter and the close event.
     */
    public interface FilterMenuCallback {
        public void onMenuClosed(FilterMenu menu);

        public AsyncTask<?, ?, ?> createAreaTask(int page);

        public AsyncTask<?, ?, ?> createIdentityTask(int page);

        public void onFilterConfirmed(boolean allOrdered, boolean classCourse, AreaItem area, IdentityType type);
    }
}
