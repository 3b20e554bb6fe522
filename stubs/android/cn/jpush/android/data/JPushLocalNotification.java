/* Stand-in for the JPush SDK, which can't run here: a notification the app schedules itself. */
package cn.jpush.android.data;

public class JPushLocalNotification {

    private long notificationId;
    private String title;
    private String content;
    private String extras;

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /** JSON handed back as JPushInterface.EXTRA_EXTRA when the notification is opened. */
    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras() {
        return extras;
    }
}
