/*
 * Holds one coin entry for a selectable list: a short name, a full name, an int image value and a
 * selected flag, each set through a setter after the no-arg constructor. It has no Gson or Realm
 * mapping.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import java.io.Serializable;

public class AddWalletModel implements Serializable {

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;

    }

    public String getCoinCompleteName() {
        return coinCompleteName;
    }

    public void setCoinCompleteName(String coinCompleteName) {
        this.coinCompleteName = coinCompleteName;
    }

    public AddWalletModel() {
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }


    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    String coinName;
    String coinCompleteName;
    int image;
    /**
     * isSelected stays false until setSelected(true) is called.
     */
    boolean isSelected;

}
