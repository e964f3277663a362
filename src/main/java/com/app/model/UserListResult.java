package com.app.model; public class UserListResult {}
