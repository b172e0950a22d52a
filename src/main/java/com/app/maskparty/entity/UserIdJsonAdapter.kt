/*
 * Gson adapter that reads a JSON number or string as a String, so 42 and "42" both become "42",
 * and writes the String back as a JSON value.
 */
package com.app.maskparty.entity

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UserIdJsonAdapter:TypeAdapter<String>() {
    override fun write(out: JsonWriter?, value: String?) {
        out!!.value(value)
    }
    override fun read(`in`: JsonReader?): String {
        return if (`in`!!.peek() == JsonToken.NUMBER){
            `in`.nextInt().toString()
        }else{
            `in`.nextString()
        }
    }
}
