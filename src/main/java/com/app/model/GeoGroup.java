package com.app.model; public class GeoGroup {}
