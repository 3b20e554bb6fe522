/*
 * Runs a paged, filterable teacher list. The keyword, subject, sort and filter controls each store
 * a criterion in a field of this activity and call performRefresh. The list then calls createTask
 * with a page number, and createTask packs every current criterion into one request. The subject
 * and sort lists are fetched on first open and then kept in popups built from them. Network
 * results come back through the onTask callbacks, which route by task id to the list, the popups
 * or the filter menu. The package-visible views and fields are written by the callback and
 * listener classes in this package.
 */
package com.melreza.teachers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.model.CityGroupResult;
import com.melreza.model.GenderOptionList;
import com.melreza.model.IdentityType;
import com.melreza.model.ListEntry2;
import com.melreza.model.AreaItem;
import com.melreza.model.OrderTypeItemBean;
import com.melreza.model.PagedSortedListResult;
import com.melreza.model.RecordItem;
import com.melreza.model.RecordList;
import com.melreza.model.StatusList;
import com.melreza.student.R;
import com.melreza.teachers.details.TeacherDetailsActivity;
import com.melreza.teachers.filter.FilterMenu;
import com.melreza.teachers.filter.SortTypePopup;
import com.melreza.teachers.search.SearchDialog;
import com.melreza.widget.SubjectTypePopup;

import java.util.Map;

public class TeacherListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, RefreshListView2.TaskProvider, FilterMenu.FilterMenuCallback {

    /**
     * Task ids keep the five request kinds apart in the shared onTask callbacks; TASK_TEACHERS is
     * also the id every page request is issued with, whatever the page.
     */
    private static final int TASK_TEACHERS = 1;

    private static final int TASK_SUBJECTS = 2;

    private static final int TASK_ORDERS = 3;

    private static final int TASK_AREAS = 4;

    private static final int TASK_IDENTITIES = 5;

    RefreshListView2 listView;

    TextView keywordView;

    TextView subjectView;

    LinearLayout subjectLayout;

    TextView orderView;

    LinearLayout orderLayout;

    ImageView popupBackground;

    private SearchDialog keywordDialog;

    private SubjectTypePopup subjectMenu;

    /**
     * Null until a subject is chosen or passed in the intent; while it is null, no subject_id is
     * sent.
     */
    RecordItem subjectType;

    private SortTypePopup orderMenu;

    /**
     * Null until a sort type is picked; while it is null, no sort parameters are sent.
     */
    OrderTypeItemBean orderType;

    private FilterMenu filterMenu;

    private LinearLayout filterLayout;

    private ImageView gotoTopView;

    /**
     * Sent as the keyword parameter even when it was never set.
     */
    String keyword;

    /**
     * This field and the three filter fields below hold only values confirmed in the filter menu,
     * and they are pushed back into the menu whenever it closes.
     */
    private boolean isSubmitOrder = false;

    private boolean isHaveClass = false;

    /**
     * When null, the configured city id is sent as area_id instead.
     */
    private AreaItem areaItem;

