package com.belvebex.library.basis.win;

import com.belvebex.library.http.OnHttpListener;

/**
 * Http回调：把一个请求的回调交给HttpFragment
 */
class FragmentHttpCallback extends OnHttpListener {

    final HttpFragment fragment;

    final Class<?> responseClass;

    /**
     * Start and end show and hide the progress dialog unless onShowLoading / onHideLoading say the
     * fragment handles the loading UI itself. A success is parsed by fetchData and offered to
     * isHandled; if not handled, parsed data goes to onProgress and a failed parse (null) to
     * onFinish2. A failure goes to showError.
     */
    FragmentHttpCallback(HttpFragment fragment, Class<?> responseClass) {
        this.fragment = fragment;
        this.responseClass = responseClass;
    }

    @Override
    public void httpStart(int event) {
        if (!fragment.onShowLoading(event)) {
            fragment.showProgressDialog();
        }
    }

    @Override
    public void httpSuccess(int event, Object result) {
        // The end runs before the result on every finishing path.
        end(event);
        Object data = fragment.fetchData((String) result, responseClass);
        if (!fragment.isHandled(event, data)) {
            if (data != null) {
                fragment.onProgress(event, data);
            } else {
                fragment.onFinish2(event, null);
            }
        }
    }

    @Override
    public void httpFailure(int event, Throwable throwable) {
        end(event);
        fragment.showError(event, throwable);
    }

    @Override
    public void httpCancelled(int event) {
        end(event);
    }

    private void end(int event) {
        if (!fragment.onHideLoading(event)) {
            fragment.hideProgressDialog();
        }
    }
}
