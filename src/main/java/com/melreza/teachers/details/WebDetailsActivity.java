package com.melreza.teachers.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.mime.Header;
import com.melreza.model.ShareInfo;
import com.melreza.basic.BasicApp;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.ApiEntityFactory;
import com.melreza.student.R;
import com.melreza.teachers.details.evaluation.TeacherEvaluationActivity;
import com.melreza.user.album.PhotoActivity;
import com.melreza.widget.ShareDialog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 教师详情界面
 */
public class WebDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Package-private along with topTransparent and scrollThreshold so that ScrollColorListener
     * and TopBarRunnable can read and paint it.
     */
    View topBar;
    protected ImageView shareButton;
    protected ImageView collectButton;
    private CustomWebView webView;

    protected String teacherId;

    /**
     * Stays null until the page calls get_h5_share_config; the share button does nothing until
     * then.
     */
    private ShareInfo shareConfig;
    private ShareDialog shareDialog;

    /**
     * Set by the bridge. When false, both helpers paint the bar opaque whatever the scroll
     * position.
     */
    boolean topTransparent;
    /**
     * Scroll offset at which the bar becomes fully opaque. It stays 0 until the page reports its
     * top config.
     */
    int scrollThreshold;
    private boolean hideTitle;

    /**
     * Bound to the main looper so that bridge callbacks can hand view changes to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_teacher_details);

        setLeftBack();

        topBar = findViewById(R.id.rl_top_bar);

        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);

        collectButton = (ImageView) findViewById(R.id.iv_collect);
        collectButton.setOnClickListener(this);

        webView = (CustomWebView) findViewById(R.id.webview);
        webView.setOnWebViewScrollListener(new ScrollColorListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new TeacherWebViewClient());
        // Page script reaches the JsBridge methods through a global object named qtj.
        webView.addJavascriptInterface(new JsBridge(), "qtj");

    }

    @SuppressWarnings({"deprecation", "unused"})
    @Override
    public void onLoadData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no URL to load, so the screen closes.
        if (bundle == null) {
            finish();
        } else {
            teacherId = bundle.getString("teacherId");
            String url = bundle.getString("url");
            HttpParams params = new HttpParams();
            HttpHeader header = new HttpHeader();
            // Lets ApiEntityFactory fill in API request headers, then copies each header's value
            // into a plain map, so the page request carries the same headers.
            new ApiEntityFactory(null, 1).editRequest(params, header);
            Map<String, String> m = new HashMap<>();
            for (Map.Entry<String, Header> entry : header.entrySet()) {
                m.put(entry.getKey(), entry.getValue().getValue());
            }
            webView.loadUrl(url, m);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Sharing needs the config from the page. The dialog is built once and reused on
                // later taps.
                if (shareConfig != null && !isFinishing()) {
                    // 分享按钮
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this, shareConfig);
                    }
                    shareDialog.show();
                }
                break;
            case R.id.iv_collect:
                // 收藏按钮
                collect();
                break;

            default:
                break;
        }
    }

    protected void collect() {
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history, so in-page navigation is undone before the
        // activity is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void chat(String user_id, String userName) {

    }

    protected void placeOrder(String teacherId, String subject) {

    }

    protected void placeClassOrder(String teacherId, String classId) {

    }

    /**
     * 打开相册界面
     *
     * @param index 相册图片索引
     */
    private void openAlbum(String teacherId, String index) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("isExit", true);
        try {
            // A missing or non-numeric index leaves the extra unset, and the photo screen still
            // opens.
            intent.putExtra("index", Integer.parseInt(index));
        } catch (Exception e) {
        }
        startActivity(intent);
    }

    private void openEvaluation(String teacedrId) {
        Intent intent = new Intent(this, TeacherEvaluationActivity.class);
        intent.putExtra("teacherId", teacedrId);
        startActivity(intent);
    }

    /**
     * 获取h5分享配置
     */
    private class JsBridge {
        @JavascriptInterface
        public void get_h5_share_config(String desc, String title, String link,
                                        String image) {
            // Once set, onPageFinished stops asking the page for the share config.
            shareConfig = new ShareInfo(desc, title, link,
                    image);
        }

        @JavascriptInterface
        public void get_h5_top_config(boolean top_bg_transparent,
                                      int start_transparent, boolean hide_title, int duration) {
            topTransparent = top_bg_transparent;
            // Integer math scales the screen's short side by start_transparent/duration, e.g. 1080
            // * 200 / 750 = 288.
            scrollThreshold = BasicApp.screenShortSide * start_transparent / duration;
            hideTitle = hide_title;
            // Bridge methods run on a background thread, so the repaint is posted to the main
            // thread.
            handler.post(new TopBarRunnable(WebDetailsActivity.this));
        }
    }

    private class TeacherWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the loading dialog, and onPageFinished hides it.
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("qtj://")) {
                url = url.substring("qtj://".length());
                int pos = url.indexOf("?");
                String cmd = url.substring(0, pos);
                Map<String, String> params = new HashMap<String, String>();
                for (String param : url.substring(pos + 1).split("&")) {
                    String[] kv = param.split("=");
                    params.put(kv[0], kv[1]);
                }
                if (cmd.equals("chat")) {
                    // Only user_name is URL-decoded; the other values pass through as written in
                    // the link.
                    chat(params.get("receive_user_id"), URLDecoder.decode(params.get("user_name")));
                } else if (cmd.equals("student_order_submit")) {
                    placeOrder(params.get("teacher_id"), params.get("subject_id"));
                } else if (cmd.equals("student_order_class_submit")) {
                    placeClassOrder(params.get("teacher_id"), params.get("class_id"));
                } else if (cmd.equals("teacher_album")) {
                    openAlbum(params.get("teacher_id"), params.get("index"));
                } else if (cmd.equals("teacher_comment_list")) {
                    openEvaluation(params.get("teacher_id"));
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Share config is requested until the page has supplied it. Top config is requested
            // after every load, so each page sets its own bar.
            if (shareConfig == null) {
                webView.loadUrl("javascript:get_h5_share_config()");
            }
            webView.loadUrl("javascript:get_h5_top_config()");
            hideLoadingDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from the order screens started by subclasses, and a successful order
        // reloads the page. Other codes go to the share dialog and then to the base class.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                webView.reload();
            }
        } else {
            if (shareDialog != null) {
                shareDialog.handleActivityResult(requestCode, resultCode,
                        data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ScrollColorListener takes deltaY as the vertical offset that it compares against
     * scrollThreshold.
     */
    public interface ScrollListener {
        void onScroll(int deltaX, int deltaY);
    }
}
