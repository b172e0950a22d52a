// Stand-in for TinyPinyin's Chinese city dictionary: place names whose reading differs from the
// characters' first pinyin4j reading.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class CnCityDict {
    private static final String WORDS = "重庆:CHONG QING,长沙:CHANG SHA,长春:CHANG CHUN,长治:CHANG ZHI,长葛:CHANG GE,长白:CHANG BAI,"
            + "厦门:XIA MEN,蚌埠:BENG BU,六安:LU AN,成都:CHENG DU,都江堰:DU JIANG YAN,都匀:DU YUN,荥阳:XING YANG,"
            + "莘县:SHEN XIAN,单县:SHAN XIAN,番禺:PAN YU,铅山:YAN SHAN,乐清:YUE QING,乐亭:LAO TING,东阿:DONG E,"
            + "尉犁:YU LI,泌阳:BI YANG,黄陂:HUANG PI,涡阳:GUO YANG,犍为:QIAN WEI,筠连:JUN LIAN,牟平:MU PING,"
            + "浚县:XUN XIAN,柏乡:BAI XIANG,大埔:DA BU,吴堡:WU BU";
    private static CnCityDict instance;
    private final Map<String, String[]> map = new HashMap<>();
    private int maxLength;

    private CnCityDict() {
        for (String e : WORDS.split(",")) {
            String[] kv = e.split(":");
            map.put(kv[0], kv[1].split(" "));
            maxLength = Math.max(maxLength, kv[0].length());
        }
    }

    /**
     * The context goes unused here, and the words come only from the fixed table above; the
     * library's dictionary instead reads its word list from an app asset through the context.
     */
    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) instance = new CnCityDict();
        return instance;
    }

    public String[] get(String word) { return map.get(word); }

    public int maxLength() { return maxLength; }
}
