/*
 * Downloads one URL into a local file on a background thread and sends progress for each written
 * chunk to the handler. When the file already has bytes, it resumes from the file's current length
 * with an HTTP Range request. download() sets state to DOWNLOADING and starts a worker running
 * fetch(). fetch() keeps writing only while state stays DOWNLOADING and its thread is still the
 * newest worker. pause(), delete() and reset() only change state or the file, and a running loop
 * notices the change on its next read.
 */
package org.belnevio.ordermeal.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把 url 下载到 localPath,可暂停后断点续传(Range)。进度发给 handler: what=1, obj=url,
 * data 里 fileSize、compeleteSize;连接失败或超时发 what=3。只用一个下载线程(调用方给 threadCount 1)
 */
public class Downloader {
	private static final int INIT = 1;
	private static final int DOWNLOADING = 2;
	private static final int PAUSE = 3;

	private final String urlstr;
	private final String localPath;
	private final Handler mHandler;
	private volatile int state = INIT;
	private volatile int fileSize = 0;
	/**
	 * The newest worker thread. An older thread that finds another thread here stops writing and
	 * reports nothing.
	 */
	private volatile Thread worker;

	public Downloader(String urlstr, String localPath, int threadCount, Context context, Handler mHandler) {
		this.urlstr = urlstr;
		this.localPath = localPath;
		this.mHandler = mHandler;
	}

	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/** 当前进度(已下载的为本地文件的长度) */
	public LoadInfo getDownloaderInfors() {
		return new LoadInfo(fileSize, (int) new File(localPath).length(), urlstr);
	}

	public void download() {
		if (state == DOWNLOADING) {
			return;
		}
		state = DOWNLOADING;
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					fetch();
				} catch (IOException e) {
					e.printStackTrace();
					// A failure in a superseded worker must not pause or signal over the download
					// that replaced it.
					if (worker == Thread.currentThread()) {
						state = PAUSE;
						mHandler.sendEmptyMessage(3);
					}
				}
			}
		});
		worker = t;
		t.start();
	}

	/**
	 * synchronized, so a restarted worker waits until an older fetch has closed the file before it
	 * opens the file again.
	 */
	private synchronized void fetch() throws IOException {
		File file = new File(localPath);
		long done = file.length();
		HttpURLConnection conn = (HttpURLConnection) new URL(urlstr).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		int code = conn.getResponseCode();
		// A 200 means the Range was ignored and the body is the whole file. Example: with 4096
		// bytes on disk, a 206 with a content length of 6000 gives fileSize 10096 and writing
		// starts at 4096. A 200 instead resets done to 0, so setLength(0) truncates the old bytes.
		if (code == HttpURLConnection.HTTP_OK) {
			done = 0;// 服务器不支持续传,从头下载
		} else if (code != HttpURLConnection.HTTP_PARTIAL) {
			throw new IOException("HTTP " + code);
		}
		fileSize = (int) (done + conn.getContentLength());
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		InputStream in = conn.getInputStream();
		try {
			out.setLength(done);
			out.seek(done);
			byte[] buffer = new byte[8192];
			int n;
			while (state == DOWNLOADING && worker == Thread.currentThread() && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				sendProgress((int) done);
			}
		} finally {
			in.close();
			out.close();
			conn.disconnect();
		}
		// Only a loop that reached end of stream while still current goes back to INIT; a paused
		// or replaced run keeps its state.
		if (state == DOWNLOADING && worker == Thread.currentThread()) {
			state = INIT;
		}
	}

	private void sendProgress(int complete) {
		Message msg = mHandler.obtainMessage(1, urlstr);
		Bundle data = new Bundle();
		data.putInt("fileSize", fileSize);
		data.putInt("compeleteSize", complete);
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	public void pause() {
		state = PAUSE;
	}

	/** 停止并忘掉这次下载: 没下完的文件删掉(下次从头下载),下完的留给安装 */
	public void delete(String url) {
		state = PAUSE;
		File file = new File(localPath);
		// fileSize 0 means no response has been read yet, so whatever is on disk counts as
		// incomplete and is removed.
		if (fileSize == 0 || file.length() < fileSize) {
			file.delete();
		}
	}

	public void reset() {
		state = INIT;
	}
}
