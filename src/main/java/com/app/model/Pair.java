package com.app.model; public class Pair<T,U> {}
