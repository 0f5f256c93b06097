/*
 * Sends form or JSON POST requests and GET requests over HTTP or HTTPS, choosing the transport by
 * whether the URL starts with "https". An instance resolves its URL once through
 * ServerUrl.resolve. A send method opens a connection, writes the body and keeps that connection
 * in httpConnection or httpsConnection, so getResponse or a *AndCheck method can later read the
 * status and body from it. Calls must therefore go send first, then read, on the same instance.
 * The static GET helpers keep their connection in static fields and lock on the class. The request
 * and read methods catch and print network and I/O exceptions, so callers get empty or null
 * results instead of exceptions.
 */
package app.garrimex.upload;

import app.util.IoUtils;
import app.util.StringUtils;
import android.app.Activity;
import android.os.Build;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import chatbot.ui.list.ActivityHolder;

import org.json.JSONObject;

public class HttpSender {
    /**
     * Resolved target address. Its "https" prefix decides which transport every instance method
     * uses.
     */
    public String url;
    /**
     * Connection of the most recent httpsGet call. It is static, so all callers share it, and it
     * is written only inside the class-synchronized httpsGet.
     */
    public static HttpsURLConnection sslConnection;
    /**
     * Set by postJsonHttps and postFormHttps, and read by readHttpsResponse and the *AndCheck
     * methods. It holds the last HTTPS connection this instance opened.
     */
    public HttpsURLConnection httpsConnection;
    /**
     * Set by postJsonHttp and postFormHttp, and read by readHttpResponse and the *AndCheck
     * methods. It holds the last plain connection this instance opened.
     */
    public HttpURLConnection httpConnection;
    /**
     * Connection of the most recent httpGet call, shared by all callers and overwritten on each
     * call.
     */
    public static HttpURLConnection lastHttpConnection;

    public HttpSender(String url) {
        // The raw address passes through ServerUrl.resolve once here, and every later send and
        // read uses the resolved value.
        this.url = ServerUrl.resolve(url);
    }

    /**
     * 发送post http(s)请求
     * @param nameValuePairs map 存放请求数据
     */
    public void sendPost(Map<String,String> nameValuePairs) { //send as form
    	// Returns without sending when ActivityHolder has no current activity or MqttPushManager
    	// reports no network. In that case no connection field changes, so a later getResponse
    	// sees whatever connection an earlier call left, or none.
    	Activity activity = ActivityHolder.getActivity();
    	if (activity == null || !MqttPushManager.isNetworkAvailable(activity)) {
    		return;
    	}
    	
    	// An empty resolved url means there is nothing to send.
    	if (StringUtils.isEmpty(url)){
    		return;
    	}
    	// The prefix test is case-sensitive, so an address starting with "HTTPS" takes the plain
    	// branch and gets no custom socket factory.
    	if (url.startsWith("https")){
    		postFormHttps(nameValuePairs);
    	}else{
    		postFormHttp(nameValuePairs);
    	}
    }

    /**
     * json格式发送post请求
     * @param jsonText jsonObject 文本数据
     */
    public void sendJson(JSONObject jsonText) { //send as json

    	// JSON counterpart of sendPost. postJsonHttp repeats the activity and network check, but
    	// postJsonHttps does not, so on the HTTPS path this guard is the only one.
    	Activity activity = ActivityHolder.getActivity();
    	if (activity == null || !MqttPushManager.isNetworkAvailable(activity)) {
    		return;
    	}
    	if (StringUtils.isEmpty(url)){
    		return;
    	}
    	if (url.startsWith("https")){
    		postJsonHttps(jsonText);
    	}else{    		
    		postJsonHttp(jsonText);
    	}
    }
    
