package com.app.exception; public class ApiException extends Exception {}
