/*
 * A search dialog pinned to the top of the screen, with a keyword box and a history list.
 * showWithKeyword opens it and slides the box in, then ShowAnimationListener focuses the box,
 * raises the keyboard and loads the history on first show. A keyboard search or a history pick
 * records the keyword and sets submitted before dismissing; the cancel button dismisses without
 * touching it. dismiss only starts a slide-out, after which HideAnimationListener calls hide to
 * close the window and calls SearchListener only when submitted is set.
 */
package com.melreza.teachers.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.DensityUtil;
import com.melreza.student.R;

public class SearchDialog extends Dialog implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private ImageView backButton;
    EditText keywordEdit;
    private TextView cancelButton;

    /**
     * Called by HideAnimationListener after the slide-out ends, if submitted is set.
     */
    SearchListener listener;

    ListView historyList;
    /**
     * Created by ShowAnimationListener when the first show animation ends.
     */
    HistoryAdapter historyAdapter;

    String keyword;
    /**
     * Set by a search or a history pick and cleared by showWithKeyword. It decides whether closing
     * reports the keyword.
     */
    boolean submitted = false;

    public static interface SearchListener {
        void onSubmit(String keyword);

    }

    public SearchDialog(Context context, SearchListener listener) {
        super(context, R.style.DialogTransparent);
        setCanceledOnTouchOutside(false);

        getWindow().setWindowAnimations(R.style.AnimDialogSearch);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // TOP gravity anchors the window at the top edge instead of centering it.
        lp.gravity = Gravity.TOP;
        getWindow().setAttributes(lp);

        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search);

        backButton = (ImageView) findViewById(R.id.iv_back);
        keywordEdit = (EditText) findViewById(R.id.edit_keyword);
        keywordEdit.addTextChangedListener(this);
        keywordEdit.setOnEditorActionListener(this);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);

        historyList = (ListView) findViewById(R.id.listview);
        historyList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button registers this listener, so this is the cancel path and submitted
        // is left unchanged.
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.keyword = v.getText().toString();
            // An empty search is left out of the history but is still submitted, so the listener
            // can receive an empty string.
            if (!TextUtils.isEmpty(keyword)) {
                historyAdapter.addKeyword(keyword);
            }
            submitted = true;
            dismiss();

            return true;
        }

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
        // The last position is the footer. Tapping it clears the history and leaves the dialog
        // open.
        if(index >= historyAdapter.getCount() - 1){
            historyAdapter.clearHistory();
        }else{
            this.keyword = historyAdapter.getKeyword(index);
            keywordEdit.setText(keyword);
            keywordEdit.setSelection(keywordEdit.length());

            // A picked entry is added again through addKeyword, and SearchHistory decides what
            // that does to its order.
            historyAdapter.addKeyword(keyword);

            submitted = true;

            dismiss();
        }

    }

    public void showWithKeyword(String keyword) {
        // super.show runs onCreate on first use, so the views used below exist only after this
        // call.
        super.show();
        this.keyword = keyword;
        keywordEdit.setText(this.keyword);
        keywordEdit.setSelection(keywordEdit.length());

        submitted = false;
        // The box starts 50 dp to the right and slides into place over 250 ms, and
        // ShowAnimationListener completes the opening when it ends.
        Animation anim = new TranslateAnimation(DensityUtil.dpToPx(getContext(), 50.0F), 0, 0, 0);
        anim.setDuration(250);
        anim.setFillAfter(true);
        anim.setAnimationListener(new ShowAnimationListener(this));
        keywordEdit.startAnimation(anim);

        backButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Unlike showWithKeyword, this neither animates, sets the keyword, nor clears submitted.
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissal animates first: the box slides in from 50 dp to the left over 200 ms, and
        // HideAnimationListener then calls hide to close the window.
        Animation anim = new TranslateAnimation(-DensityUtil.dpToPx(getContext(), 50.0F), 0, 0, 0);
        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setAnimationListener(new HideAnimationListener(this));
        keywordEdit.startAnimation(anim);

        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the base dismiss, which closes the window without the
        // animation.
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        super.dismiss();

    }
}
