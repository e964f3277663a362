package com.app.exception;

/**
 * 接口返回了错误：服务器的 code 不为 0（消息为服务器的 msg），或返回的数据不合要求。
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }
}
