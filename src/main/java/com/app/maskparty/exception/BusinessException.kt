/*
 * Carries an integer error code along with the message passed to Exception.
 */
package com.app.maskparty.exception

class BusinessException(val code: Int, message: String) : Exception(message)
