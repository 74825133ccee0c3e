// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; effect engine result codes.
package com.softsugar.stmobile.params;

public enum STResultCode {
    ST_OK(0);

    private final int resultCode;

    STResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