    public void sendPostAndCheck(Map<String,String> nameValuePairs) {
    	// getResponseCode after the body is written forces the request to be sent and the status
    	// line to be read. The code itself is discarded. Both fields are tried because either may
    	// be set, and any exception, timeouts included, is printed and swallowed.
    	try {
    		sendPost(nameValuePairs);
    		if (httpConnection != null){
    			httpConnection.getResponseCode();
    		}
    		if (httpsConnection != null){
    			httpsConnection.getResponseCode();
    		}
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public void sendJsonAndCheck(JSONObject jsonText) {
    	// Same completion step as sendPostAndCheck, but for a JSON body.
    	try {
    		sendJson(jsonText);
    		if (httpConnection != null){
    			httpConnection.getResponseCode();
    		}
    		if (httpsConnection != null){
    			httpsConnection.getResponseCode();
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public String getResponse() {

        // Uses the same prefix as the send methods, so it reads the connection that the matching
        // send stored. Failure results differ: the HTTPS reader returns null, while the HTTP
        // reader and an empty url return an empty string.
        String resp = "";
        if (StringUtils.isEmpty(url)) {
            return resp;
        }

    	if (url.startsWith("https")){
    		return readHttpsResponse();
    	}else{    		
    		return readHttpResponse();
    	}

    }
    
    public final void postJsonHttp(JSONObject jsonObject) {
    	// Writes the JSON text as the request body but does not read the reply. The open
    	// connection stays in httpConnection for readHttpResponse.
    	Activity activity = ActivityHolder.getActivity();
    	if (activity == null || !MqttPushManager.isNetworkAvailable(activity)) {
    		return;
    	}

        OutputStream os = null;
    	try {
            httpConnection = (HttpURLConnection) new URL(url).openConnection();

            httpConnection.setRequestMethod("POST");

            // Timeouts are in milliseconds: 30 * 1000 = 30000, which is 30 seconds to connect and
            // 30 seconds for each read.
            httpConnection.setConnectTimeout(30 * 1000);
            httpConnection.setReadTimeout(30 * 1000);

            byte[] postData = null;
            StringBuilder reqSb = new StringBuilder();
            reqSb.append(jsonObject.toString());

            String content = reqSb.toString();
            System.out.println("Elva sendPostHttpRequestJson req:" + reqSb.toString());
            // getBytes() with no charset uses the platform default encoding. Content-Length is
            // taken from this byte array, so the header matches the bytes actually written.
            postData = content.getBytes();

            httpConnection.setRequestProperty("accept", "*/*");
            httpConnection.setRequestProperty("Connection", "keep-alive");
            httpConnection.setRequestProperty("Content-Type", "application/json");
            httpConnection.setRequestProperty("Content-Length", Integer.toString(postData.length));
            httpConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            // doOutput must be true before getOutputStream, or that call throws.
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);

            os = httpConnection.getOutputStream();
            os.write(postData);
            os.flush();
            System.out.println("Elva sendPostHttpRequest:" + url+"_"+reqSb.toString());

    	} catch (Exception e) {
            System.out.println("Elva: sendPostHttpRequestJson exception:" + e.toString());
            e.printStackTrace();
        } finally {
            // Closing the output stream does not disconnect, so the response can still be read
            // later through httpConnection.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
    
	/**
	 * Builds an application/x-www-form-urlencoded body from the map and writes it to a new plain
	 * connection stored in httpConnection.
	 */
	public final void postFormHttp(Map<String,String> paramsMap){
    	Activity activity = ActivityHolder.getActivity();
    	if (activity == null || !MqttPushManager.isNetworkAvailable(activity)) {
    		return;
    	}

        OutputStream os = null;
    	try {
            httpConnection = (HttpURLConnection) new URL(url).openConnection();

            httpConnection.setRequestMethod("POST");

            httpConnection.setConnectTimeout(30 * 1000);
            httpConnection.setReadTimeout(30 * 1000);

            StringBuilder postData = new StringBuilder();
            // A null map gives an empty body with Content-Length 0.
            if (paramsMap != null) {
	            for (Map.Entry<String, String> param : paramsMap.entrySet()) {
	                // The separator goes before every entry after the first, so the body has no
	                // leading or trailing "&".
	                if (postData.length() > 0) {
	                	postData.append("&");
	                }
	                // Keys are appended as given, while values are URL-encoded as UTF-8, and a
	                // null value becomes empty. For {q="a b", t=null} the body is "q=a+b&t=", with
	                // pair order following the map's iteration order.
	                if (param.getValue() != null){
		                postData.append(param.getKey());
		                postData.append("=");
		                postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
	                }else{
	                	postData.append(param.getKey());
		                postData.append("=");
	                	postData.append(URLEncoder.encode("", "UTF-8"));
	                }
	            }
            }

            System.out.println("Elva sendPostHttpRequest:" + url+"_"+postData.toString());
            // Encoded values are ASCII, but unencoded keys are converted with the platform default
            // charset. Content-Length counts these bytes.
            byte[] postBytes = postData.toString().getBytes();

            httpConnection.setRequestProperty("Connection", "keep-alive");
            httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpConnection.setRequestProperty("Content-Length", Integer.toString(postBytes.length));
            httpConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);


            os = httpConnection.getOutputStream();
            os.write(postBytes);
            os.flush();

    	} catch (Exception e) {
            System.out.println("Elva: sendPostHttpRequest response exception:" + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

    /**
     * HTTPS counterpart of postJsonHttp. The connection is left in httpsConnection for
     * readHttpsResponse.
     */
    public final void postJsonHttps(JSONObject jsonObject) {
        OutputStream os = null;
        try {
            //Creating SSL Socket Factory

            httpsConnection = (HttpsURLConnection) new URL(url).openConnection();
            if (httpsConnection == null) {
            	return;
            }
            if (!StringUtils.isEmpty(url)) {
                if (url.startsWith("https")) {
                    try {
                        // The array holds the platform default X509 trust manager from
                        // defaultTrustManager, so server certificates are checked against the
                        // system trust store.
                        TrustManager[] trustAllCerts = new TrustManager[] { defaultTrustManager() };

                        SSLContext sc = SSLContext.getInstance("TLS");
                        // Null key managers mean no client certificate is offered. If this setup
                        // fails, the error is printed and the connection keeps its default socket
                        // factory.
                        sc.init(null, trustAllCerts, new SecureRandom());

                        SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

                        httpsConnection.setSSLSocketFactory(sslSocketFactory);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            httpsConnection.setRequestMethod("POST");

            httpsConnection.setReadTimeout(30 * 1000);
            httpsConnection.setConnectTimeout(30 * 1000);

            StringBuilder reqSb = new StringBuilder();
            reqSb.append(jsonObject.toString());

            String content = reqSb.toString();
            byte[] postData = content.getBytes();

            System.out.println("Elva sendPostHttpRequestJson req:" + reqSb.toString());
            httpsConnection.setRequestProperty("accept", "*/*");
            httpsConnection.setRequestProperty("Connection", "keep-alive");
            httpsConnection.setRequestProperty("Content-Type", "application/json");
            httpsConnection.setRequestProperty("Content-Length", Integer.toString(postData.length));
            httpsConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            httpsConnection.setDoOutput(true);
            httpsConnection.setDoInput(true);

            // getOutputStream connects and performs the TLS handshake, so connection and
            // certificate errors surface here and reach the catch below.
            os = httpsConnection.getOutputStream();
            os.write(postData);
            os.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

	}
    /**
     * Same form encoding as postFormHttp, with UTF-8 values and empty values for nulls, sent over
     * HTTPS with the TLS setup of postJsonHttps. Unlike postJsonHttps, it repeats the activity and
     * network check.
     */
    public final void postFormHttps(Map<String,String> nameValuePairMap){
    	Activity activity = ActivityHolder.getActivity();
    	if (activity == null || !MqttPushManager.isNetworkAvailable(activity)) {
    		return;
    	}

        OutputStream os = null;
    	try {
            httpsConnection = (HttpsURLConnection) new URL(url).openConnection();
            if (httpsConnection == null) {
            	return;
            }
            if (!StringUtils.isEmpty(url)) {
                if (url.startsWith("https")) {
                    try {
                        TrustManager[] trustAllCerts = new TrustManager[] { defaultTrustManager() };

                        SSLContext sc = SSLContext.getInstance("TLS");
                        sc.init(null, trustAllCerts, new SecureRandom());

                        SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

                        httpsConnection.setSSLSocketFactory(sslSocketFactory);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            httpsConnection.setRequestMethod("POST");

            httpsConnection.setReadTimeout(30 * 1000);
            httpsConnection.setConnectTimeout(30 * 1000);

            StringBuilder postData = new StringBuilder();
            if (nameValuePairMap != null){
	            for (Map.Entry<String, String> param : nameValuePairMap.entrySet()) {
	                if (postData.length() > 0) {
	                	postData.append("&");
	                }
	                if (param.getValue() != null){
	                    postData.append(param.getKey());
		                postData.append("=");
		                postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
	                }else{
	                    postData.append(param.getKey());
	                    postData.append("=");
	                    postData.append(URLEncoder.encode("", "UTF-8"));
	                }
	            }
            }

            byte[] postBytes = postData.toString().getBytes();
            System.out.println("Elva sendPostHttpRequest req:" + postData.toString());
            httpsConnection.setRequestProperty("accept", "*/*");
            httpsConnection.setRequestProperty("Connection", "keep-alive");
            httpsConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpsConnection.setRequestProperty("Content-Length", Integer.toString(postBytes.length));
            httpsConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            httpsConnection.setDoOutput(true);
            httpsConnection.setDoInput(true);

            os = httpsConnection.getOutputStream();
            os.write(postBytes);
            os.flush();

    	} catch (Exception e) {
    		e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
    
    /**
     * Reads the body of httpsConnection only when the status is exactly 200. Any other status, a
     * null connection or an exception returns null. The status call also completes the request
     * written earlier by a post method.
     */
    public final String readHttpsResponse() {

    	String respContent = null;
    	InputStream respIn = null;
    	try {    		
            if (httpsConnection != null) {
            	if (httpsConnection.getResponseCode() == 200){    	            	            	

		            int len = -1;
		            byte[] respBuffer = new byte[1024];
		            ByteArrayOutputStream byteAos = new ByteArrayOutputStream();
		            respIn = httpsConnection.getInputStream();

		            // Copies the body in 1024-byte chunks. A 2500-byte reply takes reads of 1024,
		            // 1024 and 452 bytes before read returns -1.
		            while ((len = respIn.read(respBuffer)) != -1) {
		            	byteAos.write(respBuffer, 0, len);
		            }

		            respIn.close();
		            byteAos.close();

                    // Bytes are decoded with the platform default charset, not the charset the
                    // server may declare.
                    respContent = new String(byteAos.toByteArray());
            	}else{
            		System.out.println("Elva: http url "+url+" response error:"+httpsConnection.getResponseCode());
            	}
    		} 
    	} catch (Exception e) {
            e.printStackTrace();
            System.out.println("Elva: get response exception:" + e.toString());
    	} finally {
    		// closeQuietly also covers the case where reading throws before the explicit close
    		// above is reached.
    		IoUtils.closeQuietly(respIn);
    	}
        return respContent;
    }
    
    /**
     * Plain-HTTP twin of readHttpsResponse with one difference: it starts from an empty string, so
     * a missing connection, a non-200 status or an exception yields "" rather than null.
     */
    public final String readHttpResponse(){
    	String respContent = "";
    	InputStream respIn = null;
    	try {
            if (httpConnection != null) {
            	if (httpConnection.getResponseCode() == 200){

		            int len = -1;
		            byte[] respBuffer = new byte[1024];
		            ByteArrayOutputStream byteAos = new ByteArrayOutputStream();
		            respIn = httpConnection.getInputStream();

		            while ((len = respIn.read(respBuffer)) != -1) {
		            	byteAos.write(respBuffer, 0, len);
		            }

		            respIn.close();
		            byteAos.close();

                    respContent = new String(byteAos.toByteArray());
            	}else{
            		System.out.println("Elva: http url "+url+" response error:"+httpConnection.getResponseCode());
            	}
    		}
    	} catch (Exception e) {
            e.printStackTrace();
            System.out.println("Elva: get response exception:" + e.toString());
    	} finally {
    		IoUtils.closeQuietly(respIn);
    	}
        return respContent;
    }
    
    /**
     * Static GET entry point. It resolves the address like the constructor, returns "" when the
     * result is empty, and routes by the "https" prefix to the class-synchronized GET helpers.
     */
    public static String fetchContent(String url) {

    	String resp = "";
    	url = ServerUrl.resolve(url);
    	
    	if (StringUtils.isEmpty(url)) {
    		return resp;
    	}
    	
    	if (url.startsWith("https")){
    		return httpsGet(url);
    	}else{
    		return httpGet(url);
    	}
    }
    
    public static X509TrustManager defaultTrustManager() { 

    	X509TrustManager trustManager = null;
    	try { 
    		// A KeyStore of null makes the factory use the platform default trust store.
    		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()); 
    		trustManagerFactory.init((KeyStore) null); 
    		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers(); 
    		// Returns null unless the factory yields exactly one manager and that manager is an
    		// X509TrustManager. A GeneralSecurityException also leaves the result null.
    		if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) { 
    			return null; 
    		} 
    		trustManager = (X509TrustManager) trustManagers[0]; 
    	} catch (GeneralSecurityException e) { 
    		e.printStackTrace();
    	} 
    	return trustManager; 
    }

    /**
     * A static synchronized method locks on the HttpSender class, so httpGet and httpsGet never
     * run at once and each writes its static connection field alone. Without a current activity or
     * network it returns "".
     */
    public static synchronized String httpGet(String address) {
    	
    	String resp = "";
    	Activity activity = ActivityHolder.getActivity();
    	if (activity == null || !MqttPushManager.isNetworkAvailable(activity)) {
    		return resp;
    	}
    	    	
    	StringBuilder contentsb = new StringBuilder();
    	BufferedReader bufReader = null;
    	try {
            lastHttpConnection = (HttpURLConnection) new URL(address).openConnection();

            lastHttpConnection.setRequestMethod("GET");

            // With method GET and doOutput false, no request body is written.
            lastHttpConnection.setDoOutput(false);
            lastHttpConnection.setDoInput(true);
            
            lastHttpConnection.setConnectTimeout(30 * 1000);
            lastHttpConnection.setReadTimeout(30 * 1000);

            lastHttpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // connect opens the socket. The status and body are read when getInputStream is called
            // below.
            lastHttpConnection.connect();

            System.out.println("Elva sendPostHttpRequest:"+address);

            //get response
            
            bufReader = new BufferedReader(new InputStreamReader(
            		lastHttpConnection.getInputStream(), "UTF-8"));

            String tmpStr = null;

            // readLine strips line terminators, and the lines are joined with nothing between
            // them, so a body "a\nb" comes back as "ab".
            while ((tmpStr = bufReader.readLine()) != null) {
            	contentsb.append(tmpStr);
            }

    	} catch (Exception ex) {
    		// Any failure, including an error status that makes getInputStream throw, is printed,
    		// and the text read so far is returned, often an empty string.
    		ex.printStackTrace();
    	} finally {
    		try {
				if (bufReader != null) {
					bufReader.close();
				}				
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}

    	return contentsb.toString();
    }
    
    /**
     * HTTPS form of httpGet. It holds the same class lock, applies the TLS setup of the POST
     * methods, and has the same line joining and failure results.
     */
    public static synchronized String httpsGet(String address) {   
    	
    	String resp = "";
    	Activity activity = ActivityHolder.getActivity();
    	if (activity == null || !MqttPushManager.isNetworkAvailable(activity)) {
    		return resp;
    	}
    	
    	StringBuilder contentsb = new StringBuilder();
    	BufferedReader bufReader = null;
    	try {
    		// The static field is replaced on every call, so after return it refers to the most
    		// recent HTTPS GET.
    		sslConnection = (HttpsURLConnection) new URL(address).openConnection();
    		
    		if (sslConnection == null) {
    			return contentsb.toString();
    		}
    		
    		if (!StringUtils.isEmpty(address)) {
                if (address.startsWith("https")) {
                    try {
                        TrustManager[] trustAllCerts = new TrustManager[] { defaultTrustManager() };

                        SSLContext sc = SSLContext.getInstance("TLS");
                        sc.init(null, trustAllCerts, new SecureRandom());

                        SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

                        sslConnection.setSSLSocketFactory(sslSocketFactory);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

    		sslConnection.setRequestMethod("GET");
    		
    		sslConnection.setRequestProperty("Connection", "keep-alive");
    		
    		sslConnection.setDoOutput(false); 
    		sslConnection.setDoInput(true); 
    		
    		sslConnection.setConnectTimeout(30 * 1000);
    		sslConnection.setReadTimeout(30 * 1000);
    		
    		sslConnection.setRequestProperty("Content-Type", "application/json");
    		
    		sslConnection.connect();
    		
    		
    		//get response
    		
    		if (sslConnection == null) {
    			return contentsb.toString();
    		}
    		
            // Lines are joined without separators, exactly as in httpGet.
            bufReader = new BufferedReader(new InputStreamReader(
            		sslConnection.getInputStream(), "UTF-8"));
            
            String tmpStr = null;
            
            while ((tmpStr = bufReader.readLine()) != null) {
            	contentsb.append(tmpStr);
            }
    		
            
    	} catch (Exception ex) {
    		// As in httpGet, a failure returns the lines read so far, possibly none.
    		ex.printStackTrace();
    	} finally {
    		try {
    			if (bufReader != null) {
    				bufReader.close();
    			}				
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    	
    	return contentsb.toString();
    }
}
