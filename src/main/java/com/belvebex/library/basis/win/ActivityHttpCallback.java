package com.belvebex.library.basis.win;

import com.belvebex.library.http.OnHttpListener;

/**
 * Http回调：把一个请求的回调交给HttpFragmentActivity
 */
class ActivityHttpCallback extends OnHttpListener {

    final HttpFragmentActivity activity;

    final Class<?> responseClass;

    /**
     * Start and end show and hide the progress dialog unless onShowLoading / onHideLoading say the
     * activity handles the loading UI itself. A success is parsed by fetchData and offered to
     * isHandled; if not handled, parsed data goes to onProgress and a failed parse (null) to
     * onFinish. A failure goes to showError.
     */
    ActivityHttpCallback(HttpFragmentActivity activity, Class<?> responseClass) {
        this.activity = activity;
        this.responseClass = responseClass;
    }

    @Override
    public void httpStart(int event) {
        if (!activity.onShowLoading(event)) {
            activity.showProgressDialog();
        }
    }

    @Override
    public void httpSuccess(int event, Object result) {
        // The end runs before the result on every finishing path.
        end(event);
        Object data = activity.fetchData((String) result, responseClass);
        if (!activity.isHandled(event, data)) {
            if (data != null) {
                activity.onProgress(event, data);
            } else {
                activity.onFinish(event, null);
            }
        }
    }

    @Override
    public void httpFailure(int event, Throwable throwable) {
        end(event);
        activity.showError(event, throwable);
    }

    @Override
    public void httpCancelled(int event) {
        end(event);
    }

    private void end(int event) {
        if (!activity.onHideLoading(event)) {
            activity.hideProgressDialog();
        }
    }
}
