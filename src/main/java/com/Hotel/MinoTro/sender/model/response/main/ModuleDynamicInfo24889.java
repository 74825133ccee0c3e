/*
 * Badge data for one grid module: a key, a badge type, a number and a text. The fields are public
 * and also have getters and setters, so both paths read and write the same value. Unset ints read
 * 0 and unset strings read null.
 */
package com.Hotel.MinoTro.sender.model.response.main;

public class ModuleDynamicInfo24889 {
    public int cornerMarkNumber;
    public String cornerMarkText;
    public int cornerMarkType;
    public String key;

    public int getCornerMarkNumber() {
        return cornerMarkNumber;
    }

    public String getCornerMarkText() {
        return cornerMarkText;
    }

    public int getCornerMarkType() {
        return cornerMarkType;
    }

    public String getKey() {
        return key;
    }

    public void setCornerMarkNumber(int cornerMarkNumber) {
        this.cornerMarkNumber = cornerMarkNumber;
    }

    public void setCornerMarkText(String cornerMarkText) {
        this.cornerMarkText = cornerMarkText;
    }

    public void setCornerMarkType(int cornerMarkType) {
        this.cornerMarkType = cornerMarkType;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
