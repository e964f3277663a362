package com.app.model; public class Picture {}
