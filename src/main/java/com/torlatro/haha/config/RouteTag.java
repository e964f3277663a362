/*
 * Enumerates the route and search contexts, each paired with a display label returned by getLabel;
 * DEFAULT carries an empty label.
 */
package com.torlatro.haha.config;

public enum RouteTag {

    DEFAULT(""),
    NEARBY("附近拼车"), 
    DUTY("上下班拼车"), 
    ROUTE_TEMP("线路群聊"), 
    GROUP("群"),
    SEARCH_PASSENGER_ROUTE("拼车请求搜索"),
    SEARCH_ROUTE("拼车线路搜索"),
    JUST_LOOK("随便看看"),
    RECOMMEND("推荐"),
    SEARCH_CONTACT("搜索联系人");

    private String label;

    private RouteTag(String label){
        this.label = label;
    }

    public String getLabel(){
        return label;
    }
}
