package com.app.model;

import com.app.model.detail.Geo;

import java.util.List;

/**
 * 一组地点：一条推荐路线（Way/suggest）及其途经点。
 */
public class GeoGroup {

    /** 路线 id，也是各途经点的 parentId */
    public int id;
    /** 路线名 */
    public String name;
    /** 途经点 */
    public List<Geo> points;
}
