/*
 * Sends app requests to the HTTP backend and turns the JSON replies into beans. Every call posts
 * to URL plus the request's method name. uploadFile streams one file as multipart form data, while
 * both getResult variants post a JSON body, the context-taking one adding an md5 through
 * requestBody. That variant also stores successful replies for a fixed list of methods in the
 * database through writeCachesData, keyed by method name plus request body, and getCachesData
 * reads them back with cacheKey, which rebuilds the same key. Connection failures come back as a
 * ResponseBean carrying Code.CON_ERROR instead of an exception.
 */
package org.belnevio.ordermeal.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.ordermeal.bean.utils.Code;
import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.BaseRequestBean;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.zb.gaokao.db.CachesData;
import com.zb.gaokao.db.DBHelper;
import com.zb.gaokao.db.MethodName;
import com.zb.gaokao.util.alipay.signss.MD5;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpConnManager {
	public static final int MAX_TOTAL_CONNECTIONS = 800;
	public static final int MAX_ROUTE_CONNECTIONS = 400;
	public static final int WAIT_TIMEOUT = 20000;
	/**
	 * Milliseconds; both getResult methods apply CONNECT_TIMEOUT and READ_TIMEOUT, uploadFile sets
	 * neither.
	 */
	public static final int CONNECT_TIMEOUT = 20000;
	public static final int READ_TIMEOUT = 20000;
	public static String URL_BASE = "whatever";
    public final static String IP = "";
    public final static String PORT = "";
    public static String URL = "http://api.service.example:8080/biz/";
    public static String ALL_URL = "";

    /**
     * Shared by writeCachesData and getCachesData, each of which reassigns it from
     * DBHelper.getInstance before use.
     */
    private DBHelper dbHelper;
    /**
     * Posts the file at bean.getFilePath() as a single multipart part and parses the reply into
     * resclz; any failure returns a ResponseBean with CON_ERROR, so the caller's T must accept a
     * ResponseBean.
     */
    public <T> T uploadFile(RequestBean bean, java.lang.Class<T> resclz) {
          ResponseBean resBean = new ResponseBean();         

          String filePath = bean.getFilePath();            
          
          // Each part starts with "--" plus the boundary, and the body ends with "--" plus the
          // boundary plus "--", every line ended by CRLF.
          String end = "\r\n"; 
          String twoHyphens = "--"; 
          String boundary = "******"; 

          String output = "";
          try {
        	URL url = new URL(URL + bean.getMethodname());
  	      	Log.e("GKZN", "methodName  :  " + bean.getMethodname());
  	      	Log.e("GKZN", "Req URL  :  " + url);
          HttpURLConnection httpURLConnection = (HttpURLConnection) url
	                .openConnection();
	        httpURLConnection.setDoInput(true);
	        httpURLConnection.setDoOutput(true);
	        httpURLConnection.setUseCaches(false);

	        httpURLConnection.setRequestMethod("POST");

	        httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
	        httpURLConnection.setRequestProperty("Charset", "GBK");
	        httpURLConnection.setRequestProperty("Content-Type",
	                "multipart/form-data; boundary=" + boundary);

	        DataOutputStream dos = new DataOutputStream(httpURLConnection
	                .getOutputStream());

	        dos.writeBytes(twoHyphens + boundary + end);
	        // The part is named "file" and its filename is the text after the last slash, so
	        // "/sdcard/pic/a.jpg" sends "a.jpg"; a path without a slash gives index -1 + 1 = 0 and
	        // sends the whole path.
	        dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""
	                + filePath.substring(filePath.lastIndexOf("/") + 1)
	                + "\""
	                + end);
	        // The empty line ends the part headers; no per-part Content-Type is sent.
	        dos.writeBytes(end);

	        FileInputStream fis = new FileInputStream(filePath);
	        int count = -1; 
	        byte[] buffer = new byte[8192]; 

	        // Copies in 8192-byte chunks, writing only count bytes so the last partial read adds
	        // no stale buffer data.
	        while ((count = fis.read(buffer)) != -1) {
	              dos.write(buffer, 0, count); 
	        }

	        fis.close(); 

	        // The CRLF ends the file content before the closing boundary line.
	        dos.writeBytes(end); 
	        dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
	        dos.flush(); 

	        // Reading the response sends the request and waits; an error status throws here and is
	        // handled by the catch below.
	        InputStream inputStream = httpURLConnection.getInputStream(); 
	        BufferedReader responseBuffer = new BufferedReader(new InputStreamReader(inputStream));

	        String inputLine = null;
	        // readLine drops line breaks, so a multi-line reply is joined into one string with no
	        // separators.
	        while ((inputLine = responseBuffer.readLine()) != null) {
	              output += inputLine;
	        }

	        System.out.println("HTTP UploadImageUtil  output:" + output);

	        dos.close(); 
	        inputStream.close();
          } catch (Exception e) {
	        System.out.println("HTTP UploadImageUtil  Exception0");
	        e.printStackTrace();
	        resBean.setRetCode(Code.CON_ERROR);
	        return (T)resBean;
          }
          System.out.println("HTTP FILE POST Response json:" + output);

          return (T)JsonUtils.fromJson(output, resclz);

    }

    /**
     * Posts bsrqBean as plain JSON with no md5 and no caching; a non-200 status or I/O error gives
     * a ResponseBean with CON_ERROR.
     */
    public <T> T getResult(RequestBean bean, java.lang.Class<T> resclz) {
          ResponseBean resBean = new ResponseBean();         
           
          String input = "";
          String output = "";
          try {
        	URL targetUrl = new URL(URL + bean.getMethodname());
	        System.out.println("HTTP POST Request URL:" + targetUrl);
	        HttpURLConnection httpConnection = (HttpURLConnection) targetUrl.openConnection();
	        httpConnection.setDoOutput(true);
	        httpConnection.setRequestMethod("POST");
	        httpConnection.setRequestProperty("Content-Type", "application/json");
	        input = JsonUtils.toJson(bean.getBsrqBean());
	        httpConnection.setConnectTimeout(CONNECT_TIMEOUT);
	        httpConnection.setReadTimeout(READ_TIMEOUT);
	        
	        Log.e("GKZN", "Methodname:  " + bean.getMethodname());
	        Log.e("GKZN", "req:  " + input);
	        OutputStream outputStream = httpConnection.getOutputStream();
	        outputStream.write(input.getBytes());
	        outputStream.flush();
	        
	        // Only 200 counts as success, so a 201 or 204 reply also returns CON_ERROR without
	        // reading the body.
	        if (httpConnection.getResponseCode() != 200) {
	        	Log.e("GKZN", "ReponseCode  :  " + httpConnection.getResponseCode());
	        	resBean.setRetCode(Code.CON_ERROR);
	        	return (T)resBean;
	        }
	                
	        BufferedReader responseBuffer = new BufferedReader(
	        	new InputStreamReader((httpConnection.getInputStream())));             
	        
	        String inputLine = null;
	        while ((inputLine = responseBuffer.readLine()) != null) {
	        	output += inputLine;
	        }
	        httpConnection.disconnect();
          } catch (MalformedURLException e) {
	        System.out.println("HTTP UploadImageUtil  Exception1");
	        e.printStackTrace();
	        resBean.setRetCode(Code.CON_ERROR);
	        return (T)resBean;
          } catch (IOException e) {
	        System.out.println("HTTP UploadImageUtil  Exception2");
	        e.printStackTrace();
	        resBean.setRetCode(Code.CON_ERROR);
	        return (T)resBean;
          }
          Log.e("GKZN", "res:  " + output);
          return (T)JsonUtils.fromJson(output, resclz);
     }
    
    
    /**
     * Like the two-argument getResult, but the body comes from requestBody, carrying an md5, and
     * successful replies of listed methods are written to the cache.
     */
    public <T> T getResult(RequestBean bean, java.lang.Class<T> resclz, Context context) {
    	  ResponseBean resBean = new ResponseBean();         
          
          String input = "";
          String output = "";
          JSONObject js = (JSONObject) JSONObject.toJSON(bean);
          JSONObject object = (JSONObject) js.get("bsrqBean");
          
          if(!"".equals(output)){
        	  return (T)JsonUtils.fromJson(output, resclz);
          }
          try {
        	URL targetUrl = new URL(URL + bean.getMethodname());
	        System.out.println("HTTP POST Request URL:" + targetUrl);
	        HttpURLConnection httpConnection = (HttpURLConnection) targetUrl.openConnection();
	        httpConnection.setDoOutput(true);
	        httpConnection.setRequestMethod("POST");
	        httpConnection.setRequestProperty("Content-Type", "application/json");
	        // The same string becomes part of the cache key in writeCachesData, so cache entries
	        // depend on the exact serialized body.
	        input = requestBody(bean);
	        httpConnection.setConnectTimeout(CONNECT_TIMEOUT);
	        httpConnection.setReadTimeout(READ_TIMEOUT);
	        
	        Log.e("GKZN", "Methodname:  " + bean.getMethodname());
	        Log.e("GKZN", "req:  " + input);
	        OutputStream outputStream = httpConnection.getOutputStream();
	        outputStream.write(input.getBytes());
	        outputStream.flush();
	        
	        if (httpConnection.getResponseCode() != 200) {
	        	Log.e("GKZN", "ReponseCode  :  " + httpConnection.getResponseCode());
	        	resBean.setRetCode(Code.CON_ERROR);
	        	return (T)resBean;
	        }
	                
	        BufferedReader responseBuffer = new BufferedReader(
	        	new InputStreamReader((httpConnection.getInputStream())));             
	        
	        String inputLine = null;
	        while ((inputLine = responseBuffer.readLine()) != null) {
	        	output += inputLine;
	        }
	        httpConnection.disconnect();
          } catch (MalformedURLException e) {
	        System.out.println("HTTP UploadImageUtil  Exception1");
	        e.printStackTrace();
	        resBean.setRetCode(Code.CON_ERROR);
	        return (T)resBean;
          } catch (IOException e) {
	        System.out.println("HTTP UploadImageUtil  Exception2");
	        e.printStackTrace();
	        resBean.setRetCode(Code.CON_ERROR);
	        return (T)resBean;
          }
          // This cast requires resclz to parse to a ResponseBean or a subclass; otherwise it
          // throws ClassCastException before the cache step.
          ResponseBean resGKBean = (ResponseBean)JsonUtils.fromJson(output, resclz);
          // Only replies whose ret equals RET_SUCCESS are cached, so error replies never overwrite
          // or create entries.
          if(resGKBean != null && resGKBean.getRet() != null && resGKBean.getRet() == Code.RET_SUCCESS){
        	  writeCachesData(bean, input, output , context);
          }
          // Reply logging is skipped for area/getAreadata only.
          if(!"area/getAreadata".equals(bean.getMethodname())){
        	  Log.e("GKZN", "getRequestData  res:  " + output);
          }
          return (T)JsonUtils.fromJson(output, resclz);
     }
    
    // 仅缓存列表中的方法会把请求与响应写入 sqlite 数据库
    private void writeCachesData(RequestBean bean, String input, String output , Context context) {
    	// Membership is a String.contains test against the comma-joined list, so the method name
    	// is matched as a substring of that text.
    	if("area/getConfigInfo,area/getAreadata,area/getAreadata,area/getDropList,specialtyscores/getSchoolZhanye,".contains(bean.getMethodname())){
    		dbHelper = DBHelper.getInstance(context);
    		dbHelper.openDB();
    		MethodName methodBean = new MethodName();
    		// The MethodName record gets method name plus body; area/getConfigInfo also gets the
    		// "finallyRequestMethod" suffix, so its record differs from its cache key.
    		methodBean.name = bean.getMethodname() + input;
    		if("area/getConfigInfo,".contains(bean.getMethodname())){
    			methodBean.name = bean.getMethodname() + input + "finallyRequestMethod";
    		}
    		dbHelper.insertMethodName(methodBean);
    		CachesData cachesBean = new CachesData();
    		cachesBean.key = bean.getMethodname() + input;
    		cachesBean.value = output;
    		// create_time is in epoch milliseconds, taken when the reply is stored.
    		cachesBean.create_time = System.currentTimeMillis();
    		dbHelper.insertCachesData(cachesBean);
    	}
	}

	// getResult 发送的请求体: 带 md5 的请求 JSON
	private String requestBody(RequestBean bean) {
		// bsrqBean must be a BaseRequestBean for this cast to succeed.
		BaseRequestBean bsrqBeans = (BaseRequestBean) bean.getBsrqBean();
		if (bsrqBeans == null) bsrqBeans = new BaseRequestBean(); // 不带请求体的请求(无参数的列表、参数全在路径里的 /user/getUserInfo/{用户} 等)以空请求体发送
		// The md5 is computed over the bean's JSON before the field is set, then the bean is
		// serialized again with the md5 included; setMd5 changes the caller's bean.
		bsrqBeans.setMd5(new MD5().isNormalMD5(((JSON) JSON.toJSON(bsrqBeans)).toJSONString()));
		return ((JSON) JSON.toJSON(bsrqBeans)).toJSONString();
	}

	// 缓存的键与 writeCachesData 写入时相同: 方法名 + 请求体
	public String cacheKey(RequestBean bean) {
		// For method "area/getDropList" the key is that name immediately followed by the
		// md5-bearing JSON body, matching what writeCachesData stored.
		return bean.getMethodname() + requestBody(bean);
	}

	public <T>T getCachesData(RequestBean bean , java.lang.Class<T> resclz , Context context){
    	  dbHelper = DBHelper.getInstance(context);
    	  dbHelper.openDB();
		  // The key is rebuilt from the bean, so it matches a stored entry only when the method
		  // name and serialized body equal those sent through getResult.
		  CachesData sthBean = dbHelper.selectCachesData(cacheKey(bean));
		  String output = sthBean.value;
		  Log.e("GKZN", "getCachesData  res:  " + output);
		  return (T)JsonUtils.fromJson(output, resclz);
    }
}
