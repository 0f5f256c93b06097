package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Aliyun OSS SDK's OSSClient (the OSS cloud can't be had here). The file goes to
 * the replacement of the app's server, which keeps it and serves it back: asyncPutObject sends the
 * file's bytes in an HTTP PUT to {base URL}/oss/{bucket}/{objectKey} on a background thread, where
 * the base URL is the app's API setting (system property "ekko.api.baseUrl", else the key
 * "api_base_url" of the "configuration" preferences) and the endpoint given is not used. The STS
 * token, when there is one, goes in the "X-Security-Token" header. Progress is reported as the
 * bytes are written; a 2xx answer completes the task with its status, another status fails it
 * with a ServiceException, and an I/O error (retried up to the configured count) or a cancel
 * fails it with a ClientException.
 */
public class OSSClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.context = context.getApplicationContext();
        this.credentialProvider = credentialProvider;
        this.configuration = configuration != null ? configuration : new ClientConfiguration();
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result = null;
                Exception error = null;
                for (int attempt = 0; ; attempt++) {
                    try {
                        result = put(request, task);
                        error = null;
                        break;
                    } catch (ServiceException e) {
                        error = e;
                        break;
                    } catch (IOException e) {
                        error = new ClientException("Upload of " + request.getObjectKey() + " failed", e);
                        if (task.isCanceled() || attempt >= configuration.getMaxErrorRetry()) {
                            break;
                        }
                    }
                }
                task.finish(result, error);
                if (completedCallback != null) {
                    if (error == null) {
                        completedCallback.onSuccess(request, result);
                    } else {
                        completedCallback.onFailure(request,
                                error instanceof ClientException ? (ClientException) error : null,
                                error instanceof ServiceException ? (ServiceException) error : null);
                    }
                }
            }
        });
        return task;
    }

    private PutObjectResult put(PutObjectRequest request, OSSAsyncTask<PutObjectResult> task)
            throws IOException, ServiceException {
        File file = new File(request.getUploadFilePath());
        URL url = new URL(baseUrl() + "oss/" + request.getBucketName() + "/" + request.getObjectKey());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(configuration.getConnectionTimeout());
            connection.setReadTimeout(configuration.getSocketTimeout());
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            if (credentialProvider instanceof OSSStsTokenCredentialProvider) {
                String token = ((OSSStsTokenCredentialProvider) credentialProvider).getSecurityToken();
                if (token != null) {
                    connection.setRequestProperty("X-Security-Token", token);
                }
            }
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            long total = file.length();
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (task.isCanceled()) {
                        throw new IOException("Upload cancelled");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new ServiceException(status, connection.getResponseMessage());
            }
            return new PutObjectResult(status);
        } finally {
            connection.disconnect();
        }
    }

    private String baseUrl() throws IOException {
        String url = System.getProperty("ekko.api.baseUrl");
        if (url == null || url.isEmpty()) {
            url = context.getSharedPreferences("configuration", Context.MODE_PRIVATE)
                    .getString("api_base_url", null);
        }
        if (url == null || url.isEmpty()) {
            throw new IOException("No server address: set ekko.api.baseUrl or the setting api_base_url");
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
