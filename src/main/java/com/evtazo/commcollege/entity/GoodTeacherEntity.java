/*
 * Holds one teacher's avatar, name and description as public, mutable fields filled by the
 * constructor.
 */
package com.evtazo.commcollege.entity;

public class GoodTeacherEntity {

    public String avatar;
    public String name;
    public String desc;

    public GoodTeacherEntity(String avatar, String name, String desc) {
        this.avatar = avatar;
        this.name = name;
        this.desc = desc;
    }

}
