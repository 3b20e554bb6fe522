/*
 * Finishes SearchDialog's slide-out. When the slide ends it closes the window and keyboard through
 * hide(). It then passes the keyword to the listener only if the dismissal came from a search or
 * history pick.
 */
package com.melreza.teachers.search;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final SearchDialog dialog;

    HideAnimationListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.hide();

        // submitted is reset by showWithKeyword, so cancelling after that show reports nothing.
        if (dialog.submitted) {
            dialog.listener.onSubmit(dialog.keyword);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
