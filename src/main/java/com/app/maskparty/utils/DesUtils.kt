/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using the secret constant as key
 * and an IV supplied by the caller.
 */
package com.app.maskparty.utils

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object DesUtils {
    private const val secret = "YOUR_AES_KEY_16B"

    fun encode(iv: ByteArray, data: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret.toByteArray(), "AES"), IvParameterSpec(iv))
        // The IV bytes are placed in front of the data before encryption, and the ciphertext comes
        // back as Base64 with no line wrapping.
        return String(Base64.encode(cipher.doFinal(iv + data), Base64.NO_WRAP))
    }

    fun decode(iv: ByteArray, data: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secret.toByteArray(), "AES"), IvParameterSpec(iv))
        // Expects raw ciphertext bytes rather than Base64, and turns the decrypted bytes into a
        // String as UTF-8.
        return String(cipher.doFinal(data))
    }
}
