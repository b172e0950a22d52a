/*
 * Checks the layers under the screens without any UI: the request interceptor against a local HTTP
 * server, the city and config tables, the login state kept in UserEntity and SharedPrefs, and the
 * time and age labels from DateUtils. Each test sets up its own data and checks it at once.
 */
package com.app.maskparty

import com.app.maskparty.api.Api
import com.app.maskparty.entity.City
import com.app.maskparty.entity.SysConfig
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.utils.DateUtils
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CoreTest : AppTest() {

    @Test
    fun interceptorSendsFormAsJsonWithSessionKeyAndFollowsNext() {
        SharedPrefs.instance.sessionKey = "key-1"
        var path = ""
        var body = ""
        // Port 0 lets the system pick a free port, which is read back below to build the next URL.
        // The handler records the path and body, then answers with meta code 0 and an empty user
        // list.
        val capture = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        capture.createContext("/") { ex ->
            path = ex.requestURI.toString()
            body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer = """{"meta":{"code":0,"error_message":""},"data":{"users":[]}}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        capture.start()
        try {
            val next = "http://127.0.0.1:${capture.address.port}/page/2?x=1"
            // Given a next URL, the request goes to that URL's path and query unchanged. The form
            // fields arrive as a JSON body: limit as the string 20, plus the stored session key.
            val result = Api.instance.likeList(20, next).blockingFirst()
            assertTrue(result.isOk())
            assertEquals("/page/2?x=1", path)
            val json = JSONObject(body)
            assertEquals("20", json.getString("limit"))
            assertEquals("key-1", json.getString("session_key"))
        } finally {
            capture.stop(0)
        }
    }

    @Test
    fun configTablesAreReadBackAsTheScreensReadThem() {
        // Rows are keyed by city code, so the second insert replaces the 110100 row instead of
        // adding one. Two rows remain, and the pinyin is the later value.
        DB.instance.cityDao.insertOrReplaceInTx(listOf(City("110100", "北京市", "BEI JING SHI"), City("310100", "上海市", "SHANG HAI SHI")))
        // a later config replaces a city under the same code
        DB.instance.cityDao.insertOrReplaceInTx(listOf(City("110100", "北京市", "BEI JING")))
        DB.instance.sysConfigDao.insertOrReplace(SysConfig().also { it.key = "HOT_CITY"; it.value = "[]" })
        val found = DB.instance.cityDao.queryRaw("where CITY_NAME=?", "北京市")
        assertEquals(1, found.size)
        assertEquals("110100", found[0].cityCode)
        assertEquals("BEI JING", found[0].pinyin)
        assertEquals(2, DB.instance.cityDao.loadAll().size)
        assertEquals("[]", DB.instance.sysConfigDao.load("HOT_CITY")!!.value)
        // deleteAll empties the config table, after which load returns null.
        DB.instance.sysConfigDao.deleteAll()
        assertEquals(null, DB.instance.sysConfigDao.load("HOT_CITY"))
    }

    @Test
    fun loginStateFollowsSessionKeyAndLogoutClearsTheAccount() {
        assertFalse(UserEntity.isLogin())
        SharedPrefs.instance.sessionKey = "s"
        UserEntity.instance = UserEntity(id = "7", username = "amy", gender = 2)
        assertTrue(UserEntity.isLogin())
        val self = UserEntity.self()
        assertEquals("7", self.id)
        assertEquals("amy", self.username)
        assertEquals(2, self.gender)
        UserEntity.logout()
        assertFalse(UserEntity.isLogin())
        // After logout, self() still returns an entity, now with an empty id.
        assertEquals("", UserEntity.self().id)
    }

    @Test
    fun dateRules() {
        val now = System.currentTimeMillis()
        assertEquals("在线", DateUtils.parseAgoTime(now - 60_000))
        // The same minute-old time reads differently under momentType.
        assertEquals("刚刚", DateUtils.parseAgoTime(now - 60_000, DateUtils.momentType))
        // 450,000 ms is 7.5 minutes, which reads as 8.
        assertEquals("8分钟前", DateUtils.parseAgoTime(now - 450_000))
        assertEquals("半小时前", DateUtils.parseAgoTime(now - 45 * 60_000))
        assertEquals("3小时前", DateUtils.parseAgoTime(now - 3 * 3600_000))
        assertEquals("", DateUtils.parseAgoTime(null as String?))
        val hhmm = SimpleDateFormat("HH:mm", Locale.CHINA)
        val cal = Calendar.getInstance()
        // parseMessageTime takes seconds. A time from today shows just HH:mm, and a time from
        // yesterday adds a prefix.
        assertEquals(hhmm.format(cal.time), DateUtils.parseMessageTime(cal.timeInMillis / 1000))
        cal.add(Calendar.DAY_OF_YEAR, -1)
        // Skipped when yesterday's day of year is 365 or 366, near the turn of the year.
        if (cal.get(Calendar.DAY_OF_YEAR) != 365 && cal.get(Calendar.DAY_OF_YEAR) != 366)
            assertEquals("昨天 ${hhmm.format(cal.time)}", DateUtils.parseMessageTime(cal.timeInMillis / 1000))
        // A birthday 20 years back but 2 days later in the year has not come yet, so the age is
        // 19. A future date gives 0.
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -20); add(Calendar.DAY_OF_YEAR, 2) }
        assertEquals(19, DateUtils.parseAge(DateUtils.formatDate(birthday.time)))
        assertEquals(0, DateUtils.parseAge("2999-01-01"))
    }
}
