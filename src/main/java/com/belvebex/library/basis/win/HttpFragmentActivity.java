/*
 * Gives a fragment activity an HTTP request layer built on a handler that onInit creates. The get
 * and post overloads turn missing arguments into null, or -1 for the event, then store the URL and
 * method in an HttpParams. They then call the four-argument execute. That method checks the URL,
 * runs configureHandler and applies the default encoding. It then has the handler build an
 * HttpSyncTask bound to an ActivityHttpCallback, wraps it in an HttpFragmentActivityTask and
 * starts that on the handler's thread executor. Subclasses must supply fetchData; the other hooks
 * default to false, an empty body or a toast.
 */
package com.belvebex.library.basis.win;

import android.os.Bundle;
import android.widget.Toast;

import com.belvebex.library.http.HttpHandler;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.task.HttpSyncTask;

public abstract class HttpFragmentActivity extends ExpandFragmentActivity {

    /**
     * Charset used when a request's params has none; it starts as UTF-8 and only setEncode
     * replaces it.
     */
    private String encoding = "UTF-8";

    /**
     * One handler serves all of this activity's requests. It is null until onInit assigns it, so a
     * request sent earlier throws a NullPointerException inside execute.
     */
    protected HttpHandler httpHandler;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Rebuilt on every onInit call, with the new handler replacing the old one in the field.
        httpHandler = HttpHandler.create();
    }

    @Deprecated
    public final void pauseTasks() {
        // Deprecated shortcut to the inherited pauseAllTasks; resumeTasks is the matching shortcut
        // to resumeAllTasks.
        pauseAllTasks();
    }

    @Deprecated
    public final void resumeTasks() {
        resumeAllTasks();
    }

    /**
     * 设置编码，默认UTF-8
     *
     * @param encode 编码
     */
    public final void setEncode(String encode) {
        // Affects only requests started afterwards. Already-running tasks keep the encoding their
        // params received.
        encoding = encode;
    }

    /**
     * 配置HttpHandler，每次请求执行前调用
     *
     * @param httpHandler http执行者
     */
    protected void configureHandler(HttpHandler httpHandler) {

    }

    //------------------------------------------------------ get begin ------------------------------------------------------

    public final HttpFragmentActivityTask get(String url) {
        // Every shorter get overload calls the five-argument version with null in each omitted
        // object slot and -1 as the event. For example, get(params, MyType.class) becomes
        // get(null, params, null, MyType.class, -1).
        return get(url, null, null, null, -1);
    }

    public final HttpFragmentActivityTask get(HttpParams params) {
        return get(null, params, null, null, -1);
    }

    public final HttpFragmentActivityTask get(String url, HttpParams params) {
        return get(url, params, null, null, -1);
    }

    public final HttpFragmentActivityTask get(String url, HttpHeader httpHeader) {
        return get(url, null, httpHeader, null, -1);
    }

    public final HttpFragmentActivityTask get(String url, Class<?> responseClass) {
        return get(url, null, null, responseClass, -1);
    }

    public final HttpFragmentActivityTask get(String url, int event) {
        return get(url, null, null, null, event);
    }

    public final HttpFragmentActivityTask get(HttpParams params, HttpHeader httpHeader) {
        return get(null, params, httpHeader, null, -1);
    }

    public final HttpFragmentActivityTask get(HttpParams params, Class<?> responseClass) {
        return get(null, params, null, responseClass, -1);
    }

    public final HttpFragmentActivityTask get(HttpParams params, int event) {
        return get(null, params, null, null, event);
    }

    public final HttpFragmentActivityTask get(String url, HttpParams params, HttpHeader httpHeader) {
        return get(url, params, httpHeader, null, -1);
    }

    public final HttpFragmentActivityTask get(String url, HttpParams params, Class<?> responseClass) {
        return get(url, params, null, responseClass, -1);
    }

    public final HttpFragmentActivityTask get(String url, HttpParams params, int event) {
        return get(url, params, null, null, event);
    }

    public final HttpFragmentActivityTask get(String url, HttpHeader httpHeader, Class<?> responseClass) {
        return get(url, null, httpHeader, responseClass, -1);
    }

    public final HttpFragmentActivityTask get(String url, HttpHeader httpHeader, int event) {
        return get(url, null, httpHeader, null, event);
    }

    public final HttpFragmentActivityTask get(String url, Class<?> responseClass, int event) {
        return get(url, null, null, responseClass, event);
    }

    public final HttpFragmentActivityTask get(HttpParams params, HttpHeader httpHeader, Class<?> responseClass) {
        return get(null, params, httpHeader, responseClass, -1);
    }

    public final HttpFragmentActivityTask get(HttpParams params, HttpHeader httpHeader, int event) {
        return get(null, params, httpHeader, null, event);
    }

    public final HttpFragmentActivityTask get(HttpParams params, Class<?> responseClass, int event) {
        return get(null, params, null, responseClass, event);
    }

    public final HttpFragmentActivityTask get(String url, HttpParams params, HttpHeader httpHeader, Class<?> responseClass) {
        return get(url, params, httpHeader, responseClass, -1);
    }

    public final HttpFragmentActivityTask get(String url, HttpParams params, HttpHeader httpHeader, int event) {
        return get(url, params, httpHeader, null, event);
    }

    public final HttpFragmentActivityTask get(String url, HttpParams params, Class<?> responseClass, int event) {
        return get(url, params, null, responseClass, event);
    }

    public final HttpFragmentActivityTask get(HttpParams params, HttpHeader httpHeader, Class<?> responseClass, int event) {
        return get(null, params, httpHeader, responseClass, event);
    }

    /**
     * Writes into the params object the caller passed in: a non-null url replaces its URL, and its
     * method becomes GET. A null url keeps the URL already in params, and execute rejects the
     * request if there is none.
     */
    public final HttpFragmentActivityTask get(String url, HttpParams params, HttpHeader httpHeader, Class<?> responseClass, int event) {
        if (params == null) {
            // A fresh params is created when none is given, so get("u") alone yields params with
            // URL "u" and method GET.
            params = new HttpParams();
        }
        if (url != null) {
            params.setHttpUrl(url);
        }
        params.setHttpType(HttpParams.HttpType.GET);
        return execute(params, httpHeader, responseClass, event);
    }

    //------------------------------------------------------ get end ------------------------------------------------------

    //------------------------------------------------------ post begin ------------------------------------------------------

    public final HttpFragmentActivityTask post(String url) {
        // These post overloads follow the get overloads one for one. Only the five-argument form
        // differs, by setting POST.
        return post(url, null, null, null, -1);
    }

    public final HttpFragmentActivityTask post(HttpParams params) {
        return post(null, params, null, null, -1);
    }

    public final HttpFragmentActivityTask post(String url, HttpParams params) {
        return post(url, params, null, null, -1);
    }

    public final HttpFragmentActivityTask post(String url, HttpHeader httpHeader) {
        return post(url, null, httpHeader, null, -1);
    }

    public final HttpFragmentActivityTask post(String url, Class<?> responseClass) {
        return post(url, null, null, responseClass, -1);
    }

    public final HttpFragmentActivityTask post(String url, int event) {
        return post(url, null, null, null, event);
    }

    public final HttpFragmentActivityTask post(HttpParams params, HttpHeader httpHeader) {
        return post(null, params, httpHeader, null, -1);
    }

    public final HttpFragmentActivityTask post(HttpParams params, Class<?> responseClass) {
        return post(null, params, null, responseClass, -1);
    }

    public final HttpFragmentActivityTask post(HttpParams params, int event) {
        return post(null, params, null, null, event);
    }

    public final HttpFragmentActivityTask post(String url, HttpParams params, HttpHeader httpHeader) {
        return post(url, params, httpHeader, null, -1);
    }

    public final HttpFragmentActivityTask post(String url, HttpParams params, Class<?> responseClass) {
        return post(url, params, null, responseClass, -1);
    }

    public final HttpFragmentActivityTask post(String url, HttpParams params, int event) {
        return post(url, params, null, null, event);
    }

    public final HttpFragmentActivityTask post(String url, HttpHeader httpHeader, Class<?> responseClass) {
        return post(url, null, httpHeader, responseClass, -1);
    }

    public final HttpFragmentActivityTask post(String url, HttpHeader httpHeader, int event) {
        return post(url, null, httpHeader, null, event);
    }

    public final HttpFragmentActivityTask post(String url, Class<?> responseClass, int event) {
        return post(url, null, null, responseClass, event);
    }

    public final HttpFragmentActivityTask post(HttpParams params, HttpHeader httpHeader, Class<?> responseClass) {
        return post(null, params, httpHeader, responseClass, -1);
    }

    public final HttpFragmentActivityTask post(HttpParams params, HttpHeader httpHeader, int event) {
        return post(null, params, httpHeader, null, event);
    }

    public final HttpFragmentActivityTask post(HttpParams params, Class<?> responseClass, int event) {
        return post(null, params, null, responseClass, event);
    }

    public final HttpFragmentActivityTask post(String url, HttpParams params, HttpHeader httpHeader, Class<?> responseClass) {
        return post(url, params, httpHeader, responseClass, -1);
    }

    public final HttpFragmentActivityTask post(String url, HttpParams params, HttpHeader httpHeader, int event) {
        return post(url, params, httpHeader, null, event);
    }

    public final HttpFragmentActivityTask post(String url, HttpParams params, Class<?> responseClass, int event) {
        return post(url, params, null, responseClass, event);
    }

    public final HttpFragmentActivityTask post(HttpParams params, HttpHeader httpHeader, Class<?> responseClass, int event) {
        return post(null, params, httpHeader, responseClass, event);
    }

    /**
     * Same sequence as the five-argument get with the method set to POST, so a params object
     * shared between calls holds whichever method was set last.
     */
    public final HttpFragmentActivityTask post(String url, HttpParams params, HttpHeader httpHeader, Class<?> responseClass, int event) {
        if (params == null) {
            params = new HttpParams();
        }
        if (url != null) {
            params.setHttpUrl(url);
        }
        params.setHttpType(HttpParams.HttpType.POST);
        return execute(params, httpHeader, responseClass, event);
    }

    //------------------------------------------------------ post end ------------------------------------------------------

    //------------------------------------------------------ execute begin ------------------------------------------------------

    public final HttpFragmentActivityTask execute(HttpParams params) {
        // These overloads leave the HTTP method untouched and send params with whatever type it
        // already carries.
        return execute(params, null, null, -1);
    }

    public final HttpFragmentActivityTask execute(HttpParams params, HttpHeader httpHeader) {
        return execute(params, httpHeader, null, -1);
    }

    public final HttpFragmentActivityTask execute(HttpParams params, Class<?> responseClass) {
        return execute(params, null, responseClass, -1);
    }

    public final HttpFragmentActivityTask execute(HttpParams params, int event) {
        return execute(params, null, null, event);
    }

    public final HttpFragmentActivityTask execute(HttpParams params, HttpHeader httpHeader, Class<?> responseClass) {
        return execute(params, httpHeader, responseClass, -1);
    }

    public final HttpFragmentActivityTask execute(HttpParams params, HttpHeader httpHeader, int event) {
        return execute(params, httpHeader, null, event);
    }

    /**
     * The single place where a request actually starts. It is the only execute overload a subclass
     * can override, since the others are final.
     */
    public HttpFragmentActivityTask execute(HttpParams params, HttpHeader httpHeader, Class<?> responseClass, int event) {
        // The check comes before configureHandler and before task creation, so an invalid request
        // has no side effects on the handler.
        if (params == null || params.getHttpUrl() == null) {
            throw new NullPointerException("url不存在，使用HttpParams(String)或HttpParams.setHttpUrl(String)添加");
        }

        // Called on each request before the sync task exists, so handler settings made here take
        // effect for this request. They also remain for later ones, because the handler is shared.
        configureHandler(httpHandler);

        // The activity default is used only as a fallback; an encoding set on params is kept.
        if (params.getEncode() == null) {
            params.setEncode(encoding);
        }

        // The ActivityHttpCallback receives this activity and the response class; the event goes
        // into the sync task as well as into the wrapper below.
        HttpSyncTask httpSyncTask = httpHandler.httpTaskSync(params, httpHeader, event, new ActivityHttpCallback(this, responseClass));
        // Wrapping lets the activity's task machinery run the HTTP work through executeTask like
        // any other activity task.
        HttpFragmentActivityTask httpFragmentActivityTask = new HttpFragmentActivityTask(this, event, httpSyncTask);
        // Uses the executor supplied by the shared handler rather than one chosen here.
        executeTask(httpHandler.getThreadExecutor(), httpFragmentActivityTask);
        // Returned so the caller holds a handle it can cancel.
        return httpFragmentActivityTask;
    }

    //------------------------------------------------------ execute end ------------------------------------------------------

    /**
     * 是否拦截网络请求
     *
     * @param event 请求标识
     * @param tag   tag
     * @return true 拦截；false 不拦截
     */
    public boolean isHandled(int event, Object tag) {
        // Returns false for every event and tag unless a subclass overrides it.
        return false;
    }

    /**
     * 请求开始时显示加载
     *
     * @param event 请求标识
     * @return true 已自行显示加载，不弹出进度对话框
     */
    public boolean onShowLoading(int event) {
        return false;
    }


    /**
     * 请求结束时隐藏加载
     *
     * @param event 请求标识
     * @return true 已自行隐藏加载，不关闭进度对话框
     */
    public boolean onHideLoading(int event) {
        return false;
    }



    /**
     * 请求数据
     *
     * @param url 请求连接
     * @param responseClass 数据格式指定
     * @return 数据
     */
    public abstract Object fetchData(String url, Class<?> responseClass);

    /**
     * 数据加载进度
     *
     * @param event 请求标识
     * @param progress 进度数据
     */
    public void onProgress(int event, Object progress) {

    }

    /**
     * 数据加载完成
     *
     * @param event 请求标识
     * @param what 数据
     */
    public void onFinish(int event, Object what) {

    }

    /**
     * 网络连接出现错误，默认弹出Toast提示
     *
     * @param event 请求标识
     * @param t 错误
     */
    public void showError(int event, Throwable t) {
        // Every failure produces the same short toast with this activity as context; neither the
        // event nor the error changes the message.
        Toast.makeText(this, "网络请求错误，请检查网络", Toast.LENGTH_SHORT).show();
    }

    /**
     * Bridges an HttpSyncTask into the activity task type: the start-up step and background work
     * are delegated, and finishing or cancelling only detaches the wrapper.
     */
    public static final class HttpFragmentActivityTask extends ExpandFragmentActivity.ActivityTask {

        /**
         * Assigned once at construction and used by each delegating method below.
         */
        private HttpSyncTask syncTask;

        public HttpFragmentActivityTask(ExpandFragmentActivity expandFragmentActivity, int event, HttpSyncTask httpSyncTask) {
            // The parent receives the activity and event; the event matches the one given to
            // httpTaskSync in execute.
            super(expandFragmentActivity, event);
            this.syncTask = httpSyncTask;
        }

        @Override
        protected void onPreExecute() {
            // Lets the sync task perform its start-up step when the wrapper begins.
            syncTask.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Arguments go to the sync task unchanged, and its return value is the wrapper's
            // background result.
            return syncTask.doInBackground(params);
        }

        @Override
        protected void onResult(Object result) {
            // The result is ignored here; completing only detaches the wrapper.
            detach();
        }

        @Override
        protected void onCancelled(Object o) {
            // cancel() already had the sync task deliver httpCancelled, so the wrapper only
            // detaches.
            detach();
        }

        @Override
        public void cancel() {
            // Cancels the wrapper before the inner sync task, so a single cancel call stops both.
            super.cancel();
            syncTask.cancel();
        }

    }

}
