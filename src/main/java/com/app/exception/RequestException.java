package com.app.exception;

/**
 * 请求没有得到可用的应答：服务器没有返回内容，或返回的不是 json。
 */
public class RequestException extends Exception {

    private static final long serialVersionUID = 1L;

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
