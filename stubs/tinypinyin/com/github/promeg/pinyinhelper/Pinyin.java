// Stand-in for TinyPinyin's Pinyin: upper-case toneless pinyin from pinyin4j (first reading), with
// the words of the configured dictionary matched longest-first; other characters pass as they are.
package com.github.promeg.pinyinhelper;

import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile CnCityDict dict;

    static {
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static class Config {
        private CnCityDict dict;

        /**
         * Unlike TinyPinyin, which adds each dictionary to a list, a later call to with replaces
         * the earlier one.
         */
        public Config with(CnCityDict d) { dict = d; return this; }
    }

    public static Config newConfig() { return new Config(); }

    public static void init(Config config) { dict = config == null ? null : config.dict; }

    public static String toPinyin(String str, String separator) {
        List<String> out = new ArrayList<>();
        CnCityDict d = dict;
        for (int i = 0; i < str.length(); ) {
            String[] word = null;
            int len = d == null ? 0 : Math.min(d.maxLength(), str.length() - i);
            for (; len > 1 && word == null; len--) word = d.get(str.substring(i, i + len));
            if (word != null) {
                out.addAll(Arrays.asList(word));
                i += len + 1;
            } else {
                out.add(toPinyin(str.charAt(i++)));
            }
        }
        return String.join(separator, out);
    }

    private static String toPinyin(char c) {
        try {
            String[] r = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return r == null || r.length == 0 ? String.valueOf(c) : r[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }
}
