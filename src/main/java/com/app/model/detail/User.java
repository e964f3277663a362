package com.app.model.detail; public class User {}
