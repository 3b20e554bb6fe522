package com.melreza.search.result;

import com.melreza.basic.BaseActivity;

public class SearchResultListActivity extends BaseActivity {
}
