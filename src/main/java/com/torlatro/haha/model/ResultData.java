package com.torlatro.haha.model;

/**
 * 发布/编辑/下单等接口的结果：新记录的 id、附带的数据、说明，
 * 以及服务端同时生成的消息列表（msg_list 的 json 字串）
 */
public class ResultData<T> {

    private int id;

    private T data;

    private String desc;

    private String msgList;

    public ResultData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMsgList() {
        return msgList;
    }

    public void setMsgList(String msgList) {
        this.msgList = msgList;
    }
}
