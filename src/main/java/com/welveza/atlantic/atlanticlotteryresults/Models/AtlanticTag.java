/*
 * Holds a single value n1 and a tirage_du as strings, each null until set.
 */
package com.welveza.atlantic.atlanticlotteryresults.Models;

public class AtlanticTag {
    private String n1, tirage_du;

    public String getN1() {
        return n1;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }

    public String getTirage_du() {
        return tirage_du;
    }

    public void setTirage_du(String tirage_du) {
        this.tirage_du = tirage_du;
    }
}
