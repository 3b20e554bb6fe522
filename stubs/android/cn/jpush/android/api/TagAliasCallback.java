/* Stand-in for the JPush SDK, which can't run here: the answer to JPushInterface.setAlias. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** status 0 is success; the callers retry on 6002 (timeout). */
    void gotResult(int status, String alias, Set<String> tags);
}
