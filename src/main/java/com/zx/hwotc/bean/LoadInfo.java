/*
 * Read-only snapshot of one download, fixed at construction: total size, amount completed and URL.
 */
package com.zx.hwotc.bean;

/**下载文件的大小和已完成的大小*/
public class LoadInfo {
	private int fileSize;
	private int complete;
	private String url;

	/**
	 * url is stored, but this class gives no getter for it.
	 */
	public LoadInfo(int fileSize, int complete, String url) {
		this.fileSize = fileSize;
		this.complete = complete;
		this.url = url;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getComplete() {
		return complete;
	}
}
