/*
 * Empty event that makes a registered XCHelperFragment reload its list.
 */
package com.evtazo.xchelper;

public class XChelperRefresh {
    /**
     * 刷新群管理列表数据
     */
    public XChelperRefresh(){

    }
}
