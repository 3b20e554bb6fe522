/*
 * A city picker: it loads an indexed city list over the network, shows it in an IndexListView,
 * filters it locally by keyword and returns the chosen city to the caller as the activity result.
 * The network requests and the local search run as numbered tasks, and all their results meet in
 * onTaskSuccess, which switches the list between the full adapter and the search adapter. The
 * adapters and cityData exist only after LOAD_CITY_LIST succeeds, so search, location callbacks
 * and clicks all depend on that task finishing first. After the list arrives, location starts with
 * this activity as callback, and onLocated fills a GPS entry with id "-1".
 */
package com.melreza.city.all;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.basic.JsonEntityFactory;
import com.melreza.city.CityListAdapter;
import com.melreza.location.LocationHelper;
import com.melreza.model.CityGroupResult;
import com.melreza.model.CityIndexResult;
import com.melreza.model.CityInfo;
import com.melreza.student.R;
import com.melreza.widget.IndexListView;

import java.util.ArrayList;

/**
 * 选择城市
 */
public class AllCityActivity extends BaseActivity implements
                                                 AdapterView.OnItemClickListener, LocationHelper.LocationCallback {

    /**
     * Task id for the full city list; its result builds cityData and both adapters.
     */
    private static final int LOAD_CITY_LIST = 1;

    /**
     * Task id for the area lookup of the located city; it is the only task parsed with the base
     * entity factory, and its result ends the screen.
     */
    private static final int LOAD_AREA_LIST = 2;

    /**
     * Task id for the local keyword search; package-private so other classes in this package can
     * use it.
     */
    static final int SEARCH_CITY = 3;

    private IndexListView listView;

    private AllCityAdapter cityAdapter;

    private CityListAdapter searchAdapter;

    /**
     * Full list from LOAD_CITY_LIST; null until that task succeeds, and read by the search and by
     * onLocated.
     */
    CityIndexResult cityData;

    /**
     * Backing data of searchAdapter; the same instance is refilled on each search rather than
     * replaced.
     */
    private CityIndexResult searchResult;

    EditText keywordEdit;

    /**
     * Built at field initialisation with this activity, before onInitViews attaches it to
     * keywordEdit.
     */
    private TextWatcher textWatcher = new AllCityTextWatcher(this);

    /**
     * 初始化视图
     */
    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_all_city);
        setLeftBack();
        keywordEdit = (EditText) findViewById(R.id.edit_keyword);
        keywordEdit.addTextChangedListener(textWatcher);
        listView = (IndexListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);
        // The title shows the city currently stored in the app config, not the located one.
        setTitle("当前城市-" + BasicApp.appConfig.getCityName());
        get("http://api.tutoring.example/other/get_city_list",CityIndexResult.class, LOAD_CITY_LIST);
    }

    @Override
    public EntityFactory createEntityFactory(Class<?> clazz, int taskId) {
        // Only the area lookup uses the base factory; the city list and any other task are parsed
        // as JSON into the given class.
        if (taskId == LOAD_AREA_LIST) {
            return super.createEntityFactory(clazz, taskId);
        } else {
            return new JsonEntityFactory(clazz, taskId);
        }
    }

    @Override
    public void onTaskStart(int taskId) {
        // Search tasks skip the base start handling that the network tasks get.
        if (taskId != SEARCH_CITY) {
            super.onTaskStart(taskId);
        }
    }

    @Override
    public void onTaskEnd(int taskId) {
        // Kept paired with onTaskStart so search tasks skip both halves of the base handling.
        if (taskId != SEARCH_CITY) {
            super.onTaskEnd(taskId);
        }
    }

    @Override
    public Object doTaskInBackground(int taskId, Object... params) {
        // Matches are gathered into a new list; an empty keyword returns null, so the earlier
        // results are cleared and the full list is shown again.
        if (taskId == SEARCH_CITY) {
            ArrayList<CityInfo> found = new ArrayList<CityInfo>();
            // String.valueOf accepts any object; the keyword is uppercased, so typing "bj"
            // searches for "BJ", and since contains is case-sensitive it matches only fields
            // holding "BJ" exactly as written.
            String keyword = String.valueOf(params[0]).toUpperCase();
            if (keyword.length() == 0) {
                return null;
            }
            // Reads cityData, so LOAD_CITY_LIST must have succeeded before a search runs.
            for (CityInfo city : cityData.getCityList()) {
                // Skips the GPS entry, which onLocated marks with id "-1".
                if (city.getCityId().equals("-1")) {
                    continue;
                }
                // Cities whose searched flag is off never appear in results.
                if (!city.isSearched()) {
                    continue;
                }
                // The else-if chain adds each city at most once even when several fields match;
                // full pinyin is tried first, then the name, then the short pinyin.
                if (city.getPinyin() != null && city.getPinyin().contains(keyword)) {
                    found.add(city);
                } else if (city.getCityName() != null && city.getCityName().contains(keyword)) {
                    found.add(city);
                } else if (city.getPinyinSimple() != null
                           && city.getPinyinSimple().contains(keyword)) {
                    found.add(city);
                }
            }
            return found;
        } else {
            // Other task ids get no background work here.
            return false;
        }
    }

    @Override
    public void onTaskResult(int taskId, Object result) {
        // Every result, whatever its task, goes through the same success path.
        onTaskSuccess(taskId, result);
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        switch (taskId) {
        case LOAD_CITY_LIST:
            cityData = (CityIndexResult) result;
            cityAdapter = new AllCityAdapter(this, cityData);
            searchResult = new CityIndexResult();
            searchResult.setCityList(new ArrayList<CityInfo>());
            // searchAdapter wraps searchResult, so filling that list in onTaskSuccess is what the
            // search view shows.
            searchAdapter = new CityListAdapter(this, searchResult);

            // The full list is shown with search mode off; SEARCH_CITY toggles the mode together
            // with the adapter.
            listView.setInSearchMode(false);
            listView.setAdapter(cityAdapter);

            // 开启定位
            BasicApp.statistics.startLocation(this);
            break;
        case LOAD_AREA_LIST:
            // The area result carries the CityInfo handed back to the caller, which ends the
            // screen.
            returnCity(((CityGroupResult) result).getCityInfo());
            break;
        case SEARCH_CITY:
            // Cleared first so matches from an earlier keyword never linger.
            searchResult.getCityList().clear();
            boolean isSearch = result != null;
            // A list shows the results, even when none matched; null restores the full list.
            if (isSearch) {
                @SuppressWarnings("unchecked")
                ArrayList<CityInfo> found = (ArrayList<CityInfo>) result;
                searchResult.getCityList().addAll(found);
                listView.setInSearchMode(true);
                listView.setAdapter(searchAdapter);
            } else {
                listView.setInSearchMode(false);
                listView.setAdapter(cityAdapter);
            }
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the list view so the item comes from whichever adapter is active.
        CityInfo cityItem = (CityInfo) listView.getItemAtPosition(position);
        if (cityItem.getCityId().equals("-1")) { // 点击GPS定位条目
            if (cityItem.isSuccess()) { // 定位成功时查询该城市的区域列表
                // The located city's name is sent as city_name; the response returns through
                // LOAD_AREA_LIST to returnCity.
                HttpParams params = new HttpParams();
                params.put("city_name", cityItem.getCityName());
                get("http://api.tutoring.example/other/get_area_list", params, CityGroupResult.class, LOAD_AREA_LIST);
            } else {
                // Shows a progress label until onLocated writes the outcome.
                cityItem.setCityName("GPS定位中");
                cityAdapter.notifyDataSetChanged();
                // 开启定位
                BasicApp.statistics.startLocation(this);
            }
            
        } else {
            returnCity(cityItem);
        }
    }

    /**
     * Puts the city under the key "cityItemBean", sets RESULT_OK and closes the screen; callers
     * read that key from the result intent.
     */
    private void returnCity(CityInfo cityItem) {
        Intent intent = new Intent();
        intent.putExtra("cityItemBean", cityItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // 定位回调
    @Override
    public void onLocated(LocationHelper l) {
        // Reuses the GPS entry if cityData already holds one, otherwise creates it with id "-1" so
        // search and onItemClick can tell it apart.
        CityInfo cityItem = cityData.getCityInfoBean();
        if (cityItem == null) {
            cityItem = new CityInfo();
            cityItem.setCityId("-1");
            cityItem.setLetter("GPS定位");
            cityData.setCityInfoBean(cityItem);
        }
        if (TextUtils.isEmpty(l.getCity())) { // 定位失败 
            cityItem.setCityName("定位失败");
        } else {
            // The success flag is set only here, and it makes a later tap on the entry query the
            // area list.
            cityItem.setIsSuccess(true);
            cityItem.setCityName(l.getCity()); // 定位成功，显示当前城市
        }
        // Redraws the list so the new name of the GPS entry shows.
        cityAdapter.notifyDataSetChanged();

        // 定位结束之后要关闭定位
        l.stopLocation(this);
    }
}
