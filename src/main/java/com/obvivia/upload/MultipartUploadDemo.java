/*
 * Uploads one local file to the OSS bucket under the key userID/fileName as a multipart upload and
 * reports the outcome to a caller's Handler. The constructor reads the user id from shared
 * preferences and splits the given path into directory and name. show() takes the OSS service from
 * a static field of UserInfoEditActivity_039, gets the bucket and runs
 * multipartUploadInAnObject(). That method initiates the upload, sends the whole file as part 1,
 * logs the listed parts, completes the upload and posts showImageTag with the file name;
 * exceptions become uploadFailTag.
 */
package com.obvivia.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.dpa.util.ToolKit;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.UploadPartInfo;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSMultipart;
import com.selrelio.util.L;
import com.zb.gaokao.activity.UserInfoEditActivity_039;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * describe:
 * 
 * <p>
 * 分段上传Demo
 * </p>
 */

public class MultipartUploadDemo {
	private static String TAG = "MultipartUploadDemo";
	private OSSService ossService;
	private OSSBucket bucket;
	public final static String bucketName = "zbgk";
	public final static String endpoint = "oss-cn-beijing.aliyuncs.com";
	/** 上传的图片的地址前缀,其后为对象键 user_id/文件名 */
	public static String imageUrl = "http://images.example/";

	public final static String accessKey = "YOUR_ACCESS_KEY";
	public final static String screctKey = "YOUR_SECRET_KEY";

	private String resultUrl;
	private String userID;
	private String fileName;
	private String filePath;
	/**
	 * These are the Message.what codes sent to the handler: showImageTag on success with the file
	 * name in obj, and uploadFailTag when show() catches any exception.
	 */
	public static final int showImageTag=1010;
	public static final int uploadFailTag=1011;
	private Handler handler;
	
	public MultipartUploadDemo(String path,final Context context,Handler handler){
		// With no stored id this is an empty string, so the object key starts with the separator,
		// for example "/b.jpg".
		this.userID = context.getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE).getString("user_id", ""); 
		// For example, /sdcard/a/b.jpg gives filePath /sdcard/a/ (the separator is kept) and
		// fileName b.jpg. A path without a separator makes lastIndexOf return -1, so filePath is
		// empty and fileName is the whole path.
		this.filePath = path.substring(0, path.lastIndexOf(File.separator)+1);
		this.fileName = path.substring(path.lastIndexOf(File.separator)+1, path.length());
		this.handler=handler;
		L.e(".................this.filePath................."+this.filePath);
		L.e(".................this.fileName................."+this.fileName);
	}
	
	public void show() {
		// UserInfoEditActivity_039.ossService must be set before show() runs, because this line
		// sits outside the try block.
		ossService = UserInfoEditActivity_039.ossService;
		bucket = ossService.getOssBucket(bucketName);
		
		// Every failure is printed and reported to the handler with uploadFailTag.
		try {
			multipartUploadInAnObject();
		} catch (OSSException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(uploadFailTag);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(uploadFailTag);
		}
	}

	/*
	 * 分段上传 initiate->uploadpart->complete
	 */
	public void multipartUploadInAnObject() throws OSSException, IOException {
		String objectKey = userID+File.separator+fileName;
		
		OSSMultipart multipart = ossService.getOssMultipart(bucket, objectKey);
		multipart.setContentType("binary/raw"); 
		multipart.initiateMultiPartUpload();

		File file = new File(filePath+fileName);
		L.e("...........file.................."+file);
		// If the file is missing, the upload has already been initiated but no part is sent and no
		// message is posted to the handler.
		if (file.exists()) {
			
			L.e("...........file.exists().................."+file.exists());
			InputStream input = new FileInputStream(file);
			byte[] data = ToolKit.readFullyToByteArray(input);
			// 整个文件作为第1块上传
			multipart.setUploadpart(1, data);
			multipart.uploadPart();
			
			List<UploadPartInfo> uploadParts = multipart.listParts();
			for (int i = 0; i < uploadParts.size(); i++) {
				UploadPartInfo uploadPartInfo = uploadParts.get(i);
				L.e("[multipartUploadInAnObject] - " + uploadPartInfo.getPartNumber() + " " + uploadPartInfo.geteTag());
			}
			
			multipart.completeMultipartUpload();
			L.e("..............resultUrl................."+resultUrl);
			
			Message msg=new Message();
			msg.what=showImageTag;
			msg.obj=fileName;
			handler.sendMessage(msg);
			
			return;
		}else{
			L.e("...........file.exists().................."+file.exists());
		}
	}

}
