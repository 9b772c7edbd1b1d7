/*
 * Page of T items with paging counters; totals are boxed Long and stay null when absent, while the
 * int counters default to 0.
 */
package net.brilator.smartcommunity.model;

import java.util.List;

public class PageBean<T> extends EntityBase {

    private static final long serialVersionUID = 6724410041182527252L;
    // 当前页数
    public int currentPage;

    // 开始显示位数
    public int startRow;

    // 每页显示条数
    public int pageRow;

    // 总页数
    public Long totalPage;

    // 总行数
    public Long totalRow;

    // 数据集合
    public List<T> dataList;

}
