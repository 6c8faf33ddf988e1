/*
 * Holds one group member's phone number, null until assigned.
 */
package com.jalvovia.namasteconferencecall;

public class COM_JALVOVIA_Member {
    public String numbers;

    public COM_JALVOVIA_Member() {
    }
}
