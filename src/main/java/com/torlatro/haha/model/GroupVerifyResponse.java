package com.torlatro.haha.model;

/**
 * 群验证（邀请/申请）处理结果：code 为接口结果，flag 为处理后的验证状态
 */
public class GroupVerifyResponse {

    private int code;

    private int flag;

    private String msg;

    public GroupVerifyResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
