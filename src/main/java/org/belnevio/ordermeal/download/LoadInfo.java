/*
 * Immutable snapshot of one download: total size, bytes completed and the source URL; e.g. size
 * 2000 with 500 complete is a quarter done.
 */
package org.belnevio.ordermeal.download;

/**
 * 一个下载的进度: 文件大小与已完成的字节数
 */
public class LoadInfo {
	private final int fileSize;
	private final int complete;
	private final String url;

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

	public String getUrl() {
		return url;
	}
}
