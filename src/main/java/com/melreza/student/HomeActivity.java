/*
 * Hosts five bottom tabs, each backed by a fragment built once in initFragments and shown with
 * showFragment in the container set in initView. Taps go through onClick, which lets anyone open
 * the index tab but sends users without a login token to startLogin for the others. onClick
 * records the chosen tab in currentTab, which onActivityResult and the back key then read.
 * initData either finishes when the intent carries isFinish or requests an update check, whose
 * result reaches onProgress and may show a ConfirmDialog. The unread message count decides whether
 * msgTipIcon is visible.
 */
package com.melreza.student;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragmentActivity;
import com.melreza.student.bean.CheckVersionUpdateBean;
import com.melreza.student.index.IndexFragmentNew;
import com.melreza.student.message.MessageListFragment;
import com.melreza.student.order.OrderFragment;
import com.melreza.student.schedule.ScheduleFragment;
import com.melreza.student.user.settings.UserCenterFragment;
import com.melreza.student.widget.ConfirmDialog;

/**
 * 主页面
 */
public class HomeActivity extends BasisFragmentActivity implements View.OnClickListener {

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BasisApp.setJPushAlias();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_home);
        // The container must be set before the performClick below, because that first click
        // already shows a fragment in it.
        setFragmentContainer(R.id.fragment_content);

        orderLayout = (LinearLayout) findViewById(R.id.ll_order);
        orderIcon = (ImageView) findViewById(R.id.iv_order);
        orderText = (TextView) findViewById(R.id.tv_order);
        scheduleLayout = (LinearLayout) findViewById(R.id.ll_schedule);
        scheduleIcon = (ImageView) findViewById(R.id.iv_schedule);
        scheduleText = (TextView) findViewById(R.id.tv_schedule);
        indexLayout = (LinearLayout) findViewById(R.id.ll_index);
        indexIcon = (ImageView) findViewById(R.id.iv_index);
        indexText = (TextView) findViewById(R.id.tv_index);
        msgLayout = (RelativeLayout) findViewById(R.id.rl_msg);
        msgIcon = (ImageView) findViewById(R.id.iv_msg);
        msgText = (TextView) findViewById(R.id.tv_msg);
        msgTipIcon = (ImageView) findViewById(R.id.iv_msg_tip);
        userLayout = (LinearLayout) findViewById(R.id.ll_user);
        userIcon = (ImageView) findViewById(R.id.iv_user);
        userText = (TextView) findViewById(R.id.tv_user);

        orderLayout.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        indexLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        // Fragments are built before the first click so that the first showFragment call receives
        // a real fragment.
        initFragments();

        // Selects the index tab at start-up; it is the one tab onClick shows without a login, and
        // it matches the initial currentTab of 2.
        indexLayout.performClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle b=getIntent().getExtras();
        // A launch with the boolean extra isFinish closes this screen instead of checking for
        // updates; a missing bundle or key counts as not set.
        if(b!=null&&b.getBoolean("isFinish")){
            finish();
        }else {
            HttpParams httpParams = new HttpParams();
            httpParams.put("client_type", "android");
            httpParams.put("user_type", "student");
            get("https://api.tutoring.example/other/check_update", httpParams, CheckVersionUpdateBean.class);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // An intent delivered to a running instance with isFinish closes it too, so callers can
        // shut the home screen down while it is already open.
        Bundle b=intent.getExtras();
        if(b!=null&&b.getBoolean("isFinish")){
            finish();
        }
    }
    @Override
    public boolean onShowLoading(int scene) {
        return true;
    }

    @Override
    public boolean onHideLoading(int scene) {
        return true;
    }
    @Override
    public void onProgress(int scene, Object result) {
        super.onProgress(scene, result);
       // The update check is the only request issued here, so every result is treated as a
       // CheckVersionUpdateBean.
       CheckVersionUpdateBean checkVersionUpdateBean=(CheckVersionUpdateBean)result;
        // A local versionCode of 0 skips the check. Otherwise the dialog shows only for a strictly
        // newer server code, such as server 12 against local 11, and only while the activity is
        // not finishing.
        if(BasisApp.versionCode!=0) {
            if (checkVersionUpdateBean.getVersionCode() > BasisApp.versionCode && !isFinishing()) {
                // The dialog is built once and reused, with its text and listeners replaced on
                // each result.
                if (updateDialog == null) {
                    updateDialog = new ConfirmDialog(HomeActivity.this);
                }
                final String url = checkVersionUpdateBean.getDownloadUrl();
                updateDialog.setMessage(checkVersionUpdateBean.getContent());
                updateDialog.setConfirmText("马上升级");
                updateDialog.setCancelable(false);
                updateDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // Confirm hands the download URL to whatever app can view it; the dialog
                        // itself downloads nothing.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });

                updateDialog.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // When the server marks the update as forced (isForce equal to 1),
                        // cancelling closes the home screen instead of letting the user carry on.
                        if(checkVersionUpdateBean.getIsForce()==1){
                            finish();
                        }
                    }
                });
                updateDialog.show();
            }
        }
    }
    private void initFragments() {
        orderFragment = new OrderFragment();
        scheduleFragment = new ScheduleFragment();
        indexFragment = new IndexFragmentNew();
        messageFragment = new MessageListFragment();
        userFragment = new UserCenterFragment();
    }

    public void setUnreadCount(int unreadCount) {
        // Negative counts are ignored and leave the tip icon as it was.
        if(unreadCount >= 0) {
            this.unreadCount = unreadCount;
            setTipVisible(this.unreadCount > 0);
        }
    }

    public void decreaseUnreadCount(int decreaseValue) {
        if(decreaseValue >= 0) {
            // The count is clamped at zero: with 3 unread, decreasing by 5 leaves 0 and hides the
            // tip icon.
            this.unreadCount = Math.max(0, unreadCount - decreaseValue);
            setTipVisible(unreadCount > 0);
        }
    }

    private void setTipVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the tab does not
        // shift when the tip toggles.
        if(!visible)
            msgTipIcon.setVisibility(View.INVISIBLE);
        else
            msgTipIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // && binds tighter than ||, so this reads: a logged-in user with a token may open any tab,
        // and anyone may open the index tab.
        if (BasisApp.loginUser!=null&&BasisApp.loginUser.getToken()!=null || v.getId() == R.id.ll_index) {
            // currentTab numbers the tabs 0 order, 1 schedule, 2 index, 3 message and 4 user;
            // onActivityResult and onKeyDown rely on these values.
            switch (v.getId()) {
                case R.id.ll_order:
                    currentTab = 0;
                    showFragment(orderFragment,"order");
                    break;
                case R.id.ll_schedule:
                    currentTab = 1;
                    showFragment(scheduleFragment,"schedule");
                    break;
                case R.id.ll_index:
                    currentTab = 2;
                    showFragment(indexFragment,"index");
                    break;
                case R.id.rl_msg:
                    currentTab = 3;
                    showFragment(messageFragment,"msg");
                    break;
                case R.id.ll_user:
                    currentTab = 4;
                    showFragment(userFragment,"user");
                    break;
                default:
                    break;
            }
            // Every tab is re-enabled, then only the tapped one is disabled. A disabled view
            // ignores touches, so tapping the current tab again does nothing until another tab is
            // chosen.
            setAllTabsEnabled(true);
            setTabEnabled(v.getId(), false);
        } else {
            startLogin();
        }
    }

    private void setAllTabsEnabled(boolean enabled) {
        setTabEnabled(R.id.ll_order, enabled);
        setTabEnabled(R.id.ll_schedule, enabled);
        setTabEnabled(R.id.ll_index, enabled);
        setTabEnabled(R.id.rl_msg, enabled);
        setTabEnabled(R.id.ll_user, enabled);
    }

    /**
     * Ids other than the five tab layouts fall through without changing anything.
     */
    private void setTabEnabled(int id, boolean enabled) {
        switch (id) {
            case R.id.ll_order:
                orderLayout.setEnabled(enabled);
                orderIcon.setEnabled(enabled);
                orderText.setEnabled(enabled);
                break;
            case R.id.ll_schedule:
                scheduleLayout.setEnabled(enabled);
                scheduleIcon.setEnabled(enabled);
                scheduleText.setEnabled(enabled);
                break;
            case R.id.ll_index:
                indexLayout.setEnabled(enabled);
                indexIcon.setEnabled(enabled);
                indexText.setEnabled(enabled);
                break;
            case R.id.rl_msg:
                msgLayout.setEnabled(enabled);
                msgIcon.setEnabled(enabled);
                msgText.setEnabled(enabled);
                break;
            case R.id.ll_user:
                userLayout.setEnabled(enabled);
                userIcon.setEnabled(enabled);
                userText.setEnabled(enabled);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("HomeActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment of the tab recorded in currentTab.
        switch(currentTab) {
            case 0:
                orderFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                scheduleFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 2:
                indexFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                messageFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                userFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle;
        // Only the first event of a held key counts; repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // On the index tab, two presses within 2000 ms exit. A press at 10000 ms after one at
            // 0 shows the toast and stores 10000; a second press at 11500 ms (a gap of 1500)
            // finishes. On any other tab, back returns to index instead.
            if(currentTab == 2){
                long timeNow = System.currentTimeMillis();

                if (timeNow - lastExitTime > 2000){
                    Toast.makeText(HomeActivity.this, "再次点击退出应用", Toast.LENGTH_SHORT).show();
                    lastExitTime = timeNow;
                } else {
                    this.finish();
                }
            }else{
                indexLayout.performClick();
            }

            // The back press is consumed in every branch above, so the default back behaviour
            // never runs for it.
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }

        return handle;
    }


    /**
     * Lets other screens open home; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
     * existing HomeActivity in the task.
     */
    public static void start(Activity activity) {
        BasisApp.setJPushAlias();
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    LinearLayout orderLayout;
    ImageView orderIcon;
    TextView orderText;
    LinearLayout scheduleLayout;
    ImageView scheduleIcon;
    TextView scheduleText;
    LinearLayout indexLayout;
    ImageView indexIcon;
    TextView indexText;
    RelativeLayout msgLayout;
    ImageView msgIcon;
    TextView msgText;
    ImageView msgTipIcon;
    LinearLayout userLayout;
    ImageView userIcon;
    TextView userText;

    /**
     * Time in ms of the last back press that showed the exit toast. It is 0 until then, so the
     * first press always shows the toast.
     */
    private long lastExitTime;
    /**
     * Starts at 2, the index tab, to match the tab selected at start-up.
     */
    private int currentTab = 2;

    private OrderFragment orderFragment;
    private ScheduleFragment scheduleFragment;
    private IndexFragmentNew indexFragment;
    private MessageListFragment messageFragment;
    private UserCenterFragment userFragment;

    /**
     * Kept at zero or above by setUnreadCount and decreaseUnreadCount.
     */
    private int unreadCount = 0;
    private ConfirmDialog updateDialog;
}
