package com.evtazo.xchelper.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the group assistant list. For a group, name is the assigned group name, vcWxAlias
 * the assistant's WeChat id and status 0 failed, 1 waiting, 2 running.
 */
public class XCHelperEntity implements MultiItemEntity {

    private int id;
    private String name;
    private String vcWxAlias;
    private int status;
    /**
     * There is no setter, so the type is fixed at construction.
     */
    private int itemType;

    /**
     * Rows from the server are groups (type 1); the page adds its own rows of type 2 and 3.
     */
    public XCHelperEntity() {
        // Rows built through this constructor get type 1. Without it itemType would be 0, a type
        // the adapter registers no layout for.
        this(1);
    }

    public XCHelperEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVcWxAlias() {
        return vcWxAlias;
    }

    public void setVcWxAlias(String vcWxAlias) {
        this.vcWxAlias = vcWxAlias;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