    private IdentityType identityType;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_teacher_list);
        setLeftBack();
        keywordView = (TextView) findViewById(R.id.tv_keyword);
        keywordView.setOnClickListener(this);
        subjectLayout = (LinearLayout) findViewById(R.id.ll_factor_subject);
        subjectLayout.setOnClickListener(this);
        subjectView = (TextView) findViewById(R.id.tv_factor_subject);
        orderLayout = (LinearLayout) findViewById(R.id.ll_factor_sort);
        orderLayout.setOnClickListener(this);
        orderView = (TextView) findViewById(R.id.tv_factor_sort);
        filterMenu = (FilterMenu) findViewById(R.id.filtermenu);
        filterMenu.bind((DrawerLayout) findViewById(R.id.drawerlayout), this);
        filterLayout = (LinearLayout) findViewById(R.id.ll_factor_filter);
        filterLayout.setOnClickListener(filterMenu);
        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        gotoTopView = (ImageView)findViewById(R.id.iv_goto_top);
        gotoTopView.setOnClickListener(this);
        popupBackground = (ImageView) findViewById(R.id.iv_popup_background);
        
    }

    /**
     * Extras may preselect a subject, preset a keyword, and ask for the search dialog to open at
     * once; without extras, every criterion stays empty. The adapter is set before performRefresh
     * because the first page is appended to it through listView.appendItems.
     */
    @Override
    public void onLoadData(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        if(null!=bundle){
            subjectType = (RecordItem) bundle.get("subjectTypeItemBean");
            if (subjectType!=null){
                subjectView.setText(TextUtils.isEmpty(subjectType.getDescription()) ? subjectType.getName() : subjectType.getDescription());
            }
            keyword = bundle.getString("keyword");
            keywordView.setText(keyword);
            boolean isSearch = bundle.getBoolean("isSearch");
            if (isSearch){
                showKeywordDialog();
            }
        }
        listView.setAdapter(new TeacherListAdapter(this));
        listView.performRefresh();
    }

    /**
     * Builds the request for one page from the current criteria, with id as the page number. For
     * example, page 2 with both flags off sends page=2, pagesize=20, is_submit_order=0 and
     * is_have_class=0, plus area_id from the configured city when no area is chosen. The xy value
     * is longitude then latitude joined by a comma, such as 116.4,39.9.
     */
    @Override
    public AsyncTask<?, ?, ?> createTask(int id) {
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        if (subjectType != null) {
            params.put("subject_id", subjectType.getId());
        }
        if (orderType != null) {
            // Each sort type contributes its own key/value pairs, so no sort parameter names are
            // fixed here.
            for (Map.Entry<String, String> entry:orderType.getParams().entrySet()){
                params.put(entry.getKey(), entry.getValue());
            }
        }
        params.put("is_submit_order", isSubmitOrder?"1":"0");
        params.put("is_have_class", isHaveClass?"1":"0");
        if (areaItem != null) {
            params.put("area_id", areaItem.getId());
        } else {
            params.put("area_id", BasicApp.appConfig.getCityId());
        }
        // The identity supplies both sex and identity_id; neither is sent without it.
        if (identityType != null) {
            params.put("sex", identityType.getSexId());
            params.put("identity_id", identityType.getId());
        }
        params.put("xy", BasicApp.statistics.getLongitude() + "," + BasicApp.statistics.getLatitude());
        params.put("page", id);
        params.put("pagesize", 20);
        return get("http://api.tutorapp.example/teacher/index", params, PagedSortedListResult.class, TASK_TEACHERS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goto_top:
                listView.setSelection(0);
                break;
            case R.id.tv_keyword:
                showKeywordDialog();
                break;
            case R.id.ll_factor_subject:
                showSubjectMenu();
                break;
            case R.id.ll_factor_sort:
                showOrderMenu();
                break;
        }
    }

    /**
     * The dialog is built once and reopened with the current keyword each time.
     */
    private void showKeywordDialog() {
        if (keywordDialog == null) {
            keywordDialog = new SearchDialog(this, new KeywordCallback(this));
        }
        keywordDialog.showWithKeyword(keyword);
    }

    /**
     * The first call only starts the subject list fetch. onSubjectsLoaded builds the popup and
     * calls back in here; the popup now exists, so it is shown with the tab selected and the
     * background animated in.
     */
    private void showSubjectMenu() {
        if (subjectMenu == null) {
            get("http://api.tutorapp.example/other/get_subject_level_list", RecordList.class, TASK_SUBJECTS);
        } else {
            subjectMenu.showAt(subjectLayout);
            subjectLayout.setSelected(true);
            popupBackground.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_window_background_enter));
            popupBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selection and dismissal are wired before the popup is shown, so the first open behaves like
     * every later one.
     */
    private void onSubjectsLoaded(RecordList result) {
        subjectMenu = new SubjectTypePopup(this);
        subjectMenu.setListener(new SubjectSelectCallback(this));
        subjectMenu.setOnDismissListener(new SubjectDismissListener(this));
        subjectMenu.setFirstLevel(result);
        showSubjectMenu();
    }

    /**
     * Follows the same two-step pattern as showSubjectMenu: the sort types are fetched once, then
     * the cached popup is shown.
     */
    private void showOrderMenu() {
        if (orderMenu == null) {
            get("http://api.tutorapp.example/teacher/order_type_list", StatusList.class, TASK_ORDERS);
        } else {
            orderMenu.show(orderLayout);
            orderLayout.setSelected(true);
            popupBackground.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_window_background_enter));
            popupBackground.setVisibility(View.VISIBLE);
        }
    }

    private void onOrderTypesLoaded(StatusList result) {
        orderMenu = new SortTypePopup(this);
        orderMenu.setOnSortSelectedListener(new OrderSelectCallback(this));
        orderMenu.setOnDismissListener(new OrderDismissListener(this));
        orderMenu.setData(result);
        showOrderMenu();
    }

    /**
     * Area options are requested as children of the configured city, for the filter menu under
     * TASK_AREAS.
     */
    @Override
    public AsyncTask<?, ?, ?> createAreaTask(int id) {
        HttpParams params = new HttpParams();
        params.put("parentid", BasicApp.appConfig.getCityId());
        return get("http://api.tutorapp.example/other/get_area_list", params, CityGroupResult.class, TASK_AREAS);
    }
    
    @Override
    public AsyncTask<?, ?, ?> createIdentityTask(int id) {
        HttpParams params = new HttpParams();
        params.put("module", "identity");
        return get("http://api.tutorapp.example/other/get_category", params, GenderOptionList.class, TASK_IDENTITIES);
    }

    /**
     * Called with the filter menu's confirmed values. All four replace the stored ones, nulls
     * included, before the list reloads.
     */
    @Override
    public void onFilterConfirmed(boolean isOrder, boolean isClass, AreaItem area, IdentityType ident) {
        isSubmitOrder = isOrder;
        isHaveClass = isClass;
        areaItem = area;
        identityType = ident;
        listView.performRefresh();
    }

    /**
     * Pushes the last confirmed values back into the menu when it closes, so it reopens showing
     * what the list is filtered by.
     */
    @Override
    public void onMenuClosed(FilterMenu menu) {
        menu.setIsAllOrder(isSubmitOrder);
        menu.setIsClassCourse(isHaveClass);
        menu.setAreaItemBean(areaItem);
        menu.setIdentityTypeItemBean(identityType);
    }

    /**
     * Teacher page fetches drive the list's load-more state, and area and identity fetches drive
     * the filter menu; subject and sort fetches fall through to the base activity.
     */
    @Override
    public void onTaskStart(int id) {
        if (id == TASK_TEACHERS) {
            listView.hasMoreData();
        } else if (id == TASK_AREAS) {
            filterMenu.refreshAreaList();
        } else if (id == TASK_IDENTITIES) {
            filterMenu.refreshIdentityList();
        } else {
            super.onTaskStart(id);
        }
    }

    /**
     * Uses the same routing as onTaskStart.
     */
    @Override
    public void onTaskEnd(int id) {
        if (id == TASK_TEACHERS) {
            listView.hasMoreItems();
        } else if (id == TASK_AREAS) {
            filterMenu.finishAreaRefresh();
        } else if (id == TASK_IDENTITIES) {
            filterMenu.finishIdentityRefresh();
        } else {
            super.onTaskEnd(id);
        }
    }

    /**
     * Routes each result by task id; subject and sort results build their popups and open them.
     */
    @Override
    public void onTaskSuccess(int id, Object value) {
        switch (id) {
            case TASK_TEACHERS:
                listView.appendItems(value);
                break;
            case TASK_SUBJECTS:
                onSubjectsLoaded((RecordList) value);
                break;
            case TASK_ORDERS:
                onOrderTypesLoaded((StatusList) value);
                break;
            case TASK_AREAS:
                filterMenu.setAreaData(value);
                break;
            case TASK_IDENTITIES:
                filterMenu.setIdentityData(value);
                break;
        }
    }

    /**
     * After the base handling, an empty teacher page calls refreshData on the list, and empty area
     * or identity fetches end their load-more state in the filter menu.
     */
    @Override
    public void onTaskEmpty(int id, Object value) {
        super.onTaskEmpty(id, value);
        if (id == TASK_TEACHERS) {
            listView.refreshData();
        } else if (id == TASK_AREAS) {
            filterMenu.finishAreaLoadMore();
        } else if (id == TASK_IDENTITIES) {
            filterMenu.finishIdentityLoadMore();
        }
    }


    /**
     * A failed request is handled the same way as an empty result.
     */
    @Override
    public void onTaskError(int id, Throwable value) {
        super.onTaskError(id, value);
        if (id == TASK_TEACHERS) {
            listView.refreshData();
        } else if (id == TASK_AREAS) {
            filterMenu.finishAreaLoadMore();
        } else if (id == TASK_IDENTITIES) {
            filterMenu.finishIdentityLoadMore();
        }
    }        

    /**
     * Asks the list view, not the adapter, for the entry; its teacher id and index page are passed
     * to the details screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListEntry2 listEntry = (ListEntry2) listView.getItemAtPosition(position);
        Intent i = new Intent(this, TeacherDetailsActivity.class);
        i.putExtra("teacherId", listEntry.getTeacherId());
        i.putExtra("url", listEntry.getIndexPage());
        startActivity(i);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    /**
     * The go-to-top button shows once row index 3 or a later one is first on screen: it is hidden
     * at index 2 and shown at index 3. onClick then jumps back to row 0.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (firstVisibleItem >= 3) {
            gotoTopView.setVisibility(View.VISIBLE);
        } else {
            gotoTopView.setVisibility(View.GONE);
        }
    }
}
