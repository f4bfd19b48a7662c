package com.sytavan.muyu.entity.muyu;

/**
 * A wooden-fish skin in the settings grid. id -1 is the default fish.
 */
public class MuYuPiFu {
    public int id;
    public String name;
    public boolean isVip;
    public boolean isSelect;

    public MuYuPiFu(int id, String name, boolean isVip, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }
}
