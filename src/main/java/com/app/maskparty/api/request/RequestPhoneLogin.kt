/*
 * Login request carrying phone number, calling code and verification code.
 */
package com.app.maskparty.api.request

data class RequestPhoneLogin(var number: String, var calling_code: String,var code: String)
