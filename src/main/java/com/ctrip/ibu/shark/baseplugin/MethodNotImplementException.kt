package com.ctrip.ibu.shark.baseplugin

/**
 * Method call error with the fixed code "100", raised when reflective dispatch fails.
 */
class MethodNotImplementException :
    MethodCallException("100", "method not implement")
