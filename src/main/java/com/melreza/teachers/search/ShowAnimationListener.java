/*
 * Completes SearchDialog's opening once the slide-in ends. It focuses the keyword box and forces
 * the keyboard up. On the first show it also builds the history adapter from the stored history
 * and attaches it to the list. Later shows reuse that adapter, so the history is read once per
 * dialog.
 */
package com.melreza.teachers.search;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.melreza.model.SearchHistory;

class ShowAnimationListener implements Animation.AnimationListener {

    final SearchDialog dialog;

    ShowAnimationListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Focus comes first so that the forced keyboard types into the keyword box.
        dialog.keywordEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dialog.keywordEdit, InputMethodManager.SHOW_FORCED);

        if (dialog.historyAdapter == null) {
            dialog.historyAdapter = new HistoryAdapter(dialog.getContext());
            dialog.historyAdapter.setData(SearchHistory.read());
            dialog.historyList.setAdapter(dialog.historyAdapter);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
