package com.torlatro.haha.api;

/**
 * 文件上传等 multipart 请求（{@link RequestHelper}）的结果回调。
 * <p>
 * 成功时 {@link #onResult(int, Object)} 收到 200 与响应的 json 字串；
 * 失败时 {@link #onResultString(int, String)} 收到错误码与提示。
 */
public abstract class ResultHandler {

    public ResultHandler() {
    }

    public abstract void onResult(int code, Object result);

    public abstract void onResultString(int code, String message);
}
