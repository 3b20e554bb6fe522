/*
 * Holds the version-check result: the latest version code, a download address, the notes and a
 * force flag.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 版本更新信息
 */
public class CheckVersionUpdateBean extends BasisBean {

	@JsonName("version_code")
	private int versionCode; // 最新版本号
	@JsonName("download_url")
	private String downloadUrl; // 下载地址
	@JsonName("content")
	private String content; // 更新说明
	@JsonName("is_force")
	private boolean force; // 是否强制更新

	public int getVersionCode() {
		return versionCode;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getContent() {
		return content;
	}

	/**
	 * 强制更新为1，否则为0
	 */
	public int getIsForce() {
		// The boolean parsed from is_force is returned as an int: true gives 1 and false gives 0.
		return force ? 1 : 0;
	}
}
