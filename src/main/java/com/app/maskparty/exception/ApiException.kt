/*
 * Carries a string error code along with the message passed to Exception.
 */
package com.app.maskparty.exception

class ApiException(val code: String, message: String) : Exception(message)
