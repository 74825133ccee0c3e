/*
 * Nine form type constants, each with an int value matching its declaration position, and
 * findByValue mapping ints back to constants.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;

public enum  FormType {
    N(0),
    M(1),
    C(2),
    D(3),
    S(4),
    T(5),
    All(6),
    Valid(7),
    Unknown(8);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The value runs from 0 to 8 and is the code that findByValue switches on, so a new constant
     * needs its own case there.
     */
    private final int value;

    FormType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    public static FormType findByValue(int value) {
        switch(value) {
            case 0:
                return N;
            case 1:
                return M;
            case 2:
                return C;
            case 3:
                return D;
            case 4:
                return S;
            case 5:
                return T;
            case 6:
                return All;
            case 7:
                return Valid;
            case 8:
                return Unknown;
            default:
                // Any int outside 0 to 8, such as 9 or -1, returns null.
                return null;
        }
    }
}
