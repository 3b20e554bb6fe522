/*
 * General settings screen with two tappable rows: one clears the image cache and refreshes the
 * displayed disk-cache size, the other empties the saved search history.
 */
package com.melreza.user.setting.general;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.model.SearchHistory;
import com.melreza.student.R;

public class GeneralActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout clearCacheLayout;
    private LinearLayout clearHistoryLayout;
    private TextView cacheSizeText;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_general);
        setTitle(R.string.general_setting);
        setLeftBack();

        clearCacheLayout = (LinearLayout) findViewById(R.id.ll_clear_cache);
        clearCacheLayout.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
        clearHistoryLayout = (LinearLayout) findViewById(R.id.ll_clear_history);
        clearHistoryLayout.setOnClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        // This uses cacheSizeText, so onInitViews must already have bound it.
        cacheSizeText.setText(AppUtils.getDiskCacheSizeText());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                AppUtils.clearImageCache();
                // The size is read again right after clearing, so the label shows the cache as it
                // is after the clear.
                cacheSizeText.setText(AppUtils.getDiskCacheSizeText());
                break;
            case R.id.ll_clear_history:
                // The toast is the only feedback here, because this screen does not display the
                // history itself.
                SearchHistory.read().clear();
                showToast("搜索记录已清空");
                break;
            default:
                break;
        }
    }
}
