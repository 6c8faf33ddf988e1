/*
 * Public holder for a mobile number and a flag; the empty constructor leaves both null.
 */
package com.jalvovia.namasteconferencecall;

public class COM_JALVOVIA_LoginModel {
    public String mo_number, flag;

    public COM_JALVOVIA_LoginModel() {
    }

    public COM_JALVOVIA_LoginModel(String mo_number, String flag) {
        this.mo_number = mo_number;
        this.flag = flag;
    }
}
