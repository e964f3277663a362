package com.app.model; public class SocialShare {}
