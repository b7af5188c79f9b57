package com.galsaza.view.pagesmsccontent.mymusic.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns a title into the Latin key the song lists sort and group by: each Chinese character
 * becomes its pinyin without tone, every other character stays as it is.
 */
public class TitleTransliterator {

    private static TitleTransliterator instance = new TitleTransliterator();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private TitleTransliterator() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static TitleTransliterator getInstance() {
        return instance;
    }

    /**
     * A null text gives "".
     */
    public String transliterate(String text) {
        StringBuilder key = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
            }
            if (pinyin != null && pinyin.length > 0) {
                key.append(pinyin[0]);
            } else {
                key.append(c);
            }
        }
        return key.toString();
    }
}
