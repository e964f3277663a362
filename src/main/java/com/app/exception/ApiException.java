package com.app.exception;

/**
 * 接口返回了错误：服务器的 code 不为 0（消息为服务器的 msg），或返回的数据不合要求。
 * <p>
 * 服务器的 code 见 {@link #getCode()}：7 为账号在别处登录（需重新登录），8 为需强制升级；
 * 数据校验失败时为 0。
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    /**
     * 数据错误，没有服务器错误码
     */
    public ApiException(String message) {
        this(0, message);
    }

    /**
     * 服务器返回的错误码与错误信息
     */
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * 服务器的错误码，数据校验失败时为 0
     */
    public int getCode() {
        return code;
    }
}
