/*
 * Resends the push alias through BaseApplication.setPushAlias when the alias result status is
 * 6002; other statuses are ignored.
 */
package com.melreza.basic;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {

	@Override
	public void gotResult(int status, String alias, Set<String> tags) {
		if (status == 6002) {
			BaseApplication.setPushAlias();
		}
	}
}
