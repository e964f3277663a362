package com.app.model.detail; public class GroupMember {}
