package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.UploadPartInfo;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Alibaba OSS SDK: a multipart upload into the local store. Parts are kept in
 * memory until completeMultipartUpload writes them, in part-number order, to the object's file.
 */
public class OSSMultipart {

	private final File target;
	private final String objectKey;
	private Map<Integer, byte[]> parts;
	private int partNumber;
	private byte[] partData;

	public OSSMultipart(File target, String objectKey) {
		this.target = target;
		this.objectKey = objectKey;
	}

	/** A local file has no content type, so it is not kept. */
	public void setContentType(String contentType) {
	}

	public void initiateMultiPartUpload() throws OSSException {
		parts = new TreeMap<Integer, byte[]>();
	}

	public void setUploadpart(int partNumber, byte[] data) {
		this.partNumber = partNumber;
		this.partData = data;
	}

	public void uploadPart() throws OSSException {
		checkInitiated();
		if (partData == null) {
			throw new OSSException(objectKey, new IllegalStateException("no part set"));
		}
		parts.put(partNumber, partData);
	}

	public List<UploadPartInfo> listParts() throws OSSException {
		checkInitiated();
		List<UploadPartInfo> list = new ArrayList<UploadPartInfo>();
		for (Map.Entry<Integer, byte[]> e : parts.entrySet()) {
			list.add(new UploadPartInfo(e.getKey(), DigestUtils.md5Hex(e.getValue())));
		}
		return list;
	}

	public void completeMultipartUpload() throws OSSException {
		checkInitiated();
		File dir = target.getParentFile();
		OutputStream out = null;
		try {
			if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
				throw new IOException("cannot create " + dir);
			}
			out = new FileOutputStream(target);
			for (byte[] data : parts.values()) {
				out.write(data);
			}
		} catch (IOException e) {
			throw new OSSException(objectKey, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// 已写完，关闭失败不影响结果
				}
			}
		}
		parts = null;
	}

	private void checkInitiated() throws OSSException {
		if (parts == null) {
			throw new OSSException(objectKey, new IllegalStateException("upload not initiated"));
		}
	}
}
