package com.quatalio.mars.data;

import java.io.Serializable;

/**
 * The envelope of every answer of the app's server: code 200 is success (SyncBalanceCallback reads it so), any other code is an
 * error whose text is msg; data holds the result. An envelope made locally (a cached or combined
 * result, or a failed request) says itself whether it is an error, and that wins over its code.
 */
public class ApiResponse<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private Boolean error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error != null ? error : code != 200;
    }

    public boolean isFailed() {
        return isError();
    }

    public boolean isSuccess() {
        return !isError();
    }

    /** A successful answer that holds nothing: no data, an empty list or an empty page. */
    public boolean isEmpty() {
        if (isError()) return false;
        if (data instanceof java.util.Collection) return ((java.util.Collection<?>) data).isEmpty();
        if (data instanceof com.quatalio.mars.data.model.ListItemData) {
            java.util.List<?> items = ((com.quatalio.mars.data.model.ListItemData<?>) data).getItems();
            return items == null || items.isEmpty();
        }
        return data == null;
    }
}
