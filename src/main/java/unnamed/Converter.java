/*
 * Loads the pinyin table once and answers each lookup with a linear scan for the first line that
 * starts with the lowercased pinyin and a tab.
 */
package unnamed;

/**
 * 拼音转换器，从拼音表查出读音为该拼音的汉字
 */
public final class Converter {

    /** 拼音表的每一行：拼音、制表符、汉字 */
    private String[] table;

    public Converter() {
        table = ResourceReader.readLines("/res/pinyin/pinyin.txt");
    }

    /**
     * 转换拼音
     * @param pinyin 拼音字母，大小写均可
     * @return 读音为该拼音的汉字，未知的拼音返回空字符串
     */
    public final String convert(String pinyin) {
        // The tab ends the key, so "zh" cannot match a "zhang" line.
        String key = pinyin.toLowerCase() + "\t";
        for (int i = 0; i < table.length; i++) {
            if (table[i].startsWith(key)) {
                return table[i].substring(key.length());
            }
        }
        return "";
    }
}
