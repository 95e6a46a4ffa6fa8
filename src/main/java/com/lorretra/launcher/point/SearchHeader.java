package com.lorretra.launcher.point;

/**
 * 搜索
 */
public class SearchHeader extends CommonHeader {
    /**
     * Unlike the other headers, module is fixed to the search input tag; getSearchHeader never
     * changes it.
     */
    String op = "search";
    String module = "launcher-search_input";
    String words;        // 当时用户输入直接从应用市场搜索框所搜的内容
    /**
     * Takes the SEARCH_TYPE codes from PointConstant.
     */
    String type; // 搜索框内容类型   1当时用户输入直接从应用市场搜索框所搜的内容,2:模糊提示词  7:历史词  5:热词或者默认提示词
    String position; // 位置
}
