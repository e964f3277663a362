package com.app.exception; public class RequestException extends Exception {}
